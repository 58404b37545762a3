/*
 * Binds one color entry with its name and number, plus a nested vertical list of ProcessDibuEntity
 * rows held in the entry's cloths list and drawn by ProcessAdapter. The add icon appends an empty
 * ProcessDibuEntity to that list and refreshes only the inner adapter, so the rows are stored on
 * the entry itself. Clicks from ProcessAdapter are forwarded through OnClothActionListener with
 * this row's position prepended.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.List;

//选择颜色进入工序分配适配器
public class AssignedProcessChildAdapter extends BaseQuickAdapter<StoreProductListEntity.ItemListBean, BaseViewHolder> {
    /**
     * Passed on unchanged to each ProcessAdapter created in convert.
     */
    private View parentView;

    public AssignedProcessChildAdapter(int layoutResId, @Nullable List<StoreProductListEntity.ItemListBean> data, View parentView) {
        super(layoutResId, data);
        this.parentView = parentView;
    }

    /**
     * Optional; while it is null, clicks from ProcessAdapter are dropped.
     */
    private OnClothActionListener listener;

    public void setListener(OnClothActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreProductListEntity.ItemListBean item) {
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));

        View line = helper.getView(R.id.line);
        RecyclerView color_list = helper.getView(R.id.item_cloth_list);
        ImageView iv_add = helper.getView(R.id.iv_add);

        // The divider is set visible on each bind.
        line.setVisibility(View.VISIBLE);
        color_list.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, drags inside the inner list are handled by the enclosing
        // list.
        color_list.setNestedScrollingEnabled(false);

        // Creates the cloths list when it is missing, so ProcessAdapter and the add button both
        // work on a non-null list stored on the entry. Because the list is stored on the entry,
        // its contents outlive this view holder.
        if (mData.get(helper.getLayoutPosition()).getCloths() == null) {
            mData.get(helper.getLayoutPosition()).setCloths(new ArrayList<>());
        }
        ProcessAdapter adapter = new ProcessAdapter(R.layout.item_selected_product, mData.get(helper.getLayoutPosition()).getCloths(), parentView);
        adapter.bindToRecyclerView(color_list);
        // The entry is looked up by its position at click time. The new row goes into the same
        // cloths reference that was given to ProcessAdapter, and then only that inner adapter is
        // refreshed.
        iv_add.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).getCloths().add(new ProcessDibuEntity());
            adapter.notifyDataSetChanged();
        });
        // Each inner click is forwarded as (this row's position, position from ProcessAdapter);
        // the row position is read at click time.
        adapter.setListener(new ProcessAdapter.OnItemActionListener() {
            @Override
            public void onColorClick(int position) {
                if (listener != null) {
                    listener.onColorClick(helper.getLayoutPosition(), position);
                }
            }

            @Override
            public void onProductClick(int position) {
                if (listener != null) {
                    listener.onProductClick(helper.getLayoutPosition(), position);
                }
            }

        });
    }

    /**
     * itemPosition is the color row within its product, and clothPosition the position reported by
     * ProcessAdapter.
     */
    public interface OnClothActionListener {
        void onProductClick(int itemPosition, int clothPosition);

        void onColorClick(int itemPosition, int clothPosition);
    }
}
