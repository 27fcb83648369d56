package com.mimerel.propertyred;

import android.app.Application;

/**
 * The application: keeps the one instance that the rest of the code reaches through getInstance().
 */
public class PropertyRedApplication extends Application {

    private static PropertyRedApplication instance;

    public static PropertyRedApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
