/*
 * Shows each batch of a color on the inspection detail screen, with an expandable area holding its
 * pieces, which QualityInspectionDetailCodeDetailAdapter renders. Whether a batch is expanded is
 * stored on the entity itself through isExpend and setExpend, so the state survives scrolling and
 * row recycling. The toggle button flips the state, and the bind step applies it again.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * description: 批号列表
 */
public class QualityInspectionDetailBatchAdapter
        extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean, BaseViewHolder> {


    public QualityInspectionDetailBatchAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean> data) {
        super(R.layout.list_item_quality_inspection_detail_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean item) {
        //批号
        helper.setText(R.id.batch_number, item.getBatchNumber());

        //库存数量
        helper.setText(R.id.stock_num, item.getStockNum());

        //已质检数量
        helper.setText(R.id.checked_num, item.getCheckedNum());

        //需质检数量
        helper.setText(R.id.need_num, item.getNeedNum());
        // Same rule as the color summary: an integer needNum above 0 turns red, and anything else
        // turns gray.
        if (Integer.parseInt(item.getNeedNum()) > 0) {
            helper.setTextColor(R.id.need_num, Color.parseColor("#F40404"));
        } else {
            helper.setTextColor(R.id.need_num, ContextCompat.getColor(mContext, R.color.wh_state_gray));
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

        // Captured here so the click lambda below can toggle these same views of this row.
        View hidden = helper.getView(R.id.hidden);
        ImageView expend_status = helper.getView(R.id.expend_status);
        //批号详情
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        // The pieces adapter is recreated on each bind from item.getValueJson(), even while the
        // area is collapsed.
        QualityInspectionDetailCodeDetailAdapter qualityInspectionDetailPictureDetailAdapter = new QualityInspectionDetailCodeDetailAdapter(item.getValueJson());
        qualityInspectionDetailPictureDetailAdapter.bindToRecyclerView(recyclerView);

        helper.addOnClickListener(R.id.expend_status);
        expend_status.setOnClickListener(v -> {
            // The flag is read from mData at the current layout position rather than from the
            // captured item; the area, icon and stored flag are then flipped together, so an
            // expanded batch collapses, shows the open icon and records false.
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                hidden.setVisibility(View.GONE);
                expend_status.setImageResource(R.mipmap.icon_expend_open);
                mData.get(helper.getLayoutPosition()).setExpend(false);
            } else {
                hidden.setVisibility(View.VISIBLE);
                expend_status.setImageResource(R.mipmap.icon_expend_close);
                mData.get(helper.getLayoutPosition()).setExpend(true);
            }
        });
        // Applied on every bind because a recycled row may still show the previous batch's
        // expanded state; the icon is the close image when expanded and the open image when
        // collapsed.
        if (item.isExpend()) {
            hidden.setVisibility(View.VISIBLE);
            expend_status.setImageResource(R.mipmap.icon_expend_close);
        } else {
            hidden.setVisibility(View.GONE);
            expend_status.setImageResource(R.mipmap.icon_expend_open);
        }
    }
}
