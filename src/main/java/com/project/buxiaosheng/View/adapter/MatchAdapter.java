/*
 * Shows one warehouse name per row. The entity's select flag drives both the selector's selected
 * state and whether the item container is visible. The adapter only reflects the flag; it is
 * changed by code outside this class.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MatchAdapter extends BaseQuickAdapter<MatchHouseListEntity, BaseViewHolder> {
    public MatchAdapter(int layoutResId, @Nullable List<MatchHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHouseListEntity item) {
        View flSelect = helper.getView(R.id.fl_select);
        View container = helper.getView(R.id.itemView);
        helper.setText(R.id.cp_color_name, item.getHouseName());
        // Both views are set in each branch, so a recycled row drops the state of its previous
        // item.
        if (item.isSelect()) {
            flSelect.setSelected(true);
            container.setVisibility(View.VISIBLE);
        } else {
            flSelect.setSelected(false);
            container.setVisibility(View.GONE);
        }

    }
}
