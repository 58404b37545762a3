/*
 * Shows one read-only row per factory of a procedure, with the factory's name, wastage rate,
 * output product details, prices, unit and valuation type.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcedureFactoryAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {

    public ProcedureFactoryAdapter(int layoutResId, @Nullable List<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {
        helper.setText(R.id.tv_factory_name, item.getFactoryName());
        // The raw wastage value is shown with a percent sign appended.
        helper.setText(R.id.tv_rate, item.getWastageRate() + "%");
        helper.setText(R.id.tv_product_name, item.getOutputProductName());
        helper.setText(R.id.tv_product_color, item.getOutputProductColorName());
        helper.setText(R.id.tv_product_unit, item.getOutputProductUnit());
        helper.setText(R.id.tv_production_price, item.getProductionPrice());
        helper.setText(R.id.tv_other_cost, item.getOtherCost());
        helper.setText(R.id.tv_content_unit, item.getUnit());
        // Valuation type 0 shows 产前计价 and 1 shows 产后计价; any other value leaves the label's text
        // untouched.
        switch (item.getValuationType()) {
            case 0:
                helper.setText(R.id.tv_calc_type, "产前计价");
                break;
            case 1:
                helper.setText(R.id.tv_calc_type, "产后计价");
                break;
        }
    }
}
