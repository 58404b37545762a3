/*
 * Lists the factories of one plan step read-only: name, wastage rate and a nested list of that
 * factory's materials. Each bind creates a new ProductionMaterialPlanChildAdapter over the
 * factory's FactoryMaterielJson list and attaches it to the row's inner RecyclerView.
 */
package com.project.buxiaosheng.View.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.CustomItemDecoration;

import java.util.List;

/**
 * 生产计划---投产厂商适配器
 */
public class ProductionMaterialPlanFactoryAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean, BaseViewHolder> {

    public ProductionMaterialPlanFactoryAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean item) {
        // Numbering starts at 1, so the first factory reads "厂商1".
        helper.setText(R.id.factory_num, "厂商" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.use_name, item.getFactoryName());
        // The rate is shown as stored with "%" appended, so "5" becomes "5%".
        helper.setText(R.id.shortage,item.getWastageRate()+"%");
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        ProductionMaterialPlanChildAdapter productionMaterialPlanChildAdapter=new ProductionMaterialPlanChildAdapter(R.layout.item_material_plan_child,item.getFactoryMaterielJson());
        productionMaterialPlanChildAdapter.bindToRecyclerView(recyclerView);
        // Recycled rows are bound again, so the tag marks a RecyclerView that already has its
        // divider. Without this check, each rebind would stack another CustomItemDecoration.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new CustomItemDecoration(mContext, Color.WHITE));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }

    }
}
