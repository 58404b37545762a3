/*
 * Lists production schedule color entities in the item_production_schedule_color layout, with each
 * row showing the product color name in cp_option_name_tv. The constructor fixes the layout, so
 * callers pass only the list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleColorAdapter extends BaseQuickAdapter<ProductionScheduleColorEntity, BaseViewHolder> {

    public ProductionScheduleColorAdapter(@Nullable List<ProductionScheduleColorEntity> data) {
        super(R.layout.item_production_schedule_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleColorEntity item) {
        helper.setText(R.id.cp_option_name_tv, item.getProductColorName());

    }
}
