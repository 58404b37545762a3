/*
 * Lists pricing plans with name, color total, product, color and creation date. An import icon and
 * a modify icon report the plan's id to listeners set by the owner. Whether the import icon
 * appears is fixed when the adapter is built.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionPlanningAdapter extends BaseQuickAdapter<PricingPlanListEntity, BaseViewHolder> {

    private OnImportClickListener importListener;
    private OnModifyClickListener modifyListener;
    /**
     * Set only in the constructor; true shows the import icon on every row, and false hides it on
     * every row.
     */
    private boolean showImport;

    public ProductionPlanningAdapter(@Nullable List<PricingPlanListEntity> data,boolean showImport) {
        super(R.layout.item_production_planning, data);
        this.showImport = showImport;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanListEntity item) {
        ImageView ivImport = helper.getView(R.id.iv_choose);
        // The color total fills the "共%s色" template, so a total of 5 becomes 共5色.
        helper.setText(R.id.tv_name, item.getPlanName())
                .setText(R.id.tv_plan_color_num, String.format("共%s色", item.getProductColorTotal()))
                .setText(R.id.tv_plan_product_name, item.getProductName())
                .setText(R.id.tv_color, item.getProductColorName())
                .setText(R.id.tv_plan_create_time, item.getCreatedDate());
        // The click listener is attached only while the icon is shown; a hidden icon takes no
        // taps.
        if (showImport){
            ivImport.setVisibility(View.VISIBLE);
            ivImport.setOnClickListener(v->{
                if (importListener != null) {
                    importListener.onImportClick(item.getId());
                }
            });
        }else {
            ivImport.setVisibility(View.GONE);
        }
        // Modify taps work on every row regardless of showImport and pass the same plan id.
        helper.getView(R.id.iv_modify).setOnClickListener(v->{
            if (modifyListener != null) {
                modifyListener.onModifyClick(item.getId());
            }
        });
    }

    public interface OnImportClickListener{
        void onImportClick(int planId);
    }

    public void setOnImportClickListener(OnImportClickListener importListener){
        this.importListener = importListener;
    }

    public interface OnModifyClickListener{
        void onModifyClick(int planId);
    }

    public void setOnModifyClickListener(OnModifyClickListener importListener){
        this.modifyListener = importListener;
    }

}
