/*
 * Lets the user change planned amounts per factory: each factory row holds a child
 * PlanningMaterialInfoChildrenAdapter over that factory's material list, and the row's total is
 * the sum of those materials' planned values. The child adapter works on the same list objects.
 * Its change listener recomputes the total and writes it back into the factory entry, and the add
 * button appends a new material and refreshes the child list. Binding mutates the entities,
 * filling in a missing or empty material list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 更改计划数物料列表
 */
public class PlanningMaterialInfoAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {
    private String unit;
    /**
     * Planned value for a seeded material when a factory has none, and for the add button when
     * there is no previous row to copy.
     */
    private String defaultPlanned;

    public PlanningMaterialInfoAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data, String unit, String defaultPlanned) {
        super(R.layout.item_planning_material_info, data);
        this.unit = unit;
        this.defaultPlanned = defaultPlanned;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
        TextView countText = helper.getView(R.id.item_planning_material_work_plan_count);
        helper.setText(R.id.item_planning_material_factory_number, String.format(Locale.getDefault(), "厂商%d", helper.getLayoutPosition() + 1))
                .setText(R.id.item_planning_material_factory_name, item.getFactoryName());
        countText.setText(String.format("%s%s", item.getPlanned(), unit));
        RecyclerView recyclerView = helper.getView(R.id.item_planning_material_factory_list);
        // A null list becomes an empty one, and an empty one gets a single material with both
        // planned fields at defaultPlanned, so every bound factory shows at least one row.
        if (item.getFactoryMaterielJson()==null)
            item.setFactoryMaterielJson(new ArrayList<>());
        if (item.getFactoryMaterielJson().size() == 0) {
            item.getFactoryMaterielJson().add(new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean());
            item.getFactoryMaterielJson().get(0).setPlannedBefore(defaultPlanned);
            item.getFactoryMaterielJson().get(0).setPlanned(defaultPlanned);
        }
        PlanningMaterialInfoChildrenAdapter adapter = new PlanningMaterialInfoChildrenAdapter(item.getFactoryMaterielJson(), unit);
        adapter.bindToRecyclerView(recyclerView);

        // Starts at "0" and adds each material's planned value through NumberUtils.add. It then
        // stores the result on the factory at the row's current position and refreshes the count
        // text captured above.
        adapter.setChangeListener(() -> {
            String count = "0";
            for (int i = 0; i < item.getFactoryMaterielJson().size(); i++) {
                count = NumberUtils.add(count, item.getFactoryMaterielJson().get(i).getPlanned());
            }
            mData.get(helper.getLayoutPosition()).setPlanned(count);
            countText.setText(String.format("%s%s", count, unit));
        });

        helper.getView(R.id.item_planning_material_into_list_add).setOnClickListener(v -> {
            PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean factoryMaterielJson = new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean();
            String planned;
            // A new material copies the last material's planned value, falling back to
            // defaultPlanned; the total text changes only when the child adapter's change listener
            // fires.
            if (item.getFactoryMaterielJson().size() > 0)
                planned = item.getFactoryMaterielJson().get(item.getFactoryMaterielJson().size() - 1).getPlanned();
            else
                planned = defaultPlanned;
            factoryMaterielJson.setPlannedBefore(planned);
            factoryMaterielJson.setPlanned(planned);
            item.getFactoryMaterielJson().add(factoryMaterielJson);
            adapter.notifyDataSetChanged();
        });
    }
}
