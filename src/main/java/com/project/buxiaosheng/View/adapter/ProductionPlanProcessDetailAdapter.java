/*
 * Shows each process step of a pricing detail with a 1-based step label, its names, planned
 * production and demand with the unit attached, and the planned figure. Each row also builds a
 * nested factory list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionPlanProcessDetailAdapter extends BaseQuickAdapter<PricingDetailEntity.ProcedureJsonBean, BaseViewHolder> {

    private String unit;

    /**
     * unit is appended verbatim to the planned-production and demand texts, but not to the planned
     * count.
     */
    public ProductionPlanProcessDetailAdapter(@LayoutRes int layoutResId, @Nullable List<PricingDetailEntity.ProcedureJsonBean> data,String unit) {
        super(layoutResId, data);
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingDetailEntity.ProcedureJsonBean item) {
        helper.setText(R.id.tv_process, "工序" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_title, item.getProcedureName());
        helper.setText(R.id.tv_product_name, item.getProductName());
        // Figures go through NumberUtils.format(4, …) before the unit is joined.
        helper.setText(R.id.tv_process_plan_production, NumberUtils.format(4,item.getPlanProduction()) + unit);
        helper.setText(R.id.tv_production_need_num, NumberUtils.format(4,item.getDemand()) + unit);
        helper.setText(R.id.tv_process_plan_num, NumberUtils.format(4,item.getPlanned()));
        // Nested scrolling is off so the outer list does the scrolling. A fresh
        // ProductionMaterialDetailFactoryAdapter over this step's factory list is bound on every
        // bind.
        RecyclerView rvFactory = helper.getView(R.id.rv_choose_factory);
        rvFactory.setNestedScrollingEnabled(false);
        ProductionMaterialDetailFactoryAdapter adapter = new ProductionMaterialDetailFactoryAdapter(R.layout.item_production_detail_factory, item.getFactoryJson());
        adapter.bindToRecyclerView(rvFactory);
    }
}
