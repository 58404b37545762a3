/*
 * Lists the planned material pricing for each procedure. The title joins the procedure's sort
 * number and name, and the row shows demand and planned amounts and the product fields. A nested
 * list merges the material infos of all the item's details into one list. Tapping the row opens
 * ProcedureMaterialsDetailActivity with the item as JSON, its layout position and the unit name
 * given to the constructor. Each icon gets a rounded background colored by row position, and the
 * colors repeat every ten rows.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProcedureMaterialsDetailActivity;
import com.project.buxiaosheng.observer.ColorPalette;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMaterialsAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean, BaseViewHolder> {

    /**
     * Only forwarded to the detail screen when a row is tapped; no row displays it.
     */
    String unitName;

    public ScheduleMaterialsAdapter(int resId, @Nullable List<PlanDetailEntity.PricingMaterielListBean> data,String unitName) {
        super(resId, data);
        this.unitName = unitName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean item) {
        final PlanDetailEntity.PricingMaterielListBean entity = item;

        helper.setText(R.id.tv_title, "工序" + item.getProcedureSort() + " " + item.getProcedureName());

        helper.setText(R.id.tv_demand, "物料需求 " + item.getDemand());
        helper.setText(R.id.tv_planned, "已规划 " + item.getPlanned());

        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_unit_number, item.getPlannedOutput());
        helper.setText(R.id.tv_type, item.getUnit());
        helper.setText(R.id.tv_unit_price, item.getPrice());
        helper.setText(R.id.tv_subtotal, item.getCost());

        RecyclerView recyclerView = helper.getView(R.id.rv_materials);

        // The materials of every details entry are listed together; an empty details list shows none.
        List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> infos = new ArrayList<>();
        // The details list's size is read without a null check, so getPricingMaterielDetails must
        // return a list; details whose infos are null are skipped.
        for (int i = 0; i < item.getPricingMaterielDetails().size(); i++) {
            if (item.getPricingMaterielDetails().get(i).getPricingMaterielInfos() != null) {
                infos.addAll(item.getPricingMaterielDetails().get(i).getPricingMaterielInfos());
            }
        }
        // A new child adapter is bound on every bind, so a recycled view never keeps the materials
        // of its previous item.
        new ScheduleMaterialsChildAdapter(R.layout.layout_material_child, infos).bindToRecyclerView(recyclerView);

        helper.getView(R.id.ll_layout).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProcedureMaterialsDetailActivity.class);
            intent.putExtra("entity", JsonUtils.toJson(entity));
            // This is the layout position at the moment of the tap, sent with the JSON copy of the
            // item.
            intent.putExtra("position",helper.getLayoutPosition());
            intent.putExtra("unitName",unitName);
            mContext.startActivity(intent);
        });

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A radius of 10 dp is converted to pixels for the screen density.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(mContext, 10.0F));
        // The index is the position modulo 10, so row 13 uses COLORS[3]. COLORS needs at least ten
        // entries, each a string Color.parseColor accepts.
        gradientDrawable.setColor(Color.parseColor(ColorPalette.COLORS[helper.getLayoutPosition() % 10]));
        iv_icon.setBackground(gradientDrawable);

    }

}
