/*
 * Shows a fixed-layout dialog in the MyDialog style that closes either from its close icon or from
 * a tap outside it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.project.buxiaosheng.R;

public class CloseDialog extends Dialog {

    public CloseDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

        setContentView(R.layout.dialog_custom_close);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        setCanceledOnTouchOutside(true);
    }
}
