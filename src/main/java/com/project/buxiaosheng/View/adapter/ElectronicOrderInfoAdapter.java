/*
 * Shows account detail entries, one row each with the bank name, the formatted creation time, the
 * amount and the fee.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ElectronicOrderInfoAdapter extends BaseQuickAdapter<AccountDetailEntity.ListBean, BaseViewHolder> {

    public ElectronicOrderInfoAdapter(@Nullable List<AccountDetailEntity.ListBean> data) {
        super(R.layout.item_electronic_order_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountDetailEntity.ListBean item) {
        holder.setText(R.id.tv_name, item.getBankName()).setText(R.id.tv_order_time, DateUtil.getInstance().formatDate(item.getCreateTime()));
        // Amount and fee both go through NumberUtils.formatAmount; the fee text also gets a label
        // and a yuan sign in front.
        holder.setText(R.id.tv_amount, String.format("%s", NumberUtils.formatAmount(item.getAmount())));
        holder.setText(R.id.tv_shouxu, String.format("手续费:￥%s", NumberUtils.formatAmount(item.getFee())));
    }
}
