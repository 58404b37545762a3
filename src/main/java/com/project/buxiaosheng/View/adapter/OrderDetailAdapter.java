/*
 * Lists the line items of a need detail, showing product, color, formatted number, unit and price
 * on each row. The hidePrice flag, fixed at construction, decides for every row whether the price
 * view is shown.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<NeedDetailEntity.ItemListBean, BaseViewHolder> {
    /**
     * Applies to all rows alike and has no setter, so showing prices again takes a new adapter.
     */
    private boolean hidePrice;
    public OrderDetailAdapter(int layoutResId, @Nullable List<NeedDetailEntity.ItemListBean> data, boolean hidePrice) {
        super(layoutResId, data);
        this.hidePrice=hidePrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_name_text, item.getProductName());
        helper.setText(R.id.tv_size_text, item.getProductColorName());
        helper.setText(R.id.tv_num_text, NumberUtils.formatNumber(item.getNumber()));
        TextView tv = helper.getView(R.id.tv_price);
        tv.setText(NumberUtils.formatNumber(item.getPrice()));
        helper.setText(R.id.tv_unit_text, item.getUnitName());
        // Visibility is set in both branches so that a recycled row never keeps the state from its
        // earlier binding.
        if(hidePrice){
            tv.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);

        }
    }
}
