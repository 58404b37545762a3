/*
 * Binds one row per factory of a procedure in the pricing detail, showing the factory's name and
 * its planned quantity. The base quick adapter calls convert for each row it binds, and the
 * adapter keeps no state of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 工序明细里某道工序的加工厂及其计划数量。
 */
public class ProductionMaterialDetailFactoryAdapter extends BaseQuickAdapter<PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {

    public ProductionMaterialDetailFactoryAdapter(@LayoutRes int layoutResId, @Nullable List<PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {
        helper.setText(R.id.tv_factory_name, item.getFactoryName());
        // The planned quantity is passed through NumberUtils.format with 4 as the first argument
        // before it is shown.
        helper.setText(R.id.tv_planned, NumberUtils.format(4, item.getPlanned()));
    }
}
