/*
 * Binds a list item's value to a text view and shows its pin number in brackets beside it only
 * when one is present.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class PurchaseItemAdapter extends BaseQuickAdapter<NewDocumentaryEntity.ItemListBean, BaseViewHolder> {
    public PurchaseItemAdapter(int layoutResId, @Nullable List<NewDocumentaryEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDocumentaryEntity.ItemListBean item) {
        TextView textView = helper.getView(R.id.corlor_size);
        textView.setText(item.getValue());
        // In this library setGone's flag means visible, so false hides the pin-number view when
        // the pin number is null or empty.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.smell_number, false);

        } else {
            // Example: pin number A12 is shown as "(A12)".
            helper.setGone(R.id.smell_number, true);
            helper.setText(R.id.smell_number, "(" + item.getPinNumber() + ")");

        }
    }
}
