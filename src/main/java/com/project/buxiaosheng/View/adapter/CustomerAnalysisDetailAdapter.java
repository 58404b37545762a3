/*
 * Shows each customer's turnover, maori and rate in a customer analysis detail list. The two
 * amounts are formatted by NumberUtils.formatNumber.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerAnalysisRateListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerAnalysisDetailAdapter extends BaseQuickAdapter<CustomerAnalysisRateListEntity, BaseViewHolder> {
    public CustomerAnalysisDetailAdapter(int layoutResId, @Nullable List<CustomerAnalysisRateListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAnalysisRateListEntity item) {
        helper.setText(R.id.tv_drawer, item.getCustomerName());
        helper.setText(R.id.tv_panel, NumberUtils.formatNumber(item.getTurnover()));
        helper.setText(R.id.tv_order_count, NumberUtils.formatNumber(item.getMaori()));
        // The rate is not scaled; a value of 8 is shown as 8%.
        helper.setText(R.id.tv_percent, item.getRate() + "%");
    }
}
