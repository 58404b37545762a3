/*
 * Shows one card per bank with its name and amount, styled by the bank name. One exact name gets
 * its own logo, background and text colors, and every other name gets the default style. The last
 * row passes 10 instead of 0 to Toasts.setMargin, so the end of the list gets different spacing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class BankDetailAdapter extends BaseQuickAdapter<BankDetailEntity.ItemListBean, BaseViewHolder> {

    public BankDetailAdapter(int layoutResId, @Nullable List<BankDetailEntity.ItemListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final BankDetailEntity.ItemListBean item) {
        // Only position size-1 gets 10. In a four-item list that is position 3, and positions 0 to
        // 2 get 0. Both branches set the margin, so a recycled view never keeps the last-row
        // spacing.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(mContext, helper.itemView, 0, 2);
        }
        TextView bankName = helper.getView(R.id.tv_product);
        TextView value = helper.getView(R.id.item_value);
        TextView state = helper.getView(R.id.tv_state);
        ImageView logo = helper.getView(R.id.item_logo);

        // getBankName must be non-null here because equals is called on it. Both branches set the
        // logo, the background and all three text colors, so a recycled card never keeps the other
        // style.
        if (item.getBankName().equals("民生银行(电子码单)")) {
            logo.setImageResource(R.mipmap.bank_min_sen_de);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_bank_de));
            bankName.setTextColor(ContextCompat.getColor(mContext, R.color.color_de));
            value.setTextColor(ContextCompat.getColor(mContext, R.color.color_de));
            state.setTextColor(ContextCompat.getColor(mContext, R.color.color_de));
        } else {
            logo.setImageResource(R.mipmap.bank_logo_normal);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_bank_normal));
            bankName.setTextColor(ContextCompat.getColor(mContext, R.color.text_price_hint));
            value.setTextColor(ContextCompat.getColor(mContext, R.color.text_price_hint));
            state.setTextColor(ContextCompat.getColor(mContext, R.color.text_price_value));
        }
        bankName.setText(item.getBankName());
        // The amount goes through NumberUtils.formatPrice and is shown after the yuan sign.
        value.setText(String.format("￥%s", NumberUtils.formatPrice(item.getAmount())));


    }
}
