/*
 * Compares a delivered value with a stock value for each numbered entry. Both values are shown
 * through NumberUtils.format(1, ...) and formatDecimal, each beside the pin number, and the
 * difference number is styled by its sign.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ValDetailsChildValAdapter extends BaseQuickAdapter<DirectStorageProductEntity.NumberJsonEntity,BaseViewHolder>{

    public ValDetailsChildValAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity.NumberJsonEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectStorageProductEntity.NumberJsonEntity item) {
        TextView differNum = helper.getView(R.id.tv_status);
        helper.setText(R.id.tv_item_val_detail_item_sign_number_text, NumberUtils.formatDecimal(NumberUtils.format(1,item.getDeliveryValue())));
        helper.setText(R.id.tv_item_val_detail_item_pin_number_text, item.getPinNumber());
        helper.setText(R.id.tv_item_val_detail_item_inventory_number_text, NumberUtils.formatDecimal(NumberUtils.format(1, item.getValue())));
        helper.setText(R.id.tv_item_val_detail_item_inventory_pin_number_text, item.getPinNumber());
        // Concatenating with an empty string turns the numeric difference into text.
        differNum.setText(""+item.getDifferNum());
        // Zero gets light grey with center_icon_difference, a positive difference gets red with
        // center_icon_difficient, and a negative one gets blue with center_icon_more. Each branch
        // sets both the colour and the end drawable, so a recycled row is fully restyled.
        if(item.getDifferNum() == 0){
            differNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_light_grey));
            Drawable difNumDrawable = mContext.getResources().getDrawable(R.mipmap.center_icon_difference);
            // Relative bounds put the drawable on the end side, which is the right side in
            // left-to-right layouts.
            differNum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, difNumDrawable, null);
        }else if(item.getDifferNum()>0){
            differNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_red));
            Drawable difNumDrawable = mContext.getResources().getDrawable(R.mipmap.center_icon_difficient);
            differNum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, difNumDrawable, null);
        }else if(item.getDifferNum()<0){
            differNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_blue));
            Drawable difNumDrawable = mContext.getResources().getDrawable(R.mipmap.center_icon_more);
            differNum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, difNumDrawable, null);
        }
    }
}
