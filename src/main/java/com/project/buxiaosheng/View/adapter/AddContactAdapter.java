/*
 * Edits a list of contacts, each row with a name field and a phone field, titled with its 1-based
 * position. Text watchers write edits into mData at the row's current position. The swipe view
 * inside each row reports slides and taps so selectedPosition can close the previously open row
 * first. Deleting resets the selection, removes the entry, closes the row and refreshes the whole
 * list so the titles renumber.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class AddContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Layout position of the row last slid open or tapped; -1 means none.
     */
    private int selectedPosition = -1;

    public AddContactAdapter(int layoutResId, @Nullable List<ContactEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ContactEntity item) {
        viewHolder.setText(R.id.tv_contact_phone, "联系人电话" + (viewHolder.getLayoutPosition() + 1));
        viewHolder.setText(R.id.tv_contact_name, "联系人名称" + (viewHolder.getLayoutPosition() + 1));
        EditText etContactName = viewHolder.getView(R.id.et_contact_name);
        EditText etPhone = viewHolder.getView(R.id.et_phone);
        etContactName.setText(item.getContactName());
        etPhone.setText(item.getContactPhone());

        // The swipe view is a child found by id rather than the item view itself, so other rows'
        // swipe views are reached through their view holders below.
        SwipeEditeLayout swipeEditeLayout = viewHolder.getView(R.id.sel_contact);
        TextView textView = viewHolder.getView(R.id.view_delete);
        textView.setOnClickListener(v -> {
            selectedPosition = -1;
            mData.remove(viewHolder.getLayoutPosition());
            // Closed here because selectedPosition was just cleared, so no later slide or tap
            // would look this view up to close it.
            swipeEditeLayout.close();
            notifyDataSetChanged();
        });

        // Each bind replaces these watchers. Each writes to the entry at the holder's position at
        // the time the text changes.
        RowWatchers.replace(etContactName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, so the write follows the row even
                // after removals shift it.
                mData.get(viewHolder.getLayoutPosition()).setContactName(s.toString());
            }
        });

        RowWatchers.replace(etPhone, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mData.get(viewHolder.getLayoutPosition()).setContactPhone(s.toString());
            }
        });

        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isSlide) {

                // Only an opening slide closes the previous row and records this one.
                if (isSlide) {
                    if (selectedPosition != -1) {
                        // findViewHolderForLayoutPosition returns null when that row has no holder
                        // laid out, and the close is skipped then.
                        BaseViewHolder selectedHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                        SwipeEditeLayout swipeEditeLayout = selectedHolder == null ? null : selectedHolder.getView(R.id.sel_contact);
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                        }
                    }
                    selectedPosition = viewHolder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                if (selectedPosition != -1) {
                    BaseViewHolder selectedHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    SwipeEditeLayout swipeEditeLayout = selectedHolder == null ? null : selectedHolder.getView(R.id.sel_contact);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }

                // Unlike a slide, a tap always records this row as the selection after closing the
                // previous one.
                selectedPosition = viewHolder.getLayoutPosition();
            }
        });


    }

}
