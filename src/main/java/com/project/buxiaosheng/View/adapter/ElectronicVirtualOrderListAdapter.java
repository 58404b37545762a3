/*
 * Binds each virtual (pre-sale) order row. It shows the order number, drawer, customer, product,
 * count, amount and compact creation time. The pay icon follows payStatus. orderStatus, and for
 * dropped orders depositStatus, decide which of the edit and pay buttons, status icon and status
 * text show. Edit and pay taps go to two separate optional listeners with the row id.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ElectronicVirtualOrderListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class ElectronicVirtualOrderListAdapter extends BaseQuickAdapter<ElectronicVirtualOrderListEntity.ListBean, BaseViewHolder> {

    /**
     * Both listeners may stay null. Each click handler checks its own listener before calling it.
     */
    private OnEditClickListener editListener;
    private OnPayClickListener payListener;

    public ElectronicVirtualOrderListAdapter(@Nullable List<ElectronicVirtualOrderListEntity.ListBean> data) {
        super(R.layout.item_electronic_virtual_order_list_layout, data);
    }

    public void setEditListener(OnEditClickListener editListener) {
        this.editListener = editListener;
    }


    public void setPayListener(OnPayClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicVirtualOrderListEntity.ListBean item) {
        helper.setText(R.id.tv_order, item.getOrderNo())
                .setText(R.id.tv_drawer, item.getDrawerName())
                .setText(R.id.tv_customer_name, item.getCustomerName())
                .setText(R.id.tv_product, item.getProductName())
                .setText(R.id.tv_count, item.getNumber())
                .setText(R.id.tv_amount, String.format("￥%s", item.getPrice()))
                .setText(R.id.tv_date, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        ImageView payView = helper.getView(R.id.iv_pay);
        ImageView imageView = helper.getView(R.id.iv_status);
        TextView editView = helper.getView(R.id.tv_cancel);
        TextView payState = helper.getView(R.id.tv_pay);
        TextView statusView = helper.getView(R.id.tv_status);
        // payStatus 0 shows the unpaid icon, and any other value shows the paid icon.
        if (item.getPayStatus() == 0) {
            payView.setImageResource(R.drawable.ic_un_pay);
        } else {
            payView.setImageResource(R.drawable.ic_green_pay);
        }
        // orderStatus is read from mData at the holder's layout position, not from item. An open
        // order (0) always shows edit, and shows pay unless payStatus is 1.
        if (mData.get(helper.getLayoutPosition()).getOrderStatus() == 0) {
            statusView.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
            if (item.getPayStatus() != 1) {
                payState.setVisibility(View.VISIBLE);
            } else {
                payState.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.GONE);
        } else if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -3) {
            statusView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            payState.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_modify_status);
        } else if (mData.get(helper.getLayoutPosition()).getOrderStatus() == 6) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("点击可修改");
            editView.setVisibility(View.GONE);
            payState.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            // Every other status hides text and both buttons first. Then -1 shows the refund-check
            // icon, -2 shows the drop icon, and anything else shows no icon.
            statusView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            payState.setVisibility(View.GONE);
            if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_return_money_check);
            } else if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -2) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_order_drop);
                // A dropped order can bring the status text back to show its deposit state.
                // depositStatus 1 shows not refunded, 2 shows refunded, and any other value hides
                // the text.
                if (item.getDepositStatus() == 1) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("未退定金");
                } else if (item.getDepositStatus() == 2) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("已退定金");
                } else {
                    statusView.setVisibility(View.GONE);
                }

            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        // The edit button is tv_cancel in the layout. A tap passes the row id to the edit listener
        // if one is set.
        editView.setOnClickListener(v -> {
            if (editListener != null) {
                editListener.onEdit(item.getId());
            }
        });
        payState.setOnClickListener(v -> {
            if (payListener != null) {
                payListener.onPay(item.getId());
            }
        });
        // A print count of 0 shows the not-printed label. Any other count is formatted in the
        // default locale, so a count of 2 shows "打印次数：2".
        helper.setText(R.id.tv_print, item.getPrintSaleCount() == 0 ? "未打印" : String.format(Locale.getDefault(), "打印次数：%d", item.getPrintSaleCount()));
    }

    /**
     * Gets the id of the row whose edit button was tapped.
     */
    public interface OnEditClickListener {
        void onEdit(long id);
    }


    /**
     * Gets the id of the row whose pay button was tapped.
     */
    public interface OnPayClickListener {
        void onPay(long id);
    }

}
