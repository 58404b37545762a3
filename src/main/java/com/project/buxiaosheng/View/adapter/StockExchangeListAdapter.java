/*
 * Fills one row per stock conversion record with the operator name, product name, source and
 * destination warehouse names, and the creation time, all read from the record in convert.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class StockExchangeListAdapter extends BaseQuickAdapter<StockConvertListEntity, BaseViewHolder> {

    public StockExchangeListAdapter(int layoutResId, @Nullable List<StockConvertListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockConvertListEntity item) {
        String userName = item.getOperator();
        // Operator names longer than three characters are cut to their first three, so a
        // five-character name shows only characters 0 to 2; shorter names are shown whole.
        if(userName.length() > 3){
            helper.setText(R.id.tv_name, userName.substring(0, 3));
        }else{
            helper.setText(R.id.tv_name, userName);
        }
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_item_stock_exchange_list_from_branch_office_text, item.getOutHouseName());
        helper.setText(R.id.tv_item_stock_exchange_list_to_branch_office_text, item.getIntoHouseName());
        // The creation time is passed through the shared DateUtil instance's formatDate before it
        // is displayed.
        helper.setText(R.id.tv_item_stock_exchange_list_create_time_text, DateUtil.getInstance().formatDate(item.getCreateTime()));
    }
}
