package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mimerel.propertyred.listener.CallServer;
import com.mimerel.propertyred.zxing.MyBGAQRCodeActivity;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.album.app.camera.CameraActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubbackend.StubBackend;

/**
 * Tests of the app's jobs: the stub backend runs in-process on a free port of 127.0.0.1 and the app's
 * prefix setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("propertyred.public_url_prefix", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("propertyred.public_url_prefix");
        backend.stop();
    }

    protected final Screens screens = new Screens();

    /** When the last tap through afterGuard() was. */
    private static long lastTap;

    /** Open screens and how far each got: 1 created, 2 started, 3 resumed. */
    private final Map<Activity, Integer> alive = new LinkedHashMap<>();

    /** Every screen the test opens is closed after it, as a new process would start without them. */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                alive.put(activity, 1);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                alive.put(activity, 2);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                alive.put(activity, 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                alive.put(activity, 2);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                alive.put(activity, 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /**
     * Replies still on their way and screens still open belong to this test: none reaches the next
     * test through the app-wide buses.
     */
    @After
    public void closeScreens() throws ReflectiveOperationException {
        CallServer.getInstance().cancelAll();
        // The camera's FileProvider keeps the storage roots it met first; each test has storage of its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Frames already due run while their screens live: a destroyed screen's window gets no more frames.
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Map.Entry<Activity, Integer> open : new ArrayList<>(alive.entrySet())) {
            if (open.getValue() == 3) {
                instrumentation.callActivityOnPause(open.getKey());
            }
            if (open.getValue() >= 2) {
                instrumentation.callActivityOnStop(open.getKey());
            }
            instrumentation.callActivityOnDestroy(open.getKey());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A debounced click turns clicks back on a second later, a task that ends with the screens: a new process starts with them on.
        ReflectionHelpers.setStaticField(ClickUtils.OnDebouncingClickListener.class, "mEnabled", true);
    }

    /**
     * Logs the app in as a registered phone through the backend's login, keeping what LoginActivity keeps of
     * the reply; returns the reply's data.
     */
    protected static JSONObject logIn(String phone) throws Exception {
        JSONObject user = appLogin(phone);
        Session session = Session.get(RuntimeEnvironment.getApplication());
        session.setLogin(true);
        session.setToken(user.getString("userToken"));
        session.setHouseOwner(user.getIntValue("isHouseOwner"));
        session.setCustomerId(user.getString("customerId"));
        session.setUserPhone(phone);
        session.setTrueName(user.getString("trueName"));
        session.setNickName(user.getString("nickName"));
        session.setAreaId(user.getString("areaId"));
        JSONObject shop = user.getJSONObject("shopInfoVo");
        if (shop != null) {
            session.setCommunityId(shop.getString("communityId"));
            session.setShopInfoId(shop.getString("shopInfoId"));
            session.setShopInfoOrCommunityName(shop.getString("shopInfoOrCommunityName"));
        }
        return user;
    }

    /** The reply's data of the backend's login of this phone with the code it sent (the account as the backend keeps it). */
    protected static JSONObject appLogin(String phone) throws Exception {
        call("getAppLoginSmsCode/" + phone, null, null);
        return call("appLogin", "{\"phone\":\"" + phone + "\",\"verificationCode\":\"" + backend.smsCode(phone) + "\"}", null).getJSONObject("data");
    }

    /** The view (a screen's, a dialog's) showing this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type in the view (a screen's, a dialog's), or null. */
    protected static <T extends View> T child(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = child(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing this text in a showing dialog, the latest first, or null. */
    protected static View inDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the app until the condition holds (Screens.until). */
    protected void until(BooleanSupplier condition) throws Exception {
        screens.until(condition);
    }

    /** Whether the visible texts hold all these. */
    protected boolean shows(String... texts) {
        return screens.shows(texts);
    }

    /** Whether each of these is part of a visible text. */
    protected boolean showsPart(String... parts) {
        try {
            List<String> shown = screens.texts();
            return Arrays.stream(parts).allMatch(part -> shown.stream().anyMatch(t -> t.contains(part)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until a screen of this type is on top; gives the intent that started it. */
    protected Intent opens(Class<? extends Activity> screen) throws Exception {
        until(() -> screen.isInstance(screens.top()));
        return screens.top().getIntent();
    }

    /** Puts the text into the top screen's field with this id. */
    protected void type(int id, String text) {
        ((EditText) screens.top().findViewById(id)).setText(text);
    }

    /** Waits till the app's double-tap guard (800 ms) has passed since the last tap that waited here. */
    protected static void afterGuard() throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
    }

    /** A user's pause, past the app's double-tap guard (800 ms). */
    protected void pause() throws Exception {
        for (long end = System.currentTimeMillis() + 900; System.currentTimeMillis() < end; ) {
            screens.step();
        }
    }

    /** Allows the camera and the storage, as the user did before, the storage mounted. */
    protected static void allowCamera() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Gives the device its first shared storage (the storage-manager check of Android 13 and later reads it), the
     * storage manager's permission and these granted before.
     */
    protected static void allowStorage(String... more) {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(more);
    }

    /** The camera app, once open, answers with a picture at the path it was given. */
    protected void takePhoto() throws Exception {
        until(() -> screens.top() instanceof CameraActivity);
        Activity camera = screens.top();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(camera.getIntent().getStringExtra("KEY_INPUT_FILE_PATH")));
        shadowOf(camera).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
    }

    /** From Home, the scan icon opens the scanner, whose album picks a QR code picture of this text. */
    protected void scanPicture(String text) throws Exception {
        pause();
        assertTrue(screens.tap("@layoutimagesao"));
        until(() -> screens.top() instanceof MyBGAQRCodeActivity);
        // Text beyond ASCII goes as UTF-8 (marked so); plain text unmarked, as zxing's finder misses more codes with the mark.
        Map<EncodeHintType, ?> hints = text.chars().allMatch(c -> c < 128) ? Map.of() : Map.of(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
        BufferedImage code = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                code.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(code, "png", file);
        Activity scanner = screens.top();
        scanner.findViewById(R.id.albumLayoutinmy).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The text the address serves. */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A call to the backend's API, as the app makes it (POST with a JSON body, or GET). */
    protected static JSONObject call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "app/v1/" + path).openConnection();
        if (token != null) {
            c.setRequestProperty("userToken", token);
        }
        // From the app's device, when it has one: a login is then the device's, as LoginActivity's is.
        if (MMKV.defaultMMKV().decodeString("p_uuid") != null) {
            c.setRequestProperty("deviceCode", MMKV.defaultMMKV().decodeString("p_uuid"));
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (replies arrive from
     * NoHttp's worker threads).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
