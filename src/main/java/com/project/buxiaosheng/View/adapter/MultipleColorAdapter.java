/*
 * Binds each color entity to a row with a name label and a check box, and keeps the entity's
 * select flag in step with both. An entity with optional equal to 1 gets an enabled label with a
 * click listener; tapping it flips the flag in mData, ticks the box and redraws the row. Any other
 * entity's label is disabled, while ticking the box itself writes the flag without a redraw.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MultipleColorAdapter extends BaseQuickAdapter<MultipleColorEntity, BaseViewHolder> {
    public MultipleColorAdapter(int layoutResId, @Nullable List<MultipleColorEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleColorEntity item) {
        TextView tv = helper.getView(R.id.tv_product_color);
        CheckBox checkBox = helper.getView(R.id.select);
        tv.setText(item.getName());
        checkBox.setChecked(item.isSelect());
        if(item.getOptional()==1){
            tv.setEnabled(true);
            tv.setSelected(item.isSelect());
            tv.setOnClickListener(v -> {
                // The entry is read from mData at the row's current layout position, not from the
                // item captured at bind time.
                mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect()); //点击的时候更新数据
                checkBox.setChecked(mData.get(helper.getLayoutPosition()).isSelect());
                notifyItemChanged(helper.getLayoutPosition());

            });
        }else {
            tv.setEnabled(false);
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.get(helper.getLayoutPosition()).setSelect(isChecked);
        });

    }
}
