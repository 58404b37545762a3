/*
 * Keeps the shared flag ColorPalette.networkAvailable in step with connectivity broadcasts for as
 * long as the service runs, and shows a toast only when that flag goes from connected to
 * disconnected. onCreate first promotes the service to the foreground on Android O and later, then
 * registers the receiver. onDestroy unregisters it, so the receiver lives exactly as long as the
 * service. onBind returns null, so the service can only be started, not bound.
 */
package com.project.buxiaosheng.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.ColorPalette;
import com.project.buxiaosheng.util.FileUtils;
import com.project.buxiaosheng.util.Toasts;

/**
 * 网络状态监听服务：网络变化时更新 ColorPalette.networkAvailable，断网时提示
 */
public class NetWorkService extends Service {
    private static final String CHANNEL_ID = "network";

    /**
     * The old flag is read before it is overwritten, and that is what limits the toast to the
     * moment connectivity is lost. Repeated broadcasts in the same state, and the change from
     * disconnected to connected, update the flag without any toast.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean available = FileUtils.isNetworkConnected(context);
            if (ColorPalette.networkAvailable && !available) {
                Toasts.showShortToast(context, "网络连接已断开");
            }
            ColorPalette.networkAvailable = available;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // App 从 Android O 起以前台服务启动，须尽快调用 startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "网络状态", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.public_logo)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            // Notification id 1 is used because startForeground does not accept an id of 0.
            startForeground(1, notification);
        }
        // On versions before O only this registration happens, and the service runs without a
        // notification.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        // This must pair with the registerReceiver call in onCreate, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
