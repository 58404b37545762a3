/*
 * Shows production dispatch orders with purchaser, factory, product, demanded, completed and
 * remaining quantities, date, dispatch number and procedure, plus a type badge and
 * status-dependent images. The "more" icon opens an OperationPopup with five actions. Four of them
 * start activities directly with ids from the item. "Production receipt" is passed instead to a
 * listener the host registers. The finish-order button also reports the item id through a
 * listener, and both listeners are set with setters; without them, those actions do nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionQueryActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptListActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptActivity;
import com.project.buxiaosheng.View.pop.OperationPopup;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionInstructionListAdapter extends BaseQuickAdapter<AppointListEntity, BaseViewHolder> {

    /**
     * Receives the popup's "production receipt" action; when null, choosing it does nothing.
     */
    private OnReceiptClickListener receiptClickListener;
    /**
     * Receives clicks on finish_order; when null, the button does nothing.
     */
    private OnFinishOrderListener finishOrderListener;

    public ProductionInstructionListAdapter(int layoutResId, @Nullable List<AppointListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointListEntity item) {
        // Purchaser names longer than three characters show only their first three; the name must
        // be non-null because length() is called on it.
        holder.setText(R.id.color_item_shr, item.getPurchaserName().length() > 3 ? item.getPurchaserName().substring(0, 3) : item.getPurchaserName());
        holder.setText(R.id.color_item_cj, item.getFactoryName());

        holder.setText(R.id.tv_product_name, item.getProductName());
        // The demand, completed and remaining quantities all use formatDecimal(1, ...).
        holder.setText(R.id.text_need_number, NumberUtils.formatDecimal(1, item.getDemand()));
        holder.setText(R.id.text_receipt_count, NumberUtils.formatDecimal(1, item.getCompleted()));
        holder.setText(R.id.text_remain_count, NumberUtils.formatDecimal(1, item.getUnCompleted()));
        holder.setText(R.id.text_time, item.getCreatedDate());
        holder.setText(R.id.text_dispatch_order_code, item.getAppointNo());
        holder.setText(R.id.text_procedure_name, item.getProcedureName());

        TextView tv_receipt = holder.getView(R.id.receipt);
        TextView text_type = holder.getView(R.id.text_type);
        ImageView imageView = holder.getView(R.id.img_more);

        // A new popup is built on every click and anchored to this icon; the titles below must
        // match the switch cases exactly.
        imageView.setOnClickListener(v -> {
            OperationPopup popup = new OperationPopup(mContext, imageView, "生产收货", "生产询问", "返修单", "返修收货", "收货退货列表");
            popup.setOnClickListener(titleName -> {
                // intent stays null in the receipt case, so only the listener runs and no activity
                // starts.
                Intent intent = null;
                switch (titleName) {
                    case "生产收货":
                        if (receiptClickListener != null) {
                            // This case reads the id from mData at the holder's current position;
                            // the other cases use the item captured at bind time.
                            receiptClickListener.onReceiptClick(mData.get(holder.getLayoutPosition()).getId());
                        }
                        break;
                    case "生产询问":
                        intent = new Intent(mContext, ProductionQueryActivity.class);
                        intent.putExtra("id", item.getId());
                        break;
                    case "返修单":
                        intent = new Intent(mContext, ReworkActivity.class);
                        // ReworkActivity gets the id under "paId", and its "orderNo" is filled
                        // from getPlanNo, not from the dispatch number shown in the row.
                        intent.putExtra("paId", item.getId());
                        intent.putExtra("factoryId", item.getFactoryId());
                        intent.putExtra("factoryName", item.getFactoryName());
                        intent.putExtra("time", item.getCreatedDate());
                        intent.putExtra("orderNo", item.getPlanNo());
                        break;
                    case "返修收货":
                        intent = new Intent(mContext, ReworkReceiptActivity.class);
                        intent.putExtra("id", item.getId());
                        break;
                    case "收货退货列表":
                        intent = new Intent(mContext, ProductionReceiptListActivity.class);
                        intent.putExtra("id",item.getId());
                        break;
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            });
            popup.showAtAnchor();
        });

        // Type 0 gets the "order production" label with a cyan border and type 1 gets the "stock
        // production" label with a blue border, both with 4dp corners converted to px. Other types
        // leave the label and background unchanged.
        RoundRectDrawable backgroundDrawable = null;
        switch (item.getType()) {
            case 0:
                text_type.setText("订单生产");
                backgroundDrawable = new RoundRectDrawable(Color.WHITE, Color.parseColor("#25CCE5"), DensityUtil.dpToPx(mContext, 4.0F));
                break;
            case 1:
                text_type.setText("备货生产");
                backgroundDrawable = new RoundRectDrawable(Color.WHITE, Color.parseColor("#459FF9"), DensityUtil.dpToPx(mContext, 4.0F));
                break;
        }
        if (backgroundDrawable != null) {
            text_type.setBackground(backgroundDrawable);
        }
        // Status 1 hides receive_finish_img and shows finish_img and the receipt link; any other
        // status does the reverse.
        if (item.getStatus() == 1) {
            holder.getView(R.id.receive_finish_img).setVisibility(View.GONE);
            holder.getView(R.id.finish_img).setVisibility(View.VISIBLE);
            tv_receipt.setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.receive_finish_img).setVisibility(View.VISIBLE);
            holder.getView(R.id.finish_img).setVisibility(View.GONE);
            tv_receipt.setVisibility(View.GONE);
        }
        // The finish callback receives the id captured at bind time.
        holder.getView(R.id.finish_order).setOnClickListener(v -> {
            if (finishOrderListener != null) {
                finishOrderListener.onFinishOrder(item.getId());
            }
        });

        // The receipt link opens the same receipt and return list as the popup's last entry.
        tv_receipt.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ProductionReceiptListActivity.class).putExtra("id",item.getId())));
    }


    public void setOnFinishOrderListener(OnFinishOrderListener receiptListener) {
        this.finishOrderListener = receiptListener;
    }

    /**
     * Implemented by the host to finish the order with the given id.
     */
    public interface OnFinishOrderListener {
        void onFinishOrder(long id);
    }

    public void setOnReceiptClickListener(OnReceiptClickListener receiptClickListener) {
        this.receiptClickListener = receiptClickListener;
    }

    /**
     * Implemented by the host to handle receipt for the order with the given id.
     */
    public interface OnReceiptClickListener {
        void onReceiptClick(long id);
    }
}
