/*
 * Fills each row of a factory account-detail list with a time, a colour-coded amount, a Chinese
 * type label, the order number and the bank name. The amount's colour follows its sign. The label
 * comes from the entry's type, refined by the collect type for type 1 and by the trim price and
 * already-paid amount for type 2.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 工厂往来明细 adapter
 */

public class FactoryBillListAdapter extends BaseQuickAdapter<FactoryBillListEntity, BaseViewHolder> {


    public FactoryBillListAdapter(int layoutResId, @Nullable List<FactoryBillListEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FactoryBillListEntity item) {
        // The creation time gets the same treatment: a value longer than 8 characters keeps only
        // its first 8 before parseLong, so 1234567890 becomes 12345678.
        String number = String.valueOf(item.getCreateTime());
        if (number.length() > 8) {
            number = number.substring(0, 8);
        }
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(Long.parseLong(number)));

        TextView tvMoney = helper.getView(R.id.tv_money);
        tvMoney.setText(NumberUtils.formatAmount(item.getAmount()));

        // Zero and positive amounts use the fixed red hex colour, and negative amounts use the
        // green colour resource. Both branches set a colour because rows are recycled.
        if (NumberUtils.toDouble(item.getAmount()) >= 0) {
            tvMoney.setTextColor(Color.parseColor("#f26552"));
        } else {
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

        // There is no default case, so a type outside 0 to 8 keeps the label text from the row's
        // previous binding.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_type_name, "初始欠款");
                break;
            case 1:
                // Collect types 0, 1 and 2 each have their own label; every other value, including
                // negatives, falls through to 返修收货单.
                if (item.getCollectType() == 0) {
                    helper.setText(R.id.tv_type_name, "入库单");
                } else if (item.getCollectType() == 1) {
                    helper.setText(R.id.tv_type_name, "织染生产采购单");
                } else if (item.getCollectType() == 2) {
                    helper.setText(R.id.tv_type_name, "织染物料采购单");
                } else {
                    helper.setText(R.id.tv_type_name, "返修收货单");
                }
                break;
            case 2:
                // The label is 调整金额 only when the trim price is non-zero and the already-paid
                // amount is zero. Trim 50 with paid 0 gives 调整金额; trim 50 with paid 10, or trim 0,
                // gives 付款单.
                if (NumberUtils.toDouble(item.getTrimPrice()) != 0 && NumberUtils.toDouble(item.getAlreadyAmount()) == 0) {
                    helper.setText(R.id.tv_type_name, "调整金额");
                } else {
                    helper.setText(R.id.tv_type_name, "付款单");
                }
                break;
            case 3:
                helper.setText(R.id.tv_type_name, "退货单");
                break;
            case 4:
                helper.setText(R.id.tv_type_name, "购买固定资产");
                break;
            case 5:
                helper.setText(R.id.tv_type_name, "购买其他资产");
                break;
            case 6:
                helper.setText(R.id.tv_type_name, "新建吸收投资");
                break;
            case 7:
                helper.setText(R.id.tv_type_name, "新建借款单");
                break;
            case 8:
                helper.setText(R.id.tv_type_name, "厂商收款单");
                break;
        }
        helper.setText(R.id.tv_order_number, item.getOrderNo());
        helper.setText(R.id.tv_bank_name, item.getBankName());

    }
}
