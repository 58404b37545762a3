/*
 * Binds production plan summaries: a title and circle marker chosen by plan type, the factory
 * name, a completion label, plan number, product, a totals line, the planned time range and the
 * creation date.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionPlanAdapter extends BaseQuickAdapter<ProductionPlanListEntity, BaseViewHolder> {

    public ProductionPlanAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanListEntity item) {
        ImageView ivPlanState = helper.getView(R.id.iv_plan_state);
        TextView tvState = helper.getView(R.id.tv_production_plan_state);
        // Type 0 selects the order-production title and marker; every other value selects the
        // stock-production pair.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_title, "订单生产");
            ivPlanState.setBackgroundResource(R.mipmap.shape_blue_circle);
        } else {
            helper.setText(R.id.tv_title, "备货生产");
            ivPlanState.setBackgroundResource(R.mipmap.shape_blue_beihuo_circle);
        }
        helper.setText(R.id.tv_factory_name, item.getMakingName());
        // Only 0 and 1 are handled, each with its own label and color; other values leave the
        // label's text and color unchanged.
        switch (item.getProductionType()) {
            case 0:
                tvState.setText("未完成");
                tvState.setTextColor(android.graphics.Color.parseColor("#DB0318"));
                break;
            case 1:
                tvState.setText("已完成");
                tvState.setTextColor(android.graphics.Color.parseColor("#55DA04"));
                break;
        }
        helper.setText(R.id.tv_plan_no, item.getPlanNo());
        helper.setText(R.id.tv_production_name, item.getProductName());
        // Shows tab-separated counts of varieties and colors, with the quantity formatted by
        // NumberUtils.format(1, …).
        String colorAndNum = "品种：" + item.getProductCount() + "\t" +
                "颜色：" + item.getColorCount() + "\t" +
                "数量：" + NumberUtils.format(1, item.getNumber());
        helper.setText(R.id.tv_total, colorAndNum);
        // Joins the start and end times as given, with no date formatting.
        helper.setText(R.id.tv_production_time, String.format("%s 至 %s", item.getPlanStartTime(), item.getPlanEndTime()));
        helper.setText(R.id.tv_create_time, item.getCreatedDate());
    }
}
