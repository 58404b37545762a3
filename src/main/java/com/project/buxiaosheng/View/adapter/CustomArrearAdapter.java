/*
 * Shows customers' arrears, each row with the customer, the amount formatted by NumberUtils, a
 * repayment time and the salesman. The repayment value is cut to at most eight digits before it is
 * formatted.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomArrearAdapter extends BaseQuickAdapter<CustomerArrearListEntity.ItemListBean, BaseViewHolder> {
    public CustomArrearAdapter(int layoutResId, @Nullable List<CustomerArrearListEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerArrearListEntity.ItemListBean item) {
        helper.setText(R.id.tv_drawer, item.getCustomerName());
        helper.setText(R.id.tv_arrears, NumberUtils.formatNumber(item.getArrear()));
        // The repayment value is turned into text and cut to its first eight digits, then parsed
        // back. For example 1234567890 becomes 12345678, and values of eight digits or fewer pass
        // through unchanged.
        String repaymentTime = String.valueOf(item.getRepayment());
        if (repaymentTime.length() > 8) {
            repaymentTime = repaymentTime.substring(0, 8);
        }
        long repayment = Long.parseLong(repaymentTime);
        helper.setText(R.id.tv_date, DateUtil.getInstance().formatCompactDateTime(repayment));
        helper.setText(R.id.tv_leader, item.getSalesmanName());
    }
}
