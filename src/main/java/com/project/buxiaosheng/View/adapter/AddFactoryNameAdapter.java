/*
 * Lets the user edit a supplier color name beside each original color name, writing edits into the
 * bound FactoryColorEntity. The EditText's tag holds its current watcher so each bind can detach
 * it before setting new text.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

/**
 * description: 修改供应商色号
 */
public class AddFactoryNameAdapter extends BaseQuickAdapter<FactoryColorEntity, BaseViewHolder> {

    public AddFactoryNameAdapter(@Nullable List<FactoryColorEntity> data) {
        super(R.layout.adapter_add_factory_name, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FactoryColorEntity item) {
        EditText editText = viewHolder.getView(R.id.desc);
        if (editText.getTag() instanceof DecimalInputWatcher) {
            editText.removeTextChangedListener((DecimalInputWatcher) editText.getTag());
        }
        // The new watcher is attached only after this text is set, so filling the field for this
        // item writes into no entity at all.
        viewHolder.setText(R.id.tv_name, item.getOnColorName()).setText(R.id.desc, item.getColorName());

        // A watcher is built on every bind; the previous one is removed first so the view
        // only writes to the item currently bound.
        DecimalInputWatcher inputWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.setColorName(s.toString());
            }
        };

        // 当前监听用tag标记，重新绑定时先移除
        editText.addTextChangedListener(inputWatcher);
        editText.setTag(inputWatcher);
    }
}
