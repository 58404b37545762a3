/*
 * Binds one row per factory material for a planning detail screen: a numbered label, the product
 * name and color, and the planned amount in the pre-conversion unit. When the material's unit
 * differs from its pre-conversion unit, a conversion line is shown. That line is written from the
 * 公斤 side when 公斤 is the pre-conversion unit.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningDetailFactoryMaterialAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {

    public PlanningDetailFactoryMaterialAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data) {
        super(R.layout.item_planning_detail_factory_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {
        // Numbering is layout position plus one, so the first row reads 投产物料1.
        helper.setText(R.id.item_planning_detail_factory_material_number, String.format(Locale.getDefault(), "投产物料%d", helper.getLayoutPosition() + 1))
                .setText(R.id.item_planning_into_material_name, String.format("%s (%s)", item.getProductName(), item.getUnitBefore()))
                .setText(R.id.item_planning_into_material_type, item.getProductColorName())
                .setText(R.id.item_planning_into_material_count, String.format("%s (%s)", item.getPlannedBefore(), item.getUnitBefore()));
        LinearLayout convertLayout = helper.getView(R.id.item_planning_into_material_unit_des);
        // Equal units need no conversion, so the row is hidden; the else branch also resets rows
        // recycled from a converted item.
        if (!item.getUnit().equals(item.getUnitBefore())) {
            convertLayout.setVisibility(View.VISIBLE);
            // Example: unitBefore 公斤, unit m and rate 2.5 give 1公斤 = 2.5m; any other unitBefore
            // flips the sides, so unitBefore 件 gives 1m = 2.5件.
            switch (item.getUnitBefore()) {
                case "公斤":
                    helper.setText(R.id.item_planning_detail_factory_material_convert_relation, String.format("1%s = %s%s", item.getUnitBefore(), item.getRateValue(), item.getUnit()));
                    break;
                default:
                    helper.setText(R.id.item_planning_detail_factory_material_convert_relation, String.format("1%s = %s%s", item.getUnit(), item.getRateValue(), item.getUnitBefore()));
            }
        } else {
            convertLayout.setVisibility(View.GONE);
        }
    }
}
