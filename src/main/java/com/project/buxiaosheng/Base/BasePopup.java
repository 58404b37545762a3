/*
 * Base PopupWindow that inflates the subclass layout, binds ButterKnife to it and sizes itself
 * before calling initViews. In compact mode, the default, the popup is three quarters of the
 * screen width and as tall as its content; otherwise it fills the screen. The show helpers place
 * the popup below, above or aligned to an anchor view, or at a gravity on the screen.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.buxiaosheng.util.Toasts;

public abstract class BasePopup extends PopupWindow {

    private boolean compact = true;

    protected Unbinder unbinder;
    protected Context context;
    protected View contentView;

    public BasePopup(Context context) {
        this(context, true);
    }

    public BasePopup(Context context, boolean compact) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, getContentView());
        // Must be set before initPopup, which reads it to pick the size.
        this.compact = compact;
        initPopup();
    }

    private void initPopup() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (compact) {
            // Integer arithmetic: on a screen 1080 pixels wide, 1080 * 3 / 4 gives 810.
            setWidth(metrics.widthPixels * 3 / 4);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        initViews();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        if (unbinder != null)
            unbinder.unbind();
        super.setOnDismissListener(onDismissListener);
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();
    protected <T extends View> T findView(int resId) {
        return contentView.findViewById(resId);
    }
    public void showBelow(View view) {
        showAsDropDown(view);
    }
    public void showAlignedTo(View view) {
        int offsetY = Toasts.getPopupOffset(view, contentView);
        // The x offset is minus the width difference, so the popup moves left by that amount. With
        // a 400-pixel popup and a 100-pixel anchor it moves 300 left, and the right edges line up.
        showAsDropDown(view, -Math.abs(contentView.getMeasuredWidth() - view.getWidth()), offsetY);
    }
    public void showAbove(View aboveView) {
        // measure(0, 0) passes UNSPECIFIED specs, giving each view its natural size. With a
        // 60-pixel anchor and a 300-pixel popup, the y offset is -300 - 120 = -420, and the x
        // offset is a quarter of the popup's width.
        contentView.measure(0, 0); //先测量弹框的宽高
        aboveView.measure(0, 0); //先测量anchorView的宽高
        int heightGap = aboveView.getMeasuredHeight() * 2;
        int popupHeight = contentView.getMeasuredHeight();
        showAsDropDown(aboveView, contentView.getMeasuredWidth() / 4, -popupHeight - heightGap, Gravity.CENTER);
    }
    public void showAtGravity(View view, int gravity) {
        this.showAtLocation(view, gravity, 0, 0);
    }

    protected void showToast(String msg) {
        Toasts.showShortToast(context, msg);
    }

}
