/*
 * Lists orders with a checkbox each, along with customer, deposit, product, creation date and the
 * product, colour and quantity counts. Checking a box stores the new state in that order's select
 * flag, so the caller reads the selection from the data list rather than from the views.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.UnrelateOrderEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class LinkOrdersAdapter extends BaseQuickAdapter<UnrelateOrderEntity, BaseViewHolder> {
    public LinkOrdersAdapter(int layoutResId,@Nullable List<UnrelateOrderEntity> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UnrelateOrderEntity item) {
        CheckBox checkBox=helper.getView(R.id.checkbox);
        // The box is set from the item on each bind, so the shown state follows the data rather
        // than the recycled view.
        checkBox.setChecked(item.isSelect());
        // Writes the new state into the entity at the row's current layout position.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBox.setChecked(isChecked);
            mData.get(helper .getLayoutPosition()).setSelect(isChecked);
        });
        helper.setText(R.id.tv_customer,item.getCustomerName());
        helper.setText(R.id.tv_deposit,"定金："+item.getDeposit());
        helper.setText(R.id.tv_product_info,item.getProductName());
        helper.setText(R.id.tv_create_date,item.getCreated_date());
        helper.setText(R.id.tv_count_info,"品名："+item.getProCount()+"，颜色："+item.getColorCount()+"，数量："+item.getNumber());
    }
}
