/*
 * Fills one production cost row for a product colour batch. It shows inbound pieces and metres,
 * estimated and actual unit prices, costs and wastage rates, labour and other additions, the
 * total, and fibre material costs, subtotals and quantities. Cost and quantity numbers go through
 * NumberUtils.formatDecimal(1, ...); the other values are set as the entity supplies them.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionCostEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionDetailCostAdapter extends BaseQuickAdapter<ProductionCostEntity.ProArrayBean, BaseViewHolder> {
    public ProductionDetailCostAdapter(int layoutResId, @Nullable List<ProductionCostEntity.ProArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionCostEntity.ProArrayBean item) {
        // Product and colour names are joined with " / ", so product "A" and colour "Red" give "A
        // / Red".
        holder.setText(R.id.text_product_name_color,String.format("%s / %s",item.getProductName(),item.getProductColorName()));
        holder.setText(R.id.text_pch,item.getBatchNumber());
        holder.setText(R.id.text_ru_work_sheet,item.getInTotal());// 入库片数
        holder.setText(R.id.text_ru_work_number,item.getInNumber());// 入库米数
        holder.setText(R.id.text_ruwork_estimate_price,item.getEstimatedPrice());// 入库预估单价
        holder.setText(R.id.text_ruwork_price,item.getActualPrice());// 入库实际单价
        // The two cost amounts are formatted with formatDecimal(1, ...), while the unit prices
        // just above are shown as supplied.
        holder.setText(R.id.text_ruwork_estimate_amount,NumberUtils.formatDecimal(1,item.getEstimatedCost()));// 入库预估金额
        holder.setText(R.id.text_ruwork_amount,NumberUtils.formatDecimal(1,item.getActualCost()));// 入库实际金额
        // The estimated and actual wastage rates are shown as raw values with "%" appended.
        holder.setText(R.id.text_ru_sheet_estimate_loss,item.getEstimatedWastageRate()+"%");// 入库片数预估损耗率
        holder.setText(R.id.text_ru_work_loss,item.getActualWastageRate()+"%");// 入库实际损耗率
        holder.setText(R.id.text_manual_addition_price,item.getPrice()); // 人工加成单价
        holder.setText(R.id.text_manual_addition_number,item.getAmount()); // 人工加成数量
        holder.setText(R.id.text_other_addition_price,item.getOtherAmount()); //其他加成金额
        holder.setText(R.id.text_total_amount,item.getTotalAmount()); // 总金额
        // The fibre costs and quantities below are formatted with formatDecimal(1, ...), but the
        // two fibre subtotals are set as supplied.
        holder.setText(R.id.text_fiber_img_estimation_cost,NumberUtils.formatDecimal(1,item.getEstimatedMaterialCost())); // 纤维预估成本
        holder.setText(R.id.text_fiber_img_cost,NumberUtils.formatDecimal(1,item.getActualMaterialCost())); // 纤维实际成本
        holder.setText(R.id.text_fiber_img_estima_total,item.getEstimatedMaterialTotal());// 纤维预估小计
        holder.setText(R.id.text_fiber_img_total,item.getMaterialTotal()); // 纤维实际小计
        holder.setText(R.id.text_fiber_img_estima_quantity,NumberUtils.formatDecimal(1,item.getEstimatedMaterialNumber())); //纤维预估数量
        holder.setText(R.id.text_fiber_img_quantity,NumberUtils.formatDecimal(1,item.getMaterialNumber())); //纤维数量
    }
}
