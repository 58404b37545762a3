/*
 * Shows the output products of a production plan with an editable quantity. Each edit is stored on
 * the item at the holder's current position and announced with an update_production_product_num
 * event.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessProductAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {

    public ProductionProcessProductAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.ProJsonBean item) {
        holder.setText(R.id.tv_process_product_name, item.getProductName());
        holder.setText(R.id.txt_color, item.getProductColorName());
        holder.setText(R.id.txt_unit, item.getUnit());
        EditText editText = holder.getView(R.id.edit_num);
        // The previous bind's watcher sits in the view's plain tag and is removed before setText.
        // This way, showing this item's number neither writes it into another row nor posts an
        // event.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The stored number is shown without formatting, and a fresh watcher is then attached and
        // kept in the tag for the next bind to remove.
        editText.setText(item.getNumber());
        TextWatcher watcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_production_product_num");
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
