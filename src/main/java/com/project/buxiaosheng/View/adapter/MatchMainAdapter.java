/*
 * Binds a stock-detail entity to a row with the same date, warehouse, product, count, batch and
 * shelf fields as InventoryAdapter, with no buttons. The last row gets a different margin from the
 * others.
 */
package com.project.buxiaosheng.View.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.Toasts;

public class MatchMainAdapter extends BaseQuickAdapter<HouseProductDetailEntity, BaseViewHolder> {
    /**
     * The only constructor is protected, and it passes 0 as the layout resource id.
     */
    protected MatchMainAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductDetailEntity item) {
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
        // The last row gets a margin value of 10 and the others 0, so a recycled view does not
        // keep it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(mContext, helper.itemView, 0, 2);
        }
    }
}
