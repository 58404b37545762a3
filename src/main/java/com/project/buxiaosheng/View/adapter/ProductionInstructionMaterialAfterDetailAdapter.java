/*
 * Shows each material's product name and, in a nested vertical list, its per-colour entries
 * through ProductionInstructionMaterialAfterColorAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 产后投料的物料：物料名称，下面是各颜色的出库数量
 */
public class ProductionInstructionMaterialAfterDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean, BaseViewHolder> {
    public ProductionInstructionMaterialAfterDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean> data) {
        super(R.layout.item_production_instruction_material_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean item) {
        helper.setText(R.id.tv_material_name, item.getProductName());
        RecyclerView colorList = helper.getView(R.id.rv_material_color);
        // Each bind sets a new layout manager and a new inner adapter on the row's RecyclerView,
        // so a recycled row drops the previous material's colours and shows only the current ones.
        colorList.setLayoutManager(new LinearLayoutManager(mContext));
        new ProductionInstructionMaterialAfterColorAdapter(item.getMaterialColorArray()).bindToRecyclerView(colorList);
    }
}
