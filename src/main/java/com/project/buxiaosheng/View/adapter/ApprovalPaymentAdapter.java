/*
 * Binds payment-approval entities into list rows. In mode 0, refuse and agree taps go to an
 * optional PaymentOperateListener with the approval, payment and factory ids. Any other mode shows
 * a status icon chosen from the handle and payment statuses. Each convert call sets the margin,
 * initiator code and name, amount and time, then the mode-specific part, and last the tag, amount
 * label, counterpart name and remit line picked by payment type. A payment status of 1 marks a
 * revocation, which changes the button labels in mode 0 and the tag text for most types.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

/**
 * <pre>
 *     desc   : 审批列表
 * </pre>
 */
public class ApprovalPaymentAdapter extends BaseQuickAdapter<ApprovalPaymentEntity, BaseViewHolder> {
    /**
     * 0 gives the layout with working buttons; any other value gives the read-only icon layout.
     */
    private int mode;
    private PaymentOperateListener operateListener;

    public ApprovalPaymentAdapter(int layoutResId, @Nullable List<ApprovalPaymentEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }


    public void setOnOperateListener(PaymentOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApprovalPaymentEntity item) {
        TextView tvInitiatorCode = helper.getView(R.id.tv_initiator_code);
        TextView tvInitiatorName = helper.getView(R.id.tv_initiator_name);
        TextView tvInComeName = helper.getView(R.id.tv_income_name);
        TextView tvInComeMoney = helper.getView(R.id.tv_income_money);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        ImageView ivIconStatus = helper.getView(R.id.iv_icon_status);
        TextView tvRemitMode = helper.getView(R.id.tv_remit_mode);
        TextView tvTag = helper.getView(R.id.tv_approval_type);

        // Only the last row passes 10 as the third margin argument; every other row passes 0.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(this.mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(this.mContext, helper.itemView, 0, 2);
        }

        String userName = item.getInitiatorName();
        // Names over three characters are cut to their first three for the short code.
        if (userName.length() > 3) {
            tvInitiatorCode.setText(userName.substring(0, 3));
        } else {
            tvInitiatorCode.setText(userName);
        }

        tvInitiatorName.setText(String.format("%s的审批", userName));
        // The yuan sign is put in front of whatever NumberUtils.formatMoney returns.
        tvInComeMoney.setText(String.format("￥%s", NumberUtils.formatMoney(item.getAmount())));
        tvCreateTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));

        if (mode == 0) {
            // The labels are set on every mode-0 bind, so a recycled row never keeps revoke labels
            // for an item that is not a revocation.
            if (item.getPaymentStatus() == 1) {
                tvRefuse.setText("拒绝撤销");
                tvAgree.setText("同意撤销");
            } else {
                tvRefuse.setText("拒绝");
                tvAgree.setText("同意");
            }

            // Both handlers read the listener at tap time and pass the ids of the item bound at
            // the latest convert; factoryId is passed for every payment type, customer refunds
            // included.
            tvRefuse.setOnClickListener(v -> {
                if (operateListener != null) {
                    operateListener.onRefuse(item.getId(), item.getPaymentId(), item.getFactoryId());
                }
            });

            tvAgree.setOnClickListener(v -> {
                if (operateListener != null) {
                    operateListener.onAgree(item.getId(), item.getPaymentId(), item.getFactoryId());
                }
            });
        } else {
            // Handle status 1 picks ic_recedit for payment status 1 and ic_pass otherwise; handle
            // status 2 picks ic_refuse for payment status 0 and ic_agree otherwise; other handle
            // statuses set no icon.
            if (item.getHandleStatus() == 1) {
                if (item.getPaymentStatus() == 1) {
                    ivIconStatus.setImageResource(R.mipmap.ic_recedit);
                } else {
                    ivIconStatus.setImageResource(R.mipmap.ic_pass);
                }
            } else if (item.getHandleStatus() == 2) {
                if (item.getPaymentStatus() == 0) {
                    ivIconStatus.setImageResource(R.mipmap.ic_refuse);
                } else {
                    ivIconStatus.setImageResource(R.mipmap.ic_agree);
                }
            }
        }

        // Each listed type sets the tag text, background, text colour, amount label, name and
        // remit-line visibility, so a recycled row is fully redrawn; a type outside 0–6 leaves
        // these as the previous bind set them.
        switch (item.getPaymentType()) {
            case 0:
                tvTag.setText(item.getPaymentStatus() == 1 ? "供货商付款单撤销" : "供货商付款");
                helper.setText(R.id.tv_income_level, "付款金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category);
                tvTag.setTextColor(Color.parseColor("#25cce5"));
                tvInComeName.setText(item.getFactoryName());
                tvRemitMode.setVisibility(View.GONE);
                break;
            case 1:
                tvTag.setText(item.getPaymentStatus() == 1 ? "生产商付款单撤销" : "生产商付款");
                helper.setText(R.id.tv_income_level, "付款金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category);
                tvTag.setTextColor(Color.parseColor("#25cce5"));
                tvInComeName.setText(item.getFactoryName());
                tvRemitMode.setVisibility(View.GONE);
                break;
            case 2:
                tvTag.setText(item.getPaymentStatus() == 1 ? "加工商付款单撤销" : "加工商付款");
                helper.setText(R.id.tv_income_level, "付款金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category);
                tvTag.setTextColor(Color.parseColor("#25cce5"));
                tvInComeName.setText(item.getFactoryName());
                tvRemitMode.setVisibility(View.GONE);
                break;
            case 3:
                // Only type 3 uses the gray background, a different text colour and the 调整金额
                // amount label.
                tvTag.setText(item.getPaymentStatus() == 1 ? "调整金额撤销" : "调整金额");
                helper.setText(R.id.tv_income_level, "调整金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category_gray);
                tvTag.setTextColor(Color.parseColor("#ff6565"));
                tvInComeName.setText(item.getFactoryName());
                tvRemitMode.setVisibility(View.GONE);
                break;
            case 4:
                // Types 4 and 5 show a fixed tag that ignores the payment status, so no revoke
                // suffix appears for them.
                tvTag.setText("资产管理付款");
                helper.setText(R.id.tv_income_level, "付款金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category);
                tvTag.setTextColor(Color.parseColor("#25cce5"));
                tvInComeName.setText(item.getFactoryName());
                tvRemitMode.setVisibility(View.GONE);
                break;
            case 5:
                tvTag.setText("筹资管理付款");
                helper.setText(R.id.tv_income_level, "付款金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category);
                tvTag.setTextColor(Color.parseColor("#25cce5"));
                tvInComeName.setText(item.getFactoryName());
                tvRemitMode.setVisibility(View.GONE);
                break;
            case 6:
                // Only type 6 shows the customer name instead of the factory name, and it makes
                // the remit line visible with the bank name as the refund method.
                tvTag.setText(item.getPaymentStatus() == 1 ? "客户退款单撤销" : "客户退款单");
                helper.setText(R.id.tv_income_level, "退款金额");
                tvTag.setBackgroundResource(R.drawable.select_product_category);
                tvTag.setTextColor(Color.parseColor("#25cce5"));
                tvInComeName.setText(item.getCustomerName());
                tvRemitMode.setVisibility(View.VISIBLE);
                tvRemitMode.setText(String.format("退款方式：%s", item.getBankName()));
                break;
        }
    }

    /**
     * Arguments arrive as approval id, payment id and factory id, in that order.
     */
    public interface PaymentOperateListener {
        void onRefuse(long id, long paymentId, long factoryId);

        void onAgree(long id, long paymentId, long factoryId);
    }
}
