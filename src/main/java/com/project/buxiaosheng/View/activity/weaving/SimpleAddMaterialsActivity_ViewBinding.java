/*
 * Finds SimpleAddMaterialsActivity's title, process, output product, planned-output input,
 * planned-total text and list by id under one root view and stores each in the activity. It sends
 * the back, add-material and confirm taps to the activity's onViewClicked, which branches on the
 * view id. unbind must be called exactly once: it nulls the fields and detaches all three
 * listeners, and a repeat call throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds SimpleAddMaterialsActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class SimpleAddMaterialsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses the null value to detect that bindings were already
   * cleared.
   */
  private SimpleAddMaterialsActivity target;

  /**
   * This field and the two below keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewIvBack;

  private View viewTvAddMaterial;

  private View viewTvConfirm;

  @UiThread
  public SimpleAddMaterialsActivity_ViewBinding(SimpleAddMaterialsActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleAddMaterialsActivity_ViewBinding(final SimpleAddMaterialsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tv_procedure, "field 'tvProcedure'", TextView.class);
    target.tvOutputProduct = Utils.findRequiredViewAsType(source, R.id.tv_output_product, "field 'tvOutputProduct'", TextView.class);
    target.etPlannedOutput = Utils.findRequiredViewAsType(source, R.id.et_planned_output, "field 'etPlannedOutput'", EditText.class);
    target.tvPlannedTotal = Utils.findRequiredViewAsType(source, R.id.tv_planned_total, "field 'tvPlannedTotal'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description string appears in the lookup's error when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Each debouncing listener ignores a second tap that arrives while the first is still being
    // delivered, so one rapid double tap on add-material does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_material, "method 'onViewClicked'");
    viewTvAddMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    SimpleAddMaterialsActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProcedure = null;
    target.tvOutputProduct = null;
    target.etPlannedOutput = null;
    target.tvPlannedTotal = null;
    target.rvList = null;

    // Detaching the listeners drops their reference to the activity, so the views no longer keep
    // it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddMaterial.setOnClickListener(null);
    viewTvAddMaterial = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
