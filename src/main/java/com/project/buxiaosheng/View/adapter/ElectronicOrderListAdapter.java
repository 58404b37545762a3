/*
 * Binds each completed electronic sale order row. It shows the drawer name, customer, product,
 * outgoing count, price, compact creation time, order number and print count. It then uses
 * orderStatus, payStatus and newType to choose which of the edit and pay buttons, status icon and
 * status text are visible. Taps on edit and pay both go to one OperateListener, which gets the row
 * id and an operate type.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ElectronicCompletedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class ElectronicOrderListAdapter extends BaseQuickAdapter<ElectronicCompletedListEntity.ListBean, BaseViewHolder> {

    /**
     * Gets edit taps as type 0 and pay taps as type 1. The click lambdas read this field when the
     * tap happens, so the listener set most recently is the one called.
     */
    private OperateListener operateListener;

    public ElectronicOrderListAdapter(@Nullable List<ElectronicCompletedListEntity.ListBean> data) {
        // Every row inflates item_electronic_order_list_layout. The list passed in becomes the
        // adapter's data.
        super(R.layout.item_electronic_order_list_layout, data);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicCompletedListEntity.ListBean item) {
        // These views are fetched up front because the status switch below changes their
        // visibility as a group.
        TextView editView = helper.getView(R.id.tv_edit);
        TextView payTextView = helper.getView(R.id.tv_pay);
        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView statusView = helper.getView(R.id.tv_status);
        ImageView payView = helper.getView(R.id.iv_pay_icon);

        // 开单人名称最多显示前三个字
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            // Drawer names longer than three characters are cut to the first three. For example, a
            // five-character name shows only its first three. An empty or null name clears tv_name.
            if (item.getDrawerName().length() > 3) {
                helper.setText(R.id.tv_name, item.getDrawerName().substring(0, 3));
            } else {
                helper.setText(R.id.tv_name, item.getDrawerName());
            }
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_customer, item.getCustomerName())
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_count, "出库数：" + item.getNumber())
                .setText(R.id.tv_price, "￥" + item.getPrice())
                .setText(R.id.tv_date, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()))
                .setText(R.id.tv_order, item.getOrderNo())
        ;

        // Only statuses 5, -3, 6, -1 and -2 change visibility here. For any other value the four
        // views keep whatever visibility they already had.
        switch (item.getOrderStatus()) {
            case 5:
                editView.setVisibility(View.VISIBLE);
                payTextView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                statusView.setText("");
                // Unpaid status-5 rows show both buttons, unless newType is 0, which hides
                // everything. For example, status 5 with payStatus 0 and newType 0 leaves a row
                // with no buttons and no status text. A paid status-5 row keeps edit and drops
                // pay.
                if (item.getPayStatus() == 0) {
                    editView.setVisibility(View.VISIBLE);
                    payTextView.setVisibility(View.VISIBLE);
                    if (item.getNewType() == 0) {
                        editView.setVisibility(View.GONE);
                        payTextView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        statusView.setVisibility(View.GONE);
                    }
                } else {
                    payTextView.setVisibility(View.GONE);
                    editView.setVisibility(View.VISIBLE);
                }
                break;
            // Statuses -3, 6 and -1 hide both buttons and the icon and only show their status
            // text.
            case -3:
                editView.setVisibility(View.GONE);
                payTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("修改审批中");
                break;
            case 6:
                editView.setVisibility(View.GONE);
                payTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("点击可修改");
                break;
            case -1:
                editView.setVisibility(View.GONE);
                payTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("撤销审批中");
                break;
            case -2:
                editView.setVisibility(View.GONE);
                payTextView.setVisibility(View.GONE);
                // Status -2 is the one case that shows iv_icon instead of text.
                imageView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusView.setText("");
                break;
        }

        // The pay icon depends on payStatus alone, whatever the order status is. It is 0 for
        // unpaid and any other value for paid.
        if (item.getPayStatus() == 0) {
            payView.setImageResource(R.drawable.ic_un_pay);
        } else {
            payView.setImageResource(R.drawable.ic_green_pay);
        }

        // Edit sends operate type 0 and pay sends 1, each with this row's id.
        editView.setOnClickListener(v -> operateListener.onOperate(item.getId(), 0));
        payTextView.setOnClickListener(v -> operateListener.onOperate(item.getId(), 1));

        // A print count of 0 shows the not-printed label. Any other count is formatted in the
        // default locale, so a count of 3 shows "打印次数：3".
        helper.setText(R.id.tv_print, item.getPrintSaleCount() == 0 ? "未打印" : String.format(Locale.getDefault(), "打印次数：%d", item.getPrintSaleCount()));
    }


    /**
     * Single callback for both row actions. operateType tells edit (0) from pay (1).
     */
    public interface OperateListener {
        void onOperate(long id, int operateType);
    }
}
