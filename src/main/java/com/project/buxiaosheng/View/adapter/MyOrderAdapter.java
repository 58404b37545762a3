/*
 * Fills one row per stock-out record with drawer, customer and product names, the need total and
 * out-stock number on one tab-separated line, and the creation time in compact form.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<AlreadyStorageListEntity, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, @Nullable List<AlreadyStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyStorageListEntity item) {
        String name = item.getDrawerName();
        // The drawer name must not be null, since length() is called on it directly; a
        // five-character name such as "ABCDE" shows as "ABC".
        if (name.length() > 3) {
            helper.setText(R.id.tv_name, name.substring(0, 3));
        } else {
            helper.setText(R.id.tv_name, name);

        }
        helper.setText(R.id.tv_customer_name, item.getCustomerName());
        helper.setText(R.id.tv_name_text, item.getProductName());
        // Both quantities go through NumberUtils.formatNumber before the two labelled parts are
        // joined.
        helper.setText(R.id.tv_need_num, String.valueOf("需求量：" + NumberUtils.formatNumber(item.getNeedTotal()) + "\t" + "出库量：" + NumberUtils.formatNumber(item.getNumber())));
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
    }
}
