/*
 * Shows member authority items, each with its name, a check mark and a logo loaded through Glide.
 * The check mark is visible only while the item's select flag is true. The adapter only reads that
 * flag and sets no click handlers.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SelectAuthorityAdapter extends BaseQuickAdapter<MemberRootEntity.ItemListBean, BaseViewHolder> {


    public SelectAuthorityAdapter(int resId, @Nullable List<MemberRootEntity.ItemListBean> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity.ItemListBean item) {


        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_name = helper.getView(R.id.tv_title);
        ImageView iv_check = helper.getView(R.id.iv_check);

        // Both branches set visibility so a recycled row never keeps the check mark of the item it
        // showed before.
        if (item.isSelect()) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
        tv_name.setText(item.getName());
        // An empty or null logo clears the image, so a reused row does not keep the image it showed before.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(mContext).load(item.getLogo()).into(iv_logo);
        } else {
            // The cast to String makes the call resolve to Glide's load(String) overload, which a
            // bare null could not choose.
            Glide.with(mContext).load((String) null).into(iv_logo);
        }
    }

}
