/*
 * Binds one value cell of the finance order grid, showing the value text and a pin number in
 * parentheses only when that number is non-empty.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FinanceOrderProductXimaAdapter extends BaseQuickAdapter<FinanceOrderProductEntity.ColorListBean.ValListBean, BaseViewHolder> {
    public FinanceOrderProductXimaAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity.ColorListBean.ValListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceOrderProductEntity.ColorListBean.ValListBean item) {
        helper.setText(R.id.value_tv, item.getValue());
        // Here true for setGone shows the view, and the false branch hides it again on recycled
        // cells.
        if (!TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.san_tv, true);
            helper.setText(R.id.san_tv, "(" + item.getPinNumber() + ")");
        } else {
            helper.setGone(R.id.san_tv, false);
        }
    }
}
