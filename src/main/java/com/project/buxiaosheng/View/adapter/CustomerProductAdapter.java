/*
 * Binds not-yet-shipped item rows with product name, color and formatted quantity, and shows the
 * formatted price column only when showPrice is true.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerProductAdapter extends BaseQuickAdapter<SimpleNotOutDetailEntity.ItemListBean, BaseViewHolder> {
    /**
     * Given at construction and read on each bind, so it applies to every row.
     */
    boolean showPrice;

    public CustomerProductAdapter(int layoutResId, @Nullable List<SimpleNotOutDetailEntity.ItemListBean> data, boolean showPrice) {
        super(layoutResId, data);
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleNotOutDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_pro, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_number, NumberUtils.formatNumber(item.getNumber()));
        helper.getView(R.id.tv_price).setVisibility(showPrice ? View.VISIBLE : View.GONE);
        // The price text is filled in even when the view is hidden, so the value is already there
        // if showPrice allows it to appear.
        helper.setText(R.id.tv_price, NumberUtils.formatNumber(item.getPrice()));
    }
}
