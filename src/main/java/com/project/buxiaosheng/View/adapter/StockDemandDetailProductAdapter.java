/*
 * Shows one row per stock need item, with its colour name and its demanded number converted to
 * text by String.valueOf.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 备货计划需求界面详情页面的adapter
 */

public class StockDemandDetailProductAdapter extends BaseQuickAdapter<StockNeedDetailEntity.ItemListBean, BaseViewHolder> {
    public StockDemandDetailProductAdapter(@LayoutRes int layoutResId, @Nullable List<StockNeedDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockNeedDetailEntity.ItemListBean item) {
        holder.setText(R.id.tv_color, item.getProductColorName());
        holder.setText(R.id.tv_demand_number, String.valueOf(item.getNumber()));
    }
}
