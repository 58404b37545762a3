/*
 * Lists the colour lines of a handle detail, each row showing a colour name and its number exactly
 * as the entity holds them.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 颜色适配器
 */

public class InquiryColorAdapter extends BaseQuickAdapter<HandleDetailEntity.ItemListBean, BaseViewHolder> {

    /**
     * The given layout must contain the tv_color and txt_handle_number_all views used in convert.
     */
    public InquiryColorAdapter(int layoutResId, @Nullable List<HandleDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HandleDetailEntity.ItemListBean item) {
        baseViewHolder.setText(R.id.tv_color, item.getProductColorName());
        baseViewHolder.setText(R.id.txt_handle_number_all, item.getNumber());
    }

}
