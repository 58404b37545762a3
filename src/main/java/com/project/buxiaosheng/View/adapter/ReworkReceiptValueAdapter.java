/*
 * Lists AddCodeBean entries for a rework receipt, showing each number and, when set, its pin
 * number in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptValueAdapter extends BaseQuickAdapter<AddCodeBean,BaseViewHolder> {


    public ReworkReceiptValueAdapter(int layoutResId, @Nullable List<AddCodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCodeBean item) {
        helper.setText(R.id.tv_value, item.getNumber());
        // BaseViewHolder.setGone treats its flag as "visible": false hides the pin label and true
        // shows it. For example, a pin number of 3 shows as "(3)".
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.tv_pin_number, false);
        } else {
            helper.setGone(R.id.tv_pin_number, true);
            helper.setText(R.id.tv_pin_number, "(" + item.getPinNumber() + ")");
        }
    }
}
