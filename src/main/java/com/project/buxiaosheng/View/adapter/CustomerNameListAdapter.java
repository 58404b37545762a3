/*
 * Lists customer and product name pairs in swipeable rows that share one swipedPosition. A slide
 * change closes any other recorded row and records this one, and a tap closes the recorded row and
 * reports the item id for editing. Clicking the action view forgets the open row and reports the
 * id for deletion, and both callbacks are optional.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductCustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class CustomerNameListAdapter extends BaseQuickAdapter<ProductCustomerListEntity, BaseViewHolder> {

    private OnEditClickListener editListener;
    private OnItemDeleteClickListener deleteListener;
    /**
     * Layout position of the row last slid or tapped; -1 means none is recorded.
     */
    private int swipedPosition = -1;

    public CustomerNameListAdapter( @Nullable List<ProductCustomerListEntity> data) {
        super(R.layout.layout_product_customer_item, data);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.deleteListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductCustomerListEntity item) {

        // Closes the previously swiped row before tracking this one
        SwipeEditeLayout layout = (SwipeEditeLayout) helper.itemView;
        layout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                // Runs on any slide change, opening or closing, and only closes a different
                // recorded row.
                if (swipedPosition != -1 && swipedPosition != helper.getLayoutPosition()) {
                    // Returns null when no holder is attached at that position, so nothing is
                    // closed and this row is still recorded.
                    RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForLayoutPosition(swipedPosition);
                    SwipeEditeLayout editeLayout = holder != null ? (SwipeEditeLayout) holder.itemView : null;
                    if (editeLayout != null) {
                        editeLayout.close();
                    }
                }
                swipedPosition = helper.getLayoutPosition();
            }

            @Override
            public void onTap() {
                if (swipedPosition != -1) {
                    RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForLayoutPosition(swipedPosition);
                    SwipeEditeLayout editeLayout = holder != null ? (SwipeEditeLayout) holder.itemView : null;
                    if (editeLayout != null) {
                        editeLayout.close();
                    }
                }

                swipedPosition = helper.getLayoutPosition();

                // The edit callback receives the entity id, not the row position.
                if (editListener != null) {
                    editListener.onEditClick(item.getId());
                }
            }
        });

        helper.getView(R.id.txt_action).setOnClickListener(view -> {
            if (deleteListener != null) {
                // The recorded open row is forgotten before the delete callback runs.
                swipedPosition = -1;
                deleteListener.onDeleteClick(item.getId());
            }
        });

        helper.setText(R.id.txt_customer_name, item.getCustomerName())
                .setText(R.id.txt_product_name, item.getProductName());
    }

    public interface OnEditClickListener{
        void onEditClick(int id);
    }

    public interface OnItemDeleteClickListener{
        void onDeleteClick(int id);
    }
}
