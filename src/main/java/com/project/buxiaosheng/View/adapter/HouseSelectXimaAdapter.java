/*
 * Lists material exchange entries, showing each entry's number as text in the name view of the
 * layout the caller supplies.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.MaterialExchangeEntity;

import java.util.List;

public class HouseSelectXimaAdapter extends BaseQuickAdapter<MaterialExchangeEntity, BaseViewHolder> {
    public HouseSelectXimaAdapter(int layoutResId, @Nullable List<MaterialExchangeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialExchangeEntity item) {
        // String.valueOf converts the number to text before it is shown.
        helper.setText(R.id.name, String.valueOf(item.getNumber()));
    }
}
