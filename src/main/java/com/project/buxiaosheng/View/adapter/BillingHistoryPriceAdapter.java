/*
 * Binds one past-price record per row with the fixed history-price layout, showing creation time,
 * customer, price, order kind, colour and unit.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class BillingHistoryPriceAdapter extends BaseQuickAdapter<BillHistoryPriceEntity, BaseViewHolder> {
    public BillingHistoryPriceAdapter(@Nullable List<BillHistoryPriceEntity> data) {
        super(R.layout.item_billing_history_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillHistoryPriceEntity item) {
        helper.setText(R.id.id_7f0805ec, item.getCreateTime())
                .setText(R.id.client, item.getCustomerName())
                .setText(R.id.price, item.getPrice())
                .setText(R.id.type, item.getSingleType()==0?"大货":"板布")
                .setText(R.id.tv_color_name, item.getColorName())
                .setText(R.id.id_7f08061c, item.getUnitName());
    }
}
