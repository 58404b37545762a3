/*
 * Binds one product of a rework product query. The product and color names go into text views, and
 * the product's batch numbers are listed by a ReworkProductBatchAdapter in a nested RecyclerView.
 * That adapter in turn shows each batch's values through ReworkProductBatchCodeAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkProductAdapter extends BaseQuickAdapter<QueryReworkProductEntity.ProJsonBean, BaseViewHolder> {

    public ReworkProductAdapter(int layoutResId, @Nullable List<QueryReworkProductEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryReworkProductEntity.ProJsonBean bean) {
        holder.setText(R.id.product, bean.getProductName())
                .setText(R.id.color, bean.getProductColorName());

        RecyclerView recyclerView = holder.getView(R.id.batchRecycler);
        recyclerView.setNestedScrollingEnabled(false);
        // A new batch adapter is built on every bind, so the expanded state of a batch is kept
        // only on its bean and not in any adapter.
        ReworkProductBatchAdapter adapter = new ReworkProductBatchAdapter(R.layout.batch_number_item_select, bean.getBatchNumberJson());
        adapter.bindToRecyclerView(recyclerView);
    }
}
