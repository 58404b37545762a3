/*
 * Fills one row per material with its name, colour, planned quantity, unit, price and cost. Each
 * value goes straight from the entity's getters into the view, with no formatting or calculation.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SimpleMaterialslistAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean, BaseViewHolder> {

    public SimpleMaterialslistAdapter(@LayoutRes int layoutResId, @Nullable List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean item) {
        holder.setText(R.id.tv_cloth_name, item.getProductName());
        holder.setText(R.id.tv_cloth_color, item.getProductColorName());
        // The planned quantity is shown exactly as the entity holds it, so any formatting must
        // already be applied there.
        holder.setText(R.id.tv_number, item.getPlanned());
        holder.setText(R.id.tv_unit, item.getUnit());
        holder.setText(R.id.tv_price, item.getPrice());
        holder.setText(R.id.tv_money, item.getCost());
    }
}
