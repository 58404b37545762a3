/*
 * Binds one batch row of a color in the rework receipt detail: batch number, total and value, then
 * a nested list of that batch's single values. It is the third level of the chain product, color,
 * batch, value. ReworkReceiptProductColorDetailAdapter creates it, and it creates a
 * ReworkReceiptProductColorBatchCodeDetailAdapter for each row it binds.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductColorBatchDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean, BaseViewHolder> {
    public ReworkReceiptProductColorBatchDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean item) {
        helper.setText(R.id.tv_batch_number, item.getBatchNumber())
                .setText(R.id.tv_total, item.getTotal())
                .setText(R.id.tv_number, item.getValue());

        RecyclerView rvCode = helper.getView(R.id.rv_code);
        // Nested scrolling is turned off so the inner list lays out in full and moves with the
        // outer list rather than scrolling on its own.
        rvCode.setNestedScrollingEnabled(false);
        // A new child adapter is built on every bind, so a recycled row always shows the values of
        // the batch now bound and never those of an earlier one.
        ReworkReceiptProductColorBatchCodeDetailAdapter adapter = new ReworkReceiptProductColorBatchCodeDetailAdapter(R.layout.item_rework_receipt_product_color_batch_code, item.getValueList());
        adapter.bindToRecyclerView(rvCode);
    }
}
