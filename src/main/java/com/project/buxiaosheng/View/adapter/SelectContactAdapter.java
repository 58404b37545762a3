/*
 * Binds each contact entity to a single row that shows only its contact name. The caller supplies
 * the layout, and no click handling or selection state is kept here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 封装的联系人适配器
 */
public class SelectContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {
    public SelectContactAdapter(int layoutResId, @Nullable List<ContactEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        helper.setText(R.id.name_tv,item.getContactName());
    }
}
