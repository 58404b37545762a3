/*
 * Binds each department to a row, with a badge holding at most the first three characters of its
 * name and the full name shown beside it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 功能：部门列表适配器
 */
public class DepartmentAdapter extends BaseQuickAdapter<DepartmentListEntity, BaseViewHolder> {

    public DepartmentAdapter(int layoutResId, @Nullable List<DepartmentListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentListEntity item) {
        String name = item.getName();
        // For example, a five-character name is cut to its first three characters in the badge,
        // while a name of three or fewer characters shows unchanged.
        if (name.length() > 3){
            helper.setText(R.id.txt_dept, name.substring(0, 3));
        }else {
            helper.setText(R.id.txt_dept, name);
        }
        helper.setText(R.id.tv_name, name);
    }
}
