/*
 * Binds one row per factory of a material plan, each row holding a nested list of that factory's
 * materials whose edits roll up into the factory's planned total. Each bind builds a fresh
 * ProductionMaterialListAdapter over the factory's FactoryMaterielJson list. The add button
 * appends to that same list and rebinds the adapter. The child's number-change callback recomputes
 * the total, finding the factory in mData by the holder's current layout position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产计划---编辑投产厂商适配器
 */
public class ProductionMaterialPlanAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean, BaseViewHolder> {


    public ProductionMaterialPlanAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean> data, String title) {
        super(layoutResId, data);
        unit = title;
    }

    /**
     * Set once in the constructor from the title argument and passed unchanged to every row's
     * nested list adapter.
     */
    String unit;

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean item) {
        // Labels count from 1, so the first row reads "厂商1".
        helper.setText(R.id.factory_num, "厂商" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.use_name, item.getFactoryName());
        helper.setText(R.id.all_num, "已规划：" + NumberUtils.format(4,item.getPlanned()));
        RecyclerView recyclerView = helper.getView(R.id.rv_plan_child);
        recyclerView.setNestedScrollingEnabled(false);
        helper.getView(R.id.add_material).setOnClickListener(v -> {
            // A factory with no material list first gets an empty one, so the append below has a
            // list to add to.
            if (mData.get(helper.getLayoutPosition()).getFactoryMaterielJson()==null)
                mData.get(helper.getLayoutPosition()).setFactoryMaterielJson(new ArrayList<>());
            mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean());
            // The new last entry takes the planned value of entry 0 as both its planned and
            // plannedBefore, so it starts with the same figure as the first material.
            mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().size() - 1).setPlanned
                    (mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(0).getPlanned());
            mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().size() - 1).setPlannedBefore
                    (mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(0).getPlanned());
            // Only a rebind shows the new entry: convert runs again and builds a new child adapter
            // over the grown list.
            notifyDataSetChanged();
        });
        ProductionMaterialListAdapter productionMaterialListAdapter=new ProductionMaterialListAdapter(R.layout.item_production_prepare_child,item.getFactoryMaterielJson(), unit);
        productionMaterialListAdapter.bindToRecyclerView(recyclerView);
        // Recomputes the factory's total without a full rebind and writes it both to the model and
        // to all_num.
        productionMaterialListAdapter.setOnNumChangeListener(() -> {
            String now="0";
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().size(); i++) {
                // Case rule: an entry with isConvers true adds its planned value, any other entry
                // adds its plannedBefore value.
                if (mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(i).isConvers())
                    now=NumberUtils.add(now,mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(i).getPlanned());
                else
                    now=NumberUtils.add(now,mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(i).getPlannedBefore());

            }
            mData.get(helper.getLayoutPosition()).setPlanned(now);
            helper.setText(R.id.all_num,"已规划："+NumberUtils.format(4,now));
        });

    }
}
