/*
 * Lists production schedule batch entities in the fixed item_production_schedule_batch layout,
 * with each row showing only the batch number in cp_batch_no_tv. Because the constructor fixes the
 * layout, callers pass only the data list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleBatchAdapter extends BaseQuickAdapter<ProductionScheduleBatchEntity, BaseViewHolder> {


    public ProductionScheduleBatchAdapter(@Nullable List<ProductionScheduleBatchEntity> data) {
        super(R.layout.item_production_schedule_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleBatchEntity item) {
        helper.setText(R.id.cp_batch_no_tv, item.getBatchNumber());
    }
}
