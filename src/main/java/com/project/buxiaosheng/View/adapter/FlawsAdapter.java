/*
 * Lists flaw entries by name, one row per entry, in the fixed select_flaw_item layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.FlawsEntity;

import java.util.List;

public class FlawsAdapter extends BaseQuickAdapter<FlawsEntity, BaseViewHolder> {
    public FlawsAdapter(@Nullable List<FlawsEntity> data) {
        // The layout is fixed here, so callers pass only the data list.
        super(R.layout.select_flaw_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlawsEntity item) {
        helper.setText(R.id.flaw_title, item.getName());
    }
}
