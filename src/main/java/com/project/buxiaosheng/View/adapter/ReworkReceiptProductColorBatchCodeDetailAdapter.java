/*
 * Binds the innermost level of the rework receipt detail tree: each entry shows its number in
 * tv_value and, when one is set, its pin number. ReworkReceiptProductColorBatchDetailAdapter
 * creates one of these for each batch row it binds and hands it that batch's value list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductColorBatchCodeDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX, BaseViewHolder> {
    public ReworkReceiptProductColorBatchCodeDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX item) {
        TextView tvPinNumber = helper.getView(R.id.tv_pin_number);
        // Visibility is set in both branches because views are recycled. Without the reset, an
        // entry whose pin number is empty or null would keep the label shown with the previous
        // entry's text.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            tvPinNumber.setVisibility(View.GONE);
        } else {
            tvPinNumber.setVisibility(View.VISIBLE);
            tvPinNumber.setText(item.getPinNumber());
        }
        helper.setText(R.id.tv_value, item.getNumber());
    }
}
