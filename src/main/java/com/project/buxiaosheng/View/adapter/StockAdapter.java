/*
 * Lists stock totals per warehouse. Each row shows a two-character short label and the full
 * warehouse name. Its getRice, getCode and getKg values go through NumberUtils.formatNumber into
 * the roll, yard and count views.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<HouseStockIndexEntity.ItemListBean, BaseViewHolder> {

    public StockAdapter(@LayoutRes int layoutResId, @Nullable List<HouseStockIndexEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseStockIndexEntity.ItemListBean item) {
        String houseName = item.getHouseName();
        // A null or empty name leaves the short label untouched. Otherwise names longer than two
        // characters are cut to their first two, so a four-character name shows only its first
        // two.
        if (!TextUtils.isEmpty(houseName)) {
            if (houseName.length() > 2) {
                holder.setText(R.id.tv_customer_name, houseName.substring(0, 2));
            } else {
                holder.setText(R.id.tv_customer_name, houseName);
            }
        }
        holder.setText(R.id.tv_storehouse_name, houseName);
        holder.setText(R.id.tv_roll_count, NumberUtils.formatNumber(item.getRice()));
        holder.setText(R.id.tv_yard_count, NumberUtils.formatNumber(item.getCode()));
        holder.setText(R.id.tv_count, NumberUtils.formatNumber(item.getKg()));
    }
}
