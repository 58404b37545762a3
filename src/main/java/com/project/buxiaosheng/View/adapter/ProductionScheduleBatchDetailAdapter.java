/*
 * Shows the house entries of one material in a production schedule detail, one row per batch, with
 * its batch number and a combined total and number line. ProductionScheduleMaterialDetailAdapter
 * creates one for each material row and binds it to that row's nested list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleBatchDetailAdapter extends BaseQuickAdapter<ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean, BaseViewHolder> {
    public ProductionScheduleBatchDetailAdapter(@Nullable List<ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean> data) {
        super(R.layout.item_production_schedule_batch_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean item) {
        helper.setText(R.id.cp_batch_no_tv, item.getBatchNumber());
        // For example, total 3 and number 120 render as 条数 3 / 数量 120, and %s prints a null value
        // as null.
        helper.setText(R.id.cp_number_tv, String.format("条数 %s / 数量 %s", item.getTotal(), item.getNumber()));


    }
}
