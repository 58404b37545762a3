/*
 * Binds a list of formula strings, one per row, with no listeners and no state of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

/*
 * 织染需求的配方列表，每一行是一条配方
 * */
public class WeavDyeFormulaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WeavDyeFormulaAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string goes into et_formula unchanged, with no formatting.
        helper.setText(R.id.et_formula, item);
    }
}
