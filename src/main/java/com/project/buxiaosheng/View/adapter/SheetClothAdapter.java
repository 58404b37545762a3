/*
 * Shows one line per product in a goods sheet: the name, the quantity and unit price formatted by
 * NumberUtils, and the line total.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SheetClothAdapter extends BaseQuickAdapter<HomeGoodsListEntity.ProductListBean, BaseViewHolder> {

    public SheetClothAdapter(int layoutResId, @Nullable List<HomeGoodsListEntity.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListEntity.ProductListBean item) {
        // Only quantity and price pass through the number formatters. The total is turned into
        // text by plain string concatenation, so it shows with the default conversion.
        helper.setText(R.id.tv_product_title,item.getProductName())
                .setText(R.id.tv_number, NumberUtils.formatQuantity(item.getNumber()))
                .setText(R.id.tv_price,NumberUtils.formatPrice(item.getProductPrice()))
                .setText(R.id.tv_total,item.getProductTotal()+"");
    }
}
