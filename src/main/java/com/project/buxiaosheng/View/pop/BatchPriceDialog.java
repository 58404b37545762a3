/*
 * Shows a dialog with one text field where a price is typed. Confirming with a non-empty value
 * passes the raw text to the registered PriceConfirmListener and closes the dialog, while cancel
 * or a touch outside simply closes it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

public class BatchPriceDialog extends Dialog {

    private EditText priceInput;
    private TextView confirmButton;
    private TextView cancelButton;

    private Context context;
    private PriceConfirmListener listener;

    public BatchPriceDialog(@NonNull Context context) {
        super(context);

        this.context = context;

        setCanceledOnTouchOutside(true);

        // The layout is set before initViews, because findViewById only finds views once the
        // dialog has content.
        setContentView(R.layout.batch_edit_dialog_layout);
        initViews();
    }

    public void setOnConfirmListener(PriceConfirmListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        priceInput = findViewById(R.id.price_input);
        priceInput.addTextChangedListener(new DecimalInputWatcher(2) {});
        cancelButton.setOnClickListener(v -> dismiss());
        // With no listener set, a tap does nothing at all: no toast, and the dialog stays open.
        // Empty text shows a toast and keeps the dialog open.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                if (! TextUtils.isEmpty(priceInput.getText().toString())) {
                    listener.onConfirm(priceInput.getText().toString());
                    dismiss();
                } else {
                    Toasts.showShortToast(context, "请输入批量修改的单价");
                }
            }

        });
    }

    public interface PriceConfirmListener {
        void onConfirm(String price);
    }

}
