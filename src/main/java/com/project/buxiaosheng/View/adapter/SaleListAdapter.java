/*
 * Lists per-member sales figures for a product: member name, number, total and amount, each
 * formatted for display.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleListAdapter extends BaseQuickAdapter<ProductNumberEntity.SaleListBean, BaseViewHolder> {
    public SaleListAdapter(int layoutResId, @Nullable List<ProductNumberEntity.SaleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductNumberEntity.SaleListBean item) {
        helper.setText(R.id.tv_initial, item.getMemberName());
        // The number is turned into a string before NumberUtils.formatNumber. The total is shown
        // as it is, and the amount goes through formatDecimal.
        helper.setText(R.id.tv_number, NumberUtils.formatNumber(String.valueOf(item.getNumber())));
        helper.setText(R.id.tv_total, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_amount, NumberUtils.formatDecimal(item.getAmount()));
    }
}
