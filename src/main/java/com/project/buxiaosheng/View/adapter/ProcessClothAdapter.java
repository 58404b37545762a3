/*
 * Binds the stock entries chosen for one block, each row with a swipe-to-delete layout, a
 * piece-count field and a quantity field whose edits are written back into the backing entries. A
 * static map remembers each entry's piece count at its first bind as the ceiling for later edits,
 * and quantity edits are capped by the entry's stock. Only one row's swipe panel is kept open at a
 * time, tracked through expandedPosition. Every edit posts "update_total" on the default EventBus,
 * and quantity edits also rewrite the total view passed in by the parent adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;

public class ProcessClothAdapter extends BaseQuickAdapter<OutStorageSelectEntity, BaseViewHolder> {

    // 展开项的position
    private int expandedPosition = -1;
    private OnRemoveListener listener;
    /**
     * 0 leaves the piece-count field editable; any other value disables it.
     */
    private int storageType = 0;
    /**
     * Receives the summed quantity of all rows after each quantity edit; may be null, in which
     * case only the event is posted.
     */
    private TextView totalView;
    // Piece count each entry had when first bound, kept past rebinds and new adapters over the
    // same entries.
    private static final Map<OutStorageSelectEntity, Integer> allNumbers = new WeakHashMap<>();

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }
    public interface OnRemoveListener {
        void onRemove(int position);
    }



    public ProcessClothAdapter(int layoutResId, @Nullable List<OutStorageSelectEntity> data, int storageType,TextView totalView) {
        super(layoutResId, data);
        this.storageType = storageType;
        this.totalView = totalView;
    }

    @Override
    protected void convert(BaseViewHolder helper, OutStorageSelectEntity item) {

        // The total at the entry's first bind is the piece-count ceiling, so a count lowered before
        // a rebind can still be raised back to it.
        if (!allNumbers.containsKey(item)) {
            allNumbers.put(item, item.getTotal());
        }
        // Because the map is static with weak keys, the ceiling outlives adapter instances, but
        // its entry is dropped once the entity is no longer strongly referenced.
        int allNumber = allNumbers.get(item);

        SwipeEditeLayout swipeEditeLayout = helper.getView(R.id.swiEdite);

        TextView delete = helper.getView(R.id.delete);
        helper.setText(R.id.batch,item.getStock());

        EditText stringEditText = helper.getView(R.id.stringEditText);
        EditText doubleEditText = helper.getView(R.id.doubleEditText);

        // Delete clears the open-row marker before handing the row's current position to the
        // listener; nothing happens when no listener is set.
        delete.setOnClickListener(v -> {
            if (listener != null) {
                expandedPosition = -1;
                listener.onRemove(helper.getLayoutPosition());
            }
        });

        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                // Opening a row closes the one opened before it, found through the layout manager;
                // if that row is off screen the lookup gives null and nothing is closed.
                if (isOpen) {
                    if (expandedPosition != -1) {
                        SwipeEditeLayout lastOpenView = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(expandedPosition);
                        if (lastOpenView != null) {
                            lastOpenView.close();
                        }
                    }
                    expandedPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap runs the same close step and then marks the tapped row as the open one,
                // whether or not its panel slid.
                if (expandedPosition != -1) {
                    SwipeEditeLayout lastOpenView = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(expandedPosition);
                    if (lastOpenView != null) {
                        lastOpenView.close();
                    }
                }
                expandedPosition = helper.getLayoutPosition();
            }
        });

        // Watchers left on a recycled view by an earlier bind are removed, and the text is filled
        // before this bind's watchers are added, so filling it does not trigger them.
        removeOldWatcher(doubleEditText);
        removeOldWatcher(stringEditText);
        doubleEditText.setText(item.getNumber());

        stringEditText.setText(String.valueOf(item.getTotal()));
        // Piece counts can only be edited when storageType is 0.
        if (storageType == 0) {
            stringEditText.setEnabled(true);
        } else {
            stringEditText.setEnabled(false);
        }
        DecimalInputWatcher stringWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A piece count above the ceiling is replaced by it, and writing it into the field
                // fires this watcher again, which stores the ceiling; with a ceiling of 10, typing
                // 12 shows a toast and the field and entry end at 10. An empty field resets the
                // entry to the ceiling but leaves the field blank.
                if (s.length() > 0) {
                    if(Integer.parseInt(s.toString()) > allNumber){
                        Toasts.showShortToast(mContext,"出库条数不能大于" + allNumber);
                        stringEditText.setText(String.valueOf(allNumber));
                    }else {
                        mData.get(helper.getLayoutPosition()).setTotal(Integer.parseInt(s.toString()));
                    }
                }else{
                    mData.get(helper.getLayoutPosition()).setTotal(allNumber);
                }
                EventBus.getDefault().post("", "update_total");
            }
        };
        stringEditText.addTextChangedListener(stringWatcher);
        // The watcher is stored under the R.id.doubleEditText tag key so removeOldWatcher finds it
        // on the next bind; each field keeps its own tags, so the shared key does not mix the two
        // watchers.
        stringEditText.setTag(R.id.doubleEditText, stringWatcher);

        helper.setText(R.id.houseName,item.getHouseName());
        // 库存点数量
        DecimalInputWatcher doubleWatcher = new DecimalInputWatcher(1){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String totalNum = "";
                // A quantity above the entry's stock is set back to the stock, and writing it into
                // the field runs this watcher again; an emptied field counts as "0".
                if (s.length() > 0) {
                    if (NumberUtils.toDouble(s.toString()) > NumberUtils.toDouble(item.getStock())) {
                        Toasts.showShortToast(mContext, "出库数量不能大于库存数");
                        mData.get(helper.getLayoutPosition()).setNumber(item.getStock());
                        doubleEditText.setText(item.getNumber());
                    } else {
                        mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                    }
                }else{
                    mData.get(helper.getLayoutPosition()).setNumber("0");
                }
                // The total is summed over every row's quantity, not just this one, and written
                // into the parent block's total view.
                for (int i = 0; i < mData.size(); i++) {
                    totalNum = NumberUtils.add(totalNum, mData.get(i).getNumber());
                }
                if (totalView != null){
                    totalView.setText(totalNum);
                }
                EventBus.getDefault().post("", "update_total");
            }
        };
        doubleEditText.addTextChangedListener(doubleWatcher);
        doubleEditText.setTag(R.id.doubleEditText, doubleWatcher);
    }

    /**
     * Removes the watcher saved by an earlier bind; a field with no saved watcher is left
     * unchanged.
     */
    private void removeOldWatcher(EditText editText) {
        Object old = editText.getTag(R.id.doubleEditText);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }
}
