/*
 * Shows one editable row per stock number entry: the stock amount with its pin number, the unit,
 * the warehouse name, and an input for the amount to take out. Each edit is written back into the
 * entry's stockOutNum, and the row's position is reported to TextChangeListener so the caller can
 * react.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class TailorEditScanCodeAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder> {

    private TextChangeListener textChangeListener;

    public interface TextChangeListener {
        void onTextChanged(int position);
    }

    /**
     * Registers the TextChangeListener; a later call replaces the earlier one.
     */
    public void setOnButtonClickListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public TailorEditScanCodeAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean.NumberJsonBean item) {
        TextView tvStockNumber = helper.getView(R.id.tv_item_tailor_edit_scan_code_stock_num);
        TextView tvUnitName = helper.getView(R.id.tv_item_tailor_edit_scan_code_unit_name_text);
        TextView tvBranchOffice = helper.getView(R.id.tv_item_tailor_edit_scan_code_branch_office_text);
        EditText etNumber = helper.getView(R.id.et_item_tailor_edit_scan_code_out_stock_num_text);

        String stockNum = NumberUtils.formatDecimal(NumberUtils.format(1, item.getStockNum()));
        tvStockNumber.setText(String.format("%s(%s)", stockNum, item.getPinNumber()));
        tvUnitName.setText(item.getUnitName());
        tvBranchOffice.setText(item.getHouseName());
        // The watcher from this view's previous bind is kept as a tag and removed first, so the
        // setText below does not fire it and write the new value into the previously bound item.
        Object oldWatcher = etNumber.getTag(R.id.et_item_tailor_edit_scan_code_out_stock_num_text);
        if (oldWatcher instanceof DecimalInputWatcher) {
            etNumber.removeTextChangedListener((DecimalInputWatcher) oldWatcher);
        }
        etNumber.setText(NumberUtils.formatDecimal(NumberUtils.format(1,item.getStockOutNum())));

        DecimalInputWatcher watcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input leaves stockOutNum unchanged, but the listener is
                // still told of the change.
                if(!TextUtils.isEmpty(s.toString().trim()))item.setStockOutNum(s.toString().trim());
                if(textChangeListener != null){
                    textChangeListener.onTextChanged(helper.getLayoutPosition());
                }
            }
        };
        etNumber.addTextChangedListener(watcher);
        // Tagging the watcher lets the next bind of this recycled view find it and remove it.
        etNumber.setTag(R.id.et_item_tailor_edit_scan_code_out_stock_num_text, watcher);
    }
}
