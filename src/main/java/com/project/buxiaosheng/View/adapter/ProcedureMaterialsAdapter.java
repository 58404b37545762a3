/*
 * Lists the factories of a pricing material entry. Inside each row it nests a
 * ProcedureMaterialsChildAdapter over that factory's material infos, handing down the target unit
 * so the child rows can show conversions.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcedureMaterialsAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean, BaseViewHolder> {

    private String unit;

    public ProcedureMaterialsAdapter(int layoutResId, @Nullable List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean> data, String u) {
        super(layoutResId, data);
        unit = u;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean item) {
        helper.setText(R.id.tv_factory_name, item.getFactoryName());
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        RecyclerView rv = helper.getView(R.id.rv_fabric);
        rv.setNestedScrollingEnabled(false);
        // A new child adapter is created and bound on every bind, so a recycled row shows the
        // current factory's materials.
        ProcedureMaterialsChildAdapter adapter = new ProcedureMaterialsChildAdapter(R.layout.item_procedure_materials_child, item.getPricingMaterielInfos(), unit);
        adapter.bindToRecyclerView(rv);
    }
}
