/*
 * Connects FinanceActivity's annotated fields and its back-button handler to views found under a
 * given root view, and disconnects them in unbind. The constructor fails at once if a required
 * view is missing, and unbind may only run once.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinanceActivity_ViewBinding implements Unbinder {
  private FinanceActivity target;

  private View ivBackView;

  @UiThread
  public FinanceActivity_ViewBinding(final FinanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The click is debounced, so a quick double tap on back does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFinanceItem = Utils.findRequiredViewAsType(source, R.id.rv_finance_item, "field 'rvFinanceItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvFinanceItem = null;

    // Removing the listener drops its reference to the activity, which it holds through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
