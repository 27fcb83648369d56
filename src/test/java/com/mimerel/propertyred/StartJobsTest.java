/*
 * Drives the app from its launcher under Robolectric against the in-process stub backend through
 * its start-up paths: splash to Home, the launch advert skipped or tapped, the agreement accepted,
 * refused or retried after a refused connection, an ended token, QR web login, the share sheet and
 * exit by two backs. Most tests first seed MMKV and Session through guest, and some also seed the
 * launch advert, before the app launches. The test's own HTTP calls send the same device code as
 * the app. tap waits for text before pressing, and home waits until HomeMainActivity is on top.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventShare;
import com.mimerel.propertyred.ui.home.AdvertiseMentImageActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The splash, launch advert, agreement, ended session, QR web login, share sheet and exit, from the launcher,
 * against the in-process stub backend.
 */
public class StartJobsTest extends BackendTestBase {

    /**
     * A guest who accepted the agreement and picked 幸福小区 earlier; token is the stored user token or
     * null. The test's own requests come from the same device ("device1").
     */
    private void guest(String token) {
        // With the agreement already marked accepted, launch does not stop at the 同意 dialog, which
        // acceptingTheAgreementGoesHome meets when guest is not called.
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        // A null token leaves the app as a guest; a token from login() makes it start as that
        // user.
        MMKV.defaultMMKV().encode("p_token", token);
        // Matches the deviceCode header that http sends, so the backend ties the test's login to
        // this app install.
        MMKV.defaultMMKV().encode("p_uuid", "device1");
        Session session = Session.get(RuntimeEnvironment.getApplication());
        // Community 1, shop 11 and the name 幸福小区 are what a user who picked the community earlier
        // would have stored; Home shows that name.
        session.setCommunityId("1");
        session.setShopInfoId("11");
        session.setShopInfoOrCommunityName("幸福小区");
    }

    private void tap(String target) throws Exception {
        // An "@" target is a view id, which has no text to wait for; a text target only needs to
        // be part of a shown text.
        until(() -> showsPart(target) || target.startsWith("@"));
        // Fails with the target's text when the tap found nothing to press.
        assertTrue(target, screens.tap(target));
    }

    /** Logs 13800138000 in from this device; returns the user token. */
    private static String login() throws Exception {
        // Makes the backend issue an SMS code for the phone; backend.smsCode reads it back on the
        // next line, so this request must come first.
        http("app/v1/getAppLoginSmsCode/13800138000", null);
        String login = http("app/v1/appLogin", "{\"phone\":\"13800138000\",\"verificationCode\":\"" + backend.smsCode("13800138000") + "\"}");
        // The token is in data.userToken of the login reply.
        return JSON.parseObject(login).getJSONObject("data").getString("userToken");
    }

    private static String http(String path, String body) throws Exception {
        return http(path, body, null);
    }

    private static String http(String path, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestProperty("deviceCode", "device1");
        // Only calls made as the logged-in user carry userToken; the SMS, login and public page
        // requests send none.
        if (token != null) {
            connection.setRequestProperty("userToken", token);
        }
        // With a body, setDoOutput turns the request into a POST; a null body leaves it a GET.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a failed backend call fails the test
        // instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns Home itself for tests that call its methods directly, as backTwiceExits does with
     * onKeyDown.
     */
    private HomeMainActivity home() throws Exception {
        screens.launch();
        until(() -> screens.top() instanceof HomeMainActivity);
        return (HomeMainActivity) screens.top();
    }

    @Test
    public void splashOpensHomeWithTheCommunity() throws Exception {
        guest(null);
        home();
        // The community name comes from guest's Session values; 便民电话 shows once Home has drawn its
        // content.
        until(() -> showsPart("幸福小区") && showsPart("便民电话"));
    }

    @Test
    public void skipTheLaunchAdvertisement() throws Exception {
        guest(null);
        // Storing the backend's launch advert in p_advertisement before launch makes start-up go
        // through AdvertiseMentImageActivity instead of straight to Home.
        MMKV.defaultMMKV().encode("p_advertisement", JSON.parseObject(http("app/v1/getLaunchAdvertisement", null)).getString("data"));
        screens.launch();
        until(() -> screens.top() instanceof AdvertiseMentImageActivity && showsPart("跳过"));
        // The tap on the view @layoutseconds must end the advert and reach Home.
        tap("@layoutseconds");
        until(() -> screens.top() instanceof HomeMainActivity);
    }

    @Test
    public void tapTheLaunchAdvertisementOpensItsPage() throws Exception {
        guest(null);
        JSONObject ad = JSON.parseObject(http("app/v1/getLaunchAdvertisement", null)).getJSONObject("data");
        // The first picture's interlinkage is pointed at a backend page, so the URL the tap opens
        // is one the test knows.
        ad.getJSONArray("picUrls").getJSONObject(0).put("interlinkage", backend.baseUrl() + "h5/products");
        MMKV.defaultMMKV().encode("p_advertisement", ad.toJSONString());
        screens.launch();
        until(() -> screens.top() instanceof AdvertiseMentImageActivity && showsPart("跳过"));
        // The tap goes to the banner's first ImageView child. The intent that starts
        // WebViewNormalActivity must then carry the link as extra_jumpfrom_extraurl.
        child(screens.top().findViewById(R.id.bannerimageadvertise), ImageView.class).performClick();
        assertEquals(backend.baseUrl() + "h5/products", opens(WebViewNormalActivity.class).getStringExtra("extra_jumpfrom_extraurl"));
    }

    @Test
    public void acceptingTheAgreementGoesHome() throws Exception {
        // Without guest the agreement flag is unset, so launch stops at the agreement dialog.
        screens.launch();
        tap("同意");
        until(() -> screens.top() instanceof HomeMainActivity);
        assertTrue(MMKV.defaultMMKV().decodeBool("secrecyturl_agree"));
    }

    @Test
    public void agreeingWithoutAConnectionKeepsTheAgreementToTryAgain() throws Exception {
        screens.launch();
        // Binding port 0 and closing the socket at once yields a local port nothing listens on, so
        // connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            until(() -> inDialog("同意") != null);
            // The prefix is switched only once the dialog shows, so start-up itself still reached
            // the live backend; only the 同意 request meets the dead port.
            Constants.getInstance().setPublic_url_prefix("http://127.0.0.1:" + closedPort + "/");
            afterGuard();
            tap("同意");
            pause(); // the refused connection comes back
            // The dialog is still up and the flag is still false, so an agreement whose request
            // failed is not recorded as accepted.
            assertTrue(inDialog("同意") != null);
            assertFalse(MMKV.defaultMMKV().decodeBool("secrecyturl_agree"));
        } finally {
            // Reset in finally so it happens even when an assertion fails; null goes back to the
            // backend the app started with, which the next 同意 relies on to reach Home.
            Constants.getInstance().setPublic_url_prefix(null);
        }
        // Connected again, the user taps 同意 once more.
        afterGuard();
        tap("同意");
        until(() -> screens.top() instanceof HomeMainActivity);
        assertTrue(MMKV.defaultMMKV().decodeBool("secrecyturl_agree"));
    }

    @Test
    public void refusingTheAgreementCloses() throws Exception {
        screens.launch();
        tap("不同意");
        // Refusing closes every screen, leaving no top screen.
        until(() -> screens.top() == null);
        assertFalse(MMKV.defaultMMKV().decodeBool("secrecyturl_agree"));
        assertEquals("您需要同意隐私协议方可使用本应用~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endedTokenAsksToLogInAgain() throws Exception {
        // Passing the token to guest starts the app as the logged-in owner rather than a guest.
        String token = login();
        guest(token);
        home();
        until(() -> showsPart("便民电话"));
        // goToExitVue ends the token on the backend while the app still holds it; opening Mine
        // must then offer 重新登录, which leads to LoginActivity.
        http("app/v1/goToExitVue", "{}", token);
        screens.tap("@rb_mine");
        tap("重新登录");
        until(() -> screens.top() instanceof LoginActivity);
    }

    @Test
    public void confirmAWebLoginFromItsQrCode() throws Exception {
        guest(login());
        // The QR payload is the JSON inside the page's <p id="text"> element; 13 is the length of
        // that opening tag, so the substring runs from just after it to the first </p>.
        String page = http("h5/qrLogin", null);
        String code = page.substring(page.indexOf("<p id=\"text\">") + 13, page.indexOf("</p>"));
        // The qrcodeId from qrcod_login lets the test ask the backend afterwards about this login.
        String id = JSONObject.parseObject(code).getJSONObject("qrcod_login").getString("qrcodeId");
        // The camera permission is granted up front, so scanning does not stop at a permission
        // request.
        allowStorage(Manifest.permission.CAMERA);
        home();
        scanPicture(code);
        // The scanned payload must bring up 扫码登录确认 on Home.
        until(() -> screens.top() instanceof HomeMainActivity && showsPart("扫码登录确认"));
        pause();
        tap("确认登录");
        until(() -> showsPart("登录确认成功"));
        // Loading the QR page again with the id shows that the backend recorded the confirmation
        // for this phone.
        assertTrue(http("h5/qrLogin?id=" + id, null).contains("已确认登录：13800138000"));
    }

    @Test
    public void shareSheetCopiesTheLink() throws Exception {
        guest(null);
        home();
        // Waits until Home has stored shareLink, which the sheet later copies.
        until(() -> MMKV.defaultMMKV().decodeString("shareLink") != null);
        // Posting EventShare(2140) on the default EventBus is what brings up the share sheet here;
        // 微信朋友圈 shows that it opened.
        EventBus.getDefault().post(new EventShare(2140));
        until(() -> showsPart("微信朋友圈"));
        tap("复制链接");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the backend's share page, not only some text.
        assertEquals(backend.baseUrl() + "h5/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backTwiceExits() throws Exception {
        guest(null);
        HomeMainActivity home = home();
        // The same ACTION_DOWN back event is sent twice; the first only shows the
        // R.string.textexit toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.textexit), ShadowToast.getTextOfLatestToast());
        // System.exit would end the test JVM. The manager installed here lets every permission
        // through, but its checkExit cancels pending CallServer requests and throws, so the exit
        // becomes a catchable exception.
        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The process would end here: no reply reaches its screens after this.
                com.mimerel.propertyred.listener.CallServer.getInstance().cancelAll();
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only when the second back did not ask to exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            // Status 0 in the message shows the app asked for a normal exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even on failure, so later tests run without the
            // exit hook.
            System.setSecurityManager(manager);
        }
        // Besides exiting, the second back must have finished Home.
        assertTrue(home.isFinishing());
        screens.step();
    }
}
