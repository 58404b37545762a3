/*
 * Shows one batch number of a queried rework product, with an expand icon that shows or hides the
 * batch's list of values. The expanded flag lives on the bean, so it survives recycling. Each bind
 * reads the flag to pick the icon and visibility, and a click flips the flag and applies the same
 * two changes to the views directly. The values are listed by a ReworkProductBatchCodeAdapter that
 * is reused across binds of the same row view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkProductBatchAdapter extends BaseQuickAdapter<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean, BaseViewHolder> {
    public ReworkProductBatchAdapter(int layoutResId, @Nullable List<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean bean) {
        holder.setText(R.id.batchNumber, bean.getBatchNumber());

        ImageView expand = holder.getView(R.id.expand);
        RecyclerView valueRecycler = holder.getView(R.id.valueRecycler);

        // The views are set from the bean's flag first, because a recycled row may still show
        // another batch's state.
        if (bean.isExpend()) {
            expand.setImageResource(R.mipmap.shouqi);
            valueRecycler.setVisibility(View.VISIBLE);
        } else {
            expand.setImageResource(R.mipmap.zhankai);
            valueRecycler.setVisibility(View.GONE);
        }

        // Toggles the expanded state of the batch and its value list
        expand.setOnClickListener(view -> {

            // The flag is flipped before the views are updated, so a collapsed batch (false)
            // becomes true and gets the shouqi icon and a visible value list.
            bean.setExpend(!bean.isExpend());
            if (bean.isExpend()) {
                expand.setImageResource(R.mipmap.shouqi);
                valueRecycler.setVisibility(View.VISIBLE);
            } else {
                expand.setImageResource(R.mipmap.zhankai);
                valueRecycler.setVisibility(View.GONE);
            }
        });

        ReworkProductBatchCodeAdapter codeAdapter;
        // The value adapter is created only the first time this row view is bound. Later binds
        // take the adapter already attached and give it this bean's values.
        if (valueRecycler.getAdapter() == null) {
            codeAdapter = new ReworkProductBatchCodeAdapter(R.layout.batch_code_rework_product_item,
                    bean.getValueJson());
            codeAdapter.bindToRecyclerView(valueRecycler);
        } else {
            codeAdapter = (ReworkProductBatchCodeAdapter) valueRecycler.getAdapter();
            codeAdapter.setNewData(bean.getValueJson());
        }
    }
}
