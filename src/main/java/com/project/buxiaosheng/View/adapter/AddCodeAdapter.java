/*
 * Edits a list of fine codes, each row titled 细码 plus its 1-based position, with a value field and
 * a count field. Edits are written into mData at the row's position, and each value change posts
 * an "update_total" EventBus event so a subscriber can recompute totals. getValidCodes later
 * filters the list down to entries with a positive value.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * description: 新增细码
 */
public class AddCodeAdapter extends BaseQuickAdapter<AddCodeEntity, BaseViewHolder> {

    public AddCodeAdapter(int layoutResId, @Nullable List<AddCodeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AddCodeEntity item) {
        // Holders are marked non-recyclable so a row's views and their watchers are not handed to
        // a different position.
        viewHolder.setIsRecyclable(false);
        TextView textView = viewHolder.getView(R.id.tv_title);
        EditText etNumber = viewHolder.getView(R.id.et_name);
        EditText etPin = viewHolder.getView(R.id.et_pin);

        // Rows 0 and 5 pass 10 instead of 1 to Toasts.setMargin.
        if (viewHolder.getLayoutPosition() == 0 || viewHolder.getLayoutPosition() == 5) {
            Toasts.setMargin(mContext, viewHolder.itemView, 10, 0);
        } else {
            Toasts.setMargin(mContext, viewHolder.itemView, 1, 0);
        }
        textView.setText(String.format(Locale.getDefault(), "细码%d", viewHolder.getLayoutPosition() + 1));

        // An empty value is shown as is; any other value is run through NumberUtils.formatDecimal
        // before display.
        if (TextUtils.isEmpty(mData.get(viewHolder.getLayoutPosition()).getValue())) {
            etNumber.setText(mData.get(viewHolder.getLayoutPosition()).getValue());
        } else {
            etNumber.setText(NumberUtils.formatDecimal(1, mData.get(viewHolder.getLayoutPosition()).getValue()));
        }

        etNumber.addTextChangedListener(new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(viewHolder.getLayoutPosition()).setValue(s.toString());
                // The event carries an empty payload; only the tag matters to subscribers.
                EventBus.getDefault().post("", "update_total");
            }
        });


        etPin.addTextChangedListener(new DecimalInputWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(viewHolder.getLayoutPosition()).setPinNumber(s.toString());
            }
        });
    }

    /**
     * Returns only entries with a positive value, in list order. Example: values "", "0" and "3.5"
     * give just the 3.5 entry and no toast. The toasts appear only when the list has a single
     * entry, so a one-row list holding "" returns an empty list and shows 细码值不能为空.
     */
    public ArrayList<AddCodeEntity> getValidCodes() {
        ArrayList<AddCodeEntity> codes = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.isEmpty(mData.get(i).getValue())) {
                if (mData.size() == 1) {
                    Toasts.showShortToast(mContext, "细码值不能为空");
                }
                continue;
            }

            double value = NumberUtils.parseDouble(mData.get(i).getValue());
            if (value > 0) {
                codes.add(mData.get(i));
            } else if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "细码值不能为0");
            }
        }

        return codes;
    }

}
