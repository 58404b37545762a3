/*
 * Shows images from URL strings with Glide. Tapping one opens PhotoActivity with every URL and the
 * tapped index.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 图片adapter
 * */
public class ShowImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_show_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item).into(iv_img);
        // The current list is copied into a new ArrayList at tap time, so the viewer gets the URLs
        // as they are at that moment, starting at this position.
        iv_img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            ArrayList<String> urls = new ArrayList<>();
            urls.addAll(mData);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("position",helper.getLayoutPosition());
            mContext.startActivity(intent);
        });
    }

    /**
     * Lets the caller use another layout, which must still contain the iv_img view.
     */
    public ShowImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
}
