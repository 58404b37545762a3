/*
 * A confirmation dialog whose setters return the dialog so calls can be chained before show(). The
 * views are looked up once in the constructor, and the subtitle starts hidden. Message and
 * subtitle become visible only for non-empty text. The button click handlers are attached only
 * when the matching listener setter runs; a click calls that listener, if any, and then dismisses.
 * A touch outside does not close the dialog.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView subtitleView;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    /**
     * The content view has to be set before initViews, because findViewById only finds views of
     * the layout already in place.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_confirm);
        initViews();
    }

    private void initViews() {
        // The title lives in tv_content and the subtitle in tv_title, so the field names do not
        // follow the layout ids.
        titleView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_message);
        subtitleView = findViewById(R.id.tv_title);
        subtitleView.setVisibility(View.GONE);
    }

    /**
     * Lets the span builder write into the title view, in place of the plain text that setTitle
     * sets.
     */
    public ConfirmDialog setTitleSpan(Toasts.SpanBuilder span) {
        span.into(titleView);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog setMessageColor(@ColorInt int color) {
        messageView.setTextColor(color);
        return this;
    }

    /**
     * Null or empty text hides the subtitle again, so passing "" removes one that was set earlier.
     */
    public ConfirmDialog setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        if (!TextUtils.isEmpty(subtitle))
            subtitleView.setVisibility(View.VISIBLE);
        else subtitleView.setVisibility(View.GONE);
        return this;
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing; clicks
     * from other views fall through the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public ConfirmDialog setCancelColor(@ColorInt int color) {
        cancelButton.setTextColor(color);
        return this;
    }

    public ConfirmDialog setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * Same rule as the subtitle: the message is shown only for non-empty text.
     */
    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        if (!TextUtils.isEmpty(message))
            messageView.setVisibility(View.VISIBLE);
        else messageView.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
        return this;
    }

    /**
     * Also attaches this dialog as the button's click handler, so a cancel button that never gets
     * this call does nothing from this class; passing null still attaches it, and the button then
     * only dismisses.
     */
    public ConfirmDialog setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        cancelButton.setOnClickListener(this);
        return this;
    }

    /**
     * Works like setOnCancelListener, but for the confirm button.
     */
    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        confirmButton.setOnClickListener(this);
        return this;
    }

    public ConfirmDialog setConfirmColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    /**
     * Returns void, so it can only come last in a chain.
     */
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    //取消回调
    public interface OnCancelListener {
        void onCancel();
    }

    //确认回调
    public interface OnConfirmListener {
        void onConfirm();
    }
}
