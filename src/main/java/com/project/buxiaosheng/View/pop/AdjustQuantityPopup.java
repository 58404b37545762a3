/*
 * Lets the user shift the value of every refund item at once: by one, by a factor of 0.99, or by a
 * typed amount. A second list restores them. Each button rewrites value on the shared item
 * objects, copies it into labelNumber, then calls refreshTotals to redraw the two summary labels.
 * The lists are stored as given, so the caller sees every change through the same objects. Confirm
 * only notifies the listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class AdjustQuantityPopup extends BasePopup {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Edited in place by every button; refreshTotals sums getTotal and getValue over it.
     */
    private List<RefundProductList.ItemListBean> items;//用来调节数量

    /**
     * Read only by reset, which copies onto items by index. It must have no more entries than
     * items and must hold separate objects, or reset restores nothing.
     */
    private List<RefundProductList.ItemListBean> initialItems;//用来重置

    private TextView totalLabelText, countText, confirmButton;

    private ImageView resetButton, plusOneButton, minusOneButton, percentDownButton, percentUpButton, addCustomButton, subtractCustomButton;

    private EditText customInput;

    private OnConfirmListener confirmListener;

    public AdjustQuantityPopup(Context context, List<RefundProductList.ItemListBean> items, List<RefundProductList.ItemListBean> initialItems) {
        super(context);
        this.items = items;
        this.initialItems = initialItems;

        // initPopup uses the view fields, so they must already be assigned by initViews by the
        // time this runs.
        initPopup();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.pop_anim_style_1);

        totalLabelText = findView(R.id.pop_adjust_total_label);
        countText = findView(R.id.tv_total);
        resetButton = findView(R.id.iv_reset);
        plusOneButton = findView(R.id.iv_plus_one);
        minusOneButton = findView(R.id.iv_minus_one);
        percentDownButton = findView(R.id.iv_percent_down);
        percentUpButton = findView(R.id.iv_percent_up);
        confirmButton = findView(R.id.tv_confirm);
        addCustomButton = findView(R.id.iv_add);
        subtractCustomButton = findView(R.id.iv_subtract);
        customInput = findView(R.id.et_custom);
    }

    /**
     * Fills the labels once from the starting items, then wires the buttons. No step button
     * touches getTotal, so the integer total label changes only through reset.
     */
    protected void initPopup() {
        refreshTotals();

        resetButton.setOnClickListener(v -> {
            // Iterates over initialItems but indexes items, pairing entries by position;
            // labelNumber is reset to the initial value as well.
            for (int i = 0; i < initialItems.size(); i++) {
                items.get(i).setTotal(initialItems.get(i).getTotal());
                items.get(i).setValue(initialItems.get(i).getValue());
                items.get(i).setLabelNumber(initialItems.get(i).getValue());
            }
            refreshTotals();
        });

        plusOneButton.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.add(items.get(i).getValue(), "1"));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }
            refreshTotals();
        });

        minusOneButton.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.subtract(items.get(i).getValue(), "1"));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }
            refreshTotals();
        });

        // Scales each value by 0.99; for example 100 becomes 99.
        percentDownButton.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.multiply(items.get(i).getValue(), "0.99"));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }
            refreshTotals();
        });

        // Divides by 0.99 instead of multiplying by 1.01, so it undoes the down step: 99 goes back
        // to 100, where 1.01 would give 99.99.
        percentUpButton.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.divide(items.get(i).getValue(), "0.99"));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }
            refreshTotals();
        });

        addCustomButton.setOnClickListener(v -> {
            // An empty field shows a toast and leaves every item unchanged; otherwise the same
            // text is read again for each item.
            if (TextUtils.isEmpty(customInput.getText().toString())) {
                Toasts.showShortToast(context, "请输入自定义数值");
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.add(items.get(i).getValue(), customInput.getText().toString()));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }
            refreshTotals();
        });

        subtractCustomButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(customInput.getText().toString())) {
                Toasts.showShortToast(context, "请输入自定义数值");
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(NumberUtils.subtract(items.get(i).getValue(), customInput.getText().toString()));
                items.get(i).setLabelNumber(items.get(i).getValue());
            }
            refreshTotals();
        });

        // The listener is optional; the popup closes whether or not one is set.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Sums getTotal as an int into countText, and getValue as a decimal string into totalLabelText
     * after NumberUtils.round with 1 as its first argument. For example, values 2.5 and 3 give the
     * string 5.5 before rounding.
     */
    private void refreshTotals() {
        String count = "0";
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).getTotal();
            count = NumberUtils.add(count, items.get(i).getValue());
        }
        countText.setText(String.valueOf(total));
        totalLabelText.setText(NumberUtils.round(1, count));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_adjust_quantity;
    }
}
