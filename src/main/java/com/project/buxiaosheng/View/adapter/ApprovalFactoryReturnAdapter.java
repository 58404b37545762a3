/*
 * Lists factory-return approvals with the initiator badge and title, factory, product, outbound
 * quantity, receivable price and compact time. Pending rows (approvalType 0) open
 * FactoryChargeBackActivity in approval mode with the return order id and approval id. Their
 * reject button reports both ids to ApprovalListener, and the adapter has no approve callback.
 * Handled rows show an agreed or refused icon chosen by handleStatus.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackActivity;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class ApprovalFactoryReturnAdapter extends BaseQuickAdapter<ApprovalFactoryReturnEntity, BaseViewHolder> {

    /**
     * 0 selects pending behaviour. Any other value selects handled behaviour, fixed for the
     * adapter's lifetime.
     */
    private int approvalType;
    private ApprovalListener listener;


    public ApprovalFactoryReturnAdapter(int layoutResId, @Nullable List<ApprovalFactoryReturnEntity> data, int approvalType) {
        super(layoutResId, data);
        this.approvalType = approvalType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFactoryReturnEntity item) {
        TextView tvIcon = helper.getView(R.id.tv_process_product_name);
        TextView tvCustomName = helper.getView(R.id.id_7f0805ef);
        TextView tvProductName = helper.getView(R.id.id_7f080410);
        TextView tvOrderTotal = helper.getView(R.id.id_7f08050a);
        TextView tvOrderPrice = helper.getView(R.id.tv_purchase_need);
        TextView tvOrderTime = helper.getView(R.id.id_7f0805ec);
        TextView tvApprovalAgree = helper.getView(R.id.id_7f08053a);
        TextView tvApprovalDetail = helper.getView(R.id.id_7f0804a2);
        ImageView ivOrderStatus = helper.getView(R.id.id_7f08019d);

        // A null name skips both the badge and the title, so those views keep whatever they last
        // showed.
        if (item.getInitiatorName() != null){
            String initiatorName = item.getInitiatorName();
            if (initiatorName.length()>3){
                tvIcon.setText(initiatorName.substring(0,3));
            }else{
                tvIcon.setText(initiatorName);
            }
            // The title is the full name followed by "的审批", while the badge is cut to three
            // characters.
            tvCustomName.setText(initiatorName+"的审批");
        }
        tvProductName.setText(item.getFactoryName());
        tvOrderTotal.setText(item.getProductName());
        tvOrderPrice.setText("出库量："+item.getOutNumber());
        tvApprovalAgree.setText("￥"+item.getReceivablePrice());
        tvOrderTime.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));

        if (approvalType ==0){//待审批
            tvApprovalDetail.setOnClickListener(v -> {
                // The extras keys "isApproval", "id" and "approvalId" must match what
                // FactoryChargeBackActivity reads. "id" carries the return order id and
                // "approvalId" carries this approval's id.
                Intent intent = new Intent(mContext, FactoryChargeBackActivity.class);
                intent.putExtra("isApproval",true);
                intent.putExtra("id",item.getRefundyOrderId());
                intent.putExtra("approvalId",item.getId());
                mContext.startActivity(intent);
            });
            helper.getView(R.id.id_7f080584).setOnClickListener(v -> {
                if (listener != null){
                    // Argument order is approval id first, then return order id, matching the
                    // interface.
                    listener.onReject(item.getId(),item.getRefundyOrderId());
                }
            });
        }else {//已审批
            // A handleStatus of 1 shows the agreed icon and 2 shows the refused icon. Other values
            // set no image.
            if (item.getHandleStatus()==1){
                ivOrderStatus.setImageResource(R.mipmap.ic_approval_agreed);
            }else if (item.getHandleStatus()==2){
                ivOrderStatus.setImageResource(R.mipmap.ic_approval_refused);
            }
        }
    }

    /**
     * Unlike the other adapters' setOn…Listener names, this setter registers the reject callback
     * for pending rows.
     */
    public void setOnBtnClickListener(ApprovalListener listener){
        this.listener = listener;
    }

    public interface ApprovalListener{
        void onReject(long approvalId,long orderId);
    }
}
