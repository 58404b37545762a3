/*
 * Shows the products of a production schedule, each with a nested
 * AddProductionScheduleColorAdapter bound to the row's inner RecyclerView and built over the
 * product's own color list. The nested adapter reports three kinds of event through one listener.
 * Picked colors are merged into the list here. Taps on a process or a link are passed upward with
 * the product's layout position added in front. Row buttons add a blank color, delete the product
 * unless a link is in progress or it is the last product, or replace the product and reset its
 * colors through a selection popup.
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

public class AddProductionScheduleAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {

    private View anchorView;
    /**
     * Receives process and link taps carrying full indices. While it is null, those taps are
     * ignored.
     */
    private OnProcessClickListener allButtomClickListener;

    public AddProductionScheduleAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ProJsonBean> data, View view) {
        super(layoutResId, data);
        this.anchorView = view;
    }

    public void setOnAllOnButtomClickListener(OnProcessClickListener allButtomClickListener) {
        this.allButtomClickListener = allButtomClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ProJsonBean proBean) {
        holder.setText(R.id.tv_product_name, proBean.getProductName());
        // Recreated on every bind, so its listener closes over the current proBean and holder.
        // Because it shares proBean's color list, editing that list and calling
        // notifyDataSetChanged on it updates the nested rows.
        AddProductionScheduleColorAdapter addProductionScheduleColorAdapter = new AddProductionScheduleColorAdapter(R.layout.item_add_ploughing_production_indicate_2, proBean.getColorJson(), anchorView);
        addProductionScheduleColorAdapter.bindToRecyclerView((RecyclerView)holder.getView(R.id.mRecyclerView));
        addProductionScheduleColorAdapter.setOnButtomClickListener(new AddProductionScheduleColorAdapter.OnColorActionListener() {
            @Override
            public void onColorsSelected(List<FunColorListEntity> list) {
                // Merges the picked colors. A pick matching an existing color id (the last match
                // wins) renames that entry; any other pick is appended as a new entry. Example:
                // entries with ids [0, 5] and picks {5, 7} update 5 and append 7, giving [0, 5,
                // 7].
                for (FunColorListEntity textDataBean : list) {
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
                        // Unlike a blank color from the add button, a merged new color starts with
                        // one empty batch, the same shape the product popup gives its first color.
                        colorJsonBean.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
                        proBean.getColorJson().add(colorJsonBean);
                    }else{
                        proBean.getColorJson().get(colorPostion).setProductColorId(textDataBean.getId());
                        proBean.getColorJson().get(colorPostion).setProductColorName(textDataBean.getName());
                    }
                }

                // Placeholders still at color id 0 are dropped, turning [0, 5, 7] into [5, 7].
                // Removal goes through the iterator so that changing the list during iteration
                // does not throw.
                for (Iterator<TrackPlanEntity.ColorJsonBean> iterator = proBean.getColorJson().iterator(); iterator.hasNext(); ) {
                    TrackPlanEntity.ColorJsonBean colorJsonBean = iterator.next();
                    if (0 == colorJsonBean.getProductColorId()) {
                        iterator.remove();
                    }
                }
                addProductionScheduleColorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProcessClick(int colorPosition, int processPosition) {
                if (allButtomClickListener != null) {
                    // The nested adapter only knows color and process positions, so the product's
                    // layout position is put in front. For example, process 1 of color 0 in
                    // product row 2 reaches the listener as (2, 0, 1).
                    allButtomClickListener.onProcessItemClick(holder.getLayoutPosition(), colorPosition, processPosition);
                }
            }

            @Override
            public void onLinkClick(int colorPosition, int processPosition, int linkPosition) {
                if (allButtomClickListener != null) {
                    // The same prefixing applies to links, so link 3 of process 1 of color 0 in
                    // product row 2 arrives as (2, 0, 1, 3).
                    allButtomClickListener.onProcessDetailClick(holder.getLayoutPosition(), colorPosition, processPosition, linkPosition);
                }
            }
        });
        holder.getView(R.id.ll_delete).setOnClickListener(v -> {
            // A product is protected once any link in any batch of any of its colors has a
            // production type other than 0.
            boolean isRunning = false;

            for (TrackPlanEntity.ColorJsonBean item : proBean.getColorJson()) {
                for (TrackPlanEntity.BatchJsonBean colorjson : item.getDetailJson()) {
                    for (TrackPlanEntity.LinkJsonBean linkjson : colorjson.getLinkJson()) {
                        if(0 != linkjson.getProductionType()){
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
                // A blank color needs the product id to open its color popup, so adding a color is
                // refused until a product is chosen. The new entry has no color id and is dropped
                // by the next merge.
                if(proBean.getProductId() == 0){
                    Toasts.showShortToast(mContext,"请先选择品名");
                    return;
                }
                TrackPlanEntity.ColorJsonBean colorJsonBean = new TrackPlanEntity.ColorJsonBean();
                colorJsonBean.setProductId(proBean.getProductId());
                colorJsonBean.setProductName(proBean.getProductName());
                proBean.getColorJson().add(colorJsonBean);
                addProductionScheduleColorAdapter.notifyDataSetChanged();
        });
        holder.getView(R.id.tv_product_name).setOnClickListener(v -> {
            ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(mContext);
            productSelectPopup.setOnProductSelectListener(productListBean -> {
                // Choosing a product rewrites the row's product fields and replaces all its colors
                // with one blank color holding one empty batch. It then rebinds only this row so
                // that a new nested adapter is built over the reset list.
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

    /**
     * Receives taps resolved down to product row, color and process positions, plus the link
     * position for detail taps. pingci and pingCi carry the product row position.
     */
    public interface OnProcessClickListener {
        void onProcessItemClick(int pingci, int colorPostion, int processPosition);

        void onProcessDetailClick(int pingCi, int colorPostion, int processPosition, int linkPosition);
    }
}
