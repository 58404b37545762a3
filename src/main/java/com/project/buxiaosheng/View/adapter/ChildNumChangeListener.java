/*
 * Bridges a child adapter's quantity-change callback to FactoryChargeBackAdapter.updateTotals. It
 * hands over the row entity, its three total text views, the pay amount field and the row's view
 * holder, all captured at construction.
 */
package com.project.buxiaosheng.View.adapter;

import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;

/**
 * 退货子布匹数量变化时，重新计算所在行的出库量、退货金额和结算数
 */
public class ChildNumChangeListener implements FactoryChargeBackChildAdapter.OnNumChangeListener {
    /**
     * All references are captured once, so the totals it updates belong to the row it was built
     * for, even if those views are later rebound to another row.
     */
    private final FactoryChargeBackAdapter adapter;
    private final FactoryChargebackEntity entity;
    private final TextView tvOutNumber;
    private final TextView tvRefundAmount;
    private final TextView tvPayables;
    private final EditText etPayAmount;
    private final BaseViewHolder holder;

    public ChildNumChangeListener(FactoryChargeBackAdapter adapter, FactoryChargebackEntity entity, TextView tvOutNumber,
                                  TextView tvRefundAmount, TextView tvPayables, EditText etPayAmount, BaseViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.tvOutNumber = tvOutNumber;
        this.tvRefundAmount = tvRefundAmount;
        this.tvPayables = tvPayables;
        this.etPayAmount = etPayAmount;
        this.holder = holder;
    }

    @Override
    public void onNumChanged() {
        adapter.updateTotals(entity, tvOutNumber, tvRefundAmount, tvPayables, etPayAmount, holder);
    }
}
