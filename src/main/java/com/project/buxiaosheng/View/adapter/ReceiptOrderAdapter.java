package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReceiptOrderAdapter extends BaseQuickAdapter<PaymentListEntity, BaseViewHolder> {
    public ReceiptOrderAdapter(int layoutResId, @Nullable List<PaymentListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentListEntity entity) {
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(entity.getCreateTime()));
        TextView tvAmount, tvRevoke;
        ImageView iv;
        tvAmount = helper.getView(R.id.tv_amount);
        tvRevoke = helper.getView(R.id.tv_revoke);
        // Attached on every bind so the lambda captures this row's entity; the listener field is
        // read only when the tap happens.
        tvRevoke.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick(entity.getId());
            }
        });

        iv = helper.getView(R.id.iv_finish);
        // This pass fixes the final amount text only for types that the following type switch
        // leaves alone, such as 6. Those show the raw string without NumberUtils.format, prefixed
        // with a minus when positive.
        if (entity.getType() != 3) {
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
            // Positive amounts are shown as outgoing with a leading minus, e.g. "150" becomes
            // "-150"; zero and values already negative are shown unchanged.
            if (NumberUtils.toDouble(entity.getAmount()) > 0) {
                tvAmount.setText(String.format("-%s", entity.getAmount()));
            } else {
                tvAmount.setText(entity.getAmount());
            }
        } else {
            // Type 3 keeps the value's own sign; only the colour differs between non-negative and
            // negative values.
            if (NumberUtils.toDouble(entity.getAmount()) >= 0) {
                tvAmount.setTextColor(Color.parseColor("#fa3d3d"));
            } else {
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
            }
            tvAmount.setText(entity.getAmount());
        }

        switch (entity.getType()) {
            case 0:
                helper.setText(R.id.tv_title, "供货商付款");
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
                helper.setText(R.id.tv_name, entity.getFactoryName());
                // Same sign rule as the first pass, but applied to the formatted value, so "150"
                // shows as "-" followed by format("150").
                if (NumberUtils.toDouble(entity.getAmount()) > 0) {
                    tvAmount.setText(String.format("-%s", NumberUtils.format(entity.getAmount())));
                } else {
                    tvAmount.setText(NumberUtils.format(entity.getAmount()));
                }
                break;
            case 1:
                helper.setText(R.id.tv_title, "生产商付款");
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
                helper.setText(R.id.tv_name, entity.getFactoryName());
                if (NumberUtils.toDouble(entity.getAmount()) > 0) {
                    tvAmount.setText(String.format("-%s", NumberUtils.format(entity.getAmount())));
                } else {
                    tvAmount.setText(NumberUtils.format(entity.getAmount()));
                }
                break;
            case 2:
                helper.setText(R.id.tv_title, "加工商付款");
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
                helper.setText(R.id.tv_name, entity.getFactoryName());
                if (NumberUtils.toDouble(entity.getAmount()) > 0) {
                    tvAmount.setText(String.format("-%s", NumberUtils.format(entity.getAmount())));
                } else {
                    tvAmount.setText(NumberUtils.format(entity.getAmount()));
                }
                break;
            case 3:
                helper.setText(R.id.tv_title, "调整金额");
                helper.setText(R.id.tv_name, entity.getFactoryName());
                // Adjustments are not negated: non-negative and negative values get different
                // colours and both keep their own sign.
                if (NumberUtils.toDouble(entity.getAmount()) >= 0) {
                    tvAmount.setTextColor(Color.parseColor("#fa3d3d"));
                } else {
                    tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
                }
                tvAmount.setText(NumberUtils.format(entity.getAmount()));
                break;
            case 4:
                helper.setText(R.id.tv_title, "资产管理商付款");
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_fa3));
                helper.setText(R.id.tv_name, entity.getFactoryName());
                if (NumberUtils.toDouble(entity.getAmount()) > 0) {
                    tvAmount.setText(String.format("-%s", NumberUtils.format(entity.getAmount())));
                } else {
                    tvAmount.setText(NumberUtils.format(entity.getAmount()));
                }
                break;
            // Type 6 is the listed type that shows the customer name instead of the factory name,
            // and it keeps the amount text and colour from the first pass.
            case 6:
                helper.setText(R.id.tv_title, "客户退款");
                helper.setText(R.id.tv_name, entity.getCustomerName());
                break;
        }
        // Unlike the receipt list, status 0 shows one image for every type, and status 2 chooses
        // between two images by approval status alone.
        switch (entity.getStatus()) {
            case -1:
                tvRevoke.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.ic_finish_7);
                break;
            case 0:
                tvRevoke.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.ic_finish_type_7);
                break;
            case 1:
                tvRevoke.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                break;
            case 2:
                if (entity.getApprovalStatus() == 0) {
                    tvRevoke.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.ic_finish_3);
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
        }


    }

    /**
     * While this is null, revoke taps do nothing.
     */
    private ReceiptOrderCancelListener cancelClickListener;

    /**
     * 点击撤销回调接口
     */
    public interface ReceiptOrderCancelListener {
        void onCancelClick(long id);
    }

    /**
     * Replaces any earlier listener; null disables the revoke callback.
     */
    public void setOnCancelClickListener(ReceiptOrderCancelListener listener) {
        cancelClickListener = listener;
    }
}
