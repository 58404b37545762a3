/*
 * Lists icon entries in the fixed icon_item layout, setting each row's image from the entry's icon
 * resource and its label from the entry's name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.IconListEntity;

import java.util.List;

public class IconListAdapter extends BaseQuickAdapter<IconListEntity, BaseViewHolder> {
    public IconListAdapter(@Nullable List<IconListEntity> data) {
        super(R.layout.icon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconListEntity item) {
        // getIcon is passed straight through as a drawable resource id.
        helper.setImageResource(R.id.image, item.getIcon());
        helper.setText(R.id.customer_name, item.getName());
    }
}
