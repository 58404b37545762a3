/*
 * Binds the views of CorrelationOrderNumActivity's layout to its fields, and routes back-button
 * clicks to onViewClicked. The constructor looks up each id in source and fails if one is missing;
 * unbind clears the fields and the listener, and may run only once.
 */
package com.project.buxiaosheng.View.activity.distribution;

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

public class CorrelationOrderNumActivity_ViewBinding implements Unbinder {
  private CorrelationOrderNumActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has already been
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public CorrelationOrderNumActivity_ViewBinding(final CorrelationOrderNumActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrelationOrderNumActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;

    // The listener is removed from the saved view, since target.ivBack is already null at this
    // point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
