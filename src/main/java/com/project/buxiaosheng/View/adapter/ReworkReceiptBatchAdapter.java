/*
 * Shows the batches of one product on the rework receipt. Each row has a batch number, cost and
 * other-cost fields, delete, add-code and add-value buttons, and totals computed from the batch's
 * value and warehouse entries. Taps on the batch number, cost, add-code and add-value are passed
 * up through four listeners with the batch's position; ReworkReceiptAdapter sets them and adds the
 * product position. Edits to either cost field post an update_price event on the EventBus, and
 * typed batch numbers and other costs are written back to the item at the row's current position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ReworkReceiptBatchAdapter extends BaseQuickAdapter<ReworkReceiptEntity.DetailListBean, BaseViewHolder> {
    public ReworkReceiptBatchAdapter(int layoutResId, @Nullable List<ReworkReceiptEntity.DetailListBean> data) {
        super(layoutResId, data);
    }

    /**
     * All four listeners are optional, and a tap with no listener set does nothing.
     */
    private ValueClickListener valueClickListener;
    private BatchClickListener batchClickListener;
    private CostClickListener costClickListener;
    private CodeClickListener codeClickListener;

    public void setOnBatchClickListener(BatchClickListener batchClickListener) {
        this.batchClickListener = batchClickListener;
    }

    public void setOnCostClickListener(CostClickListener costClickListener) {
        this.costClickListener = costClickListener;
    }

    public void setOnCodeClickListener(CodeClickListener codeClickListener) {
        this.codeClickListener = codeClickListener;
    }

    public void setOnValueClickListener(ValueClickListener valueClickListener) {
        this.valueClickListener = valueClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptEntity.DetailListBean bean) {

        ImageView delete = holder.getView(R.id.delete);
        TextView cost = holder.getView(R.id.cost);
        EditText otherCost = holder.getView(R.id.otherCost);

        TextView batchNumber = holder.getView(R.id.batchNumber);
        batchNumber.setText(bean.getBatchNumber());
        // The watcher handed to RowWatchers.replace writes the typed text to the item at the row's
        // current layout position.
        RowWatchers.replace(batchNumber, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setBatchNumber(s.toString());
            }
        });
        batchNumber.setOnClickListener(view -> {

            if (batchClickListener != null) {
                batchClickListener.onClick(holder.getLayoutPosition());
            }
        });

        delete.setOnClickListener(view -> {
            // At least one batch must remain, so deleting the last one only shows a toast.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少保留一个批号");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyItemRemoved(holder.getLayoutPosition());
            // Rows after the removed one are refreshed; removing position 0 of 3 leaves 2 items
            // and refreshes 2 rows from 0.
            notifyItemRangeChanged(holder.getLayoutPosition(), mData.size() - holder.getLayoutPosition());
        });

        View addCode = holder.getView(R.id.addCode);
        View addValue = holder.getView(R.id.addValue);

        addCode.setOnClickListener(view -> {

            if (codeClickListener != null) {
                codeClickListener.onClick(holder.getLayoutPosition());
            }
        });

        addValue.setOnClickListener(view -> {

            if (valueClickListener != null) {
                valueClickListener.onClick(holder.getLayoutPosition());
            }
        });

        cost.setOnClickListener(view -> {

            if (costClickListener != null) {
                costClickListener.onClick(holder.getLayoutPosition());
            }
        });

        // Totals of the value entries: piece count and summed value
        int partNumber = 0;
        String valueTotalNumber = "0";
        // A null value list leaves the totals at 0 pieces and "0".
        if (bean.getValueJson() != null) {
            for (int i = 0; i < bean.getValueJson().size(); i++) {
                valueTotalNumber = NumberUtils.add(valueTotalNumber, bean.getValueJson().get(i).getValue());
                // Each total must parse as an int, or Integer.parseInt throws; totals "3" and "4"
                // give a partNumber of 7, while the values are summed as strings by
                // NumberUtils.add.
                partNumber += Integer.parseInt(bean.getValueJson().get(i).getTotal());
            }
        }
        holder.setText(R.id.partNumber, String.valueOf(partNumber))
                .setText(R.id.valueNumber, valueTotalNumber);

        // Totals of the warehouse entries: piece count and summed number
        String codeTotal = "0";
        int codeNumber = 0;
        if (bean.getHouseJson() != null) {
            for (int i = 0; i < bean.getHouseJson().size(); i++) {
                // The warehouse entries are summed the same way: number strings through
                // NumberUtils.add and totals as ints, so totals "2" and "5" give a codeNumber of
                // 7.
                codeTotal = NumberUtils.add(codeTotal, bean.getHouseJson().get(i).getNumber());
                codeNumber += Integer.parseInt(bean.getHouseJson().get(i).getTotal());
            }
        }
        holder.setText(R.id.codeNumber, String.valueOf(codeNumber))
                .setText(R.id.codeTotal, codeTotal);

        // A cost change only posts update_price; this watcher does not write the cost back to the
        // bean.
        RowWatchers.replace(cost, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EventBus.getDefault().post("", "update_price");
            }
        });

        // An other-cost change posts update_price and also stores the text on the item at the
        // current layout position.
        RowWatchers.replace(otherCost, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                EventBus.getDefault().post("", "update_price");

                mData.get(holder.getLayoutPosition()).setOtherAmount(s.toString());
            }
        });

        cost.setText(bean.getProAmount());
        holder.setText(R.id.otherCost, bean.getOtherAmount());
    }



    /**
     * Each interface receives the batch's position within this product's detail list.
     */
    public interface ValueClickListener {
        void onClick(int position);
    }

    public interface BatchClickListener {
        void onClick(int position);
    }

    public interface CostClickListener {
        void onClick(int position);
    }

    public interface CodeClickListener {
        void onClick(int position);
    }
}
