/*
 * Binds one colour line of a finance order or refund product. It shows the colour name, the unit,
 * the total and the price, plus a batch number and a factory price that appear only when present.
 * Beneath them it builds a five-column grid of values with FinanceOrderProductXimaAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceOrderProductChildAdapter extends BaseQuickAdapter<FinanceOrderProductEntity.ColorListBean, BaseViewHolder> {

    public FinanceOrderProductChildAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceOrderProductEntity.ColorListBean item) {
        helper.setText(R.id.color_tv, item.getProductColorName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Five columns, so values wrap after every fifth; a new adapter is bound on each bind.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        FinanceOrderProductXimaAdapter ximaAdapter = new FinanceOrderProductXimaAdapter(R.layout.fra_brand_item, item.getValList());
        ximaAdapter.bindToRecyclerView(recyclerView);
        helper.setText(R.id.unit_tv, item.getUnitName());
        helper.setText(R.id.total_tv, item.getTotal() + "");
        helper.setText(R.id.price_tv, NumberUtils.formatNumber(item.getPrice()));
        if (!TextUtils.isEmpty(item.getBatchNumber())) {
            // The flag passed to setGone means visible: true shows the view and false hides it. A
            // batch number "A1" shows as "(A1)".
            helper.setGone(R.id.pici_tv, true);
            helper.setText(R.id.pici_tv, String.format("(%s)", item.getBatchNumber()));
        } else {
            helper.setGone(R.id.pici_tv, false);
        }
        // The factory price is hidden only when both prices are empty. Cost price wins when
        // present; otherwise the real order price is shown, so an empty cost price and a real
        // price of "12.5" show "(12.5)".
        if (TextUtils.isEmpty(item.getCostPrice()) && TextUtils.isEmpty(item.getRealOrderPrice())) {
            helper.setGone(R.id.factory_price_tv, false);
        } else {
            helper.setGone(R.id.factory_price_tv, true);
            helper.setText(R.id.factory_price_tv, String.format("(%s)", TextUtils.isEmpty(item.getCostPrice()) ? item.getRealOrderPrice() : item.getCostPrice()));
        }
    }
}
