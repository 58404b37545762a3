/*
 * Shows the read-only product rows of a colour-card detail, each labelled with its one-based
 * position and the product name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 描述：配色单详情的产品列表
 */

public class ColorCardDetailProductAdapter extends BaseQuickAdapter<ColorCardDetailEntity.ProductListBean, BaseViewHolder> {
    public ColorCardDetailProductAdapter(int layoutResId, @Nullable List<ColorCardDetailEntity.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorCardDetailEntity.ProductListBean item) {
        // The position is zero-based, so the second row reads 品名2.
        helper.setText(R.id.tv_item_panel_index, "品名" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.autocomplete_product_name, item.getProductName());
    }
}
