/*
 * Shows each product color's name with an editable alias and writes every edit straight back into
 * the entity at the row's position, so the list itself holds the aliases when it is read later.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

public class AddAliasAdapter extends BaseQuickAdapter<ProductColorListEntity, BaseViewHolder> {

    public AddAliasAdapter(@Nullable List<ProductColorListEntity> data) {
        super(R.layout.adapter_add_alias, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductColorListEntity item) {
        EditText editText = viewHolder.getView(R.id.et_alias);
        viewHolder.setText(R.id.tv_name, item.getName()).setText(R.id.et_alias,item.getAlias());

        DecimalInputWatcher inputWatcher = new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Looks the entry up by the holder's position when the text changes rather than
                // using the bound item, because the watcher stays on the view across rebinds to
                // other rows.
                mData.get(viewHolder.getLayoutPosition()).setAlias(s.toString());
            }
        };

        // 监听只添加一次，用tag标记
        if (!(editText.getTag() instanceof DecimalInputWatcher)) {
            editText.addTextChangedListener(inputWatcher);
            editText.setTag(inputWatcher);
        }

    }
}
