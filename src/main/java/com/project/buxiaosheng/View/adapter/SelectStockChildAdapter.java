/*
 * Shows the stock entries of one batch as tappable chips showing a quantity and an optional extra
 * number. Tapping a chip toggles its select flag on the entity. Each entry can also be selected
 * once, automatically, when its stock id is in a comma-separated id string. A set of entries
 * already handled decides whether that first-time selection still applies. The set is shared when
 * the parent passes one in, so each rebuild of this adapter does not redo it. Each change posts
 * "update_select_num".
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class SelectStockChildAdapter extends BaseQuickAdapter<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean, BaseViewHolder> {
    /**
     * Comma-separated stock ids. An empty or null value turns automatic selection off.
     */
    private String selectedIds;
    /**
     * An identity-based set of entries that have already had their first bind.
     */
    private final Set<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> preselectApplied;

    /**
     * Makes a fresh private set. Preselection then happens once per entry for the life of this
     * adapter only.
     */
    public SelectStockChildAdapter(int layoutResId, @Nullable List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> data, String selectedIds) {
        this(layoutResId, data, selectedIds, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    /**
     * preselectApplied holds the items already preselected; a parent that builds this adapter anew
     * on every bind passes the same set each time.
     */
    public SelectStockChildAdapter(int layoutResId, @Nullable List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> data, String selectedIds, Set<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> preselectApplied) {
        super(layoutResId, data);
        this.selectedIds = selectedIds;
        this.preselectApplied = preselectApplied;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean item) {
        // On an item's first bind, if it is unselected, it is selected when its stock id appears in
        // selectedIds. Ids match as whole tokens: with "3,7", stockId 7 matches and 37 does not.
        if(preselectApplied.add(item) && !TextUtils.isEmpty(selectedIds) && !mData.get(helper.getLayoutPosition()).isSelect()){
            mData.get(helper.getLayoutPosition()).setSelect(Arrays.asList(selectedIds.split(",")).contains(String.valueOf(item.getStockId())));
        }

        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_extra_card = helper.getView(R.id.tv_extra_card);
        View ll_content = helper.getView(R.id.ll_content);
        tv_num.setText(item.getValue());
        tv_extra_card.setText(item.getPinNumber());
        // The selected state of both text views follows the entry's flag so the layout can style
        // chosen chips.
        tv_num.setSelected(item.isSelect());
        tv_extra_card.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
        // A tap toggles the flag and restyles both views in place, with no rebind, then posts the
        // event so the parent screen can recount.
        ll_content.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect());
            tv_num.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
            tv_extra_card.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
            EventBus.getDefault().post("","update_select_num");
        });
        // The extra number view is hidden when the pin number is null or empty and shown again
        // otherwise, because recycled rows may keep an earlier state.
        if(TextUtils.isEmpty(item.getPinNumber())){
            tv_extra_card.setVisibility(View.GONE);
        }else {
            tv_extra_card.setVisibility(View.VISIBLE);
        }
    }
}
