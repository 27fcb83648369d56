/*
 * Drives the app's web screens and JS bridges under Robolectric against the stub backend, logged
 * in as 13800138000 on the device web1 and starting from Home. Each test reaches a page with tap
 * and open, which wait for a new top screen of the asked class and then for the URL its WebView
 * loaded. web finds that WebView by reflection on the screen's field. Because no script runs, js
 * plays the page's part by calling the registered bridge objects, and lastScript reads what the
 * app evaluated back into the page. Outcomes are checked in started intents, toasts, shown texts
 * and the backend's replies fetched with get and call.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.person.OrderHistoryActivity;
import com.mimerel.propertyred.ui.person.PersonDetailFeeActivity;
import com.mimerel.propertyred.ui.person.PersonMallActivity;
import com.mimerel.propertyred.ui.suggestion.SuggestionsDetailActivity;
import com.mimerel.propertyred.ui.suggestion.SuggestionsListActivity;
import com.mimerel.propertyred.ui.usercenter.PhotoBrowserActivity;
import com.mimerel.propertyred.ui.usercenter.SettingActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNotHeaderActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The web pages and the JS bridge, from the Category grid (Home's
 * 全部分类), the Mine grid and Settings, against the in-process stub backend. Robolectric's WebView runs no
 * script: the page's calls are made on the objects the screen registered with addJavascriptInterface.
 */
@Config(qualifiers = "h2000dp")
public class WebJobsTest extends BackendTestBase {

    /**
     * The owner's token, set before each test and expected in the URLs of pages that take
     * userToken.
     */
    private String token;

    @Before
    public void ownerOnHome() throws Exception {
        // The agreement marked accepted keeps its dialog from covering Home at launch.
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        // The login comes from this device, so the token the app asks for at start is the user's.
        MMKV.defaultMMKV().encode("p_uuid", "web1");
        token = logIn("13800138000").getString("userToken");
        // Saving the same token as p_token makes the app start already logged in as the owner.
        MMKV.defaultMMKV().encode("p_token", token);
        screens.launch();
        // Every test begins with Home as the top screen.
        until(() -> screens.top() instanceof HomeMainActivity);
    }

    private void tap(String target) throws Exception {
        // "@" targets are view ids and have no text to wait for.
        until(() -> target.startsWith("@") || shows(target));
        Thread.sleep(1000); // the app drops a second tap within a second (DoubleClickListener)
        screens.tap(target);
    }

    /** The web view of the top screen (X5 over the system WebView here). */
    private WebView web() {
        // WebViewNotHeaderActivity keeps its web view in a field named webView and the other web
        // screens keep theirs in mWebView. Either field holds a Tencent X5 WebView whose getView
        // is the system WebView that Robolectric's shadow can read; a null field gives null.
        try {
            Activity top = screens.top();
            java.lang.reflect.Field field = top.getClass().getDeclaredField(top instanceof WebViewNotHeaderActivity ? "webView" : "mWebView");
            field.setAccessible(true);
            return field.get(top) == null ? null : (WebView) ((com.tencent.smtt.sdk.WebView) field.get(top)).getView();
        } catch (ReflectiveOperationException e) {
            // A top screen without that field is not a web screen; the reflection error is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private String loaded() {
        // Null until the top screen has a web view; after that, the last URL passed to loadUrl.
        return web() == null ? null : shadowOf(web()).getLastLoadedUrl();
    }

    /** Opens a web page's screen through a tap and waits for its page address to load. */
    private String open(String target, Class<? extends Activity> screen) throws Exception {
        // The screen before the tap tells a newly started screen apart from the one already shown.
        Activity before = screens.top();
        tap(target);
        // Steps up to 100 times waiting for a new screen of the wanted class, and repeats the tap
        // once at step 50. If the screen still has not come, the until calls below fail the test.
        for (int tries = 0; !(screens.top() != before && screen.isInstance(screens.top())) && tries < 100; tries++) {
            screens.step();
            if (tries == 50) {
                screens.tap(target); // a tap the app's debouncing dropped
            }
        }
        // The new screen can come up before its page URL is loaded, so the two are awaited one
        // after the other.
        until(() -> screens.top() != before && screen.isInstance(screens.top()));
        until(() -> loaded() != null);
        return loaded();
    }

    /**
     * Opens a 全部分类 tile, checks the page, then closes it. tile("政务服务", "gov") for instance expects
     * the URL to start with baseUrl + "h5/gov?communityId=1&" and the served page to name 幸福小区 and
     * customerId：1001.
     */
    private void tile(String name, String page) throws Exception {
        tap("@rb_category");
        String url = open(name, WebViewNormalActivity.class);
        assertTrue(url, url.startsWith(backend.baseUrl() + "h5/" + page + "?communityId=1&"));
        // The page is fetched from the backend, so the check covers what the URL's parameters told
        // the backend, not only the URL's text.
        String html = get(url);
        assertTrue(html, html.contains("<h3>") && html.contains("幸福小区") && html.contains("customerId：1001"));
        back();
    }

    private void back() throws Exception {
        Activity top = screens.top();
        // finish plays the back key; waiting for another top screen keeps the next tap off the
        // closing one.
        top.finish();
        until(() -> screens.top() != top);
    }

    /** A call of the page's script on a bridge object the screen registered. */
    private void js(String object, String method, Object... args) throws Exception {
        // The bridge is the object the screen registered under that window name, such as Android
        // or jsOpenAndroidSystem. Every public method with the name is invoked with the args as
        // given, which are what the page's script would pass.
        Object bridge = shadowOf(web()).getJavascriptInterface(object);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    private String lastScript() {
        // The app answers the page's callbacks by evaluating javascript: URLs, so this is where
        // those answers are read.
        return shadowOf(web()).getLastEvaluatedJavascript();
    }

    @Test
    public void communityWebServicesFromTheTiles() throws Exception {
        // Eight tiles go through the same check, each returning to the category grid before the
        // next.
        tile("政务服务", "gov");
        tile("社区商品", "goods");
        tile("农产品", "agri");
        tile("农产品销售", "agriSale");
        tile("新鲜预售", "presale");
        tile("物业商城", "propertyGoods");
        tile("物业直购", "direct");
        tile("我要装修", "decoration");
        // The village farm mall is asked for with GET: its page knows the user as the POST ones do.
        tap("@rb_category");
        // The farm mall's URL carries only customerId, taken from the app's session.
        assertEquals(backend.baseUrl() + "h5/farmMall?customerId=" + Session.get(null).getCustomerId(), open("助农商城", WebViewNormalActivity.class));
        back();
        // Linked pages (918, 929) get the user's token; insurance (926) loads as it is.
        tap("@rb_category");
        // The backend serves the linked page with 跳蚤市场 for this token.
        assertEquals(backend.baseUrl() + "h5/linked?userToken=" + token, open("社区活动", WebViewNormalActivity.class));
        assertTrue(get(loaded()).contains("跳蚤市场"));
        back();
        tap("@rb_category");
        assertEquals(backend.baseUrl() + "h5/linked?from=929&userToken=" + token, open("周边美食", WebViewNormalActivity.class));
        back();
        tap("@rb_category");
        // No userToken is appended for insurance: the URL is the bare page.
        assertEquals(backend.baseUrl() + "h5/insurance", open("家庭保险", WebViewNormalActivity.class));
        back();
        tap("@rb_category");
        // 便民查询 opens in WebViewNotHeaderActivity, whose web view web() finds under the field
        // webView.
        assertEquals(backend.baseUrl() + "h5/child?userToken=" + token, open("便民查询", WebViewNotHeaderActivity.class));
        back();
        // Water delivery, and its orders from the toolbar.
        tile("送水进家", "water");
        tap("@rb_category");
        // 送水进家 is opened once more so that 我的订单 can be tapped on its screen; the two backs below
        // close the orders page and then the water page.
        open("送水进家", WebViewNormalActivity.class);
        assertTrue(open("我的订单", WebViewNormalActivity.class).startsWith(backend.baseUrl() + "h5/waterOrders?customerId=1001"));
        back();
        back();
        // Mine's help center.
        tap("@rb_mine");
        // 帮助中心 is reached from the Mine tab, and its served page must hold 常见问题.
        String help = open("帮助中心", WebViewNormalActivity.class);
        assertTrue(get(help).contains("常见问题"));
    }

    @Test
    public void submitASuggestionWithAPicture() throws Exception {
        tap("@rb_category");
        // The complaint page's URL must carry customer 1001; its address is kept to check later
        // that it is the feedback page.
        assertTrue(open("投诉建议", WebViewNormalActivity.class).contains("customerId=1001"));
        String page = loaded();
        // The page's 添加图片: the app's chooser, then the album.
        js("Android", "chooseImage");
        until(() -> shows("相册选择"));
        // The album asks for the storage permission; granted here.
        allowStorage();
        screens.tap("相册选择");
        // The album is only started as an intent here. Its result is delivered by calling
        // AlbumActivity.sResult with one picked file, the way the album screen would report it.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(picture().getPath());
        AlbumActivity.sResult.onAction(new ArrayList<>(java.util.List.of(picked)));
        // After upload the app calls reviewImage in the page with the stored file's URL under
        // file/. That URL is cut out between the opening [" and the closing "].
        until(() -> lastScript() != null && lastScript().startsWith("javascript:reviewImage([\"" + backend.baseUrl() + "file/"));
        String image = lastScript().substring(lastScript().indexOf("[\"") + 2, lastScript().indexOf("\"]"));
        // The page's form, as its 提交 posts it.
        String form = "communityId=1&customerId=1001&imageList=" + image + "&feedbackContent=" + java.net.URLEncoder.encode("楼道灯坏了", "UTF-8");
        // No script runs to submit the form, so it is posted straight to addFeedback; 提交成功 in the
        // reply means the backend stored it.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new URL(backend.baseUrl() + "app/v1/addFeedback").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("提交成功"));
        assertTrue(page.contains("h5/feedback"));
        // 我的提交 lists it; a tap shows its detail.
        tap("我的提交");
        opens(SuggestionsListActivity.class);
        // The entry just posted must show in the list, and its detail shows the status 待处理 and the
        // owner's phone.
        tap("楼道灯坏了");
        opens(SuggestionsDetailActivity.class);
        until(() -> shows("待处理") && shows("13800138000"));
    }

    @Test
    public void miniProgramTilesWithoutWeChat() throws Exception {
        // Each mini-program tile must show the not-installed message. 关    闭, spaces included,
        // dismisses it before the next tile.
        String notInstalled = RuntimeEnvironment.getApplication().getString(R.string.mini_program_wechat_not_install);
        for (String tile : new String[]{"社区小程序", "生活缴费", "市民服务"}) {
            tap("@rb_category");
            tap(tile);
            until(() -> shows(notInstalled));
            screens.tap("关    闭");
            until(() -> !shows(notInstalled));
        }
    }

    @Test
    public void membershipPageAndItsCards() throws Exception {
        tap("@rb_mine");
        assertTrue(open("我的会员", WebViewNormalActivity.class).startsWith(backend.baseUrl() + "h5/vip?"));
        // The vip page must call Android.methodBuyCard, and the 去买卡 tap must reach
        // PersonMallActivity.
        assertTrue(get(loaded()).contains("Android.methodBuyCard()"));
        tap("去买卡");
        opens(PersonMallActivity.class);
        back();
        // cardDetailClick with the card id "7" must start PersonDetailFeeActivity, which gets that
        // id as extra_vipcardid.
        js("Android", "cardDetailClick", "7");
        assertEquals("7", opens(PersonDetailFeeActivity.class).getStringExtra("extra_vipcardid"));
        back();
        // A card's share and give pages (no screen of the first commit opens them).
        for (int flag : new int[]{2620, 2621}) {
            // Each flag starts the web screen directly with customer c9. 2620 must load
            // h5/vipShare and 2621 h5/vipGive, each with availableId=c9. Starting from the
            // Application context requires FLAG_ACTIVITY_NEW_TASK.
            Intent card = new Intent(RuntimeEnvironment.getApplication(), WebViewNormalActivity.class)
                    .putExtra("extra_webview_flag", flag).putExtra("extra_vipcustomerid_flag", "c9");
            RuntimeEnvironment.getApplication().startActivity(card.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Activity before = screens.top();
            until(() -> screens.top() != before && loaded() != null);
            assertTrue(loaded(), loaded().startsWith(backend.baseUrl() + (flag == 2620 ? "h5/vipShare" : "h5/vipGive") + "?availableId=c9&"));
            back();
        }
    }

    @Test
    public void invoicesPage() throws Exception {
        tap("@rb_mine");
        String url = open("我的发票", WebViewNormalActivity.class);
        // The invoice page is an app/v1 address with the token in its query, not an h5 page.
        assertEquals(backend.baseUrl() + "app/v1/getMyReceipt?userToken=" + token, url);
        String html = get(url);
        assertTrue(html, html.contains("<h3>我的发票</h3>") && html.contains("userToken：" + token));
    }

    @Test
    public void favouritesPage() throws Exception {
        tap("@rb_mine");
        String url = open("我的收藏", WebViewNormalActivity.class);
        // The favourites URL must carry community 1 and customer 1001.
        assertTrue(url, url.startsWith(backend.baseUrl() + "h5/collection?communityId=1&customerId=1001"));
        assertTrue(get(url).contains("<h3>我的收藏</h3>"));
    }

    @Test
    public void browseHousesAndShareAListing() throws Exception {
        tap("@rb_category");
        String url = open("房屋租售", WebViewNormalActivity.class);
        assertTrue(url, url.startsWith(backend.baseUrl() + "h5/housing?communityId=1"));
        assertTrue(get(url).contains("幸福小区 两室一厅 南北通透"));
        // Sharing the listing with businessId 1 must bring up the share sheet with 复制链接.
        js("Android", "methodShareRentAndSell", "{\"businessId\":\"1\"}");
        until(() -> shows("复制链接"));
    }

    @Test
    public void shoppingFromThePage() throws Exception {
        tap("@rb_category");
        open("送水进家", WebViewNormalActivity.class);
        // After buttonAddToShopCart(1, 2, 100) the first line of the server cart must have count
        // 2.
        js("Android", "buttonAddToShopCart", 1, 2, 100);
        until(() -> shows("添加成功"));
        JSONObject cart = call("getCartShopInfo", "{}", token).getJSONObject("data");
        assertTrue(cart.toJSONString(), cart.getJSONArray("availableShopInfo").getJSONObject(0).getJSONArray("products").getJSONObject(0).getIntValue("productCount") == 2);
        // buttonBuyNow must open checkout for product 4, with extra_jumpfrom_where 2630.
        js("Android", "buttonBuyNow", 4, 1, 30);
        Intent buy = opens(AccountPayTransActivity.class);
        assertEquals(4, buy.getIntExtra("extra_productid", 0));
        assertEquals(2630, buy.getIntExtra("extra_jumpfrom_where", 0));
        back();
        // A second's pause keeps the next bridge call from being dropped as a double tap.
        Thread.sleep(1000);
        // Settling a one-line list opens checkout with extra_jumpfrom_where 305 instead of 2630.
        js("Android", "methodSettleAccounts", "[{\"productId\":1,\"productCount\":2}]");
        assertEquals(305, opens(AccountPayTransActivity.class).getIntExtra("extra_jumpfrom_where", 0));
        back();
        Thread.sleep(1000);
        js("Android", "orderHistoryClick");
        opens(OrderHistoryActivity.class);
        back();
        // methodOpenMember opens the vip page in a new web screen; the next js call runs on that
        // screen's bridge, since web() reads the top screen.
        js("Android", "methodOpenMember");
        until(() -> screens.top() instanceof WebViewNormalActivity && loaded() != null && loaded().contains("h5/vip?"));
        js("Android", "methodJumpToShopCart");
        // Jumping to the cart returns to Home with loginkey 6740 in its intent.
        assertEquals(6740, opens(HomeMainActivity.class).getIntExtra("loginkey", 0));
    }

    @Test
    public void shareCallAndPayFromThePage() throws Exception {
        tap("@rb_category");
        open("送水进家", WebViewNormalActivity.class);
        // The number passed to methodCallPhone must show on screen.
        js("Android", "methodCallPhone", "13800138000");
        until(() -> shows("13800138000"));
        // Sharing the current page must show the WeChat share targets; either label counts.
        js("Android", "methodSharePage", "{\"title\":\"送水\",\"description\":\"桶装水\",\"url\":\"" + loaded() + "\"}");
        until(() -> shows("微信好友") || shows("微信"));
        // Alipay here answers unpaid, and the page is told so.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        js("Android", "methodWechatOrAliPay", "{\"payTypeCode\":\"ALIPAY_APP\",\"payToken\":\"T1\",\"alipayPay\":{\"payInfo\":\"order=1\"}}");
        until(() -> lastScript() != null && lastScript().startsWith("javascript:paymentResult("));
        // The answer is javascript:paymentResult({...}). The JSON runs from after the first "(" up
        // to the final character ")", and it must echo payToken T1.
        JSONObject result = JSONObject.parseObject(lastScript().substring(lastScript().indexOf('(') + 1, lastScript().length() - 1));
        assertEquals("T1", result.getString("payToken"));
        until(() -> shows("订单支付失败~"));
        // A delivery address picked in the page goes to the screen that asked, and the page closes.
        AddressPicked picked = new AddressPicked();
        org.greenrobot.eventbus.EventBus.getDefault().register(picked);
        Activity page = screens.top();
        js("Android", "methodDeliveryAddress", "5");
        until(() -> screens.top() != page);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(picked);
        assertEquals("5", picked.id);
    }

    /** WeChat's pay answer, sent the SDK's way to the app's .wxapi screen, reaches the page as paymentResult. */
    @Test
    public void wechatPayAnswerReachesThePage() throws Exception {
        tap("@rb_category");
        open("送水进家", WebViewNormalActivity.class);
        js("Android", "methodWechatOrAliPay", "{\"payTypeCode\":\"WECHAT_APP\",\"payToken\":\"T2\",\"wechatPay\":{\"appid\":\"wx1\",\"prepayid\":\"P2\"}}");
        // A PayResp with ERR_OK is packed into a bundle and sent by MMessageActV2.send to the
        // app's .wxapi.WXPayEntryActivity, the route the WeChat SDK uses for pay answers.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        answer.targetClassName = answer.targetPkgName + ".wxapi.WXPayEntryActivity";
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // the mark WeChat adds
        MMessageActV2.send(RuntimeEnvironment.getApplication(), answer);
        // The entry screen must be exported, or WeChat could not start it from another app.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(answer.targetPkgName, answer.targetClassName), 0).exported);
        until(() -> screens.top() instanceof WebViewNormalActivity && lastScript() != null && lastScript().startsWith("javascript:paymentResult("));
        JSONObject result = JSONObject.parseObject(lastScript().substring(lastScript().indexOf('(') + 1, lastScript().length() - 1));
        assertEquals("T2", result.getString("payToken"));
        // For ERR_OK the page must get result 1 along with its payToken T2.
        assertEquals(1, result.getIntValue("result"));
    }

    public static class AddressPicked {
        String id;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.mimerel.propertyred.event.EventBusPickUpAddress event) {
            id = event.getBundle().getString("consigneeAddressId");
        }
    }

    @Test
    public void albumCameraAndSaveFromThePage() throws Exception {
        tap("@rb_category");
        open("政务服务", WebViewNormalActivity.class);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted before the camera call, so CameraActivity starts without a permission
        // request.
        allowStorage("android.permission.CAMERA");
        // An album pick comes back to the page's callback with the file and its base64.
        js("jsOpenAndroidSystem", "intentBrowserPhotoAlbum", "{\"callbackMethod\":\"albumBack\"}");
        assertEquals(AlbumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(picture().getPath());
        AlbumActivity.sResult.onAction(new ArrayList<>(java.util.List.of(picked)));
        // "code":0 in albumBack's JSON marks a picked file.
        until(() -> lastScript() != null && lastScript().startsWith("javascript:albumBack(") && lastScript().contains("\"code\":0"));
        // The camera closed without a photo: the page is told it failed.
        js("jsOpenAndroidSystem", "intentStartCamera", "{\"callbackMethod\":\"cameraBack\"}");
        assertEquals(com.yanzhenjie.album.app.camera.CameraActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Calling sCancel acts as the camera closed without a photo; the page must get code 401 in
        // cameraBack.
        com.yanzhenjie.album.app.camera.CameraActivity.sCancel.onAction("");
        until(() -> lastScript().startsWith("javascript:cameraBack(") && lastScript().contains("\"code\":401"));
        // Saving a page's image downloads it into the album.
        js("jsOpenAndroidSystem", "imgSaveToPhoneAlbum", "{\"imgUrl\":\"" + backend.baseUrl() + "img/g2.png\"}");
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存到相册："));
        // The toast is 图片保存到相册： followed by the path. Those 8 characters are cut off to get the
        // saved file, which must not be empty.
        String saved = ShadowToast.getTextOfLatestToast().toString().substring(8);
        assertTrue(saved, new File(saved).length() > 0);
    }

    /** A picture to pick: an image the backend serves, in the app's cache. */
    private File picture() throws Exception {
        // The same cache file picked.png is written on each call, overwriting the previous pick.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (InputStream in = new URL(backend.baseUrl() + "img/s1.png").openStream()) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        return picture;
    }

    @Test
    public void imageTappedInThePageOpensFullScreen() throws Exception {
        tap("@rb_category");
        open("政务服务", WebViewNormalActivity.class);
        // The imageClick bridge's openImage must open PhotoBrowserActivity with the image URL as
        // IMG_URL.
        js("imageClick", "openImage", backend.baseUrl() + "img/g1.png");
        assertEquals(backend.baseUrl() + "img/g1.png", opens(PhotoBrowserActivity.class).getStringExtra("IMG_URL"));
    }

    @Test
    public void linkToAnotherSiteOpensInTheBrowser() throws Exception {
        tap("@rb_category");
        String page = open("政务服务", WebViewNormalActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // A browser on the device takes the other site's link; the page does not load it.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browse";
        // The registered resolver gives the ACTION_VIEW intent a browser to go to under
        // Robolectric. Earlier started intents are cleared, so the next one read is the browser's.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browse, browser);
        shadowOf(app).clearNextStartedActivities();
        WebViewClient client = shadowOf(web()).getWebViewClient();
        // Returning true means the WebView does not load the link itself, so loaded() stays on the
        // tile's page.
        assertTrue(client.shouldOverrideUrlLoading(web(), "https://example.org/page"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/page", started.getDataString());
        assertEquals(page, loaded());
        // A link on the backend's own site still opens in the page.
        assertTrue(client.shouldOverrideUrlLoading(web(), backend.baseUrl() + "h5/goods"));
        assertEquals(backend.baseUrl() + "h5/goods", loaded());
    }

    @Test
    public void tbsDebugPageFromSettings() throws Exception {
        tap("@rb_mine");
        tap("设置");
        opens(SettingActivity.class);
        // A long press on layouttbsdoor reveals the tbs调试 entry, which must load the TBS debug
        // address in a web screen.
        screens.top().findViewById(R.id.layouttbsdoor).performLongClick();
        tap("tbs调试");
        until(() -> screens.top() instanceof WebViewNormalActivity && loaded() != null);
        assertEquals("http://debugtbs.qq.com", loaded());
    }

    @Test
    public void settlingAnEmptyListIsRefused() throws Exception {
        tap("@rb_category");
        open("送水进家", WebViewNormalActivity.class);
        Thread.sleep(1000); // the app drops a second tap within a second
        // An empty list must be refused with 结算数据出错~, and the web screen stays on top instead of
        // checkout opening.
        js("Android", "methodSettleAccounts", "[]");
        assertEquals("结算数据出错~", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.top() instanceof WebViewNormalActivity);
    }
}
