/*
 * Binds PlanningMaterialActivity's title, plan name, product, demand and list views from the root
 * view into its fields. Back and save clicks go to its onViewClicked, which branches on the view
 * id. unbind reverses this and throws if it is called twice.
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
 * Binds PlanningMaterialActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class PlanningMaterialActivity_ViewBinding implements Unbinder {
  private PlanningMaterialActivity target;

  private View viewIvBack;

  private View viewTvSave;

  /**
   * The one-argument form searches the activity's whole window, starting at its decor view.
   */
  @UiThread
  public PlanningMaterialActivity_ViewBinding(PlanningMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanningMaterialActivity_ViewBinding(final PlanningMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Views used only for clicks are kept in fields here so unbind can detach their listeners; no
    // activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    // Debouncing means a quick double tap on save reaches the handler only once.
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
    PlanningMaterialActivity target = this.target;
    // Since target is nulled right after this check, a second unbind fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPlanName = null;
    target.tvProduct = null;
    target.tvDemand = null;
    target.rvList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
