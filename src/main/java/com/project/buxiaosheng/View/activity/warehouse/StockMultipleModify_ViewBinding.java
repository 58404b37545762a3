/*
 * Looks up six of StockMultipleModify's views by id in the given root and stores them in the
 * target's fields. It also attaches debounced click listeners to the back and query views, and
 * both forward the clicked view to target.onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds StockMultipleModify's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class StockMultipleModify_ViewBinding implements Unbinder {
  private StockMultipleModify target;

  /**
   * Held only so unbind can detach the listener, since the target has no field for this view.
   */
  private View viewIvBack;
  private View viewTvQuery;

  @UiThread
  public StockMultipleModify_ViewBinding(final StockMultipleModify target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etBatch = Utils.findRequiredViewAsType(source, R.id.et_batch, "field 'etBatch'", EditText.class);
    target.etComponent = Utils.findRequiredViewAsType(source, R.id.et_component, "field 'etComponent'", EditText.class);
    target.etBreadth = Utils.findRequiredViewAsType(source, R.id.et_breadth, "field 'etBreadth'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvShelf = Utils.findRequiredViewAsType(source, R.id.tv_shelf, "field 'tvShelf'", AutoCompleteTextView.class);
    // findRequiredView throws when the id is missing from the layout, so a layout without iv_back
    // fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
    viewTvQuery = view;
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
    // this.target is copied to a local and nulled before anything is cleared, so a second unbind
    // fails fast with IllegalStateException instead of touching fields that are already cleared.
    StockMultipleModify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etBatch = null;
    target.etComponent = null;
    target.etBreadth = null;
    target.etWeight = null;
    target.tvShelf = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the target
    // no longer calls back into it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvQuery.setOnClickListener(null);
    viewTvQuery = null;
  }
}
