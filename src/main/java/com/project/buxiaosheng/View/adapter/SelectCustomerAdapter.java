/*
 * Binds each customer entity to a row that shows its name. The adapter keeps no state of its own
 * and leaves click handling to its owner.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SelectCustomerAdapter extends BaseQuickAdapter<CustomerFunListEntity, BaseViewHolder> {
    public SelectCustomerAdapter(int layoutResId, @Nullable List<CustomerFunListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFunListEntity item) {
        helper.setText(R.id.name_tv,item.getName());

        View checkIv = helper.getView(R.id.check_iv);
    }
}
