/*
 * Shows home-page colour rows from a product list. The colour name, colour total, quantity and
 * product price each go straight into their own text view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.GoodsColorEntity;

import java.util.List;

/**
 * 首页色号
 */
public class HomeColorAdapter extends BaseQuickAdapter<GoodsColorEntity.ProductListBean, BaseViewHolder> {
    /**
     * The row layout is fixed to home_color_item, so only the data list is passed in.
     */
    public HomeColorAdapter(@Nullable List<GoodsColorEntity.ProductListBean> data) {
        super(R.layout.home_color_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsColorEntity.ProductListBean item) {
        helper.setText(R.id.customer_name, item.getColorName())
                .setText(R.id.number, item.getColorTotal())
                .setText(R.id.total_num, item.getNumber())
                .setText(R.id.sale_price, item.getProductPrice());
    }
}
