/*
 * Shows one filter option per row, with its name and a selected state copied from the item's
 * select flag. Selection is changed outside this adapter, and a rebind reflects it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

public class MonthFilterAdater extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public MonthFilterAdater(int layoutResId, @Nullable List<FilterItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Selected state is reapplied on each bind, so a recycled row never keeps the previous
        // option's highlight.
        tvName.setSelected(item.isSelect());
    }
}
