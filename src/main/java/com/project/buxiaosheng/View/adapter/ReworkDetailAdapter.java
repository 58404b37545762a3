/*
 * Top level of the rework detail display, where each row is one product and its colors are listed
 * through ReworkColorDetailAdapter. The beans nest product, color, house, batch and value. Each
 * level binds a fresh child adapter on every bind, with nested scrolling off.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;

import java.util.List;

/**
 * @desction: 详情适配器
 */
public class ReworkDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean, BaseViewHolder> {

    public ReworkDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkDetailEntity.ProJsonBean item) {
        // The unit goes in full-width parentheses: name "A" with unit "kg" shows "A（kg）".
        holder.setText(R.id.tv_product, String.format("%s（%s）", item.getProductName(), item.getUnitName()));

        final RecyclerView recyclerView = holder.getView(R.id.recycle_color_list);
        recyclerView.setNestedScrollingEnabled(false);
        //添加适配器
        ReworkColorDetailAdapter adapter = new ReworkColorDetailAdapter(R.layout.layout_rework_color_detail_recycle_item, item.getColorJson());
        adapter.bindToRecyclerView(recyclerView);
    }
}
