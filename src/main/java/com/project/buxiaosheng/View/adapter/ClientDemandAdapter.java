/*
 * Binds one customer demand per row and offers two actions that launch screens for that demand's
 * id through the hosting ClientDemandActivity. Assigning a task uses request code 2 and going to
 * outbound uses request code 1, so the activity can tell the results apart. The row also shows a
 * shortened drawer name, product, demand quantity, customer and formatted creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AssignedActivity;
import com.project.buxiaosheng.View.activity.warehouse.ClientDemandActivity;
import com.project.buxiaosheng.View.activity.warehouse.OutBoundActivity;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class ClientDemandAdapter extends BaseQuickAdapter<OutStorageListEntity, BaseViewHolder> {
    public ClientDemandAdapter(int layoutResId, @Nullable List<OutStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutStorageListEntity item) {

        TextView task = helper.getView(R.id.task_assigned_btn);
        TextView outStorage = helper.getView(R.id.out_storage_btn);

        // The task-assign button is hidden only when buyStatus is 1; every other status shows it.
        if (item.getBuyStatus() == 1) {
            task.setVisibility(View.GONE);
        } else {
            task.setVisibility(View.VISIBLE);
        }

        // The context is cast to ClientDemandActivity so the result comes back to that activity.
        // Any other host context throws ClassCastException on click.
        task.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AssignedActivity.class);
            intent.putExtra("id", item.getId());
            ((ClientDemandActivity) mContext).startActivityForResult(intent, 2);
        });

        outStorage.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OutBoundActivity.class);
            intent.putExtra("id", item.getId());
            ((ClientDemandActivity) mContext).startActivityForResult(intent, 1);
        });

        // Only the first three characters of the drawer name are shown. When the name is empty,
        // the view is cleared.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String drawerName = item.getDrawerName();
            if (drawerName.length() > 3) {
                helper.setText(R.id.tv_process_product_name, drawerName.substring(0, 3));
            } else
                helper.setText(R.id.tv_process_product_name, drawerName);
        } else {
            helper.setText(R.id.tv_process_product_name, "");
        }
        helper.setText(R.id.product_name_tv, item.getProductName());
        // Prefixes the quantity with the "需求量：" label; a null number appears as the text "null".
        helper.setText(R.id.need_number_tv, String.valueOf("需求量：" + item.getNumber()));
        helper.setText(R.id.client_name_tv, "客户：" + item.getCustomerName());
        // The raw creation time is passed through the shared DateUtil instance for display.
        helper.setText(R.id.id_7f0805ec, DateUtil.getInstance().formatDate(item.getCreateTime()));
    }
}
