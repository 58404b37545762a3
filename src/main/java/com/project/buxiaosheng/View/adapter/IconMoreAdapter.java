/*
 * Lists menu entries by title, showing an icon only when the entry has a nonzero icon resource.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.IconMoreMenuEntity;

import java.util.List;

public class IconMoreAdapter extends BaseQuickAdapter<IconMoreMenuEntity, BaseViewHolder> {
    public IconMoreAdapter(int layoutResId, @Nullable List<IconMoreMenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconMoreMenuEntity item) {
        // In this library, setGone(id, true) makes the view visible and false hides it. An icon of
        // 0 means no icon, so the image view is removed from the layout, which also clears any
        // icon left from a recycled row.
        if (item.getIcon() != 0) {
            helper.setGone(R.id.image, true);
            helper.setImageResource(R.id.image, item.getIcon());
        } else {
            helper.setGone(R.id.image, false);
        }
        helper.setText(R.id.name, item.getTitle());
    }
}
