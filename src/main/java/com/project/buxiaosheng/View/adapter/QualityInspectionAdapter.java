/*
 * Lists quality inspection records and switches each row between an in-progress look and a
 * completed look based on the quality type. In-progress rows pass the record id to a listener
 * registered through setOnBtnClickListener. Completed rows have clicks turned off.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class QualityInspectionAdapter extends BaseQuickAdapter<QualityInspectionEntity, BaseViewHolder> {


    /**
     * Optional; while it is null, taps on the action button do nothing.
     */
    private OnBtnClickListener btnClickListener;


    public QualityInspectionAdapter(@Nullable List<QualityInspectionEntity> data) {
        super(R.layout.list_item_quality_inspection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionEntity item) {
        //大货仓库
        helper.setText(R.id.batch_storage, item.getHouseName());
        //供应商
        helper.setText(R.id.supplier, item.getRealName());
        //产品
        helper.setText(R.id.product_name, item.getProductName());
        //色号
        helper.setText(R.id.color, item.getProductColorName());
        //创建日期
        helper.setText(R.id.pmitted_date, item.getCreatedDate());


        TextView in_warehouse = helper.getView(R.id.in_warehouse);
        TextView action = helper.getView(R.id.action);
        // Type 0 means the inspection is still open; every other value falls into the completed
        // branch.
        if (item.getQualityType() == 0) {
            action.setText("继续质检");
            action.setTextColor(ContextCompat.getColor(mContext, R.color.wh_state_blue));
            action.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wh_bg_action_doing));
            in_warehouse.setText("未入库");
            in_warehouse.setTextColor(ContextCompat.getColor(mContext, R.color.wh_state_gray));
            // The listener field is read at tap time, so a listener set after binding still
            // receives the id.
            action.setOnClickListener(v -> {
                if (btnClickListener != null) {
                    btnClickListener.onBtnClick(item.getId());
                }
            });
        } else {
            action.setText("已完成");
            action.setTextColor(Color.parseColor("#55DA04"));
            action.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wh_bg_action_done));
            in_warehouse.setText("已入库");
            in_warehouse.setTextColor(ContextCompat.getColor(mContext, R.color.wh_state_blue));
            // setOnClickListener makes the view clickable even when given null, so clickability is
            // switched off afterwards; this also drops a listener left on a recycled row by an
            // in-progress item.
            action.setOnClickListener(null);
            action.setClickable(false);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * Receives the id of the tapped in-progress record.
     */
    public interface OnBtnClickListener {
        void onBtnClick(long id);
    }
}
