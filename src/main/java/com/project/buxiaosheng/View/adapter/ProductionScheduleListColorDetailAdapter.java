/*
 * Renders the colors of one tracked product, one row per color with its name, planned amount and
 * remark. ProductionScheduleListDetailAdapter creates it for each product row from that product's
 * color list and binds it to the nested list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleListColorDetailAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {
    public ProductionScheduleListColorDetailAdapter(@Nullable List<TrackPlanEntity.ColorJsonBean> data) {
        super(R.layout.item_production_schedule_list_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ColorJsonBean item) {
        helper.setText(R.id.cp_color_name_tv, item.getProductColorName());
        helper.setText(R.id.cp_plan_count_tv, item.getPlanned());
        helper.setText(R.id.cp_mark_tv, item.getColorRemark());
    }
}
