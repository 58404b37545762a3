/*
 * Binds a warehouse row: it shows the house name and reflects item.isSelect() by setting the
 * frame's selected state and showing or hiding the select indicator.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class OutStorageItemAdapter extends BaseQuickAdapter<ProductHouseListEntity, BaseViewHolder> {

    public OutStorageItemAdapter(int layoutResId, @Nullable List<ProductHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ProductHouseListEntity item) {
        View frameLayout = holder.getView(R.id.fl_stock_manage_item_layout);
        View ivSelect = holder.getView(R.id.tv_stock_manage_item_select);


        holder.setText(R.id.tv_outStorage_item_warehouse, item.getHouseName());

        // Both branches set both views, so a reused row never keeps the previous item's selection
        // look.
        if (item.isSelect()) {
            frameLayout.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setSelected(false);
            ivSelect.setVisibility(View.GONE);
        }

    }
}
