/*
 * Binds ProductionCostActivity's annotated fields and click handler to views found in the given
 * source view, in the form ButterKnife binding classes use. The constructor looks up each view by
 * id with the required-view helpers, which fail when a view is missing or has the wrong type. It
 * routes clicks on the settlement-unit label, back button and confirm button to onViewClicked.
 * unbind clears every field and listener and can run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionCostActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ProductionCostActivity target;

    /**
     * Kept only so unbind can detach the listeners attached below.
     */
    private View viewSettleUnit;
    private View viewGoBack;
    private View viewConfirm;

    @UiThread
    public ProductionCostActivity_ViewBinding(final ProductionCostActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // The settlement-unit label is both a bound field and a click target, so it is found once,
        // cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_settle_unit, "field 'tvSettleUnit' and method 'onViewClicked'");
        target.tvSettleUnit = Utils.castView(view, R.id.tv_settle_unit, "field 'tvSettleUnit'", TextView.class);
        viewSettleUnit = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive too close together,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etConversion = Utils.findRequiredViewAsType(source, R.id.et_conversion, "field 'etConversion'", EditText.class);
        target.tvFormerUnit = Utils.findRequiredViewAsType(source, R.id.tv_former_unit, "field 'tvFormerUnit'", TextView.class);
        target.llUnitConversion = Utils.findRequiredViewAsType(source, R.id.ll_unit_conversion, "field 'llUnitConversion'", LinearLayout.class);
        target.etSettleNum = Utils.findRequiredViewAsType(source, R.id.et_settle_num, "field 'etSettleNum'", EditText.class);
        target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
        target.tvConversionNum = Utils.findRequiredViewAsType(source, R.id.tv_conversion_num, "field 'tvConversionNum'", TextView.class);
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBeforeUnit = Utils.findRequiredViewAsType(source, R.id.tv_before_unit, "field 'tvBeforeUnit'", TextView.class);
        target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", EditText.class);
        // The back and confirm buttons have no fields. Their views are kept only so the listeners
        // can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onViewClicked'");
        viewGoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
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
        ProductionCostActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's view references, so any later use of them
        // throws a NullPointerException.
        target.tvTitle = null;
        target.tvProduct = null;
        target.tvNum = null;
        target.tvUnit = null;
        target.tvSettleUnit = null;
        target.etConversion = null;
        target.tvFormerUnit = null;
        target.llUnitConversion = null;
        target.etSettleNum = null;
        target.tvBefore = null;
        target.tvConversionNum = null;
        target.tvUnitName = null;
        target.tvPrice = null;
        target.tvBeforeUnit = null;
        target.etUnitPrice = null;

        // Removing the listeners drops their references to the target activity.
        viewSettleUnit.setOnClickListener(null);
        viewSettleUnit = null;
        viewGoBack.setOnClickListener(null);
        viewGoBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
