/*
 * Binds read-only stock summary rows from the fixed item_stock_detail layout: product name, the
 * total count as plain text, the total quantity formatted by NumberUtils, and its unit.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockDetailAdapter extends BaseQuickAdapter<HouseProductListEntity, BaseViewHolder> {

    public StockDetailAdapter(@Nullable List<HouseProductListEntity> data) {
        super(R.layout.item_stock_detail, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HouseProductListEntity item) {
        helper.setText(R.id.product_name, item.getProductName());
        // getTotal is shown through String.valueOf, while getTotalNumber goes through NumberUtils
        // formatting.
        helper.setText(R.id.amount_text, String.valueOf(item.getTotal()));
        helper.setText(R.id.procurement_num_edit, NumberUtils.formatNumber(item.getTotalNumber()));
        helper.setText(R.id.unit_text, item.getUnitName());
    }
}
