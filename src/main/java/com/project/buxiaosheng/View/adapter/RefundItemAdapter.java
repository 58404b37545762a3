/*
 * Binds one refund item per row, showing its value through NumberUtils.formatDecimal with 1 as the
 * first argument, plus an optional pin number in brackets.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class RefundItemAdapter extends BaseQuickAdapter<RefundProductList.ItemListBean, BaseViewHolder> {

    public RefundItemAdapter(int layoutResId, @Nullable List<RefundProductList.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundProductList.ItemListBean item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        tvValue.setText(NumberUtils.formatDecimal(1, item.getValue()));
        // setGone here shows the pin view when passed true and hides it when passed false. A null
        // or empty pin hides it, and a pin of "12" displays as "(12)".
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.tv_pin_Number, false);
        } else {
            helper.setGone(R.id.tv_pin_Number, true);
            helper.setText(R.id.tv_pin_Number, "(" + item.getPinNumber() + ")");
        }


    }
}
