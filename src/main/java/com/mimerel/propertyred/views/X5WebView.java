package com.mimerel.propertyred.views;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view: Tencent's X5 (TBS) WebView, which falls back to the system WebView when the
 * X5 core is not there. Screens set its settings, clients and JS bridges.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }
}
