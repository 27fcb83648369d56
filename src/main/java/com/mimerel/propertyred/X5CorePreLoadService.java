package com.mimerel.propertyred;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Starts the X5 web core ahead of the first web page, off the main thread.
 */
public class X5CorePreLoadService extends IntentService {

    public X5CorePreLoadService() {
        super("X5CorePreLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        QbSdk.preInit(getApplicationContext());
    }
}
