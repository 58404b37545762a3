/*
 * Binds each color row of a production schedule: color name, planned quantity, remark, and a
 * nested list of batches handled by AddProductionScheduleBatchAdapter over the color's detailJson
 * list. Edits are written straight into the ColorJsonBean objects in mData. Color picks,
 * procedure-label clicks and link clicks are passed outward through OnColorActionListener, with
 * batch-level positions prefixed by this row's current layout position. A new batch copies the
 * last batch's setup, and a color cannot be deleted while any of its links has a nonzero
 * productionType or while it is the only row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSelectPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class AddProductionScheduleColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {

    /**
     * Optional; when it is null, color picks and forwarded clicks are dropped.
     */
    private OnColorActionListener actionListener;

    public void setOnButtomClickListener(OnColorActionListener onButtomClickListener) {
        this.actionListener = onButtomClickListener;
    }

    /**
     * Anchor for ColorSelectPopup, also passed down to each batch adapter for its own popups.
     */
    private View parentView;

    public AddProductionScheduleColorAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ColorJsonBean> data, View parentView) {
        super(layoutResId, data);
        this.parentView = parentView;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.ColorJsonBean item) {
        helper.setText(R.id.tv_adapter_add_production_schedule_color_color, item.getProductColorName());
        EditText editText = helper.getView(R.id.et_adapter_add_production_schedule_color_nums);
        // Detaches the watcher left by a previous bind before setText, so that filling a recycled
        // view does not write into the color it showed before.
        removeOldWatcher(editText);
        editText.setText(item.getPlanned());
        // Writes the planned quantity into the bean at the holder's current layout position.
        TextWatcher watcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored under the field's own id, which is where removeOldWatcher looks; the two fields
        // have different ids, so their tags do not clash.
        editText.setTag(editText.getId(), watcher);
        editText = helper.getView(R.id.et_adapter_add_production_schedule_color_remarks);
        removeOldWatcher(editText);
        editText.setText(item.getColorRemark());
        // Same pattern for the remark field, stored through setColorRemark.
        watcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setColorRemark(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
        helper.getView(R.id.ll_adapter_add_production_schedule_color_delete).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A color cannot be deleted once any link of its batches is in progress
                boolean flag = false;
                // Every link of every batch is checked, and any nonzero productionType blocks
                // deletion; estimate dates are not checked here.
                for (TrackPlanEntity.BatchJsonBean batchJsonBean : item.getDetailJson()) {
                    for (TrackPlanEntity.LinkJsonBean linkJsonBean : batchJsonBean.getLinkJson()) {
                        if (linkJsonBean.getProductionType() != 0) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    Toasts.showShortToast(mContext, "已有进行中的环节或工序");
                } else {
                    // At least one color row must remain. After a removal the whole list is
                    // rebound, so the positions captured by the other rows are refreshed.
                    if (mData.size() == 1) {
                        Toasts.showShortToast(mContext, "至少保留一项");
                    } else {
                        mData.remove(helper.getLayoutPosition());
                        notifyDataSetChanged();
                    }
                }
            }
        });
        helper.getView(R.id.tv_adapter_add_production_schedule_color_color).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A productId of 0 means no product has been chosen, and the popup needs one to
                // list colors.
                if (item.getProductId() == 0) {
                    Toasts.showShortToast(mContext, "请先选择品名");
                    return;
                }
                ColorSelectPopup colorSelectPopup = new ColorSelectPopup(mContext, item.getProductId());
                colorSelectPopup.setOnColorSelectListener(new ColorSelectPopup.ColorSelectListener() {
                    @Override
                    public void onColorsSelected(List<FunColorListEntity> list) {
                        if (actionListener != null) {
                            // The chosen colors are not applied to this row here; the whole list
                            // goes to the listener.
                            actionListener.onColorsSelected(list);
                        }
                    }
                });
                colorSelectPopup.showAtLocation(parentView, Gravity.END, 0, 0);
            }
        });

        // A new batch adapter is made on each bind and is backed by this color's own detailJson
        // list, so batch changes update the color directly.
        AddProductionScheduleBatchAdapter adapter = new AddProductionScheduleBatchAdapter(R.layout.adapter_add_production_schedule_batch, item.getDetailJson(), parentView);
        RecyclerView rvAddColorBatch = helper.getView(R.id.rv_adapter_add_production_schedule_color_batch);
        adapter.bindToRecyclerView(rvAddColorBatch);
        // Turns batch-level callbacks into color-level ones by adding this row's current layout
        // position in front.
        adapter.setOnProcessClickListener(new AddProductionScheduleBatchAdapter.OnProcessClickListener() {
            @Override
            public void onProcessClick(int position) {
                if (actionListener != null) {
                    actionListener.onProcessClick(helper.getLayoutPosition(), position);
                }
            }

            @Override
            public void onLinkClick(int batchPosition, int linkPosition) {
                if (actionListener != null) {
                    actionListener.onLinkClick(helper.getLayoutPosition(), batchPosition, linkPosition);
                }
            }
        });
        helper.getView(R.id.ll_adapter_add_production_schedule_color_add_batch).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batches need a chosen color; a productColorId of 0 means none has been chosen.
                if (item.getProductColorId() == 0) {
                    Toasts.showShortToast(mContext, "请先选择颜色");
                    return;
                }
                if (item.getDetailJson().size() == 0) {
                    item.getDetailJson().add(new TrackPlanEntity.BatchJsonBean());
                } else {
                    // A new batch copies the procedure and links of the last batch
                    TrackPlanEntity.BatchJsonBean batchJsonBean = new TrackPlanEntity.BatchJsonBean();
                    batchJsonBean.setBatchNumber(item.getDetailJson().get(item.getDetailJson().size() - 1).getBatchNumber());
                    batchJsonBean.setProcedureId(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureId());
                    batchJsonBean.setProcedureName(item.getDetailJson().get(item.getDetailJson().size() - 1).getProcedureName());
                    batchJsonBean.setTrackType(item.getDetailJson().get(item.getDetailJson().size() - 1).getTrackType());
                    // Each copied link keeps only its id, procedure id, sort and name, so
                    // productionType, dates and other tracking data start empty in the new batch.
                    for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getDetailJson().get(item.getDetailJson().size() - 1).getLinkJson()) {
                        TrackPlanEntity.LinkJsonBean jsonBean = new TrackPlanEntity.LinkJsonBean();
                        jsonBean.setLinkId(linkJsonBean.getLinkId());
                        jsonBean.setProcedureId(linkJsonBean.getProcedureId());
                        jsonBean.setLinkSort(linkJsonBean.getLinkSort());
                        jsonBean.setLinkName(linkJsonBean.getLinkName());
                        batchJsonBean.getLinkJson().add(jsonBean);
                    }
                    item.getDetailJson().add(batchJsonBean);
                }
                // Rebinds the nested batch list so the added batch appears.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up the watcher stored under the field's id tag and detaches it; it does nothing if the
     * tag is not a TextWatcher.
     */
    private static void removeOldWatcher(EditText editText) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Positions are layout positions at click time: the color row, then the batch within
     * detailJson, then the link within linkJson.
     */
    public interface OnColorActionListener {
        void onProcessClick(int position, int batchPosition);

        void onLinkClick(int position, int batchPosition, int linkPosition);

        void onColorsSelected(List<FunColorListEntity> colorList);
    }
}
