/*
 * Collects permission names through a chained builder and asks for only those the activity does
 * not hold yet, all in one system request with code 100. with() starts the builder, add() appends
 * names in order, and request() checks each name and asks once.
 */
package com.project.buxiaosheng.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：with(activity).add(...).request() 只申请还没有的权限
 */
public class PermissionHelper {

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static class PermissionRequest {
        private final Activity activity;
        /**
         * Kept in the order of add() calls. Duplicates are not removed, so a name added twice is
         * checked twice and can appear twice in the request.
         */
        private final List<String> permissions = new ArrayList<>();

        PermissionRequest(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest add(String permission) {
            permissions.add(permission);
            return this;
        }

        public void request() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // When every listed permission is already granted, no dialog appears and no result
            // callback follows.
            if (!missing.isEmpty()) {
                // The activity's onRequestPermissionsResult receives code 100, and that is how it
                // recognises this request.
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
            }
        }
    }
}
