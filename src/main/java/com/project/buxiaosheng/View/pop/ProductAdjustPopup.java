/*
 * Popup that changes every item's value at once, by fixed steps or by a number the user types, and
 * shows the live total count and amount. Each button rewrites the values in the shared items list
 * through NumberUtils and then calls refreshTotals. Reset copies total and value back from
 * originalItems, matched by index. Confirm only notifies the listener, which reads the changed
 * items itself.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * <p>功能：商品调整弹框
 */

public class ProductAdjustPopup extends BasePopup {
    private TextView totalCountView, totalAmountView;
    private ImageView resetButton, addOneButton, multiplyOneButton, subtractButton, divideButton, addInputButton, multiplyInputButton;
    private EditText valueInput;
    private TextView confirmButton;
    private List<DirectStorageProductEntity.ItemListBean> items;//添加的商品列表
    private List<DirectStorageProductEntity.ItemListBean> originalItems;//原始商品列表
    private ConfirmListener confirmListener;

    /**
     * Both lists are kept by reference, so changes here are made directly on the caller's items.
     */
    public ProductAdjustPopup(Context context, List<DirectStorageProductEntity.ItemListBean> items, List<DirectStorageProductEntity.ItemListBean> originalItems) {
        super(context);
        this.items = items;
        this.originalItems = originalItems;
        initPopup();
    }

    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.popShowStyle);
        totalAmountView = findView(R.id.tv_total_amount);
        totalCountView = findView(R.id.tv_total_count);
        resetButton = findView(R.id.tv_reset);
        addOneButton = findView(R.id.tv_add_one);
        multiplyOneButton = findView(R.id.tv_multiply_one);
        divideButton = findView(R.id.tv_divide_fit);
        subtractButton = findView(R.id.tv_subtract_fit);
        confirmButton = findView(R.id.tv_confirm);
        addInputButton = findView(R.id.tv_add_input);
        multiplyInputButton = findView(R.id.tv_multiply_input);
        valueInput = findView(R.id.edit_value);
    }

    protected void initPopup() {
        // Fills in the totals for the items as passed in before any button is used.
        refreshTotals();
        // 重置按钮
        resetButton.setOnClickListener(view -> {
            // 将商品的总数和总价复原
            for (int i = 0; i < originalItems.size(); i++){
                // Items are matched to originals by index, so items needs at least as many entries
                // as originalItems; entries in items beyond that are not restored.
                items.get(i).setTotal(originalItems.get(i).getTotal());
                items.get(i).setValue(originalItems.get(i).getValue());
            }
            refreshTotals();
        });
        // 加一按钮
        addOneButton.setOnClickListener(view -> {
            // The step buttons change only value, never total, so the count shown stays the same.
            for (int i = 0; i < items.size(); i++){
                String result = NumberUtils.add(items.get(i).getValue(), "1");
                items.get(i).setValue(result);
            }
            refreshTotals();
        });
        // 乘以一按钮
        multiplyOneButton.setOnClickListener(view -> {
            for (int i = 0; i < items.size(); i++){
                String result = NumberUtils.multiply(items.get(i).getValue(), "1");
                items.get(i).setValue(result);
            }
            refreshTotals();
        });
        // 除以0.99
        divideButton.setOnClickListener(view -> {
            for (int i = 0; i < items.size(); i++){
                // Each value goes to NumberUtils as a string, and the result is stored back as a
                // string.
                String result = NumberUtils.divide(items.get(i).getValue(), "0.99");
                items.get(i).setValue(result);
            }
            refreshTotals();
        });
        // 减去0.99按钮
        subtractButton.setOnClickListener(view -> {
            for (int i = 0; i < items.size(); i++){
                String result = NumberUtils.subtract(items.get(i).getValue(), "0.99");
                items.get(i).setValue(result);
            }
            refreshTotals();
        });
        // 确定按钮
        confirmButton.setOnClickListener(view -> {
            // The listener gets no arguments, so it must read the changed values from the items
            // list it shared.
            if (confirmListener != null){
                confirmListener.onConfirm();
            }
            dismiss();
        });
        // 乘以自定义值按钮
        multiplyInputButton.setOnClickListener(view -> {
            // An empty field stops the change and shows a prompt; the typed text is otherwise
            // passed to NumberUtils as is.
            if (!TextUtils.isEmpty(valueInput.getText().toString())){
                for (int i = 0; i < items.size(); i++){
                    String result = NumberUtils.multiply(items.get(i).getValue(), valueInput.getText().toString());
                    items.get(i).setValue(result);
                }
                refreshTotals();
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
        // 加上自定义值按钮
        addInputButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(valueInput.getText().toString())){
                for (int i = 0; i < items.size(); i++){
                    String result = NumberUtils.add(items.get(i).getValue(), valueInput.getText().toString());
                    items.get(i).setValue(result);
                }
                refreshTotals();
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 刷新总数量和总金额
     */
    private void refreshTotals(){
        // The count is summed as an int, and the amount is built by adding each value to a running
        // string that starts at "0".
        String amount = "0";
        int count = 0;
        for (int i = 0; i < items.size(); i++){
            // Two items with totals 3 and 4 show a count of 7.
            count += items.get(i).getTotal();
            amount = NumberUtils.add(amount, items.get(i).getValue());
        }
        totalCountView.setText(String.valueOf(count));
        totalAmountView.setText(amount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_product_adjust;
    }

    /**
     * 确定监听
     */
    public interface ConfirmListener{
        void onConfirm();
    }
}
