/*
 * Binds refund product rows showing the product name, the settlement quantity, the total, the
 * refund amount and the label number. Each row also holds a nested list of colour lines that
 * reuses FinanceOrderProductChildAdapter with the same child layout as finance order products.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceRefundyListAdapter extends BaseQuickAdapter<RefundyProductListEntity, BaseViewHolder> {
    public FinanceRefundyListAdapter(int layoutResId, @Nullable List<RefundyProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundyProductListEntity item) {
        helper.setText(R.id.product_name_tv, "品名：" + item.getProductName());
        // The settlement quantity feeds both this labelled quantity and the be_paid field below.
        helper.setText(R.id.num_tv, "数量：" + NumberUtils.formatNumber(item.getSettlementNum()));
        helper.setText(R.id.total_tv, item.getTotal() + "");
        helper.setText(R.id.cost_tv, NumberUtils.formatNumber(item.getRefundAmount()));
        helper.setText(R.id.label_num_tv, NumberUtils.formatNumber(item.getLabelNum()));
        helper.setText(R.id.be_paid_tv, NumberUtils.formatNumber(item.getSettlementNum()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are created on every bind, replacing what the
        // recycled row held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FinanceOrderProductChildAdapter childAdapter = new FinanceOrderProductChildAdapter(R.layout.fra_fin_orpr_child_item, item.getColorList());
        childAdapter.bindToRecyclerView(recyclerView);
    }

}
