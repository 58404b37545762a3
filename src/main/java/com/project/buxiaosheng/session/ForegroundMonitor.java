/*
 * Reports when the app moves to the foreground or background by counting started activities
 * through application lifecycle callbacks. The first start fires onForeground and the last stop
 * fires onBackground. register stores the listener and attaches the callbacks, so the count only
 * covers activity starts that happen after it is called.
 */
package com.project.buxiaosheng.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor {
    private ForegroundListener listener;
    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // number of started activities
        private int count = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            // Moving between two activities starts the new one before stopping the old one, so the
            // count goes 1, 2, 1 and neither listener call fires.
            if (++count == 1 && listener != null) listener.onForeground();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--count == 0 && listener != null) listener.onBackground();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }


        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void register(Application application, ForegroundListener foregroundListener) {
        listener = foregroundListener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}
