/*
 * Fills one warehouse stock-detail row from a HouseProductDetailEntity: creation date, warehouse,
 * product, colour, count, quantity, unit, batch, shelf and the remaining attribute fields. The
 * look and modify buttons appear only when the adapter was built with a non-zero isModify.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<HouseProductDetailEntity, BaseViewHolder> {
    /**
     * 0 hides the look and modify buttons on every row, and any other value shows them. The value
     * is fixed at construction.
     */
    private int isModify=0;

    public InventoryAdapter(int layoutResId, @Nullable List<HouseProductDetailEntity> data,int isModify) {
        super(layoutResId, data);
        this.isModify=isModify;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductDetailEntity item) {
        // The same createTime fills both this label and tv_date, each formatted through the shared
        // DateUtil instance.
        helper.setText(R.id.tv_piliang_time, DateUtil.getInstance().formatDate(item.getCreateTime()));
        helper.setText(R.id.tv_work_room, item.getHouseName());
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.cp_color_name,item.getProductColorName());
        helper.setText(R.id.tv_total, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        helper.setText(R.id.unit, item.getUnitName());
        helper.setText(R.id.tv_batch_number, item.getBatchNumber());
        helper.setText(R.id.tv_cp_number, item.getShelvesNumber());
        helper.setText(R.id.tv_date, DateUtil.getInstance().formatDate(item.getCreateTime()));
        helper.setText(R.id.tv_kai, item.getWeight());
        helper.setText(R.id.tv_fu, item.getBreadth());
        helper.setText(R.id.tv_cp_time, item.getComponent());
        helper.setText(R.id.tv_msg, item.getRemark());
        View lookBtn = helper.getView(R.id.tv_look);
        View modifyBtn = helper.getView(R.id.tv_modify);
        // Both branches set visibility explicitly, so a recycled row never carries over the button
        // state from its previous item.
        if (isModify == 0){
            lookBtn.setVisibility(View.GONE);
            modifyBtn.setVisibility(View.GONE);
        }else {
            lookBtn.setVisibility(View.VISIBLE);
            modifyBtn.setVisibility(View.VISIBLE);
        }
    }

}
