/*
 * Binds visit records to rows showing the member name, employee name, visit method, matters and
 * creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class VisitingListAdapter extends BaseQuickAdapter<RecordListEntity, BaseViewHolder> {
    public VisitingListAdapter(int layoutResId, @Nullable List<RecordListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListEntity item) {
        // When the member name is null, the name view is cleared.
        if (item.getMemberName() != null) {
            String memberName = item.getMemberName();
            // Names longer than three characters are cut to their first three; a five-character
            // name shows characters 0 to 2.
            if (memberName.length() > 3) {
                helper.setText(R.id.name_tv, memberName.substring(0, 3));
            } else {
                helper.setText(R.id.name_tv, memberName);
            }
        } else {
            helper.setText(R.id.name_tv, "");
        }

        helper.setText(R.id.employee_name_tv, item.getName());
        // Types 0 to 3 map to in-person, phone, chat app and other. Any other type sets no text,
        // so the view keeps the label of the record last bound to the recycled row.
        switch (item.getType()){
            case 0:
                helper.setText(R.id.visiting_ways_tv, "当面拜访");
                break;
            case 1:
                helper.setText(R.id.visiting_ways_tv, "电话拜访");
                break;
            case 2:
                helper.setText(R.id.visiting_ways_tv, "聊天软件拜访");
                break;
            case 3:
                helper.setText(R.id.visiting_ways_tv, "其他");
                break;
        }
        helper.setText(R.id.item_matters_tv, item.getMatters());
        // The creation time is shown through DateUtil's compact date-time format.
        helper.setText(R.id.time_tv, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));
    }
}
