/*
 * Binds one color of a reworked product: its name plus a nested list of batches, which
 * ReworkReceiptProductColorBatchDetailAdapter renders. ReworkReceiptProductDetailAdapter creates
 * one instance per product row, which makes this the second level of the nested detail tree.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductColorDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean, BaseViewHolder> {
    public ReworkReceiptProductColorDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean item) {
        RecyclerView rvBatch = helper.getView(R.id.rv_batch);
        rvBatch.setNestedScrollingEnabled(false);
        helper.setText(R.id.tv_color_name, item.getColorName());
        // Building and binding a fresh batch adapter on each bind replaces whatever batches a
        // recycled row showed before.
        ReworkReceiptProductColorBatchDetailAdapter adapter = new ReworkReceiptProductColorBatchDetailAdapter(R.layout.item_rework_receipt_product_color_batch, item.getBatchArr());
        adapter.bindToRecyclerView(rvBatch);
    }
}
