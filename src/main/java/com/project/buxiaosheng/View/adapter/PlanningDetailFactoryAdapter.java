/*
 * Shows each factory under a process step: a heading numbered by row position, the factory name,
 * and the wastage rate with a percent sign. Each bind creates a
 * PlanningDetailFactoryMaterialAdapter for the factory's material list and binds it to a
 * RecyclerView inside the row.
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

public class PlanningDetailFactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {


    public PlanningDetailFactoryAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
        super(R.layout.item_supplier_plan_detail_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {

        // Position 0 shows "厂商1". The "%%" prints a literal percent sign, so wastageRate "3" shows
        // "3%".
        helper.setText(R.id.tv_supplier_plan_detail_factory, String.format(Locale.getDefault(), "厂商%d", helper.getLayoutPosition() + 1))
                .setText(R.id.tv_supplier_plan_detail_factory_name, item.getFactoryName())
                .setText(R.id.tv_supplier_plan_detail_factory_loss, String.format("%s%%", item.getWastageRate()));

        // This id belongs to the factory row layout, not to the parent card's RecyclerView of the
        // same name.
        RecyclerView recyclerView = helper.getView(R.id.rcy_plan_detail_item);
        // Nested scrolling is off so the material list does not intercept scrolling from the lists
        // above it.
        recyclerView.setNestedScrollingEnabled(false);
        PlanningDetailFactoryMaterialAdapter factoryMaterialAdapter = new PlanningDetailFactoryMaterialAdapter(item.getFactoryMaterielJson());
        factoryMaterialAdapter.bindToRecyclerView(recyclerView);

    }

}
