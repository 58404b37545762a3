/*
 * Lists customer-order cancellation approvals, each with an initiator badge, order number,
 * product, needed quantity and compact time. When approvalType is 0 (pending), the agree and
 * reject buttons report the order id to ApprovalListener. Any other approvalType shows an agreed
 * or refused icon chosen by handleStatus and wires no buttons.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class ApprovalCustomerOrderAdapter extends BaseQuickAdapter<ApprovalCustomerOrderEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so pending and handled lists need separate adapters.
     */
    private int approvalType;

    private ApprovalListener listener;

    public ApprovalCustomerOrderAdapter(int layoutResId, @Nullable List<ApprovalCustomerOrderEntity> data, int approvalType) {
        super(layoutResId, data);
        this.approvalType = approvalType;
    }
    public void setOnApprovalListener(ApprovalListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalCustomerOrderEntity item) {
        TextView tvIcon = helper.getView(R.id.tv_process_product_name);
        TextView tvCustomName = helper.getView(R.id.id_7f0805ef);
        TextView tvProductName = helper.getView(R.id.id_7f080410);
        TextView tvOrderTotal = helper.getView(R.id.id_7f08053a);
        TextView tvOrderPrice = helper.getView(R.id.id_7f0805ec);
        TextView tvApprovalReject = helper.getView(R.id.id_7f080584);
        TextView tvApprovalAgree = helper.getView(R.id.id_7f0803b2);
        ImageView ivOrderStatus = helper.getView(R.id.id_7f08019d);

        // The last row passes 10 rather than 0 to Toasts.setMargin. Other rows pass 0.
        if (helper.getLayoutPosition()==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView,10,2);
        }else{
            Toasts.setMargin(mContext,helper.itemView,0,2);
        }

        // Unlike the delivered and storage lists, there is no empty check here, so
        // getInitiatorName must be non-null. The badge keeps at most three characters: "ABCDE"
        // shows "ABC".
        String initiatorName = item.getInitiatorName();
        if (initiatorName.length()>3){
            tvIcon.setText(initiatorName.substring(0,3));
        }else{
            tvIcon.setText(initiatorName);
        }
        tvCustomName.setText(item.getOrderNo());
        tvProductName.setText(item.getProductName());
        helper.setText(R.id.id_7f0804dc,"需求量：");
        // The number is shown as returned, without formatting.
        tvOrderTotal.setText(item.getNumber());
        tvOrderPrice.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        helper.setText(R.id.id_7f0803bd,"客户出单撤销");
        // Only pending rows get click handlers, and both carry the same order id.
        if (approvalType ==0){//待审批
            tvApprovalAgree.setText("同意撤销");
            tvApprovalReject.setText("拒绝撤销");
            tvApprovalReject.setOnClickListener(v -> {
                if (listener != null){
                    listener.onReject(item.getOrderId());
                }
            });
            tvApprovalAgree.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onApprove(item.getOrderId());
                }
            });
        }else {//已审批
            // A handleStatus of 1 shows the agreed icon and 2 shows the refused icon. Other values
            // set no image.
            if (item.getHandleStatus() ==1){
                ivOrderStatus.setImageResource(R.mipmap.ic_approval_agreed);
            }else if (item.getHandleStatus() ==2){
                ivOrderStatus.setImageResource(R.mipmap.ic_approval_refused);
            }
        }
    }
    public interface ApprovalListener{
        /**
         * Both callbacks receive the order id, not the approval id.
         */
        void onApprove(long orderId);
        void onReject(long orderId);
    }
}
