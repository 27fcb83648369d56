/*
 * Object given to a WebView; its four @JavascriptInterface methods forward each call from page
 * script, with its string argument, to the JsBridgeInterface given at construction. WebView runs
 * these methods on a background thread rather than the UI thread, so each one posts the forwarding
 * through the activity's runOnUiThread.
 */
package com.mimerel.propertyred.listener;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JsBridgeListener {

    /**
     * With a null activity every call from the page is dropped.
     */
    private Activity mActivityInstance;
    private JsBridgeInterface jsBridgeInterface;
    public JsBridgeListener(Activity activityInstance,JsBridgeInterface jsBridgeInterface){
        this.mActivityInstance = activityInstance;
        this.jsBridgeInterface = jsBridgeInterface;
    }


    /**
     * Only methods carrying this annotation are reachable from page script.
     */
    @JavascriptInterface
    public void intentStartCamera(final String jsonObject) {
        if (mActivityInstance != null) {
            // The argument is final so the Runnable can capture it; the interface call runs later
            // on the UI thread, after this method has returned.
            mActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null interface makes the posted Runnable do nothing.
                    if (jsBridgeInterface != null) {
                        jsBridgeInterface.intentStartCamera(jsonObject);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void intentBrowserPhotoAlbum(final String jsonObject) {
        if (mActivityInstance != null) {
            mActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsBridgeInterface != null) {
                        jsBridgeInterface.intentBrowserPhotoAlbum(jsonObject);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void shareToThridPlatfrom(final String jsonObject) {
        if (mActivityInstance != null) {
            mActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsBridgeInterface != null) {
                        jsBridgeInterface.shareToThridPlatfrom(jsonObject);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void imgSaveToPhoneAlbum(final String jsonObject) {
        if (mActivityInstance != null) {
            mActivityInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsBridgeInterface != null) {
                        jsBridgeInterface.imgSaveToPhoneAlbum(jsonObject);
                    }
                }
            });
        }
    }


}
