/*
 * Shows settings as titled groups, each with its own nested list of buttons drawn by
 * SettingBtnAdapter. A click on a nested button reaches one listener with the group's position and
 * the button's position.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SettingBtnEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.CustomItemDecoration;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<SettingBtnEntity, BaseViewHolder> {


    public SettingAdapter(@Nullable List<SettingBtnEntity> data) {
        super(R.layout.recycler_setting_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingBtnEntity item) {
        helper.setText(R.id.tv_setting_group, item.getGroup());
        RecyclerView recyclerView = helper.getView(R.id.rv_btnlist);
        // A new child adapter is made and bound on every bind, replacing the one the recycled list
        // held before.
        BaseQuickAdapter adapter = new SettingBtnAdapter(item.getList());
        adapter.bindToRecyclerView(recyclerView);
        // The tag marks that the divider is already added. Without it, each rebind of a recycled
        // row would stack another decoration.
        if (recyclerView.getTag(R.id.rv_btnlist) == null) {
            recyclerView.addItemDecoration(new CustomItemDecoration(mContext, Color.parseColor("#EEEEEE"), 0.5f, 44f, 12f));
            recyclerView.setTag(R.id.rv_btnlist, Boolean.TRUE);
        }
        // The parent position is read when the click happens, so it is current even if rows have
        // moved since the bind.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helper.getLayoutPosition(), position);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(int parentPosition, int childPosition);
    }

    /**
     * While this is null, clicks on buttons are ignored.
     */
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
