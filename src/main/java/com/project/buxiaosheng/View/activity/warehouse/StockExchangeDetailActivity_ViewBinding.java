/*
 * Binds the detail screen's views for ButterKnife and undoes the binding again. The constructor
 * looks up each view by id in the source view and assigns it to the activity's fields. It also
 * routes back-button clicks to onViewClicked. unbind clears those fields, detaches the click
 * listener and can run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockExchangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private StockExchangeDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the back button.
   */
  private View ivBackView;

  @UiThread
  public StockExchangeDetailActivity_ViewBinding(final StockExchangeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id makes binding fail with an exception naming the
    // field and method in this message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so rapid taps
    // do not run exitWithConfirm more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvOutHouse = Utils.findRequiredViewAsType(source, R.id.tv_out_house, "field 'tvOutHouse'", TextView.class);
    target.tvInHouse = Utils.findRequiredViewAsType(source, R.id.tv_in_house, "field 'tvInHouse'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockExchangeDetailActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOperator = null;
    target.tvOutHouse = null;
    target.tvInHouse = null;
    target.rvList = null;

    // Detaching the listener drops the anonymous class's reference to the activity along with the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
