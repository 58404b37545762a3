/*
 * Dialog that shows the dialog_tip layout and closes when its confirm button is tapped or the user
 * touches outside it.
 */
package com.project.buxiaosheng.View.pop;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.project.buxiaosheng.R;

public class TipDialog extends Dialog {

    public TipDialog(@NonNull Context context) {
        super(context, R.style.style_7f0e00ad);
        setContentView(R.layout.dialog_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
    }

}
