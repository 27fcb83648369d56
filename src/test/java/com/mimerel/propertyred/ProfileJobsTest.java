package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ProfileJobsTest extends BackendTestBase {

    /** J9: a logged-in user logs out from Settings; the app goes to LoginActivity and the token is ended. */
    @Test
    public void logOutFromSettings() throws Exception {
        call("getAppLoginSmsCode/13800138000", null, null);
        String body = "{\"phone\":\"13800138000\",\"verificationCode\":\"" + backend.smsCode("13800138000") + "\"}";
        String token = call("appLogin", body, null).getJSONObject("data").getString("userToken");
        Application app = RuntimeEnvironment.getApplication();
        Session session = Session.get(app);
        session.setToken(token);
        session.setLogin(true);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layoutloginout).performClick();
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(alert, "确定退出此账号？") != null);
        find(alert, "确定").performClick();

        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        assertEquals(20401, started[0].getIntExtra("request_20401", 0));
        assertEquals("", session.getToken());
        Robolectric.buildActivity(LoginActivity.class, started[0]).setup();
        assertEquals(20401, call("goToExitVue", "{}", token).getIntValue("code"));
    }

    private static View find(View view, String text) {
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

    /** A call to the backend's API, as the app makes it (POST with a JSON body, or GET). */
    private static JSONObject call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "app/v1/" + path).openConnection();
        if (token != null) {
            c.setRequestProperty("userToken", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
