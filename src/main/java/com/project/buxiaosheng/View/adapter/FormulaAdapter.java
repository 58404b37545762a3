/*
 * Shows a formula entry's product name in the customer_name view.
 */
package com.project.buxiaosheng.View.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.FormulaEntity;

public class FormulaAdapter extends BaseQuickAdapter<FormulaEntity, BaseViewHolder> {

    /**
     * Protected, so only this package or a subclass can create it. It passes layout id 0 and
     * starts with no data.
     */
    protected FormulaAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormulaEntity item) {
        helper.setText(R.id.customer_name, item.getProductName());
    }
}
