/*
 * Renders product list rows with name, unit, alias, group, an image thumbnail and a status badge.
 * The alias row appears only when the user's show-alias setting from UserManager is 1 and the
 * alias is non-empty. The group row appears only when the group name is non-empty. A Glide-loaded
 * thumbnail with rounded corners opens PhotoActivity with the same URL when tapped; without an
 * image, a placeholder is shown and tapping is turned off.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.Widget.RoundedCornersTransform;
import com.project.buxiaosheng.session.UserManager;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductListEntity,BaseViewHolder> {
    public ProductAdapter(@Nullable List<ProductListEntity> data) {
        super(R.layout.activity_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListEntity item) {
        helper.setText(R.id.product_name,item.getName());
        helper.setText(R.id.dw,item.getUnitName());
        helper.setText(R.id.jm,item.getAlias());
        helper.setText(R.id.group_name,item.getGroupName());
        TextView tvStatus = helper.getView(R.id.status);
        ImageView imgView  = helper.getView(R.id.imgView);

        //显示别名
        if (UserManager.getInstance().getShowAlias(mContext) == 1 && !TextUtils.isEmpty(item.getAlias())) {
            helper.setGone(R.id.llAlias, true);
        } else {
            helper.setGone(R.id.llAlias, false);
        }

        if (!TextUtils.isEmpty(item.getGroupName())) {
            helper.setGone(R.id.llGroup, true);
        } else {
            helper.setGone(R.id.llGroup, false);
        }

        // The image URL is read from mData at the holder's layout position, and the click handler
        // reads it again at click time rather than using the URL loaded here.
        if (!TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getImgs())) {
            RequestManager requestManager = Glide.with(mContext);
            // Default options on a RequestManager apply to the requests it starts afterwards, so
            // the rounded-corner transform must be set before load is called.
            requestManager.applyDefaultRequestOptions(new RequestOptions().bitmapTransform(new RoundedCornersTransform(10, 0, RoundedCornersTransform.CornerType.ALL)));
            requestManager.load(mData.get(helper.getLayoutPosition()).getImgs()).into(imgView);
            imgView.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, PhotoActivity.class).putExtra("url", mData.get(helper.getLayoutPosition()).getImgs()));
            });
        } else {
            // Views are recycled, so the listener and clickability must be cleared here; otherwise
            // a row without an image would keep the previous row's tap handler.
            imgView.setImageResource(R.mipmap.no_upload_img);
            imgView.setOnClickListener(null);
            imgView.setClickable(false);
        }
        // Status 0 shows the green "in use" badge; any other value shows the red "stopped" badge.
        if (item.getStatus() == 0) {
            tvStatus.setBackgroundResource(R.drawable.product_in_use);
            tvStatus.setText("启用中");
            tvStatus.setTextColor(Color.parseColor("#5EC15B"));
        } else {
            tvStatus.setBackgroundResource(R.drawable.product_stop_use);
            tvStatus.setText("已停用");
            tvStatus.setTextColor(Color.parseColor("#FA5151"));
        }
    }
}
