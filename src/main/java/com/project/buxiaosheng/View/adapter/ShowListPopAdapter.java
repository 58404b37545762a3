/*
 * Shows a list of strings as popup menu options, one text row each.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

/*
 * 列表弹窗
 * */
public class ShowListPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowListPopAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_operation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content,item);
    }
}
