/*
 * Shows one agreement page in a plain WebView, choosing both the address and the title from the
 * extra_jumpfrom_where int. The user-agreement codes load agreementPage. The location code loads
 * the public prefix plus h5/locationProtocol. Any other value, including a missing extra read as
 * 0, loads the privacy page. initViews and initToolBar each read the extra with the same branches,
 * so the two must be changed together.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.ui.ErrorActivity;

/**
 * The agreement pages in the system ("aboriginal") WebView, chosen by extra_jumpfrom_where:
 * 742/7421 the user agreement, 743/7431 the privacy policy, 782 the location service agreement.
 * The _loadLocal variants have no bundled copy here, so they show the same pages.
 */
public class WebViewAboriginalActivity extends ErrorActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view_aboriginal;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.webviewaboriginal);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        int where = getIntent().getIntExtra("extra_jumpfrom_where", 0);
        if (where == ConstantApi.WHAT_TEXTAGREEMENTURL || where == ConstantApi.WHAT_TEXTAGREEMENTURL_LOADLOCAL) {
            webView.loadUrl(Constants.getInstance().agreementPage());
        } else if (where == ConstantApi.WHAT_LOCATIONARGEENMENTURL) {
            webView.loadUrl(Constants.getInstance().getPublic_url_prefix() + "h5/locationProtocol");
        } else {
            webView.loadUrl(Constants.getInstance().secrecytUrl());
        }
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        int where = getIntent().getIntExtra("extra_jumpfrom_where", 0);
        // Mirrors the branches in initViews; the 0 default falls to the privacy policy title.
        toolbarHelper.setTitle(where == ConstantApi.WHAT_TEXTAGREEMENTURL || where == ConstantApi.WHAT_TEXTAGREEMENTURL_LOADLOCAL
                ? ConstantApi.TEXTURL_USER_AGREEMENT : where == ConstantApi.WHAT_LOCATIONARGEENMENTURL ? "服务协议" : ConstantApi.TEXTURL_PRIVACY_POLICY);
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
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
        // The view is destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
