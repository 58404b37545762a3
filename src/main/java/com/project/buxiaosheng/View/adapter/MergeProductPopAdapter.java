/*
 * Shows products with a checkbox each, plus the name, colour, quantity and unit. Checking a box
 * stores the state in the product's select flag, then notifies the listener with no arguments, so
 * the listener must read the data list to see which products are selected.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MergeProductPopAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {
    private OnItemCheckListener listener;

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public MergeProductPopAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.ProJsonBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_select);
        // The box is set from the item's flag on each bind, so the shown state follows the data.
        checkBox.setChecked(item.isSelect());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBox.setChecked(isChecked);
            // The flag is updated before the listener is called, so the listener already sees the
            // new state.
            mData.get(helper.getLayoutPosition()).setSelect(isChecked);
            if (listener != null){
                listener.onItemChecked();
            }
        });
        helper.setText(R.id.tv_product, item.getProductName());
        helper.setText(R.id.cp_color_name, item.getProductColorName());
        // The quantity is shown as the entity's text; the unit goes in its own label.
        helper.setText(R.id.tv_amount, item.getNumber());
        helper.setText(R.id.unit, item.getUnit());



    }

    public interface OnItemCheckListener{
        void onItemChecked();
    }
}
