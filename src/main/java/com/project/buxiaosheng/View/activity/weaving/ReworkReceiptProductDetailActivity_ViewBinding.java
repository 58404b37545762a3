/*
 * Connects ReworkReceiptProductDetailActivity to its layout. It looks up the title and list views
 * into the activity's fields and sends back-button clicks, through a debouncing listener, to the
 * no-argument onViewClicked. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ReworkReceiptProductDetailActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ReworkReceiptProductDetailActivity_ViewBinding implements Unbinder {
  private ReworkReceiptProductDetailActivity target;

  private View viewIvBack;

  @UiThread
  public ReworkReceiptProductDetailActivity_ViewBinding(ReworkReceiptProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReworkReceiptProductDetailActivity_ViewBinding(final ReworkReceiptProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View because the back button is the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReworkReceiptProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;

    // Detaching the listener drops the button's reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
