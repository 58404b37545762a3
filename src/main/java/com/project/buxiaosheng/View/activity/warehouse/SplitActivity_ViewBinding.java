/*
 * Connects SplitActivity's annotated view fields and click handler to the inflated layout, and
 * later disconnects them. The constructor finds each view by id in the source view, checks its
 * type and assigns it to the target. The back and confirm views also get debouncing click
 * listeners that forward to onViewClicked. unbind reverses all of this, and it may run only once
 * after the constructor, because a second call throws.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SplitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared in unbind, which treats a
   * null value as a sign that the bindings were already cleared.
   */
  private SplitActivity target;

  /**
   * Kept so that unbind can remove the back button's listener even after the activity's own field
   * has been cleared.
   */
  private View viewIvBack;

  /**
   * Kept for the same reason as the back button, so unbind can remove the confirm button's
   * listener.
   */
  private View viewTvComfirm;

  @UiThread
  public SplitActivity_ViewBinding(final SplitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The message names both the
    // field and the method, so the failure shows what depends on the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it to the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each debouncing listener forwards the tap to doClick. doClick sends both buttons into the
    // single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds the view and checks its
    // type in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStockTime = Utils.findRequiredViewAsType(source, R.id.tv_stock_time, "field 'tvStockTime'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'tvBatchNum'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.etBeforNum = Utils.findRequiredViewAsType(source, R.id.et_befor_num, "field 'etBeforNum'", EditText.class);
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tv_after_num, "field 'tvAfterNum'", TextView.class);
    target.tvStockDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_date, "field 'tvStockDate'", TextView.class);
    target.tvComponent = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tvComponent'", TextView.class);
    target.tvBreadth = Utils.findRequiredViewAsType(source, R.id.tv_breadth, "field 'tvBreadth'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.llUnitPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_unit_price_cost, "field 'llUnitPriceCost'", LinearLayout.class);
    target.llPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_price_cost, "field 'llPriceCost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitActivity target = this.target;
    // A second call finds target already null and throws here, before it can touch fields that
    // were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding stops holding the activity; the lines below
    // work through the local copy.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.tvStockTime = null;
    target.tvWarehouse = null;
    target.tvProductName = null;
    target.tvColor = null;
    target.tvCountNum = null;
    target.tvTotalNum = null;
    target.tvUnit = null;
    target.tvBatchNum = null;
    target.tvShelves = null;
    target.tvRemark = null;
    target.etBeforNum = null;
    target.tvAfterNum = null;
    target.tvStockDate = null;
    target.tvComponent = null;
    target.tvBreadth = null;
    target.tvWeight = null;
    target.etRemark = null;
    target.tvCostPrice = null;
    target.tvCostAmount = null;
    target.llUnitPriceCost = null;
    target.llPriceCost = null;

    // Listeners are removed before the stored views are dropped, so those views can no longer call
    // back into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
