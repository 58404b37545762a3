/*
 * Binds one sales statistics line into a caller-supplied layout. The creation time goes through
 * DateUtil, quantity and price through NumberUtils.formatDecimal, and names, total and remark are
 * set as they are.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderSaleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleStatisticalAdapter extends BaseQuickAdapter<OrderSaleListEntity.ItemListBean, BaseViewHolder> {
    public SaleStatisticalAdapter(int layoutResId, @Nullable List<OrderSaleListEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSaleListEntity.ItemListBean item) {
        // DateUtil.getInstance() is a shared helper. Only number and price are decimal-formatted.
        // The total goes to setText unformatted, so its text comes straight from the entity.
        helper.setText(R.id.tv_sales_time, DateUtil.getInstance().formatDate(item.getCreateTime()))
                .setText(R.id.tv_sale_product_name, item.getProductName())
                .setText(R.id.tv_customer_name, item.getCustomerName())
                .setText(R.id.tv_qty, NumberUtils.formatDecimal(item.getNumber()))
                .setText(R.id.tv_price, NumberUtils.formatDecimal(item.getPrice()))
                .setText(R.id.tv_drawe_person, item.getDrawerName())
                .setText(R.id.tv_responsible_person, item.getResponsibleName())
                .setText(R.id.tv_total_price, item.getTotal())
                .setText(R.id.tv_sales_remark, item.getRemark());
    }
}
