package com.mimerel.propertyred.ui.videoplay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.hjq.toast.Toaster;
import com.mimerel.propertyred.ui.usercenter.PhotoBrowserActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * The page's window.imageClick / window.videoClick (CommUtils.clickImageInWebView): a tapped image
 * opens in PhotoBrowserActivity, a tapped video in the device's video player.
 */
public class MJavascriptInterface {

    private final Activity mActivity;

    public MJavascriptInterface(Context context, Activity activity) {
        mActivity = activity;
    }

    public MJavascriptInterface(Context context, Activity activity, WebView webView) {
        // The web view argument is accepted but dropped.
        this(context, activity);
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (!TextUtils.isEmpty(img)) {
            mActivity.startActivity(new Intent(mActivity, PhotoBrowserActivity.class).putExtra("IMG_URL", img));
        }
    }

    @JavascriptInterface
    public void openVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
            } catch (ActivityNotFoundException e) {
                Toaster.show("没有可以播放视频的应用");
            }
        }
    }
}
