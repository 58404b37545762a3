/*
 * Shows procurement demand rows with the initiator, factory, product and a formatted demand
 * quantity, and gives the last row a different margin from the rest.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class FinishProcurementAdapter extends BaseQuickAdapter<HandleListEntity, BaseViewHolder> {
    public FinishProcurementAdapter(int layoutResId, @Nullable List<HandleListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleListEntity item) {
        String initiatorName = item.getInitiatorName();
        // Names longer than three characters are cut to their first three, e.g. a five-character
        // name shows only its first three characters.
        if (initiatorName.length() > 3) {
            helper.setText(R.id.customer_name, initiatorName.substring(0, 3));
        } else {
            helper.setText(R.id.customer_name, initiatorName);
        }
        helper.setText(R.id.factory_name, item.getFactoryName());
        helper.setText(R.id.product, item.getProductName());
        // The quantity goes through NumberUtils.format before the fixed 需求量： label is put in front
        // of it.
        helper.setText(R.id.demand_num, String.valueOf("需求量：" +  NumberUtils.format(item.getNumber())));
        // Only the last row gets the extra margin from Toasts.setMargin; other rows get back the
        // layout's 0.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(mContext, helper.itemView, 0, 2);
        }
    }
}
