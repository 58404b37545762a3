/*
 * Binds outbound warehouse rows for a reverse material entry, each showing stock, unit and house,
 * an editable number, and a total that is editable only when editMode is 0. Rows reveal a delete
 * action by swiping. selectedPosition remembers the last opened or tapped row, so that row is
 * closed before another one takes over. Edits are written straight back to mData at the row's
 * current layout position. Number edits also fire TextChangedListener so the host can recompute.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AddReversMaterialAdapter extends BaseQuickAdapter<ReverseInitEntity.CollectProductListBean.OutHouseBean, BaseViewHolder> {
    /**
     * -1 means no row is recorded. Otherwise it holds the adapter position whose swipe menu may be
     * open.
     */
    private int selectedPosition = -1;
    private DeleteClickListener deleteClickListener;
    private TextChangedListener textChangedListener;

    /**
     * Only decides whether the total field takes input and gets a watcher. The number field is
     * always editable.
     */
    private int editMode = 1;//editMode=0可编辑，editMode=1不可编辑

    public AddReversMaterialAdapter(int layoutResId, @Nullable List<ReverseInitEntity.CollectProductListBean.OutHouseBean> data,int editMode) {
        super(layoutResId, data);
        this.editMode = editMode;
    }
    public void setOnTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }
    public void setOnDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseInitEntity.CollectProductListBean.OutHouseBean item) {
        SwipeEditeLayout swipeEditeLayout = helper.getView(R.id.swipe_reverse_material);

        TextView tvDelete = helper.getView(R.id.tv_reverse_material_delete);
        helper.setText(R.id.tv_stock_number, item.getStock());
        EditText etCount = helper.getView(R.id.et_reverse_count);
        EditText etPrice = helper.getView(R.id.et_reverse_number);
        TextView etUnit = helper.getView(R.id.tv_reverse_unit);
        etUnit.setText(item.getUnitName());
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isMenuOpen) {
                // Only openings are handled. A close leaves selectedPosition unchanged.
                if (isMenuOpen) {
                    if (selectedPosition != -1) {
                        // findViewByPosition returns null when no view is laid out for that
                        // position, and in that case the close is skipped.
                        SwipeEditeLayout childAt = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (childAt != null) {
                            childAt.close();
                        }
                    }
                    // Recorded after the previous row is closed, so at most one remembered row
                    // stays open.
                    selectedPosition=helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap also closes the recorded row and then records this row, even though this
                // row's menu was not opened.
                if (selectedPosition != -1) {
                    SwipeEditeLayout childAt = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (childAt != null) {
                        childAt.close();
                    }
                }
                selectedPosition=helper.getLayoutPosition();
            }
        });
        tvDelete.setOnClickListener(v -> {
            if (deleteClickListener != null) {
                // Cleared before the callback, because the deleted row's position no longer refers
                // to the same item.
                selectedPosition=-1;
                deleteClickListener.onDeleteClick(helper.getLayoutPosition());
            }
        });
        // The text is filled before the new watcher is attached, so this initial fill does not
        // reach setNumber or the listener through it.
        etPrice.setText(NumberUtils.formatQuantity(1, item.getNumber()));
        RowWatchers.replace(etPrice, new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The raw text is stored even when empty, unlike the total, which ignores empty
                // input.
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged();
                }
            }
        });
        helper.setText(R.id.tv_reverse_house,item.getHouseName());
        // Filled before any watcher is attached, for the same reason as the number field.
        etCount.setText(String.valueOf(item.getTotal()));
        if (editMode ==0) {
            etCount.setEnabled(true);
            RowWatchers.replace(etCount, new DecimalInputWatcher(){
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Empty text is skipped, so clearing the field keeps the previous total. The
                    // text is parsed as a double and cast to int, so "12.7" is stored as 12.
                    if (!TextUtils.isEmpty(s)) {
                        mData.get(helper.getLayoutPosition()).setTotal((int) NumberUtils.parseDouble(s.toString()));
                    }
                }
            });
        } else {
            // Any editMode other than 0, including 1, disables the field and attaches no watcher
            // here.
            etCount.setEnabled(false);
        }
    }

    public interface DeleteClickListener {
        void onDeleteClick(int position);
    }
    public interface TextChangedListener {
        void onTextChanged();
    }

}
