/*
 * Connects DemagedActivity's fields to views found by id in the source view and attaches
 * debouncing click listeners to the back and confirm views, each calling onViewClicked. Every
 * other view, including the inputs and the cost and piece-count rows, is only assigned to its
 * field. A view missing from the layout makes the lookup fail, and the description string names
 * the field in that error. unbind reverses the work: it nulls every field, removes both listeners
 * and clears the stored views. It may run only once, because the first call nulls the target and a
 * second call throws.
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

public class DemagedActivity_ViewBinding implements Unbinder {
    private DemagedActivity target;

    /**
     * Held only so unbind can later remove the click listeners from these views.
     */
    private View view2131231078;
    private View view2131231750;

    @UiThread
    public DemagedActivity_ViewBinding(final DemagedActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click source, so it is found, cast and then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The confirm view follows the same pattern; its click leads to submitDamage.
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        view2131231750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are only assigned to fields, with no listener attached.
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
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.tvStockDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_date, "field 'tvStockDate'", TextView.class);
        target.tvComponent = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tvComponent'", TextView.class);
        target.tvBreadth = Utils.findRequiredViewAsType(source, R.id.tv_breadth, "field 'tvBreadth'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
        target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
        target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
        target.llUnitPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_unit_price_cost, "field 'llUnitPriceCost'", LinearLayout.class);
        target.llPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_price_cost, "field 'llPriceCost'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemagedActivity target = this.target;
        // Checking and nulling the target first makes a repeated unbind throw rather than clear
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity stop holding the view tree after unbinding.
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
        target.etNum = null;
        target.tvStockDate = null;
        target.tvComponent = null;
        target.tvBreadth = null;
        target.tvWeight = null;
        target.etRemark = null;
        target.llTotal = null;
        target.etTotal = null;
        target.tvCostPrice = null;
        target.tvCostAmount = null;
        target.llUnitPriceCost = null;
        target.llPriceCost = null;

        // Listeners are detached before the stored views are dropped, so later clicks no longer
        // reach the unbound activity.
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
        view2131231750.setOnClickListener(null);
        view2131231750 = null;
    }
}
