/*
 * Binds a purchase appointment to a row with purchaser, factory, product, demanded, completed and
 * outstanding amounts and the creation date, and status 1 swaps the complete button for a
 * completed label. The receipt text sends the record id to the receipt listener. The inquiry text
 * opens PurchaseInquiryActivity for the record. A complete view opens a confirmation dialog whose
 * confirm sends the id to the complete listener. Both listeners are set through setters; until
 * then, receipt clicks and confirms do nothing beyond the dialog.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseInquiryActivity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class PurchaseOrderAdapter extends BaseQuickAdapter<AppointListEntity, BaseViewHolder> {
    private OnReceiptClickListener receiptListener;
    private OnCompleteClickListener completeListener;

    public PurchaseOrderAdapter(int layoutResId, @Nullable List<AppointListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointListEntity item) {
        holder.setText(R.id.tv_purchase_order_item_name, item.getPurchaserName());
        holder.setText(R.id.tv_purchase_order_item_factory, item.getFactoryName());
        holder.setText(R.id.tv_purchase_order_item_productName, item.getProductName());
        holder.setText(R.id.tv_purchase_order_item_quantity, item.getDemand());
        holder.setText(R.id.tv_purchase_order_item_goods, item.getCompleted());
        holder.setText(R.id.tv_purchase_order_item_wait, item.getUnCompleted());
        holder.setText(R.id.tv_purchase_info_time, item.getCreatedDate());
        holder.getView(R.id.tv_purchase_info_label).setVisibility(View.GONE);

        // Only status 1 counts as completed; any other value keeps the complete button visible.
        if (item.getStatus() == 1) {
            holder.getView(R.id.bt_purchase_order_item_complete).setVisibility(View.GONE);
            holder.getView(R.id.tv_purchase_order_item_complete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bt_purchase_order_item_complete).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_purchase_order_item_complete).setVisibility(View.GONE);
        }
        holder.setText(R.id.id_tv_buy, "采购收货");
        holder.setText(R.id.id_tv_purchase_inquiry, "采购询问");

        TextView tvReceipt = holder.getView(R.id.id_tv_buy);
        tvReceipt.setOnClickListener(v -> {
            // The id comes from mData at the holder's position at click time, while the other
            // handlers use the item captured at bind time.
            if (receiptListener != null) receiptListener.onReceipt(mData.get(holder.getLayoutPosition()).getId());
        });
        TextView tvInquiry = holder.getView(R.id.id_tv_purchase_inquiry);
        tvInquiry.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PurchaseInquiryActivity.class);
            // The receiving activity must read the same "id" and "isProduction" keys; this list
            // always passes isProduction as true.
            intent.putExtra("id", item.getId());
            intent.putExtra("isProduction", true);
            mContext.startActivity(intent);
        });

        View bt = holder.getView(R.id.tv_purchase_order_complete);
        bt.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            // The appended pieces make the title read "点击完成后将会无法继续收货和询问", with the highlight
            // colour set after each of the two action words.
            Toasts.SpanBuilder builder = Toasts.newSpanBuilder(mContext, "点击完成后将会无法继续");
            builder.append("收货");
            builder.setForegroundColor(Color.parseColor("#3d9bfa"));
            builder.append("和");
            builder.append("询问");
            builder.setForegroundColor(Color.parseColor("#3d9bfa"));
            dialog.setTitleSpan(builder);
            // Confirm only forwards the id; the adapter changes no row data itself.
            dialog.setOnConfirmListener(() -> {
                if (completeListener != null) {
                    completeListener.onComplete(item.getId());
                }
            });
            // Cancel just closes the dialog without calling any listener.
            dialog.setOnCancelListener(dialog::dismiss);
            dialog.show();
        });

        // The type icon and status background are hidden on every row of this list.
        holder.setGone(R.id.iv_purchase_order_item_type, false);
        holder.setGone(R.id.id_tv_bg_status, false);
    }

    public void setOnCompeleteClickListener(OnCompleteClickListener listener) {
        completeListener = listener;
    }
    public void setOnReceiptClickListener(OnReceiptClickListener listener) {
        receiptListener = listener;
    }

    /**
     * Receives the id of the appointment whose completion was confirmed in the dialog.
     */
    public interface OnCompleteClickListener {
        void onComplete(long id);
    }

    /**
     * Receives the id of the appointment whose receipt text was tapped.
     */
    public interface OnReceiptClickListener {
        void onReceipt(long id);
    }
}
