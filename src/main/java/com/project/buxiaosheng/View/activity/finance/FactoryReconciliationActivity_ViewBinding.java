/*
 * Binds FactoryReconciliationActivity's fields to views found by id in the given root and routes
 * clicks on the back, print and date views to onViewClicked through debouncing listeners. It keeps
 * those three views so that unbind, which may run only once, can null every field and detach the
 * listeners.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FactoryReconciliationActivity_ViewBinding implements Unbinder {
  private FactoryReconciliationActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131231078;

  /**
   * Holds the print view, kept for the same reason.
   */
  private View view2131231138;

  /**
   * Holds the date-range row, kept for the same reason.
   */
  private View view2131231203;

  @UiThread
  public FactoryReconciliationActivity_ViewBinding(final FactoryReconciliationActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when the layout lacks the id, rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // The debouncing listener drops clicks that follow too closely, so one tap cannot open two
    // screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchCustom = Utils.findRequiredViewAsType(source, R.id.et_search_custom, "field 'etSearchCustom'", AutoCompleteTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastArrear = Utils.findRequiredViewAsType(source, R.id.tv_lastArrear, "field 'tvLastArrear'", TextView.class);
    target.tvArrearMoney = Utils.findRequiredViewAsType(source, R.id.tv_arrearMoney, "field 'tvArrearMoney'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryReconciliationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearchCustom = null;
    target.tvCompany = null;
    target.llDate = null;
    target.tvLastArrear = null;
    target.tvArrearMoney = null;
    target.llInfo = null;
    target.rvItem = null;
    target.layoutMain = null;
    target.tvTime = null;
    target.toolbar = null;
    target.refreshLayout = null;

    // Removing the listeners stops late clicks from reaching an activity whose fields are now
    // null.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
  }
}
