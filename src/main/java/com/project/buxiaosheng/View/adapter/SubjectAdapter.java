/*
 * Lists subjects by name, one row each. On every bind it calls Toasts.setMargin on the row view
 * with arguments 1 and 0 before setting the name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<SubjectListEntity, BaseViewHolder> {

    public SubjectAdapter(int layoutResId, @Nullable List<SubjectListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectListEntity item) {
        // This runs on each bind, including when a recycled row is bound again.
        Toasts.setMargin(mContext, helper.itemView, 1, 0);
        helper.setText(R.id.tv_name, item.getName());
    }
}
