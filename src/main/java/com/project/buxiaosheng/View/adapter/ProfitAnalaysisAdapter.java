/*
 * Lists profit analysis rows per customer. Each row shows the customer name, the out number,
 * turnover, cost and the getMaori value, all formatted with NumberUtils.formatValue, plus the
 * creation time as given. The caller supplies the layout, which must contain all six cp_ view ids
 * used here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProfitAnalysisDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProfitAnalaysisAdapter  extends BaseQuickAdapter<ProfitAnalysisDetailEntity.NalysiListBean, BaseViewHolder> {
    public ProfitAnalaysisAdapter(int layoutResId, @Nullable List<ProfitAnalysisDetailEntity.NalysiListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitAnalysisDetailEntity.NalysiListBean item) {
        helper.setText(R.id.cp_customer_name_tv, item.getCustomerName());
        helper.setText(R.id.cp_number_tv, NumberUtils.formatValue(item.getOutNumber()));
        helper.setText(R.id.cp_income_name_tv, NumberUtils.formatValue(item.getTurnover()));
        helper.setText(R.id.cp_cost_name_tv, NumberUtils.formatValue(item.getCost()));
        helper.setText(R.id.cp_gross_name_tv, NumberUtils.formatValue(item.getMaori()));
        helper.setText(R.id.cp_time_name_tv, item.getCreateTime());

    }
}
