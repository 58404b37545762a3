/*
 * Lists shipped orders for choosing a related order number. Each row shows a shortened drawer
 * name, the customer, the product, the quantity, a compact creation time and the order number.
 * Tapping the row's type label passes that order's id, number, customer id and customer name to
 * the listener set through setListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

/**
 * 描述：选择关联单号的列表
 */

public class CorrelationOrderNumAdapter extends BaseQuickAdapter<ShippedListEntity, BaseViewHolder> {

    /**
     * Stays null until setListener is called; taps are ignored until then.
     */
    private OnOrderClickListener listener;

    public CorrelationOrderNumAdapter(int layoutResId, @Nullable List<ShippedListEntity> data) {
        super(layoutResId, data);
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippedListEntity item) {
        TextView drawer = helper.getView(R.id.tv_drawer);
        String drawerName = item.getDrawerName();
        // The drawer name must be non-null here. Names longer than three characters are cut to
        // their first three.
        if (drawerName.length() > 3) {
            drawer.setText(drawerName.substring(0, 3));
        } else {
            drawer.setText(drawerName);
        }
        // The order number view is made visible on every bind, so rows always show it.
        helper.getView(R.id.tv_order_num).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_type_name, "关联本单")
                .setText(R.id.tv_order_customer, item.getCustomerName())
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_quantity, item.getNumber())
                .setText(R.id.tv_date, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()))
                .setText(R.id.tv_order_num, item.getOrderNo());
        TextView type = helper.getView(R.id.tv_type_name);
        // Only the type label responds to taps, and the lambda uses the item from this bind.
        type.setOnClickListener(view -> {
            if (null != listener) {
                listener.onOrderClick(item.getId(), item.getOrderNo(), item.getCustomerId(), item.getCustomerName());
            }
        });
    }

    public interface OnOrderClickListener{
        void onOrderClick(long orderId, String orderNo, long customerId, String customerName);
    }
}
