/*
 * Binds one row per collected product for backflushing, showing the pending, stock and
 * already-added quantities with the product's unit. The added quantity is recomputed from the
 * product's house list on every bind, so the page only has to change that list and refresh the
 * row. The backflush button hands the row position and the bean to the listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 倒冲物料：每个收货产品一行，显示待倒冲数量、库存数量和已添加的倒冲数量。
 * 点“倒冲”把行位置和该产品交给监听器。
 */
public class ReverseAdapter extends BaseQuickAdapter<ReverseInitEntity.CollectProductListBean, BaseViewHolder> {

    private OnBackFlushClickListener backFlushListener;

    public ReverseAdapter(@LayoutRes int layoutResId, @Nullable List<ReverseInitEntity.CollectProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseInitEntity.CollectProductListBean item) {
        // A null unit name becomes empty, so the quantities don't end in "null".
        String unit = item.getUnitName() == null ? "" : item.getUnitName();
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_product_color, item.getProductColorName());
        helper.setText(R.id.tv_number, NumberUtils.format(2, item.getNumber()) + unit);
        helper.setText(R.id.tv_house_number, NumberUtils.format(2, item.getHouseNumber()) + unit);
        // 已添加的倒冲数量是各仓位数量之和
        String added = "0";
        if (item.getHouseBeanList() != null) {
            for (ReverseInitEntity.CollectProductListBean.OutHouseBean house : item.getHouseBeanList()) {
                // Adds each house number onto a running string total through NumberUtils.add. A
                // null list skips the loop and leaves "0".
                added = NumberUtils.add(added, house.getNumber());
            }
        }
        helper.setText(R.id.tv_reverse_number, NumberUtils.format(2, added) + unit);
        // The click listener is set again on each bind, so a recycled row reports its current
        // bean.
        helper.getView(R.id.tv_back_flush).setOnClickListener(v -> {
            if (backFlushListener != null) {
                // The position is read at click time from the holder.
                backFlushListener.onBackFlushClick(helper.getLayoutPosition(), item);
            }
        });
    }

    public interface OnBackFlushClickListener {
        void onBackFlushClick(int position, ReverseInitEntity.CollectProductListBean bean);
    }

    public void setOnBackFlushClickListener(OnBackFlushClickListener listener) {
        this.backFlushListener = listener;
    }
}
