/*
 * Wires up the rework cost screen. The constructor looks up nine views by id and stores them in
 * the activity's fields. It then gives the back and confirm views click listeners that both call
 * the activity's onViewClicked with the clicked view. Those two views are also kept here, so that
 * unbind can later detach their listeners. Binding must happen before the activity reads its
 * fields. Unbind may run only once, and it nulls both the activity's fields and this object's
 * references.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ReworkCostActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ReworkCostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private ReworkCostActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the activity has no field for
   * it.
   */
  private View viewIvBack;

  private View viewTvConfirm;

  @UiThread
  public ReworkCostActivity_ViewBinding(ReworkCostActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReworkCostActivity_ViewBinding(final ReworkCostActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'", TextView.class);
    target.etSettleNumber = Utils.findRequiredViewAsType(source, R.id.et_settle_number, "field 'etSettleNumber'", EditText.class);
    target.tvSettleUnit = Utils.findRequiredViewAsType(source, R.id.tv_settle_unit, "field 'tvSettleUnit'", TextView.class);
    target.etProPrice = Utils.findRequiredViewAsType(source, R.id.et_pro_price, "field 'etProPrice'", EditText.class);
    target.tvProAmount = Utils.findRequiredViewAsType(source, R.id.tv_pro_amount, "field 'tvProAmount'", TextView.class);
    target.etOtherAmount = Utils.findRequiredViewAsType(source, R.id.et_other_amount, "field 'etOtherAmount'", EditText.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and confirm share one handler; passing the clicked view is what lets it tell them
        // apart.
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
    ReworkCostActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProduct = null;
    target.tvDeliveryNumber = null;
    target.etSettleNumber = null;
    target.tvSettleUnit = null;
    target.etProPrice = null;
    target.tvProAmount = null;
    target.etOtherAmount = null;
    target.tvTotalAmount = null;

    // The anonymous listeners captured target as a final parameter, so removing them drops their
    // hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
