/*
 * Binds each value entry of a stock conversion detail to one row and writes only the entry's value
 * string into the row's value text view; the row layout comes from the resource id given to the
 * constructor.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockExchangeDetailChildAdapter extends BaseQuickAdapter<StockConvertDetailEntity.ListBean.ValListBean, BaseViewHolder> {

    public StockExchangeDetailChildAdapter(int layoutResId, @Nullable List<StockConvertDetailEntity.ListBean.ValListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockConvertDetailEntity.ListBean.ValListBean item) {
        helper.setText(R.id.tv_value, item.getValue());
    }
}
