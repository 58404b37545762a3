/*
 * Displays the products of one group read-only, one row per product with name, colour, number and
 * unit.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 生产计划单明细
 */
public class ProductionMergeDetailAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProJsonBean.ProductListBean, BaseViewHolder> {

    public ProductionMergeDetailAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProJsonBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProJsonBean.ProductListBean item) {
        helper.setText(R.id.product_name, item.getProductName());
        helper.setText(R.id.color_name, item.getProductColorName());
        // The number is set as stored, without going through NumberUtils.format.
        helper.setText(R.id.num, item.getNumber());
        helper.setText(R.id.unit, item.getUnit());
    }
}
