/*
 * Binds shipped-delivery entities into read-only rows showing the deliverer's short code,
 * customer, product, demand, outbound count, creation time and a 指派人 line.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 指派送货已送货列表的 adapter
 * </pre>
 */
public class AssignDeliveryListAdapter extends BaseQuickAdapter<AlreadyShippedListEntity, BaseViewHolder> {
    public AssignDeliveryListAdapter(int layoutResId, @Nullable List<AlreadyShippedListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlreadyShippedListEntity item) {
        String name = item.getDelivererName();
        // Deliverer names longer than three characters show their first three as the short code;
        // the full name appears again on the 指派人 line.
        if (name.length() > 3) {
            helper.setText(R.id.tv_initiator_code, name.substring(0, 3));
        } else {
            helper.setText(R.id.tv_initiator_code, name);
        }
        //客户名称
        helper.setText(R.id.tv_cumtom_name, "客户：" + item.getCustomerName());
        //产品名称
        helper.setText(R.id.tv_production_id, item.getProductName());
        //需求量
        helper.setText(R.id.tv_demand, "需求量：" + item.getNeedTotal());
        //出库数
        helper.setText(R.id.tv_production_range, "出库数：" + (item.getNumber()));
        //日期
        helper.setText(R.id.tv_create_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
        helper.setText(R.id.tv_blue_money, "指派人：" + item.getDelivererName());
    }


}
