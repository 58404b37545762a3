/*
 * Lets the user adjust item quantities in bulk on a working copy, and writes the result back to
 * the caller's items only on confirm. The working copy holds the value and total of each original
 * item. Every button changes the value of all items at once: add or subtract one, multiply or
 * divide by 0.99, or add or subtract the typed amount. Reset copies values and totals back from a
 * second list, and every change updates the totals shown.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数量调整弹窗
 */
public class QuantityAdjustPopup extends BasePopup {
    private TextView valueText, totalText, confirmButton;
    private ImageView resetButton, plusOneButton, minusOneButton, multiplyButton, divideButton,
            addValueButton, subtractValueButton;
    private EditText valueInput;
    private List<NewDocumentaryEntity.ItemListBean> originalItems;
    /**
     * Source for reset; it is read by index against workingItems, so it must not have more entries
     * than originalItems.
     */
    private List<NewDocumentaryEntity.ItemListBean> resetItems;
    //过程变量
    private List<NewDocumentaryEntity.ItemListBean> workingItems = new ArrayList<>();
    private OnAdjustListener adjustListener;

    public QuantityAdjustPopup(Context context, List<NewDocumentaryEntity.ItemListBean> itemListBeans, List<NewDocumentaryEntity.ItemListBean> produceItemBeans) {
        super(context);
        this.originalItems = itemListBeans;
        this.resetItems = produceItemBeans;
        initPopup();
    }

    public void setOnAdjustListener(OnAdjustListener listener) {
        adjustListener = listener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.anim_menu_bottombar);
        valueText = findView(R.id.text_adjust_value);
        totalText = findView(R.id.text_adjust_total);
        resetButton = findView(R.id.btn_adjust_reset);
        plusOneButton = findView(R.id.btn_adjust_add_one);
        minusOneButton = findView(R.id.btn_adjust_minus_one);
        multiplyButton = findView(R.id.btn_adjust_multiply);
        divideButton = findView(R.id.btn_adjust_divide);
        confirmButton = findView(R.id.btn_confirm);
        addValueButton = findView(R.id.btn_adjust_add_value);
        subtractValueButton = findView(R.id.btn_adjust_minus_value);
        valueInput = findView(R.id.edit_add_count);
        valueInput.addTextChangedListener(new DecimalInputWatcher(1){});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_quantity_adjust;
    }

    protected void initPopup() {
        // Copies only total and value; the working items carry no other fields, and the confirm
        // step writes back only these two.
        for (int i = 0; i < originalItems.size(); i++) {
            NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
            itemListBean.setTotal(originalItems.get(i).getTotal());
            itemListBean.setValue(originalItems.get(i).getValue());
            workingItems.add(itemListBean);
        }
        refreshTotals();
        //重置
        resetButton.setOnClickListener(v -> {
            for (int i = 0; i < resetItems.size(); i++) {
                // Both value and total are restored by position from resetItems, not from the
                // items the popup was opened with.
                workingItems.get(i).setTotal(resetItems.get(i).getTotal());
                workingItems.get(i).setValue(resetItems.get(i).getValue());
            }
            refreshTotals();
        });
        //加一
        plusOneButton.setOnClickListener(v -> {
            for (int i = 0; i < workingItems.size(); i++) {
                // Only values change here and in the other arithmetic buttons; totals stay as they
                // were.
                workingItems.get(i).setValue(NumberUtils.add(workingItems.get(i).getValue(), "1"));
            }
            refreshTotals();
        });
        //减一
        minusOneButton.setOnClickListener(v -> {
            for (int i = 0; i < workingItems.size(); i++) {
                workingItems.get(i).setValue(NumberUtils.subtract(workingItems.get(i).getValue(), "1"));
            }
            refreshTotals();
        });
        //乘0.99
        multiplyButton.setOnClickListener(v -> {
            for (int i = 0; i < workingItems.size(); i++) {
                // Each value is multiplied by 0.99, with 1 as the third argument to
                // NumberUtils.multiply; divide below does the same with division.
                workingItems.get(i).setValue(NumberUtils.multiply(workingItems.get(i).getValue(),"0.99" , 1));
            }
            refreshTotals();
        });
        //除0.99
        divideButton.setOnClickListener(v -> {
            for (int i = 0; i < workingItems.size(); i++) {
                workingItems.get(i).setValue(NumberUtils.divide(workingItems.get(i).getValue(), "0.99", 1));
            }
            refreshTotals();
        });
        //确定
        confirmButton.setOnClickListener(v -> {
            //赋值回去
            if (adjustListener != null) {
                // Writes back by index; with no listener set, nothing is written back and the
                // popup just closes.
                for (int i = 0; i < workingItems.size(); i++) {
                    originalItems.get(i).setValue(workingItems.get(i).getValue());
                    originalItems.get(i).setTotal(workingItems.get(i).getTotal());
                }
                adjustListener.onAdjusted();
            }
            dismiss();
        });
        //减去输入值
        subtractValueButton.setOnClickListener(v -> {
            // Without an entered amount only a toast is shown and no value changes.
            if (!TextUtils.isEmpty(valueInput.getText().toString())) {
                for (int i = 0; i < workingItems.size(); i++) {
                    workingItems.get(i).setValue(NumberUtils.subtract(workingItems.get(i).getValue(), valueInput.getText().toString()));
                }
                refreshTotals();
            } else {
                Toast.makeText(context, "请输入加减数值", Toast.LENGTH_SHORT).show();
            }
        });
        //加上输入值
        addValueButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(valueInput.getText().toString())) {
                for (int i = 0; i < workingItems.size(); i++) {
                    workingItems.get(i).setValue(NumberUtils.add(workingItems.get(i).getValue(), valueInput.getText().toString()));
                }
                refreshTotals();
            } else {
                Toast.makeText(context, "请输入加减数值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refreshTotals() {
        // Totals are summed as ints and values as decimal strings, starting from "0". For example,
        // values "10.5" and "20" with totals 3 and 4 show a value of 30.5 and a total of 7.
        int total = 0;
        String value = "0";
        for (int i = 0; i < workingItems.size(); i++) {
            total += workingItems.get(i).getTotal();
            value = NumberUtils.add(value, workingItems.get(i).getValue());
        }
        totalText.setText(String.valueOf(total));
        valueText.setText(value);
    }

    public interface OnAdjustListener {
        void onAdjusted();
    }
}
