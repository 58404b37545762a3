/*
 * Shows each factory of a production purchase detail with its name and planned amount, as
 * read-only rows with no listeners.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionPurchaseAdapter extends BaseQuickAdapter<ProductionPurchaseDetailEntity.FactoryJsonBean, BaseViewHolder> {

    public ProductionPurchaseAdapter(int layoutResId, @Nullable List<ProductionPurchaseDetailEntity.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionPurchaseDetailEntity.FactoryJsonBean item) {
        // Both values are set straight from the item, with no formatting or defaults for missing
        // values.
        holder.setText(R.id.txt_vendor_name, item.getFactoryName());
        holder.setText(R.id.tv_planned, item.getPlanned());
    }
}
