/*
 * Lists unmerged production entries, showing name, color, quantity and unit from each entry's
 * first product. Demand, completed and uncompleted figures are formatted through
 * NumberUtils.format(1, …). Tapping the process area opens ProductionProcessDetailActivity for
 * that product.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionProcessDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionNotMergeAdaptrer extends BaseQuickAdapter<ProductionPlanDetailEntity.ProJsonBean, BaseViewHolder> {

    public ProductionNotMergeAdaptrer(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProJsonBean item) {
        // Every field reads productList.get(0), so each entry needs a non-empty product list, or
        // binding throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_name, item.getProductList().get(0).getProductName());
        helper.setText(R.id.tv_product_color, item.getProductList().get(0).getProductColorName());
        // The quantity is set as returned, unlike the three figures below, which are formatted.
        helper.setText(R.id.tv_production_not_num, item.getProductList().get(0).getNumber());
        helper.setText(R.id.tv_edit_unit, item.getProductList().get(0).getUnit());
        helper.setText(R.id.tv_production_need_num, NumberUtils.format(1,item.getDemand()));
        helper.setText(R.id.tv_complete_num, NumberUtils.format(1,item.getCompleted()));
        helper.setText(R.id.tv_uncomplete_num, NumberUtils.format(1,item.getUnCompleted()));
        View viewProcess = helper.getView(R.id.ll_check_process);
        // The intent carries the first product's pplId, its plan id under "id", isSingle set to
        // true and the unit name, and is started from the adapter's context.
        viewProcess.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProductionProcessDetailActivity.class);
            intent.putExtra("pplId", item.getProductList().get(0).getPplId());
            intent.putExtra("id", item.getProductList().get(0).getPlanId());
            intent.putExtra("isSingle", true);
            intent.putExtra("unitName", item.getProductList().get(0).getUnit());
            mContext.startActivity(intent);
        });
    }
}
