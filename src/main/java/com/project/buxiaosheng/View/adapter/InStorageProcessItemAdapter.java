/*
 * Binds one colour entry of an in-storage product: colour, unit, piece count, a price gated by
 * amount permission, and an optional factory colour and batch number. Each row holds two nested
 * lists. One is a five-column grid of the entry's values via OutStockXimaAdapter. The other is a
 * vertical list of its bottom records via InStorageBottomAdapter, inside a section shown only when
 * such records exist. InStorageAdapter creates one of these per product row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.session.UserManager;

import java.util.List;

/**
 * 入库颜色明细适配器
 */

public class InStorageProcessItemAdapter extends BaseQuickAdapter<YesHandleProductEntity.ColorListBean, BaseViewHolder> {

    public InStorageProcessItemAdapter(int layoutResId, @Nullable List<YesHandleProductEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity.ColorListBean item) {
        helper.setText(R.id.tv_color, item.getProductColorName());///颜色
        helper.setText(R.id.tv_quality, item.getUnitName());///单位
        // Concatenation with "" turns the count into text before display.
        helper.setText(R.id.tv_in_storage_total, (item.getTotal() + ""));
        // Amount permission 1 shows the price; any other value shows "-".
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            helper.setText(R.id.tv_price_pay, String.valueOf(item.getPrice()));
        } else {
            helper.setText(R.id.tv_price_pay, "-");
        }
        // Empty optional labels are set to GONE explicitly so a recycled view does not keep
        // another entry's factory colour visible.
        if (!TextUtils.isEmpty(item.getFactoryColorName())) {
            helper.getView(R.id.tv_other_business_color).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_other_business_color, ("[" + item.getFactoryColorName() + "]"));
        } else {
            helper.getView(R.id.tv_other_business_color).setVisibility(View.GONE);
        }
        // The batch number, when present, appears in parentheses, otherwise its view is hidden for
        // the same recycling reason.
        if (!TextUtils.isEmpty(item.getBatchNumber())) {
            helper.getView(R.id.tv_number_in).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_number_in, "(" + item.getBatchNumber() + ")");
        } else {
            helper.getView(R.id.tv_number_in).setVisibility(View.GONE);
        }

        RecyclerView haoRecycle = helper.getView(R.id.rv_hao);
        View layout = helper.getView(R.id.llt_in_storage_other_business);
        RecyclerView recyclerView = helper.getView(R.id.rv_color);
        // Five values per grid row.
        haoRecycle.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The value grid is rebuilt on every bind from the entry at the holder's layout position.
        OutStockXimaAdapter outStockXimaAdapter = new OutStockXimaAdapter(R.layout.item_out_stock_wash, mData.get(helper.getLayoutPosition()).getValList());
        outStockXimaAdapter.bindToRecyclerView(haoRecycle);
        // Null and empty bottom lists both hide the section; the null check comes first so size()
        // is never called on null.
        if (mData.get(helper.getLayoutPosition()).getBottomList() != null && mData.get(helper.getLayoutPosition()).getBottomList().size() != 0) {
            layout.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh adapter and layout manager are attached each bind, reusing the
            // item_in_storage layout for the rows.
            new InStorageBottomAdapter(R.layout.item_in_storage, item.getBottomList()).bindToRecyclerView(recyclerView);
        } else {
            layout.setVisibility(View.GONE);
        }

    }
}
