/*
 * Binds one customer card per row with the fixed customer-card layout, filling in name, contact
 * name, mobile, position and remark straight from the entity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class BottomPopListAdapter extends BaseQuickAdapter<MiniCustomerListEntity, BaseViewHolder> {
    public BottomPopListAdapter(@Nullable List<MiniCustomerListEntity> data) {
        // The layout is fixed here, unlike adapters that take it from their caller.
        super(R.layout.item_customer_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiniCustomerListEntity item) {
        helper.setText(R.id.tv_process_product_name, item.getName())
                .setText(R.id.contact_one_tv, item.getContactName())
                .setText(R.id.phone_one_tv, item.getMobile())
                .setText(R.id.position_two_tv, item.getPosition())
                .setText(R.id.desc_three_tv, item.getRemark());
    }
}
