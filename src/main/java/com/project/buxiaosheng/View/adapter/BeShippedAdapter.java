/*
 * Lists orders waiting to ship, each showing the drawer's name cut to three characters, the
 * customer, the product, the number and the time. Each row also has a button that opens
 * BillingActivity for that order. The activity is started from the owning BeShippedFragment with
 * request code 2, so the result goes to that fragment's onActivityResult.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.BillingActivity;
import com.project.buxiaosheng.View.fragment.BeShippedFragment;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class BeShippedAdapter extends BaseQuickAdapter<ShippedListEntity, BaseViewHolder> {
    /**
     * The button calls this, so it must be non-null before any tap.
     */
    private BeShippedFragment fragment;

    public BeShippedAdapter(int layoutResId, @Nullable List<ShippedListEntity> data, BeShippedFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippedListEntity item) {
        TextView itemName = helper.getView(R.id.tv_product);
        TextView cName = helper.getView(R.id.item_customer_name);
        TextView pName = helper.getView(R.id.item_product_name);
        TextView number = helper.getView(R.id.item_number);
        TextView createTime = helper.getView(R.id.tv_time);
        TextView button = helper.getView(R.id.item_btn);

        // Only the last row, at position size-1, passes 10 to Toasts.setMargin; all others pass 0.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(mContext, helper.itemView, 0, 2);
        }

        // Names longer than three characters are cut to the first three, so a five-character name
        // shows only its first three. An empty or null name clears the field.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String name = item.getDrawerName();
            if (name.length() > 3) {
                name = name.substring(0, 3);
                itemName.setText(name);
            } else {
                itemName.setText(name);
            }
        } else {
            itemName.setText("");
        }
        button.setText("开单出货");
        cName.setText(item.getCustomerName());
        pName.setText(item.getProductName());
        number.setText(item.getNumber());
        createTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        // The order's id and order number go in as the extras id and orderNo.
        button.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, BillingActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("orderNo", item.getOrderNo());
            fragment.startActivityForResult(intent, 2);

        });

    }


}
