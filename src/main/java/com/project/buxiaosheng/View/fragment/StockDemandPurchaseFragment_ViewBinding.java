/*
 * Wires StockDemandPurchaseFragment to its layout: the constructor looks up four views by id and
 * stores them in the fragment's fields, then attaches click handlers to the add and submit views.
 * Both handlers pass the clicked view to the same onViewClicked, so the fragment has to tell them
 * apart by view id. unbind reverses this: it nulls the fragment's view fields, detaches both
 * listeners and forgets the target, and it may run only once per binding.
 */
package com.project.buxiaosheng.View.fragment;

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

/**
 * Binds StockDemandPurchaseFragment's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class StockDemandPurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it doubles as the "already unbound" flag that
   * unbind checks.
   */
  private StockDemandPurchaseFragment target;

  private View viewTvAdd;
  private View viewTvSubmit;

  @UiThread
  public StockDemandPurchaseFragment_ViewBinding(final StockDemandPurchaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout, so a renamed id shows up when the fragment binds rather than later as a null view.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", View.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDemandTotal = Utils.findRequiredViewAsType(source, R.id.tv_demand_total, "field 'tvDemandTotal'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Butter Knife's debouncing listener ignores a click that arrives before a previous debounced
    // click has finished being handled, so a quick double tap on add or submit triggers
    // onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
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
    StockDemandPurchaseFragment target = this.target;
    // A second unbind finds target already null and throws here, before it can touch the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.rvList = null;
    target.tvDemandTotal = null;
    target.etRemark = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable once they are released.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
