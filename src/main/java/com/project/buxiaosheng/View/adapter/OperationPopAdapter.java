/*
 * Shows each string of the list as the text of tv_operation, one row per string, with no other
 * state or click handling.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class OperationPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OperationPopAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_operation, item);
    }
}
