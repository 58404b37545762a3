/*
 * A single stateless instance that checks, inspects and deletes a downloaded APK by its path.
 */
package com.project.buxiaosheng.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 下载的安装包文件的检查和删除
 */
public class ApkFileUtils {
    private static final ApkFileUtils instance = new ApkFileUtils();

    public static ApkFileUtils getInstance() {
        return instance;
    }

    public boolean isFileExist(String dirPath, String fileName) {
        // isFile is false for directories and for missing paths, so only an existing regular file
        // counts.
        return new File(dirPath, fileName).isFile();
    }

    /**
     * @return 安装包的信息，不是可读的安装包时为 null
     */
    public PackageInfo getApkInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    public void deleteFile(String path) {
        File file = new File(path);
        // The boolean result of delete is not returned.
        if (file.exists()) file.delete();
    }
}
