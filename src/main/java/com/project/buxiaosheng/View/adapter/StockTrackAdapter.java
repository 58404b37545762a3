/*
 * Fills one row per tracked stock plan with the initiator, product, required quantity, warehoused
 * quantity, their difference and the creation date. A status badge is coloured by comparing the
 * warehoused quantity with the required quantity. The badge text and the processing and type
 * labels depend on two flags: whether planType is empty, and whether purchaseType is 0.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackHouseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockTrackAdapter extends BaseQuickAdapter<TrackHouseListEntity, BaseViewHolder> {

    public StockTrackAdapter(int layoutResId, @Nullable List<TrackHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackHouseListEntity item) {
        ImageView statusIcon = helper.getView(R.id.iv_item_stock_track_status_icon);
        TextView planStatusTv = helper.getView(R.id.tv_item_stock_track_num);
        // The plan-status count view is hidden on every bind, and this adapter never shows it.
        planStatusTv.setVisibility(View.GONE);
        TextView statusTv = helper.getView(R.id.tv_status);
        LinearLayout lockNumLayout = helper.getView(R.id.ll_item_stock_track_lock_num);

        String userName = item.getInitiatorName();

        // With a non-zero warehoused quantity the lock layout is shown. If that quantity is still
        // below the required number, for example 40 against 100, the warning icon appears and the
        // badge uses the red style; otherwise the badge uses the cyan style.
        if(NumberUtils.parseNumber(item.getHouseNum()) != 0){
            lockNumLayout.setVisibility(View.VISIBLE);
            if(NumberUtils.parseNumber(item.getHouseNum()) < NumberUtils.parseNumber(item.getNumber())){
                statusIcon.setVisibility(View.VISIBLE);
                statusTv.setBackgroundResource(R.drawable.bg_item_stock_track_noe);
                statusTv.setTextColor(Color.parseColor("#ff6565"));
            }else{
                statusIcon.setVisibility(View.GONE);
                statusTv.setBackgroundResource(R.drawable.bg_item_stock_track_one);
                statusTv.setTextColor(Color.parseColor("#25cce5"));
            }
        }else{
            // A zero warehoused quantity hides both the icon and the lock layout, and the badge
            // falls back to the cyan style.
            statusIcon.setVisibility(View.GONE);
            lockNumLayout.setVisibility(View.GONE);
            statusTv.setBackgroundResource(R.drawable.bg_item_stock_track_one);
            statusTv.setTextColor(Color.parseColor("#25cce5"));
        }

        // Initiator names longer than three characters are cut to their first three.
        if(userName.length() > 3){
            helper.setText(R.id.tv_name, userName.substring(0, 3));
        }else{
            helper.setText(R.id.tv_name, userName);
        }

        helper.setText(R.id.tv_product_name, String.format("品名：%s", item.getProductName()));
        helper.setText(R.id.tv_item_stock_track_desc_text, String.format("需求量：%s", NumberUtils.formatNumber(item.getNumber())));
        helper.setText(R.id.tv_item_stock_track_history_num_text, NumberUtils.formatNumber(item.getHouseNum()));
        // The current-number text shows NumberUtils.formatDifference of the warehoused and
        // required quantities, which is then passed through formatNumber.
        helper.setText(R.id.tv_item_stock_track_current_num_text, NumberUtils.formatNumber(NumberUtils.formatDifference(item.getHouseNum(), item.getNumber())));
        helper.setText(R.id.tv_item_stock_track_create_time_text, item.getCreatedDate());

        // There are four cases. An empty planType with purchaseType 0 shows purchasing and the
        // supplier, and an empty planType with any other purchaseType shows processing and the
        // processor. A non-empty planType with 0 shows process assignment and the processor, and
        // otherwise the row shows material assignment and the supplier.
        if(TextUtils.isEmpty(item.getPlanType())){
            if(item.getPurchaseType() == 0){
                statusTv.setText("采购中");
                helper.setText(R.id.tv_item_stock_track_processing_text, "供货商："+ item.getFactoryName());
                helper.setText(R.id.tv_item_stock_track_type, "采购");
            }else{
                statusTv.setText("加工中");
                helper.setText(R.id.tv_item_stock_track_processing_text, "加工商："+ item.getFactoryName());
                helper.setText(R.id.tv_item_stock_track_type, "加工");
            }
        }else{
            if(item.getPurchaseType() == 0){
                statusTv.setText("工序指派");
                helper.setText(R.id.tv_item_stock_track_processing_text, "加工商：" + item.getFactoryName());
                helper.setText(R.id.tv_item_stock_track_type, "加工");
            }else{
                statusTv.setText("物料指派");
                helper.setText(R.id.tv_item_stock_track_processing_text, "供货商："+ item.getFactoryName());
                helper.setText(R.id.tv_item_stock_track_type, "采购");
            }
        }
    }
}
