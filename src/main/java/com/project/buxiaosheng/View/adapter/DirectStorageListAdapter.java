/*
 * Binds each DirectStorageEntity into one list row: an initiator label of at most three
 * characters, the product, the stored quantity, the warehouse, a compact creation time and a type
 * label chosen by getPurchaseType. getStatus decides whether the cancel view and the status image
 * show, and which image that view carries. Taps on the cancel view go, with the row's layout
 * position, to the single CancelClickListener set through setOnCancelClickListener. Until one is
 * set, taps do nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DirectStorageListAdapter extends BaseQuickAdapter<DirectStorageEntity, BaseViewHolder> {
    /**
     * Optional receiver of cancel taps. It is read when the tap happens, so a listener set after
     * rows are bound still takes effect.
     */
    private CancelClickListener cancelClickListener;

    public DirectStorageListAdapter(int layoutResId, @Nullable List<DirectStorageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectStorageEntity item) {
        // An empty or null name sets an empty string, so a recycled row does not keep the previous
        // item's text. A five-character name, for example, shows only its first three characters.
        if (!TextUtils.isEmpty(item.getInitiatorName())) {
            if (item.getInitiatorName().length() > 3) {
                helper.setText(R.id.number_tv, item.getInitiatorName().substring(0, 3));
            } else {
                helper.setText(R.id.number_tv, item.getInitiatorName());
            }
        } else {
            helper.setText(R.id.number_tv, "");
        }
        helper.setText(R.id.product_name_tv, item.getProductName());
        helper.setText(R.id.warehousing_number_tv, String.valueOf("入库数：" + NumberUtils.formatNumber(item.getHouseNum())));
        helper.setText(R.id.receipts_tv, "入库仓：" + item.getHouseName());
        helper.setText(R.id.date_tv, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        // A status outside -1 to 3 matches no case, so both views keep whatever visibility and
        // image the recycled row last had.
        switch (item.getStatus()) {
            case -1:
                helper.setVisible(R.id.cancel_tv, false);
                helper.setVisible(R.id.short_iv, true);
                helper.setImageResource(R.id.short_iv, R.mipmap.icon_status_were_recalled);
                break;
            case 0:
            case 1:
                helper.setVisible(R.id.cancel_tv, true);
                helper.setVisible(R.id.short_iv, false);
                break;
            case 2:
                helper.setVisible(R.id.cancel_tv, true);
                helper.setVisible(R.id.short_iv, true);
                helper.setImageResource(R.id.short_iv, R.mipmap.icon_status_rejected);
                break;
            case 3:
                helper.setVisible(R.id.cancel_tv, false);
                helper.setVisible(R.id.short_iv, true);
                helper.setImageResource(R.id.short_iv, R.mipmap.icon_status_accepted);
                break;
        }
        // Each bind replaces the click listener. The position is read at click time through
        // getLayoutPosition, so it stays correct after rows above are inserted or removed.
        helper.getView(R.id.cancel_tv).setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick(helper.getLayoutPosition());
            }
        });
        // Only purchase type 0 gets the first label; every other value, such as 1 or 2, gets the
        // second.
        if (item.getPurchaseType() == 0) {
            helper.setText(R.id.style_tv, "采购");
        } else {
            helper.setText(R.id.style_tv, "加工");
        }
    }

    public void setOnCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public interface CancelClickListener {
        void onCancelClick(int position);
    }
}
