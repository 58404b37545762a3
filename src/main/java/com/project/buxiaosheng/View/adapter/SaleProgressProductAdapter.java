/*
 * Binds one product line of a sales-progress list into the fixed layout_product_item, joining
 * several fields into each label.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SaleProgressProductAdapter extends BaseQuickAdapter<SalesProgressEntity.ProductInfoListBean, BaseViewHolder> {
    public SaleProgressProductAdapter(@Nullable List<SalesProgressEntity.ProductInfoListBean> data) {
        super(R.layout.layout_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesProgressEntity.ProductInfoListBean item) {
        // Example: name "Cotton", unit "m", color "Red", total 3 and number 12.5 give "Cotton(m) /
        // Red", "3条" and "12.5m". The unit name appears both in the title and after the quantity.
        helper.setText(R.id.tv_Listview_model2, String.format("%s(%s) / %s", item.getProductName(), item.getUnitName(), item.getColorName()))
                .setText(R.id.tv_car_number, String.format("%s条", item.getTotal()))
                .setText(R.id.tv_stock_product_sum, String.format("%s%s", item.getNumber(), item.getUnitName()));
    }
}
