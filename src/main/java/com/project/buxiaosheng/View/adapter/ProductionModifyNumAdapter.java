/*
 * Shows each appointment value as one text cell. Every bind applies the same stroke background,
 * text color and selected state, so recycled cells never keep another look.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;

public class ProductionModifyNumAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean, BaseViewHolder> {

    /**
     * Fixes the row layout; because the constructor is protected, only this package or a subclass
     * can create the adapter.
     */
    protected ProductionModifyNumAdapter() {
        super(R.layout.item_production_modify_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean item) {
        TextView tvModifyNums = helper.getView(R.id.tv_modify_num);
        tvModifyNums.setText(String.valueOf(item.getValue()));
        tvModifyNums.setBackgroundResource(R.drawable.shape_yellowstroke);
        tvModifyNums.setTextColor(ContextCompat.getColor(mContext,R.color.color_FFA617));
        tvModifyNums.setSelected(true);
    }
}
