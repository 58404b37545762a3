/*
 * Fills one row per bottom record with product name, colour name, piece count and number.
 * InStorageProcessItemAdapter creates it for each colour entry that has bottom records.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class InStorageBottomAdapter extends BaseQuickAdapter<HouseBottomListEntity, BaseViewHolder> {

    public InStorageBottomAdapter(int layoutResId, @Nullable List<HouseBottomListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBottomListEntity item) {
        helper.setText(R.id.tv_production_name, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());///颜色
        helper.setText(R.id.tv_in_storage_total, String.valueOf(item.getTotal()));///入库条数
        // The number is passed to setText as the entity holds it, without formatting.
        helper.setText(R.id.tv_number, item.getNumber());
    }

}
