/*
 * Binds one value cell of the refund grid, showing the value text and, when present, a pin number
 * in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FactoryRefundValAdapter extends BaseQuickAdapter<FactoryRefundProductDetailEntity.ColorListBean.ValListBean, BaseViewHolder> {
    public FactoryRefundValAdapter(int layoutResId, @Nullable List<FactoryRefundProductDetailEntity.ColorListBean.ValListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryRefundProductDetailEntity.ColorListBean.ValListBean item) {
        helper.setText(R.id.value_tv, item.getValue());
        TextView pinNumTv = helper.getView(R.id.san_tv);
        // A null or empty pin number hides the view; otherwise "3" shows as "(3)". Visibility is
        // set in both branches, so a recycled cell never keeps the previous cell's state.
        if (TextUtils.isEmpty(item.getPinNumer())) {
            pinNumTv.setVisibility(View.GONE);
        } else {
            pinNumTv.setVisibility(View.VISIBLE);
            pinNumTv.setText(String.valueOf("(" + item.getPinNumer() + ")"));
        }
    }
}
