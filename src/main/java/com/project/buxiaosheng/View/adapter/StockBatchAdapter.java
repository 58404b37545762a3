/*
 * Feeds an expandable list in which each group is a batch and each child is one shelf of that
 * batch, with the shelf's stock values as checkboxes. No tap changes any bean here. Batch taps
 * (type 1) and shelf taps (type 2) post an Intent tagged update_set_stock_all on the default
 * EventBus, and single-value taps post one tagged UPDATE_SEL_STOCK_VAL. What each bind draws comes
 * only from the beans' select flags and selection counts.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 选择细码：组为批次，子项为该批次下的一个货架及其细码。勾选只发事件，选择状态由页面
 * （SelectCodeActivity 的 update_set_stock_all / UPDATE_SEL_STOCK_VAL）统一改写后刷新
 */
public class StockBatchAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held by reference, not copied, so changes made to these beans show after the list is
     * refreshed.
     */
    private final List<StockProductValEntity.BatchJsonBean> batches;
    private final int groupLayout;
    private final int childLayout;

    public StockBatchAdapter(Context context, List<StockProductValEntity.BatchJsonBean> batches, int groupLayout, int childLayout) {
        this.context = context;
        this.batches = batches;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
    }

    @Override
    public int getGroupCount() {
        return batches.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A batch whose shelf list is null counts as having no children.
        return batches.get(groupPosition).getShelvesJson() == null ? 0 : batches.get(groupPosition).getShelvesJson().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return batches.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return batches.get(groupPosition).getShelvesJson().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they don't stay stable when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; otherwise it inflates the layout without
        // attaching it to the parent.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(groupLayout, parent, false);
        StockProductValEntity.BatchJsonBean batch = batches.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_batch_number)).setText(batch.getBatchNumber());
        ((TextView) view.findViewById(R.id.tv_sel_count)).setText(String.format("已选 %d 条 / %s", batch.getSelRow(),
                NumberUtils.format(1, batch.getSelNumber())));
        CheckBox cbBatch = view.findViewById(R.id.cb_batch);
        boolean all = true;
        if (batch.getShelvesJson() != null) for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelves : batch.getShelvesJson()) {
            if (!shelves.isSelect()) all = false;
        }
        // The batch box is checked only when every shelf is selected and at least one shelf
        // exists. For example, three shelves with one unselected leave it unchecked, and an empty
        // batch stays unchecked even though the loop leaves all true.
        cbBatch.setChecked(all && getChildrenCount(groupPosition) > 0);
        // Posts the box's state after the toggle. The listener is set on each bind, so it carries
        // the group position the view shows now.
        cbBatch.setOnClickListener(v -> EventBus.getDefault().post(new Intent()
                .putExtra("isChecked", cbBatch.isChecked())
                .putExtra("groupPosition", groupPosition)
                .putExtra("type", 1), "update_set_stock_all"));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(childLayout, parent, false);
        StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelves = batches.get(groupPosition).getShelvesJson().get(childPosition);
        List<StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean> stocks = shelves.getStockList();
        ((TextView) view.findViewById(R.id.tv_shelves_number)).setText(stocks.isEmpty() ? "" : stocks.get(0).getShelvesNumber());
        CheckBox cbShelves = view.findViewById(R.id.cb_shelves);
        cbShelves.setChecked(shelves.isSelect());
        cbShelves.setOnClickListener(v -> EventBus.getDefault().post(new Intent()
                .putExtra("isChecked", cbShelves.isChecked())
                .putExtra("groupPosition", groupPosition)
                .putExtra("childPosition", childPosition)
                .putExtra("type", 2), "update_set_stock_all"));
        LinearLayout values = view.findViewById(R.id.ll_values);
        // Value boxes are rebuilt on each bind, because a recycled child view still holds the
        // boxes of the shelf it showed before.
        values.removeAllViews();
        for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stock : stocks) {
            CheckBox cbValue = new CheckBox(context);
            cbValue.setText(String.format("%s：%s", stock.getPinNumber(), NumberUtils.format(1, stock.getValue())));
            cbValue.setChecked(stock.isSelect());
            // A single-value tap posts only the stock id and its new state, with no group or child
            // position.
            cbValue.setOnClickListener(v -> EventBus.getDefault().post(new Intent()
                    .putExtra("id", stock.getId())
                    .putExtra("isChecked", cbValue.isChecked()), "UPDATE_SEL_STOCK_VAL"));
            values.addView(cbValue);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can't be selected as list items; taps reach the checkboxes instead.
        return false;
    }
}
