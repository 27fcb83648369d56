package com.mimerel.propertyred.listener;

import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.mimerel.propertyred.utils.CommUtils;

/**
 * Clears Glide's caches and the downloaded update packages (folder "downapp").
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Glide's disk cache is cleared off the main thread.
     */
    public void cleanCatchDisk() {
        Runnable clear = () -> Glide.get(Utils.getApp()).clearDiskCache();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(clear).start();
        } else {
            clear.run();
        }
    }

    public void cleanCacheApk() {
        FileUtils.deleteAllInDir(CommUtils.mkdirBluetooth("downapp"));
    }

    /**
     * Glide's memory cache is cleared on the main thread.
     */
    public void clearCacheMemory() {
        Delivery.getInstance().post(() -> Glide.get(Utils.getApp()).clearMemory());
    }
}
