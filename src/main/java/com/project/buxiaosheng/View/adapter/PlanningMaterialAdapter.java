/*
 * Lists planning processes, one row each, showing the process, product, color and three counts
 * suffixed with a unit given at construction. Each row's add button reports its position through
 * IntoPlanListener, and clicks do nothing until a listener is set with setOnIntoPlanListener. Rows
 * flagged to show factories get a nested PlanningMaterialFactoryAdapter, which in turn nests a
 * PlanningMaterialFactoryIntoAdapter for each factory.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean, BaseViewHolder> {
    private IntoPlanListener listener;
    /**
     * Suffix for the order, need and planned counts; the product line uses the item's own unit
     * name instead.
     */
    private String unit;

    public PlanningMaterialAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean> data, String unit) {
        super(R.layout.item_planning_material, data);
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean item) {
        helper.setText(R.id.item_planning_material_work_number, String.format(Locale.getDefault(), "工序%d", helper.getLayoutPosition() + 1))
                .setText(R.id.item_planning_material_work_name, item.getProcedureName())
                .setText(R.id.item_planning_material_work_value, String.format("%s (%s)", item.getProductName(), item.getUnitName()))
                .setText(R.id.item_planning_material_work_type, item.getProductColorName())
                .setText(R.id.item_planning_material_work_order_count, String.format("%s%s", item.getPlanProduction(), unit))
                .setText(R.id.item_planning_material_work_need_count, String.format("%s%s", item.getDemand(), unit))
                .setText(R.id.item_planning_material_work_plan_count, String.format("%s%s", item.getPlanned(), unit));
        // The position is read when the click happens, not at bind time, so it stays correct after
        // rows move.
        helper.getView(R.id.item_planning_material_work_add).setOnClickListener(v -> {
            if (listener != null)
                listener.onIntoPlan(helper.getLayoutPosition());
        });
        // A new nested adapter is built on every bind that shows factories and cleared otherwise,
        // so a recycled row always lists the factories of the item now bound.
        if (item.isShowFactory()) {//展示列表
            RecyclerView factoryList = helper.getView(R.id.item_planning_material_factory_list);
            PlanningMaterialFactoryAdapter factoryAdapter = new PlanningMaterialFactoryAdapter(item.getFactoryJson());
            factoryAdapter.bindToRecyclerView(factoryList);
        } else {
            // Without a factory list the planned count is shown as 0 in the adapter unit, whatever
            // getPlanned holds.
            helper.setText(R.id.item_planning_material_work_plan_count, String.format("%s%s", "0", unit));
            RecyclerView factoryList = helper.getView(R.id.item_planning_material_factory_list);
            factoryList.setAdapter(null);
        }
    }

    public void setOnIntoPlanListener(IntoPlanListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the add button; position is the row's layout position.
     */
    public interface IntoPlanListener {
        void onIntoPlan(int position);
    }
}
