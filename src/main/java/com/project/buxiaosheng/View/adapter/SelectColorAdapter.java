/*
 * Binds each color entity to a row showing its name and alias. The check icon's selected state
 * mirrors the entity's select flag. No click handling is set here, so changing the flag and
 * refreshing is left to the adapter's owner.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 封装的颜色的适配器
 */
public class SelectColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

    public SelectColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunColorListEntity item) {
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.alias_tv,item.getAlias());
        helper.getView(R.id.check_iv).setSelected(item.isSelect());

    }
}
