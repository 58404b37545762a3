/*
 * Shows the settings screen and runs its actions. initViews sets up the logout confirmation and
 * the list adapter, then calls loadButtons; loadButtons fetches the company's menu buttons and
 * passes the first button's id to loadSettings, which refills the grouped settingItems shown by
 * SettingAdapter. Tapping an item runs checkUpdate, starts an activity named by the item's action
 * string, or opens the item in WebActivity and calls reportDevice. checkUpdate configures the
 * shared dialogBuilder by the server's force level and wires the update button to a browser link,
 * a local download through shouldDownload and downloadApk, or a connectivity receiver. Every
 * request signs its parameters with SignedParamsBuilder, runs on the io scheduler and delivers
 * results on the main thread.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.Entity.SettingBtnEntity;
import com.project.buxiaosheng.Entity.UpdateEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Receiver.UpdateReceiver;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.WebActivity;
import com.project.buxiaosheng.View.adapter.SettingAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.FileDownloader;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.user.UserRepository;
import com.project.buxiaosheng.user.UserRepositoryImpl;
import com.project.buxiaosheng.model.update.UpdateService;
import com.project.buxiaosheng.model.upload.UploadApi;
import com.project.buxiaosheng.api.home.HomeApiImpl;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.util.ApkFileUtils;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.PermissionHelper;
import com.project.buxiaosheng.util.Toasts;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Assigned by SettingActivity_ViewBinding from the layout ids; clicks on the back view are
     * also routed to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private SettingAdapter adapter;

    /**
     * Rebuilt from dialogBuilder on each update check that returns a URL; for force level 0 the
     * cancel button hides it.
     */
    private MaterialDialog updateDialog;
    /**
     * Single builder created in initViews and reused by every checkUpdate call, so options set in
     * one check, such as autoDismiss(false) or onNegative, carry into later builds unless that
     * check sets them again.
     */
    private MaterialDialog.Builder dialogBuilder;
    /**
     * Decides whether back press or an outside touch can close the update dialog: true for force
     * level 0, false for levels 1 and 2.
     */
    private boolean cancelable = true;
    /**
     * loadSettings clears and refills this list in place, and the click listener indexes into it
     * by group and child position.
     */
    private List<SettingBtnEntity> settingItems = new ArrayList<>();
    /**
     * Set when a level 2 update without a link is confirmed; it holds the download URL and version
     * and listens for connectivity changes.
     */
    private UpdateReceiver updateReceiver;

    /**
     * Opened from the logout view; confirming calls logout, and cancelling only dismisses it.
     */
    private ConfirmDialog exitDialog;
    /**
     * Created in initViews and used only by logout.
     */
    private UserRepository presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Back closes the screen. The logout view only opens the confirmation dialog and does not log
     * out directly.
     */
    @OnClick({R.id.iv_back, R.id.tv_out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_out_login:
                exitDialog.show();
                break;
        }
    }

    /**
     * 下载apk
     *
     * @param apkUrl
     */
    private void downloadApk(String apkUrl) {
        // This local builder shadows the dialogBuilder field and builds a determinate progress bar
        // with a maximum of 100.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("正在下载");
        dialogBuilder.progress(false, 100, false);
        final MaterialDialog dialog = dialogBuilder.build();
        // The dialog cannot be closed by back or outside touch, so it stays open until onSuccess
        // or onFailure dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Downloads into the same external-storage folder that shouldDownload checks for a cached
        // APK.
        FileDownloader.getInstance().download(apkUrl, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                dialog.dismiss();
                showToast("下载完成");
                // Starts installing the file at the path the downloader reports.
                FileUtils.installApk(context, path);
            }

            @Override
            public void onProgress(int progress) {
                dialog.setProgress(progress);
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                Toasts.showShortToast(context, "下载失败，请稍后重试！");
            }
        });
    }

    /**
     * 应该重新下载安装包
     *
     * @param version
     */
    private boolean shouldDownload(String version) {
        // Returns whether a fresh download is needed. It returns true when no cached APK exists.
        // It also returns true, after deleting the file, when the cached APK cannot be read or has
        // a different versionName. When the versions match, it starts installing the cached file
        // and returns false. For example, a cached 2.3.0 checked against version 2.4.0 is deleted
        // and the method returns true.
        if (ApkFileUtils.getInstance().isFileExist(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", "buxiaosheng.apk")) {
            // Null package info, as from an unreadable file, falls to the else branch, which
            // deletes the file.
            if (ApkFileUtils.getInstance().getApkInfo(this, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk") != null &&
                    ApkFileUtils.getInstance().getApkInfo(this, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk").versionName.equals(version)) {
                FileUtils.installApk(context, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                return false;
            } else {
                ApkFileUtils.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Requests version info with type 1. An empty url means the app is current. Otherwise the
     * update dialog is configured by force level and shown, and storage read and write permissions
     * are requested right after it appears.
     */
    private void checkUpdate() {
        Map<String, Object> data = new HashMap<>();
        data.put("type", 1);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, data);
        new UpdateService()
                .checkUpdate(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UpdateEntity>>(this) {
                    @Override
                    public void onNext(BaseResponse<UpdateEntity> response) {
                        // A 200 response must carry a data object, because getUrl and the other
                        // fields are read from it directly.
                        dismissDialog();
                        super.onNext(response);

                        if (null != response) {
                            if (200 == response.getCode()) {
                                if (TextUtils.isEmpty(response.getData().getUrl())) {
                                    showToast("当前是最新版本");
                                } else {
                                    dialogBuilder.title(response.getData().getAppVersion() + " 新版本更新内容：");
                                    // 0：可取消的更新；1、2：强制更新
                                    switch (response.getData().getForces()) {
                                        case 0:
                                            cancelable = true;
                                            // Content containing "http" is treated as a web link.
                                            // The dialog shows a fixed install hint, and the
                                            // update button opens the content in a browser;
                                            // autoDismiss is off so the dialog stays open after
                                            // the tap.
                                            if (response.getData().getContent().contains("http")) {
                                                dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                                dialogBuilder.autoDismiss(false);
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                    // Passes this app's package name as the browser
                                                    // application id on the view intent.
                                                    intent.putExtra("com.android.browser.application_id",
                                                            context.getPackageName());
                                                    startActivity(intent);
                                                });
                                            } else {
                                                // Otherwise the content is shown as release notes,
                                                // and the update button downloads the APK only when
                                                // shouldDownload finds no matching cached copy.
                                                dialogBuilder.content(response.getData().getContent());
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    if (shouldDownload(response.getData().getAppVersion()))
                                                        downloadApk(response.getData().getUrl());
                                                });
                                            }
                                            dialogBuilder.positiveText("更新");
                                            dialogBuilder.positiveColor(Color.parseColor("#3d9bfa"));
                                            dialogBuilder.negativeText("取消");
                                            // Only level 0 gets a cancel button, and it hides the
                                            // dialog rather than dismissing it.
                                            dialogBuilder.onNegative((dialog, which) -> updateDialog.hide());
                                            // This build is replaced by the build after the
                                            // switch, which also applies the cancelable flags.
                                            updateDialog = dialogBuilder.build();
                                            break;
                                        case 1:
                                            // Level 1 behaves like level 0 for links and
                                            // downloads, but has no cancel button and the dialog
                                            // cannot be cancelled.
                                            cancelable = false;
                                            if (response.getData().getContent().contains("http")) {
                                                dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                                dialogBuilder.autoDismiss(false);
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                    intent.putExtra("com.android.browser.application_id",
                                                            context.getPackageName());
                                                    startActivity(intent);
                                                });
                                            } else {
                                                dialogBuilder.content(response.getData().getContent());
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    if (shouldDownload(response.getData().getAppVersion()))
                                                        downloadApk(response.getData().getUrl());
                                                });
                                            }
                                            dialogBuilder.positiveText("更新");
                                            dialogBuilder.positiveColor(Color.parseColor("#3d9bfa"));
                                            break;
                                        case 2:
                                            // Level 2 differs when there is no link: the download
                                            // is not started here but handed to an UpdateReceiver
                                            // registered for connectivity changes.
                                            cancelable = false;
                                            if (response.getData().getContent().contains("http")) {
                                                dialogBuilder.content("当前版本下载完成后请下拉状态栏点击安装");
                                                dialogBuilder.autoDismiss(false);
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.getData().getContent()));
                                                    intent.putExtra("com.android.browser.application_id",
                                                            context.getPackageName());
                                                    startActivity(intent);
                                                });
                                            } else {
                                                dialogBuilder.content(response.getData().getContent());
                                                dialogBuilder.onPositive((dialog, which) -> {
                                                    // When not on WiFi the user is only told to connect;
                                                    // the receiver is registered either way.
                                                    if (!FileUtils.isWifi(context)) {
                                                        showToast("当前不是WIFI环境，连接WIFI即可下载");
                                                    }
                                                    //使用广播监听
                                                    updateReceiver = new UpdateReceiver(context, response.getData().getUrl(), response.getData().getAppVersion());
                                                    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                                                    registerReceiver(updateReceiver, filter);
                                                });
                                            }
                                            dialogBuilder.positiveText("更新");
                                            dialogBuilder.positiveColor(Color.parseColor("#3d9bfa"));
                                            break;
                                    }
                                    // Applied after the switch so the level's choice takes effect.
                                    // A level outside 0 to 2 leaves cancelable at the value from
                                    // the previous check.
                                    dialogBuilder.cancelable(cancelable);
                                    dialogBuilder.canceledOnTouchOutside(cancelable);
                                    updateDialog = dialogBuilder.build();
                                    updateDialog.show();
                                    // Storage permissions are requested because downloads are
                                    // written to external storage.
                                    PermissionHelper.PermissionRequest permissionRequest = PermissionHelper.with(SettingActivity.this);
                                    permissionRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    permissionRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                    permissionRequest.request();
                                }
                            } else {
                                // Any code other than 200 shows the server's message and opens no
                                // dialog.
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取版本信息失败");
                        }
                    }
                });
    }

    /**
     * Sends an empty signed map to the logout endpoint. On code 200 it clears the stored user,
     * finishes every activity in ActivityStack, then starts LoginActivity. Any other code keeps
     * the session and shows the server's message.
     */
    private void logout() {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, data);

        presenter.logout(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);

                        dismissDialog();

                        // A null response is ignored and no message is shown.
                        if (null != response) {
                            if (200 == response.getCode()) {
                                UserManager.getInstance().clearUser(context);
                                showToast(response.getMessage());

                                ActivityStack.getInstance().finishAll();
                                startIntent(new Intent(context, LoginActivity.class));
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 加载菜单按钮
     */
    private void loadButtons() {
        // Fetches menu buttons for the logged-in user's company; the first button's id selects the
        // settings list that loadSettings fetches. An empty list or a null first entry ends the
        // chain and only dismisses the loading dialog.
        Map<String, Object> data = new HashMap<>();
        data.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, data);
        new HomeApiImpl()
                .loadMenuButtons(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CommonButtonEntity>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<CommonButtonEntity>> response) {
                        super.onNext(response);

                        if (null != response) {
                            if (200 == response.getCode()) {
                                // Only the first button is used; any further entries are ignored.
                                if (response.getData().size() == 0 || null == response.getData().get(0)) {
                                    dismissDialog();
                                } else {
                                    loadSettings(response.getData().get(0).getId());
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shown after the base error handling, so the user sees a failure message
                        // in addition to whatever BaseObserver does.
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Uploads device info with type 0. The device name joins "android", the manufacturer, the
     * system version and the app version with underscores, for example android_<maker>_10_1.2.0.
     * It also sends the user id and amount type. Called after a group 2 item opens its page.
     */
    private void reportDevice() {
        Map<String, Object> tempData = new HashMap<>();
        tempData.put("deviceName", "android_" + Build.MANUFACTURER + "_" + Toasts.getSystemVersion() + "_" + FileUtils.getVersionName(this));
        tempData.put("userId", UserManager.getInstance().getUserId(this));
        tempData.put("amountType", UserManager.getInstance().getUserInfo(this).getData().getAmountType());
        // The phone number is sent only when amountType is 0; any other value leaves it out.
        if ((int) tempData.get("amountType") == 0) {
            tempData.put("phone", UserManager.getInstance().getPhone(this));
        }
        tempData.put("type", 0);
        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, tempData);
        new UploadApi()
                .uploadDeviceInfo(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(this) {
                    // This empty override replaces BaseObserver's onSubscribe, so no base
                    // subscribe handling runs for this upload.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Order matters: the title, the update dialog builder, the repository, the logout dialog, the
     * adapter and its click listener are all set up before loadButtons starts, so they exist
     * before any response arrives.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("设置");

        dialogBuilder = new MaterialDialog.Builder(this);
        presenter = new UserRepositoryImpl();

        exitDialog = new ConfirmDialog(SettingActivity.this);
        exitDialog.setTitle("您确认退出吗？");
        exitDialog.setOnCancelListener(() -> exitDialog.dismiss());
        exitDialog.setOnConfirmListener(() -> logout());

        rvList.setNestedScrollingEnabled(false);

        adapter = new SettingAdapter(settingItems);
        adapter.bindToRecyclerView(rvList);
        // Routes a tap by the item's Android parameter. An empty value does nothing. A value
        // containing "com.buxiaosheng.setting" runs checkUpdate for the check-update action, or is
        // used as an intent action otherwise. Without that prefix, only group id 2 opens the value
        // as a URL in WebActivity titled with the item name; any other group does nothing.
        adapter.setOnItemClickListener((groupPosition, childPosition) -> {
            if (!TextUtils.isEmpty(settingItems.get(groupPosition).getList().get(childPosition).getParamsAndroid()))
                if (settingItems.get(groupPosition).getList().get(childPosition).getParamsAndroid().contains(
                        "com.buxiaosheng.setting")) {
                    if (settingItems.get(groupPosition).getList().get(childPosition).getParamsAndroid().equals(
                            "com.buxiaosheng.setting.checkUpdate")) {
                        checkUpdate();
                    } else {
                        // The parameter is used as an implicit intent action, so it must match an
                        // activity's intent filter.
                        startIntent(new Intent(settingItems.get(groupPosition).getList().get(childPosition).getParamsAndroid()));
                    }
                } else if (settingItems.get(groupPosition).getList().get(childPosition).getGroupId() == 2) {
                    startIntent(new Intent(this, WebActivity.class)
                            .putExtra("url", settingItems.get(groupPosition).getList().get(childPosition).getParamsAndroid())
                            .putExtra("title", settingItems.get(groupPosition).getList().get(childPosition).getName())
                    );
                    // The device report is sent after the web page is started and does not wait
                    // for it.
                    reportDevice();
                }
        });

        loadButtons();
    }

    /**
     * Fetches the grouped settings for the given button id and replaces the contents of
     * settingItems, keeping the same list object that the adapter and the click listener read.
     */
    private void loadSettings(long buttonId) {
        Map<String, Object> data = new HashMap<>();
        data.put("buttonId", buttonId);

        Map<String, Object> signedParams = SignedParamsBuilder.getInstance().buildParams(this, data);
        new HomeApiImpl().loadSettingButtons(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<SettingBtnEntity>>>(this) {
                    // As in reportDevice, this empty override skips BaseObserver's onSubscribe.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<SettingBtnEntity>> response) {
                        dismissDialog();
                        super.onNext(response);

                        if (null != response) {
                            if (200 == response.getCode()) {
                                // Clearing before addAll makes a repeated load replace the list
                                // rather than append to it.
                                if (settingItems.size() > 0) {
                                    settingItems.clear();
                                }

                                settingItems.addAll(response.getData());
                                // A full refresh, since both the group count and the child counts
                                // can change.
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }
}
