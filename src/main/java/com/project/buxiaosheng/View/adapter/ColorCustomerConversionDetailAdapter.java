/*
 * Shows each customer's colour number, sheet cloth count and rate in a conversion detail list. The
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

public class ColorCustomerConversionDetailAdapter extends BaseQuickAdapter<ColorRateIndexEntity.CustomerPanelListBean, BaseViewHolder> {
    public ColorCustomerConversionDetailAdapter(int layoutResId, @Nullable List<ColorRateIndexEntity.CustomerPanelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorRateIndexEntity.CustomerPanelListBean item) {
        helper.setText(R.id.tv_drawer, item.getCustomerName());
        helper.setText(R.id.tv_panel, String.valueOf(item.getColorNumber()));
        helper.setText(R.id.tv_order_count, String.valueOf(item.getSheetCloth()));
        // The rate is shown as it is with a percent sign added and is not scaled, so a rate of
        // 12.5 shows as 12.5%.
        helper.setText(R.id.tv_percent, item.getRate() + "%");
    }
}
