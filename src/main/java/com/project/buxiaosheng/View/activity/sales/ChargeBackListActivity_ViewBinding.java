/*
 * Binds the refund list screen's views into a ChargeBackListActivity and connects the back icon,
 * the search icon and the print-status filter to its onViewClicked handler. The constructor fills
 * eight activity fields and attaches three debouncing click listeners. For the filter view it only
 * attaches the listener, because the activity has no field for it. unbind clears the fields and
 * listeners, and throws if the binding was already cleared.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class ChargeBackListActivity_ViewBinding implements Unbinder {
  private ChargeBackListActivity target;

  private View viewIvBack;

  private View viewIvSearch;

  /**
   * Held only so unbind can detach its listener; the filter view is never stored on the activity.
   */
  private View viewFilterStatus;

  @UiThread
  public ChargeBackListActivity_ViewBinding(final ChargeBackListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The toolbar is bound as a plain View because the activity only uses it as the anchor for the
    // date popups.
    target.mToolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    // After unbind this field is null, which is why the activity's load callbacks check
    // refreshLayout before finishing a refresh.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The quoted text mentions only the method, because this view is used only for clicks.
    view = Utils.findRequiredView(source, R.id.filter_status, "method 'onViewClicked'");
    viewFilterStatus = view;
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
    // Saving target locally before nulling it lets the fields be cleared while later calls fail at
    // the guard.
    ChargeBackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvTime = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;

    // Listeners are detached only after the fields are cleared; the stored view references keep
    // this possible.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewFilterStatus.setOnClickListener(null);
    viewFilterStatus = null;
  }
}
