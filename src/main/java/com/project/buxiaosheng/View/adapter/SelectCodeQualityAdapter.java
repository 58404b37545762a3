/*
 * Binds one card per stock batch, showing its totals and a nested list of codes handled by
 * SelectCodeQualityChildAdapter. Each bind builds a fresh child adapter over the batch's proList
 * and passes down the same selectedIds so the child can seed its selection. Child taps and long
 * taps are lifted into two-index callbacks carrying the batch position and the code position.
 * Every bind also posts update_select_num with an empty payload.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectCodeQualityAdapter extends BaseQuickAdapter<QueryProStockEntity, BaseViewHolder> {
    /**
     * Both listeners are optional; while one is unset, the matching child taps are dropped.
     */
    private OnQualityClickListener codeClickListener;
    private OnQualityLongClickListener codeLongClickListener;
    private String selectedIds;

    public SelectCodeQualityAdapter(@Nullable List<QueryProStockEntity> data, String selectedIds) {
        super(R.layout.item_stock_pro, data);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryProStockEntity item) {
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
        // The child list is taken from mData at the holder's position, which during binding is the
        // same entry as item.
        SelectCodeQualityChildAdapter selectCodeQualityChildAdapter = new SelectCodeQualityChildAdapter(mData.get(holder.getLayoutPosition()).getProList(), selectedIds);
        holder.setText(R.id.tv_pro_name, item.getBatchNumber());
        holder.setText(R.id.tv_valueTotal, "库存总条数 " + item.getTotal());
        holder.setText(R.id.tv_total, "库存总数量 " + item.getValue());
        holder.setText(R.id.tv_reverse, "可用数量 " + item.getReverseValue());
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer one.
        mRecyclerView.setNestedScrollingEnabled(false);
        selectCodeQualityChildAdapter.bindToRecyclerView(mRecyclerView);
        // holder.getLayoutPosition() is read at click time, so the reported batch index follows
        // the row's current position.
        selectCodeQualityChildAdapter.setOnCodeClickListener((position) -> {
            if (codeClickListener != null) {
                codeClickListener.onCodeClick(holder.getLayoutPosition(), position);
            }
        });
        selectCodeQualityChildAdapter.setOnCodeLongClickListener((position) -> {
            if (codeLongClickListener != null) {
                codeLongClickListener.onCodeLongClick(holder.getLayoutPosition(), position);
            }
        });
        // Posted on every bind, including rebinds caused by scrolling, so subscribers may receive
        // it many times for one list.
        EventBus.getDefault().post("", "update_select_num");

    }

    public void setOnCodeClickListener(OnQualityClickListener listener) {
        this.codeClickListener = listener;
    }

    public void setOnCodeLongClickListener(OnQualityLongClickListener listener) {
        this.codeLongClickListener = listener;
    }

    public interface OnQualityClickListener {
        void onCodeClick(int position, int childPosition);
    }

    public interface OnQualityLongClickListener {
        void onCodeLongClick(int position, int childPosition);
    }


}
