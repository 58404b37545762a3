/*
 * Forms the top level of a three-level nested detail view. Each product row shows its name and
 * holds a RecyclerView of colours, and ProductionInstructionColorDetailAdapter in turn nests each
 * colour's materials.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionInstructionDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean, BaseViewHolder> {
    public ProductionInstructionDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean> data) {
        super(R.layout.item_production_instruction_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean item) {
        helper.setText(R.id.text_product_name, item.getProductName());
        RecyclerView mRecyclerView = helper.getView(R.id.product_color_list);
        // A new child adapter is built on every bind so a recycled row never shows the previous
        // product's colours; bindToRecyclerView attaches it to the nested list.
        ProductionInstructionColorDetailAdapter colorDetailAdapter = new ProductionInstructionColorDetailAdapter(item.getColorArray());
        colorDetailAdapter.bindToRecyclerView(mRecyclerView);
    }
}
