/*
 * Lists plan materials with name, colour, and quantity plus unit. Taps on each row's purchase or
 * transfer button become a single listener call carrying the action type and the row's layout
 * position. A tap before a listener is set does nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 生产计划详情里的物料，每行有采购和调拨两个按钮。
 * 按钮把类型（0 采购，1 调拨）和行位置交给监听器。
 */
public class ProductionMaterialAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.MaterielJsonBean, BaseViewHolder> {

    /**
     * Read at tap time, not at bind time, so setting it after rows are shown still takes effect.
     */
    private OnAssignClickListener assignListener;

    public ProductionMaterialAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.MaterielJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.MaterielJsonBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_product_color, item.getProductColorName());
        // The number is formatted by NumberUtils.format, and a null unit adds nothing after it.
        helper.setText(R.id.tv_number, NumberUtils.format(1, item.getNumber()) + (item.getUnit() == null ? "" : item.getUnit()));
        // Click listeners are set on every bind and replace the earlier ones; the position is read
        // when tapped, so after items shift the index matches the row's current place.
        helper.getView(R.id.tv_purchase).setOnClickListener(v -> {
            if (assignListener != null) {
                assignListener.onAssignClick(0, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.tv_transfer).setOnClickListener(v -> {
            if (assignListener != null) {
                assignListener.onAssignClick(1, helper.getLayoutPosition());
            }
        });
    }

    public interface OnAssignClickListener {
        void onAssignClick(int type, int index);
    }

    public void setOnAssignClickListener(OnAssignClickListener listener) {
        this.assignListener = listener;
    }
}
