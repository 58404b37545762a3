/*
 * Connects a StockDetailActivity to its layout: the constructor stores the search box, the root
 * view, the SmartRefreshLayout, the list, and the title and total text views in the activity's
 * fields, and routes clicks on iv_back and ll_filter to target.onViewClicked. Those two clickable
 * views get no activity field and are held only here. unbind clears the fields, detaches the two
 * listeners and throws if called twice.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

/**
 * Binds StockDetailActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class StockDetailActivity_ViewBinding implements Unbinder {
  private StockDetailActivity target;

  private View viewIvBack;
  private View viewLlFilter;

  @UiThread
  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    this.target = target;

    // Views used as fields are looked up and cast in one step, and a missing id or wrong class
    // throws from the constructor.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", View.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
    target.tvKgNum = Utils.findRequiredViewAsType(source, R.id.tv_kgNum, "field 'tvKgNum'", TextView.class);
    target.tvMemters = Utils.findRequiredViewAsType(source, R.id.tv_memters, "field 'tvMemters'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_countNum, "field 'tvCountNum'", TextView.class);
    // iv_back is bound for its click alone, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener lets through one click per burst of quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    viewLlFilter = view;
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
    // Reading target into a local and nulling the field first makes a repeat call fail with
    // IllegalStateException.
    StockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRootView = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvCodeNum = null;
    target.tvKgNum = null;
    target.tvMemters = null;
    target.tvCountNum = null;

    // The binding holds the only references it keeps to these click views, so their listeners are
    // removed before those references go.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
  }
}
