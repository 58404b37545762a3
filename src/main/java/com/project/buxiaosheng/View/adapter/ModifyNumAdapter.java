/*
 * Shows a product's batches, each with a summary of its count and summed label quantities, and an
 * expandable three-column grid of the labels drawn by ModifyNumChildAdapter. The toggle button
 * flips the entity's expend flag and rebinds that row to show or hide the grid.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ModifyNumAdapter extends BaseQuickAdapter<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean, BaseViewHolder> {
    public ModifyNumAdapter(int layoutResId, @Nullable List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean item) {
        View flSelect = helper.getView(R.id.fl_expand);
        View flBtn = helper.getView(R.id.fl_btn);
        ImageView ivSwitch = helper.getView(R.id.iv_switch);
        RecyclerView recycler = helper.getView(R.id.recycler);
        helper.setText(R.id.tv_batch_number, item.getBatchNumber());
        // Label quantities of the entity at this row's position are added as strings through
        // NumberUtils.add, starting from "0". For example, labels "1.25" and "2" sum to "3.25".
        String number = "0";
        for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
            number = NumberUtils.add(number,mData.get(helper.getLayoutPosition()).getItemList().get(i).getLabelNumber());
        }
        // The summed quantity is formatted with one decimal place, then followed by the unit name.
        helper.setText(R.id.tv_item_summary, item.getTotal() + "条/" + NumberUtils.formatDecimal(1,number)+item.getUnitName());
        // A new grid adapter over this batch's label list is created on each bind.
        ModifyNumChildAdapter childGridAdapter = new ModifyNumChildAdapter(R.layout.child_item_grid, item.getItemList());
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));

        childGridAdapter.bindToRecyclerView(recycler);
        // The expend flag decides the grid container's visibility and the arrow icon.
        if (item.isExpend()) {
            flSelect.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.mipmap.pull_up);
        } else {
            flSelect.setVisibility(View.GONE);
            ivSwitch.setImageResource(R.mipmap.pull_down);
        }
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Flips the flag on the entity at the current position and rebinds only that row.
        flBtn.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
