/*
 * Shows batch groups, each with a summary line and an expandable three-column grid of the batch's
 * items, drawn by ChildGridAdapter. Tapping the toggle button flips the entity's expend flag and
 * rebinds that row, which switches the grid's visibility and the arrow icon. Tapping a grid cell
 * passes the parent and child positions to the listener. The grid and the whole list are then
 * redrawn, so any data changes the listener made become visible.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MatchChildAdapter extends BaseQuickAdapter<MatchHouseProductValEntity, BaseViewHolder> {

    /**
     * When no listener is set, grid taps do nothing and trigger no refresh.
     */
    private OnChildItemClickListener listener;

    public void setOnClickListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public MatchChildAdapter(int layoutResId, @Nullable List<MatchHouseProductValEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHouseProductValEntity item) {
        View flSelect = helper.getView(R.id.fl_expand);
        View flBtn = helper.getView(R.id.fl_btn);
        ImageView ivSwitch = helper.getView(R.id.iv_switch);
        RecyclerView recycler = helper.getView(R.id.recycler);
        helper.setText(R.id.tv_batch_number, item.getBatcNumber());
        // Summary text is the count, then the character for pieces followed by a slash, then the
        // quantity and the unit name. For example, total 5, number "12.5" and unit "m" give
        // "5条/12.5m".
        helper.setText(R.id.tv_item_summary, item.getTotal() + "条/" + item.getNumber()+item.getUnitName());
        // A fresh grid adapter over the item's own item list is created on each bind, so the grid
        // always shows the item currently bound to this row.
        ChildGridAdapter childGridAdapter = new ChildGridAdapter(R.layout.child_item_grid, item.getItemList());
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        childGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onChildItemClick(helper.getLayoutPosition(), position);
                childGridAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });

        // Attaches the new grid adapter to this row's recycler, replacing the adapter from the
        // previous bind.
        childGridAdapter.bindToRecyclerView(recycler);
        // The expend flag decides both the grid container's visibility and which arrow icon is
        // shown.
        if (item.isExpend()) {
            flSelect.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.mipmap.pull_up);
        } else {
            flSelect.setVisibility(View.GONE);
            ivSwitch.setImageResource(R.mipmap.pull_down);
        }
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Flips the flag on the entity at the current position and rebinds only that row.
        flBtn.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }

    /**
     * Reports the batch row position and the tapped cell's position inside that batch's grid.
     */
    public interface OnChildItemClickListener {

        void onChildItemClick(int parentPosition, int childPosition);
    }
}
