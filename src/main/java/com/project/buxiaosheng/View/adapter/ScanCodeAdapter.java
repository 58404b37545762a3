/*
 * Shows distribution detail rows, each with a nested list of its batches, and each batch again
 * lists its number entries, so three adapters are chained here. Every row sets its product and
 * color, its total and its number, which passes through NumberUtils.scale with 1 and then
 * formatDecimal. The delete and add buttons report to the one registered listener with the row
 * position and an action code.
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

public class ScanCodeAdapter extends BaseQuickAdapter<DistributionDetailEntity, BaseViewHolder>  {

public ScanCodeAdapter(int resId, @Nullable List<DistributionDetailEntity> data) {
super(resId, data);
}

@Override
protected void convert(BaseViewHolder helper, DistributionDetailEntity item) {
helper.setText(R.id.tv_product, item.getProductName() + " / " + item.getProductColorName())
.setText(R.id.tv_pcs, item.getTotal() + "")
.setText(R.id.tv_kg, NumberUtils.formatDecimal(NumberUtils.scale(1, item.getNumber())));
// The position is read when the click happens, not when the row is bound, so a recycled holder
// reports the row it shows now; action 2 stands for delete in the interface.
helper.getView(R.id.tv_delete).setOnClickListener(v -> {
if (listener != null) listener.onItemAction(helper.getLayoutPosition(), 2);
});
helper.getView(R.id.tv_newly_add).setOnClickListener(v -> {
if (listener != null) listener.onItemAction(helper.getLayoutPosition(), 1);
});
RecyclerView recyclerView = helper.getView(R.id.rv_list);
// A new batch adapter is built and bound on every bind, so the nested list drops whatever batches
// the reused view showed before.
new ScanCodeBatchAdapter(R.layout.item_scan_code_batch, item.getBatchJson()).bindToRecyclerView(recyclerView);
}

/**
 * Only one listener is held and a later call replaces it; clicks do nothing while it is null.
 */
private ButtonClickListener listener;
public void setOnButtonClickListener(ButtonClickListener listener) {
    this.listener = listener;
}
public interface ButtonClickListener {
    /**
     * position 点击按钮的位置
     * action 参数表明动作，1 =新增; 2 =删除;
     */
    void onItemAction(int position, int action);
}
}
