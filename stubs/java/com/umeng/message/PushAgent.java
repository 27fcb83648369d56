// Stand-in for Umeng push (com.umeng.message): the served SDK needs native code and Taobao libraries that
// are not served, and no push service is reachable here. Registration fails; settings are kept.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {

    private static PushAgent sInstance;

    private boolean mNotificationOnForeground = true;
    private int mNotificationPlaySound;
    private int mNotificationPlayVibrate;
    private final int[] mNoDisturbMode = new int[4];

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Nothing to report to: there is no push service. */
    public void onAppStart() {
    }

    /** Reports on the main thread that no device token can be had. */
    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "push service unavailable"));
    }

    /** Empty: the device never registers. */
    public String getRegistrationId() {
        return "";
    }

    public void setNotificationOnForeground(boolean onForeground) {
        mNotificationOnForeground = onForeground;
    }

    public boolean isNotificationOnForeground() {
        return mNotificationOnForeground;
    }

    public void setNotificationPlaySound(int mode) {
        mNotificationPlaySound = mode;
    }

    public int getNotificationPlaySound() {
        return mNotificationPlaySound;
    }

    public void setNotificationPlayVibrate(int mode) {
        mNotificationPlayVibrate = mode;
    }

    public int getNotificationPlayVibrate() {
        return mNotificationPlayVibrate;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        mNoDisturbMode[0] = startHour;
        mNoDisturbMode[1] = startMinute;
        mNoDisturbMode[2] = endHour;
        mNoDisturbMode[3] = endMinute;
    }

    /** {startHour, startMinute, endHour, endMinute}. */
    public int[] getNoDisturbMode() {
        return mNoDisturbMode.clone();
    }
}
