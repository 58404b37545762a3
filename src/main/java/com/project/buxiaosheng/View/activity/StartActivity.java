/*
 * Decides which screen follows the splash screen. One second after initViews, a Handler message
 * starts an update check, and a 5-second fallback message navigates to whatever nextPage holds if
 * no answer arrives first. A usable update answer shows an update dialog. Otherwise startup
 * continues to the guide page if the guide flag is not set, or to a login-status check that picks
 * home, login or password change. Each route that continues startup ends in message 0 on
 * StartHandler, and nextPage, isGuide and the shared dialogBuilder carry state between these
 * steps.
 */
package com.project.buxiaosheng.View.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UpdateEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Receiver.UpdateReceiver;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.model.update.UpdateService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.ColorPalette;
import com.project.buxiaosheng.request.FileDownloader;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.ApkFileUtils;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.PermissionHelper;
import com.project.buxiaosheng.util.PreferenceUtil;
import com.project.buxiaosheng.util.Toasts;
import com.project.buxiaosheng.manager.ActivityStack;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {

    /**
     * Created once in initViews and filled in by checkUpdate to build the update dialog.
     */
    private MaterialDialog.Builder dialogBuilder;
    private MaterialDialog dialog;
    /**
     * Controls whether the update dialog can be closed by back press or an outside tap; forces 1
     * and 2 clear it.
     */
    private boolean cancelable = true;
    private StartHandler handler;
    //0:首页 1:登录 2:修改密码 3:引导页
    private int nextPage = 1;
    /**
     * Assigned only in the forces-2 branch, when that dialog's update button is tapped.
     */
    private UpdateReceiver updateReceiver;
    /**
     * True when the "isGuide" flag in the "GUIDE" preferences is set; startup then skips the guide
     * page and runs the login-status check.
     */
    private boolean isGuide = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that neither the 1-second update trigger nor the 5-second
        // fallback opens a screen after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    //true 下载 false 不下载
    private boolean isDownload(String versionName) {

        // Only one fixed file in the folder that downloadApk downloads into is checked.
        boolean isFileExist = ApkFileUtils.getInstance().isFileExist(Environment.getExternalStorageDirectory() + "/textiledesk/dow_td", "textiledesk.apk");
        // Worked example: if the server announces "2.1.0" and the cached apk reports "2.1.0", the
        // cached file is installed and false is returned; if the cached apk reports "2.0.9", it is
        // deleted and true is returned.
        if (isFileExist) {
            //已下载的apk版本与新版本一致则直接安装，否则删除
            if (ApkFileUtils.getInstance().getApkInfo(this, Environment.getExternalStorageDirectory() + "/textiledesk/dow_td/textiledesk.apk") != null && ApkFileUtils.getInstance().getApkInfo(this, Environment.getExternalStorageDirectory() + "/textiledesk/dow_td/textiledesk.apk").versionName.equals(versionName)) {
                FileUtils.installApk(context, Environment.getExternalStorageDirectory() + "/textiledesk/dow_td/textiledesk.apk");
                return false;
            } else {
                // A cached apk that cannot be read, or that has another version, is deleted before
                // the caller downloads afresh.
                ApkFileUtils.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/textiledesk/dow_td/textiledesk.apk");
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Asks the server only when stored user info, a non-zero user id and a non-empty token all
     * exist; otherwise it goes straight to login.
     */
    private void checkUserStatus() {
        BaseResponse<UserEntity> response = UserManager.getInstance().getUserInfo(this);
        if (response != null && UserManager.getInstance().getUserId(this) != 0 && !TextUtils.isEmpty(UserManager.getInstance().getToken(this))) {
            Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, null);
            // The request carries signed parameters with no extra fields, runs on the io scheduler
            // and reports on the main thread, so the handler and Toast calls below run on the UI
            // thread.
            new UploadApi().checkLoginStatus(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    // Code 9000 shows the server message, clears the stored user, calls finishAll
                    // on the activity stack and opens login directly, without going through the
                    // handler.
                    if (baseResponse.getCode() == 9000) {
                        showToast(baseResponse.getMessage());
                        UserManager.getInstance().clearUser(context);
                        ActivityStack.getInstance().finishAll();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (response != null) {
                            // A pwdResetStaus of 1 leads to home (0); any other value leads to the
                            // password change screen (2).
                            if (response.getData().getPwdResetStaus() == 1) {
                                nextPage = 0;
                            } else {
                                nextPage = 2;
                            }
                        } else {
                            nextPage = 1;
                        }
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the handler still navigates, using whatever nextPage holds, which
                    // is 1 (login) unless something set it earlier.
                    handler.sendEmptyMessage(0);
                }
            });
        } else {
            nextPage = 1;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The update check and every screen change go through this handler, which is bound to the
     * looper of the thread that ran initViews. Message 1 runs checkUpdate; message 0 closes any
     * dialog and opens the screen for nextPage.
     */
    private class StartHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The inherited dismissDialog runs before the next screen is started, whatever
                    // nextPage holds.
                    dismissDialog();
                    // A nextPage outside 0 to 3 only closes the dialog and opens nothing.
                    switch (nextPage) {
                        case 0:
                            // Device info is reported only on the route to home.
                            uploadDeviceInfo();
                            startIntent(new Intent(context, HomaActivity.class));
                            exitWithConfirm();
                            break;
                        case 1:
                            startIntent(new Intent(context, LoginActivity.class));
                            exitWithConfirm();
                            break;
                        case 2:
                            startIntent(new Intent(context, ModifyPwdActivity.class));
                            exitWithConfirm();
                            break;
                        case 3:
                            startIntent(new Intent(context, GuideActivity.class));
                            exitWithConfirm();
                            break;
                    }
                    break;
                case 1:
                    checkUpdate();
                    break;
            }
        }
    }


    private void checkUpdate() {

        // Fallback: if no answer reaches onNext within 5 seconds, startup continues to nextPage,
        // which is login by default. Each branch of onNext removes this message before acting.
        handler.sendEmptyMessageDelayed(0, 5000);
        HashMap map = new HashMap();
        map.put("type", 1);//更新类型
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, map);
        new UpdateService().checkUpdate(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<UpdateEntity>>(this) {
            @Override
            public void onNext(BaseResponse<UpdateEntity> response) {
                super.onNext(response);
                // Any open dialog is closed before the answer is inspected.
                dismissDialog();
                // Four nested checks must all pass before the update dialog is shown: a non-null
                // response, non-null data, code 200 and a non-empty URL. Failing at any level
                // continues startup the same way, through the guide page or the login-status
                // check.
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getCode() == 200) {
                            if (!TextUtils.isEmpty(response.getData().getUrl())) {
                                // Cancels the 5-second fallback so that startup waits for the
                                // user's choice in the dialog.
                                handler.removeCallbacksAndMessages(null);
                                dialogBuilder.title(response.getData().getAppVersion() + " 新版本更新内容：");
                                //判断是不是强更
                                int forces = response.getData().getForces();
                                // forces 0 is an optional update with a cancel button. Forces 1
                                // and 2 set no negative button and cannot be dismissed, and forces
                                // 2 hands the download to a connectivity receiver instead of
                                // starting it.
                                switch (forces) {
                                    case 0:
                                        cancelable = true;
                                        // Content containing "http" is treated as a link. The
                                        // dialog shows an install hint instead, stays open after a
                                        // tap (autoDismiss false), and the button opens the link
                                        // in a browser with this package set as the browser
                                        // application id.
                                        if (response.getData().getContent().contains("http")) {
                                            dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                            dialogBuilder.autoDismiss(false);
                                            dialogBuilder.onPositive((dialogInterface, i) -> {
                                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                                                startActivity(intent);

                                            });
                                        } else {
                                            dialogBuilder.content(response.getData().getContent());
                                            dialogBuilder.onPositive((dialogInterface, i) -> {
                                                // Downloads only when isDownload finds no cached apk
                                                // of the announced version; otherwise isDownload has
                                                // already started installing the cached file.
                                                if (isDownload(response.getData().getAppVersion())) {
                                                    downloadApk(response.getData().getUrl());
                                                }
                                            });
                                        }

                                        dialogBuilder.positiveText("更新");
                                        dialogBuilder.positiveColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                        dialogBuilder.negativeText("取消");
                                        // Cancelling an optional update resumes startup exactly as
                                        // when no update exists.
                                        dialogBuilder.onNegative((dialogInterface, i) -> {
                                            if (!isGuide) {
                                                nextPage = 3;
                                                handler.sendEmptyMessage(0);
                                            } else {
                                                checkUserStatus();
                                            }
                                        });
                                        dialog = dialogBuilder.build();
                                        break;
                                    case 1:
                                        // No cancel button is added here, so this dialog offers no
                                        // path back into startup.
                                        cancelable = false;
                                        if (response.getData().getContent().contains("http")) {
                                            dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                            dialogBuilder.autoDismiss(false);
                                            dialogBuilder.onPositive((dialogInterface, i) -> {
                                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                                                startActivity(intent);
                                            });
                                        } else {
                                            dialogBuilder.content(response.getData().getContent());
                                            dialogBuilder.onPositive((dialogInterface, i) -> {
                                                if (isDownload(response.getData().getAppVersion())) {
                                                    downloadApk(response.getData().getUrl());
                                                }
                                            });
                                        }
                                        dialogBuilder.positiveText("更新");
                                        dialogBuilder.positiveColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                        break;
                                    case 2:
                                        cancelable = false;
                                        if (response.getData().getContent().contains("http")) {
                                            dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                            dialogBuilder.autoDismiss(false);
                                            dialogBuilder.onPositive((dialogInterface, i) -> {
                                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                                                startActivity(intent);
                                            });
                                        } else {
                                            dialogBuilder.content(response.getData().getContent());
                                            dialogBuilder.onPositive((dialogInterface, i) -> {
                                                // Without WIFI, only a Toast is shown. The receiver
                                                // is registered either way and listens for
                                                // connectivity changes, carrying the URL and version
                                                // it needs.
                                                if (!FileUtils.isWifi(context)) {
                                                    showToast("当前不是WIFI环境，连接WIFI即可下载");
                                                }
                                                updateReceiver = new UpdateReceiver(context, response.getData().getUrl(), response.getData().getAppVersion());
                                                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                                                registerReceiver(updateReceiver, filter);
                                            });
                                        }
                                        dialogBuilder.positiveText("更新");
                                        dialogBuilder.positiveColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                        break;
                                }
                                // Applies the branch's cancelable choice to both back-press and
                                // outside-touch dismissal.
                                dialogBuilder.cancelable(cancelable);
                                dialogBuilder.canceledOnTouchOutside(cancelable);
                                dialog = dialogBuilder.build();
                                // The answer can arrive after the activity has started finishing,
                                // so the dialog is shown only while the activity is still alive.
                                if (!isDestroyed() && !isFinishing()) {
                                    dialog.show();
                                }
                                // Storage permissions are requested after the dialog is shown,
                                // because the cached apk check and the download both use external
                                // storage.
                                PermissionHelper.PermissionRequest request = PermissionHelper.with(StartActivity.this);
                                request.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                request.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                request.request();
                            } else {
                                //删除消息
                                handler.removeCallbacksAndMessages(null);
                                // When the server gives no download URL, any cached apk is deleted
                                // before startup continues.
                                ApkFileUtils.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/textiledesk/dow_td/textiledesk.apk");
                                if (!isGuide) {
                                    nextPage = 3;
                                    handler.sendEmptyMessage(0);
                                } else {
                                    checkUserStatus();
                                }
                            }
                        } else {
                            //删除消息
                            handler.removeCallbacksAndMessages(null);
                            if (!isGuide) {
                                nextPage = 3;
                                handler.sendEmptyMessage(0);
                            } else {
                                checkUserStatus();
                            }
                        }
                    } else {
                        //删除消息
                        handler.removeCallbacksAndMessages(null);
                        if (!isGuide) {
                            nextPage = 3;
                            handler.sendEmptyMessage(0);
                        } else {
                            checkUserStatus();
                        }
                    }
                } else {
                    //删除消息
                    handler.removeCallbacksAndMessages(null);
                    if (!isGuide) {
                        nextPage = 3;
                        handler.sendEmptyMessage(0);
                    } else {
                        checkUserStatus();
                    }
                }


            }
        });

    }


    /**
     * Skips the report when no user info is stored; the server reply is not used.
     */
    private void uploadDeviceInfo() {

        if (UserManager.getInstance().getUserInfo(this) == null) {
            return;
        }
        HashMap map = new HashMap();
        // deviceName takes the form "android_<manufacturer>_<system version>_<app version name>".
        map.put("deviceName", "android_" + Build.MANUFACTURER + "_" + Toasts.getSystemVersion() + "_" + FileUtils.getVersionName(this));
        map.put("amountType", UserManager.getInstance().getUserInfo(this).getData().getAmountType());
        Map<String, Object> param = SignedParamsBuilder.getInstance().buildParams(this, map);
        new UploadApi().uploadDeviceInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

            }

        });

    }

    @Override
    protected int getLayoutId() {
        // The fullscreen window flags are set here, as part of supplying the layout id.
        initWindow();
        return R.layout.activity_start;
    }


    /**
     * 启动页全屏显示
     */
    private void initWindow() {
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Shows a progress dialog on a 0 to 100 scale that cannot be dismissed and downloads into the
     * download folder. On success it installs the saved file; on failure it closes the dialog and
     * shows a Toast.
     */
    private void downloadApk(String url) {

        // This local builder shadows the field, so the update dialog's builder is left untouched.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("正在下载");
        dialogBuilder.widgetColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dialogBuilder.progress(false, 100, false);

        final MaterialDialog dialog = dialogBuilder.build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        FileDownloader.getInstance().download(url, Environment.getExternalStorageDirectory() + "/textiledesk/dow_td", new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String savePath) {
                dialog.dismiss();
                showToast("下载完成");
                FileUtils.installApk(context, savePath);
            }

            @Override
            public void onProgress(int progress) {
                // Progress values are passed straight to the dialog, so they are read against the
                // maximum of 100 set above.
                dialog.setProgress(progress);
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                Toasts.showShortToast(context, "下载失败，请稍后重试！");

            }
        });
    }

    @Override
    protected void initViews() {

        // Only clears the shared networkAvailable flag; nothing here sets it back to true.
        if (!FileUtils.isNetworkConnected(this)) {
            ColorPalette.networkAvailable = false;
        }
        dialogBuilder = new MaterialDialog.Builder(this);
        handler = new StartHandler();

        if (PreferenceUtil.getInstance(this, "GUIDE").getBoolean("isGuide", false)) {
            isGuide = true;
        }
        // The update check starts one second later, through message 1.
        handler.sendEmptyMessageDelayed(1, 1000);
    }
}
