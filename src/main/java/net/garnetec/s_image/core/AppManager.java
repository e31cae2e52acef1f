/*
 * Tracks open activities in a static stack so they can all be finished together.
 */
package net.garnetec.s_image.core;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only removed from the stack, so finish is
            // not called on it twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Loops over an array copy because finishActivity removes from the stack; removing while
        // looping over the stack itself would throw ConcurrentModificationException.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        // Only finishes the tracked activities; the process is not stopped here.
        finishAllActivity();
    }
}
