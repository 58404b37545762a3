/*
 * Overlay popup with three action buttons, 40% of the screen wide and wrapping its content height.
 * Each button calls its matching listener method and then closes the popup, but only when a
 * listener is set; without one, taps do nothing.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.buxiaosheng.Base.BaseOverlayPopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

public class ThreeActionPopup extends BaseOverlayPopup {

    private LinearLayout firstButton;
    private LinearLayout secondButton;
    private LinearLayout thirdButton;

    public interface OnThreeActionListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }

    private OnThreeActionListener listener;

    public ThreeActionPopup(Context context) {
        super(context);

    }


    public void setOnThreeActionListener(OnThreeActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        firstButton = findView(R.id.btn_first);
        thirdButton = findView(R.id.btn_third);
        secondButton = findView(R.id.btn_second);

        // dismiss sits inside the null check, so the popup stays open if setOnThreeActionListener
        // was never called.
        firstButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFirstAction();
                dismiss();
            }
        });

        thirdButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThirdAction();
                dismiss();
            }
        });

        secondButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondAction();
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // E.g. a 720-pixel-wide screen gives 288 pixels; the cast drops any fraction.
        return (int) (Toasts.getScreenWidth(context) * 0.4);
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_three_action;
    }
}
