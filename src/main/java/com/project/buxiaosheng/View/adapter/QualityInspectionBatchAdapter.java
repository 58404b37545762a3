/*
 * Edits a list of batches during quality inspection. Each batch shows stock and inspection counts,
 * measurement results and a nested list of pieces handled by AddQualityCodeAdapter. Taps on the
 * batch selector and on pieces are passed out as positions through three optional listeners, while
 * deleting a batch is handled here directly on mData. The result value gets a plus sign when it
 * parses as zero or more, so 1.5 shows as +1.5 and -2 stays -2.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

/**
 * description:批号列表
 */
public class QualityInspectionBatchAdapter
        extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean, BaseViewHolder> {

    /**
     * Receives the batch position when that batch's select-batch button is tapped; while null,
     * taps are ignored.
     */
    private OnSelectBatchClickListener selectBatchListener;

    /**
     * Receives the batch and piece positions when a piece is tapped.
     */
    private OnCodeClickListener codeClickListener;

    /**
     * Same positions as codeClickListener, but for long presses.
     */
    private OnCodeLongClickListener codeLongClickListener;


    public QualityInspectionBatchAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean> data) {
        super(R.layout.list_item_add_quality_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        //选择批号
        helper.getView(R.id.select_batch).setOnClickListener(v ->{
            if (selectBatchListener != null){
                // getLayoutPosition is read at tap time, so the index stays correct after batches
                // above this one have been removed.
                selectBatchListener.onSelectBatchClick(helper.getLayoutPosition());
            }
        });

        //库存数量
        helper.setText(R.id.tv_stock_number, String.valueOf(item.getStockNum()));

        //已质检数量
        helper.setText(R.id.tv_checked_number, String.valueOf(item.getCheckedNum()));

        //需质检数量
        TextView need_num = helper.getView(R.id.tv_need_number);
        need_num.setText(String.valueOf(item.getNeedNum()));
        // Zero remaining pieces uses the done color; any other count uses the remaining color.
        if (item.getNeedNum() == 0) {//需质检数量
            need_num.setTextColor(ContextCompat.getColor(mContext, R.color.wh_need_done));
        } else {
            need_num.setTextColor(ContextCompat.getColor(mContext, R.color.wh_need_left));
        }

        //色标数
        helper.setText(R.id.label_code_num, item.getLabelValue());

        //实测码数
        helper.setText(R.id.measure_code_num, item.getActualValue());

        //结果值
        helper.setText(R.id.tv_result_value, NumberUtils.toDouble(item.getResultValue()) >= 0? "+" + item.getResultValue() : item.getResultValue());

        //缺陷种数
        helper.setText(R.id.tv_flaw_type_number, item.getFlawTypeNum());

        //缺陷位置数
        helper.setText(R.id.tv_flaw_position_number, item.getFlawPositionNum());

        //缺陷数
        helper.setText(R.id.tv_flaw_number, item.getFlawNum());

        //批号
        helper.setText(R.id.batch_number, item.getBatchNumber());

        //匹号输入
        AddQualityCodeAdapter addQualityCodeAdapter = new AddQualityCodeAdapter(item.getValueJson());
        // A fresh child adapter is bound each time this row binds, so the piece listeners below
        // are registered again on every bind.
        addQualityCodeAdapter.bindToRecyclerView(recyclerView);

        addQualityCodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (codeClickListener != null){
                // Reports the batch index of this row together with the index of the piece inside
                // it.
                codeClickListener.onCodeClick(helper.getLayoutPosition(), position);
            }
        });

        addQualityCodeAdapter.setOnItemLongClickListener((adapter, view, position) ->{
            if (codeLongClickListener != null){
                codeLongClickListener.onCodeLongClick(helper.getLayoutPosition(), position);
            }
            // Returning true consumes the long press, so the ordinary item click does not also
            // fire.
            return true;
        });

        //删除批号
        helper.getView(R.id.delete_batch).setOnClickListener(v -> {
            // The last remaining batch can never be deleted; a toast explains this instead.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "至少保留一个批号");
            } else {
                // Removes the batch at its current position from mData and redraws every row; none
                // of the listeners is told about the removal.
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 匹号输入点击事件
     */
    public void setOnCodeClickListener(OnCodeClickListener codeClickListener){
        this.codeClickListener = codeClickListener;
    }


    /**
     * 匹号输入长按点击事件
     */
    public void setOnCodeLongClickListener(OnCodeLongClickListener codeLongClickListener){
        this.codeLongClickListener = codeLongClickListener;
    }

    /**
     * Batch index comes first, then the piece index within that batch.
     */
    public interface OnCodeClickListener{
        void onCodeClick(int batchPosition, int codePosition);
    }

    public interface OnCodeLongClickListener{
        void onCodeLongClick(int batchPosition, int codePosition);
    }
    public void setOnSelectBatchClickListener(OnSelectBatchClickListener listener){
        this.selectBatchListener = listener;
    }
    public interface OnSelectBatchClickListener{
        void onSelectBatchClick(int batchPosition);
    }
}
