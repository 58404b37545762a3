/*
 * Binds one salesperson analysis row: the drawer's name, turnover and margin formatted by
 * NumberUtils.formatDecimal, and the rate with a percent sign appended.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SalesAnalysisDetailAdapter extends BaseQuickAdapter<SalespersonAnalysisEntity, BaseViewHolder> {
    public SalesAnalysisDetailAdapter(int layoutResId, @Nullable List<SalespersonAnalysisEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalespersonAnalysisEntity item) {
        helper.setText(R.id.tv_product_name, item.getDrawerName());
        helper.setText(R.id.tv_turnover, NumberUtils.formatDecimal(item.getTurnover()));
        helper.setText(R.id.tv_maori, NumberUtils.formatDecimal(item.getMaori()));
        // The rate is not formatted, so a rate of 12.5 shows as "12.5%".
        helper.setText(R.id.tv_rate, item.getRate() + "%");
    }
}
