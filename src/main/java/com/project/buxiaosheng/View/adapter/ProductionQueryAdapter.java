/*
 * Lists the products of a production query with their demand and unit, and shows a requirement
 * note only when the product has one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionQueryAdapter extends BaseQuickAdapter<ProductionQueryEntity.ProductionAppointDetailListBean, BaseViewHolder> {

    public ProductionQueryAdapter(int layoutResId, @Nullable List<ProductionQueryEntity.ProductionAppointDetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionQueryEntity.ProductionAppointDetailListBean item) {
        holder.setText(R.id.txt_product_name, item.getProductName());
        holder.setText(R.id.tv_planned, item.getDemand());
        holder.setText(R.id.txt_unit, item.getUnitName());
        // A null or empty requirement hides the note block. Both branches set visibility because a
        // recycled row may still be in the other state from its previous item.
        if (!TextUtils.isEmpty(item.getRequirement())) {
            holder.getView(R.id.ll_specs_text).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_explain, item.getRequirement());
        } else {
            holder.getView(R.id.ll_specs_text).setVisibility(View.GONE);
        }
    }
}
