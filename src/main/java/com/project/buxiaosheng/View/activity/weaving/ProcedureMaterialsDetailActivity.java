/*
 * Shows the material breakdown of one procedure in a pricing plan, read from the JSON passed as
 * the "entity" extra. initViews fills the header from that procedure and flattens every factory's
 * material entries into one list, recording each entry's factory name in a parallel list. The
 * adapter renders each entry with its factory name, product and colour, planned amount with unit,
 * price and cost.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 核价规划里一道工序的物料明细：需求、已规划，以及各加工厂投的物料、计划量、单价和小计。
 */
public class ProcedureMaterialsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_procedure)
    TextView tvProcedure;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_planned)
    TextView tvPlanned;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    // 各加工厂的物料摊成一列，factoryNames 记着每行的加工厂
    private final List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> infos = new ArrayList<>();
    /**
     * Same length and order as infos: entry i belongs to the factory named at index i.
     */
    private final List<String> factoryNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procedure_materials_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("物料明细");
        String unit = getIntent().getStringExtra("unitName");
        PlanDetailEntity.PricingMaterielListBean item = JsonUtils.fromJson(getIntent().getStringExtra("entity"), PlanDetailEntity.PricingMaterielListBean.class);
        // The adapter is bound before the null check, so an entity that fails to parse still
        // leaves an empty list and an unfilled header on screen.
        new InfoAdapter(infos).bindToRecyclerView(rvList);
        if (item == null) return;
        tvProcedure.setText("工序" + item.getProcedureSort() + " " + item.getProcedureName());
        tvProduct.setText(item.getProductName() + "/" + item.getProductColorName());
        // The unit comes from the separate "unitName" extra. For example, demand 120 with unit
        // "kg" shows "物料需求 120kg", with no space before the unit.
        tvDemand.setText("物料需求 " + item.getDemand() + (unit == null ? "" : unit));
        tvPlanned.setText("已规划 " + item.getPlanned());
        if (item.getPricingMaterielDetails() != null) {
            for (PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean details : item.getPricingMaterielDetails()) {
                // A factory without material entries adds no rows.
                if (details.getPricingMaterielInfos() == null) continue;
                for (PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean info : details.getPricingMaterielInfos()) {
                    infos.add(info);
                    factoryNames.add(details.getFactoryName());
                }
            }
        }
        // The adapter was bound while the lists were still empty, so it must be told now that they
        // changed.
        rvList.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private class InfoAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean, BaseViewHolder> {
        InfoAdapter(List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> data) {
            super(R.layout.item_procedure_materials_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean item) {
            // The layout position indexes factoryNames, which lines up with infos as filled in
            // initViews.
            helper.setText(R.id.tv_factory_name, factoryNames.get(helper.getLayoutPosition()));
            helper.setText(R.id.tv_product_name, item.getProductName() + "/" + item.getProductColorName());
            helper.setText(R.id.tv_planned, item.getPlanned() + (item.getUnit() == null ? "" : item.getUnit()));
            helper.setText(R.id.tv_price, item.getPrice());
            helper.setText(R.id.tv_cost, item.getCost());
        }
    }
}
