/*
 * Lets the user edit a customer color name beside each original color name; edits go straight into
 * the bound entity. Each EditText keeps its current watcher in its tag so a rebind can detach it
 * before new text is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

/**
 * description: 修改客户色号
 */
public class AddCustomerNameAdapter extends BaseQuickAdapter<CustomerColorEntity, BaseViewHolder> {

    public AddCustomerNameAdapter(@Nullable List<CustomerColorEntity> data) {
        super(R.layout.adapter_add_customer_name, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CustomerColorEntity item) {
        EditText editText = viewHolder.getView(R.id.desc);
        // Removal comes before setText so the old watcher does not copy this item's text into the
        // item it was bound to before.
        if (editText.getTag() instanceof DecimalInputWatcher) {
            editText.removeTextChangedListener((DecimalInputWatcher) editText.getTag());
        }
        viewHolder.setText(R.id.tv_name, item.getOnColorName()).setText(R.id.desc, item.getColorName());

        // A watcher is built on every bind and replaces the one from the previous bind
        // of this view.
        DecimalInputWatcher inputWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes to the captured item rather than looking up a position.
                item.setColorName(s.toString());
            }
        };

        // 当前监听用tag标记，重新绑定时先移除
        editText.addTextChangedListener(inputWatcher);
        editText.setTag(inputWatcher);

    }
}
