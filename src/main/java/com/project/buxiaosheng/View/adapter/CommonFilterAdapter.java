/*
 * Shows filter options, each as a title whose selected state follows the item's isSelect flag.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

public class CommonFilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public CommonFilterAdapter(int layoutResId, @Nullable List<FilterItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        TextView tv = helper.getView(R.id.tv_title);
        tv.setText(item.getName());
        // The selected state is set on every bind, so a recycled view never keeps the selection of
        // the row it showed before.
        tv.setSelected(item.isSelect());
    }
}
