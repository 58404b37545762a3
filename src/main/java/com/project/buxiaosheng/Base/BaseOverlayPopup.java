/*
 * A PopupWindow that dims the screen behind it. Before showing, it adds its own full-screen
 * translucent panel to the anchor's window and removes it again on dismiss. The constructor
 * inflates getLayoutId, applies getPopupHeight and getPopupWidth, and calls initViews last.
 * Subclass field initializers have not run yet when these hooks are called.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BaseOverlayPopup extends PopupWindow {

    protected Context context;
    private View overlayView;
    private WindowManager windowManager;

    public BaseOverlayPopup(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(overlayView);
        setHeight(getPopupHeight());
        setWidth(getPopupWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        initViews();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract int getPopupHeight();

    protected abstract int getPopupWidth();

    @Override
    public void showAsDropDown(View anchor) {
        // The dim panel is added before the popup, so the popup window, added after it, sits above
        // the dim layer.
        addOverlay(anchor.getWindowToken());
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // removeOverlay does nothing when no panel is attached, so dismissing a popup that was
        // never shown this way still works.
        removeOverlay();
        super.dismiss();
    }

    protected <VH extends View> VH findView(int resId) {
        return overlayView.findViewById(resId);
    }

    private void addOverlay(IBinder binder) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        // A panel type carrying the anchor's window token attaches the dim layer to that activity
        // window.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = binder;
        overlayView = new View(context);
        // The top byte 0x7F sets about half opacity, so this is a half-transparent black layer.
        overlayView.setBackgroundColor(0x7F000000);
        overlayView.setFitsSystemWindows(false);
        // Back on the dim panel removes only the panel; the popup itself stays open.
        overlayView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                removeOverlay();
                return true;
            }
            return false;
        });
        windowManager.addView(overlayView, params);
    }

    private void removeOverlay() {
        if (overlayView != null && overlayView.getParent() != null) {
            // Removal is synchronous, and nulling the field makes any second call do nothing.
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

}
