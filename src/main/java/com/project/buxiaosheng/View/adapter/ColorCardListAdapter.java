/*
 * Binds colour-card list rows, each showing a shortened drawer name, the customer, product, remark
 * and creation time. DateUtil formats the time in compact form.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorCardListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class ColorCardListAdapter extends BaseQuickAdapter<ColorCardListEntity, BaseViewHolder> {
    public ColorCardListAdapter(int layoutResId, @Nullable List<ColorCardListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorCardListEntity item) {
        TextView drawer = helper.getView(R.id.tv_drawer);
        // A null drawer name leaves the view as it is. Names longer than three characters are cut
        // to their first three, so a five-character name shows three, and shorter names show in
        // full.
        if (null != item.getDrawerName()) {
            if (item.getDrawerName().length() > 3) {
                drawer.setText(item.getDrawerName().substring(0, 3));
            } else {
                drawer.setText(item.getDrawerName());
            }
        }
        helper.setText(R.id.tv_customer, item.getCustomerName());
        helper.setText(R.id.autocomplete_product_name, item.getProductName());
        helper.setText(R.id.et_remark, item.getRemark());
        helper.setText(R.id.tv_date, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
    }
}
