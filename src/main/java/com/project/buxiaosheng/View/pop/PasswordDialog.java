/*
 * Password entry dialog that touching outside does not close. Confirm passes the typed text to the
 * listener when it is non-empty and otherwise shows a short toast, and the close icon dismisses.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

// 密码输入弹窗
public class PasswordDialog extends Dialog {

    private Context context;
    private EditText passwordInput;
    private View closeView;
    private View confirmView;

    private OnPasswordConfirmListener listener;

    public interface OnPasswordConfirmListener {
        void onPasswordConfirm(String password);
    }

    public PasswordDialog(@NonNull Context context) {
        super(context, R.style.PasswordDialogTheme);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_password);

        initViews();
    }

    private void initViews() {
        closeView = findViewById(R.id.iv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        passwordInput = findViewById(R.id.password_input);

        closeView.setOnClickListener((View v) -> dismiss());

        // Confirm never dismisses, so the dialog stays open after reporting until the caller
        // closes it.
        confirmView.setOnClickListener(v -> {
            // Only an empty string fails this check; whitespace-only input passes and is sent
            // unchanged.
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                Toasts.showShortToast(context, "请输入密码");
            } else {
                if (listener != null) {
                    listener.onPasswordConfirm(passwordInput.getText().toString());
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnComfirmClickListener(OnPasswordConfirmListener listener) {
        this.listener = listener;
    }

}
