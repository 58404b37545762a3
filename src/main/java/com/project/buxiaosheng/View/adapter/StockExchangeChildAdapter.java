/*
 * Binds the rows of the nested stock-item list shown inside a type 1 conversion row; each row
 * displays that item's number string in code_text.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockExchangeChildAdapter extends BaseQuickAdapter<AddStockConvertEntity.StockItemsBean, BaseViewHolder> {
    public StockExchangeChildAdapter(int layoutResId, @Nullable List<AddStockConvertEntity.StockItemsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddStockConvertEntity.StockItemsBean item) {
        helper.setText(R.id.code_text, item.getNumber());
    }
}
