/*
 * Shows the products of a pricing detail with an editable quantity. Each edit is written back to
 * the item at the holder's current position, and an update_production_product_num event is posted
 * for listeners elsewhere.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessDetailAdapter extends BaseQuickAdapter<PricingDetailEntity.ProJsonBean, BaseViewHolder> {

    public ProductionProcessDetailAdapter(int layoutResId, @Nullable List<PricingDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PricingDetailEntity.ProJsonBean item) {
        holder.setText(R.id.tv_process_product_name, item.getProductName());
        holder.setText(R.id.txt_color, item.getProductColorName());
        holder.setText(R.id.txt_unit, item.getUnit());
        EditText editText = holder.getView(R.id.edit_num);
        // The watcher from the last bind is kept in the tag under edit_num and removed first,
        // because otherwise the setText below would fire it and write this value into the row the
        // view showed before.
        Object oldWatcher = editText.getTag(R.id.edit_num);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The number is shown through NumberUtils.format before the new watcher is attached, so
        // loading it posts no event.
        editText.setText(NumberUtils.format(1, item.getNumber()));
        DecimalInputWatcher watcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_production_product_num");
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edit_num, watcher);
    }
}
