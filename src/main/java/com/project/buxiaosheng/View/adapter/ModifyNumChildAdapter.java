/*
 * Draws one label cell: the selected state comes from the item, and the label quantity is shown
 * with one decimal place. The background and text colour are set to the same values for every
 * cell.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ModifyNumChildAdapter extends BaseQuickAdapter<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean, BaseViewHolder> {
    public ModifyNumChildAdapter(int layoutResId, @Nullable List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean item) {
        TextView textView = helper.getView(R.id.textView);
        // setSelected only changes drawables or colours that use state lists. The background and
        // colour set below are the same whatever the item's state.
        textView.setSelected(item.isSelect());
        textView.setText(NumberUtils.formatDecimal(1, item.getLabelNumber()));
        textView.setBackgroundResource(R.drawable.shape_radius_gray_transparent4_bg);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
    }

}
