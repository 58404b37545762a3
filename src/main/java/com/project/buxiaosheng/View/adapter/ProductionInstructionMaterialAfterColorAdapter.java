/*
 * Binds each colour of a material in the after-production feed list to a row showing the colour
 * name and getOutNumber formatted with NumberUtils.formatDecimal(2, ...).
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionInstructionMaterialAfterColorAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean, BaseViewHolder> {
    public ProductionInstructionMaterialAfterColorAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean> data) {
        super(R.layout.item_production_instruction_material_after_color_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean item) {
        helper.setText(R.id.color_item_name,item.getProductColorName());
        // This number uses formatDecimal with 2, while the colour detail adapter formats the
        // demand with 1.
        helper.setText(R.id.text_input_number, NumberUtils.formatDecimal(2,item.getOutNumber()));
    }
}
