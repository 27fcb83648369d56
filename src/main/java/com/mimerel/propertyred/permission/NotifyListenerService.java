/*
 * Subclasses Android's NotificationListenerService and overrides the posted and removed callbacks
 * with empty bodies, so each notification event is received and ignored.
 */
package com.mimerel.propertyred.permission;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotifyListenerService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

}
