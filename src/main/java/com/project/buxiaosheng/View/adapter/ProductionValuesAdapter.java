/*
 * Lists the value entries of a production appointment, with each row showing its value and, when a
 * pin number is present, that pin number in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionValuesAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean, BaseViewHolder> {

    public ProductionValuesAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean item) {
        helper.setText(R.id.cp_value_tv, item.getValue());
        // In setGone, false hides the view and true shows it. For example, pin number 12 shows as
        // (12), while a null or empty pin number hides the view.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.cp_value_pin_number_tv, false);
        } else {
            helper.setGone(R.id.cp_value_pin_number_tv, true);
            helper.setText(R.id.cp_value_pin_number_tv, "(" + item.getPinNumber() + ")");
        }
    }

}
