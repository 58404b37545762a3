/*
 * Shows stock need detail items. Each row has a colour name and a number. When the item has bottom
 * list entries, the row also shows a nested InStorageBottomAdapter list in a vertical linear
 * layout. Otherwise that section is hidden.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 备货需求页详情页的适配器
 */

public class StockDemandDetailProcessAdapter extends BaseQuickAdapter<StockNeedDetailEntity.ItemListBean, BaseViewHolder> {

    public StockDemandDetailProcessAdapter(@LayoutRes int layoutResId, @Nullable List<StockNeedDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockNeedDetailEntity.ItemListBean item) {
        holder.setText(R.id.tv_color, mData.get(holder.getLayoutPosition()).getProductColorName());
        holder.setText(R.id.tv_number, String.valueOf(mData.get(holder.getLayoutPosition()).getNumber()));
        View llItem = holder.getView(R.id.ll_in_storage_bottom_layout);
        RecyclerView recyclerView = holder.getView(R.id.rc_in_storage_bottom);
        // A null or empty bottom list hides the whole section, and no nested adapter is built.
        if (mData.get(holder.getLayoutPosition()).getBottomList() == null || mData.get(holder.getLayoutPosition()).getBottomList().size() == 0) {
            llItem.setVisibility(View.GONE);
        } else {
            llItem.setVisibility(View.VISIBLE);
            // A new layout manager and nested adapter are created on every bind that has entries.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            InStorageBottomAdapter inStorageBottomAdapter = new InStorageBottomAdapter(R.layout.item_list_in_storage_bottom, item.getBottomList());
            inStorageBottomAdapter.bindToRecyclerView(recyclerView);
        }
    }
}
