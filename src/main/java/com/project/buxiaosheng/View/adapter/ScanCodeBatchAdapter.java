/*
 * Binds one batch of a distribution detail row, formatting its total and number the same way as
 * the parent row. It then builds a ScanCodeValAdapter for the batch's number entries.
 * ScanCodeAdapter creates an instance of this adapter each time it binds a row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanCodeBatchAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean, BaseViewHolder> {

public ScanCodeBatchAdapter(int resId, @Nullable List<DistributionDetailEntity.BatchJsonBean> data) {
super(resId, data);
}

@Override
protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean item) {
helper.setText(R.id.tv_batch_title, item.getBatchNumber())
.setText(R.id.tv_pcs, item.getTotal() + "")
.setText(R.id.tv_kg, NumberUtils.formatDecimal(NumberUtils.scale(1, item.getNumber())));
RecyclerView recyclerView = helper.getView(R.id.rv_batch_list);
// A fresh child adapter on every call keeps the innermost list tied to the current batch and not
// to an earlier one shown in this view.
new ScanCodeValAdapter(R.layout.item_scan_code_val_child, item.getNumberJson()).bindToRecyclerView(recyclerView);
}
}
