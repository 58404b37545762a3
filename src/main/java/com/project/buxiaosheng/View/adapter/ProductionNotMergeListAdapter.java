/*
 * Lists production plans that were not merged, one row per plan, showing its first entry's name,
 * color, quantity and unit. A plan icon forwards taps to the owner by position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionNotMergeListAdapter extends BaseQuickAdapter<ProductionPlanEntity, BaseViewHolder> {
    /**
     * Null until setOnPlanBtnClickListener is called; taps are dropped while it is null.
     */
    private OnPlanBtnClickListener planBtnListener;

    public ProductionNotMergeListAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity item) {
        // Reads getProJson().get(0), so each plan needs at least one entry.
        helper.setText(R.id.tv_name, item.getProJson().get(0).getProductName());
        helper.setText(R.id.tv_product_color, item.getProJson().get(0).getProductColorName());
        helper.setText(R.id.tv_production_not_num, NumberUtils.format(1, item.getProJson().get(0).getNumber()));
        helper.setText(R.id.tv_edit_unit, item.getProJson().get(0).getUnit());
        ImageView ivCheckPlan = helper.getView(R.id.ivCheckPlan);
        // The listed icon needs a non-null plan with a non-empty materiel list; otherwise the
        // unlisted icon is shown.
        if (item.getPlanJson() != null && item.getPlanJson().getMaterielJson() != null &&
                item.getPlanJson().getMaterielJson().size() > 0) {
            ivCheckPlan.setImageResource(R.mipmap.icon_plan_list);
            ivCheckPlan.setOnClickListener(v -> {
                if (planBtnListener != null) {
                    planBtnListener.onPlanBtnClick(helper.getLayoutPosition());
                }
            });
        } else {
            ivCheckPlan.setImageResource(R.mipmap.icon_plan_unlist);
        }
        // This listener replaces the one set in the branch above, so the icon reports taps whether
        // or not the plan has materiel entries.
        ivCheckPlan.setOnClickListener(v -> {
            if (planBtnListener != null) {
                planBtnListener.onPlanBtnClick(helper.getLayoutPosition());
            }
        });

    }

    public interface OnPlanBtnClickListener {
        void onPlanBtnClick(int position);
    }

    public void setOnPlanBtnClickListener(OnPlanBtnClickListener listener) {
        this.planBtnListener = listener;
    }
}
