/*
 * Connects DistributionListActivity to its layout. The constructor looks up each view by id,
 * assigns it to the activity field and fails with a message naming the field if a view is missing
 * or has the wrong type. The back, history and time-row views also get debouncing click listeners
 * that forward to onViewClicked, and they are kept in fields so unbind can detach them. unbind
 * nulls every view field and listener, and it can run only once.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionListActivity_ViewBinding implements Unbinder {
  private DistributionListActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View viewIvBack;

  private View viewIvHistory;

  private View viewLlSelectTime;

  @UiThread
  public DistributionListActivity_ViewBinding(final DistributionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView followed by castView keeps the plain View available for attaching the click
    // listener, as well as filling the typed field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses repeat clicks delivered in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    viewIvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    viewLlSelectTime = view;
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
    DistributionListActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.ivHistory = null;
    target.tvTime = null;
    target.ivTime = null;
    target.llSelectTime = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHistory.setOnClickListener(null);
    viewIvHistory = null;
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
  }
}
