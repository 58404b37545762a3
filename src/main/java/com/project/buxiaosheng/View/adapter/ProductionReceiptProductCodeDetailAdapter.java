/*
 * Binds one received value entry of a product: its value, plus its pin number in parentheses when
 * present. A pin that is null or empty hides the pin view, so recycled rows lose any earlier pin.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * des:产品资料code number detail
 *
 * */
public class ProductionReceiptProductCodeDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.ValueJsonBean,BaseViewHolder> {

    public ProductionReceiptProductCodeDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectDetailEntity.ProcedureCollectItemListBean.ValueJsonBean item) {
        viewHolder.setText(R.id.tv_number,item.getValue());
        if (TextUtils.isEmpty(item.getPinNumber())){
            viewHolder.setGone(R.id.tv_pin,false);
        }else {
            viewHolder.setGone(R.id.tv_pin,true);
            // A pin number of "7" is shown as "(7)" next to the value.
            viewHolder.setText(R.id.tv_pin,"("+item.getPinNumber()+")");
        }


    }
}
