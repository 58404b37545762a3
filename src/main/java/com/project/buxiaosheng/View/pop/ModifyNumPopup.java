/*
 * Lets the user bulk-adjust the label numbers of every item in every batch and passes the
 * resulting total back. The constructor copies the caller's batches and their items into batchList
 * so that edits stay off the caller's list. initPopup then sums all label numbers, binds the
 * copies to the adapter and wires the buttons; each button rewrites every item's label number,
 * refreshes the list and recomputes labelSum from zero. Confirm replaces the contents of the
 * caller's list with the copies unless a reset was applied, then hands the raw sum to the confirm
 * listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity.OutProductResultListBean;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ModifyNumAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyNumPopup extends BasePopup {
    /**
     * Receives the raw labelSum string on confirm; when it is null, confirm neither writes back
     * nor reports and only closes the popup.
     */
    private OnConfirmListener confirmListener;
    /**
     * Called by the apply button; when it is null, that button only closes the popup.
     */
    private OnResetListener resetListener;
    private TextView totalView, confirmView;
    private ImageView applyView, plusOneView, minusOneView, scaleView, roundView, addInputView, subtractInputView;
    private RecyclerView listView;
    private EditText inputView;

    private ModifyNumAdapter adapter;
    /**
     * The caller's list, kept only so that confirm can refill it with the edited copies.
     */
    private List<OutProductResultListBean.BatchNumberListBean> sourceList;
    private List<OutProductResultListBean.BatchNumberListBean> batchList = new ArrayList<>();
    /**
     * Sum of every item's label number as a decimal string, rebuilt from "0" by each handler.
     */
    private String labelSum = "0";
    /**
     * Set by the apply button; once it is true, confirm leaves sourceList as it is.
     */
    private boolean changed = false;

    public ModifyNumPopup(Context context, List<BatchNumberListBean> sourceList) {
        super(context);
        this.sourceList = sourceList;
        changed = false;
        // edit a copy so the source list is only changed on confirm
        for (int i = 0; i < sourceList.size(); i++) {
            // Each batch copy takes only batchNumber, number, total, unitName and its item list,
            // and each item copy takes only total, stockId and labelNumber, so the beans later
            // written back to sourceList carry just these fields.
            BatchNumberListBean batchNumberListBean = new BatchNumberListBean();
            List<BatchNumberListBean.ItemListBean> itemListBeans = new ArrayList<>();
            batchNumberListBean.setBatchNumber(sourceList.get(i).getBatchNumber());
            batchNumberListBean.setNumber(sourceList.get(i).getNumber());
            batchNumberListBean.setTotal(sourceList.get(i).getTotal());
            batchNumberListBean.setUnitName(sourceList.get(i).getUnitName());
            for (int j = 0; j < sourceList.get(i).getItemList().size(); j++) {
                BatchNumberListBean.ItemListBean itemListBean = new BatchNumberListBean.ItemListBean();
                itemListBean.setTotal(sourceList.get(i).getItemList().get(j).getTotal());
                itemListBean.setStockId(sourceList.get(i).getItemList().get(j).getStockId());
                itemListBean.setLabelNumber(sourceList.get(i).getItemList().get(j).getLabelNumber());
                itemListBeans.add(itemListBean);
            }
            batchNumberListBean.setItemList(itemListBeans);
            batchList.add(batchNumberListBean);
        }

        initPopup();
    }

    public void setOnResetListener(OnResetListener listener) {
        this.resetListener = listener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.right_dialog);
        listView = findView(R.id.rv_filter);
        totalView = findView(R.id.tv_label_sum);
        applyView = findView(R.id.iv_label_apply);
        plusOneView = findView(R.id.iv_label_plus);
        minusOneView = findView(R.id.iv_label_subtract);
        scaleView = findView(R.id.iv_label_scale);
        roundView = findView(R.id.iv_label_round);
        confirmView = findView(R.id.tv_confirm);
        addInputView = findView(R.id.iv_label_value_add);
        subtractInputView = findView(R.id.iv_label_value_subtract);
        inputView = findView(R.id.et_label_value);

        // The list needs its layout manager before initPopup binds the adapter to it.
        listView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Depends on the views from initViews and on the copies built in the constructor; for example,
     * two batches with items 3, 4 and 5 start the total at 12.
     */
    protected void initPopup() {
        for (int i = 0; i < batchList.size(); i++) {
            for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
            }
        }
        // Shown unformatted here, while every button handler shows the sum through
        // NumberUtils.format.
        totalView.setText(labelSum);

        adapter = new ModifyNumAdapter(R.layout.item_modify_num, batchList);
        adapter.bindToRecyclerView(listView);

        // Lets the listener restore the data, then sums the batch-level number of each batch
        // rather than the item labels, and always closes the popup afterwards.
        applyView.setOnClickListener(view -> {
            if (resetListener != null) {
                changed = true;
                resetListener.onReset();
                adapter.notifyDataSetChanged();
                labelSum = "0";
                for (int i = 0; i < batchList.size(); i++) {
                    labelSum = NumberUtils.add(labelSum, batchList.get(i).getNumber());
                }
                totalView.setText(NumberUtils.format(1, labelSum));
            }
            dismiss();
        });

        // Adds 1 to each item's label across all batches, so items 3, 4 and 5 become 4, 5 and 6
        // and the total goes from 12 to 15.
        plusOneView.setOnClickListener(view -> {
            labelSum = "0";
            for (int i = 0; i < batchList.size(); i++) {
                for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                    batchList.get(i).getItemList().get(j).setLabelNumber(NumberUtils.add(batchList.get(i).getItemList().get(j).getLabelNumber(), "1"));
                    labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
                }
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1, labelSum));
        });

        // Subtracts 1 from each label, so the total falls by the number of items across all
        // batches, e.g. from 12 to 9 for three items.
        minusOneView.setOnClickListener(view -> {
            labelSum = "0";
            for (int i = 0; i < batchList.size(); i++) {
                for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                    batchList.get(i).getItemList().get(j).setLabelNumber(NumberUtils.subtract(batchList.get(i).getItemList().get(j).getLabelNumber(), "1"));
                    labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
                }
            }
            adapter.notifyDataSetChanged();

            totalView.setText(NumberUtils.format(1, labelSum));
        });

        // Multiplies every label by 0.99, e.g. 200 becomes 198.
        scaleView.setOnClickListener(view -> {
            labelSum = "0";
            for (int i = 0; i < batchList.size(); i++) {
                for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                    batchList.get(i).getItemList().get(j).setLabelNumber(NumberUtils.multiply(batchList.get(i).getItemList().get(j).getLabelNumber(), "0.99"));
                    labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
                }
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1, labelSum));
        });

        // Divides every label by 0.99, which undoes one scale step when the quotient is exact,
        // e.g. 198 goes back to 200.
        roundView.setOnClickListener(view -> {
            labelSum = "0";
            for (int i = 0; i < batchList.size(); i++) {
                for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                    batchList.get(i).getItemList().get(j).setLabelNumber(NumberUtils.divide(batchList.get(i).getItemList().get(j).getLabelNumber(), "0.99"));
                    labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
                }
            }
            adapter.notifyDataSetChanged();
            totalView.setText(NumberUtils.format(1, labelSum));
        });

        // The caller's list object is kept, but its contents become the copied beans, so the old
        // beans are no longer in sourceList.
        confirmView.setOnClickListener(view -> {
            if (confirmListener != null) {
                // write the edited copy back unless a reset was applied
                if (!changed) {
                    sourceList.clear();
                    sourceList.addAll(batchList);
                }
                // Passes the unformatted sum, not the text shown in totalView.
                confirmListener.onConfirm(labelSum);
            }
            // Closes even without a confirm listener, in which case the edits are dropped.
            dismiss();
        });

        // Adds the typed value to each label, e.g. items 3, 4 and 5 with input 2 give a total of
        // 18; an empty field changes nothing and shows a toast asking for a value.
        addInputView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(inputView.getText().toString())) {
                labelSum = "0";
                for (int i = 0; i < batchList.size(); i++) {
                    for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                        batchList.get(i).getItemList().get(j).setLabelNumber(NumberUtils.add(batchList.get(i).getItemList().get(j).getLabelNumber(), inputView.getText().toString()));
                        labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
                    }
                }
                adapter.notifyDataSetChanged();
                totalView.setText(NumberUtils.format(1, labelSum));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });

        // Subtracts the typed value from each label, e.g. items 3, 4 and 5 with input 1 give a
        // total of 9; an empty field shows the same toast.
        subtractInputView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(inputView.getText().toString())) {
                labelSum = "0";
                for (int i = 0; i < batchList.size(); i++) {
                    for (int j = 0; j < batchList.get(i).getItemList().size(); j++) {
                        batchList.get(i).getItemList().get(j).setLabelNumber(NumberUtils.subtract(batchList.get(i).getItemList().get(j).getLabelNumber(), inputView.getText().toString()));
                        labelSum = NumberUtils.add(labelSum, batchList.get(i).getItemList().get(j).getLabelNumber());
                    }
                }
                adapter.notifyDataSetChanged();
                totalView.setText(NumberUtils.format(1, labelSum));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_modify_num;
    }

    public interface OnConfirmListener {
        void onConfirm(String total);
    }

    public interface OnResetListener {
        void onReset();
    }
}
