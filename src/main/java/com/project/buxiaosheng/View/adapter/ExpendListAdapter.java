/*
 * Binds each expense entry into a list row: the cost subject as title, the bank name only when it
 * has text, the compact tally time, and the amount with a leading minus sign. The entry's status
 * chooses between showing a status icon and showing a tappable text view. Tapping that text passes
 * the entry's id to the listener given through setListener. Row values are read from mData at the
 * holder's layout position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 支出列表 adapter
 */

public class ExpendListAdapter extends BaseQuickAdapter<ExpendListEntity, BaseViewHolder> {
    /**
     * Optional; while it is null, taps on the row's text view do nothing.
     */
    private OnIdClickListener listener;

    public void setListener(OnIdClickListener listener) {
        this.listener = listener;
    }

    public ExpendListAdapter(int layoutResId, @Nullable List<ExpendListEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExpendListEntity item) {

        ImageView topOrBottom = helper.getView(R.id.iv_top_or_bottom);
        TextView tvCancelOrSubmit = helper.getView(R.id.tv_cancel_or_submit);
        TextView tvBank = helper.getView(R.id.tv_bank);

        // Reads the entry from mData at the holder's layout position instead of using the item
        // argument; later lines do the same.
        helper.setText(R.id.tv_title, mData.get(helper.getLayoutPosition()).getCostsubjectName());

        // A null or empty bank name hides the view with GONE so it takes no space. The else branch
        // is needed because a recycled row may still show the bank of an earlier entry.
        if (!TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getBankName())) {
            tvBank.setVisibility(View.VISIBLE);
            tvBank.setText(mData.get(helper.getLayoutPosition()).getBankName());
        } else {
            tvBank.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(mData.get(helper.getLayoutPosition()).getTallyTime()));
        // The minus sign is always prepended to whatever formatAmount returns, so a result of
        // 12.50 shows as -12.50.
        helper.setText(R.id.tv_expend_amount, "-" + NumberUtils.formatAmount(mData.get(helper.getLayoutPosition()).getAmount()));

        // Statuses -1, 0, 2 and 3 show an icon and hide the text; only status 1 shows the text and
        // hides the icon. There is no default branch, so any other status keeps the visibility the
        // recycled row already had.
        switch (mData.get(helper.getLayoutPosition()).getStatus()) {

            case -1:
                tvCancelOrSubmit.setVisibility(View.GONE);
                topOrBottom.setVisibility(View.VISIBLE);
                topOrBottom.setImageResource(R.mipmap.ic_draft);
                break;
            case 0:
                tvCancelOrSubmit.setVisibility(View.GONE);
                topOrBottom.setVisibility(View.VISIBLE);
                topOrBottom.setImageResource(R.mipmap.ic_check);
                break;
            case 1:
                tvCancelOrSubmit.setVisibility(View.VISIBLE);
                topOrBottom.setVisibility(View.GONE);
                break;
            case 2:
                // Within status 2, an approval status of 0 picks ic_unpay and every other value
                // picks ic_part_pay.
                if (item.getApprovalStatus() == 0) {
                    tvCancelOrSubmit.setVisibility(View.GONE);
                    topOrBottom.setVisibility(View.VISIBLE);
                    topOrBottom.setImageResource(R.mipmap.ic_unpay);
                } else {
                    tvCancelOrSubmit.setVisibility(View.GONE);
                    topOrBottom.setVisibility(View.VISIBLE);
                    topOrBottom.setImageResource(R.mipmap.ic_part_pay);
                }

                break;
            case 3:
                tvCancelOrSubmit.setVisibility(View.GONE);
                topOrBottom.setVisibility(View.VISIBLE);
                topOrBottom.setImageResource(R.mipmap.ic_paid);
                break;
        }

        // The listener is attached on every bind, but the text can only be tapped while it is
        // visible, which is status 1. The entry's id is sent as a long.
        tvCancelOrSubmit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onIdClick(item.getId());
            }
        });

    }

    /**
     * Receives the id of the entry whose text view was tapped.
     */
    public interface OnIdClickListener {
        void onIdClick(long id);
    }
}
