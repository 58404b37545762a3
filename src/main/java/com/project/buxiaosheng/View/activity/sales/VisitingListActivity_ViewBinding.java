/*
 * Connects VisitingListActivity's annotated fields to views found by id in the source view. It
 * routes taps on the back icon and the time row to the activity's onViewClicked. unbind clears
 * those fields and listeners, and it can be called only once.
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

public class VisitingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private VisitingListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewLlTime;

  @UiThread
  public VisitingListActivity_ViewBinding(final VisitingListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeat taps that come right after one another, so a double tap
    // on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvVisiting = Utils.findRequiredViewAsType(source, R.id.rv_visiting, "field 'rvVisiting'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Bound as a plain View with no cast, matching the View type of llTime.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = view;
    viewLlTime = view;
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
    VisitingListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity's late callbacks must check them, as its refreshLayout
    // checks do.
    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rvVisiting = null;
    target.refreshLayout = null;
    target.tvTime = null;
    target.llTime = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
  }
}
