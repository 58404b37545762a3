/*
 * Innermost batch level of the detail nesting, created by DistributionDetailsHouseAdapter for each
 * house. Each batch row shows its batch number, a total and a number to one decimal place. It then
 * lays out the batch's getNumberJson entries through a new ScanCodeValAdapter in a grid.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 配货单详情适配器
 */
public class DistributionDetailsBatchAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean, BaseViewHolder> {

    public DistributionDetailsBatchAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean item) {
        helper.setText(R.id.batch_number_tv, item.getBatchNumber())
                .setText(R.id.sum_tv,item.getTotal()+"")
                .setText(R.id.total_tv, NumberUtils.formatScale(1,item.getNumber()));
        RecyclerView cartRecyclerView = helper.getView(R.id.distribution_product_batch_recycler_list);
        ScanCodeValAdapter scanCodeAdapter = new ScanCodeValAdapter(R.layout.item_scan_code_list,item.getNumberJson());
        // The grid holds five code cells per row. A new layout manager is set on each bind and
        // replaces the one from the recycled row, before the inner adapter is attached.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        cartRecyclerView.setLayoutManager(layoutManager);
        scanCodeAdapter.bindToRecyclerView(cartRecyclerView);
    }
}
