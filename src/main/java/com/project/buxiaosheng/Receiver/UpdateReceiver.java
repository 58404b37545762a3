/*
 * Downloads and installs an app update when a broadcast arrives, but only while on Wi-Fi. The
 * constructor stores the download URL, the target version and a progress dialog built from the
 * given context. onReceive first asks isUpdateRequired whether an APK already in the download
 * folder can be installed, and only then downloads a fresh copy and passes it to the installer.
 * Both a cached APK and a fresh one must pass hasOwnSignature, which compares their package name
 * and signing certificates with those of the installed app.
 */
package com.project.buxiaosheng.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.request.FileDownloader;
import com.project.buxiaosheng.util.ApkFileUtils;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.Arrays;

public class UpdateReceiver extends BroadcastReceiver {
    private String downloadUrl;
    private MaterialDialog progressDialog;
    private Context context;
    private String latestVersion;

    public UpdateReceiver(Context context, String downloadUrl, String latestVersion) {
        this.downloadUrl = downloadUrl;
        this.latestVersion = latestVersion;
        this.context = context;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The bar is determinate with a maximum of 100, and the values from onProgress are drawn
        // against that maximum.
        builder.progress(false, 100, false);
        progressDialog = builder.build();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (FileUtils.isWifi(context)) {
            // The isShowing check stops a second broadcast from starting another download while
            // one is running; isUpdateRequired runs first and may install a cached APK itself.
            if (isUpdateRequired(latestVersion) && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                FileDownloader.getInstance().download(this.downloadUrl,
                        Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs",
                        new FileDownloader.DownloadCallback() {
                            @Override
                            public void onSuccess(String filePath) {
                                progressDialog.dismiss();
                                // A downloaded file with a different package name or signature is
                                // deleted and reported as a failed download instead of being
                                // installed.
                                if (!hasOwnSignature(filePath)) {
                                    ApkFileUtils.getInstance().deleteFile(filePath);
                                    Toasts.showShortToast(context, "下载失败，请稍后重试！");
                                    return;
                                }
                                Toasts.showShortToast(context, "下载成功");
                                FileUtils.installApk(context, filePath);
                            }

                            @Override
                            public void onProgress(int progress) {
                                progressDialog.setProgress(progress);
                            }

                            @Override
                            public void onFailure() {
                                progressDialog.dismiss();
                                Toasts.showShortToast(context, "下载失败，请稍后重试！");
                            }
                        });
            }
        }
    }

    private boolean isUpdateRequired(String latestVersion) {
        // Returns false only when the cached buxiaosheng.apk has exactly latestVersion as its
        // version name and passes the signature check, and in that case it is installed at once; a
        // cached file that fails either check is deleted and true is returned so a fresh copy is
        // downloaded.
        if (ApkFileUtils.getInstance().isFileExist(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs", "buxiaosheng.apk")) {
            PackageInfo info = ApkFileUtils.getInstance().getApkInfo(context, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
            if (info.versionName.equals(latestVersion)
                    && hasOwnSignature(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk")) {
                FileUtils.installApk(context, Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
                return false;
            } else {
                ApkFileUtils.getInstance().deleteFile(Environment.getExternalStorageDirectory() + "/buxiaosheng/dow_bxs/buxiaosheng.apk");
            }
        }
        return true;
    }

    private boolean hasOwnSignature(String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, or that carries no signatures, is rejected before the
        // installed package is queried.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element and in order, so
            // the APK must carry exactly the certificates of the running app.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
