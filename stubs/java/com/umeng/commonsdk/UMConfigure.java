// Stand-in for Umeng common (com.umeng.commonsdk): the served SDK needs native code and Taobao libraries
// that are not served; no Umeng service is reachable here. It keeps what it is given.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;
    private static boolean sInit;

    private UMConfigure() {
    }

    /** Before the privacy agreement: only records the key and channel. */
    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    /** After the privacy agreement. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        sInit = true;
    }

    public static boolean getInitStatus() {
        return sInit;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getChannel() {
        return sChannel;
    }
}
