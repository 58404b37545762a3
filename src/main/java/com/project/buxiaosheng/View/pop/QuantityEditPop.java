/*
 * Batch editor for the label quantities of every detail item in one order line. The constructor
 * copies the caller's products by a JSON round-trip and counts the items. All arithmetic then
 * works on the copies and updates the shown total. Restore first tells the reset listener, then
 * rebuilds the copies from the outbound items. Confirm replaces the caller's list contents with
 * the copies, hands that list to the confirm listener and dismisses.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity.OutProductResultListBean;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单开单：批量修改一行所有细码的标签数量（或结算数量）。在副本上修改，确定时才写回调用方的列表；
 * 还原交给调用方按出库单重建。
 */
public class QuantityEditPop extends BasePopup {
    /**
     * Recomputed from scratch by showTotal on every change, so it never holds a partial sum.
     */
    private String total = "0";
    /**
     * Working copies. They are edited freely, and only confirm moves them into sourceItems.
     */
    private List<OutProductResultListBean> items = new ArrayList<>();
    /**
     * The caller's list. It is left untouched until confirm, which clears it and fills it with the
     * working copies.
     */
    private List<OutProductResultListBean> sourceItems;
    private OnConfirmListener confirmListener;
    private OnResetListener resetListener;

    private TextView titleText;
    private TextView totalText;
    private TextView countText;
    private EditText numberInput;

    /**
     * @param outItems 出库单原始产品，还原时按它重算合计
     */
    public QuantityEditPop(Context context, String title, List<OutProductResultListBean> items, List<OutProductResultListBean> outItems) {
        super(context);
        this.sourceItems = items;
        // Each bean is serialised to JSON and parsed back into a new bean, so setLabelNumber on
        // these items leaves the caller's beans unchanged.
        for (int i = 0; i < items.size(); i++) {
            this.items.add(JsonUtils.fromJson(JsonUtils.toJson(items.get(i)), OutProductResultListBean.class));
        }
        // count is the number of individual detail items across all products and batches. Two
        // batches of 3 and 4 items give 7. It is computed once here and is not updated by restore.
        int count = 0;
        for (OutProductResultListBean product : this.items) {
            for (BatchNumberListBean batch : product.getBatchNumberList()) {
                count += batch.getItemList().size();
            }
        }
        // The view fields are assigned in initViews, which must have run inside super(context) for
        // these calls to work.
        titleText.setText(title);
        countText.setText(String.valueOf(count));
        showTotal();
        // The reset listener runs first, so the caller can rebuild its own data before the copies
        // are rebuilt here from outItems.
        findView(R.id.iv_restore).setOnClickListener(v -> {
            if (resetListener != null) resetListener.onReset();
            this.items.clear();
            for (int i = 0; i < outItems.size(); i++) {
                this.items.add(JsonUtils.fromJson(JsonUtils.toJson(outItems.get(i)), OutProductResultListBean.class));
            }
            showTotal();
        });
        // The four fixed buttons apply, in order: plus 1, minus 1, times 0.99 and divided by 0.99,
        // each to every item.
        findView(R.id.iv_to_zero).setOnClickListener(v -> apply("+", "1"));
        findView(R.id.iv_divide).setOnClickListener(v -> apply("-", "1"));
        findView(R.id.iv_reduce).setOnClickListener(v -> apply("*", "0.99"));
        findView(R.id.iv_round).setOnClickListener(v -> apply("/", "0.99"));
        // The two input buttons use the typed number, the first adding it and the second
        // subtracting it.
        findView(R.id.iv_add).setOnClickListener(v -> applyInput("+"));
        findView(R.id.iv_multiply).setOnClickListener(v -> applyInput("-"));
        findView(R.id.tv_comfirm).setOnClickListener(v -> {
            // clear followed by addAll keeps the caller's list object and swaps its contents, so
            // other references to that list see the edited beans.
            sourceItems.clear();
            sourceItems.addAll(this.items);
            if (confirmListener != null) confirmListener.onConfirm(sourceItems);
            dismiss();
        });
    }

    @Override
    protected void initViews() {
        titleText = findView(R.id.tv_title);
        totalText = findView(R.id.tv_lib_amount);
        countText = findView(R.id.tv_quantity);
        numberInput = findView(R.id.et_number);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_batch_adjust;
    }

    /**
     * An empty input shows a toast and leaves every item unchanged. Non-empty text is passed to
     * NumberUtils as it is.
     */
    private void applyInput(String op) {
        if (TextUtils.isEmpty(numberInput.getText().toString())) {
            Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            return;
        }
        apply(op, numberInput.getText().toString());
    }

    /**
     * 每个细码的标签数量先保留一位小数，再做一步运算
     */
    private void apply(String op, String value) {
        for (OutProductResultListBean product : items) {
            for (BatchNumberListBean batch : product.getBatchNumberList()) {
                for (BatchNumberListBean.ItemListBean item : batch.getItemList()) {
                    // Each label is first rounded to one decimal and then has the operation
                    // applied, so repeated steps start from a rounded value. A label of 12.5 with
                    // plus and input 2 gives 14.5.
                    String number = NumberUtils.round(1, item.getLabelNumber());
                    switch (op) {
                        case "+": number = NumberUtils.add(number, value); break;
                        case "-": number = NumberUtils.subtract(number, value); break;
                        case "*": number = NumberUtils.multiply(number, value); break;
                        default: number = NumberUtils.divide(number, value); break;
                    }
                    item.setLabelNumber(number);
                }
            }
        }
        showTotal();
    }

    private void showTotal() {
        // The sum is taken over unrounded labels and rounded to one decimal only for display.
        // Labels of 14.5 and 12.375 add up to 26.875 before that rounding.
        total = "0";
        for (OutProductResultListBean product : items) {
            for (BatchNumberListBean batch : product.getBatchNumberList()) {
                for (BatchNumberListBean.ItemListBean item : batch.getItemList()) {
                    total = NumberUtils.add(total, item.getLabelNumber());
                }
            }
        }
        totalText.setText(NumberUtils.round(1, total));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnResetListener(OnResetListener listener) {
        resetListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(List<OutProductResultListBean> dataList);
    }

    public interface OnResetListener {
        void onReset();
    }
}
