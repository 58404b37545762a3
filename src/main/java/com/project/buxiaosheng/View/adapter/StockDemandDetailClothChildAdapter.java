/*
 * Binds a list of strings to rows whose colour, child price, date and child number views are all
 * set to empty text; the string item itself is not displayed.
 */
package com.project.buxiaosheng.View.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

public class StockDemandDetailClothChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected StockDemandDetailClothChildAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_color, "");
        holder.setText(R.id.tv_child_price, "");
        holder.setText(R.id.tv_date, "");
        holder.setText(R.id.tv_child_number, "");
    }
}
