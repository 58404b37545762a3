/*
 * Binds customer conversion-rate detail rows: the customer name, the sheet cloth and big goods
 * values as text, and the rate with "%" appended.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CustomerConversionDetailAdapter extends BaseQuickAdapter<CustomerConversionRateDetailEntity, BaseViewHolder> {
    public CustomerConversionDetailAdapter(int layoutResId, @Nullable List<CustomerConversionRateDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerConversionRateDetailEntity item) {
        helper.setText(R.id.txt_name, item.getCustomerName());
        // The values are turned into strings so they are set as text.
        helper.setText(R.id.txt_receive, String.valueOf(item.getSheetCloth()));
        helper.setText(R.id.txt_make, String.valueOf(item.getBigGoods()));
        // The rate is appended unchanged, so a rate of 12.5 shows as "12.5%".
        helper.setText(R.id.txt_rate, item.getRate() + "%");
    }
}
