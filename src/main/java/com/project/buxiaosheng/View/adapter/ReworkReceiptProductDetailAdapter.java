/*
 * Top level of the rework receipt detail. Each row shows a product with its unit and hosts a
 * nested color list; the color rows host batches, and the batch rows host single values. Data
 * flows down because each child adapter is handed the sub-list of the item being bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean, BaseViewHolder> {
    public ReworkReceiptProductDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean item) {
        // Name and unit are joined as "name (unit)". For example, product Cotton with unit m gives
        // "Cotton (m)"; a null field prints as "null" through String.format.
        helper.setText(R.id.tv_product_name, String.format("%s (%s)", item.getProductName(), item.getUnitName()));
        RecyclerView rvColor = helper.getView(R.id.rv_color);
        // Disabled so the nested color list sizes to its content and the outer list handles all
        // scrolling.
        rvColor.setNestedScrollingEnabled(false);
        ReworkReceiptProductColorDetailAdapter adapter = new ReworkReceiptProductColorDetailAdapter(R.layout.item_rework_receipt_product_color, item.getColorArray());
        adapter.bindToRecyclerView(rvColor);
    }
}
