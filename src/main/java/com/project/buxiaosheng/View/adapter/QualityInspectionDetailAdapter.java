/*
 * Shows a per-color summary on the quality inspection detail screen and nests that color's batches
 * beneath it using QualityInspectionDetailBatchAdapter. Each row copies the entity's string fields
 * into the layout, highlights a positive remaining count and builds a fresh batch adapter on every
 * bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * description: 质检详情界面适配器
 */
public class QualityInspectionDetailAdapter
        extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean, BaseViewHolder> {


    public QualityInspectionDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean> data) {
        super(R.layout.list_item_quality_inspection_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean item) {
        // Kept as a local view because its color is set after its text.
        TextView need_num = helper.getView(R.id.need_num);
        //色号
        helper.setText(R.id.color, item.getProductColorName());

        //库存数量
        helper.setText(R.id.stock_num, item.getStockNum());

        //已质检数量
        helper.setText(R.id.checked_num, item.getCheckedNum());

        //需质检数量
        need_num.setText(item.getNeedNum());
        // needNum must be an integer string for Integer.parseInt; a value above 0 is painted a
        // fixed red, while 0 or below uses the gray state color.
        if (Integer.parseInt(item.getNeedNum()) > 0) {
            need_num.setTextColor(Color.parseColor("#F40404"));
        } else {
            need_num.setTextColor(ContextCompat.getColor(mContext, R.color.wh_state_gray));
        }

        //色标码数
        helper.setText(R.id.label_code_num, item.getLabelValue());

        //实测码数
        helper.setText(R.id.measure_code_num, item.getActualValue());

        //色差等级
        helper.setText(R.id.uniformity_num, item.getResultValue());

        //缺陷种数
        helper.setText(R.id.flaw_category_num, item.getFlawTypeNum());

        //缺陷位数
        helper.setText(R.id.flaw_position_num, item.getFlawPositionNum());

        //缺陷数
        helper.setText(R.id.flaw_num, item.getFlawNum());

        //批号列表
        RecyclerView qualityInspectionDetailBatchAdapter = helper.getView(R.id.rv_batch_list);
        // Nested scrolling is turned off so the batch list grows inside the outer scroll instead
        // of scrolling separately.
        qualityInspectionDetailBatchAdapter.setNestedScrollingEnabled(false);
        // The variable above holds the RecyclerView; this adapter fills it with
        // item.getBatchJson().
        QualityInspectionDetailBatchAdapter adapter = new QualityInspectionDetailBatchAdapter(item.getBatchJson());
        adapter.bindToRecyclerView(qualityInspectionDetailBatchAdapter);
    }
}
