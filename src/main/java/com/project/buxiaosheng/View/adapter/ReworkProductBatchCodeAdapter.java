/*
 * Shows one value entry of a batch, with its value and an optional pin number, and lets the user
 * toggle the entry's selection by tapping the row. The selection flag lives on the bean, so each
 * bind restores the selected look of both text views from it. After every toggle a string event
 * tagged update_select_num is posted on the EventBus, so a listening screen can recount the
 * selected entries.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ReworkProductBatchCodeAdapter extends BaseQuickAdapter<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean.ValueJsonBean, BaseViewHolder> {


    public ReworkProductBatchCodeAdapter(int layoutResId, @Nullable List<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean.ValueJsonBean bean) {

        TextView value = holder.getView(R.id.codeValue);
        TextView pinNumber = holder.getView(R.id.pinNumber);

        View longClick = holder.getView(R.id.llt_item);

        value.setText(bean.getValue());
        pinNumber.setText(bean.getPinNumber());

        value.setSelected(bean.isSelect());
        pinNumber.setSelected(bean.isSelect());

        // Toggles the selection and tells listeners to refresh the selected count
        longClick.setOnClickListener(view -> {

            // The item is looked up by the holder's layout position at tap time rather than
            // through the bound bean, so the click acts on whatever entry the row shows then.
            mData.get(holder.getLayoutPosition()).setSelect(!mData.get(holder.getLayoutPosition()).isSelect());
            value.setSelected(mData.get(holder.getLayoutPosition()).isSelect());
            pinNumber.setSelected(mData.get(holder.getLayoutPosition()).isSelect());

            EventBus.getDefault().post("", "update_select_num");
        });

        // A null or empty pin number hides its view, and any other value shows it again, so a
        // recycled row that was hidden before becomes visible.
        if (TextUtils.isEmpty(bean.getPinNumber())) {
            pinNumber.setVisibility(View.GONE);
        } else {
            pinNumber.setVisibility(View.VISIBLE);
        }
    }
}
