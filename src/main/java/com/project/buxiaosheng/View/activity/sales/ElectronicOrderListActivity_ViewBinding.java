/*
 * Connects ElectronicOrderListActivity's fields to views in its layout and sends clicks on five
 * views to onViewClicked, then undoes both on unbind. The constructor looks up each view by id,
 * assigns it to the matching target field, and keeps each clickable view in a field of its own so
 * unbind can remove the listener. Unbind nulls the activity's fields, so activity callbacks that
 * run later see null views.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElectronicOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null target marks the bindings as already cleared.
   */
  private ElectronicOrderListActivity target;

  /**
   * The five clickable views are kept here, including iv_back, ll_date and tv_summary, which have
   * no field in the activity, so unbind can detach their listeners.
   */
  private View viewOrderInfo;

  private View viewFilter;

  private View viewBack;

  private View viewDate;

  private View viewSummary;

  @UiThread
  public ElectronicOrderListActivity_ViewBinding(ElectronicOrderListActivity target, View source) {
    this.target = target;

    // Throws, quoting the given description, if the id is missing from the layout or the view is
    // of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_order_info is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo' and method 'onViewClicked'");
    target.tvOrderInfo = Utils.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    viewOrderInfo = view;
    // Clicks pass through a debouncing wrapper, and each one that gets through calls
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The toolbar is bound as a plain View to match the field's type; it is only used as a popup
    // anchor.
    target.mToolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "method 'onViewClicked'");
    viewSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws, because target is nulled here before the fields are
    // cleared.
    ElectronicOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's null checks skip view updates that arrive after unbind.
    target.tvTitle = null;
    target.tvOrderInfo = null;
    target.tvSalePrice = null;
    target.tvOrderNum = null;
    target.tvReceived = null;
    target.tvUnreceived = null;
    target.etSearch = null;
    target.tvDate = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;
    target.tvFilter = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    viewOrderInfo.setOnClickListener(null);
    viewOrderInfo = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSummary.setOnClickListener(null);
    viewSummary = null;
  }
}
