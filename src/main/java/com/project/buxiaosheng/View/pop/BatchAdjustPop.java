/*
 * Shows a side popup that applies one batch operation at a time to every item in a list of product
 * entries and keeps a running total of their show numbers. The constructor deep-copies the
 * caller's list and computes the starting total and piece count. It then wires one click handler
 * per operation, and each handler rewrites every entry's showNumber and labelNumber and re-sums
 * the total. Confirm hands the total back through TotalChangeListener and may copy the edited
 * entries into the caller's list. The shared fields total, items and modified carry state between
 * the handlers and confirm.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchAdjustPop extends BasePopup {

    /**
     * Text shown in the title view; set before initPopup runs so the first render can use it.
     */
    private String title;
    /**
     * Running sum of all entries' show numbers, kept as a decimal string for NumberUtils. It is
     * reset to "0" at the start of every operation and rebuilt entry by entry.
     */
    private String total;
    /**
     * Working copies that every button edits; the caller's objects are not touched until confirm.
     */
    private List<DirectBillingOrderEntity.ProductListBean> items;
    /**
     * The caller's list, kept by reference so confirm can clear and refill it in place.
     */
    private List<DirectBillingOrderEntity.ProductListBean> sourceItems;

    private TotalChangeListener totalListener;
    private ResetListener resetListener;

    /**
     * Once set to true by the restore button, confirm no longer copies the working entries into
     * sourceItems. It only reports the total.
     */
    private boolean modified;

    /**
     * Starts the total at "0" before copying, because initPopup adds onto it rather than assigning
     * it.
     */
    public BatchAdjustPop(Context context, String title, List<DirectBillingOrderEntity.ProductListBean> items) {
        super(context);
        modified = false;
        total = "0";
        this.items = new ArrayList<>();
        this.title = title;
        sourceItems = items;
        // edits go to JSON copies; the source list is only replaced on confirm
        for (int i = 0; i < items.size(); i++) {
            this.items.add(
                    JsonUtils.fromJson(JsonUtils.toJson(
                            items.get(i)), DirectBillingOrderEntity.ProductListBean.class)
            );
        }
        // Must come after the copy loop, since it totals and binds handlers over items. It also
        // reads titleText and the buttons, so the views from initViews have to be assigned by this
        // point.
        initPopup();
    }

    public void setOnTotalListener(TotalChangeListener listener) {
        totalListener = listener;
    }

    private TextView titleText;
    private TextView totalText;
    private TextView countText;
    private ImageView restoreButton;
    private ImageView zeroButton;
    private ImageView divideButton;
    private ImageView reduceButton;
    private ImageView roundButton;
    private TextView confirmButton;
    private ImageView addButton;
    private ImageView multiplyButton;
    private EditText numberInput;

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.pop_right_in);
        titleText = findView(R.id.tv_title);
        totalText = findView(R.id.tv_lib_amount);
        countText = findView(R.id.tv_quantity);
        restoreButton = findView(R.id.iv_restore);
        zeroButton = findView(R.id.iv_to_zero);
        divideButton = findView(R.id.iv_divide);
        reduceButton = findView(R.id.iv_reduce);
        roundButton = findView(R.id.iv_round);
        confirmButton = findView(R.id.tv_comfirm);
        addButton = findView(R.id.iv_add);
        multiplyButton = findView(R.id.iv_multiply);
        numberInput = findView(R.id.et_number);
    }

    /**
     * Sums every nested entry: total gets each showNumber passed through NumberUtils.round(1, …),
     * and count adds each entry's integer getTotal(). With two entries showing 10 and 5 and totals
     * 3 and 2, the total starts at 15 and the count at 5. An empty list leaves total "0" and count
     * 0.
     */
    protected void initPopup() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                total = NumberUtils.add(total, NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()));
                count += items.get(i).getItemList().get(j).getTotal();
            }
        }
        titleText.setText(title);
        totalText.setText(total);
        countText.setText(String.valueOf(count));

        // Marks the popup as modified even when no reset listener is set. The reset, the recount
        // and the display update only happen when one is set.
        restoreButton.setOnClickListener(v -> {
            modified = true;
            if (resetListener != null) {
                modified = true;
                resetListener.onReset();
                // Re-sums from the working copies after onReset, without changing the copies. Only
                // the total and its text change here.
                total = "0";
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                        total = NumberUtils.add(total, NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()));
                    }
                }
                totalText.setText(NumberUtils.round(1, total));
            }
        });

        // Adds 1 to every entry's rounded showNumber and mirrors the result into labelNumber. For
        // example, 20 becomes 21.
        zeroButton.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                    // The value is rounded before the add, so each click starts from the rounded
                    // value. The stored sum itself is not rounded again.
                    items.get(i).getItemList().get(j).setShowNumber(NumberUtils.add(NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()), "1"));
                    items.get(i).getItemList().get(j).setLabelNumber(items.get(i).getItemList().get(j).getShowNumber());
                    total = NumberUtils.add(total, items.get(i).getItemList().get(j).getShowNumber());
                }
            }
            // The stored total is the unrounded sum. Only the displayed text goes through round,
            // so confirm reports the unrounded value.
            totalText.setText(NumberUtils.round(1, total));
        });

        // Subtracts 1 from every entry's rounded showNumber; for example, 20 becomes 19. Nothing
        // here stops a value from going below zero.
        divideButton.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                    items.get(i).getItemList().get(j).setShowNumber(NumberUtils.subtract(NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()), "1"));
                    items.get(i).getItemList().get(j).setLabelNumber(items.get(i).getItemList().get(j).getShowNumber());
                    total = NumberUtils.add(total, items.get(i).getItemList().get(j).getShowNumber());
                }
            }
            totalText.setText(NumberUtils.round(1, total));
        });

        // Scales every entry by 0.99; for example, 100 becomes 99. Repeated clicks compound, so
        // two clicks give 100 × 0.99 × 0.99 = 98.01 before rounding on the next step.
        reduceButton.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                    items.get(i).getItemList().get(j).setShowNumber(NumberUtils.multiply(NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()), "0.99"));
                    items.get(i).getItemList().get(j).setLabelNumber(items.get(i).getItemList().get(j).getShowNumber());
                    total = NumberUtils.add(total, items.get(i).getItemList().get(j).getShowNumber());
                }
            }
            totalText.setText(NumberUtils.round(1, total));
        });

        // Divides every entry by 0.99, undoing one scale-down click. For example, 99 becomes 100.
        roundButton.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                    items.get(i).getItemList().get(j).setShowNumber(
                            NumberUtils.divide(NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()), "0.99"));
                    items.get(i).getItemList().get(j).setLabelNumber(items.get(i).getItemList().get(j).getShowNumber());
                    total = NumberUtils.add(total, items.get(i).getItemList().get(j).getShowNumber());
                }
            }
            totalText.setText(NumberUtils.round(1, total));
        });

        // Subtracts the typed value from every entry; for example, 50 with an input of 5 becomes
        // 45. The text goes to NumberUtils as it is, and only an empty field is rejected, with a
        // short toast and no change.
        multiplyButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(numberInput.getText().toString())) {
                total = "0";
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                        items.get(i).getItemList().get(j).setShowNumber(
                                NumberUtils.subtract(NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()), numberInput.getText().toString()));
                        items.get(i).getItemList().get(j).setLabelNumber(items.get(i).getItemList().get(j).getShowNumber());
                        total = NumberUtils.add(total, items.get(i).getItemList().get(j).getShowNumber());
                    }
                }
                totalText.setText(NumberUtils.round(1, total));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });

        // Adds the typed value to every entry; for example, 50 with an input of 5 becomes 55. An
        // empty field shows the toast and leaves the values alone.
        addButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(numberInput.getText().toString())) {
                total = "0";
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < items.get(i).getItemList().size(); j++) {
                        items.get(i).getItemList().get(j).setShowNumber(
                                NumberUtils.add(NumberUtils.round(1, items.get(i).getItemList().get(j).getShowNumber()), numberInput.getText().toString()));
                        items.get(i).getItemList().get(j).setLabelNumber(items.get(i).getItemList().get(j).getShowNumber());
                        total = NumberUtils.add(total, items.get(i).getItemList().get(j).getShowNumber());
                    }
                }
                totalText.setText(NumberUtils.round(1, total));
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });

        // With no total listener set, nothing is reported or copied back and the popup just
        // closes.
        confirmButton.setOnClickListener(v -> {
            if (totalListener != null) {
                // The copy-back is skipped once restore has been pressed, so the caller's list
                // keeps its own objects in that case.
                if (!modified) {
                    sourceItems.clear();
                    sourceItems.addAll(items);
                }
                // Converts the running total string to a double for the listener.
                totalListener.onTotalChanged(NumberUtils.toDouble(total));
            }
            dismiss();
        });
    }

    public void setOnResetListener(ResetListener listener) {
        resetListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_batch_adjust;
    }

    public interface ResetListener {
        void onReset();
    }

    public interface TotalChangeListener {
        void onTotalChanged(double total);
    }
}
