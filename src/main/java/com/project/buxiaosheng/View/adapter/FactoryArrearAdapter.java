/*
 * Shows one row per factory arrears entry, with the factory name, the formatted arrears amount and
 * a date built from the repayment value.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 工厂欠款adapter
 */

public class FactoryArrearAdapter extends BaseQuickAdapter<FactoryArrearEntity.ItemListBean, BaseViewHolder> {

    public FactoryArrearAdapter(int item_arrear, @Nullable List<FactoryArrearEntity.ItemListBean> list) {
        super(item_arrear, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, FactoryArrearEntity.ItemListBean item) {
        helper.setText(R.id.tv_name, item.getFactoryName());
        helper.setText(R.id.tv_arrear, NumberUtils.formatAmount(item.getArrear()));

        // The repayment value is turned into text and cut to its first 8 characters before it is
        // parsed as a long. For example, 1234567890 becomes 12345678, and a value of 8 characters
        // or fewer is parsed whole.
        String number = String.valueOf(item.getRepayment());
        if (number.length() > 8) {
            number = number.substring(0, 8);
        }
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(Long.parseLong(number)));

    }
}
