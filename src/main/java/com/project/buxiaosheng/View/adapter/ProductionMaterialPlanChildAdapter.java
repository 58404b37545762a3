/*
 * Shows one factory's materials as read-only rows: a position label, product and colour names,
 * unit and the plannedBefore figure. It only displays values and changes nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 生产计划---厂商投产物料适配器
 */
public class ProductionMaterialPlanChildAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean, BaseViewHolder> {

    public ProductionMaterialPlanChildAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean item) {
        // Labels are numbered from 1, so the first row reads "投产物料1".
        helper.setText(R.id.cut_num, "投产物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.color_name, item.getProductColorName());
        helper.setText(R.id.unit, item.getUnit());
        // Shows plannedBefore, not planned, passed through NumberUtils.format with 4.
        helper.setText(R.id.num, NumberUtils.format(4,item.getPlannedBefore()));
        helper.setText(R.id.production_product_name, item.getProductName());
    }
}
