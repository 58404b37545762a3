/*
 * Shows one color line of an order product: its color name, unit, total and price, above a nested
 * four-column grid of its code values. StringCodeAdapter fills the grid from the item's code value
 * array.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;

import java.util.List;

public class VirtualOrderCodeDetailAdapter extends BaseQuickAdapter<NeedOrderDetailEntity.ProductDtoListBean.ItemListBean, BaseViewHolder> {
    public VirtualOrderCodeDetailAdapter(int layoutResId, @Nullable List<NeedOrderDetailEntity.ProductDtoListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedOrderDetailEntity.ProductDtoListBean.ItemListBean item) {
        helper.setText(R.id.color_tv, item.getProductColorName());
        helper.setText(R.id.unit_tv, item.getUnitName());
        helper.setText(R.id.total_tv, item.getTotal());
        helper.setText(R.id.price_tv, item.getPrice());

        RecyclerView codeListView = helper.getView(R.id.code_list);
        // A new layout manager and adapter are created on each bind. They replace whatever the
        // recycled row's grid held before.
        codeListView.setLayoutManager(new GridLayoutManager(mContext, 4));
        StringCodeAdapter adapter = new StringCodeAdapter(R.layout.item_string_code, item.getCodeValueArr());
        adapter.bindToRecyclerView(codeListView);
    }
}
