/*
 * Lets the user adjust a list of production values in bulk and watch their sum before sending them
 * back as JSON. Two JSON strings are parsed into parallel lists, values and deliveries, which are
 * matched by index. Entries flagged as index are dropped from both lists at construction. Each
 * adjust button rewrites every value with the same operation and recomputes the total from
 * scratch, while refresh copies value, index and total back from the matching delivery. Confirm
 * serialises the current values, passes them to the listener and dismisses.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionCollectPopup extends BasePopup {

    private List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> values;
    private List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> deliveries;
    private TextView tvTotal;
    private TextView tvCount;
    private ImageView btnRefresh;
    private ImageView btnAddOne;
    private ImageView btnSubOne;
    private ImageView btnDiscount;
    private ImageView btnMarkdown;
    private ImageView btnAddValue;
    private ImageView btnMultiplyValue;
    private EditText etValue;
    private TextView btnConfirm;
    /**
     * Running sum kept as a decimal string through NumberUtils. Each handler resets it to "0" and
     * re-adds every value, so after each button it matches the list.
     */
    private String total = "0";

    private OnConfirmListener listener;

    public ProductionCollectPopup(Context context, String values, String deliveries) {
        super(context);
        this.values = JsonUtils.parseList(values, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean.class);
        this.deliveries = JsonUtils.parseList(deliveries, AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean.class);
        initPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_production_collect_total_layout;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.DropAnimStyle);

        tvTotal = findView(R.id.tvTotal);
        btnRefresh = findView(R.id.btnRefresh);
        btnAddOne = findView(R.id.btnAddOne);
        btnSubOne = findView(R.id.btnSubOne);
        btnDiscount = findView(R.id.btnDiscount);
        btnMarkdown = findView(R.id.btnMarkdown);
        btnConfirm = findView(R.id.btnConfirm);
        btnAddValue = findView(R.id.btnAddValue);
        btnMultiplyValue = findView(R.id.btnMultiplyValue);
        etValue = findView(R.id.etValue);
        tvCount = findView(R.id.tvCount);
    }

    /**
     * Uses tvCount and tvTotal found in initViews, so it must run after those views are bound.
     */
    protected void initPopup() {
        // drop indexed entries together with their deliveries and restart the sum from the beginning
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).isIndex()) {
                values.remove(i);
                // Removes the delivery at the same position so the two lists stay aligned for
                // restoreValues.
                deliveries.remove(i);
                total = "0";
                i = -1;
            } else {
                total = NumberUtils.add(total, values.get(i).getValue());
            }
        }
        // The count reflects the entries left after removal. No button updates it.
        tvCount.setText(String.valueOf(values.size()));
        tvTotal.setText(total);
        btnRefresh.setOnClickListener(v -> {
            restoreValues();
            total = "0";
            for (int i = 0; i < values.size(); i++) {
                total = NumberUtils.add(total, values.get(i).getValue());
            }
            tvTotal.setText(total);
        });
        btnAddOne.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setValue(NumberUtils.add(values.get(i).getValue(), "1"));
                total = NumberUtils.add(total, values.get(i).getValue());
            }
            tvTotal.setText(total);
        });
        btnSubOne.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setValue(NumberUtils.subtract(values.get(i).getValue(), "1"));
                total = NumberUtils.add(total, values.get(i).getValue());
            }
            tvTotal.setText(total);
        });
        btnDiscount.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < values.size(); i++) {
                // Multiplies each value by 0.99, so 100 becomes 99. The markdown button below
                // divides by 0.99 instead, turning 100 into about 101.01.
                values.get(i).setValue(NumberUtils.multiply(values.get(i).getValue(), "0.99"));
                total = NumberUtils.add(total, values.get(i).getValue());
            }
            tvTotal.setText(total);
        });
        btnMarkdown.setOnClickListener(v -> {
            total = "0";
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setValue(NumberUtils.divide(values.get(i).getValue(), "0.99"));
                total = NumberUtils.add(total, values.get(i).getValue());
            }
            tvTotal.setText(total);
        });
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Sends only the adjusted values, not the deliveries. The popup dismisses even
                // when no listener is set.
                listener.onConfirm(JsonUtils.toJson(values));
            }
            dismiss();
        });
        btnAddValue.setOnClickListener(v -> {
            // Empty input shows a toast and leaves the values untouched. Otherwise the typed
            // amount is added to each value, so 5 added to 10 and 20 gives 15 and 25, with a total
            // of 40.
            if (!TextUtils.isEmpty(etValue.getText().toString())) {
                total = "0";
                for (int i = 0; i < values.size(); i++) {
                    values.get(i).setValue(NumberUtils.add(values.get(i).getValue(), etValue.getText().toString()));
                    total = NumberUtils.add(total, values.get(i).getValue());
                }
                tvTotal.setText(total);
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
        btnMultiplyValue.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(etValue.getText().toString())) {
                total = "0";
                for (int i = 0; i < values.size(); i++) {
                    // Subtracts the typed amount from each value, so 3 turns 10 and 20 into 7 and
                    // 17, with a total of 24.
                    values.get(i).setValue(NumberUtils.subtract(values.get(i).getValue(), etValue.getText().toString()));
                    total = NumberUtils.add(total, values.get(i).getValue());
                }
                tvTotal.setText(total);
            } else {
                Toast.makeText(context, "请输入数值", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void restoreValues() {
        // Loops over deliveries and writes into values at the same index, relying on both lists
        // having equal length after initPopup.
        for (int i = 0; i < deliveries.size(); i++) {
            values.get(i).setIndex(deliveries.get(i).isIndex());
            values.get(i).setValue(deliveries.get(i).getValue());
            values.get(i).setTotal(deliveries.get(i).getTotal());
        }
    }

    public void setOnConfirmListener(ProductionCollectPopup.OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String json);
    }

}
