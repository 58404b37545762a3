/*
 * Binds procurement product items to rows showing the color name and number. Neither value is
 * formatted, so the number appears exactly as getNumber returns it, unlike the formatted number in
 * the process-color rows.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class OrderDetailColorAdapter extends BaseQuickAdapter<ProcurementProductDetailEntity.ItemListBean, BaseViewHolder> {

    public OrderDetailColorAdapter(int layoutResId, @Nullable List<ProcurementProductDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProcurementProductDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_product_color, item.getProductColorName());
        helper.setText(R.id.tv_number, item.getNumber());
    }
}
