/*
 * Finds each required view of SimpleScheduleDetailActivity in a source view, stores it in the
 * activity's matching field, and routes clicks on the edit text and the back icon to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * clears the fields and listeners, and calling it a second time throws.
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
 * Binds SimpleScheduleDetailActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class SimpleScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private SimpleScheduleDetailActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View viewIvBack;

  /**
   * Kept only so unbind can remove the edit text's click listener.
   */
  private View viewTvEdit;

  @UiThread
  public SimpleScheduleDetailActivity_ViewBinding(SimpleScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleScheduleDetailActivity_ViewBinding(final SimpleScheduleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has another type, so layout mismatches surface at bind time rather than later as
    // null fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_plan_no, "field 'tvPlanNo'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvPlannedOutput = Utils.findRequiredViewAsType(source, R.id.tv_planned_output, "field 'tvPlannedOutput'", TextView.class);
    target.tvLabelNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_number, "field 'tvLabelNumber'", TextView.class);
    target.tvActualPlan = Utils.findRequiredViewAsType(source, R.id.tv_actual_plan, "field 'tvActualPlan'", TextView.class);
    target.tvWastageRate = Utils.findRequiredViewAsType(source, R.id.tv_wastage_rate, "field 'tvWastageRate'", TextView.class);
    target.tvOutputRate = Utils.findRequiredViewAsType(source, R.id.tv_output_rate, "field 'tvOutputRate'", TextView.class);
    // The edit view is both a field and a click source, so it is looked up once, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // The debouncing listener drops further clicks until the main thread runs its posted
    // re-enable, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The back icon has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SimpleScheduleDetailActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPlanNo = null;
    target.tvProduct = null;
    target.tvPlannedOutput = null;
    target.tvLabelNumber = null;
    target.tvActualPlan = null;
    target.tvWastageRate = null;
    target.tvOutputRate = null;
    target.tvEdit = null;
    target.rvList = null;

    // Listeners capture the target, so they are removed to stop the views from keeping the
    // activity reachable after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
