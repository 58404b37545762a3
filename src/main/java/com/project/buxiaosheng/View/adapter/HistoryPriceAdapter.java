/*
 * Lists past sale prices. Each row shows the creation time as a compact date, the product and
 * customer names, and the quantity and price run through NumberUtils.format.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class HistoryPriceAdapter extends BaseQuickAdapter<HistoryPriceEntity.ItemListBean, BaseViewHolder> {
    public HistoryPriceAdapter(int layoutResId, @Nullable List<HistoryPriceEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPriceEntity.ItemListBean item) {
        // The raw create time is formatted by DateUtil's shared instance before it is shown.
        helper.setText(R.id.time, DateUtil.getInstance().formatCompactDate(item.getCreateTime()));
        helper.setText(R.id.product_name, item.getProductName());
        helper.setText(R.id.customer_name, item.getCustomerName());
        // Quantity and price use the same formatter, so both appear in the same number style.
        helper.setText(R.id.total_num, NumberUtils.format(item.getNumber()));
        helper.setText(R.id.sale_price, NumberUtils.format(item.getPrice()));
    }
}
