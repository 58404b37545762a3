/*
 * Lists the detail items of a HandleDetailEntity, showing each item's color name and its number
 * formatted through NumberUtils.formatNumber. An item with a non-empty bottom list shows its
 * container and a nested InStorageBottomAdapter, while a null or empty list hides the container.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProcessInquiryAdapter extends BaseQuickAdapter<HandleDetailEntity.ItemListBean, BaseViewHolder> {

    public ProcessInquiryAdapter(int layoutResId, @Nullable List<HandleDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleDetailEntity.ItemListBean item) {
        helper.setText(R.id.colorText, mData.get(helper.getLayoutPosition()).getProductColorName());
        helper.setText(R.id.numberText, NumberUtils.formatNumber(mData.get(helper.getLayoutPosition()).getNumber()));
        View linear = helper.getView(R.id.linear);
        RecyclerView bottomRecycler = helper.getView(R.id.bottomRecycler);
        if (mData.get(helper.getLayoutPosition()).getBottomList() != null && mData.get(helper.getLayoutPosition()).getBottomList().size() != 0) {
            linear.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are attached on every bind, so a recycled row never
            // keeps the bottom rows of the item it showed before.
            bottomRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            InStorageBottomAdapter adapter = new InStorageBottomAdapter(R.layout.item_instorage_bottom, item.getBottomList());
            adapter.bindToRecyclerView(bottomRecycler);
        } else {
            // GONE also frees the hidden section's space, so rows without bottom items collapse to
            // the color and number line.
            linear.setVisibility(View.GONE);
        }
    }
}
