/*
 * Binds each receipt row in an electronic order. It shows the bank name, the amount with a "+￥"
 * prefix and the compact creation time. The receipt's status chooses between a cancel button and a
 * status icon, and for statuses 0 and 2 the icon also depends on the receipt type and approval
 * status. Cancel taps pass the row's receiptId to an optional listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AccountListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class ElectronicOrderReceiveListAdapter extends BaseQuickAdapter<AccountListEntity.ListBean, BaseViewHolder> {

    /**
     * May stay null. The cancel click checks it before calling.
     */
    private OnCancelClickListener listener;

    public ElectronicOrderReceiveListAdapter(@Nullable List<AccountListEntity.ListBean> data) {
        super(R.layout.item_electronic_order_receive_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountListEntity.ListBean item) {
        helper.setText(R.id.tv_bank_name, item.getBankName())
                .setText(R.id.tv_amount, String.format("+￥%s", item.getAmount()))
                .setText(R.id.tv_date, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));

        TextView cancelView = helper.getView(R.id.tv_cancel);
        ImageView imageView = helper.getView(R.id.iv_status);
        // Each case sets the visibility of both the cancel view and the icon, so a recycled view
        // never keeps the previous row's state.
        switch (item.getStatus()) {
            case 0: {
                cancelView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Types 0, 1 and 2 pick the plain receipt icons. Any other type leaves whatever
                // image the view already held.
                switch (item.getType()) {
                    case 0:
                        imageView.setImageResource(R.drawable.ic_receive_all);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.ic_receive_pre_collection);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.ic_receive_end);
                        break;
                }
                break;
            }
            case 1://可撤销
                cancelView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                break;
            case 2: {
                cancelView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Approval status 0 shows the "checking" version of the type icon. Any other
                // approval status shows the drop icon whatever the type is.
                if (item.getApprovalStatus() == 0) {
                    switch (item.getType()) {
                        case 0:
                            imageView.setImageResource(R.drawable.ic_receive_all_checking);
                            break;
                        case 1:
                            imageView.setImageResource(R.drawable.ic_receive_pre_collection_checking);
                            break;
                        case 2:
                            imageView.setImageResource(R.drawable.ic_receive_end_checking);
                            break;
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_order_drop);
                }
                break;
            }
            case 3:
                cancelView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_return_money_check);
                break;
            case -1:
                cancelView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_receive_un_audit);
                break;
            // Unknown statuses hide both the cancel button and the icon.
            default: {
                cancelView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                break;
            }
        }

        // The null check lets the list work before a listener is set. The listener is read at tap
        // time.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(item.getReceiptId());
            }
        });
    }


    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the receiptId of the row whose cancel button was tapped.
     */
    public interface OnCancelClickListener {
        void onCancel(long receiptId);
    }
}
