/*
 * Binds each BankEntity to a row that shows only its name in tv_product. Any click handling has to
 * be attached to the adapter from outside.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankEntity, BaseViewHolder> {

    public BankListAdapter(int layoutResId, @Nullable List<BankEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BankEntity item) {
        helper.setText(R.id.tv_product, item.getName());

    }
}
