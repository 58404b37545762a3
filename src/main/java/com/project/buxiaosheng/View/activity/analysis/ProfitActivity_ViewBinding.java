/*
 * Connects ProfitActivity's annotated fields to views in the inflated layout and sends clicks on
 * the back, filter and date views to onViewClicked. The constructor finds each view by id in
 * source and casts it to the field's type; Utils.findRequiredView throws if an id is absent, so
 * each of these ids must exist in the layout. unbind reverses all of it and may run only once.
 */
package com.project.buxiaosheng.View.activity.analysis;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ProfitActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  private View dateView;

  private View filterView;

  @UiThread
  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
    target.tvTotalProfitMargin = Utils.findRequiredViewAsType(source, R.id.tv_total_profit_margin, "field 'tvTotalProfitMargin'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date icon has a click binding but no field, so it is looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice. It nulls the activity's view fields and detaches the three click
   * listeners, so the views no longer refer back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalCost = null;
    target.tvTotalProfit = null;
    target.tvTotalProfitMargin = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.tvTime = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.mToolbar = null;
    target.tvFilter = null;

    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
