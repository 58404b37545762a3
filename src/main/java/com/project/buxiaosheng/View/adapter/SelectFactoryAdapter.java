/*
 * Binds each FunVendorListEntity to a row of the caller-supplied layout, showing only its name in
 * tv_factory_name; the adapter holds no state beyond the list BaseQuickAdapter keeps.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 选择加工商数据创建
 */
public class SelectFactoryAdapter extends BaseQuickAdapter<FunVendorListEntity, BaseViewHolder> {

    public SelectFactoryAdapter(int layoutResId, @Nullable List<FunVendorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunVendorListEntity item) {
        helper.setText(R.id.tv_factory_name, item.getName());
    }
}
