/*
 * Lists product entities in item_production_schedule_option, each row showing the product name in
 * cp_option_name_tv. ProductionScheduleLinkAdapter uses this same layout and view for link names.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleProductAdapter extends BaseQuickAdapter<ProductionScheduleProductEntity, BaseViewHolder> {

    public ProductionScheduleProductAdapter(@Nullable List<ProductionScheduleProductEntity> data) {
        super(R.layout.item_production_schedule_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleProductEntity item) {
        helper.setText(R.id.cp_option_name_tv, item.getProductName());

    }
}
