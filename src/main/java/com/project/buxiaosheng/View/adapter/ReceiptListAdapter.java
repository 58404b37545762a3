/*
 * Binds one receipt record per list row. convert picks a title from the record's type and fills in
 * the account, time and signed amount. It then uses the record's status, plus approval status and
 * type when the status is 2, to choose between showing a revoke text or a finish image. The revoke
 * click handler reads the adapter-wide listener only when the click happens, so
 * setOnCancelClickListener works whether it is called before or after rows are bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReceiptListAdapter extends BaseQuickAdapter<ReceiptListEntity, BaseViewHolder> {
    public ReceiptListAdapter(int layoutResId, @Nullable List<ReceiptListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptListEntity entity) {
        // Types outside 0 to 4 match no case and set no title text.
        switch (entity.getType()) {
            case 0:
                helper.setText(R.id.tv_title, "客户收款单");
                break;
            case 1:
                helper.setText(R.id.tv_title, "调整金额");
                break;
            case 2:
                helper.setText(R.id.tv_title, "其他收入");
                break;
            case 3:
                helper.setText(R.id.tv_title, "电子码单");
                break;
            case 4:
                helper.setText(R.id.tv_title, "厂商收款单");
                break;
        }
        // Type 3 ignores getName() and shows a fixed account label; every other type, including
        // unlisted ones, shows the record's name.
        if (entity.getType() != 3) {
            helper.setText(R.id.tv_account, entity.getName());
        } else {
            helper.setText(R.id.tv_account, "民生银行(电子码单)");
        }
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(entity.getCreateTime()));
        TextView tvRevoke;
        ImageView iv;
        tvRevoke = helper.getView(R.id.tv_revoke);
        iv = helper.getView(R.id.iv_finish);
        // Only strictly positive amounts get an explicit plus sign. Zero and negative values go to
        // the formatter as they are, so a negative keeps its own minus and zero gets no sign.
        if (entity.getAmount() > 0) {
            helper.setText(R.id.tv_amount, "+" + NumberUtils.format(String.valueOf(entity.getAmount())));
        } else {
            helper.setText(R.id.tv_amount, NumberUtils.format(String.valueOf(entity.getAmount())));
        }
        // Status 1 is the only case that shows the revoke text; statuses -1, 0, 2 and 3 hide it
        // and show the finish image, and any other status hides both.
        switch (entity.getStatus()) {
            case -1:
                tvRevoke.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.ic_finish_7);
                break;
            case 0:
                tvRevoke.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                // For status 0 the image depends on type: types 0, 2 and 4 share one image, while
                // types 1 and 3 each have their own.
                switch (entity.getType()) {
                    case 0:
                        iv.setImageResource(R.mipmap.ic_finish_type_0);
                        break;
                    case 1:
                        iv.setImageResource(R.mipmap.ic_finish_type_9);
                        break;
                    case 2:
                        iv.setImageResource(R.mipmap.ic_finish_type_0);
                        break;
                    case 3:
                        iv.setImageResource(R.mipmap.ic_finish_type_7);
                        break;
                    case 4:
                        iv.setImageResource(R.mipmap.ic_finish_type_0);
                        break;
                }
                break;
            case 1:
                tvRevoke.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                break;
            case 2:
                // With status 2, an approval status of 0 picks a per-type image, with types 2 and
                // 4 sharing one; any other approval status shows a single image whatever the type.
                if (entity.getApprovalStatus() == 0) {
                    tvRevoke.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    switch (entity.getType()) {
                        case 0:
                            iv.setImageResource(R.mipmap.ic_finish_5);
                            break;
                        case 1:
                            iv.setImageResource(R.mipmap.ic_finish_8);
                            break;
                        case 2:
                            iv.setImageResource(R.mipmap.ic_finish_6);
                            break;
                        case 3:
                            iv.setImageResource(R.mipmap.ic_finish_4);
                            break;
                        case 4:
                            iv.setImageResource(R.mipmap.ic_finish_6);
                            break;
                    }
                } else {
                    tvRevoke.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.ic_finish_1);
                }
                break;
            case 3:
                tvRevoke.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.ic_finish_9);
                break;
            default:
                tvRevoke.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
                break;
        }
        // A new listener is attached on every bind so the lambda captures the entity now bound to
        // this recycled view and reports its id.
        tvRevoke.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick(entity.getId());
            }
        });
    }

    /**
     * Shared by all rows; while it is null, revoke taps do nothing.
     */
    private ReceiptListCancelListener cancelClickListener;

    /**
     * 点击撤销回调接口
     */
    public interface ReceiptListCancelListener {
        /**
         * Receives the id of the record whose revoke text was tapped.
         */
        void onCancelClick(long id);
    }

    /**
     * Replaces any earlier listener; passing null turns revoke taps into no-ops.
     */
    public void setOnCancelClickListener(ReceiptListCancelListener listener) {
        cancelClickListener = listener;
    }
}
