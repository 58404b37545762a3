/*
 * Shows each product's colour number, sheet cloth count and rate in a conversion detail list. The
 * two counts are converted with String.valueOf.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 描述：颜色详情
 */

public class ColorProductConversionDetailAdapter extends BaseQuickAdapter<ColorRateIndexEntity.ProductSheetListBean, BaseViewHolder> {
    public ColorProductConversionDetailAdapter(int layoutResId, @Nullable List<ColorRateIndexEntity.ProductSheetListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorRateIndexEntity.ProductSheetListBean item) {
        helper.setText(R.id.tv_drawer, item.getProductName());
        helper.setText(R.id.tv_panel, String.valueOf(item.getColorNumber()));
        helper.setText(R.id.tv_order_count, String.valueOf(item.getSheetCloth()));
        // The rate is not scaled; a value of 40 is shown as 40%.
        helper.setText(R.id.tv_percent, item.getRate() + "%");
    }
}
