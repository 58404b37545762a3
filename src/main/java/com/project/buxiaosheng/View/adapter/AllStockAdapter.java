package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * One read-only row per product and house, showing stock totals. It has no listeners.
 */
public class AllStockAdapter extends BaseQuickAdapter<HouseSearchEntity, BaseViewHolder> {
    public AllStockAdapter(int layoutResId, @Nullable List<HouseSearchEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseSearchEntity item) {
        helper.setText(2131232077, item.getProductName());
        // total is shown as a plain number, while totalNumber goes through
        // NumberUtils.formatTotalNumber.
        helper.setText(2131232254, String.valueOf(item.getTotal()));
        helper.setText(2131231776, NumberUtils.formatTotalNumber(item.getTotalNumber()));
        helper.setText(2131232284, item.getUnitName());
        helper.setText(2131232306,item.getHouseName());
    }
}
