/*
 * Shows each materiel bean as a process-step card. The card has a step heading, procedure name,
 * product with unit, colour, and planned production, demand and planned quantities each followed
 * by the unit. Each bind builds a new PlanningDetailFactoryAdapter over the item's factory list
 * and binds it to the card's own RecyclerView, giving a three-level nesting down to factory
 * materials.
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

public class PlanningDetailAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean, BaseViewHolder> {


    public PlanningDetailAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean> data) {
        super(R.layout.item_supplier_plan_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean item) {

        // The heading numbers steps from one: procedureSort 0 shows "工序1". The other format calls
        // use the default locale.
        helper.setText(R.id.tv_supplier_plan_detail_procedure, String.format(Locale.getDefault(), "工序%d", item.getProcedureSort() + 1))
                .setText(R.id.tv_supplier_plan_detail_name, item.getProcedureName())
                .setText(R.id.tv_supplier_plan_detail_product, String.format("%s (%s)", item.getProductName(), item.getUnitName()))
                .setText(R.id.tv_supplier_plan_detail_values, item.getProductColorName())
                .setText(R.id.tv_supplier_plan_detail_plan, String.format("%s %s", item.getPlanProduction(), item.getUnitName()))
                .setText(R.id.tv_supplier_plan_detail_required, String.format("%s %s", item.getDemand(), item.getUnitName()))
                .setText(R.id.tv_supplier_plan_detail_programme, String.format("%s %s", item.getPlanned(), item.getUnitName()));

        RecyclerView recyclerView = helper.getView(R.id.rcy_plan_detail_item);
        // Turning off nested scrolling lets the outer list handle scroll gestures while the inner
        // list sizes to its content.
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter replaces the one left on this RecyclerView by a previous bind of a reused
        // view.
        PlanningDetailFactoryAdapter factoryAdapter = new PlanningDetailFactoryAdapter(item.getFactoryJson());
        factoryAdapter.bindToRecyclerView(recyclerView);
    }


}
