/*
 * Binds one row per factory under a planning process: a numbered label, the factory name, its
 * wastage rate, and a nested list of that factory's materials. Each bind builds a fresh
 * PlanningMaterialFactoryIntoAdapter over the factory's material list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialFactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {

    public PlanningMaterialFactoryAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
        super(R.layout.item_planning_material_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
        helper.setText(R.id.item_planning_material_factory_number, String.format(Locale.getDefault(), "厂商%d", helper.getLayoutPosition() + 1))
                .setText(R.id.item_planning_material_factory_name, item.getFactoryName())
                .setText(R.id.item_planning_material_factory_wastage, String.format("%s%%", item.getWastageRate()));
        RecyclerView factoryIntoList = helper.getView(R.id.item_planning_material_into_list);
        // A new adapter per bind keeps a recycled row from showing the previous factory's
        // materials.
        PlanningMaterialFactoryIntoAdapter intoAdapter = new PlanningMaterialFactoryIntoAdapter(item.getFactoryMaterielJson());
        intoAdapter.bindToRecyclerView(factoryIntoList);
    }
}
