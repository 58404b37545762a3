/*
 * Renders a tracked plan's products, with each row showing the product name above a nested list of
 * that product's colors. Every bind creates a new ProductionScheduleListColorDetailAdapter over
 * the product's color list and binds it to the row's child RecyclerView, which replaces whatever a
 * recycled row showed before.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleListDetailAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {
    public ProductionScheduleListDetailAdapter(@Nullable List<TrackPlanEntity.ProJsonBean> data) {
        super(R.layout.item_production_schedule_list_object, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ProJsonBean item) {
        helper.setText(R.id.cp_product_name_tv, item.getProductName());

        RecyclerView recyclerView = helper.getView(R.id.cp_child_rv);
        // With nested scrolling turned off, the inner list does not scroll on its own inside the
        // outer one.
        recyclerView.setNestedScrollingEnabled(false);
        ProductionScheduleListColorDetailAdapter adapter = new ProductionScheduleListColorDetailAdapter(item.getColorJson());
        adapter.bindToRecyclerView(recyclerView);

    }
}
