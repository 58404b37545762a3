/*
 * Shows stock batches as expandable rows, each with a checkbox, a batch number, totals and a
 * nested list of the batch's stock entries. On each bind the row builds a fresh
 * SelectStockChildAdapter over that batch's entries, passing the shared id string and the shared
 * preselection set, so preselection survives the rebuild. The batch checkbox sets or clears every
 * entry in the batch. The expand arrow toggles a flag stored on the batch entity. Selection
 * changes and every bind post the "update_select_num" event so a listener can recount the
 * selection.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * Describe:选择库存适配器
 */
public class SelectStockAdapter extends BaseQuickAdapter<QueryCollectValueEntity.BatchNumberJsonBean, BaseViewHolder> {
    /**
     * Comma-separated stock ids handed unchanged to every child adapter, which uses them to
     * preselect matching entries.
     */
    private String selectedIds;
    /**
     * Compares entries by reference, not equals, and is shared by all child adapters. An entry
     * marked here once is never preselected again, even though its child adapter is rebuilt on
     * each bind.
     */
    private final Set<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> preselectApplied = Collections.newSetFromMap(new IdentityHashMap<>());

    public SelectStockAdapter(int layoutResId, @Nullable List<QueryCollectValueEntity.BatchNumberJsonBean> data, String selectedIds) {
        super(layoutResId, data);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCollectValueEntity.BatchNumberJsonBean item) {
        CheckBox cb_select = helper.getView(R.id.cb_select);
        RecyclerView recyclerView = helper.getView(R.id.rv_child);

        //设置子rv
        SelectStockChildAdapter childAdapter = new SelectStockChildAdapter(R.layout.item_child_select_card, mData.get(helper.getLayoutPosition()).getValueJson(),selectedIds,preselectApplied);
        // The old listener is removed before setChecked so that restoring a recycled row's state
        // cannot fire the previous bind's listener and overwrite a batch's entries.
        cb_select.setOnCheckedChangeListener(null);
        cb_select.setChecked(item.isCheck());
        // Checking or unchecking copies the state into every entry and into the batch, then
        // redraws the child list. A batch with a null or empty entry list stores nothing, so its
        // checkbox changes only on screen.
        cb_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(mData.get(helper.getLayoutPosition()).getValueJson()!=null && mData.get(helper.getLayoutPosition()).getValueJson().size()>0){
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getValueJson().size(); i++) {
                    mData.get(helper.getLayoutPosition()).getValueJson().get(i).setSelect(isChecked);
                }
                mData.get(helper.getLayoutPosition()).setCheck(isChecked);
                childAdapter.notifyDataSetChanged();
                EventBus.getDefault().post("","update_select_num");
            }
        });
        helper.setText(R.id.tv_card, item.getBatchNumber());
        ImageView iv_expand = helper.getView(R.id.iv_expand);
        // Clicking flips the stored expand flag and updates the arrow and child-list visibility at
        // once, without a rebind.
        iv_expand.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpend(!mData.get(helper.getLayoutPosition()).isExpend());
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                iv_expand.setImageResource(R.mipmap.ic_shou_arrow);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                iv_expand.setImageResource(R.mipmap.ic_down_arrow);
                recyclerView.setVisibility(View.GONE);
            }
        });


        // The stored flag is applied on every bind so a recycled row shows this batch's own expand
        // state, not the state of the batch it showed before.
        if (mData.get(helper.getLayoutPosition()).isExpend()) {
            iv_expand.setImageResource(R.mipmap.ic_shou_arrow);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            iv_expand.setImageResource(R.mipmap.ic_down_arrow);
            recyclerView.setVisibility(View.GONE);
        }

        // Total count and total quantity come from the batch as given and are only prefixed with
        // their labels.
        helper.setText(R.id.id_7f0805f4, "库存总条数 " + item.getTotal())
                .setText(R.id.id_7f08041f,"库存总数量 " + item.getValue());


        recyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is off so the inner list scrolls with the outer one. Binding attaches
        // the new child adapter in place of the one from the previous bind.
        childAdapter.bindToRecyclerView(recyclerView);

        // Posted on every bind, even with no user action, so scrolling also triggers a recount.
        EventBus.getDefault().post("","update_select_num");
    }
}
