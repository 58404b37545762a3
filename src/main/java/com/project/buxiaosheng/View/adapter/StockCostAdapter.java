/*
 * Lists stock cost per warehouse with a two-character short label and the full name. The getRice,
 * getCode, getKg and getCostAmount values are each turned into strings with String.valueOf and
 * passed through NumberUtils.formatAmount.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockCostEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockCostAdapter extends BaseQuickAdapter<StockCostEntity.ItemListBean, BaseViewHolder> {

    public StockCostAdapter(@LayoutRes int layoutResId, @Nullable List<StockCostEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockCostEntity.ItemListBean item) {
        String houseName = item.getHouseName();
        // length() is called with no empty check, so the warehouse name must be non-null here.
        if (houseName.length() > 2) {
            holder.setText(R.id.tv_customer_name, houseName.substring(0, 2));
        } else {
            holder.setText(R.id.tv_customer_name, houseName);
        }
        holder.setText(R.id.tv_storehouse_name, houseName);
        holder.setText(R.id.tv_roll_count, NumberUtils.formatAmount(String.valueOf(item.getRice())));
        holder.setText(R.id.tv_yard_count, NumberUtils.formatAmount(String.valueOf(item.getCode())));
        holder.setText(R.id.tv_count, NumberUtils.formatAmount(String.valueOf(item.getKg())));
        holder.setText(R.id.tv_money, NumberUtils.formatAmount(String.valueOf(item.getCostAmount())));
    }
}
