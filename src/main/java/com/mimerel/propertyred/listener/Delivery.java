package com.mimerel.propertyred.listener;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, after what is already queued there.
 */
public class Delivery {

    private static final Delivery instance = new Delivery();

    public static Delivery getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
