/*
 * Shows each material of a factory read-only, numbered by position. A conversion line appears only
 * when the material's unit differs from the target unit passed down by the parent adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcedureMaterialsChildAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean, BaseViewHolder> {

    private String unit;

    public ProcedureMaterialsChildAdapter(int layoutResId, @Nullable List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> data, String u) {
        super(layoutResId, data);
        unit = u;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean item) {
        // Numbering adds 1 to the layout position, so the first row reads 物料1.
        helper.setText(R.id.tv_material_label, "物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_material_name, item.getProductName());
        helper.setText(R.id.tv_product_color, item.getProductColorName());
        helper.setText(R.id.tv_product_unit, item.getUnit());
        helper.setText(R.id.tv_price, item.getPrice());
        LinearLayout layout = helper.getView(R.id.layout_convert);
        // With the same unit, the block is hidden and only the planned quantity with its unit is
        // shown. Otherwise the rate reads as one material unit equal to rateValue target units,
        // and the planned quantity appears in both units; for example unit 米, target 公斤, rate 0.5,
        // planned 10 and plannedBefore 5 read "1米 = 0.5公斤" and "10米 / 5公斤".
        if (unit.equals(item.getUnit())) {
            layout.setVisibility(View.GONE);
            helper.setText(R.id.tv_planned, item.getPlanned() + item.getUnit());
        } else {
            layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_conversion_rate, 1 + item.getUnit() + " = " + item.getRateValue() + unit);
            helper.setText(R.id.tv_planned, item.getPlanned() + item.getUnit() + " / " + item.getPlannedBefore() + unit);
        }
        helper.setText(R.id.tv_cost, item.getCost());
    }
}
