/*
 * Fills product analysis rows with the product name, the turnover and getMaori values (both
 * formatted by NumberUtils.formatNumber), and the rate with a percent sign appended; the caller
 * supplies the row layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductAnalysisDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductAnalysisDetailAdapter extends BaseQuickAdapter<ProductAnalysisDetailEntity, BaseViewHolder> {
    public ProductAnalysisDetailAdapter(int layoutResId, @Nullable List<ProductAnalysisDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAnalysisDetailEntity item) {
        helper.setText(R.id.product_name, item.getProductName());
        helper.setText(R.id.text_turnover, NumberUtils.formatNumber(item.getTurnover()));
        helper.setText(R.id.text_maoli, NumberUtils.formatNumber(item.getMaori()));
        // Unlike the two amounts above, the rate is not passed through NumberUtils; it is shown as
        // returned, followed by "%".
        helper.setText(R.id.text_rate, item.getRate() + "%");
    }
}
