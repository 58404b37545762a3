/*
 * Binds one product per row: its name, colour, total, unit and an editable price, plus a label
 * number summed over all of its batch items. Typed prices are written back into the bound bean and
 * reported to the listener together with the type given at construction. Tapping the label number
 * reports the row's position so the parent can open a batch popup.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity.OutProductResultListBean;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class BillingChilderAdapter extends BaseQuickAdapter<OutProductResultListBean, BaseViewHolder> {
    private OnPriceChangeListener priceChangeListener;
    private OnBatchClickListener batchClickListener;
    /**
     * Never read here except to be passed unchanged to the price listener.
     */
    private int type;

    public BillingChilderAdapter(int layoutResId, @Nullable List<OutProductResultListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener listener) {
        priceChangeListener = listener;
    }

    public void setOnBatchClickListener(OnBatchClickListener listener) {
        batchClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OutProductResultListBean item) {
        helper.setText(R.id.name_tv, item.getProductName());
        helper.setText(R.id.tv_color_name, item.getProductColorName());
        helper.setText(R.id.id_7f0805fe, item.getTotal()+"");
        TextView labelNumber = helper.getView(R.id.id_7f08041f);
        // Adds up every item's label number across all batches, starting from "0", so a product
        // with no batches shows a formatted zero.
        String labelNumberStr = "0";
        for (int i = 0; i < item.getBatchNumberList().size(); i++) {
            for (int j = 0; j < item.getBatchNumberList().get(i).getItemList().size(); j++) {
                labelNumberStr = NumberUtils.add(labelNumberStr, item.getBatchNumberList().get(i).getItemList().get(j).getLabelNumber());
            }
        }
        labelNumber.setText(NumberUtils.format(1, labelNumberStr));
        helper.setText(R.id.id_7f08061c, item.getUnitName());
        EditText priceET = helper.getView(R.id.price_et);
        // The watcher is kept in the view's tag and removed before setText. This way a recycled
        // EditText carries only the current row's watcher, and stale watchers don't pile up and
        // write into other rows.
        Object oldWatcher = priceET.getTag(R.id.price_et);
        if (oldWatcher instanceof TextWatcher) priceET.removeTextChangedListener((TextWatcher) oldWatcher);
        priceET.setText(item.getPrice());
        TextWatcher priceWatcher = new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only changes made while the field has focus count, so text set during binding
                // neither writes back nor triggers a totals refresh.
                if (priceET.isFocused()) {
                    if (s.toString().length() > 0) {
                        // Looks up the bean by layout position at change time and stores an empty
                        // field as "" rather than leaving the old price.
                        mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                    } else {
                        mData.get(helper.getLayoutPosition()).setPrice("");
                    }

                    if (priceChangeListener != null) priceChangeListener.onPriceChange(type);
                }
            }
        };
        priceET.addTextChangedListener(priceWatcher);
        priceET.setTag(R.id.price_et, priceWatcher);
        // Reports the current layout position, which the parent uses as an index into its product
        // list.
        labelNumber.setOnClickListener(v -> {
            if (batchClickListener != null) {
                batchClickListener.onBatchClick(helper.getLayoutPosition());
            }
        });
    }

    public interface OnPriceChangeListener {
        void onPriceChange(int type);
    }

    public interface OnBatchClickListener {
        void onBatchClick(int position);
    }
}
