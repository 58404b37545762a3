/*
 * Shows only the product name of each QueryProductEntity row, in a layout the caller supplies, for
 * choosing a product.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductSelectHouseAdapter extends BaseQuickAdapter<QueryProductEntity, BaseViewHolder> {
    public ProductSelectHouseAdapter(int layoutResId, @Nullable List<QueryProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProductEntity item) {
        helper.setText(R.id.product_name,item.getName());
    }

}
