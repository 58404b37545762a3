/*
 * Binds each sales order log entry to a row showing its time, remark, creator and deliverer. The
 * sale button id decides whether the row shows a fixed image badge or a coloured text label. A
 * comma-separated image string becomes a nested thumbnail list, and tapping a thumbnail opens a
 * photo viewer. Sections for the deliverer and the recovery time are hidden when their source text
 * is empty.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 销售订单日志
 */
public class SaleOrderLogAdapter extends BaseQuickAdapter<SaleOrderInfoEntity.OrderSaleLogListBean, BaseViewHolder> {
    public SaleOrderLogAdapter(@Nullable List<SaleOrderInfoEntity.OrderSaleLogListBean> data) {
        super(R.layout.layout_sales_log, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SaleOrderInfoEntity.OrderSaleLogListBean item) {
        View mLlUndo = helper.getView(R.id.ll_undo);
        View mIvPicture = helper.getView(R.id.ll_sales_pictures);
        View mTvTime = helper.getView(R.id.tv_recovery_time);
        helper.setText(R.id.tv_sales_time, item.getCreatedDate())
                .setText(R.id.tv_sales_remark, item.getRemark())
                .setText(R.id.tv_per_work, item.getCreatedName())
                .setText(R.id.tv_recovery_obj, item.getDelivererName());
        TextView button = helper.getView(R.id.tv_type);
        ImageView view = helper.getView(R.id.iv_cancel);
        // The ids -1 and -2 each show a fixed image and hide the label. Any other id shows the
        // label, with its background and text both coloured by getButtonColor. Color.parseColor
        // throws IllegalArgumentException on a malformed color string.
        if (item.getSaleButtonId() == -1) {
            button.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.mipmap.img_order_back);
        } else if (item.getSaleButtonId() == -2) {
            button.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.mipmap.img_order_caigou);
        } else {
            button.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            button.setBackground(new RoundRectDrawable(Color.parseColor(item.getButtonColor()), 20.0F, 13));
            button.setText(item.getButtonName());
            button.setTextColor(Color.parseColor(item.getButtonColor()));
        }
        // Thumbnails are built only for a non-empty image string. A new ShowImageAdapter is bound
        // to the nested list on every convert call.
        if (TextUtils.isEmpty(item.getImgs())) {
            mIvPicture.setVisibility(View.GONE);
        } else {
            mIvPicture.setVisibility(View.VISIBLE);
            RecyclerView mRvImages = helper.getView(R.id.rv_recycleimage);
            mRvImages.setNestedScrollingEnabled(false);
            // The string is split on commas, so "a.jpg,b.jpg" gives two entries. It is wrapped in
            // an ArrayList so it can be passed as an extra.
            List<String> pictures = new ArrayList<>(Arrays.asList(item.getImgs().split(",")));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new ShowImageAdapter(pictures);
            adapter.bindToRecyclerView(mRvImages);
            // Any thumbnail tap sends the whole list to PhotoActivity under "urls". The tapped
            // position is not passed.
            adapter.setOnItemClickListener((adapter1, view1, position) -> mContext.startActivity(new Intent(mContext, PhotoActivity.class).putExtra("urls", (ArrayList) pictures)));
        }
        if (TextUtils.isEmpty(item.getDelivererName())) {
            mLlUndo.setVisibility(View.GONE);
        } else {
            mLlUndo.setVisibility(View.VISIBLE);
        }
        // The tv_recovery_time view is shown or hidden by whether a remark exists, not by a time
        // value.
        if (TextUtils.isEmpty(item.getRemark())) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
        }
    }
}
