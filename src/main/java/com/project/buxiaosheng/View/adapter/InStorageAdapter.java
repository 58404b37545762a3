/*
 * Binds each in-storage product record: its name with an optional factory name, piece total, and
 * purchase, inbound and settlement quantities. The payable amount appears only when the user's
 * amount permission is 1, otherwise a dash. Each row hosts a nested vertical list of the product's
 * colour entries, drawn by InStorageProcessItemAdapter, which nests further lists of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class InStorageAdapter extends BaseQuickAdapter<YesHandleProductEntity, BaseViewHolder> {

    public InStorageAdapter(int layoutResId, @Nullable List<YesHandleProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity item) {

        // Appends the factory name in parentheses only when present, e.g. product "A" with factory
        // name "B" shows "A(B)".
        if (!TextUtils.isEmpty(item.getFactoryProductName())) {
            helper.setText(R.id.tv_production_name, item.getProductName() + "(" + item.getFactoryProductName() + ")");
        } else {
            helper.setText(R.id.tv_production_name, item.getProductName());
        }
        // The total-number row is hidden when its numeric value is 0 and shown with the formatted
        // number otherwise.
        if (NumberUtils.toDouble(item.getTotalNumber()) == 0) {
            helper.getView(R.id.ll_in_storage_all_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_in_storage_all_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_in_storage_all_price, NumberUtils.formatNumber(item.getTotalNumber()));
        }
        helper.setText(R.id.tv_in_storage_total, ("入库条数合计：" + String.valueOf(item.getTotal())));
        helper.setText(R.id.tv_number_buy, ("采购数量：" + NumberUtils.formatNumber(item.getBuyNum())));
        // Amount permission 1 shows the formatted payable amount; any other value shows "-".
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            helper.setText(R.id.tv_price_pay, ("本单应付金额：" + NumberUtils.formatNumber(item.getReceivableAmount())));
        } else {
            helper.setText(R.id.tv_price_pay, ("本单应付金额：-"));
        }
        helper.setText(R.id.tv_number_in_storage, ("入库数量：" + NumberUtils.formatNumber(item.getHouseNum())));///入库数量
        helper.setText(R.id.tv_number_pay, ("结算数量：" + NumberUtils.formatNumber(item.getSettlementNum())));

        RecyclerView itemInStorageRecycle = helper.getView(R.id.rv_item_in_storage);
        itemInStorageRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and child adapter are built on every bind, and the colour list is
        // taken from mData at the holder's layout position rather than from item.
        InStorageProcessItemAdapter inStorageProcessItemAdapter = new InStorageProcessItemAdapter(R.layout.item_in_storage_process_item, mData.get(helper.getLayoutPosition()).getColorList());
        inStorageProcessItemAdapter.bindToRecyclerView(itemInStorageRecycle);
    }
}
