/*
 * Listens for stock selection changes in one row's child adapter. It asks DirectBillingAdapter to
 * recompute that row's summary, passing the row's type, the row item and the receivable text view.
 */
package com.project.buxiaosheng.View.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;

/**
 * 直接开单：某一行的产品库存（细码）选择变化后，重新汇总该行的出货数、结算数和应收
 */
public class ChildItemListener implements DirectBillingChilderAdapter.OnStockChangedListener {
    /**
     * The row state is fixed at construction, so each listener instance serves the single item it
     * was built with.
     */
    private final DirectBillingAdapter adapter;
    private final DirectBillingOrderEntity item;
    private final TextView receivableNum;

    public ChildItemListener(DirectBillingAdapter adapter, BaseViewHolder helper, DirectBillingChilderAdapter childerAdapter,
                             DirectBillingOrderEntity item, TextView receivableNum) {
        this.adapter = adapter;
        this.item = item;
        this.receivableNum = receivableNum;
    }

    @Override
    public void onStockChanged() {
        // 出货数量随库存选择变化，所以同时刷新出货数
        adapter.refreshSummary(item.getType(), item, receivableNum, true, true);
    }
}
