/*
 * Shows the products of a production indication plan, each with a nested color list handled by
 * AddProductionIndicateColorAdapter and bound to the row's inner RecyclerView. The nested adapter
 * is handed the product's own color list, so changes made here through proBean.getColorJson()
 * appear once notifyDataSetChanged is called on it. Colors picked in the nested list come back
 * through its listener and are merged into that list. The row's buttons add a blank color, delete
 * the product, or replace the product through a selection popup that resets its colors.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.util.Toasts;

import java.util.Iterator;
import java.util.List;

public class AddProductionIndicateAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {
    /**
     * The popups opened by this adapter and by its nested color adapters are anchored to this
     * view.
     */
    private View anchorView;

    public AddProductionIndicateAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ProJsonBean> data, View view) {
        super(layoutResId, data);
        this.anchorView = view;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ProJsonBean proBean) {
        holder.setText(R.id.tv_product_name, proBean.getProductName());
        // A new nested adapter is created on every bind, so the listeners below always refer to
        // the proBean currently bound to this row.
        AddProductionIndicateColorAdapter addProductionIndicateColorAdapter = new AddProductionIndicateColorAdapter(
                R.layout.item_add_ploughing_production_indicate_2
                , proBean.getColorJson()
                , anchorView);
        addProductionIndicateColorAdapter.bindToRecyclerView((RecyclerView)holder.getView(R.id.mRecyclerView));
        addProductionIndicateColorAdapter.setOnButtomClickListener(data -> {
            // Merges the picked colors. A pick whose id matches an existing entry (the last match
            // wins) has that entry's id and name rewritten. Otherwise a new entry is appended with
            // the product's id, name and unit. Example: with entries whose color ids are [0, 5]
            // and picks {5, 7}, entry 5 is updated and 7 is appended, giving [0, 5, 7].
            for (FunColorListEntity textDataBean : data) {
                int colorPostion = -1;
                for (int i = 0; i < proBean.getColorJson().size(); i++) {
                    TrackPlanEntity.ColorJsonBean item = proBean.getColorJson().get(i);
                    if (item.getProductColorId() == textDataBean.getId()) {
                        colorPostion = i;
                    }
                }
                if (-1 == colorPostion) {
                    TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                    colorJsonBean.setProductId(proBean.getProductId());
                    colorJsonBean.setProductName(proBean.getProductName());
                    colorJsonBean.setProductColorId(textDataBean.getId());
                    colorJsonBean.setProductColorName(textDataBean.getName());
                    colorJsonBean.setUnitName(proBean.getUnitName());
                    proBean.getColorJson().add(colorJsonBean);
                }else{
                    proBean.getColorJson().get(colorPostion).setProductColorId(textDataBean.getId());
                    proBean.getColorJson().get(colorPostion).setProductColorName(textDataBean.getName());
                }
            }

            // Entries still at color id 0 are blank placeholders left by the add button or by a
            // product change. Dropping them turns [0, 5, 7] into [5, 7]. Removal goes through the
            // iterator so that changing the list during iteration does not throw.
            for (Iterator<TrackPlanEntity.ColorJsonBean> iterator = proBean.getColorJson().iterator(); iterator.hasNext(); ) {
                TrackPlanEntity.ColorJsonBean colorJsonBean = iterator.next();
                if (0 == colorJsonBean.getProductColorId()) {
                    iterator.remove();
                }
            }
            addProductionIndicateColorAdapter.notifyDataSetChanged();
        });
        holder.getView(R.id.ll_delete).setOnClickListener(v -> {
            // A product can't be deleted once any link in any batch of any of its colors has a
            // production type other than 0.
            boolean isRunning = false;

            for (TrackPlanEntity.ColorJsonBean item : proBean.getColorJson()) {
                for (TrackPlanEntity.BatchJsonBean detailJsonBean : item.getDetailJson()) {
                    for (TrackPlanEntity.LinkJsonBean linkJsonBean : detailJsonBean.getLinkJson()) {
                        if (0 != linkJsonBean.getProductionType()) {
                            isRunning = true;
                            break;
                        }
                    }
                }
            }

            // The in-progress check comes first, followed by the rule that at least one product
            // row must stay.
            if(isRunning){
                Toasts.showShortToast(mContext,"已有进行中的环节或工序");
            }else if(mData.size() == 1){
                Toasts.showShortToast(mContext,"至少保留一项");
            }else{
                mData.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.ll_add).setOnClickListener(v -> {
            // A blank color needs a product id before it can open the color popup, so adding a
            // color is refused until a product has been chosen.
            if(proBean.getProductId() == 0){
                Toasts.showShortToast(mContext,"请先选择品名");
                return;
            }
            // The new entry has no color id, so it stays a placeholder until the next color merge
            // drops it.
            TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
            colorJsonBean.setProductId(proBean.getProductId());
            colorJsonBean.setProductName(proBean.getProductName());
            proBean.getColorJson().add(colorJsonBean);
            addProductionIndicateColorAdapter.notifyDataSetChanged();
        });
        holder.getView(R.id.tv_product_name).setOnClickListener(v -> {
            ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(mContext);
            productSelectPopup.setOnProductSelectListener(productListBean -> {
                // Choosing a product rewrites the row's product id, name and unit. It replaces all
                // the row's colors with one blank color holding one empty batch, then rebinds only
                // this row so that a fresh nested adapter shows the new state.
                mData.get(holder.getLayoutPosition()).setProductId(productListBean.getId());
                mData.get(holder.getLayoutPosition()).setProductName(productListBean.getName());
                mData.get(holder.getLayoutPosition()).setUnitName(productListBean.getUnitName());
                mData.get(holder.getLayoutPosition()).getColorJson().clear();
                TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                colorJsonBean.setUnitName(productListBean.getUnitName());
                colorJsonBean.setProductName(productListBean.getName());
                colorJsonBean.setProductId(productListBean.getId());
                TrackPlanEntity.BatchJsonBean batchJsonBean = new TrackPlanEntity.BatchJsonBean();
                colorJsonBean.getDetailJson().add(batchJsonBean);
                mData.get(holder.getLayoutPosition()).getColorJson().add(colorJsonBean);
                notifyItemChanged(holder.getLayoutPosition());
            });
            productSelectPopup.showAtGravity(anchorView, Gravity.END);
        });
    }
}
