/*
 * Shows one value entry of a batch: its weight text and, when a pin number is present, that number
 * in parentheses. Example: pin "12" shows "(12)". A null or empty pin hides the field with
 * INVISIBLE, which still keeps its space in the row layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;

import java.util.List;

public class ReworkCodeDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean, BaseViewHolder> {
    public ReworkCodeDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean entity) {
        holder.setText(R.id.tv_weight, entity.getValue());
        final TextView pinNumberTv = holder.getView(R.id.tv_pin_nu);
        // TextUtils.isEmpty treats null and "" the same, so either hides the pin field.
        if (!TextUtils.isEmpty(entity.getPinNumber())) {
            pinNumberTv.setVisibility(View.VISIBLE);
            pinNumberTv.setText(String.format("(%s)",entity.getPinNumber()));
        } else {
            pinNumberTv.setVisibility(View.INVISIBLE);
        }
    }
}
