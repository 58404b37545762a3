/*
 * Binds factory refund list rows. Each row shows the drawer name cut to three characters, the
 * factory and product names, a formatted outgoing quantity and receivable price, a compact
 * creation time, and a status icon.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryChargeBackListAdapter extends BaseQuickAdapter<FactoryRefundListEntity, BaseViewHolder> {
    public FactoryChargeBackListAdapter(int layoutResId, @Nullable List<FactoryRefundListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryRefundListEntity item) {
        TextView pullNameTv = helper.getView(R.id.product_name_tv);
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String pullName = item.getDrawerName();
            // Longer names are cut to their first three characters, so a five-character name shows
            // three, while a name of three or fewer shows whole.
            if (pullName.length() > 3) {
                pullNameTv.setText(pullName.substring(0, 3));
            } else {
                pullNameTv.setText(pullName);
            }
        } else {
            // An explicit empty text clears any name left from the recycled row.
            pullNameTv.setText("");
        }
        helper.setText(R.id.factory_name_tv, item.getFactoryName())
                .setText(R.id.pro_name_tv, item.getProductName())
                .setText(R.id.total_number_tv, "总出库量：" + NumberUtils.formatNumber(item.getNumber()))
                .setText(R.id.price_tv, "￥" + NumberUtils.formatNumber(item.getReceivablePrice()))
                .setText(R.id.time_tv, DateUtil.getInstance().formatCompactTimestamp(item.getCreateTime()));
        ImageView iv = helper.getView(R.id.iv);
        // Statuses 0, 1 and 2 each show their own icon and any other value hides it. Visibility is
        // set in every branch, so a recycled row never keeps the previous row's icon.
        switch (item.getStatus()) {
            case 1:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.in);
                break;
            case 2:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.sale);
                break;
            case 0:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.wait);
                break;
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }
}
