/*
 * Looks up the five amount TextViews by id in the root view and assigns them to AnalysisFragment's
 * fields. unbind nulls all five and drops the target. The fields are valid only between
 * construction and unbind, and a second unbind throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  @UiThread
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so a layout lacking any of
    // these ids fails at bind time instead of at setText.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
    target.tvUncollected = Utils.findRequiredViewAsType(source, R.id.tv_uncollected, "field 'tvUncollected'", TextView.class);
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_unpaid, "field 'tvUnpaid'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind hits the guard
    // above.
    this.target = null;

    target.tvIncome = null;
    target.tvExpenses = null;
    target.tvUncollected = null;
    target.tvUnpaid = null;
    target.tvBalance = null;
  }
}
