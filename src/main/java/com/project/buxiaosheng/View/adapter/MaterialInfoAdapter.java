/*
 * Edits warehouse material entries in place: a batch number picked from a popup, plus a count and
 * a quantity typed into text fields, each written straight back to the bound item. Each field's
 * watcher is stored in the view's tag so the next bind can detach it before setting new text. The
 * popup rejects a batch number that any row already uses. The delete icon removes the row with no
 * minimum count.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.BatchSearchPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoAdapter extends BaseQuickAdapter<TrackPlanEntity.MaterielJson.HouseJsonBean, BaseViewHolder> {
    /**
     * The view the batch popup is shown against.
     */
    private View rootView;
    /**
     * Batch numbers offered in each popup. The constructor replaces this initial empty list with
     * the caller's list.
     */
    private List<String> batchList = new ArrayList<>();
    public MaterialInfoAdapter(int layoutResId, @Nullable List<TrackPlanEntity.MaterielJson.HouseJsonBean> data, View rootView, List<String> batchList) {
        super(layoutResId, data);
        this.rootView = rootView;
        this.batchList = batchList;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.MaterielJson.HouseJsonBean item) {
        TextView tvBatchNumber = helper.getView(R.id.tv_batch_number);
        EditText etTotal = helper.getView(R.id.et_total);
        EditText etNumber = helper.getView(R.id.et_number);

        // The old watchers are removed before setText. Otherwise the new text would fire watchers
        // still bound to the previously shown item and overwrite its values, and watchers would
        // pile up on the recycled field.
        Object oldTotalWatcher = etTotal.getTag(R.id.et_total);
        if (oldTotalWatcher instanceof TextWatcher) {
            etTotal.removeTextChangedListener((TextWatcher) oldTotalWatcher);
        }
        Object oldNumberWatcher = etNumber.getTag(R.id.et_number);
        if (oldNumberWatcher instanceof TextWatcher) {
            etNumber.removeTextChangedListener((TextWatcher) oldNumberWatcher);
        }
        tvBatchNumber.setText(item.getBatchNumber());
        etTotal.setText(String.valueOf(item.getTotal()));
        etNumber.setText(item.getNumber());
        tvBatchNumber.setOnClickListener(v -> {
            // A new popup is built on each tap and shown at the END side of rootView.
            BatchSearchPopup searchPopup = new BatchSearchPopup(mContext, batchList);
            searchPopup.showAtGravity(rootView,Gravity.END);
            searchPopup.setOnSelectBatchClickListener( batchNumber ->{
                // The scan covers every row, including this one, so picking the batch this row
                // already has shows the toast and leaves the item unchanged.
                for (TrackPlanEntity.MaterielJson.HouseJsonBean hi : getData()) {
                    if (batchNumber.equals(hi.getBatchNumber())) {
                        Toasts.showShortToast(mContext,"已有相同批号物料信息");
                        return;
                    }
                }
                item.setBatchNumber(batchNumber);
                notifyDataSetChanged();
            });
        });

        // Non-empty text is parsed as an int into the item's total. Clearing the field leaves the
        // previous total in place.
        TextWatcher totalWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s)) {
                    item.setTotal(Integer.parseInt(s.toString()));
                }
            }
        };
        etTotal.addTextChangedListener(totalWatcher);
        // The watcher is tagged under the field's own id, which is the key used above to find and
        // remove it on the next bind.
        etTotal.setTag(R.id.et_total, totalWatcher);

        // The raw text is stored as the item's number, including an empty string when the field is
        // cleared.
        TextWatcher numberWatcher = new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.setNumber(s.toString());
            }
        };
        etNumber.addTextChangedListener(numberWatcher);
        etNumber.setTag(R.id.et_number, numberWatcher);



        // Removes the row at its current position and redraws the list. Unlike the production
        // material list, this one can be emptied.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

    }
}
