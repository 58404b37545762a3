/*
 * Renders one color line of a purchase receipt: color, unit, piece count, a unit price gated by
 * permission, an optional factory color and batch number, and a five-column grid of values from
 * the item's value list. PurchaseReceiptListAdapter creates one of these adapters per product row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class PurchaseReceiptListChildAdapter extends BaseQuickAdapter<YesHandleProductEntity.ColorListBean, BaseViewHolder> {


    public PurchaseReceiptListChildAdapter(int layoutResId, @Nullable List<YesHandleProductEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity.ColorListBean item) {
        //色号
        helper.setText(R.id.color, item.getProductColorName());
        //单位
        helper.setText(R.id.unit, item.getUnitName());
        //入库条数
        helper.setText(R.id.total, item.getTotal() + "");
        //单价
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            // The price shows only when the amount permission equals 1, the same rule the parent
            // uses for the payable amount; otherwise a dash is shown.
            helper.setText(R.id.purchase_price, NumberUtils.format(item.getPrice()));
        } else {
            helper.setText(R.id.purchase_price, "-");
        }
        //厂色号
        if (!TextUtils.isEmpty(item.getFactoryColorName())) {
            // The factory color is wrapped in square brackets and the batch number below in
            // parentheses; when either is empty, its view is set to GONE.
            helper.setText(R.id.factory_color, "[" + item.getFactoryColorName() + "]");
        } else {
            helper.getView(R.id.factory_color).setVisibility(View.GONE);
        }
        //入库批号
        if (!TextUtils.isEmpty(item.getBatchNumber())) {
            helper.setText(R.id.tv_batch_number_purchase, "(" + item.getBatchNumber() + ")");
        } else {
            helper.getView(R.id.tv_batch_number_purchase).setVisibility(View.GONE);
        }

        //库存信息
        RecyclerView recyclerView = helper.getView(R.id.id_7f080302);
        // Five values per grid row; the grid and its OutStockXimaAdapter are rebuilt on each bind
        // from item.getValList().
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        OutStockXimaAdapter outStockXimaAdapter = new OutStockXimaAdapter(R.layout.list_item_value, item.getValList());
        outStockXimaAdapter.bindToRecyclerView(recyclerView);
    }
}
