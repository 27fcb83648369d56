package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ProfileJobsTest extends BackendTestBase {

    /** J9: a logged-in user logs out from Settings; the app goes to LoginActivity and the token is ended. */
    @Test
    public void logOutFromSettings() throws Exception {
        String token = logIn("13800138000").getString("userToken");
        Application app = RuntimeEnvironment.getApplication();
        Session session = Session.get(app);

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
}
