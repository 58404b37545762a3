/*
 * Shows customer rows with the customer name and the responsible member. The member's name appears
 * shortened in the drawer view and in full with 负责 after it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 描述：客户适配器
 */

public class CustomerAdapter extends BaseQuickAdapter<CustomerListEntity, BaseViewHolder> {
    public CustomerAdapter(int layoutResId, @Nullable List<CustomerListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListEntity item) {
        // A null member name leaves both member views unset. Otherwise the drawer view shows at
        // most the first three characters.
        if (null !=  item.getMemberName()) {
            String memberName = item.getMemberName();
            if (memberName.length() > 3) {
                helper.setText(R.id.tv_drawer, memberName.substring(0,3));
            }else {
                helper.setText(R.id.tv_drawer, memberName);
            }
            helper.setText(R.id.tv_principal, memberName + "负责");
        }
        helper.setText(R.id.tv_customer_name, item.getName());
    }
}
