/*
 * Shows one value entry in a rework receipt batch's value list: the value text, plus the pin
 * number when the entry has one. ReworkReceiptCodeAdapter uses it for each batch's nested list.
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

public class ReworkReceiptCodeValueAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean, BaseViewHolder> {

    public ReworkReceiptCodeValueAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean bean) {

        TextView pinNumber = holder.getView(R.id.pinText);
        TextView value = holder.getView(R.id.value);

        // A null or empty pin number hides its view. Any other pin number makes the view visible
        // again and fills it, since a recycled row may have been hidden before.
        if (TextUtils.isEmpty(bean.getPinNumber())) {
            pinNumber.setVisibility(View.GONE);
        } else {
            pinNumber.setVisibility(View.VISIBLE);
            pinNumber.setText(bean.getPinNumber());
        }
        value.setText(bean.getValue());
    }
}
