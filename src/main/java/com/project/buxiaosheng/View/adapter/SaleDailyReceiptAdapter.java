/*
 * Binds one cell of SaleDailyAdapter's two-column receipt grid: a one-character initial taken from
 * the bank name, the full bank name and the income amount.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SaleDailyReceiptAdapter extends BaseQuickAdapter<SaleDailyEntity.DailyListBean.CountListBean, BaseViewHolder> {
    public SaleDailyReceiptAdapter(int layoutResId, @Nullable List<SaleDailyEntity.DailyListBean.CountListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDailyEntity.DailyListBean.CountListBean item) {
        TextView tvInitial = helper.getView(R.id.tv_initial);
        TextView tvBankName = helper.getView(R.id.tv_bankName);
        TextView tvScanReceiptAmount = helper.getView(R.id.tv_amount);

        String bankName = item.getBankName();
        // The initial is the name's first character, so a name such as "Cash" shows "C". The name
        // must therefore be non-null and at least one character long.
        tvInitial.setText(bankName.substring(0, 1));
        tvBankName.setText(bankName);
        tvScanReceiptAmount.setText(item.getIncomeAmount());
    }
}
