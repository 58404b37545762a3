/*
 * Renders each purchase receipt product as a card of labelled figures, with a list of colors
 * nested inside it. Every bind rebuilds the labels from the entity. It hides the demand line when
 * the total is zero and masks the payable amount unless the user's amount permission is 1. It then
 * attaches a fresh PurchaseReceiptListChildAdapter fed by the item's color list.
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

public class PurchaseReceiptListAdapter extends BaseQuickAdapter<YesHandleProductEntity, BaseViewHolder> {


    public PurchaseReceiptListAdapter(int layoutResId, @Nullable List<YesHandleProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity item) {
        //产品
        if (!TextUtils.isEmpty(item.getFactoryProductName())) {
            // A non-empty factory product name is added in parentheses, so product A with factory
            // name B shows as 品名：A(B).
            helper.setText(R.id.product_name, "品名：" + item.getProductName() +
                    "(" + item.getFactoryProductName() + ")");
        } else {
            helper.setText(R.id.product_name, "品名：" + item.getProductName());
        }

        // Both branches set visibility explicitly because rows are recycled; a row hidden for a
        // zero total must be shown again when the next item has a total.
        if (NumberUtils.toDouble(item.getTotalNumber()) == 0) {
            helper.getView(R.id.tv_purchase_need).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_purchase_need).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_purchase_need, "需求量：" + NumberUtils.format(item.getTotalNumber()));
        }
        //入库条数合计
        helper.setText(R.id.total, String.valueOf("入库条数合计：" + item.getTotal()));
        //采购数量
        helper.setText(R.id.purchase_num, "采购数量：" + NumberUtils.format(item.getBuyNum()));
        //本单应付金额
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            // Only permission value 1 reveals the amount; any other value prints a dash instead.
            helper.setText(R.id.payable, "本单应付金额：" + NumberUtils.format(item.getReceivableAmount()));
        } else {
            helper.setText(R.id.payable, "本单应付金额：-");
        }

        //入库数量
        helper.setText(R.id.in_stock_num, "入库数量：" + NumberUtils.format(item.getHouseNum()));
        //结算数量
        helper.setText(R.id.settle_num, "结算数量：" + NumberUtils.format(item.getSettlementNum()));

        RecyclerView recyclerView = helper.getView(R.id.rv_purchase_color);
        // A new layout manager and child adapter are created on every bind, so the nested list
        // always matches the item now bound to this recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PurchaseReceiptListChildAdapter purchaseReceiptListChildAdapter =
                new PurchaseReceiptListChildAdapter(R.layout.list_item_out_stock_child, item.getColorList());
        purchaseReceiptListChildAdapter.bindToRecyclerView(recyclerView);


    }
}
