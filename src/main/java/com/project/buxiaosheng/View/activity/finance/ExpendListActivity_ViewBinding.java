/*
 * Connects ExpendListActivity's annotated fields to views found by id in source. It fails when a
 * required view is missing or has the wrong type. Clicks on the back and date-filter icons are
 * routed through debouncing listeners to target.onViewClicked. unbind nulls every bound field and
 * detaches both click listeners, and it throws IllegalStateException if it is called a second
 * time.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpendListActivity_ViewBinding implements Unbinder {
  private ExpendListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewBack;

  private View viewDateFilter;

  @UiThread
  public ExpendListActivity_ViewBinding(final ExpendListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the field and then given a click
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date_filter, "field 'ivDateFilter' and method 'onViewClicked'");
    target.ivDateFilter = Utils.castView(view, R.id.iv_date_filter, "field 'ivDateFilter'", ImageView.class);
    viewDateFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpendListActivity target = this.target;
    // Calling unbind a second time is treated as an error instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvTime = null;
    target.ivDateFilter = null;
    target.rvList = null;
    target.refreshLayout = null;

    // The listeners are removed so that these views no longer hold the activity through the click
    // callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDateFilter.setOnClickListener(null);
    viewDateFilter = null;
  }
}
