/*
 * Renders one bank transfer record: the receiving bank, a labeled sending bank, the creation time
 * formatted by DateUtil, and the amount with a plus sign in front.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class BankConvertListAdapter extends BaseQuickAdapter<BankConvertListEntity, BaseViewHolder> {

    public BankConvertListAdapter(int layoutResId, @Nullable List<BankConvertListEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BankConvertListEntity item) {
        helper.setText(R.id.tv_into_bank_name, item.getIntoBankName());
        helper.setText(R.id.tv_out_bank_name, "转出银行：" + item.getOutBankName());
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        // The plus is put before the raw value from getAmount with no formatting, so 50 shows as
        // +50.
        helper.setText(R.id.item_sales_amount, "+" + item.getAmount());

    }
}
