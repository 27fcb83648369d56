/*
 * Loads the address from extra_jumpfrom_extraurl in a full-screen WebView with JavaScript on and
 * no toolbar. With flag 8 and no userToken in the address, the stored p_token is appended. Back
 * first steps through the page's history; once there is none, normal back handling runs.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page full screen, without the toolbar: extra_jumpfrom_extraurl, with the user's token
 * appended for flag 8 unless the address has one. Back goes back in the page's history, then
 * closes.
 */
public class WebViewNotHeaderActivity extends ErrorActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view_not_header;
    }

    @Override
    protected void initViews() {
        String url = getIntent().getStringExtra("extra_jumpfrom_extraurl");
        if (TextUtils.isEmpty(url)) {
            // Without an address nothing is set up and webView stays null, which onKeyDown and
            // onDestroy both check for.
            return;
        }
        String token = MMKV.defaultMMKV().decodeString("p_token", "");
        if (getIntent().getIntExtra("extra_webview_flag", 0) == 8 && !url.contains("userToken")) {
            // The separator depends on whether a query exists: a/b becomes a/b?userToken=T, and
            // a/b?x=1 becomes a/b?x=1&userToken=T. A missing token appends an empty value.
            url += (url.contains("?") ? "&" : "?") + "userToken=" + token;
        }
        webView = findViewById(R.id.webviewnotheader);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is intercepted, and only while the page has history; otherwise the activity's
        // own handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty, so no title or back button is set up.
     */
    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
