/*
 * Shows one material info line in the nested list that ScheduleMaterialsAdapter fills with the
 * infos of all of an item's details. Each view takes a getter's value unchanged, so the bean alone
 * decides how amounts and prices read. The adapter keeps no state and handles no clicks.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ScheduleMaterialsChildAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean, BaseViewHolder> {


    public ScheduleMaterialsChildAdapter(int resId, @Nullable List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean item) {
        // The product name goes into the view with id tv_user.
        helper.setText(R.id.tv_user, item.getProductName())
                .setText(R.id.tv_product_color, item.getProductColorName())
                .setText(R.id.tv_plan_number, item.getPlanned())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_cost, item.getCost());
    }
}
