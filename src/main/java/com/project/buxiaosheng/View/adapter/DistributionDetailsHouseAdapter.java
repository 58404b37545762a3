/*
 * Middle level of the detail nesting. DistributionDetailsAdapter creates one of these for each
 * product. Each house row shows the house name and binds a new DistributionDetailsBatchAdapter
 * over that house's getBatchJson.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 配货单详情适配器
 */
public class DistributionDetailsHouseAdapter extends BaseQuickAdapter<DistributionDetailEntity.HouseJsonBean, BaseViewHolder> {

    public DistributionDetailsHouseAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.HouseJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity.HouseJsonBean item) {
        helper.setText(R.id.house_name_tv,item.getHouseName());
        RecyclerView cartRecyclerView = helper.getView(R.id.house_batch_recycler_list);
        // Building a fresh batch adapter on each bind keeps a recycled row from showing another
        // house's batches.
        DistributionDetailsBatchAdapter distributionDetailsBatchAdapter = new DistributionDetailsBatchAdapter(R.layout.item_distribution_batch_list,item.getBatchJson());
        distributionDetailsBatchAdapter.bindToRecyclerView(cartRecyclerView);
    }
}
