/*
 * Fills one row per factory of a process with its name, wastage rate, pricing mode, production
 * price and other cost, taking the values from the entity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SimpleScheduleProcessFactoryAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {

    public SimpleScheduleProcessFactoryAdapter(@LayoutRes int layoutResId, @Nullable List<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {
        holder.setText(R.id.tv_factory_name, item.getFactoryName());
        // The wastage rate gets a percent sign; for example, 3 is shown as "3%".
        holder.setText(R.id.tv_wastage_rate, item.getWastageRate() + "%");
        // 0 shows pre-production pricing and 1 post-production pricing. Any other value matches no
        // case and leaves tv_spec as it was.
        switch (item.getValuationType()) {
            case 0:
                holder.setText(R.id.tv_spec, "产前计价");
                break;
            case 1:
                holder.setText(R.id.tv_spec, "产后计价");
                break;
        }
        holder.setText(R.id.tv_price, item.getProductionPrice());
        holder.setText(R.id.tv_other_charges, item.getOtherCost());
    }
}
