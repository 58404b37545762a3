/*
 * Binds each production material row of a back-flush selection list. The user can tick the
 * material, edit a required quantity and, when units differ, a conversion rate. Each bind first
 * detaches the previous binding's text watchers, then writes the initial texts, then reattaches
 * watchers, so later edits flow back into the list entry at the holder's current position. number
 * (and outNumber once edited) holds the quantity in the activity's unit. numberBefore holds the
 * same amount in the material's original unit, which calculateValue derives when a conversion
 * applies. Check and quantity changes are posted on the EventBus under
 * update_select_backflush_material_check.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.SelectBackFlushActivity;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows must be hosted by a SelectBackFlushActivity, because convert casts mContext to it and
 * compares its getUnitName() with each item's original unit. That name and the item's unit names
 * must be non-null for the equals calls and string switches to work.
 */
public class SelectBackFlushAdapter extends BaseQuickAdapter<AppointCollectMaterialEntity.ProductionMaterialsBean, BaseViewHolder> {
    /**
     * When true, the quantity field starts from numberBefore or number, chosen by whether the
     * units match; when false, it starts from outNumber.
     */
    private boolean backFlush;


    public SelectBackFlushAdapter(int layoutResId, @Nullable List<AppointCollectMaterialEntity.ProductionMaterialsBean> data,
                                  boolean backFlush) {
        super(layoutResId, data);
        this.backFlush = backFlush;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectMaterialEntity.ProductionMaterialsBean item) {
        // unitNameBefore is filled from unitName only while it is still empty. The switch below
        // may overwrite unitName with the activity's unit, so this keeps the material's original
        // unit for every later bind.
        if (TextUtils.isEmpty(item.getUnitNameBefore())) {
            item.setUnitNameBefore(item.getUnitName());
        }
        holder.setText(R.id.tv_productname, String.format("%s / %s", item.getProductName(), item.getUnitNameBefore()));
        holder.setText(R.id.tv_color, item.getProductColorName());
        holder.setText(R.id.tv_unit, item.getUnitNameBefore());
        // addition shows the quantity converted into the original unit; while a conversion is
        // active, numberBefore copies its text.
        TextView addition = holder.getView(R.id.tv_addition);
        CheckBox mCbAll = holder.getView(R.id.cb_all);
        mCbAll.setChecked(item.isCheck());
        // The listener looks up the entry through getLayoutPosition() at click time rather than
        // capturing item, so it follows the row if it moves. The posted empty string carries no
        // data and only tells subscribers that a check changed.
        mCbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.get(holder.getLayoutPosition()).setCheck(isChecked);
            mCbAll.setChecked(isChecked);
            EventBus.getDefault().post("", "update_select_backflush_material_check");
        });
        EditText conversionrate = holder.getView(R.id.et_conversionrate);
        EditText requirement = holder.getView(R.id.et_requirement);
        // Watchers from an earlier binding of this recycled holder are detached first. Otherwise
        // the setText calls below would fire them, storing values and posting events as if the
        // user had typed, and each rebind would stack another watcher on the same view.
        removeWatcher(conversionrate);
        removeWatcher(requirement);
        removeWatcher(addition);
        // The rate text is written before its watcher is attached, so the initial value does not
        // echo back into rateValue.
        conversionrate.setText(NumberUtils.formatDecimal(2, item.getRateValue()));
        // A rate edit stores the raw text and recomputes addition from the current rate and
        // quantity texts. Because the addition watcher is attached further down, such an edit also
        // refreshes numberBefore.
        addWatcher(conversionrate, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setRateValue(editable.toString());
                addition.setText(calculateValue(conversionrate.getText().toString(),
                        requirement.getText().toString(),
                        mData.get(holder.getLayoutPosition()).isMul()));
            }
        });
        // Example: in back-flush mode with activity unit 米 and original unit 码, the field shows
        // number, which is already in 米; with both units 码 it shows numberBefore.
        if (backFlush) {
            if (((SelectBackFlushActivity) mContext).getUnitName().equals(item.getUnitNameBefore())) {
                requirement.setText(NumberUtils.formatDecimal(2, item.getNumberBefore()));
            } else {
                requirement.setText(NumberUtils.formatDecimal(2, item.getNumber()));
            }
        } else {
            requirement.setText(NumberUtils.formatDecimal(2, item.getOutNumber()));
        }
        // Attached after the initial quantity is written, so only user edits reach it. With a
        // conversion, number and outNumber take the typed value and numberBefore takes the
        // recomputed addition; without one, all three take the typed value.
        addWatcher(requirement, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setOutNumber(editable.toString());
                if (mData.get(holder.getLayoutPosition()).isConversion()) {
                    mData.get(holder.getLayoutPosition()).setNumber(editable.toString());
                    addition.setText(calculateValue(conversionrate.getText().toString(),
                            requirement.getText().toString(),
                            mData.get(holder.getLayoutPosition()).isMul()));
                    mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                } else {
                    mData.get(holder.getLayoutPosition()).setNumber(editable.toString());
                    mData.get(holder.getLayoutPosition()).setNumberBefore(editable.toString());
                }
                EventBus.getDefault().post("", "update_select_backflush_material_check");
            }
        });
        // Keeps numberBefore in step with addition while a conversion is active, or with the
        // quantity text otherwise. It is attached before the switch, so the switch's writes to
        // addition already pass through it, and each branch then sets numberBefore explicitly
        // afterwards.
        addWatcher(addition, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (mData.get(holder.getLayoutPosition()).isConversion()) {
                    mData.get(holder.getLayoutPosition()).setNumberBefore(editable.toString());
                } else {
                    mData.get(holder.getLayoutPosition()).setNumberBefore(requirement.getText().toString());
                }
            }
        });
        View rateBody = holder.getView(R.id.rate_body);
        // With matching units no rate row is shown, and the entry's conversion flag, number and
        // numberBefore are left as they were.
        if (((SelectBackFlushActivity) mContext).getUnitName().equals(item.getUnitNameBefore())) {
            rateBody.setVisibility(View.GONE);
        } else {
            // Set up the conversion between the activity's unit and the material's original unit
            switch (((SelectBackFlushActivity) mContext).getUnitName()) {
                // Each converting branch sets the labels, the isMul direction and conversion=true,
                // then derives addition. After that it stores number from the quantity text,
                // numberBefore from addition, and unitName as the activity's unit. numberBefore
                // must be read only after addition is recomputed.
                case "米":
                    switch (item.getUnitNameBefore()) {
                        case "码":
                            rateBody.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_rate, "1 米 = ");
                            conversionrate.setEnabled(false);
                            // The fixed rate is written while the rate watcher is attached, so it
                            // also lands in rateValue and recomputes addition. Example: quantity
                            // 10 gives multiply("10", "1.0936", 2) for addition.
                            conversionrate.setText(String.valueOf(1.0936));
                            holder.setText(R.id.tv_rate_unit, "码");
                            holder.setText(R.id.tv_sub_unit, "米 = ");
                            holder.setText(R.id.tv_main_unit, "码");
                            mData.get(holder.getLayoutPosition()).setMul(true);
                            addition.setText(calculateValue(conversionrate.getText().toString(),
                                    requirement.getText().toString(),
                                    mData.get(holder.getLayoutPosition()).isMul()));
                            mData.get(holder.getLayoutPosition()).setConversion(true);
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                            mData.get(holder.getLayoutPosition()).setUnitName("米");
                            break;
                        case "公斤":
                            rateBody.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_rate, "1 公斤 = ");
                            conversionrate.setEnabled(true);
                            holder.setText(R.id.tv_rate_unit, "米");
                            holder.setText(R.id.tv_sub_unit, "米 = ");
                            holder.setText(R.id.tv_main_unit, "公斤");
                            mData.get(holder.getLayoutPosition()).setMul(false);
                            // Here the rate field is editable, and addition is derived from the
                            // stored rateValue rather than the field text. With isMul false,
                            // addition is quantity ÷ rate; for example, quantity 10 with rate 2
                            // gives divide("10", "2", 2).
                            holder.setText(R.id.tv_addition, calculateValue(item.getRateValue(),
                                    requirement.getText().toString(),
                                    mData.get(holder.getLayoutPosition()).isMul()));
                            mData.get(holder.getLayoutPosition()).setConversion(true);
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                            mData.get(holder.getLayoutPosition()).setUnitName("米");
                            break;
                        // Any other original unit gets no conversion: the rate is cleared, number
                        // and numberBefore both take the quantity text unchanged, and unitName
                        // goes back to the original unit.
                        default:
                            holder.setText(R.id.tv_sub_unit, item.getUnitNameBefore());
                            mData.get(holder.getLayoutPosition()).setConversion(false);
                            mData.get(holder.getLayoutPosition()).setRateValue("");
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(requirement.getText().toString());
                            rateBody.setVisibility(View.GONE);
                            mData.get(holder.getLayoutPosition()).setUnitName(item.getUnitNameBefore());
                            break;
                    }
                    break;
                case "公斤":
                    switch (item.getUnitNameBefore()) {
                        case "码":
                            rateBody.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_rate, "1 公斤 = ");
                            conversionrate.setEnabled(true);
                            holder.setText(R.id.tv_rate_unit, "码");
                            holder.setText(R.id.tv_sub_unit, "公斤 = ");
                            holder.setText(R.id.tv_main_unit, "码");
                            // With isMul true, addition is quantity × rateValue. An empty or "0"
                            // rateValue makes addition "0", and that "0" then becomes
                            // numberBefore.
                            mData.get(holder.getLayoutPosition()).setMul(true);
                            holder.setText(R.id.tv_addition, calculateValue(item.getRateValue(),
                                    requirement.getText().toString(),
                                    mData.get(holder.getLayoutPosition()).isMul()));
                            mData.get(holder.getLayoutPosition()).setConversion(true);
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                            mData.get(holder.getLayoutPosition()).setUnitName("公斤");
                            break;
                        case "米":
                            rateBody.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_rate, "1 公斤 = ");
                            conversionrate.setEnabled(true);
                            holder.setText(R.id.tv_rate_unit, "米");
                            holder.setText(R.id.tv_sub_unit, "公斤 = ");
                            holder.setText(R.id.tv_main_unit, "米");
                            mData.get(holder.getLayoutPosition()).setMul(true);
                            holder.setText(R.id.tv_addition, calculateValue(item.getRateValue(),
                                    requirement.getText().toString(),
                                    mData.get(holder.getLayoutPosition()).isMul()));
                            mData.get(holder.getLayoutPosition()).setConversion(true);
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                            mData.get(holder.getLayoutPosition()).setUnitName("公斤");
                            break;
                        default:
                            mData.get(holder.getLayoutPosition()).setConversion(false);
                            mData.get(holder.getLayoutPosition()).setRateValue("");
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(requirement.getText().toString());
                            holder.setText(R.id.tv_sub_unit, item.getUnitNameBefore());
                            rateBody.setVisibility(View.GONE);
                            mData.get(holder.getLayoutPosition()).setUnitName(item.getUnitNameBefore());
                            break;
                    }
                    break;
                case "码":
                    switch (item.getUnitNameBefore()) {
                        case "米":
                            rateBody.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_rate, "1 码 = ");
                            conversionrate.setEnabled(false);
                            // A fixed, non-editable rate, as in the 米 to 码 case; its setText
                            // likewise updates rateValue through the attached watcher.
                            conversionrate.setText(String.valueOf(0.9144));
                            holder.setText(R.id.tv_rate_unit, "米");
                            holder.setText(R.id.tv_sub_unit, "码 = ");
                            holder.setText(R.id.tv_main_unit, "米");
                            mData.get(holder.getLayoutPosition()).setMul(true);
                            holder.setText(R.id.tv_addition, calculateValue(conversionrate.getText().toString(),
                                    requirement.getText().toString(),
                                    mData.get(holder.getLayoutPosition()).isMul()));
                            mData.get(holder.getLayoutPosition()).setConversion(true);
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                            mData.get(holder.getLayoutPosition()).setUnitName("码");
                            break;
                        case "公斤":
                            rateBody.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_rate, "1 公斤 = ");
                            conversionrate.setEnabled(true);
                            holder.setText(R.id.tv_rate_unit, "码");
                            holder.setText(R.id.tv_sub_unit, "码 = ");
                            holder.setText(R.id.tv_main_unit, "公斤");
                            // Divides like the 米/公斤 branch, so addition is the quantity ÷ the
                            // user-entered rateValue.
                            mData.get(holder.getLayoutPosition()).setMul(false);
                            holder.setText(R.id.tv_addition, calculateValue(item.getRateValue(),
                                    requirement.getText().toString(),
                                    mData.get(holder.getLayoutPosition()).isMul()));
                            mData.get(holder.getLayoutPosition()).setConversion(true);
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(addition.getText().toString());
                            mData.get(holder.getLayoutPosition()).setUnitName("码");
                            break;
                        default:
                            mData.get(holder.getLayoutPosition()).setConversion(false);
                            mData.get(holder.getLayoutPosition()).setRateValue("");
                            mData.get(holder.getLayoutPosition()).setNumber(requirement.getText().toString());
                            mData.get(holder.getLayoutPosition()).setNumberBefore(requirement.getText().toString());
                            holder.setText(R.id.tv_sub_unit, item.getUnitNameBefore());
                            rateBody.setVisibility(View.GONE);
                            mData.get(holder.getLayoutPosition()).setUnitName(item.getUnitNameBefore());
                            break;
                    }
                    break;
                // An activity unit outside the three handled ones only hides the rate row;
                // conversion, number, numberBefore and unitName keep their previous values.
                default:
                    rateBody.setVisibility(View.GONE);
                    break;
            }

        }

    }

    /**
     * Stores the watcher in the view's tag keyed by the view's own id, so removeWatcher can find
     * and detach exactly this watcher on the next bind. Only one watcher per view is remembered,
     * so each add must follow a removeWatcher on that view.
     */
    private void addWatcher(TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
        view.setTag(view.getId(), watcher);
    }

    /**
     * Does nothing when no watcher has been tagged yet, as on a holder's first bind.
     */
    private void removeWatcher(TextView view) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Returns "0" for an empty rate or the exact text "0", which also keeps divide from dividing
     * by zero. Otherwise it multiplies or divides the quantity by the rate, asking NumberUtils for
     * 2 decimals. Example: rate "4", quantity "10", isMul false gives divide("10", "4", 2).
     */
    private String calculateValue(String conversionRate, String number, boolean isMul) {
        if (TextUtils.isEmpty(conversionRate) || conversionRate.equals("0")) {
            return "0";
        }
        if (isMul) {
            return NumberUtils.multiply(number, conversionRate, 2);
        } else {
            return NumberUtils.divide(number, conversionRate, 2);
        }
    }


}
