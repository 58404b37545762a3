/*
 * Binds one completed direct-billing order per row: drawer name cut to three characters, customer,
 * product, outbound number, price, time, order number and print count. Order status decides
 * whether the action buttons, the status icon or the status text is shown, and newType "0" hides
 * all three. Both buttons report the order id to one listener, with action type 0 or 1.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class DirectBillingCompeleteAdapter extends BaseQuickAdapter<DirectBillingCompeleteEntity, BaseViewHolder> {
    private OnOrderActionListener orderListener;

    /**
     * actionType is 0 from the cashcancel view and 1 from the tv_cancel view.
     */
    public interface OnOrderActionListener {
        void onOrderAction(long orderId, int actionType);
    }

    public void setOrderListener(OnOrderActionListener listener) {
        this.orderListener = listener;
    }

    public DirectBillingCompeleteAdapter(int layoutResId, @Nullable List<DirectBillingCompeleteEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingCompeleteEntity item) {
        LinearLayout actionLayout = helper.getView(R.id.ll_button_container);
        TextView createOrderButton = helper.getView(R.id.cashcancel);
        TextView cancelButton = helper.getView(R.id.tv_cancel);
        ImageView statusIcon = helper.getView(R.id.iv_rejected);
        TextView statusText = helper.getView(R.id.underreviewtv);
        // For example a five-character name shows its first three; an empty or null name shows "".
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            if (item.getDrawerName().length() > 3) {
                helper.setText(R.id.tv_name, item.getDrawerName().substring(0, 3));
            } else {
                helper.setText(R.id.tv_name, item.getDrawerName());
            }
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.customername, item.getCustomerName());
        helper.setText(R.id.tv_productname, item.getProductName());
        helper.setText(R.id.tv_num, "出库数：" + item.getNumber());
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_createtime, DateUtil.getInstance().formatDate(item.getCreateTime()));
        helper.setText(R.id.tv_number, item.getOrderNo());

        // 处理状态显示逻辑
        switch (item.getOrderStatus()) {
            case -3:
                actionLayout.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("修改审批中");
                break;
            case -2:
                actionLayout.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                statusText.setText("");
                break;
            case -1:
                actionLayout.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("撤销审批中");
                break;
            case 5:
                actionLayout.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                statusText.setText("");
                break;
            case 6:
                actionLayout.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("点击可修改");
                break;
        }
        // Checked after the switch, so newType "0" hides all three views whatever the status.
        if(item.getNewType().equals("0")){
            actionLayout.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        // 设置按钮点击事件
        createOrderButton.setOnClickListener(v -> orderListener.onOrderAction(item.getId(), 0));

        cancelButton.setOnClickListener(v -> orderListener.onOrderAction(item.getId(), 1));

        // A count of 0 shows a fixed label; otherwise the count is formatted with the default
        // locale, for example 2 shows as the label followed by 2.
        helper.setText(R.id.tv_use,item.getPrintSaleCount() == 0?"未打印":String.format(Locale.getDefault(),"打印次数：%d",item.getPrintSaleCount()));
    }
}
