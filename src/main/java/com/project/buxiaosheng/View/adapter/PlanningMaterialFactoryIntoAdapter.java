/*
 * Binds one row per material a factory puts into production: a numbered label, the product name
 * with its pre-conversion unit, the color, the planned amount and a unit conversion line. The
 * visibility of the conversion line follows isConversion. Its wording depends on whether the
 * pre-conversion unit is 公斤.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialFactoryIntoAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {

    public PlanningMaterialFactoryIntoAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data) {
        super(R.layout.item_planning_material_factory_into, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {
        helper.setText(R.id.item_planning_into_material_number, String.format(Locale.getDefault(), "投产物料%d", helper.getLayoutPosition() + 1))
                .setText(R.id.item_planning_into_material_name, String.format("%s (%s)", item.getProductName(), item.getUnitBefore()))
                .setText(R.id.item_planning_into_material_type, item.getProductColorName())
                .setGone(R.id.item_planning_into_material_unit_des, item.isConversion())
                .setText(R.id.item_planning_into_material_count, String.format("%s (%s)", item.getPlannedBefore(), item.getUnitBefore()));
        // The relation text is set even when the row is hidden. With unit m and rate 2.5,
        // unitBefore 件 gives 1m = 2.5件, while unitBefore 公斤 gives 1公斤 = 2.5m.
        if (!item.getUnitBefore().equals("公斤"))
            helper.setText(R.id.item_planning_into_material_convert_relation, String.format("1%s = %s%s", item.getUnit(), item.getRateValue(), item.getUnitBefore()));
        else
            helper.setText(R.id.item_planning_into_material_convert_relation, String.format("1%s = %s%s", item.getUnitBefore(), item.getRateValue(), item.getUnit()));
    }
}
