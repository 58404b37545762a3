/*
 * Shows one value cell inside the five-column grid of OutStockProductChildAdapter, adding the pin
 * number in parentheses when there is one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class OutStockXimaAdapter extends BaseQuickAdapter<AlreadyProductInfoEntity.ColorListBean.ValListBean,BaseViewHolder> {

    public OutStockXimaAdapter(int layoutResId, @Nullable List<AlreadyProductInfoEntity.ColorListBean.ValListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyProductInfoEntity.ColorListBean.ValListBean item) {
        helper.setText(R.id.xima_val,item.getValue());
        // The BaseViewHolder setGone call sets the view GONE when given false, so an empty or null
        // pin number hides the count view and a present one shows it as "(n)".
        if (TextUtils.isEmpty(item.getPinNumber())){
            helper.setGone(R.id.pins_count,false);
        }else {
            helper.setGone(R.id.pins_count,true);
            helper.setText(R.id.pins_count,"("+item.getPinNumber()+")");
        }
    }
}
