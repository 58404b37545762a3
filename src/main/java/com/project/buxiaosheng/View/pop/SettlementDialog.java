/*
 * Adjusts the settlement quantity of refund items: each step button rewrites labelNumber on every
 * item and shows the sum as the settlement quantity. Unlike AdjustQuantityPopup, which changes
 * value and copies it into labelNumber, this dialog never changes value and uses it as the reset
 * source. The typed quantity in modifyInput and the change button are not applied here; they go to
 * their listeners. setQuantity sets the label shown before any button is pressed.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class SettlementDialog extends Dialog {

    private TextView changeButton;

    private EditText modifyInput;//修改结算数量

    private TextView modifyButton;

    private Context context;

    /**
     * Stored as given, so labelNumber edits are visible to the caller through the same objects.
     */
    private List<RefundProductList.ItemListBean> items;

    private String unit;

    private TextView unitText;

    private TextView closeButton;

    private TextView confirmButton;

    private EditText stepInput;

    private ImageView plusOneButton;

    private ImageView minusOneButton;

    private ImageView percentDownButton;

    private ImageView percentUpButton;

    private ImageView addCustomButton;

    private ImageView subtractCustomButton;

    private ImageView resetButton;

    private TextView quantityText;

    private OnConfirmListener confirmListener;

    private OnChangeListener changeListener;

    private OnModifyListener modifyListener;

    /**
     * The content view is set before bindViews so the findViewById calls can find the layout's
     * views.
     */
    public SettlementDialog(@NonNull Context context,List<RefundProductList.ItemListBean> items,String unit) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_settlement);

        this.items = items;
        this.unit = unit;

        bindViews();
    }

    private void bindViews() {
        quantityText = findViewById(R.id.dialog_settlement_quantity);
        changeButton = findViewById(R.id.dialog_settlement_change_button);
        modifyButton = findViewById(R.id.dialog_settlement_modify_button);
        closeButton = findViewById(R.id.dialog_settlement_close_button);
        confirmButton = findViewById(R.id.tv_confirm);

        modifyInput = findViewById(R.id.dialog_settlement_modify);
        stepInput = findViewById(R.id.et_custom);
        plusOneButton = findViewById(R.id.iv_plus_one);
        minusOneButton = findViewById(R.id.iv_minus_one);
        percentDownButton = findViewById(R.id.iv_percent_down);
        percentUpButton = findViewById(R.id.iv_percent_up);
        addCustomButton = findViewById(R.id.iv_add);
        subtractCustomButton = findViewById(R.id.iv_subtract);
        resetButton = findViewById(R.id.iv_reset);
        unitText = findViewById(R.id.dialog_settlement_weight_unit);

        // The text is still set after hiding, so an empty unit only fills an invisible line.
        if (TextUtils.isEmpty(unit)) {
            unitText.setVisibility(View.GONE);
        }
        unitText.setText(String.format("结算单位：%s", unit));

        // Restores each labelNumber from the item's value and totals them.
        resetButton.setOnClickListener(v -> {
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(items.get(i).getValue());
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        // Every step button follows one pattern: update each labelNumber, then rebuild the sum
        // from zero. With labels 10 and 20, plus one gives 11 and 21 and shows 32.
        plusOneButton.setOnClickListener(v -> {
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(NumberUtils.add(items.get(i).getLabelNumber(), "1"));
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        minusOneButton.setOnClickListener(v -> {
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(NumberUtils.subtract(items.get(i).getLabelNumber(), "1"));
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        // Scales by 0.99 here and divides by 0.99 in the next button, passing 1 as an extra
        // NumberUtils argument; 100 becomes 99 and back.
        percentDownButton.setOnClickListener(v -> {
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(NumberUtils.multiply(items.get(i).getLabelNumber(),"0.99",1));
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        percentUpButton.setOnClickListener(v -> {
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(NumberUtils.divide(items.get(i).getLabelNumber(),"0.99",1));
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        // An empty step field shows a toast and leaves all items unchanged.
        addCustomButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(stepInput.getText().toString())) {
                Toasts.showShortToast(context,"请输入自定义加减的值");
                return;
            }
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(NumberUtils.add(items.get(i).getLabelNumber(), stepInput.getText().toString()));
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        subtractCustomButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(stepInput.getText().toString())) {
                Toasts.showShortToast(context,"请输入自定义加减的值");
                return;
            }
            String newQuantity = "0";
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setLabelNumber(NumberUtils.subtract(items.get(i).getLabelNumber(), stepInput.getText().toString()));
                newQuantity = NumberUtils.add(newQuantity, items.get(i).getLabelNumber());
            }
            quantityText.setText(String.format("结算数量：%s",newQuantity));
        });

        // The listener is optional and the dialog closes in either case.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });

        closeButton.setOnClickListener(v -> {
            dismiss();
        });

        // Unlike confirm, this closes only when a change listener is set; otherwise the tap does
        // nothing.
        changeButton.setOnClickListener(v -> {
            if (changeListener != null) {
                changeListener.onChange();
                dismiss();
            }
        });

        // The typed quantity is passed as raw text. An empty field shows a toast and keeps the
        // dialog open, and with no listener the tap does nothing.
        modifyButton.setOnClickListener(v -> {
            if (modifyListener != null) {
                if (!TextUtils.isEmpty(modifyInput.getText().toString())) {
                    modifyListener.onModify(modifyInput.getText().toString());
                    dismiss();
                } else {
                    Toasts.showShortToast(context,"请输入修改的结算数量");
                }
            }
        });
    }

    public interface OnChangeListener {
        void onChange();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnModifyListener {
        void onModify(String data);
    }

    public void setOnChangeClickListener(OnChangeListener listener) {
        changeListener = listener;
    }

    public void setOnComfirmClickListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnModifyClickListener(OnModifyListener listener) {
        modifyListener = listener;
    }

    /**
     * The next step button overwrites this with the recomputed sum; returns this so it can be
     * chained after construction.
     */
    public SettlementDialog setQuantity(String quantity) {
        quantityText.setText(String.format("结算数量：%s", quantity));
        return this;
    }
}
