/*
 * Collects static helpers for app and device info, network state, APK install and picking images.
 * The camera flow passes through one fixed file: the capture intent writes to getFilePath(context,
 * cameraFileName), and the caller reads that same path when REQUEST_CAMERA returns, so each new
 * photo replaces the last one. Album picks return a content Uri, which getPathFromUri turns into a
 * readable file path.
 */
package com.project.buxiaosheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用信息、网络状态、拍照/相册选图和文件路径的工具方法
 */
public class FileUtils {
    /** 拍照保存的文件名，拍照返回后用 getFilePath(context, cameraFileName) 取文件 */
    public static final String cameraFileName = "camera_photo.jpg";
    /** 拍照的 requestCode */
    public static final int REQUEST_CAMERA = 5001;
    /** 相册选图的 requestCode */
    public static final int REQUEST_ALBUM = 5002;

    public static boolean isDebug(Context context) {
        // True only when the installed app carries the debuggable flag.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data. A missing package gives an empty string
            // instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager and a missing active network both count as disconnected in
        // the two callers.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the grant flag lets the
        // installer read the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 应用图片目录下的文件路径
     */
    public static String getFilePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir("images");
        // External app storage may be unavailable, in which case images goes under internal files
        // storage. mkdirs creates the folder if it is missing, and its result is not checked.
        if (dir == null) dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * 打开相机，照片存到 getFilePath(activity, cameraFileName)，返回 REQUEST_CAMERA
     */
    public static void openCamera(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    /**
     * 打开相册选一张图片，返回 REQUEST_ALBUM
     */
    public static void openAlbum(Activity activity) {
        activity.startActivityForResult(albumIntent(), REQUEST_ALBUM);
    }

    /**
     * 在 Fragment 里打开相机，结果回到该 Fragment 的 onActivityResult
     */
    public static void openCamera(android.support.v4.app.Fragment fragment) {
        // fragment.getActivity() must be non-null, so call this only while the fragment is
        // attached.
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), REQUEST_CAMERA);
    }

    /**
     * 在 Fragment 里打开相册，结果回到该 Fragment 的 onActivityResult
     */
    public static void openAlbum(android.support.v4.app.Fragment fragment) {
        fragment.startActivityForResult(albumIntent(), REQUEST_ALBUM);
    }

    private static Intent cameraIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to that file, so the result intent
        // need not carry image data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getFilePath(context, cameraFileName))));
        return intent;
    }

    private static Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 选图返回的 Uri 转为文件路径；取不到真实路径的内容先复制到缓存目录
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already holds a path; other schemes go through the content resolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Try-with-resources skips close when query returns null. Any exception here falls through
        // to the copy step.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (Exception ignored) {
        }
        // The name carries the current millisecond time, so each call makes a new copy in the
        // cache directory.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int len;
            while (in != null && (len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        } catch (Exception e) {
            // Any failure while reading or writing gives null.
            return null;
        }
        return copy.getAbsolutePath();
    }
}
