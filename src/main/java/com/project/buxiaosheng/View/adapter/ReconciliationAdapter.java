/*
 * Binds one customer bill per row: it formats a shortened creation time, maps the bill type to a
 * title, shows the order number and bank name, and colours the amount by its sign.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReconciliationAdapter extends BaseQuickAdapter<CustomerBillListEntity, BaseViewHolder> {
    public ReconciliationAdapter(int layoutResId, @Nullable List<CustomerBillListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillListEntity entity) {
        // Only the first eight characters of the timestamp's decimal form are kept before parsing,
        // e.g. 123456789012 becomes 12345678; values of eight or fewer characters pass through
        // unchanged.
        String createTime = String.valueOf(entity.getCreateTime());
        if (createTime.length() > 8) {
            createTime = createTime.substring(0, 8);
        }
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(Long.parseLong(createTime)));
        switch (entity.getType()) {
            case 0:
                helper.setText(R.id.tv_bill_type, "销售单");
                break;
            case 1:
                helper.setText(R.id.tv_bill_type, "客户退单");
                break;
            case 2:
                // A type 2 bill with nothing already paid but a non-zero trim price is titled as
                // an amount adjustment; any other type 2 bill is titled as a customer receipt.
                if (NumberUtils.toDouble(entity.getAlreadyAmount()) == 0 && NumberUtils.toDouble(entity.getTrimPrice()) != 0) {
                    helper.setText(R.id.tv_bill_type, "调整金额");
                } else {
                    helper.setText(R.id.tv_bill_type, "客户收款单");
                }
                break;
            case 3:
                helper.setText(R.id.tv_bill_type, "初始欠款");
                break;
            case 4:
                helper.setText(R.id.tv_bill_type, "出售固定资产");
                break;
            case 5:
                helper.setText(R.id.tv_bill_type, "出售其他资产");
                break;
            case 6:
                helper.setText(R.id.tv_bill_type, "客户退款单");
                break;
        }
        helper.setText(R.id.tv_order_number, entity.getOrderNo());
        helper.setText(R.id.tv_bank_name, entity.getBankName());
        TextView tvAmount;
        tvAmount = helper.getView(R.id.tv_money);
        // Positive amounts get a plus sign, NumberUtils.format and one colour; zero and negative
        // amounts show the raw string, unformatted, in another colour.
        if (NumberUtils.toDouble(entity.getAmount()) > 0) {
            tvAmount.setText(String.format("+%s", NumberUtils.format(entity.getAmount())));
            tvAmount.setTextColor(Color.parseColor("#f26552"));
        } else {
            tvAmount.setText(entity.getAmount());
            tvAmount.setTextColor(Color.parseColor("#333333"));
        }
    }
}
