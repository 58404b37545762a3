/*
 * Binds each planned production colour to a row that shows its name, planned quantity and remark
 * as read-only fields, and nests an AddProductionScheduleBatchAdapter over that colour's batch
 * list inside the row. Clicks from the nested adapter go to the registered listener with the
 * colour row's position added in front, so the caller gets the colour index plus the nested
 * indexes. An add button appends a batch to the colour's list and then refreshes only the nested
 * list. The new batch copies the batch number, procedure and track type and a fresh copy of each
 * link from the last batch.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 计划生产的颜色
 */
public class ProgressTrackingColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {
    /**
     * Passed unchanged to every nested batch adapter created in convert; this adapter does not use
     * it otherwise.
     */
    private View parentView;
    /**
     * Until a listener is set, process and link clicks from the nested lists are dropped.
     */
    private OnButtomClickListener buttomClickListener;

    public ProgressTrackingColorAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ColorJsonBean> data, View view) {
        super(layoutResId, data);
        parentView = view;
    }

    public void setOnButtomClickListener(OnButtomClickListener listener) {
        buttomClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ColorJsonBean item) {
        holder.setText(R.id.tracking_color_product_name, item.getProductColorName());
        EditText etPlanned = holder.getView(R.id.add_progress_tracking_additional_quantity);
        EditText etColorRemark = holder.getView(R.id.add_progress_tracking_color_remark);
        etPlanned.setText(item.getPlanned());
        etPlanned.setEnabled(false);
        etColorRemark.setText(item.getColorRemark());
        etColorRemark.setEnabled(false);
        // INVISIBLE rather than GONE, so the hidden delete button still takes its layout space.
        holder.getView(R.id.tracking_color_delete_product).setVisibility(View.INVISIBLE);

        // A new nested adapter is built on every bind over the item's own detail list, so batches
        // added through it change the entity directly.
        AddProductionScheduleBatchAdapter adapter = new AddProductionScheduleBatchAdapter(R.layout.item_add_tracking_process_batch, item.getDetailJson(), parentView);
        adapter.bindToRecyclerView(holder.getView(R.id.tracking_color_process_list));
        adapter.setOnProcessClickListener(new AddProductionScheduleBatchAdapter.OnProcessClickListener() {
            @Override
            public void onProcessClick(int clickIndex) {
                // The colour index is read from the holder at click time, not at bind time, so it
                // follows the row's current position.
                if (buttomClickListener != null) buttomClickListener.onProcessClick(holder.getLayoutPosition(), clickIndex);
            }

            @Override
            public void onLinkClick(int parentClickIndex, int linkClickIndex) {
                if (buttomClickListener != null) buttomClickListener.onLinkClick(holder.getLayoutPosition(), parentClickIndex, linkClickIndex);
            }
        });
        holder.getView(R.id.add_tracking_process_color_add).setOnClickListener(view -> {
            // With no earlier batch there is nothing to copy, so an empty batch is appended.
            if (item.getDetailJson().size() == 0) {
                item.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
            } else {
                TrackPlanEntity.BatchJsonBean batchJsonBean = new TrackPlanEntity.BatchJsonBean();
                batchJsonBean.setBatchNumber(item.getDetailJson().get(item.getDetailJson().size() - 1).getBatchNumber());
                batchJsonBean.setProcedureId(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureId());
                batchJsonBean.setProcedureName(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureName());
                batchJsonBean.setTrackType(item.getDetailJson().get(item.getDetailJson().size() - 1).getTrackType());
                // Each link is copied field by field into a new object, so a last batch with 2
                // links gives the new batch 2 separate link objects, and editing them leaves the
                // last batch's links untouched.
                for (TrackPlanEntity.LinkJsonBean link : item.getDetailJson().get(item.getDetailJson().size() - 1).getLinkJson()) {
                    TrackPlanEntity.LinkJsonBean linkJsonBean = new TrackPlanEntity.LinkJsonBean();
                    linkJsonBean.setLinkId(link.getLinkId());
                    linkJsonBean.setProcedureId(link.getProcedureId());
                    linkJsonBean.setLinkSort(link.getLinkSort());
                    linkJsonBean.setLinkName(link.getLinkName());
                    batchJsonBean.getLinkJson().add(linkJsonBean);
                }
                item.getDetailJson().add(batchJsonBean);
            }
            // Only the nested list is refreshed; the colour row itself is not rebound.
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * colorIndex is the outer row's layout position; the other indexes are passed through from the
     * nested adapter unchanged.
     */
    public interface OnButtomClickListener {
        void onProcessClick(int colorIndex, int clickIndex);
        void onLinkClick(int colorIndex, int parentClickIndex, int linkClickIndex);
    }
}
