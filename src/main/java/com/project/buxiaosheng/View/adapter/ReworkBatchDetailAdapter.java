/*
 * Shows one batch per row: its batch number and, in an inner list, its value entries through
 * ReworkCodeDetailAdapter. Each bind creates and binds a new inner adapter over the batch's value
 * list. Nested scrolling on the inner list is turned off, so scrolling is left to the outer list.
 * It covers the batch level of the rework detail beans, below the house level.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;

import java.util.List;

public class ReworkBatchDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean, BaseViewHolder> {
    public ReworkBatchDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean entity) {
        holder.setText(R.id.tv_batch_no, entity.getBatchNumber());
        final RecyclerView recyclerView = holder.getView(R.id.recycleview);
        recyclerView.setNestedScrollingEnabled(false);

        ReworkCodeDetailAdapter adapter = new ReworkCodeDetailAdapter(R.layout.layout_rework_code_detail_recycle_item, entity.getValueJson());
        adapter.bindToRecyclerView(recyclerView);
    }
}
