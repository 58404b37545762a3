/*
 * Shows the items of one product from a direct billing order as a row of number chips. Each chip
 * holds the item's show number, formatted through NumberUtils, and is drawn selected with a
 * stroked primary background and primary text.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DirectModifyNumChildAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean.ItemListBean, BaseViewHolder> {
    public DirectModifyNumChildAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity.ProductListBean.ItemListBean item) {
        TextView tv_num=helper.getView(R.id.tv_num);
        // Every chip gets the same selected state, background and colour on each bind, whatever
        // the item holds. A recycled view therefore never carries styling over from the row it
        // showed before.
        tv_num.setSelected(true);
        tv_num.setText(NumberUtils.formatNumber(1,item.getShowNumber()));
        tv_num.setBackgroundResource(R.drawable.bg_stroke_1dp_primary_r4);
        tv_num.setTextColor(ContextCompat.getColor(mContext,R.color.text_primary));
    }
}
