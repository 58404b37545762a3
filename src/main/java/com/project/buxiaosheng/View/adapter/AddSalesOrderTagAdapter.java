/*
 * Shows tag chips, each painted with its own colour as a rounded background and marked with a
 * check icon when selected. The adapter only reads isSelect, so whoever toggles the selection must
 * update the entity and refresh the list.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TagColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.List;

/**
 *
 * @description 新增销售订单标签适配器
 */
public class AddSalesOrderTagAdapter extends BaseQuickAdapter<TagColorEntity, BaseViewHolder> {
    public AddSalesOrderTagAdapter(@Nullable List<TagColorEntity> data) {
        super(R.layout.list_item_tag_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagColorEntity item) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // tag's colour must be a valid colour string. A new drawable is built on each bind.
        RoundRectDrawable rectDrawable = new RoundRectDrawable(Color.parseColor(item.getColor()), 40.0F);
        helper.itemView.setBackground(rectDrawable);
        ImageView ivIcon = helper.getView(R.id.iv_tag_check);
        // Both branches set visibility, so a recycled chip never keeps another tag's check mark.
        if (item.isSelect()){
            ivIcon.setVisibility(View.VISIBLE);
        }else{
            ivIcon.setVisibility(View.GONE);
        }
    }
}
