// Stand-in for the JPush client SDK (cn.jpush.android.api) written for this app.
package cn.jpush.android.api;

import android.content.Context;

/** How push notifications are shown: small icon and the Notification.DEFAULT_* flags. */
public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationDefaults;

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
