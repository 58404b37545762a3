/*
 * Binds one row per material step of a production plan, showing the step's output, demand and
 * planned figures, plus a nested factory list when that data is complete. Binding also writes to
 * the model: planOutput is copied into planProduction, and any null factory material list becomes
 * an empty list. The add button only reports the row position to an outside
 * OnProduceClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class ProductionMaterialPlanListAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean, BaseViewHolder> {


    public ProductionMaterialPlanListAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> data, String title) {
        super(layoutResId, data);
        this.title=title;
    }

    /**
     * Set once in the constructor and written into both title views of every row.
     */
    private  String title;
    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean item) {
        helper.setText(R.id.number, "工序"+item.getProcedureSort());
        helper.setText(R.id.product_name, item.getProcedureName());
        helper.setText(R.id.production_name, item.getProductName()+"/" + item.getProductColorName()+"/" + item.getUnit());
        helper.setText(R.id.production_num, item.getPlanOutput());
        // Writes into mData at the holder's position, so every bind copies planOutput into
        // planProduction.
        mData.get(helper.getLayoutPosition()).setPlanProduction(item.getPlanOutput());
        helper.setText(R.id.demand_num,NumberUtils.format(4,item.getDemand()));
        helper.setText(R.id.exits_num,NumberUtils.format(4,item.getPlanned()));
        helper.setText(R.id.title,title);
        helper.setText(R.id.title_all,title);
        // Reads the position at click time and does nothing if no listener is set.
        helper.getView(R.id.add_production).setOnClickListener(v -> {
            if (onProduceClickListener!=null)
                onProduceClickListener.onProduceClick(helper.getLayoutPosition());
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // The nested list is shown only if the step has at least one factory, every factory has a
        // material, and every material has non-empty planned, productName and productColorName.
        boolean isFlag=true;
        if (item.getFactoryJson()!=null&&item.getFactoryJson().size()>0) {
            for (int i = 0; i < item.getFactoryJson().size(); i++) {
                // A null list is replaced in the model by an empty one, which then fails the check
                // below.
                if (item.getFactoryJson().get(i).getFactoryMaterielJson()==null)
                    item.getFactoryJson().get(i).setFactoryMaterielJson(new ArrayList<>());
                // A factory with no materials makes the whole step count as incomplete.
                if (item.getFactoryJson().get(i).getFactoryMaterielJson().size()==0) {
                    isFlag=false;
                    break;
                }
                for (int y=0;y< item.getFactoryJson().get(i).getFactoryMaterielJson().size();y++){
                    // Example: if the second factory's first material has an empty
                    // productColorName, isFlag becomes false and no factories are shown for this
                    // step.
                    if (item.getFactoryJson().get(i).getFactoryMaterielJson().get(y)==null||
                            TextUtils.isEmpty( item.getFactoryJson().get(i).getFactoryMaterielJson().get(y).getPlanned())||
                            TextUtils.isEmpty( item.getFactoryJson().get(i).getFactoryMaterielJson().get(y).getProductName())||
                            TextUtils.isEmpty( item.getFactoryJson().get(i).getFactoryMaterielJson().get(y).getProductColorName())) {
                        isFlag = false;
                        break;
                    }

                }
            }
            }else
            isFlag = false;
        if (isFlag) {
            ProductionMaterialPlanFactoryAdapter productionMaterialPlanFactoryAdapter = new ProductionMaterialPlanFactoryAdapter(R.layout.item_material_plan_factory, item.getFactoryJson());
            productionMaterialPlanFactoryAdapter.bindToRecyclerView(recyclerView);
        } else {
            // A recycled row may still hold another step's factory adapter, so clearing it keeps
            // stale factories off an incomplete row.
            recyclerView.setAdapter(null);
        }
        // Only the row at the last position is passed to Toasts.setMargin.
        if (helper.getLayoutPosition()==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView,20,2);
        }
    }

    /**
     * Raised with the layout position read when the add button is clicked.
     */
    public interface OnProduceClickListener {
        void onProduceClick(int pos);
    }
    public void setOnProduceClickListener(OnProduceClickListener listener) {
        this.onProduceClickListener = listener;
    }
    private OnProduceClickListener onProduceClickListener;
}
