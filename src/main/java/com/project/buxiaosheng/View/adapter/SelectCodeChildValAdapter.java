/*
 * Binds one stock value cell per entry, showing the value and, only when one is present, the pin
 * number, styled by the entry's selection flag. A tap never changes the entry itself. Instead it
 * posts an Intent carrying the entry id and the inverted selection under UPDATE_SEL_STOCK_VAL, so
 * the subscriber has to update isSelect and refresh the list before the new style shows.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectCodeChildValAdapter extends BaseQuickAdapter<StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean, BaseViewHolder> {
    public SelectCodeChildValAdapter(int layoutResId, @Nullable List<StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean> data,
                                     int oddType, int evenType) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean item) {
        TextView pin = holder.getView(R.id.tv_pin);
        TextView value = holder.getView(R.id.tv_value);
        View body = holder.getView(R.id.ll_body);
        pin.setText(item.getPinNumber());
        pin.setVisibility(TextUtils.isEmpty(item.getPinNumber()) ? View.GONE : View.VISIBLE);
        // Both branches set every color and background, so a recycled view keeps no styling from
        // its previous entry.
        if (item.isSelect()) {
            value.setBackgroundResource(R.drawable.corners_status_ed_bg);
            value.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            pin.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            pin.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_red00));

        } else {
            value.setBackgroundResource(R.drawable.corners_status_bg);
            value.setTextColor(ContextCompat.getColor(mContext, R.color.bg_black1));
            pin.setTextColor(ContextCompat.getColor(mContext, R.color.bg_black1));
            pin.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_gray1));

        }
        body.setOnClickListener((v) -> {
            // The Intent only carries extras through the EventBus; this code never starts it.
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("isChecked", !item.isSelect());
            EventBus.getDefault().post(intent, "UPDATE_SEL_STOCK_VAL");
        });
        value.setText(item.getValue());

    }
}
