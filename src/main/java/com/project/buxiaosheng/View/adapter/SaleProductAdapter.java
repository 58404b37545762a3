/*
 * Binds one sold-product row: name, quantity and total as text, and unit price through
 * NumberUtils.formatDecimal. The layout id comes from the caller, so that layout must contain all
 * four view ids used here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleProductAdapter extends BaseQuickAdapter<SaleProductListEntity.SaleListBean, BaseViewHolder> {
    public SaleProductAdapter(int layoutResId, @Nullable List<SaleProductListEntity.SaleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleProductListEntity.SaleListBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_qty, String.valueOf(item.getNumber()));
        // The total is not passed through formatDecimal, so it shows whatever String.valueOf gives
        // for its type.
        helper.setText(R.id.tv_total_price, String.valueOf(item.getProductTotal()));
        helper.setText(R.id.tv_sale_price, NumberUtils.formatDecimal(item.getProductPrice()));
    }
}
