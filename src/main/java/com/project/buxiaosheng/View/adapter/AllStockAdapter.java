/*
 * Fills one stock row per HouseSearchEntity with product name, total, formatted total number, unit
 * and house name; there are no listeners or state.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AllStockAdapter extends BaseQuickAdapter<HouseSearchEntity, BaseViewHolder> {
    public AllStockAdapter(int layoutResId, @Nullable List<HouseSearchEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseSearchEntity item) {
        helper.setText(R.id.id_7f08054d, item.getProductName());
        // Converted with String.valueOf because passing an int to setText would be read as a
        // string resource id.
        helper.setText(R.id.id_7f0805fe, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_all_stock_number, NumberUtils.formatTotalNumber(item.getTotalNumber()));
        helper.setText(R.id.id_7f08061c, item.getUnitName());
        helper.setText(R.id.tv_all_stock_house,item.getHouseName());
    }
}
