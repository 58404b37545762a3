/*
 * Binds read-only stock-conversion detail rows. Each row shows the product, color and remark, a
 * storage-type label, a line with a count and summed quantity, and a nested
 * StockExchangeDetailChildAdapter over the row's values.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockExchangeDetailAdapter extends BaseQuickAdapter<StockConvertDetailEntity.ListBean, BaseViewHolder> {
    public StockExchangeDetailAdapter(int layoutResId, @Nullable List<StockConvertDetailEntity.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StockConvertDetailEntity.ListBean item) {
        String num = "0";
        // Adds each value as a string through NumberUtils.add, starting at "0", so an empty list
        // gives "0".
        for (int i = 0; i < item.getValList().size(); i++) {
            num = NumberUtils.add(num, item.getValList().get(i).getValue());
        }
        // For type 0 the count is the first value's total, which requires at least one value. Any
        // other type counts the values instead; for example, four values give 4.
        if (item.getStorageType() == 0) {
            helper.setText(R.id.type_text, "总码");
            helper.setText(R.id.number_amount, "(条数 " + item.getValList().get(0).getTotal() + " 数量 " + num + ")");
        } else {
            helper.setText(R.id.type_text, "细码");
            helper.setText(R.id.number_amount, "(条数 " + item.getValList().size() + " 数量 " + num + ")");
        }
        helper.setText(R.id.product_name, item.getProductName());
        helper.setText(R.id.color_text, item.getProductColorName());
        helper.setText(R.id.remarks_text, item.getRemark());
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        // With nested scrolling off, the inner list scrolls with the outer one.
        mRecyclerView.setNestedScrollingEnabled(false);
        StockExchangeDetailChildAdapter adapter = new StockExchangeDetailChildAdapter(R.layout.item_stock_detail_code, item.getValList());
        adapter.bindToRecyclerView(mRecyclerView);
    }
}
