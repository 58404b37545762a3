/*
 * Lists the colors of one product inside an OutStockProductAdapter row, with name, unit, count and
 * formatted number, and nests an OutStockXimaAdapter grid of that color's values.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OutStockProductChildAdapter extends BaseQuickAdapter<AlreadyProductInfoEntity.ColorListBean,BaseViewHolder> {

    public OutStockProductChildAdapter(int layoutResId, @Nullable List<AlreadyProductInfoEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyProductInfoEntity.ColorListBean item) {
        helper.setText(R.id.product_color_name,item.getProductColorName());
        helper.setText(R.id.unit_name,item.getUnitName());
        helper.setText(R.id.total,""+item.getTotal());
        helper.setText(R.id.x_number, NumberUtils.formatNumber(item.getNumber()));
        // This layout also has stock fields; they are hidden because these entries show only count
        // and number.
        helper.getView(R.id.stock_title).setVisibility(View.GONE);
        helper.getView(R.id.stock_value_layout).setVisibility(View.GONE);
        RecyclerView rv=helper.getView(R.id.recycler_view);
        // The values are laid out in a grid five per line, e.g. twelve values fill three lines (5,
        // 5, 2).
        rv.setLayoutManager(new GridLayoutManager(mContext,5));
        OutStockXimaAdapter adapter=new OutStockXimaAdapter(R.layout.item_rv_out_storage_xima,item.getValList());
        adapter.bindToRecyclerView(rv);
    }
}
