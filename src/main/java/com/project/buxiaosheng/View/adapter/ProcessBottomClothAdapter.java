/*
 * Shows one read-only row per HouseBottomListEntity: product name, color name, the integer total
 * converted to text for the storage column, and the number string as given for the free column. It
 * keeps no state and attaches no listeners.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcessBottomClothAdapter extends BaseQuickAdapter<HouseBottomListEntity, BaseViewHolder> {

    public ProcessBottomClothAdapter(int layoutResId, @Nullable List<HouseBottomListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBottomListEntity item) {
        helper.setText(R.id.productName,item.getProductName());
        helper.setText(R.id.colorName,item.getProductColorName());
        helper.setText(R.id.storageNum,String.valueOf(item.getTotal()));
        helper.setText(R.id.freeNum,item.getNumber());
    }
}
