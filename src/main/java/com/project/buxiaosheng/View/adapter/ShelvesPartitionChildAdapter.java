/*
 * Edits the shelves of one partition as rows with an editable name and a swipe-to-reveal delete.
 * Name edits are written back into the shelf at the row's current position. A shelf with id 0 is
 * deleted locally. A saved shelf is reported by id to a listener. A position field remembers the
 * last swiped row so it can be closed when another is swiped. Because the parent creates this
 * adapter anew on each bind, that position starts at -1 each time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

/**
 * Describe:货架页面 货架 二级
 */
public class ShelvesPartitionChildAdapter extends BaseQuickAdapter<ShelvesListEntity.ShelvesItemsBean, BaseViewHolder> {
    public ShelvesPartitionChildAdapter(@Nullable List<ShelvesListEntity.ShelvesItemsBean> data) {
        super(R.layout.item_shelves_child, data);
    }

    /**
     * The layout position of the last slid or tapped shelf row, or -1 when none is recorded.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, ShelvesListEntity.ShelvesItemsBean item) {
        EditText et_name = helper.getView(R.id.et_shelves_name);
        et_name.setText(item.getName());
        // The watcher writes to the shelf at the row's current position, so edits still land
        // correctly after deletes shift the rows.
        RowWatchers.replace(et_name, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setName(s.toString());
            }
        });

        // An unsaved shelf (id 0) is removed from the shared list. A saved shelf is reported to
        // the listener, and its row is closed only when a listener is set. Either way the recorded
        // position is cleared.
        helper.getView(R.id.ll_delete).setOnClickListener(v -> {
            if (mData.size() > 0) {
                if (item.getId() == 0) {
                    mData.remove(helper.getLayoutPosition());
                    notifyDataSetChanged();
                } else {
                    if (shelvesDeleteListener != null) {
                        shelvesDeleteListener.onShelvesDelete(item.getId());
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(helper.getLayoutPosition());
                        swipeEditeLayout.close();
                        selectedPosition = -1;
                    }
                }
                selectedPosition = -1;
            }
        });

        // Each row's root view must itself be a SwipeEditeLayout.
        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) helper.itemView;
        // Slides and taps close the earlier recorded row by looking it up among the laid-out rows,
        // then record this row.
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                if (selectedPosition != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition
                            (selectedPosition);
                    swipeEditeLayout.close();
                }
                selectedPosition = helper.getLayoutPosition();
            }

            @Override
            public void onTap() {
                if (selectedPosition != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition
                            (selectedPosition);
                    swipeEditeLayout.close();
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });
    }

    /**
     * Called with the id of a saved shelf. Removing the row is left to the owner.
     */
    public interface ShelvesDeleteListener {
        void onShelvesDelete(int id);
    }

    private ShelvesDeleteListener shelvesDeleteListener;

    public void setOnShelvesDeleteListener(ShelvesDeleteListener shelvesDeleteListener) {
        this.shelvesDeleteListener = shelvesDeleteListener;
    }
}
