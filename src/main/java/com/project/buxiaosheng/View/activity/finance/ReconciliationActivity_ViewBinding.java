/*
 * Wires ReconciliationActivity's toolbar, root view, search box, arrear and total labels, item
 * list, refresh layout, date row, info row and company label to its fields. Clicks on the back
 * icon, search icon and date row go to onViewClicked(View), which tells them apart by the clicked
 * view. Each lookup is required, so a layout that lacks any of these ids fails while the binding
 * is being built, not later with a null field. The three clickable views are also held in private
 * fields, so unbind() can still reach them after the activity's own references are nulled.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ReconciliationActivity's views and clicks, in the form ButterKnife 8 generates; unbind() clears them.
 */
public class ReconciliationActivity_ViewBinding implements Unbinder {
  private ReconciliationActivity target;

  private View viewIvBack;

  private View viewIvSearch;

  private View viewLlDate;

  @UiThread
  public ReconciliationActivity_ViewBinding(final ReconciliationActivity target, View source) {
    this.target = target;

    View view;
    // When a view is both a field and a click target, it is found once and cast to the field's
    // type, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar and mRootView are bound as plain View, so any widget type under those ids passes the
    // cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", View.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The search box is typed as AutoCompleteTextView; a layout that puts a plain EditText under
    // this id fails the cast here.
    target.etSearchCustom = Utils.findRequiredViewAsType(source, R.id.et_search_custom, "field 'etSearchCustom'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastArrear = Utils.findRequiredViewAsType(source, R.id.tv_last_arrear, "field 'tvLastArrear'", TextView.class);
    target.tvArrearMoney = Utils.findRequiredViewAsType(source, R.id.tv_arrear_money, "field 'tvArrearMoney'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // refreshLayout must be a SmartRefreshLayout; any other container under this id fails the
    // cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    viewLlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconciliationActivity target = this.target;
    // unbind() runs once: target is nulled right after this check, so a repeat call throws instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.mRootView = null;
    target.tvTitle = null;
    target.etSearchCustom = null;
    target.ivSearch = null;
    target.tvLastArrear = null;
    target.tvArrearMoney = null;
    target.rvItem = null;
    target.tvTime = null;
    target.refreshLayout = null;
    target.llDate = null;
    target.llInfo = null;
    target.tvCompany = null;

    // These calls use the binding's own view references, which nulling the activity's fields above
    // does not affect.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
  }
}
