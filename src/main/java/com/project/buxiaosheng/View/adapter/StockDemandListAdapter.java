/*
 * Binds one stock-demand summary row per StockNeedListEntity: factory, product, formatted
 * quantity, compact creation time, the initiator's name and a label chosen by purchase type.
 * Tapping the row's content view opens ProcurementListActivity for that demand, passing its buyId
 * together with type 1.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementListActivity;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockDemandListAdapter extends BaseQuickAdapter<StockNeedListEntity, BaseViewHolder> {
    public StockDemandListAdapter(int layoutResId, @Nullable List<StockNeedListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockNeedListEntity item) {
        String name = item.getInitiatorName();
        helper.setText(R.id.textView33, item.getFactoryName());
        helper.setText(R.id.name_text, item.getProductName());
        TextView mContent = helper.getView(R.id.linearLayout3);
        // Purchase type 0 gets the first label, and every other value gets the second, not just 1.
        if (item.getPurchaseType() == 0) {
            helper.setText(R.id.type_text, "采购");
        } else helper.setText(R.id.type_text, "加工");
        helper.setText(R.id.number_text, NumberUtils.formatNumber(item.getNumber()));
        helper.setText(R.id.time_text, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        // only the first three characters of the initiator's name fit
        if (name.length() > 3) {
            helper.setText(R.id.procurement_name, name.substring(0, 3));
        } else {
            helper.setText(R.id.procurement_name, name);
        }
        // The listener captures this bind's item, so a recycled view opens the demand it was most
        // recently bound to.
        mContent.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProcurementListActivity.class);
            intent.putExtra("buyId", item.getBuyId());
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        });
    }
}
