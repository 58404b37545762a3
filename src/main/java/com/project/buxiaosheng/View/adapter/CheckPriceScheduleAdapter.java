/*
 * Binds one pricing plan per row, showing its plan number, product name and colour name in a
 * layout chosen by the caller.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CheckPriceScheduleAdapter extends BaseQuickAdapter<PricingPlanEntity, BaseViewHolder> {
    public CheckPriceScheduleAdapter(int layoutResId, @Nullable List<PricingPlanEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanEntity item) {
        helper.setText(R.id.info, item.getPlanNo());
        helper.setText(R.id.product_tv, item.getProductName());
        helper.setText(R.id.tv_plan_color_name, item.getColorName());
    }
}
