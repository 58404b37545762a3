/*
 * Binds each data-board entity to a row by placing its number and its name directly into two text
 * views, with no formatting.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DataBoardSordEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class DataBoardAdapter extends BaseQuickAdapter<DataBoardSordEntity, BaseViewHolder> {
    public DataBoardAdapter(int layoutResId, @Nullable List<DataBoardSordEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBoardSordEntity item) {

        // setText returns the holder, which lets the two calls chain.
        helper.setText(R.id.tv_number,item.getNumber())
                .setText(R.id.tv_name,item.getName());

    }
}
