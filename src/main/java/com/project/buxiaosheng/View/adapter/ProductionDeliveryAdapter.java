/*
 * Lists the delivery entries of a production appointment, showing each entry's value and, when one
 * is present, its pin number in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionDeliveryAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean, BaseViewHolder> {
    public ProductionDeliveryAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean item) {
        helper.setText(R.id.text_delivery_name,item.getValue());
        // setGone(id, false) hides the view and true shows it. A null or empty pin number hides
        // text_sn_number, while pin "A12" shows "(A12)". The view is set on every bind because a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(item.getPinNumber())){
            helper.setGone(R.id.text_sn_number,false);
        }else {
            helper.setGone(R.id.text_sn_number,true);
            helper.setText(R.id.text_sn_number,"("+item.getPinNumber()+")");
        }
    }
}
