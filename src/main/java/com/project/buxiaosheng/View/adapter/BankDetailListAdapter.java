package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class BankDetailListAdapter extends BaseQuickAdapter<BankDetailLlistEntity.ItemListBean, BaseViewHolder> {

    public BankDetailListAdapter(int layoutResId, @Nullable List<BankDetailLlistEntity.ItemListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailLlistEntity.ItemListBean item) {
        TextView itemName = helper.getView(R.id.tv_name);
        ImageView logo = helper.getView(R.id.item_member_logo);
        TextView bankName = helper.getView(R.id.tv_bank_name);
        TextView dataTime = helper.getView(R.id.tv_time);
        TextView value = helper.getView(R.id.tv_price);
        LinearLayout linContent = helper.getView(R.id.lin_item_content);
        TextView reConfirmData = helper.getView(R.id.item_reconfirm);

        // The fee appears only when it parses above zero; for example, 2.5 shows after the fee
        // label. Zero or less clears the text, so a recycled row shows no stale fee.
        if (NumberUtils.toDouble(item.getFee()) > 0) {
            helper.setText(R.id.tv_fee, String.format("手续费:%s", item.getFee()));
        } else {
            helper.setText(R.id.tv_fee, "");
        }

        itemName.setText(item.getObjectName());
        bankName.setText(item.getBankName());
        dataTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        value.setText(item.getAmount());
        // Positive amounts get the fixed red color; zero and negative amounts get the hint color.
        if (NumberUtils.toDouble(item.getAmount()) > 0) {
            value.setTextColor(Color.parseColor("#f26552"));
        } else {
            value.setTextColor(ContextCompat.getColor(mContext, R.color.text_price_hint));
        }
        // Income type 0 gets the inbound arrow, and any other value gets the outbound one.
        if (item.getIncomeType() == 0) {
            logo.setImageResource(R.mipmap.icon_arrow_in_bank);
        } else {
            logo.setImageResource(R.mipmap.icon_arrow_out_bank);
        }
        // Payment type 1 shows the content row with the last-updated date. Every other type hides
        // it and leaves the date text untouched.
        if (item.getPaymentType() == 1) {
            linContent.setVisibility(View.VISIBLE);
            reConfirmData.setText(item.getLastUpdatedDate());
        } else {
            linContent.setVisibility(View.GONE);
        }

    }
}
