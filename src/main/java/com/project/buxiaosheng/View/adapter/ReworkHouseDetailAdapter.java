/*
 * Binds one warehouse entry of a rework detail: its house name goes into a text view, and its
 * batch list is shown by a child ReworkBatchDetailAdapter in a nested RecyclerView. A fresh batch
 * adapter is built and bound on every bind, so a recycled row always shows the batches of the
 * entry it now holds.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkHouseDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean, BaseViewHolder> {
    public ReworkHouseDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean item) {
        helper.setText(R.id.houseName, item.getHouseName());

        RecyclerView batchRecycler = helper.getView(R.id.batchRecycler);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer one.
        batchRecycler.setNestedScrollingEnabled(false);
        ReworkBatchDetailAdapter batchAdapter = new ReworkBatchDetailAdapter(R.layout.batch_rework_detail_child,
                item.getBatchJson());
        batchAdapter.bindToRecyclerView(batchRecycler);
    }
}
