/*
 * Connects ProductionReceiptListActivity to its layout: the constructor finds the back button,
 * title, list and SmartRefreshLayout by id and stores each in the activity, and the back button's
 * click goes to the no-argument onViewClicked. unbind clears all of this once; a second call
 * throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProductionReceiptListActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionReceiptListActivity_ViewBinding implements Unbinder {
  private ProductionReceiptListActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View viewIvBack;

  @UiThread
  public ProductionReceiptListActivity_ViewBinding(ProductionReceiptListActivity target) {
    // With just the activity, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionReceiptListActivity_ViewBinding(final ProductionReceiptListActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Clicks arriving while the debouncing listener is disabled are dropped, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionReceiptListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
