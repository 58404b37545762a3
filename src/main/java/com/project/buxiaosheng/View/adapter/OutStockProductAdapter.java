/*
 * Shows each already-out product as a row with its name, entry count and formatted number, and
 * nests an OutStockProductChildAdapter list of its colors inside the row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OutStockProductAdapter extends BaseQuickAdapter<AlreadyProductInfoEntity,BaseViewHolder> {

    public OutStockProductAdapter(int layoutResId, @Nullable List<AlreadyProductInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyProductInfoEntity item) {
        helper.setText(R.id.product_name, item.getProductName());
        helper.setText(R.id.total, "(条数：" + item.getTotal() + ")");
        helper.setText(R.id.x_number, NumberUtils.formatNumber(item.getNumber()));
        // A fresh vertical child adapter is built on every bind, so the nested color list always
        // matches the current item.
        RecyclerView rv=helper.getView(R.id.rv_color_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        OutStockProductChildAdapter adapter=new OutStockProductChildAdapter(R.layout.item_rv_already_child_product_child,item.getColorList());
        adapter.bindToRecyclerView(rv);
    }
}
