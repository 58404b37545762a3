/*
 * Shows uploaded image URLs, where an empty string is a placeholder slot that shows the add-image
 * icon instead of a picture. Real entries load through Glide and show a delete button. Confirming
 * the dialog removes that entry from the adapter's own data list, appends an empty placeholder if
 * none remains, and redraws the list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;

import java.util.List;

/**
 * 上传图片适配器
 */

public class ImagesUploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given layout must contain the iv_item_upload and img_delete views that convert looks up.
     */
    public ImagesUploadAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String url) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_item_upload);
        ImageView imgDelete = baseViewHolder.getView(R.id.img_delete);
        if (!url.equals("")) {
            imgDelete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).into(imageView);

            imgDelete.setOnClickListener(v -> {
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setTitle("确认删除图片吗？");
                dialog.setOnConfirmListener(() -> {
                    // Reads the holder's layout position when the user confirms, not when the row
                    // was bound, so the removed entry matches the row now on screen.
                    mData.remove(baseViewHolder.getLayoutPosition());
                    // 列表中没有空的占位项时，补回一个用于添加图片
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).equals("")) {
                            break;
                        } else {
                            // The last index is reached only when no earlier entry was empty.
                            // Example: deleting from [a, b] leaves [b]; i=0 is last and not empty,
                            // so the list becomes [b, ""].
                            if (i == mData.size() - 1) {
                                mData.add("");
                            }
                        }
                    }
                    // A full refresh covers both the removal and the possible appended
                    // placeholder.
                    notifyDataSetChanged();
                });
                dialog.setOnCancelListener(dialog::dismiss);
                dialog.show();
            });
        } else {
            // Hiding the delete button matters because recycled views may still show it from an
            // image row.
            imgDelete.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.upload_img);
        }
    }

    /**
     * Uses the default list_item_images layout.
     */
    public ImagesUploadAdapter(@Nullable List<String> data) {
        super(R.layout.list_item_images, data);
    }

}
