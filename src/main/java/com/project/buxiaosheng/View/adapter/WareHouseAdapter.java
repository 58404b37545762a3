/*
 * Shows each warehouse as a row with only its name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HouseListEntity;

import java.util.List;

public class WareHouseAdapter extends BaseQuickAdapter<HouseListEntity, BaseViewHolder>{
    public WareHouseAdapter(int layoutResId, @Nullable List<HouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListEntity item) {
        helper.setText(R.id.name_tv, item.getName());
    }
}
