/*
 * Lists rework factories as plain rows, each bound only to the entity's factory name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;

import java.util.List;

public class ReworkFactoryAdapter extends BaseQuickAdapter<ReworkFactoryEntity, BaseViewHolder> {

    public ReworkFactoryAdapter(int layoutResId, @Nullable List<ReworkFactoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkFactoryEntity entity) {
        holder.setText(R.id.tv_factory_name, entity.getFactoryName());
    }
}
