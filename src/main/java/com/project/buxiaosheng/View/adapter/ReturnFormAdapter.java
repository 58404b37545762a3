/*
 * Binds customer refund-order approval rows, and the type given at construction picks the mode for
 * every row. With type 0 only the refuse button is wired; it reports the approval id and the
 * refund order id to the listener. With any other type, the row shows a pass or refuse icon taken
 * from handleStatus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 客户退单审批列表。type 0 为待审批，行内可拒绝；其他为已审批，显示结果图标。
 */
public class ReturnFormAdapter extends BaseQuickAdapter<RefundyListEntity, BaseViewHolder> {
    private int type;
    /**
     * Null until setOnBtnClickListener is called; taps in the meantime do nothing.
     */
    private OnBtnClickListener btnClickListener;

    public interface OnBtnClickListener {
        void onRefuse(long approvalId, long refundyId);
    }

    public ReturnFormAdapter(int layoutResId, @Nullable List<RefundyListEntity> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundyListEntity item) {
        String userName = TextUtils.isEmpty(item.getInitiatorName()) ? "" : item.getInitiatorName();
        // Shows at most the first three characters of the initiator name. A null or empty name
        // becomes an empty string, so neither text shows "null".
        helper.setText(R.id.tv_initiator_code, userName.length() > 3 ? userName.substring(0, 3) : userName);
        helper.setText(R.id.tv_initiator_name, String.format("%s的退单", userName));
        helper.setText(R.id.tv_customer_name, item.getCustomerName());
        helper.setText(R.id.tv_refund_money, NumberUtils.formatMoney(item.getAmount()));
        helper.setText(R.id.tv_create_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        if (type == 0) {
            // Only refuse is wired here; the layout's other buttons get no listener from this
            // adapter.
            helper.getView(R.id.tv_refuse).setOnClickListener(v -> {
                if (btnClickListener != null) {
                    btnClickListener.onRefuse(item.getId(), item.getRefundyOrderId());
                }
            });
        } else {
            ImageView statusIcon = helper.getView(R.id.iv_icon_status);
            // A handleStatus of 1 gives the pass icon; every other value gives the refuse icon.
            statusIcon.setImageResource(item.getHandleStatus() == 1 ? R.mipmap.ic_pass : R.mipmap.ic_refuse);
        }
    }
}
