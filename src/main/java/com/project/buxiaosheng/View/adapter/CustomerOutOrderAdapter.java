/*
 * Binds each shipped order to a list row showing drawer initials, customer, product, count,
 * creation time and order number, and forwards taps on the row's actions to an
 * OnOrderActionListener supplied by the host. Orders with a nonzero import id show the
 * allocation-detail and cancel-allocation actions, and other orders hide them. Electronic code
 * orders get a label whose color and text follow the pay status, and the create-shipment button is
 * hidden while such an order awaits payment. Rows are recycled, so every branch sets visibility
 * both ways and a reused row never keeps the state of the order it showed before.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 功能：出货单列表适配器
 */
public class CustomerOutOrderAdapter extends BaseQuickAdapter<ShippedListEntity, BaseViewHolder> {

    /**
     * Set through setListener; every click handler checks it for null, so taps do nothing until a
     * listener is attached.
     */
    private OnOrderActionListener listener;

    public CustomerOutOrderAdapter(int layoutResId, @Nullable List<ShippedListEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Row-action callbacks; the adapter only passes entity fields and row position and never
     * performs the actions itself.
     */
    public interface OnOrderActionListener {
        void onCreateShipment(long orderId, int position);

        void onAllocationDetail(long importId, long customerId, String customerName, long shipmentId, String shipmentNo);

        void onCancelAllocation(long importId);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShippedListEntity item) {
        TextView tvTag = holder.getView(R.id.tv_name);
        TextView tvName = holder.getView(R.id.tv_customer);
        TextView tvProName = holder.getView(R.id.tv_proName);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvOrderNoLabel = holder.getView(R.id.tv_orderNoLabel);
        TextView tvOrderNo = holder.getView(R.id.tv_orderNo);
        TextView tvRevoke = holder.getView(R.id.revoke);
        TextView tvAssignedDetail = holder.getView(R.id.assigned_detail_tv);
        String drawerName = item.getDrawerName();
        // The tag holds at most the first three characters of the drawer name, so a five-character
        // name shows its first three and a name of three or fewer shows whole.
        if (drawerName.length() > 3){
            tvTag.setText(drawerName.substring(0, 3));
        }else {
            tvTag.setText(drawerName);
        }
        tvOrderNo.setText(item.getOrderNo());
        tvStatus.setText("开单出货");
        tvName.setText(item.getCustomerName());
        tvProName.setText(item.getProductName());
        tvCount.setText(NumberUtils.formatNumber(item.getNumber()));
        tvDate.setText(DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        tvStatus.setOnClickListener(v -> {
            // The layout position is read when the tap happens, so it matches the row's current
            // place in the list rather than its place at bind time.
            if (listener!=null) listener.onCreateShipment(item.getId(), holder.getLayoutPosition());
        });
        // A nonzero import id marks an order that already has an allocation, so the revoke and
        // detail actions are offered only then.
        if (item.getImportId()!=0){
            tvRevoke.setVisibility(View.VISIBLE);
            tvAssignedDetail.setVisibility(View.VISIBLE);
            tvAssignedDetail.setText("配货详情");
            tvRevoke.setText("撤销配货");
            tvRevoke.setOnClickListener(v -> {
                if (listener!=null) listener.onCancelAllocation(item.getImportId());
            });
        }else {
            tvRevoke.setVisibility(View.GONE);
            tvAssignedDetail.setVisibility(View.GONE);
        }
        // Attached on every bind, but it can only be tapped when the nonzero import id branch
        // above has made the view visible.
        tvAssignedDetail.setOnClickListener(v -> {
            if (listener!=null) listener.onAllocationDetail(item.getImportId(), item.getCustomerId(), item.getCustomerName(), item.getId(), item.getOrderNo());
        });
        //电子码单标记
        if (item.getElectronicOrder() == 1) {
            tvOrderNoLabel.setVisibility(View.VISIBLE);
            // Pay status 0 gets the red awaiting-payment label and hides the create-shipment
            // button; any other value gets the green paid label and shows the button.
            if (item.getPayStatus() == 0) {
                tvOrderNoLabel.setTextColor(Color.parseColor("#F56A54"));
                tvOrderNoLabel.setBackgroundResource(R.mipmap.bg_red);
                tvOrderNoLabel.setText("电子码单-待收款");
                tvStatus.setVisibility(View.GONE);
            } else {
                tvOrderNoLabel.setTextColor(Color.parseColor("#5EC15B"));
                tvOrderNoLabel.setBackgroundResource(R.mipmap.bg_green);
                tvOrderNoLabel.setText("电子码单-已收款");
                tvStatus.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-electronic orders hide the label and always show the create-shipment button,
            // which resets rows recycled from electronic orders.
            tvOrderNoLabel.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
        }
    }
}
