/*
 * Shows two buttons labelled from the first two strings of a list and reports 0 or 1 for the
 * tapped one. initViews finds the buttons and wires them, and initPopup then sets their texts from
 * options.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;

import java.util.List;

public class TwoOptionPopup extends BasePopup {
    private TextView btn1, btn2;
    private List<String> options;
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        /**
         * position is 0 for the first button and 1 for the second.
         */
        void onButtonClick(int position);
    }

    public TwoOptionPopup(Context context, List<String> options) {
        super(context);
        this.options = options;
        initPopup();
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        btn1 = findView(R.id.twoOption_tv1);
        btn2 = findView(R.id.twoOption_tv2);

        btn1.setOnClickListener(v -> {
            // Without a listener the tap is ignored and the popup stays open.
            if (listener != null) {
                listener.onButtonClick(0);
                dismiss();
            }
        });
        btn2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClick(1);
                dismiss();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_two_option;
    }

    protected void initPopup() {
        // The list needs at least two entries, or get throws IndexOutOfBoundsException; any
        // entries after the second are never shown.
        btn1.setText(options.get(0));
        btn2.setText(options.get(1));
    }

    public void setOnBtnClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
