/*
 * Edits warehouse partitions, each with an editable name, a swipe-to-reveal delete, and a nested
 * list of shelves drawn by ShelvesPartitionChildAdapter. Name edits are written back into the
 * entity at the row's current position. The row's add button appends a blank shelf to the entity's
 * own list. A partition with id 0 exists only locally: it is removed in place, or refused with a
 * dialog while it still has shelves. Deleting a saved partition, or any shelf the child adapters
 * report, is left to listeners the owner registers. A position field remembers the last swiped row
 * so that it can be closed when another row is swiped.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:货架页面一级adapter
 */
public class ShelvesPartitionAdapter extends BaseQuickAdapter<ShelvesListEntity, BaseViewHolder> {

    /**
     * The layout position of the row last slid or tapped, or -1 when none is recorded.
     */
    private int selectedPosition = -1;

    /**
     * The row layout is fixed. The swipe handling expects each row's root to be a LinearLayout
     * whose first child is the SwipeEditeLayout.
     */
    public ShelvesPartitionAdapter(@Nullable List<ShelvesListEntity> data) {
        super(R.layout.item_shelves_partition11, data);
    }


    /**
     * Called with the id of a saved partition when its delete is pressed. The adapter does not
     * remove that row itself.
     */
    public interface PartitionDeleteListener {
        void onPartitionDelete(int id);
    }

    private PartitionDeleteListener partitionDeleteListener;

    public void setOnPartitionDeleteListener(PartitionDeleteListener partitionDeleteListener) {
        this.partitionDeleteListener = partitionDeleteListener;
    }

    /**
     * Receives the shelf ids reported by each row's child adapter.
     */
    public interface ShelvesDeleteListener {
        void onShelvesDelete(int id);
    }

    private ShelvesDeleteListener shelvesDeleteListener;

    public void setOnShelvesDeleteListener(ShelvesDeleteListener shelvesDeleteListener) {
        this.shelvesDeleteListener = shelvesDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShelvesListEntity item) {
        EditText et_name = helper.getView(R.id.et_name);
        SwipeEditeLayout swipeEditeLayout = helper.getView(R.id.swipe_edit_layout);
        // Before the newly slid row is recorded, the previously recorded row is closed. That row
        // is looked up by its position among the laid-out rows, and its first child is expected to
        // be a SwipeEditeLayout.
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            // The isOpen argument is not read. Any slide closes the earlier row and records this
            // one.
            @Override
            public void onSlideChanged(boolean isOpen) {
                if (selectedPosition != -1) {
                    LinearLayout linearLayout = (LinearLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    SwipeEditeLayout swipeEditeLayout1 = linearLayout == null ? null : (SwipeEditeLayout) linearLayout.getChildAt(0);
                    if (swipeEditeLayout1 != null) {
                        swipeEditeLayout1.close();
                    }
                }
                selectedPosition = helper.getLayoutPosition();
            }

            @Override
            public void onTap() {
                // Same as a slide: the previously recorded row is closed, then this row becomes
                // the recorded one.
                if (selectedPosition != -1) {
                    LinearLayout linearLayout = (LinearLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    SwipeEditeLayout swipeEditeLayout1 = linearLayout == null ? null : (SwipeEditeLayout) linearLayout.getChildAt(0);
                    if (swipeEditeLayout1 != null) {
                        swipeEditeLayout1.close();
                    }
                    selectedPosition = -1;
                }
                selectedPosition = helper.getLayoutPosition();
            }
        });


        // The watcher from this view's previous bind is removed before setText. Otherwise setText
        // would trigger it, and watchers would pile up on the recycled EditText.
        if (et_name.getTag(R.id.et_name) instanceof DecimalInputWatcher) {
            et_name.removeTextChangedListener((DecimalInputWatcher) et_name.getTag(R.id.et_name));
        }
        et_name.setText(item.getName());
        DecimalInputWatcher nameWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes to the entity at the row's current position, not to the item captured at
                // bind time.
                mData.get(helper.getLayoutPosition()).setName(s.toString());
            }
        };
        et_name.addTextChangedListener(nameWatcher);
        // The watcher is stored in a tag so the next bind of this view can find it and remove it.
        et_name.setTag(R.id.et_name, nameWatcher);
        RecyclerView rv_cargo_shelf = helper.getView(R.id.rv_cargo_shelf);
        rv_cargo_shelf.setNestedScrollingEnabled(false);
        //设置子rv
        if (item.getShelvesList() == null) {
            // A null shelf list is replaced on the entity itself, so the add button below and the
            // child adapter share one list.
            item.setShelvesList(new ArrayList<>());
        }
        // The child adapter wraps the entity's list directly. Shelves it adds or removes change
        // the partition's data.
        ShelvesPartitionChildAdapter childAdapter = new ShelvesPartitionChildAdapter(item.getShelvesList());
        childAdapter.bindToRecyclerView(rv_cargo_shelf);
        childAdapter.setOnShelvesDeleteListener(id -> {
            if (shelvesDeleteListener != null) {
                shelvesDeleteListener.onShelvesDelete(id);
            }
        });

        // Appends a blank shelf, which has id 0 and so counts as unsaved, and redraws only the
        // nested list.
        helper.getView(R.id.ll_add_shelf).setOnClickListener(v -> {
            item.getShelvesList().add(new ShelvesListEntity.ShelvesItemsBean());
            childAdapter.notifyDataSetChanged();
        });

        // For example, an unsaved partition with two shelves shows the dialog and stays, while an
        // unsaved empty one is removed. A saved partition goes to the listener. After any of
        // these, the swipe closes and the recorded position is cleared.
        helper.getView(R.id.ll_delete).setOnClickListener(v -> {
            if (mData.size() > 0) {
                if (item.getId() == 0) {
                    if (mData.get(helper.getLayoutPosition()).getShelvesList() != null
                            && mData.get(helper.getLayoutPosition()).getShelvesList().size() > 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                        confirmDialog.hideCancelButton();
                        confirmDialog.setConfirmText("好，我知道了");
                        confirmDialog.setConfirmColor(ContextCompat.getColor(mContext, R.color.color_ff4d4c));
                        confirmDialog.setOnConfirmListener(confirmDialog::dismiss);
                        confirmDialog.setTitle("仓库分区中存在货架信息，请清理后再删除分区！");
                        confirmDialog.show();
                    } else {
                        mData.remove(helper.getLayoutPosition());
                        notifyDataSetChanged();
                    }
                } else {
                    if (partitionDeleteListener != null) {
                        partitionDeleteListener.onPartitionDelete(item.getId());
                    }
                }
                swipeEditeLayout.close();
                selectedPosition = -1;
            }
        });
    }

}
