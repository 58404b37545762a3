/*
 * Top level of a three-level nested detail list. Each DistributionDetailEntity row shows product
 * and color, a total, and its number formatted to one decimal place. The row then binds a new
 * DistributionDetailsHouseAdapter to its inner recycler, and that adapter in turn nests batch and
 * code lists.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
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
public class DistributionDetailsAdapter extends BaseQuickAdapter<DistributionDetailEntity, BaseViewHolder> {

    public DistributionDetailsAdapter(int layoutResId, @Nullable List<DistributionDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity item) {
        helper.setText(R.id.product_name_tv,item.getProductName() + " / " + item.getProductColorName())
                .setText(R.id.sum_tv,item.getTotal()+"")
                .setText(R.id.total_tv, NumberUtils.formatScale(1,item.getNumber()));
        // A new inner adapter is built on every bind, so a recycled row always shows this item's
        // getHouseJson rather than the previous item's houses.
        DistributionDetailsHouseAdapter adapter = new DistributionDetailsHouseAdapter(R.layout.item_distribution_house_list,item.getHouseJson());
        RecyclerView recyclerView = helper.getView(R.id.recy_house);
        adapter.bindToRecyclerView(recyclerView);
    }
}
