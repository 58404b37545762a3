/*
 * Binds charge-back item rows that each show a number, a house name and a total, plus an editable
 * quantity field and a swipe-to-reveal delete icon. Quantity edits are written back into the
 * matching item's value in the adapter's data list. Both edits and deletions are reported through
 * OnNumChangeListener, so the host can react to any change in quantities. The adapter tracks at
 * most one open swipe row in selectedPosition and closes the earlier row when another row is
 * tapped or slid open.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.List;

public class FactoryChargeBackChildAdapter extends BaseQuickAdapter<FactoryChargebackEntity.ItemListBean, BaseViewHolder> {
    /**
     * Layout position of the row last tapped or slid open, or -1 when none is tracked; set back to
     * -1 after a delete because the positions have shifted.
     */
    private int selectedPosition = -1;
    private OnNumChangeListener numChangeListener;

    public FactoryChargeBackChildAdapter(int layoutResId, @Nullable List<FactoryChargebackEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    public void setOnNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryChargebackEntity.ItemListBean item) {
        helper.setText(R.id.chand_op_tv, item.getNumber()).setText(R.id.house_name_tv, item.getHouseName()).setText(R.id.total_tv, String.valueOf(item.getTotal()));
        EditText numTv = helper.getView(R.id.quantity_et);
        // The watcher from an earlier bind of this recycled view is kept as a tag keyed by the
        // field's id. It is removed before setText so it cannot write this item's text into
        // another item's data.
        TextWatcher oldWatcher = (TextWatcher) numTv.getTag(R.id.quantity_et);
        if (null != oldWatcher) {
            numTv.removeTextChangedListener(oldWatcher);
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // rebinding fires no change callback.
        numTv.setText(item.getValue());
        helper.getView(R.id.delete_iv).setOnClickListener(v -> {
            // Removes by the current layout position and then notifies the whole list, so the
            // remaining rows rebind with their new positions and watchers.
            mData.remove(helper.getLayoutPosition());
            ((SwipeEditeLayout) helper.itemView).close();
            if (null != numChangeListener) {
                numChangeListener.onNumChanged();
            }
            notifyDataSetChanged();
            selectedPosition = -1;
        });
        TextWatcher watcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The layout position is read when the text changes, so the edit goes to whichever
                // item the row shows at that moment.
                mData.get(helper.getLayoutPosition()).setValue(editable.toString());
                if (null != numChangeListener) {
                    numChangeListener.onNumChanged();
                }
            }
        };
        numTv.addTextChangedListener(watcher);
        // Stored so the next bind of this view can find and remove this watcher.
        numTv.setTag(R.id.quantity_et, watcher);
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onTap() {
                // Closes the previously tracked row first, so only one swipe view stays open.
                // No view is found when that row is not currently laid out.
                if (selectedPosition != -1) {
                    RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    SwipeEditeLayout itemView = null == holder ? null : (SwipeEditeLayout) holder.itemView;
                    if (null != itemView) {
                        itemView.close();
                    }
                }
                selectedPosition = helper.getLayoutPosition();
            }

            @Override
            public void onSlideChanged(boolean open) {
                // Only an opening slide is handled; a closing slide leaves the tracked position
                // unchanged.
                if (open) {
                    if (selectedPosition != -1) {
                        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                        SwipeEditeLayout itemView = null == holder ? null : (SwipeEditeLayout) holder.itemView;
                        if (null != itemView) {
                            itemView.close();
                        }
                    }
                    selectedPosition = helper.getLayoutPosition();
                }
            }
        });
    }

    /**
     * Called after a quantity edit or a row deletion, with no arguments.
     */
    public interface OnNumChangeListener {
        void onNumChanged();
    }
}
