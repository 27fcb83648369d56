/*
 * A service that, once created, calls startForeground with id 1 and an empty Notification, then
 * immediately stops itself; onBind returns null.
 */
package com.mimerel.propertyred.helper;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CancelNotificationService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(1, new Notification());
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
