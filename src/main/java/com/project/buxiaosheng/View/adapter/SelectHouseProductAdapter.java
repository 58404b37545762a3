/*
 * Binds each HouseProductListEntity to a row of the caller-supplied layout, showing product name
 * and unit name, with total and number turned to text through String.valueOf so they appear
 * unformatted; it holds no state beyond the list BaseQuickAdapter keeps.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SelectHouseProductAdapter extends BaseQuickAdapter<HouseProductListEntity,BaseViewHolder> {

    public SelectHouseProductAdapter(int layoutResId, @Nullable List<HouseProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductListEntity item) {
        helper.setText(R.id.tv_product_name,item.getProductName());
        helper.setText(R.id.tv_stock_total,String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_stock_number,String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_product_unit,item.getUnitName());
    }
}
