/*
 * Shows each string of the list after a label that is chosen once from the type given at
 * construction.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 织染列表：type 0 为织造，1 为染色
 */
public class WeavAndDyeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int type;

    public WeavAndDyeAdapter(int layoutResId, @Nullable List<String> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Every type other than 0 gets the dyeing label, not only 1.
        helper.setText(R.id.tv_name, (type == 0 ? "织造" : "染色") + item);
    }
}
