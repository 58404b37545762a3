/*
 * Connects SalesProgressActivity's annotated fields to views in its layout and routes clicks from
 * the back, scan, filter and date views to its onViewClicked. The constructor finds each required
 * view, casts it to the field's type and gives the clickable ones a debouncing listener. unbind
 * undoes this by nulling the fields and removing the listeners, and can succeed only once per
 * binding.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesProgressActivity_ViewBinding implements Unbinder {
  private SalesProgressActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; back and scan have no
   * field in the activity.
   */
  private View viewBack;

  private View viewSelectDate;

  private View viewFilter;

  private View viewScan;

  @UiThread
  public SalesProgressActivity_ViewBinding(final SalesProgressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_filter is both a field and a click target, so it is looked up once, cast for the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewFilter = view;
    // The debouncing listener filters out rapid repeated taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method 'onViewClicked'");
    target.llSelectDate = Utils.castView(view, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back is only a click target, so it is kept here and not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesProgressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.tvDate = null;
    target.llSelectDate = null;
    target.rvList = null;
    target.refreshLayout = null;

    // The listeners are removed through the kept views, because the activity fields are already
    // null at this point.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
