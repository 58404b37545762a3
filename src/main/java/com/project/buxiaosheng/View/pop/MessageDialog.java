/*
 * Shows a dialog with a title, a main message and a sub-message, and closes it from its confirm
 * button or on a tap outside.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.project.buxiaosheng.R;

/**
 * <p>功能：展示信息的弹窗
 */

public class MessageDialog extends Dialog {
    private String title, message, subMessage;
    private TextView titleView, messageView, subMessageView;

    public MessageDialog(Context context, String title, String message, String subMessage) {
        super(context);
        this.setCanceledOnTouchOutside(true);
        // The layout must be set before initViews, because its findViewById lookups depend on it.
        this.setContentView(R.layout.dialog_list_view);
        this.title = title;
        this.message = message;
        this.subMessage = subMessage;
        initViews();
        // Runs after initViews because it writes into the views found there.
        fillViews();
    }

    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_order);
        subMessageView = findViewById(R.id.tv_sub_msg);
        findViewById(R.id.tv_confirm).setOnClickListener(view -> dismiss());
    }

    protected void fillViews() {
        titleView.setText(title);
        messageView.setText(message);
        subMessageView.setText(subMessage);
    }
}
