package com.mimerel.propertyred.listener;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Manages the app's tasks: finishAllActivity closes every activity of every task of the app and
 * removes the tasks from the recent list (used when the user leaves the app).
 */
public class MianTaskManager {

    private static MianTaskManager instance;
    private final ActivityManager activityManager;

    private MianTaskManager(Context context) {
        activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static synchronized MianTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new MianTaskManager(context);
        }
        return instance;
    }

    public void finishAllActivity() {
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
