/*
 * Keeps one process-wide stack of open activities. Pages are pushed with addActivity and the top
 * one is read with currentActivity; finishActivity and finishAll remove pages and close them.
 */
package com.project.buxiaosheng.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的页面栈。BaseActivity 在 onCreate 时加入，在关闭时移除
 */
public class ActivityStack {
    /**
     * Eager singleton, created when the class loads.
     */
    private static final ActivityStack instance = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * @return 栈顶页面，没有时为 null
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /**
     * 关闭并移出栈；已在关闭中的页面只移出
     */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    public void finishAll() {
        // The loop ends because each pass removes the top element. An activity added twice is
        // visited twice, and on the second pass it is only removed, since it is already finishing.
        while (!activities.isEmpty()) {
            finishActivity(activities.lastElement());
        }
    }
}
