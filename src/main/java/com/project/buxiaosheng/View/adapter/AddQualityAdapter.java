/*
 * Binds one row per colour entry of a quality-inspection form, and each row hosts a nested
 * QualityInspectionBatchAdapter over that colour's batch list. Clicks inside the nested list
 * arrive with batch and code indices. This adapter adds the row's current layout position, so the
 * host receives colour, batch and code coordinates. The product check and the colour picker cast
 * mContext to AddQualityInspectionActivity, so the list must live in that activity or the cast
 * throws. Deleting and choosing a colour edit mData directly, while adding a batch is left to
 * BatchClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.AddQualityInspectionActivity;
import com.project.buxiaosheng.View.pop.ProductSelectPop;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 质检单颜色列表适配器，每个颜色下含批次列表
 */
public class AddQualityAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity, BaseViewHolder> {

    private BatchClickListener batchClickListener;
    private SelectBatchClickListener selectBatchClickListener;
    private CodeClickListener codeClickListener;
    private CodeLongClickListener codeLongClickListener;
    /**
     * View that the colour popup is shown against, placed at Gravity.END.
     */
    private View anchorView;
    public AddQualityAdapter(@Nullable List<QualityInspectionInfoEntity> data, View anchorView) {
        super(R.layout.list_item_add_quality_inspection, data);
        this.anchorView = anchorView;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity item) {
        // The nested batch list sits inside this colour row and gets a fresh adapter on every
        // bind.
        RecyclerView recyclerView = helper.getView(R.id.rv_batch_list);
        helper.setText(R.id.tv_color_name, item.getProductColorName());
        //删除按钮
        helper.getView(R.id.iv_delete_color).setOnClickListener(v -> {
            // At least one colour must remain. With a single entry, a toast is shown and nothing
            // is removed.
            if (mData.size()==1){
                Toasts.showShortToast(mContext,"至少保留一个颜色");
                return;
            }
            // The position is read when the click happens, not at bind time. notifyDataSetChanged
            // then rebinds every row, which rebuilds all nested batch adapters over the shifted
            // data.
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
        // A colour with no batch list gets one empty batch, so its nested list always has a row to
        // fill in. The new list is stored on the item, so it survives later rebinds.
        if (item.getBatchJson()==null){
            item.setBatchJson(new ArrayList<>());
            item.getBatchJson().add(new QualityInspectionInfoEntity.BatchJsonBean());
        }
        // Built over the item's own batch list, so edits made through the nested adapter land in
        // mData without copying.
        QualityInspectionBatchAdapter adapter = new QualityInspectionBatchAdapter(item.getBatchJson());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnSelectBatchClickListener(position -> {
            if (selectBatchClickListener!=null){
                // Forwards (colour position, batch position). The colour position is read at click
                // time.
                selectBatchClickListener.onSelectBatchClick(helper.getLayoutPosition(),position);
            }
        });
        adapter.setOnCodeClickListener((batchIndex, codeIndex) -> {
            if (codeClickListener!=null){
                // Same prefixing for code clicks: (colour, batch, code).
                codeClickListener.onCodeClick(helper.getLayoutPosition(),batchIndex,codeIndex);
            }
        });
        adapter.setOnCodeLongClickListener((batchIndex, codeIndex) -> {
            if (codeLongClickListener!=null){
                codeLongClickListener.onCodeLongClick(helper.getLayoutPosition(),batchIndex,codeIndex);
            }
        });
        //选择颜色
        helper.getView(R.id.ll_select_color).setOnClickListener(v -> {
            // A product id of 0 means no product has been chosen, and colours are only looked up
            // for a chosen product and house.
            if (((AddQualityInspectionActivity)mContext).getProductId() == 0){
                Toasts.showShortToast(mContext,"请先选择品名");
                return;
            }
            ProductSelectPop productSelectPop = new ProductSelectPop(mContext,((AddQualityInspectionActivity)mContext).getProductId(),((AddQualityInspectionActivity)mContext).getHouseId());
            productSelectPop.setOnProductSelectListener(productSelectEntity -> {
                // The picked colour's id and name are written to mData at the row's current
                // position. The label is updated in place without a rebind.
                mData.get(helper.getLayoutPosition()).setProductColorId(productSelectEntity.getId());
                mData.get(helper.getLayoutPosition()).setProductColorName(productSelectEntity.getName());
                helper.setText(R.id.tv_color_name,productSelectEntity.getName());
            });
            productSelectPop.showAtLocation(anchorView, Gravity.END,0,0);
        });
        helper.getView(R.id.tv_add_batch).setOnClickListener(v -> {
            if (batchClickListener!=null){
                // Only the colour position is passed. The host adds the batch and must refresh the
                // list itself.
                batchClickListener.onBatchClick(helper.getLayoutPosition());
            }
        });

    }

    public void setOnBatchClickListener(BatchClickListener batchClickListener) {
        this.batchClickListener = batchClickListener;
    }

    public void setOnCodeClickListener(CodeClickListener codeClickListener) {
        this.codeClickListener = codeClickListener;
    }

    public void setOnCodeLongClickListener(CodeLongClickListener codeLongClickListener) {
        this.codeLongClickListener = codeLongClickListener;
    }

    public void setOnSelectBatchClickListener(SelectBatchClickListener selectBatchClickListener) {
        this.selectBatchClickListener = selectBatchClickListener;
    }

    public interface BatchClickListener{
        void onBatchClick(int position);
    }
    public interface SelectBatchClickListener{
        void onSelectBatchClick(int colorPosition,int batchPosition);
    }
    public interface CodeClickListener{
        void onCodeClick(int colorPosition,int batchPosition,int codePosition);
    }
    public interface CodeLongClickListener{
        void onCodeLongClick(int colorPosition,int batchPosition,int codePosition);
    }
}
