/*
 * Binds rows of factory and product names in the fra_stan_item layout, each row a SwipeEditeLayout
 * with a delete icon. A tap and a slide both close the row recorded in openPosition and record the
 * current row, and a tap also reports the item's id to the edit listener. The delete icon only
 * reports the item's id to the delete listener, and the adapter does not remove the item itself.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductFactoryListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class FactoryNameListAdapter extends BaseQuickAdapter<ProductFactoryListEntity, BaseViewHolder> {
    /**
     * Layout position of the row last tapped or slid, or -1 before any; it is never reset here.
     */
    private int openPosition = -1;
    private OnItemDeleteClickListener deleteListener;
    private OnEditClickListener editListener;

    public FactoryNameListAdapter(@Nullable List<ProductFactoryListEntity> data) {
        super(R.layout.fra_stan_item, data);
    }

    public void setOnEditClickListener(OnEditClickListener editListener) {
        this.editListener = editListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductFactoryListEntity item) {
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onTap() {
                if (openPosition != -1) {
                    // findViewByPosition returns null when that position is not laid out, and then
                    // nothing is closed. The cast relies on each row's root being a
                    // SwipeEditeLayout.
                    SwipeEditeLayout itemView = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(openPosition);
                    if (null != itemView) {
                        itemView.close();
                    }
                }
                openPosition = helper.getLayoutPosition();
                if (null != editListener) {
                    editListener.onEditClick(item.getId());
                }
            }

            @Override
            public void onSlideChanged(boolean open) {
                // This runs for both opening and closing slides because the open flag is not read,
                // so either kind of slide makes this row the recorded one.
                if (openPosition != -1) {
                    SwipeEditeLayout itemView = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(openPosition);
                    if (null != itemView) {
                        itemView.close();
                    }
                }
                openPosition = helper.getLayoutPosition();
            }
        });
        // Only the id is passed on, and changing the list is left to the listener.
        helper.getView(R.id.delete_iv).setOnClickListener(view -> {
            if (null != deleteListener) {
                deleteListener.onItemDelete(item.getId());
            }
        });
        helper.setText(R.id.factory_name_tv, item.getFactoryName())
                .setText(R.id.pro_name_tv, item.getProductName());
    }

    public interface OnItemDeleteClickListener {
        void onItemDelete(int id);
    }

    public interface OnEditClickListener {
        void onEditClick(int id);
    }
}
