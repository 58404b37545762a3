/*
 * Binds one batch row of a production schedule: a batch-number field, a procedure label, and a
 * four-column grid of links drawn by AddProductionScheduleLinkAdapter. Widgets write their edits
 * straight back into the BatchJsonBean objects in mData, so the list given to the constructor is
 * the shared state the caller later reads. The trackType field picks the mode. With 1, the link
 * grid is shown and the label is locked; with any other value, the grid is hidden and the label is
 * styled from the first link's productionType. Label and link clicks go out by row position
 * through OnProcessClickListener, and procedure or link choices come back from popups anchored on
 * parentView.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcedureInfoEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ProcedureSelectPopup;
import com.project.buxiaosheng.View.pop.ProductionNodePopup;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each row is a TrackPlanEntity.BatchJsonBean; rows are removed, edited and given new links by
 * changing the list in place.
 */
public class AddProductionScheduleBatchAdapter extends BaseQuickAdapter<TrackPlanEntity.BatchJsonBean, BaseViewHolder> {

    /**
     * Optional; when it is null, label and link clicks are ignored.
     */
    private OnProcessClickListener processClickListener;

    public void setOnProcessClickListener(OnProcessClickListener processClickListener) {
        this.processClickListener = processClickListener;
    }


    /**
     * Positions come from getLayoutPosition at click time, so they index mData as it is currently
     * laid out; onLinkClick pairs the batch row with the link's index inside that batch's
     * linkJson.
     */
    public interface OnProcessClickListener {
        void onProcessClick(int position);

        void onLinkClick(int batchPosition, int linkPosition);
    }

    /**
     * Anchor for ProcedureSelectPopup and ProductionNodePopup, both shown at its Gravity.END side.
     */
    private View parentView;

    public AddProductionScheduleBatchAdapter(int layoutResId, @Nullable List<TrackPlanEntity.BatchJsonBean> data, View parentView) {
        super(layoutResId, data);
        this.parentView = parentView;
    }

    /**
     * Runs on every bind, including for recycled holders, so all listeners, the child adapter and
     * the touch helper are rebuilt each time; the ones left on the views by a previous bind are
     * found through view tags and detached first.
     */
    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.BatchJsonBean item) {
        EditText etAddBatch = helper.getView(R.id.et_adapter_add_production_schedule_batch_batch);
        RecyclerView rvAddBatch = helper.getView(R.id.rv_adapter_add_production_schedule_batch);
        TextView tvPosition = helper.getView(R.id.tv_adapter_add_production_schedule_batch_position);
        // The previous watcher is stored as a tag keyed by the field's own id; removing it before
        // setText stops the new text from being written into the batch this view showed before it
        // was recycled.
        Object oldWatcher = etAddBatch.getTag(R.id.et_adapter_add_production_schedule_batch_batch);
        if (oldWatcher instanceof TextWatcher) {
            etAddBatch.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etAddBatch.setText(item.getBatchNumber());
        // After the parent watcher has handled the text, it writes the text into the bean at the
        // holder's current layout position, not into the captured item, so the edit lands on
        // whichever batch the holder shows now.
        TextWatcher batchWatcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setBatchNumber(s.toString());
            }
        };
        etAddBatch.addTextChangedListener(batchWatcher);
        etAddBatch.setTag(R.id.et_adapter_add_production_schedule_batch_batch, batchWatcher);
        tvPosition.setText(item.getProcedureName());
        // With trackType 1, tracking is per link, so the grid is shown and the label cannot be
        // clicked; any other value hides the grid and leaves the label clickable.
        if (item.getTrackType() == 1) {
            rvAddBatch.setVisibility(View.VISIBLE);
            tvPosition.setEnabled(false);
            tvPosition.setTextColor(Color.parseColor("#333333"));
            tvPosition.setBackground(null);
        } else {
            rvAddBatch.setVisibility(View.GONE);
            tvPosition.setEnabled(true);
            // A chosen procedure gives the label the neutral outlined style, which the first
            // link's productionType below may then override.
            if (!TextUtils.isEmpty(item.getProcedureName())) {
                tvPosition.setTextColor(Color.parseColor("#B3B3B3"));
                tvPosition.setBackgroundResource(R.drawable.bg_table_purplish_medium_shape_arc_2_stroke1);
            }
            // In this mode only the first link sets the label style; a productionType outside 0 to
            // 3 keeps the style set above.
            if (item.getLinkJson().size() > 0) {
                switch (item.getLinkJson().get(0).getProductionType()) {
                    case 0:
                        tvPosition.setTextColor(Color.parseColor("#B3B3B3"));
                        tvPosition.setBackgroundResource(R.drawable.bg_table_purplish_medium_shape_arc_2_stroke1);
                        break;
                    case 1:
                        tvPosition.setTextColor(Color.parseColor("#2D82FF"));
                        tvPosition.setBackgroundResource(R.drawable.bg_table_blue_shape_arc_2_solid);
                        break;
                    case 2:
                        tvPosition.setTextColor(Color.parseColor("#55DA04"));
                        tvPosition.setBackgroundResource(R.drawable.bg_table_green_shape_arc_2_solid);
                        break;
                    case 3:
                        tvPosition.setTextColor(Color.parseColor("#FF9933"));
                        tvPosition.setBackgroundResource(R.drawable.bg_table_orange_shape_arc_2_solid);
                        break;
                }
            }
        }
        // Without a procedure name the label is disabled in both modes, so onProcessClick cannot
        // fire for a batch with no procedure.
        if (TextUtils.isEmpty(item.getProcedureName())) {
            tvPosition.setEnabled(false);
        }
        // A new child adapter is built on each bind and wraps the batch's own linkJson list, so
        // drag reorders in the grid change the batch directly.
        AddProductionScheduleLinkAdapter adapter = new AddProductionScheduleLinkAdapter(R.layout.adapter_add_production_schedule_link, item.getLinkJson());
        rvAddBatch.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter.bindToRecyclerView(rvAddBatch);
        // Forwards a link click together with this batch's current layout position.
        adapter.setOnItemClickListener(new AddProductionScheduleLinkAdapter.OnLinkItemClickListener() {
            @Override
            public void onLinkItemClick(int position) {
                if (processClickListener != null) {
                    processClickListener.onLinkClick(helper.getLayoutPosition(), position);
                }
            }
        });
        // Long-press drag to reorder the links of this batch
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Dragging is allowed in all four directions only under a GridLayoutManager; the swipe
            // flags are 0, so swipes never start and onSwiped stays empty.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the dragged link one slot at a time with adjacent swaps, which shifts the
                // links in between rather than exchanging the two ends; for example, dragging from
                // 0 to 3 in [A,B,C,D] swaps (0,1), (1,2) and (2,3), giving [B,C,D,A].
                final int fromPosition = viewHolder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(item.getLinkJson(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(item.getLinkJson(), i, i - 1);
                    }
                }
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new slot.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // When the drag ends, the highlight is cleared and the whole grid is rebound, so
                // every cell redraws in the new order and its click position is refreshed.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any non-idle state (a drag has started) highlights the cell and vibrates for 70
                // ms; the super call keeps ItemTouchHelper's own selection handling.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_divider));
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });
        // The helper from the previous bind is detached before the new one attaches; otherwise a
        // recycled grid would have two helpers both reacting to the same drag.
        Object oldTouchHelper = rvAddBatch.getTag(R.id.rv_adapter_add_production_schedule_batch);
        if (oldTouchHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) oldTouchHelper).attachToRecyclerView(null);
        }
        touchHelper.attachToRecyclerView(rvAddBatch);
        rvAddBatch.setTag(R.id.rv_adapter_add_production_schedule_batch, touchHelper);
        // The delete button removes this batch from mData only if none of its links has started
        // tracking.
        helper.getView(R.id.ll_adapter_add_production_schedule_batch_delete).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A batch cannot be deleted once one of its links is in progress or scheduled
                boolean flag = false;
                // A link blocks deletion if its productionType is nonzero or if both of its
                // estimate dates are set; the first such link ends the scan.
                for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getLinkJson()) {
                    if (linkJsonBean.getProductionType() != 0 || (!TextUtils.isEmpty(linkJsonBean.getEstimateStartDate()) && !TextUtils.isEmpty(linkJsonBean.getEstimateEndDate()))) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    Toasts.showShortToast(mContext, "已有进行中的环节或工序");
                } else {
                    // Removes by the current layout position, then notifies that same index so
                    // only this row is animated out.
                    mData.remove(helper.getLayoutPosition());
                    notifyItemRemoved(helper.getLayoutPosition());
                }
            }
        });
        // The procedure can be changed only while every link has productionType 0; otherwise the
        // click silently does nothing.
        helper.getView(R.id.rl_adapter_add_production_schedule_batch_position).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getLinkJson()) {
                    if (linkJsonBean.getProductionType() != 0) {
                        return;
                    }
                }
                ProcedureSelectPopup procedureSelectPopup = new ProcedureSelectPopup(mContext);
                procedureSelectPopup.setOnProcedureSelectListener(new ProcedureSelectPopup.OnProcedureSelectListener() {
                    @Override
                    public void onProcedureSelected(ProcedureInfoEntity.ProcedureBean procedureBean) {
                        // Choosing a procedure resets the batch: its links are cleared, trackType
                        // goes back to 0 and lastUpdatedDate is stamped, then the row is rebound
                        // so the grid is hidden.
                        item.setProcedureName(procedureBean.getName());
                        item.setProcedureId(procedureBean.getId());
                        item.getLinkJson().clear();
                        item.setTrackType(0);
                        item.setLastUpdatedDate(DateUtil.getInstance().getNowDateTime());
                        tvPosition.setTextColor(Color.parseColor("#B3B3B3"));
                        tvPosition.setBackgroundResource(R.drawable.bg_table_purplish_medium_shape_arc_2_stroke1);
                        tvPosition.setEnabled(true);
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                });
                procedureSelectPopup.showAtGravity(parentView, Gravity.END);
            }
        });

        // Reachable only while the label is enabled, that is in procedure mode with a procedure
        // name set.
        tvPosition.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (processClickListener != null) {
                    processClickListener.onProcessClick(helper.getLayoutPosition());
                }
            }
        });

        // Opens link selection for this batch; a procedureId of 0 means no procedure has been
        // chosen, so a toast is shown instead.
        helper.getView(R.id.ll_adapter_add_production_schedule_batch_add_process).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getProcedureId() == 0) {
                    Toasts.showShortToast(mContext, "请先选择工序");
                    return;
                }
                // In procedure mode, a first link with a start date means tracking data exists,
                // and the replacement below would drop all of it, so the user must confirm first.
                if (item.getTrackType() == 0 && item.getLinkJson().size() > 0 && !TextUtils.isEmpty(item.getLinkJson().get(0).getEstimateStartDate())) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setTitle("添加环节将会清空工序的跟踪信息");
                    confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The popup receives the procedure id and name and the batch's current
                            // link list.
                            ProductionNodePopup productionNodePopup = new ProductionNodePopup(mContext, item.getProcedureId(), item.getProcedureName(), mData.get(helper.getLayoutPosition()).getLinkJson());
                            productionNodePopup.setOnConfirmClickListener(new ProductionNodePopup.OnConfirmListener() {
                                @Override
                                public void onConfirm(List<FilterItem> entityList) {
                                    // Each selected FilterItem becomes a new link carrying only
                                    // id, name, procedure id and a timestamp; unlike the other
                                    // branch, no data is taken over from the old links.
                                    List<TrackPlanEntity.LinkJsonBean> linkJsonBeanList = new ArrayList<>();
                                    for (FilterItem filterItem : entityList) {
                                        TrackPlanEntity.LinkJsonBean linkJsonBean = new TrackPlanEntity.LinkJsonBean();
                                        linkJsonBean.setLinkId(filterItem.getId());
                                        linkJsonBean.setLinkName(filterItem.getName());
                                        linkJsonBean.setLastUpdatedDate(DateUtil.getInstance().getNowDateTime());
                                        linkJsonBean.setProcedureId(item.getProcedureId());
                                        linkJsonBeanList.add(linkJsonBean);
                                    }
                                    // The list is cleared and refilled in place rather than
                                    // replaced, because the child grid adapter holds a reference
                                    // to this same list.
                                    mData.get(helper.getLayoutPosition()).getLinkJson().clear();
                                    mData.get(helper.getLayoutPosition()).getLinkJson().addAll(linkJsonBeanList);
                                    // A non-empty selection switches the batch to link mode
                                    // (trackType 1, grid shown, label locked); an empty one
                                    // returns it to procedure mode.
                                    if (linkJsonBeanList.size() > 0) {
                                        item.setTrackType(1);
                                        tvPosition.setEnabled(false);
                                        tvPosition.setTextColor(Color.parseColor("#333333"));
                                        tvPosition.setBackground(null);
                                        rvAddBatch.setVisibility(View.VISIBLE);
                                    } else {
                                        item.setTrackType(0);
                                        tvPosition.setEnabled(true);
                                        tvPosition.setTextColor(Color.parseColor("#B3B3B3"));
                                        tvPosition.setBackgroundResource(R.drawable.bg_table_purplish_medium_shape_arc_2_stroke1);
                                        rvAddBatch.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            productionNodePopup.showAtGravity(parentView, Gravity.END);
                        }
                    });
                    confirmDialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Cancel only closes the dialog, so the links stay as they were.
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // Taken in link mode, or when there is no start date to lose, so the popup
                    // opens without a confirmation.
                    ProductionNodePopup productionNodePopup = new ProductionNodePopup(mContext, item.getProcedureId(), item.getProcedureName(), mData.get(helper.getLayoutPosition()).getLinkJson());
                    productionNodePopup.setOnConfirmClickListener(new ProductionNodePopup.OnConfirmListener() {
                        @Override
                        public void onConfirm(List<FilterItem> entityList) {
                            List<TrackPlanEntity.LinkJsonBean> linkJsonBeanList = new ArrayList<>();
                            for (FilterItem filterItem : entityList) {
                                TrackPlanEntity.LinkJsonBean linkJsonBean = new TrackPlanEntity.LinkJsonBean();
                                linkJsonBean.setLinkId(filterItem.getId());
                                linkJsonBean.setLinkName(filterItem.getName());
                                linkJsonBean.setLastUpdatedDate(DateUtil.getInstance().getNowDateTime());
                                linkJsonBean.setProcedureId(item.getProcedureId());
                                linkJsonBeanList.add(linkJsonBean);
                            }
                            // Keep the tracking data of links that were already selected
                            for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getLinkJson()) {
                                for (TrackPlanEntity.LinkJsonBean linkJsonBean1 : linkJsonBeanList) {
                                    // Old and new links are matched by linkId; for example, old
                                    // links 5 (productionType 1) and 7 with a new choice of 7 and
                                    // 9 give link 7 with its old data and link 9 blank, while link
                                    // 5 is dropped.
                                    if (linkJsonBean1.getLinkId() == linkJsonBean.getLinkId()) {
                                        linkJsonBean1.setProductionType(linkJsonBean.getProductionType());
                                        linkJsonBean1.setEstimateStartDate(linkJsonBean.getEstimateStartDate());
                                        linkJsonBean1.setEstimateEndDate(linkJsonBean.getEstimateEndDate());
                                        linkJsonBean1.setEstimatePlanNumber(linkJsonBean.getEstimatePlanNumber());
                                        linkJsonBean1.setActualPlanNumber(linkJsonBean.getActualPlanNumber());
                                        linkJsonBean1.setImgs(linkJsonBean.getImgs());
                                        linkJsonBean1.setRemark(linkJsonBean.getRemark());
                                        linkJsonBean1.setMaterielJson(linkJsonBean.getMaterielJson());
                                    }
                                }
                            }
                            // The list is refilled in place so that the child adapter, which
                            // shares it, sees the merged links.
                            mData.get(helper.getLayoutPosition()).getLinkJson().clear();
                            mData.get(helper.getLayoutPosition()).getLinkJson().addAll(linkJsonBeanList);
                            if (linkJsonBeanList.size() > 0) {
                                item.setTrackType(1);
                                tvPosition.setEnabled(false);
                                tvPosition.setTextColor(Color.parseColor("#333333"));
                                tvPosition.setBackground(null);
                                rvAddBatch.setVisibility(View.VISIBLE);
                            } else {
                                item.setTrackType(0);
                                tvPosition.setEnabled(true);
                                tvPosition.setTextColor(Color.parseColor("#B3B3B3"));
                                tvPosition.setBackgroundResource(R.drawable.bg_table_purplish_medium_shape_arc_2_stroke1);
                                rvAddBatch.setVisibility(View.GONE);
                            }
                            // The whole grid is rebound because the link list was replaced
                            // wholesale.
                            adapter.notifyDataSetChanged();
                        }
                    });
                    productionNodePopup.showAtGravity(parentView, Gravity.END);
                }
            }
        });
    }
}
