/*
 * Binds factory statistics rows, showing a compact creation time, the product and factory names,
 * and the number, unit price and amount. The last three are passed to setText exactly as the item
 * returns them, with no extra formatting.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryStatisticsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class FactoryStatisticalAdapter extends BaseQuickAdapter<FactoryStatisticsEntity.ItemListBean, BaseViewHolder> {
    public FactoryStatisticalAdapter(int layoutResId, @Nullable List<FactoryStatisticsEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryStatisticsEntity.ItemListBean item) {
        helper.setText(R.id.time_tv, DateUtil.getInstance().formatCompactTimestamp(item.getCreateTime()))
                .setText(R.id.product_tv, item.getProductName())
                .setText(R.id.factory_name_tv, item.getFactoryName())
                .setText(R.id.total_number_tv, item.getNumber())
                .setText(R.id.unit_price_tv, item.getPrice())
                .setText(R.id.amount_tv, item.getAmount());
    }
}
