/*
 * Shows one color of a product: its name, total and value as the bean gives them, plus an inner
 * list of its houses through ReworkHouseDetailAdapter. A new inner adapter is created and bound on
 * every bind. Nested scrolling is turned off on the inner list, so scrolling is left to the outer
 * list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;

import java.util.List;

public class ReworkColorDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean, BaseViewHolder> {
    public ReworkColorDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkDetailEntity.ProJsonBean.ColorJsonBean entity) {

        holder.setText(R.id.tv_color, entity.getProductColorName())
                .setText(R.id.tv_total, entity.getTotal())
                .setText(R.id.tv_value, entity.getValue());

        final RecyclerView recyclerView = holder.getView(R.id.recycle_house_list);
        recyclerView.setNestedScrollingEnabled(false);

        ReworkHouseDetailAdapter adapter = new ReworkHouseDetailAdapter(R.layout.layout_rework_house_detail_recycle_item, entity.getHouseJson());
        adapter.bindToRecyclerView(recyclerView);

    }
}
