/*
 * Shows each product as a collapsible card with its name and total demand, and nests a vertical
 * list of its color entries built by AssignedProcessChildAdapter. Clicks travel outward through
 * two listener layers. The child adapter reports an item and cloth position, and this adapter
 * prepends the card's own position before calling OnProcessActionListener. The expand flag is kept
 * on the entity in the shared list and applied by a full redraw. The parentView given at
 * construction is handed to every child adapter created here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

//选择工序分配适配器
public class AssignedProcessAdapter extends BaseQuickAdapter<StoreProductListEntity, BaseViewHolder> {
    /**
     * Held only to pass on to each child adapter.
     */
    private View parentView;

    public AssignedProcessAdapter(int layoutResId, @Nullable List<StoreProductListEntity> data, View parentView) {
        super(layoutResId, data);
        this.parentView = parentView;
    }

    /**
     * Optional receiver of nested clicks; while it is null, clicks from inner rows go nowhere.
     */
    private OnProcessActionListener listener;

    public void setListener(OnProcessActionListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final StoreProductListEntity item) {
        // A null item list gives an empty inner list. The list is copied but its ItemListBean
        // objects are shared, so cloth rows the child adds to them stay after this card is
        // rebound.
        List<StoreProductListEntity.ItemListBean> list = new ArrayList<>();
        if (item.getItemList() != null) {
            list.addAll(item.getItemList());
        }
        AssignedProcessChildAdapter adapter = new AssignedProcessChildAdapter(R.layout.item_assigned_process_child, list, parentView);
        TextView text = helper.getView(R.id.tv_product);
        TextView need = helper.getView(R.id.tv_need);
        LinearLayout top = helper.getView(R.id.lin_top);
        TextView expand = helper.getView(R.id.tv_expand);
        ImageView ivExpand = helper.getView(R.id.iv_expand);
        RecyclerView color_list = helper.getView(R.id.item_list);
        LinearLayout ll_hint = helper.getView(R.id.ll_hint);

        if (item.isExpand()) {
            expand.setText("收起");
            ivExpand.setImageResource(R.mipmap.ic_arrow_up_pink_18dp);
            ll_hint.setVisibility(View.VISIBLE);
        } else {
            expand.setText("展开");
            ivExpand.setImageResource(R.mipmap.ic_arrow_down_pink_18dp);
            ll_hint.setVisibility(View.GONE);
        }

        // The position is read at click time, and the new flag is the negation of the bound item's
        // flag. A full refresh redraws the label, arrow and hint row.
        top.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpand(!item.isExpand());
            notifyDataSetChanged();
        });

        text.setText(item.getProductName());
        need.setText(String.valueOf("需求量：" + item.getTotalNumber()));
        color_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(color_list);
        // A new bridge listener is set on each bind. Example: a tap in the third card's second
        // color row arrives as (2, 1, p), where p is the position ProcessAdapter reported.
        adapter.setListener(new AssignedProcessChildAdapter.OnClothActionListener() {
            @Override
            public void onProductClick(int position, int pos) {
                if (listener != null) {
                    listener.onProductClick(helper.getLayoutPosition(), position, pos);
                }
            }

            @Override
            public void onColorClick(int position, int pos) {
                if (listener != null) {
                    listener.onColorClick(helper.getLayoutPosition(), position, pos);
                }
            }
        });

    }


    /**
     * groupPosition is the product card, itemPosition the color row within it, and clothPosition
     * the position from the innermost ProcessAdapter.
     */
    public interface OnProcessActionListener {
        void onColorClick(int groupPosition, int itemPosition, int clothPosition);

        void onProductClick(int groupPosition, int itemPosition, int clothPosition);
    }
}
