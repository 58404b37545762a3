/*
 * Binds expense-reimbursement approval rows and, in pending mode, wires each row's refuse and
 * agree buttons to a listener that the page sets. The status given at construction decides the
 * mode for every row. Clicks only report ids, plus the row position on approval, so the adapter
 * itself changes no data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 报销审批列表。status 0 为待审批，行内可拒绝或同意；其他为已审批，显示结果图标。
 */
public class ReimbursementAdapter extends BaseQuickAdapter<ApprovalExpendListEntity, BaseViewHolder> {
    /**
     * Set once in the constructor and shared by all rows; only 0 wires the buttons.
     */
    private int status;
    /**
     * May be null; taps are then ignored.
     */
    private OnActionListener actionListener;

    public interface OnActionListener {
        void onReject(int approvalId, int expendId);

        void onApprove(int position, int approvalId, int expendId);
    }

    public ReimbursementAdapter(int layoutResId, @Nullable List<ApprovalExpendListEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalExpendListEntity item) {
        String userName = TextUtils.isEmpty(item.getInitiatorName()) ? "" : item.getInitiatorName();
        // The badge keeps at most the first three characters, so a five-character name shows its
        // first three. A null or empty name gives an empty badge and "的报销" alone in the title.
        helper.setText(R.id.tv_initiator_code, userName.length() > 3 ? userName.substring(0, 3) : userName);
        helper.setText(R.id.tv_initiator_name, String.format("%s的报销", userName));
        helper.setText(R.id.tv_expend_name, item.getCostsubjectName());
        helper.setText(R.id.tv_expend_money, NumberUtils.formatMoney(item.getAmount()));
        helper.setText(R.id.tv_create_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        if (status == 0) {
            // 撤销中的报销单（expendStatus 1）同意的是撤销
            helper.setText(R.id.tv_agree, item.getExpendStatus() == 1 ? "同意撤销" : "同意");
            // Refuse reports only the two ids; unlike agree, it passes no position.
            helper.getView(R.id.tv_refuse).setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onReject(item.getId(), item.getExpendId());
                }
            });
            helper.getView(R.id.tv_agree).setOnClickListener(v -> {
                if (actionListener != null) {
                    // The layout position is read when the button is tapped, so it reflects the
                    // row's current place rather than its place at bind time.
                    actionListener.onApprove(helper.getLayoutPosition(), item.getId(), item.getExpendId());
                }
            });
        } else {
            ImageView statusIcon = helper.getView(R.id.iv_icon_status);
            // A handleStatus of 1 shows the pass icon; every other value shows the refuse icon.
            statusIcon.setImageResource(item.getHandleStatus() == 1 ? R.mipmap.ic_pass : R.mipmap.ic_refuse);
        }
    }
}
