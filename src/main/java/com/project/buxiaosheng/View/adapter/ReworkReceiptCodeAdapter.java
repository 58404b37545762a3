/*
 * Shows one batch of a rework receipt's detail: the batch number, total and value go into text
 * views, and the batch's value list is shown by a ReworkReceiptCodeValueAdapter in a nested
 * RecyclerView. A new value adapter is built on every bind, so a recycled row always shows the
 * current batch.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptCodeAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean, BaseViewHolder> {

    public ReworkReceiptCodeAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean bean) {
        holder.setText(R.id.batchNumber, bean.getBatchNumber())
                .setText(R.id.orderTotal, bean.getTotal())
                .setText(R.id.orderNumber, bean.getValue());

        RecyclerView recyclerView = holder.getView(R.id.valueRecycler);
        // Nested scrolling is off so the inner list does not scroll separately from the outer one.
        recyclerView.setNestedScrollingEnabled(false);
        ReworkReceiptCodeValueAdapter valueAdapter = new ReworkReceiptCodeValueAdapter(R.layout.value_rework_receipt_item_child, bean.getValueList());
        valueAdapter.bindToRecyclerView(recyclerView);
    }
}
