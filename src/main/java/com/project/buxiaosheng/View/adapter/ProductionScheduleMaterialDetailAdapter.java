/*
 * Renders the materials of a production schedule detail, with each row showing the product and
 * color name, an arrival status badge, the quantity and a nested list of batches. The nested list
 * gets a new ProductionScheduleBatchDetailAdapter over the material's house entries on every bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleMaterialDetailAdapter extends BaseQuickAdapter<ProductionScheduleDetailEntity.MaterielListBean, BaseViewHolder> {
    public ProductionScheduleMaterialDetailAdapter(@Nullable List<ProductionScheduleDetailEntity.MaterielListBean> data) {
        super(R.layout.item_production_schedule_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionScheduleDetailEntity.MaterielListBean item) {
        // For example, product A in color red appears as A/red.
        helper.setText(R.id.cp_material_name_tv, String.format("%s/%s", item.getProductName(), item.getProductColorName()));
        TextView tv = helper.getView(R.id.cp_status_tv);
        // Material type 0 shows 未到工厂 (not at the factory yet) in grey, 1 shows 部分到厂 (partly
        // arrived) in orange, and 2 shows 全部到厂 (all arrived) in green. Any other value leaves the
        // text, background and color as a previous bind of the recycled view left them.
        switch (item.getMaterielType()) {
            case 0:
                tv.setText("未到工厂");
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.but_bg_not_radius));
                tv.setTextColor(Color.parseColor("#B3B3B3"));
                break;
            case 1:
                tv.setText("部分到厂");
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.but_bg_orange_line));
                tv.setTextColor(Color.parseColor("#FF9933"));
                break;
            case 2:
                tv.setText("全部到厂");
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.but_bg_light_green_line));
                tv.setTextColor(Color.parseColor("#8FE05E"));
                break;
        }
        helper.setText(R.id.cp_material_count_tv, item.getNumber());

        RecyclerView recyclerView = helper.getView(R.id.cp_batch_rv);
        // With nested scrolling off, the batch list moves with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        ProductionScheduleBatchDetailAdapter adapter = new ProductionScheduleBatchDetailAdapter(item.getHouseJson());
        adapter.bindToRecyclerView(recyclerView);

    }
}
