/*
 * Lets the user adjust the number field of every entry in a JSON-parsed list at once while showing
 * the running sum. The constructor parses two JSON strings into a working list and a reference
 * list, then initPopup sums the working numbers and wires the buttons. Each adjusting button
 * rewrites every entry's number and then recomputes sumText from zero. The apply button copies
 * values back from the reference list by position, and the confirm button serializes the working
 * list as JSON for the listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AddCodePopup extends BasePopup {
    /**
     * Receives the edited list as JSON on confirm; it may stay null, in which case confirm only
     * closes the popup.
     */
    private OnCodeConfirmListener listener;
    private TextView totalView, confirmView, countView;
    private ImageView applyView, plusOneView, minusOneView, scaleView, roundView, addInputView, subtractInputView;
    private EditText inputView;

    /**
     * Sum of all working numbers as a decimal string; every handler resets it to "0" before adding
     * again, so it never counts an entry twice.
     */
    private String sumText = "0";
    /**
     * Working list that the buttons edit in place and that confirm sends back.
     */
    private List<AddCodeBean> items;
    /**
     * Reference values used by the apply button; its positions must line up with those of items.
     */
    private List<AddCodeBean> sourceItems;

    public AddCodePopup(Context context, String item, String source) {
        super(context);
        this.items = JsonUtils.parseList(item, AddCodeBean.class);
        this.sourceItems = JsonUtils.parseList(source, AddCodeBean.class);

        initPopup();
    }

    public void setOnConfirmListener(OnCodeConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.right_dialog);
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
        countView = findView(R.id.tv_code_count);
    }

    /**
     * Writes to the view fields at once, so initViews must already have assigned them.
     */
    protected void initPopup() {
        for (int i = 0; i < items.size(); i++) {
            sumText = NumberUtils.add(sumText, items.get(i).getNumber());
        }

        // The count is set only here, since none of the handlers change the size of the list.
        countView.setText(String.valueOf(items.size()));
        totalView.setText(sumText);

        // Restores the reference values and sums again, e.g. working numbers 12 and 22 with
        // reference values 10 and 20 bring the total back from 34 to 30.
        applyView.setOnClickListener(view -> {
            syncFromSource();
            sumText = "0";
            for (int i = 0; i < items.size(); i++) {
                sumText = NumberUtils.add(sumText, items.get(i).getNumber());
            }
            totalView.setText(sumText);
        });

        // Adds 1 to each entry, so the total rises by the entry count: 10, 20 and 30 become 11, 21
        // and 31, and the total goes from 60 to 63.
        plusOneView.setOnClickListener(view -> {
            sumText = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNumber(NumberUtils.add(items.get(i).getNumber(), "1"));
                sumText = NumberUtils.add(sumText, items.get(i).getNumber());
            }
            totalView.setText(sumText);
        });

        minusOneView.setOnClickListener(view -> {
            sumText = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNumber(NumberUtils.subtract(items.get(i).getNumber(), "1"));
                sumText = NumberUtils.add(sumText, items.get(i).getNumber());
            }
            totalView.setText(sumText);
        });

        // Multiplies each entry by 0.99, e.g. 100 becomes 99.
        scaleView.setOnClickListener(view -> {
            sumText = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNumber(NumberUtils.multiply(items.get(i).getNumber(), "0.99"));
                sumText = NumberUtils.add(sumText, items.get(i).getNumber());
            }
            totalView.setText(sumText);
        });

        // Divides each entry by 0.99, e.g. 99 becomes 100, which undoes one press of the scale
        // button on 100.
        roundView.setOnClickListener(view -> {
            sumText = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setNumber(NumberUtils.divide(items.get(i).getNumber(), "0.99"));
                sumText = NumberUtils.add(sumText, items.get(i).getNumber());
            }
            totalView.setText(sumText);
        });

        // Closes the popup even when no listener is set, and the edits are dropped with it.
        confirmView.setOnClickListener(view -> {
            if (null != listener) {
                listener.onConfirm(JsonUtils.toJson(items));
            }
            dismiss();
        });

        // Adds the typed value to every entry, e.g. entries 10 and 20 with input 5 take the total
        // from 30 to 40. An empty field leaves every number unchanged and shows a toast asking for
        // a value.
        addInputView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(inputView.getText().toString())) {
                sumText = "0";
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setNumber(NumberUtils.add(items.get(i).getNumber(), inputView.getText().toString()));
                    sumText = NumberUtils.add(sumText, items.get(i).getNumber());
                }
                totalView.setText(sumText);
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });

        // Works like the add button but subtracts the typed value, so entries 10 and 20 with input
        // 5 give a total of 20.
        subtractInputView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(inputView.getText().toString())) {
                sumText = "0";
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setNumber(NumberUtils.subtract(items.get(i).getNumber(), inputView.getText().toString()));
                    sumText = NumberUtils.add(sumText, items.get(i).getNumber());
                }
                totalView.setText(sumText);
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // restores number and total from the original list
    private void syncFromSource() {
        // Walks sourceItems by position, so items must have at least as many entries; working
        // entries beyond its length keep their edited numbers.
        for (int i = 0; i < sourceItems.size(); i++) {
            items.get(i).setNumber(sourceItems.get(i).getNumber());
            items.get(i).setTotal(sourceItems.get(i).getTotal());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_code;
    }

    public interface OnCodeConfirmListener {
        void onConfirm(String json);
    }
}
