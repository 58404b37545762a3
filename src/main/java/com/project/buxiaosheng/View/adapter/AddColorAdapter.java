/*
 * Edits a list of color names in swipeable rows titled 颜色 plus the 1-based position. Each name
 * change is written into mData at the row's current position, and selectedPosition tracks the row
 * last slid open so that opening another row, or tapping any row, closes it first. Deleting
 * removes the entry and refreshes the whole list, which also renumbers the titles.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.DeleteEditTextView;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class AddColorAdapter extends BaseQuickAdapter<ProductColorListEntity, BaseViewHolder> {

    /**
     * Position of the row last slid open; -1 means none.
     */
    private int selectedPosition = -1;

    public AddColorAdapter(int layoutResId, @Nullable List<ProductColorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProductColorListEntity item) {
        viewHolder.setText(R.id.tv_color_title, "颜色" + (viewHolder.getLayoutPosition() + 1));
        DeleteEditTextView editText = viewHolder.getView(R.id.et_color_name);
        editText.setText(item.getName());
        editText.setOnTextChange(s -> {
            mData.get(viewHolder.getLayoutPosition()).setName(s);
        });
        ((SwipeEditeLayout) viewHolder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isSlide) {
                // Only an opening slide closes the previous row and becomes the new selection; a
                // closing slide changes nothing.
                if (isSlide) {
                    if (selectedPosition != -1) {
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                        }
                    }
                    selectedPosition = viewHolder.getLayoutPosition();
                }

            }

            @Override
            public void onTap() {
                // A tap closes the open row but leaves selectedPosition as it was.
                if (selectedPosition != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }

            }
        });

        viewHolder.getView(R.id.view_delete).setOnClickListener(v -> {
            // Reset because positions shift after the removal, and the stored one could then point
            // at another row.
            selectedPosition = -1;
            mData.remove(viewHolder.getLayoutPosition());
            notifyDataSetChanged();
        });
    }
}
