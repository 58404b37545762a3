/*
 * Bottom sheet with three actions: open the dialer with a fixed number, copy that number to the
 * clipboard and open a messaging app, or close. Each action ends by dismissing the popup.
 * initPopup attaches the click handlers to the buttons that initViews looked up.
 */
package com.project.buxiaosheng.View.pop;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.util.Toasts;

public class ContactPopup extends BasePopup {

    private TextView dialButton, copyButton, cancelButton;

    public ContactPopup(Context context){
        super(context, false);
        initPopup();
    }

    @Override
    protected void initViews() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupBottomAnim);
        dialButton = findView(R.id.dial_call_tv);
        copyButton = findView(R.id.copy_wechat_tv);
        cancelButton = findView(R.id.cancel_tv);
    }

    protected void initPopup() {
        dialButton.setOnClickListener(v->{
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, and no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13000000000"));
            context.startActivity(intent);
            dismiss();
        });
        copyButton.setOnClickListener(v -> {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("示例公司电话", "13000000000");
            // If the clipboard service is unavailable, nothing is copied and the app is not
            // opened, but the popup still closes.
            if (manager != null) {
                manager.setPrimaryClip(clipData);
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // The app is started by its explicit package and launcher activity. If it is
                    // not installed, startActivity throws ActivityNotFoundException and a toast is
                    // shown instead.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK lets the launch succeed when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toasts.showShortToast(context, "检查到您手机没有安装微信");
                }
            }
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ios_bottom;
    }
}
