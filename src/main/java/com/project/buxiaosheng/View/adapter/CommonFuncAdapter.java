/*
 * Shows a grid or list of function buttons. Each row's icon comes from the item's logo, loaded by
 * Glide with the adapter's context, and its name goes into the text view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CommonFuncAdapter extends BaseQuickAdapter<CommonButtonEntity, BaseViewHolder> {

    public CommonFuncAdapter(int res, @Nullable List<CommonButtonEntity> data) {
        super(res, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonButtonEntity item) {
        ImageView iv = helper.getView(R.id.iv_icon);
        // Glide loads the image asynchronously into the icon view.
        Glide.with(mContext).load(item.getLogo()).into(iv);
        helper.setText(R.id.tv_name, item.getName());
    }
}
