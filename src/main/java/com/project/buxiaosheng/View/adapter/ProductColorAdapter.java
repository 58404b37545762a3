/*
 * Shows a product colour's name in color_item_name; the constructor is protected and takes no data
 * list, so only subclasses or code in this package can create it.
 */
package com.project.buxiaosheng.View.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;

public class ProductColorAdapter extends BaseQuickAdapter<ProductColorListEntity,BaseViewHolder> {
    protected ProductColorAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductColorListEntity item) {
        helper.setText(R.id.color_item_name, item.getName());
    }

}
