/*
 * Base for a two-button dialog with a title, one text input and two buttons, which touching
 * outside does not close. The constructor inflates the layout, looks up the views, routes both
 * button clicks to the abstract onLeftClick and onRightClick, and then hands the views to
 * setupViews so the subclass can fill in the texts.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;

/**
 * 两个按钮的内容设置弹窗
 */
public abstract class BaseTwoButtonDialog extends Dialog {

    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private EditText contentInput;

    public BaseTwoButtonDialog(@NonNull Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_two_button);

        initViews();

        // setupViews runs inside this constructor, before any subclass field initializer or
        // constructor body, so an implementation must not depend on its own subclass fields.
        setupViews(titleView, contentInput, leftButton, rightButton);
    }

    private void initViews() {
        titleView = findViewById(R.id.popup_title);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        contentInput = findViewById(R.id.content_input);

        leftButton.setOnClickListener(v -> onLeftClick());

        rightButton.setOnClickListener(v -> onRightClick());
    }

    protected abstract void setupViews(TextView titleView, EditText contentInput, TextView leftButton, TextView rightButton);

    protected abstract void onLeftClick();

    protected abstract void onRightClick();
}
