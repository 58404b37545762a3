/*
 * Renders a list of need orders: customer, drawer, product, number, price, creation date and order
 * number. From buyStatus, orderStatus and depositStatus it then picks which review buttons, hint
 * text and status stamp are visible. Every status path sets the visibility of all four status
 * views, so a recycled row never keeps a previous item's state. The two review buttons pass the
 * item's id to first and second click listeners that the host registers.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleNeedEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class SimpleNeedAdapter extends BaseQuickAdapter<SimpleNeedEntity, BaseViewHolder> {
    /**
     * Both listeners are optional; a tap with no listener set does nothing.
     */
    private OnFirstItemClickListener firstClickListener;
    private OnSecondItemClickListener secondClickListener;

    public SimpleNeedAdapter(@LayoutRes int layoutResId, @Nullable List<SimpleNeedEntity> data) {
        super(layoutResId, data);
    }

    public void setOnFirstItemClickListener(OnFirstItemClickListener listener) {
        firstClickListener = listener;
    }

    public void setOnSecondItemClickListener(OnSecondItemClickListener listener) {
        secondClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleNeedEntity item) {
        TextView tvExamine = holder.getView(R.id.tv_examine);
        TextView tvNoExamine = holder.getView(R.id.tv_no_examine);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvUpdate = holder.getView(R.id.tv_update_date);
        holder.setText(R.id.tv_customer_name, item.getCustomerName());
        holder.setText(R.id.tv_drawer_name, item.getDrawerName());
        holder.setText(R.id.tv_product_name, item.getProductName());
        holder.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        // The price is shown with a yuan sign in front; for example, "12.5" is shown as "￥12.5".
        holder.setText(R.id.tv_price, String.format("￥%s", item.getPrice()));
        holder.setText(R.id.tv_order_date, DateUtil.getInstance().formatDate(item.getCreateTime()));
        // A non-empty order number is shown wrapped in parentheses; an empty one clears the field.
        if (!TextUtils.isEmpty(item.getOrderNo())) {
            holder.setText(R.id.tv_order_no, "(" + item.getOrderNo() + ")");
        } else {
            holder.setText(R.id.tv_order_no, "");
        }

        // Only an order with both buyStatus and orderStatus equal to 0 shows the two review
        // buttons; every other branch hides them.
        if (mData.get(holder.getLayoutPosition()).getBuyStatus() == 0 && mData.get(holder.getLayoutPosition()).getOrderStatus() == 0) {
            //未处理
            tvUpdate.setVisibility(View.GONE);
            tvExamine.setVisibility(View.VISIBLE);
            tvNoExamine.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.GONE);
        } else if (mData.get(holder.getLayoutPosition()).getOrderStatus() == -3) {
            //审核未通过
            tvUpdate.setVisibility(View.GONE);
            tvExamine.setVisibility(View.GONE);
            tvNoExamine.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.yitithui);
        } else {
            // For orderStatus 6, the update-date view is reused to show a "tap to modify" hint;
            // otherwise it is hidden, though the revoked branch below may show it again.
            if (mData.get(holder.getLayoutPosition()).getOrderStatus() == 6) {
                tvUpdate.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_update_date, "点击可修改");
            } else {
                tvUpdate.setVisibility(View.GONE);
            }
            //已经处理过
            tvExamine.setVisibility(View.GONE);
            tvNoExamine.setVisibility(View.GONE);
            // -1 shows the cancelled stamp and -2 the revoked stamp. Any other status shows no
            // stamp.
            if (mData.get(holder.getLayoutPosition()).getOrderStatus() == -1) {
                //已取消
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.yiquxiao);
            } else if (mData.get(holder.getLayoutPosition()).getOrderStatus() == -2) {
                //已撤销
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.yichexiao);
                // For a revoked order, the deposit state decides the update view: 1 shows "deposit
                // not refunded", 2 shows "deposit refunded", and anything else hides it.
                if (item.getDepositStatus() == 1) {
                    tvUpdate.setVisibility(View.VISIBLE);
                    tvUpdate.setText("未退定金");
                } else if (item.getDepositStatus() == 2) {
                    tvUpdate.setVisibility(View.VISIBLE);
                    tvUpdate.setText("已退定金");
                } else {
                    tvUpdate.setVisibility(View.GONE);
                }
            } else {
                ivStatus.setVisibility(View.GONE);
            }
        }

        // The listeners are reattached on each bind and capture this item's id, so a recycled row
        // reports the entity it now shows.
        tvExamine.setOnClickListener(v -> {
            if (firstClickListener != null) {
                firstClickListener.onClick(item.getId());
            }
        });

        tvNoExamine.setOnClickListener(v -> {
            if (secondClickListener != null) {
                secondClickListener.onClick(item.getId());
            }
        });

        // A print count of 0 shows "not printed"; a count of 3 shows "print count: 3", formatted
        // in the default locale.
        holder.setText(R.id.tv_state, item.getPrintSaleCount() == 0 ? "未打印" : String.format(Locale.getDefault(), "打印次数：%d", item.getPrintSaleCount()));
    }

    /**
     * Receives the id of the order whose tv_examine button was tapped.
     */
    public interface OnFirstItemClickListener {
        void onClick(long id);
    }

    /**
     * Receives the id of the order whose tv_no_examine button was tapped.
     */
    public interface OnSecondItemClickListener {
        void onClick(long id);
    }
}
