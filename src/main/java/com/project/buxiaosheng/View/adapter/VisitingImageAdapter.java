/*
 * Shows photo slots from a list of URL strings. An empty string is an open slot showing an
 * add-photo icon. Any other value is loaded into the slot with Glide and shows a clear button.
 * Clearing a slot empties it, and tapping an empty slot reports its position through
 * OnPictureClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

public class VisitingImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnPictureClickListener listener;

    protected VisitingImageAdapter() {
        super(R.layout.item_visiting_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView clearIv = helper.getView(R.id.clear_photo_iv);
        ImageView photoIv = helper.getView(R.id.photo_iv);

        // An empty slot hides the clear button and shows the add icon in place of a photo.
        if (TextUtils.isEmpty(url)) {
            clearIv.setVisibility(View.GONE);
            photoIv.setImageResource(R.mipmap.ic_add_photo);
        } else {
            clearIv.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(url)
                    .into(photoIv);
        }

        // Clearing writes "" into the slot instead of removing it. The number of slots stays the
        // same, and after rebinding the slot becomes an add slot again.
        clearIv.setOnClickListener(v -> {
            mData.set(helper.getLayoutPosition(), "");
            notifyDataSetChanged();
        });

        // Only an empty slot reports a tap, and only when a listener is set; tapping a loaded
        // photo does nothing.
        photoIv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(url) && listener != null)
                listener.onAddClick(helper.getLayoutPosition());
        });
    }

    public interface OnPictureClickListener {
        void onAddClick(int position);
    }
}
