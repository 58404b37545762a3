/*
 * Shows each string in the data list as it is in tv_batch, one row per entry, with no other state
 * or handling.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class BatchSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BatchSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_batch,item);
    }
}
