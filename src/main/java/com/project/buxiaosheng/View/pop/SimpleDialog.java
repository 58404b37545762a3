/*
 * Shows the wheel layout in a dialog that closes from its cancel button or from a touch outside.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.project.buxiaosheng.R;

public class SimpleDialog extends Dialog {

    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Simple);

        setContentView(R.layout.popup_wheel);

        findViewById(R.id.dialog_twoSelect_cancel).setOnClickListener(v -> dismiss());

        setCanceledOnTouchOutside(true);
    }
}
