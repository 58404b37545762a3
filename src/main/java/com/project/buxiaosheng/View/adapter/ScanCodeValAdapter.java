/*
 * Innermost scan-code level: each entry shows its stock-out number, passed through
 * NumberUtils.scale with 1, and its pin number. Unlike the two outer levels, the scaled value is
 * set here without formatDecimal.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanCodeValAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder> {

public ScanCodeValAdapter(int resId, @Nullable List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> data) {
super(resId, data);
}

@Override
protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean.NumberJsonBean item) {
helper.setText(R.id.tv_content, NumberUtils.scale(1, item.getStockOutNum()));
helper.setText(R.id.tv_pin_child, item.getPinNumber());
}
}
