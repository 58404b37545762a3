/*
 * Binds income-approval entities into list rows. In mode 0, refuse and agree taps go to an
 * optional IncomeOperateListener with the approval id and the income id. Any other mode shows a
 * status icon chosen from the handle and receipt statuses instead. Each convert call first sets
 * the margin, bank name, initiator code and name, amount and time. It then fills the mode-specific
 * part, and last the tag, button labels and amount label picked by item type.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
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
public class ApprovalInComeAdapter extends BaseQuickAdapter<ApprovalInComeEntity, BaseViewHolder> {
    /**
     * Fixed at construction; 0 selects the layout with working refuse and agree buttons, and any
     * other value selects the read-only layout with a status icon.
     */
    private int mode;
    /**
     * May stay null; each handler checks it when tapped, so a listener set after binding still
     * receives taps.
     */
    private IncomeOperateListener operateListener;

    public ApprovalInComeAdapter(int layoutResId, @Nullable List<ApprovalInComeEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }


    public void setOnOperateListener(IncomeOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApprovalInComeEntity item) {
        TextView tvInitiatorCode = helper.getView(R.id.tv_initiator_code);
        TextView tvInitiatorName = helper.getView(R.id.tv_initiator_name);
        TextView tvInComeName = helper.getView(R.id.tv_income_name);
        TextView tvInComeMoney = helper.getView(R.id.tv_income_money);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        ImageView ivIconStatus = helper.getView(R.id.iv_icon_status);
        TextView tvBankName = helper.getView(R.id.tv_bank_name);
        TextView tvIncomeLevel = helper.getView(R.id.tv_income_level);
        // Only the final row passes 10 as the third margin argument, and every other row passes 0;
        // with five items, only the row at layout position 4 gets 10.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(this.mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(this.mContext, helper.itemView, 0, 2);
        }

        // TextUtils.isEmpty covers both null and empty, so either shows the fixed text 无.
        tvBankName.setText(TextUtils.isEmpty(item.getBankName()) ? "无" : item.getBankName());
        String userName = item.getInitiatorName();
        // The short code is at most three characters: a five-character name shows its first three,
        // and a two-character name shows whole.
        if (userName.length() > 3){
            tvInitiatorCode.setText(userName.substring(0, 3));
        }else {
            tvInitiatorCode.setText(userName);
        }
        tvInitiatorName.setText(String.format("%s的审批", userName));
        tvInComeName.setText(item.getName());
        // The amount shows exactly what NumberUtils.formatMoney returns, with no currency prefix,
        // unlike the payment adapter.
        tvInComeMoney.setText(NumberUtils.formatMoney(item.getAmount()));
        tvCreateTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));

        if (mode == 0) {
            // The handlers capture this row's item, so a tap reports the ids of the entity bound
            // at the latest convert.
            tvRefuse.setOnClickListener(v -> {
                if (operateListener != null) {
                    operateListener.onRefuse(item.getId(), item.getIncomeId());
                }
            });

            tvAgree.setOnClickListener(v -> {
                if (operateListener != null) {
                    operateListener.onAgree(item.getId(), item.getIncomeId());
                }
            });
        } else {
            // Handle status 1 picks ic_recedit for receipt status 1 and ic_pass otherwise; handle
            // status 2 picks ic_refuse for receipt status 0 and ic_agree otherwise; other handle
            // statuses set no icon.
            if (item.getHandleStatus() == 1) {
                if (item.getReceiptStatus() == 1) {
                    ivIconStatus.setImageResource(R.mipmap.ic_recedit);
                } else {
                    ivIconStatus.setImageResource(R.mipmap.ic_pass);
                }
            } else if (item.getHandleStatus() == 2) {
                if (item.getReceiptStatus() == 0) {
                    ivIconStatus.setImageResource(R.mipmap.ic_refuse);
                } else {
                    ivIconStatus.setImageResource(R.mipmap.ic_agree);
                }
            }
        }

        // A receipt status of 1 marks a revocation request: the tag gets a revoke suffix and the
        // buttons are relabelled; any other item gets the plain labels, so a recycled row never
        // keeps a revoke label. A type outside 0–4 leaves the tag and line_layout untouched.
        tvAgree.setText("同意");
        tvRefuse.setText("拒绝");
        // Type 1 passes false to setGone for line_layout and labels the amount 调整金额, while types
        // 0, 2, 3 and 4 pass true and use 收款金额.
        switch (item.getType()) {
            case 0:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_approval_type, "客户收款单撤销");
                    tvAgree.setText("同意撤销");
                    tvRefuse.setText("拒绝撤销");
                } else {
                    helper.setText(R.id.tv_approval_type, "客户收款单");
                }
                helper.setGone(R.id.line_layout, true);
                tvIncomeLevel.setText("收款金额");
                break;
            case 1:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_approval_type, "调整金额撤销");
                    tvAgree.setText("同意撤销");
                    tvRefuse.setText("拒绝撤销");
                } else {
                    helper.setText(R.id.tv_approval_type, "调整金额");
                }
                helper.setGone(R.id.line_layout, false);
                tvIncomeLevel.setText("调整金额");
                break;
            case 2:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_approval_type, "其他收入撤销");
                    tvAgree.setText("同意撤销");
                    tvRefuse.setText("拒绝撤销");
                } else {
                    helper.setText(R.id.tv_approval_type, "其他收入");
                }
                helper.setGone(R.id.line_layout, true);
                tvIncomeLevel.setText("收款金额");
                break;
            case 3:
                // Unlike the other types, type 3 tests for receipt status 0: status 0 gives the
                // plain tag, and any other value, not only 1, gives the revoke tag and labels.
                if (item.getReceiptStatus() == 0) {
                    helper.setText(R.id.tv_approval_type, "电子码单收款");
                } else {
                    helper.setText(R.id.tv_approval_type, "电子码单撤销");
                    tvAgree.setText("同意撤销");
                    tvRefuse.setText("拒绝撤销");
                }
                helper.setGone(R.id.line_layout, true);
                tvIncomeLevel.setText("收款金额");
                break;
            case 4:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_approval_type, "厂商收款单撤销");
                    tvAgree.setText("同意撤销");
                    tvRefuse.setText("拒绝撤销");
                } else {
                    helper.setText(R.id.tv_approval_type, "厂商收款单");
                }
                helper.setGone(R.id.line_layout, true);
                tvIncomeLevel.setText("收款金额");
                break;
        }
    }

    /**
     * Implemented by the hosting screen; both calls receive the approval record id first and the
     * income id second.
     */
    public interface IncomeOperateListener {
        void onRefuse(long id, long incomeId);
        void onAgree(long id, long incomeId);
    }
}
