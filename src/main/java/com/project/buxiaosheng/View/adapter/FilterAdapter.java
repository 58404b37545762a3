/*
 * Binds filter choices in the fliter_item layout, showing the name and marking the container
 * selected. The check mark appears only when the item is selected. Selection is read from the item
 * and never changed here, so a change takes effect once the row is rebound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<FilterEntity, BaseViewHolder> {
    public FilterAdapter(@Nullable List<FilterEntity> data) {
        super(R.layout.fliter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterEntity item) {
        View filterView = helper.getView(R.id.filter_layout);
        TextView nameTv = helper.getView(R.id.name_tv);
        ImageView checkIv = helper.getView(R.id.check_iv);
        nameTv.setText(item.getName());
        filterView.setSelected(item.isSelect());
        // Visibility is set in both branches, so a recycled row never keeps a stale check mark.
        if (item.isSelect()) {
            checkIv.setVisibility(View.VISIBLE);
        } else {
            checkIv.setVisibility(View.GONE);
        }
    }
}
