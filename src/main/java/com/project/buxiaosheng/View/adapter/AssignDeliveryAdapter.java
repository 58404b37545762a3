/*
 * Binds stored-goods entities into selectable rows that show the drawer short code, customer,
 * product, demand, outbound count and creation time. Each check box mirrors its entity's select
 * flag, and a tap flips that flag on the entity itself. This keeps the selection in the data list
 * rather than in the views.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 指派送货点击包装的界面 adapter
 * </pre>
 */
public class AssignDeliveryAdapter extends BaseQuickAdapter<AlreadyStorageListEntity, BaseViewHolder> {


    public AssignDeliveryAdapter(int layoutResId, @Nullable List<AlreadyStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlreadyStorageListEntity item) {
        CheckBox tvCheck = helper.getView(R.id.tv_check);
        // The state is read again from the entity on each bind, so a recycled check box shows the
        // current item's selection.
        tvCheck.setChecked(item.isSelect());
        tvCheck.setOnClickListener(view -> item.setSelect(!item.isSelect()));
        String name = item.getDrawerName();
        // Drawer names over three characters show only their first three here.
        if (name.length() > 3) {
            helper.setText(R.id.tv_initiator_code, name.substring(0, 3));
        } else {
            helper.setText(R.id.tv_initiator_code, name);
        }
        //客户名称
        helper.setText(R.id.tv_assign_delivery_custom_name, "客户：" + item.getCustomerName());
        //产品名称
        helper.setText(R.id.tv_customer_explain, item.getProductName());
        //需求量
        helper.setText(R.id.tv_demand, String.valueOf("需求量：" + item.getNeedTotal()));
        //出库数
        helper.setText(R.id.tv_assign_delivery_productions_range, String.valueOf("出库数：" + item.getNumber()));
        helper.setText(R.id.tv_create_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
    }
}
