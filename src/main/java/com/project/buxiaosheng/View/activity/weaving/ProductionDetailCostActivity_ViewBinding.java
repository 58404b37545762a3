/*
 * Binds ProductionDetailCostActivity's ten text views by id and wires the back arrow to its
 * no-argument onViewClicked(). The constructor does every lookup at once, so a missing or mistyped
 * id fails there. unbind() clears the same fields and the back arrow's listener, and may be called
 * only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProductionDetailCostActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionDetailCostActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that is how a repeated unbind() is detected and refused.
   */
  private ProductionDetailCostActivity target;

  /**
   * Kept only so unbind() can detach the back arrow's listener, since the activity stores no field
   * for iv_back.
   */
  private View viewIvBack;

  @UiThread
  public ProductionDetailCostActivity_ViewBinding(ProductionDetailCostActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionDetailCostActivity_ViewBinding(final ProductionDetailCostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProductionAmount = Utils.findRequiredViewAsType(source, R.id.tv_production_amount, "field 'tvProductionAmount'", TextView.class);
    target.tvMaterialAmount = Utils.findRequiredViewAsType(source, R.id.tv_material_amount, "field 'tvMaterialAmount'", TextView.class);
    target.tvOtherAmount = Utils.findRequiredViewAsType(source, R.id.tv_other_amount, "field 'tvOtherAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the clicked view is not passed on; iv_back is the only
        // view that leads here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionDetailCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any read of these fields on the activity yields null.
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvFactory = null;
    target.tvProduct = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvProductionAmount = null;
    target.tvMaterialAmount = null;
    target.tvOtherAmount = null;
    target.tvTotalAmount = null;

    // Detaching the listener drops the anonymous class that captures target, then the reference
    // itself.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
