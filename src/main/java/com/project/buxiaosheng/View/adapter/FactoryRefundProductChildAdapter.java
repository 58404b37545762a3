/*
 * Binds one colour line of a refund product, showing the colour name, the unit, the total and a
 * formatted price. Under these it builds a five-column grid of values with FactoryRefundValAdapter
 * from that colour's value list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryRefundProductChildAdapter extends BaseQuickAdapter<FactoryRefundProductDetailEntity.ColorListBean, BaseViewHolder> {
    public FactoryRefundProductChildAdapter(int layoutResId, @Nullable List<FactoryRefundProductDetailEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryRefundProductDetailEntity.ColorListBean item) {
        helper.setText(R.id.color_tv, item.getProductColorName());
        helper.setText(R.id.unit_tv, item.getUnitName());
        helper.setText(R.id.total_tv, String.valueOf(item.getTotal()));
        helper.setText(R.id.price_tv, NumberUtils.formatNumber(item.getPrice()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // With five columns the values wrap after every fifth, so twelve values fill three rows of
        // 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // A fresh value adapter is bound on each bind, so a recycled row shows only this colour's
        // values.
        FactoryRefundValAdapter valAdapter = new FactoryRefundValAdapter(R.layout.fra_brand_item, mData.get(helper.getLayoutPosition()).getValList());
        valAdapter.bindToRecyclerView(recyclerView);
    }
}
