/*
 * Binds one product of the home goods list: the name, the number formatted by
 * NumberUtils.formatNumber, the total as plain text, and the unit price through
 * NumberUtils.formatPrice.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class BigGoodsAdapter extends BaseQuickAdapter<HomeGoodsListEntity.ProductListBean, BaseViewHolder> {

    public BigGoodsAdapter(int layoutResId, @Nullable List<HomeGoodsListEntity.ProductListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListEntity.ProductListBean item) {

        helper.setText(R.id.tv_product, item.getProductName());
        helper.setText(R.id.tv_num, NumberUtils.formatNumber(item.getNumber()));
        // The total is shown through String.valueOf with no number formatting, unlike the number
        // and price fields.
        helper.setText(R.id.item_value, String.valueOf(item.getProductTotal()));
        helper.setText(R.id.tv_price, NumberUtils.formatPrice(item.getProductPrice()));

    }
}
