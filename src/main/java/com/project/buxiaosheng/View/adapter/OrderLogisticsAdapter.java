/*
 * Renders logistics entries as a vertical timeline whose connector line is hidden on the last row.
 * Each bind looks up every view, resets the status mark and text colors, then lets the entry type
 * choose and fill a layout; types other than 1 and 2 change neither layout. Type 1 covers custom
 * events, arrival plans and production plans, told apart by title and isProduction. Type 2 shows a
 * warehouse record whose counterpart label depends on role.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * Timeline of logistics entries. Type 1 fills lay_step1 and type 2 fills lay_step2. Each branch
 * hides the other layout.
 */
public class OrderLogisticsAdapter extends BaseQuickAdapter<LogisticsEntity, BaseViewHolder> {
    /**
     * Set at construction: 0 picks one counterpart label for tv_order_type and any other value
     * picks the other. It is public and read on every bind, so a change affects rows bound
     * afterwards.
     */
    public int role;

    public OrderLogisticsAdapter(int layoutResId, @Nullable List<LogisticsEntity> data, int role) {
        super(layoutResId, data);
        this.role = role;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsEntity item) {

        View line = helper.getView(R.id.line);
        View layout1 = helper.getView(R.id.lay_step1);
        TextView content = helper.getView(R.id.tv_type_select_step1);
        TextView plan_time = helper.getView(R.id.tv_plan_time);
        TextView complete_time = helper.getView(R.id.tv_real_complete_time);
        TextView remark = helper.getView(R.id.tv_remark);
        TextView item_time = helper.getView(R.id.tv_time);
        View layout2 = helper.getView(R.id.lay_step2);
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        TextView tv_factory = helper.getView(R.id.tv_factory);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tv_order_num = helper.getView(R.id.tv_num);
        TextView tv_total_num = helper.getView(R.id.tv_total_num);
        TextView tv_price = helper.getView(R.id.tv_amount);
        TextView tv_in_remark = helper.getView(R.id.tv_in_remark);
        TextView tv_order_time = helper.getView(R.id.tv_order_time);
        ImageView iv_status = helper.getView(R.id.iv_status);
        // Only a finished custom event sets the status mark and the blue text, so a recycled row
        // starts from the plain look.
        iv_status.setImageDrawable(null);
        content.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
        item_time.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));

        if (item.getType() == 1) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            // complete_time is hidden first and only the production branch shows it again, so only
            // production plans show an end date.
            complete_time.setVisibility(View.GONE);
            // A non-empty title marks a custom event. It shows its time like the other entries, its
            // plan time and remark are hidden, and a finished event is tinted #3d9bfa.
            if (!TextUtils.isEmpty(item.getTitle())) {//自定义事件
                content.setText(item.getTitle());
                // A createTime of 0 counts as missing and the createdDate string is the fallback;
                // with neither, item_time keeps its previous text.
                if (item.getCreateTime() != 0) {
                    item_time.setText(String.format("%s", DateUtil.getInstance().formatCompactDateTime(item.getCreateTime())));
                }else if(!TextUtils.isEmpty(item.getCreatedDate())){
                    item_time.setText(String.format("%s", item.getCreatedDate()));
                }
                plan_time.setVisibility(View.GONE);
                remark.setVisibility(View.GONE);
                if (item.isFinish()) {//任务完成
                    iv_status.setImageResource(R.drawable.shape_order_item_finished);
                    content.setTextColor(Color.parseColor("#3d9bfa"));
                    item_time.setTextColor(Color.parseColor("#3d9bfa"));
                }
            } else {
                // Plan time and remark are shown again because a custom event bound earlier to
                // this view hid them.
                plan_time.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                // Non-production entries show the arrival number and arrivalTime; production
                // entries keep the number but replace the date with planned start and end dates.
                if (!item.isProduction()) {
                    // getNumber goes through %s unformatted, unlike the type 2 quantities that use
                    // NumberUtils.
                    content.setText(String.format("预计到货数量：%s", item.getNumber()));
                    plan_time.setText(String.format("预计到货日期：%s", DateUtil.getInstance().formatCompactDateTime(item.getArrivalTime())));
                    remark.setText(item.getRemark());
                    if (item.getCreateTime() != 0) {
                        item_time.setText(String.format("%s", DateUtil.getInstance().formatCompactDateTime(item.getCreateTime())));
                    }else if(!TextUtils.isEmpty(item.getCreatedDate())){
                        item_time.setText(String.format("%s", item.getCreatedDate()));
                    }
                } else {
                    content.setText(String.format("预计到货数量：%s", item.getNumber()));
                    // planStartTime and planEndTime must have at least 10 characters, or substring
                    // throws. Only their first 10 characters are shown.
                    plan_time.setText(String.format("计划开工日期：%s", item.getPlanStartTime().substring(0, 10)));
                    complete_time.setVisibility(View.VISIBLE);
                    complete_time.setText(String.format("计划完工日期：%s", item.getPlanEndTime().substring(0, 10)));
                    remark.setText(item.getRemark());
                    if (item.getCreateTime() != 0) {
                        item_time.setText(String.format("%s", DateUtil.getInstance().formatCompactDateTime(item.getCreateTime())));
                    }else if(!TextUtils.isEmpty(item.getCreatedDate())){
                        item_time.setText(String.format("%s", item.getCreatedDate()));
                    }
                }
            }
        } else if (item.getType() == 2) {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            if (role == 0) {
                tv_order_type.setText("供货商：");
            } else {
                tv_order_type.setText("加工商：");
            }
            tv_factory.setText(item.getFactoryName());
            tv_goods_name.setText(item.getHouseName());
            tv_order_num.setText(NumberUtils.formatNumber(item.getHouseNumber()));
            // houseTotal is shown with String.valueOf, not NumberUtils, so it keeps the value's
            // own text form.
            tv_total_num.setText(String.valueOf(item.getHouseTotal()));
            tv_price.setText(NumberUtils.formatNumber(item.getReceivableAmount()));
            tv_in_remark.setText(item.getRemark());
            // Type 2 prefers the createdDate string and falls back to createTime, the reverse of
            // the type 1 order; with neither, tv_order_time keeps its old text.
            if(!TextUtils.isEmpty(item.getCreatedDate())){
                tv_order_time.setText(String.format("%s", item.getCreatedDate()));
            }else if (item.getCreateTime() != 0) {
                tv_order_time.setText(String.format("%s", DateUtil.getInstance().formatCompactDateTime(item.getCreateTime())));
            }



        }
        // Only the last entry of mData hides the connector, for example the third row of three;
        // every other row shows it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
