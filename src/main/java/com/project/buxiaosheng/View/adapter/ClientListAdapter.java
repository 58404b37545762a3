/*
 * Binds one customer per row: a short tag from the responsible member's name, a "负责" line, the
 * company name, an optional label and the formatted creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class ClientListAdapter extends BaseQuickAdapter<CustomerListEntity, BaseViewHolder> {
    public ClientListAdapter(int layoutResId, @Nullable List<CustomerListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListEntity item) {
        // The tag shows the member name's first three characters. A null or empty name shows "空"
        // instead, so the tag is never blank.
        String memberName = item.getMemberName();
        if (!TextUtils.isEmpty(memberName)) {
            if (memberName.length() > 3) helper.setText(R.id.tv_process_product_name, memberName.substring(0, 3));
            else helper.setText(R.id.tv_process_product_name, memberName);
        } else {
            helper.setText(R.id.tv_process_product_name, "空");
        }

        // A null member name falls back to "", so the line reads just "负责" instead of "null负责".
        helper.setText(R.id.client_manager_tv, (memberName == null ? "" : memberName) + "负责");
        helper.setText(R.id.company_name_tv, item.getName());
        // The label view is hidden whenever there is no label name, so recycled rows don't keep an
        // earlier label.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            helper.getView(R.id.label_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.label_tv, item.getLabelName());
        } else {
            helper.getView(R.id.label_tv).setVisibility(View.GONE);
        }
        helper.setText(R.id.client_time_tv, "创建时间：" +DateUtil.getInstance().formatDate(item.getCreateTime()));
    }
}
