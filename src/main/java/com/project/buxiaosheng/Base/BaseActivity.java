/*
 * Base class for the app's screens; it sets up shared state in a fixed order before a subclass
 * sees its views. onCreate creates the disposable container, status bar styling and a reusable
 * progress dialog, registers with EventBus, inflates getLayoutId, and can attach a swipe-to-close
 * layout. It then records the activity in ActivityStack, binds ButterKnife, and calls initViews
 * last so bound fields are ready. When needConfirmExit is true, the back key, the swipe gesture
 * and exitWithConfirm all ask before leaving. onDestroy undoes the registrations, and touches
 * outside a focused EditText hide the keyboard.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.Widget.SlidingLayout;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.util.Toasts;

import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    /**
     * Built once in onCreate and reused by showDialog; BaseFragment checks it for null before
     * asking this activity to show or hide it.
     */
    protected MaterialDialog loadingDialog;
    private InputMethodManager inputMethodManager;
    protected CompositeDisposable disposables;
    protected View rootView = null;
    protected Context context;    // 当前上下文
    /**
     * Read only once, inside onCreate, so disableSlide has an effect only when a subclass calls it
     * before super.onCreate.
     */
    private boolean slidable = true;
    /**
     * Subclasses set this while they hold unsaved edits; the back key, the swipe-close gesture and
     * exitWithConfirm all check it.
     */
    protected boolean needConfirmExit = false;
    protected WeakHashMap<String, View> viewCache = new WeakHashMap<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.canceledOnTouchOutside(false);
        // true makes the dialog an indeterminate spinner rather than a progress bar.
        dialogBuilder.progress(true,100);
        loadingDialog = dialogBuilder.build();
        this.context = this;
        this.inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        EventBus.getDefault().register(this);
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // On API 19 and above, the translucent-status flag is OR-ed into the window
            // attributes, keeping any flags already set.
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(getLayoutId());
        // The decor view's root covers the whole window; setBackgroundDim colors it to dim the
        // screen behind popups.
        rootView = getWindow().getDecorView().getRootView();
        if (slidable) {
            SlidingLayout slidingLayout = new SlidingLayout(this);
            slidingLayout.attachToActivity(this);
            // When needConfirmExit is false this goes to exitWithConfirm, which then just finishes
            // the activity through ActivityStack.
            slidingLayout.setOnActivityCloseListener(() -> {
                //handle close event here
                if (needConfirmExit) {
                    final ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setTitle("离开后系统将不会保存您的修改");
                    dialog.setSubtitle("是否离开此页面？");
                    dialog.setConfirmText("确定离开");
                    dialog.setOnConfirmListener(() -> ActivityStack.getInstance().finishActivity(this));
                    dialog.setOnCancelListener(() -> {
                        dialog.dismiss();
                        // By this point the swipe has already slid the page away, so cancelling
                        // must scroll it back or the screen stays partly off view.
                        slidingLayout.scrollBack();
                    });
                    dialog.show();
                } else {
                    exitWithConfirm();
                }
            });
        }
        ActivityStack.getInstance().addActivity(this);
        // Binding comes after setContentView so the ids resolve, and initViews comes after binding
        // so subclasses see filled fields.
        unbinder = ButterKnife.bind(this);
        initViews();
    }
    //需要确认才可以退出
    protected void exitWithConfirm(){
        if (needConfirmExit) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("离开后系统将不会保存您的修改");
            dialog.setSubtitle("是否离开此页面？");
            dialog.setConfirmText("确定离开");
            dialog.setOnConfirmListener(() -> ActivityStack.getInstance().finishActivity(this));
            dialog.setOnCancelListener(dialog::dismiss);
            dialog.show();
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard; both branches still pass the event on, so touch
        // delivery never changes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (shouldHideInput(v, ev)) {
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    protected void disableSlide() {
        slidable = false;
    }

    public void hideSoftInput(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        if (needConfirmExit) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("离开后系统将不会保存您的修改");
            dialog.setSubtitle("是否离开此页面？");
            dialog.setConfirmText("确定离开");
            dialog.setOnConfirmListener(() -> ActivityStack.getInstance().finishActivity(this));
            dialog.setOnCancelListener(dialog::dismiss);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // After this the disposables field is null, so subclasses must not add subscriptions once
        // destruction has begun.
        ActivityStack.getInstance().finishActivity(this);
        disposables.dispose();
        disposables.clear();
        disposables = null;
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    public void showLoading() {
        // 显示加载框
        showDialog("提示","请稍等...");
    }

    protected void showTip(String tip) {
        // Posted to the UI thread, so it can be called from any thread; showToast below does the
        // same but centers a plain Toast.
        this.runOnUiThread(() -> Toasts.showShortToast(this, tip));
    }

    protected void showToast(String msg) {
        this.runOnUiThread(() -> {
            Toast toast = Toast.makeText(this,msg,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The view's window position and the event's coordinates share the window frame here. For
     * example, an EditText at (100,200) sized 300x80 keeps touches with x between 100 and 400 and
     * y between 200 and 280. A touch at (50,250) clears its focus and returns true. The
     * comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean shouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
               return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }
    protected void startIntent(Intent intent) {
        startActivity(intent);
    }

    protected void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示加载框
     */
    public void showDialog(String title,String message) {
        // Runs on the UI thread, so it can be called from background work. An already showing
        // dialog is dismissed and shown again with the new title and message.
        runOnUiThread(() -> {
            loadingDialog.setTitle(title);
            loadingDialog.setContent(message);
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog.show();
        });
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 背景灰度
     */
    public void setBackgroundDim(float bright){
        // Only exactly 1.0 clears the dim; any other value, such as 0.5 or 0.99, sets the same
        // semi-transparent black.
        if(bright != 1.0f){
            rootView.setBackgroundColor(Color.parseColor("#4D000000"));
        }else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 判断输入框是否为空
     */
    public boolean isEmpty(TextView textView) {
        // Returns true only for zero-length text; text of spaces counts as not empty.
        return TextUtils.isEmpty(textView.getText().toString());
    }
}
