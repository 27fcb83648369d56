/*
 * Downloads one APK on a worker thread started by onStartCommand and reports percent progress to
 * whatever callback a bound screen has set through the binder. The callback and the cancel flag
 * are volatile because binder calls write them while the worker reads them. On Android 8 and later
 * a foreground notification is posted first. A finished, uncancelled download opens the installer.
 * A cancelled or failed one has its partial file deleted, and the service stops itself either way.
 */
package com.mimerel.propertyred;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.blankj.utilcode.util.AppUtils;
import com.mimerel.propertyred.utils.CommUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK ("url") into the "downapp" folder under its own file name, tells the bound
 * screens the progress and opens the installer when it is complete. callCancel stops it and
 * deletes the partial file.
 */
public class UpdateService extends Service {

    private static final String CHANNEL_ID = "update";
    /**
     * Read by the worker after each chunk; while null, progress is dropped.
     */
    private volatile ICallbackResult callback;
    /**
     * Set by callCancel or by any failure, and tested before each read.
     */
    private volatile boolean cancelled;
    /**
     * Non-null once a download has begun; a later start command does not start a second one.
     */
    private Thread worker;

    private final class UpdateBinder extends Binder implements BinderInterface {
        @Override
        public void addCallBack(ICallbackResult callbackResult) {
            callback = callbackResult;
        }

        @Override
        public void callCancel() {
            cancelled = true;
            // The worker notices the flag at its next loop test, then deletes the partial file.
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UpdateBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Re-creating a channel that already exists with the same id changes nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "更新", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(intent == null ? "" : intent.getStringExtra("app_name"))
                    .setContentText("正在下载中，请稍等").build());
        }
        String url = intent == null ? null : intent.getStringExtra("url");
        // Without a url, or with a worker already running, nothing new starts; START_NOT_STICKY
        // keeps the system from restarting the service after it is killed.
        if (url == null || worker != null) {
            return START_NOT_STICKY;
        }
        worker = new Thread(() -> download(url));
        worker.start();
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // The file name is the text after the last slash, e.g. ".../v2/app-release.apk" gives
        // "app-release.apk"; a url with no slash gives the whole string, since lastIndexOf returns
        // -1.
        File file = new File(CommUtils.mkdirBluetooth("downapp"), url.substring(url.lastIndexOf('/') + 1));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The length is -1 when the server does not send it, and then no progress is reported.
            long total = connection.getContentLengthLong(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null && total > 0) {
                        // The long arithmetic avoids int overflow of done*100, e.g. 4,194,304 of
                        // 8,388,608 bytes gives 50.
                        callback.OnBackResult((int) (done * 100 / total));
                    }
                }
            }
            if (!cancelled) {
                AppUtils.installApp(file);
            }
        } catch (Exception e) {
            // A failure is treated like a cancel, so the partial file is removed below.
            cancelled = true;
        }
        if (cancelled) {
            file.delete();
        }
        stopSelf();
    }
}
