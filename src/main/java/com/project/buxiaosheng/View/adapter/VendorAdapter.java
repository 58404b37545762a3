/*
 * Lists vendors by name, writing each entry's name into the row's name text view, one row per
 * entry, with the row layout chosen by the constructor's resource id.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.VendorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class VendorAdapter extends BaseQuickAdapter<VendorListEntity, BaseViewHolder> {

    public VendorAdapter(int layoutResId, @Nullable List<VendorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VendorListEntity item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
