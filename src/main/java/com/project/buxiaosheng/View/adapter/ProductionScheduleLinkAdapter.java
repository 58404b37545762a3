/*
 * Lists link entities in item_production_schedule_option, one row per entity with its link name in
 * cp_option_name_tv. ProductionScheduleProductAdapter uses the same layout and view id for product
 * names.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleLinkEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleLinkAdapter extends BaseQuickAdapter<ProductionScheduleLinkEntity, BaseViewHolder> {

    public ProductionScheduleLinkAdapter(@Nullable List<ProductionScheduleLinkEntity> data) {
        super(R.layout.item_production_schedule_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleLinkEntity item) {
        helper.setText(R.id.cp_option_name_tv, item.getLinkName());

    }
}
