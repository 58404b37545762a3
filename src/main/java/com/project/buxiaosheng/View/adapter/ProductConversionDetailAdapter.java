/*
 * Fills product conversion rows with the product name, the sheet cloth and big goods values as
 * plain String.valueOf text, and the rate with "%" appended; the caller supplies the layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductConversionDetailAdapter extends BaseQuickAdapter<ProductConversionDetailEntity, BaseViewHolder> {
    public ProductConversionDetailAdapter(int layoutResId, @Nullable List<ProductConversionDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductConversionDetailEntity item) {
        helper.setText(R.id.product_name, item.getProductName());
        // The views text_turnover and text_maoli hold the sheet cloth and big goods values here,
        // shown without NumberUtils formatting.
        helper.setText(R.id.text_turnover,String.valueOf(item.getSheetCloth()));
        helper.setText(R.id.text_maoli,String.valueOf(item.getBigGoods()));
        helper.setText(R.id.text_rate, item.getRate()+"%");
    }
}
