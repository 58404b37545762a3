/*
 * Binds refund product rows that show the product name, the settlement quantity, the total, the
 * outgoing number and the refund amount. Each row also holds a nested list of colour lines bound
 * by FactoryRefundProductChildAdapter, which in turn nests a grid of values.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryRefundProductAdapter extends BaseQuickAdapter<FactoryRefundProductDetailEntity, BaseViewHolder> {
    public FactoryRefundProductAdapter(int layoutResId, @Nullable List<FactoryRefundProductDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryRefundProductDetailEntity item) {
        // The labels read "product name:" and "quantity:" ahead of the values.
        helper.setText(R.id.product_name_tv, "品名：" + item.getProductName());
        helper.setText(R.id.num_tv, "数量：" + NumberUtils.formatNumber(item.getSettlementNum()));
        helper.setText(R.id.total_tv, item.getTotal())
                .setText(R.id.out_num_tv, NumberUtils.formatNumber(item.getOutNumber()))
                .setText(R.id.cost_tv, NumberUtils.formatNumber(item.getRefundAmount()))
                .setText(R.id.be_paid_tv, NumberUtils.formatNumber(item.getSettlementNum()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are created on every bind, replacing whatever the
        // recycled row held before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The colour list is fetched from mData by layout position rather than from the item
        // argument.
        FactoryRefundProductChildAdapter childAdapter = new FactoryRefundProductChildAdapter(R.layout.fra_fin_orpr_child_item, mData.get(helper.getLayoutPosition()).getColorList());
        childAdapter.bindToRecyclerView(recyclerView);
    }
}
