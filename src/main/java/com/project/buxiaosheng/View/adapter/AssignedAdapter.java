/*
 * Renders each product as a collapsible card with its name and total demand, and nests a
 * two-column grid of its color entries built by a fresh AssignedChildAdapter on every bind.
 * Tapping the header flips the expand flag on the entity in the shared data list and redraws every
 * row. The open or closed state therefore lives on the entities, not in the views, and survives
 * recycling.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.List;

//选择颜色分配适配器
public class AssignedAdapter extends BaseQuickAdapter<StoreProductListEntity, BaseViewHolder> {

    public AssignedAdapter(int layoutResId, @Nullable List<StoreProductListEntity> data, View parentView) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreProductListEntity item) {
        // A null item list yields an empty grid instead of a failure. Only the list is copied, so
        // the child adapter gets its own collection while the entries in it are the entity's
        // objects.
        List<StoreProductListEntity.ItemListBean> list = new ArrayList<>();
        if (item.getItemList() != null) {
            list.addAll(item.getItemList());
        }
        AssignedChildAdapter adapter = new AssignedChildAdapter(R.layout.item_assigned_child, list);
        TextView text = helper.getView(R.id.tv_product);
        TextView need = helper.getView(R.id.tv_need);
        LinearLayout top = helper.getView(R.id.lin_top);
        TextView expand = helper.getView(R.id.tv_expand);
        ImageView ivExpand = helper.getView(R.id.iv_expand);
        RecyclerView color_list = helper.getView(R.id.item_list);
        LinearLayout ll_hint = helper.getView(R.id.ll_hint);

        // The flag drives only the header label, the arrow icon and the hint row; the grid is
        // bound either way.
        if (item.isExpand()) {
            expand.setText("收起");
            ivExpand.setImageResource(R.mipmap.ic_arrow_up_pink_18dp);
            ll_hint.setVisibility(View.VISIBLE);
        } else {
            expand.setText("展开");
            ivExpand.setImageResource(R.mipmap.ic_arrow_down_pink_18dp);
            ll_hint.setVisibility(View.GONE);
        }

        // The position is read at click time rather than at bind time, so the entity now shown in
        // this row is toggled. notifyDataSetChanged rebinds all rows, so the label and arrow
        // follow the new flag.
        top.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpand(!item.isExpand());
            notifyDataSetChanged();
        });
        text.setText(item.getProductName());
        need.setText(String.valueOf("需求量：" + item.getTotalNumber()));
        // A new layout manager and child adapter are attached on each bind, replacing whatever the
        // recycled view held.
        color_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter.bindToRecyclerView(color_list);
    }
}
