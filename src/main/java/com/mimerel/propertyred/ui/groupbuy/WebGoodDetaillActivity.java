/*
 * Hosts a product page in an X5WebView built in code and connects it to the app's cart and
 * checkout. gainDatas either loads a ready link from the intent or posts to a page-URL service and
 * loads the URL returned in data; a single httpListener handles that reply and the add-to-cart
 * reply (632), telling them apart by request code. The page calls GoodsJsBridge through
 * window.Android, and each call moves to the UI thread with runOnUiThread before starting a
 * request or a screen; productIdPass and productCountPass carry the item from the bridge call to
 * the listener, which writes it to the local cart on success. Resume, pause and destroy are
 * forwarded to the WebView, and back steps through page history before closing.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.eralp.circleprogressview.CircleProgressView;
import com.gyf.immersionbar.ImmersionBar;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.dao.ShopGoodsEntity;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.json.JSONObject;

/**
 * 商品详情: an X5WebView page. A link in extrtbroadcasturl (banner 309/310, QR code 2612) loads as
 * it is; else the page's URL is asked for: the supply market (2611) from getProductWebPageVillage,
 * a product (extra_productbean) or the county products (2629) from getProductWebPage. The page's
 * window.Android adds to the cart (saveOrUpdateCart) and buys now (AccountPayTransActivity); the
 * top-right button opens the cart tab.
 */
public class WebGoodDetaillActivity extends ErrorActivity {

    /**
     * Container for the WebView, which initViews creates in code and onDestroy removes again.
     */
    @BindView(R.id.framelayoutwebviedetail)
    FrameLayout frameLayoutWebViewDetail;

    /**
     * This bar and mCircleProgressView both follow the page's load progress and hide at 100.
     */
    @BindView(R.id.layoutprogressbarwebdetail)
    MaterialProgressBar materialProgressBarWebdetail;

    @BindView(R.id.circle_progress_view)
    CircleProgressView mCircleProgressView;

    @BindView(R.id.toolbar_layoutrightingoodsdetail)
    RelativeLayout toolbar_layoutRightInGoodsDetail;

    /**
     * Created in initViews rather than inflated; onDestroy removes it from the frame and destroys
     * it.
     */
    private X5WebView mWebView;
    /**
     * Holds at most one alert: showAlert closes the previous one before creating a new one.
     */
    private AlertView mAlertView;
    //加入购物车的商品和数量
    private int productIdPass;
    /**
     * Written by buttonAddToShopCart before the request is sent and read by the listener when the
     * reply succeeds; each add overwrites both.
     */
    private int productCountPass;

    /**
     * One listener for the page-URL requests (627, 6270) and the cart add (632); the request code
     * decides both the success path and whether a failure swaps the page for the error view.
     */
    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // A reply that does not parse into SingleObjectTools is treated as a network error.
            SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get().toString());
            if (tools == null) {
                netWorkError();
            } else if (tools.getCode() != 20000) {
                final int code = tools.getCode();
                final String message = tools.getMessage();
                CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, () -> {
                    if (what == 632) {
                        CommTools.errorAlertViewFullAll(mActivityInstance, code, message);
                    } else {
                        CommUtils.onError(true, WebGoodDetaillActivity.this, code, message);
                    }
                });
                CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(code, message));
                // Only a failed page-URL request switches to the error view; a failed cart add
                // leaves the loaded page in place.
                if (what != 632) {
                    netWorkError();
                }
            } else if (what == 632) {
                //添加成功并更新本地购物车
                ShopGoodsEntity entity = new ShopGoodsEntity();
                // The local cart entry stores the product id as a string.
                entity.setProductid(String.valueOf(productIdPass));
                entity.setNumber(productCountPass);
                _sessionErrorActivity.insertShopCar(entity, WebGoodDetaillActivity.this);
                _sessionErrorActivity.setTotalNumber(_sessionErrorActivity.getTotalNumber());
                showAlert("添加成功", null);
                // The success alert has no buttons and closes itself after 500 ms.
                frameLayoutWebViewDetail.postDelayed(WebGoodDetaillActivity.this::closeAlert, 500);
            } else if (!TextUtils.isEmpty(tools.getData())) {
                mWebView.loadUrl(tools.getData());
            } else {
                netWorkError();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            CommUtils.onFailed(WebGoodDetaillActivity.this, what, response);
            // As with error codes, only page-URL requests fall back to the error view on a
            // transport failure.
            if (what != 632) {
                netWorkError();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar_goodsdetail)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_good_detaill;
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        //自带顶部栏(toolbar_goodsdetail)，不用公共toolbar
    }

    @Override
    protected void initViews() {
        mWebView = new X5WebView(this);
        CommUtils.setWebViewX5(mWebView, 0);
        // Prefixes the WebView's own user agent with "RedProperty/" and keeps the rest of it.
        mWebView.getSettings().setUserAgentString("RedProperty/" + mWebView.getSettings().getUserAgentString());
        // Exposes GoodsJsBridge to page scripts as window.Android; the page must call it by that
        // name.
        mWebView.addJavascriptInterface(new GoodsJsBridge(), "Android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //只在本页打开http(s)链接
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    view.loadUrl(url);
                }
                // Always returning true keeps navigation out of the WebView's hands: http and
                // https links are loaded here, and any other scheme is dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading view after every finished page, redirects included.
                loadingGone();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Both indicators show while progress is below 100 and hide at 100.
                int visibility = progress < 100 ? View.VISIBLE : View.GONE;
                materialProgressBarWebdetail.setProgress(progress);
                materialProgressBarWebdetail.setVisibility(visibility);
                mCircleProgressView.setProgress(progress);
                mCircleProgressView.setVisibility(visibility);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles beginning with http are skipped, so a URL never replaces the heading
                // text.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    ((TextView) findViewById(R.id.textviewtitlegoodsdetail)).setText(title);
                }
            }
        });
        frameLayoutWebViewDetail.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void gainDatas() {
        // An intent without extras is read as an empty bundle, so the lookups below get null or 0
        // instead of failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String url = extras.getString("extrtbroadcasturl");
        // A non-empty link is loaded directly and no page-URL request is sent.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            return;
        }
        // A missing key reads as 0, so every source other than 2611 uses getProductWebPage.
        boolean supplyMarket = extras.getInt("extra_jumpfrom_where") == 2611;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(supplyMarket ? Constants.getInstance().getProductWebPageVillage()
                : Constants.getInstance().getProductWebPage(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        params.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
        // productId is sent only when a product bean was passed; without one the service is asked
        // with community, shop and action bar height alone.
        GoodsBean goodsBean = extras.getParcelable("extra_productbean");
        if (goodsBean != null) {
            params.put("productId", goodsBean.getProductId());
        }
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        // The supply market posts under code 6270 and everything else under 627; the listener
        // handles both alike because neither is 632.
        startRequest(supplyMarket ? 6270 : 627, request, params, httpListener, true, true);
    }

    @Override
    protected void onClickNoData(View v) {
        // Retry only runs while the device is connected; otherwise the tap does nothing.
        if (NetworkUtils.isConnected()) {
            gainDatas();
        }
    }

    /**
     * Toolbar click handler: the right-hand layout opens HomeMainActivity with loginkey 6740 and
     * closes this screen; any other view goes back through methodBack.
     */
    public void ClickInDetail(View view) {
        if (view.getId() == R.id.toolbar_layoutrightingoodsdetail) {
            //跳转到购物车
            Bundle bundle = new Bundle();
            bundle.putInt("loginkey", 6740);
            ActivityUtils.startActivity(bundle, HomeMainActivity.class);
            finish();
        } else {
            methodBack();
        }
    }

    /**
     * Steps back through the page's history first, then closes the screen.
     */
    @Override
    protected void methodBack() {
        // A null WebView skips history and closes the screen directly.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        methodBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The alert is closed and the WebView detached from its frame before it is destroyed, so
        // neither outlives the activity.
        closeAlert();
        frameLayoutWebViewDetail.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * A null buttons array gives an alert without buttons, which is how the self-closing success
     * message is shown.
     */
    private void showAlert(String message, String[] buttons) {
        closeAlert();
        mAlertView = new AlertView("", message, null, buttons, null, this, AlertView.Style.Alert, null);
        mAlertView.setCancelable(true).show();
    }

    private void closeAlert() {
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        }
        // Cleared even when not showing, so a later closeAlert does nothing.
        mAlertView = null;
    }

    /**
     * window.Android of the product page.
     */
    private class GoodsJsBridge {

        @JavascriptInterface
        public void buttonAddToShopCart(final int productId, final int productCount, final int productStore) {
            runOnUiThread(() -> {
                if (productStore > 0) {
                    productIdPass = productId;
                    productCountPass = productCount;
                    Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().saveOrUpdateCart(), RequestMethod.POST);
                    Map<String, Object> params = new HashMap<>();
                    params.put("productId", productId);
                    params.put("productCount", productCount);
                    request.setDefineRequestBodyForJson(JSON.toJSONString(params));
                    startRequest(632, request, params, httpListener, true, false);
                } else {
                    showAlert("库存不足", new String[]{"关    闭"});
                }
            });
        }

        @JavascriptInterface
        public void buttonBuyNow(final int productId, final int productCount, final int productStore) {
            runOnUiThread(() -> {
                if (productStore > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_productid", productId);
                    bundle.putInt("extra_productcount", productCount);
                    bundle.putInt("extra_jumpfrom_where", 275);
                    ActivityUtils.startActivity(bundle, AccountPayTransActivity.class);
                } else {
                    showAlert("库存不足", new String[]{"关    闭"});
                }
            });
        }
    }
}
