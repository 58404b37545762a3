/*
 * Binds ProcedureMaterialsDetailActivity's title, procedure, product, demand, planned and list
 * views into its fields. The back button's click goes to onViewClicked, which takes no view.
 * unbind clears the fields and the listener and may run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProcedureMaterialsDetailActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProcedureMaterialsDetailActivity_ViewBinding implements Unbinder {
  private ProcedureMaterialsDetailActivity target;

  private View viewIvBack;

  /**
   * The decor view is used as the search root, which covers the whole activity window.
   */
  @UiThread
  public ProcedureMaterialsDetailActivity_ViewBinding(ProcedureMaterialsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcedureMaterialsDetailActivity_ViewBinding(final ProcedureMaterialsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tv_procedure, "field 'tvProcedure'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvPlanned = Utils.findRequiredViewAsType(source, R.id.tv_planned, "field 'tvPlanned'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The back button is not stored on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a click that follows another too quickly, so the screen is not
    // asked to finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcedureMaterialsDetailActivity target = this.target;
    // target is cleared before anything else, so any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProcedure = null;
    target.tvProduct = null;
    target.tvDemand = null;
    target.tvPlanned = null;
    target.rvList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
