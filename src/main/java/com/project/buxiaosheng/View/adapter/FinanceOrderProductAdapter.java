/*
 * Binds finance order product rows with labelled product name and total quantity. Each row also
 * holds a nested list of colour lines built by FinanceOrderProductChildAdapter from the item's own
 * colour list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceOrderProductAdapter extends BaseQuickAdapter<FinanceOrderProductEntity, BaseViewHolder> {
    public FinanceOrderProductAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceOrderProductEntity item) {
        // The labels read "product name:" and "quantity:" ahead of the values.
        helper.setText(R.id.product_name_tv, "品名：" + item.getProductName());
        helper.setText(R.id.num_tv, "数量：" + NumberUtils.formatNumber(item.getTotalNumber()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are created on every bind, replacing what the
        // recycled row held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FinanceOrderProductChildAdapter adapter = new FinanceOrderProductChildAdapter(R.layout.fra_fin_orpr_child_item, item.getColorList());
        adapter.bindToRecyclerView(recyclerView);
    }

}
