/*
 * Drives the app's account screens under Robolectric against the stub backend from
 * BackendTestBase. The flows covered are login with the slider captcha and an SMS code, logout,
 * both registration forms, visitor login and community picking. Helpers act as a user: they type
 * into fields, click after the app's double-tap guard, drag the captcha SeekBar to the x the
 * backend reports, and poll with waitFor until the asynchronous result shows. Dialogs are found
 * through the latest ShadowDialog or by fragment tag, and started screens are read from the
 * application's started-activity queue.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mimerel.propertyred.pickcity.CityListAdapter;
import com.mimerel.propertyred.ui.home.CityPickerActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.MyMessageActivity;
import com.mimerel.propertyred.ui.usercenter.RegisterDingFragment;
import com.mimerel.propertyred.ui.usercenter.RegisterMainActivity;
import com.mimerel.propertyred.ui.usercenter.SettingActivity;
import com.mimerel.propertyred.ui.usercenter.VisitorLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The account jobs through their screens against the stub backend. */
public class AccountJobsTest extends BackendTestBase {
    private static final String OWNER = "13800138000";

    /** The login screen's captcha and SMS code log the owner in; the next user-only screen gets the owner's data. */
    @Test
    public void logInWithCaptchaAndSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logInThrough(login);
        Session session = Session.get(login);
        // These assertions read what login stored in Session: a token starting with "U", the phone
        // and the community name.
        assertTrue(session.getToken().startsWith("U"));
        assertEquals(OWNER, session.getUserPhone());
        assertEquals("幸福小区", session.getShopInfoOrCommunityName());
        assertOwnMessagesShow();
    }

    /** A logged-in user logs out from Settings, the token ends, and logs in again in the same run. */
    @Test
    public void logOutAndLogInAgain() throws Exception {
        // Logs in through the backend helper only to get a token, so only the logout goes through
        // the screens.
        String token = logIn(OWNER).getString("userToken");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.layoutloginout);
        // Confirms the logout dialog by tapping its confirm text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent started = assertStarted(LoginActivity.class);
        // Login must be started with 20401 in the request_20401 extra, and the Session token must
        // be empty.
        assertEquals(20401, started.getIntExtra("request_20401", 0));
        assertEquals("", Session.get(settings).getToken());
        // The old token no longer works: a user-only backend call answers with code 20401.
        assertEquals(20401, call("goToExitVue", "{}", token).getIntValue("code"));
        // Login is built from the very Intent Settings sent, so its extras are part of the test.
        logInThrough(Robolectric.buildActivity(LoginActivity.class, started).setup().get());
        assertOwnMessagesShow();
    }

    @Test
    public void pieceOutsideToleranceIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etphonenumber, OWNER);
        click(login, R.id.btn_get_verify_code_again);
        // Drops the piece 20 pixels right of the backend's answer.
        String first = drag(20);
        // A refusal shows as a new captcha token with the slider enabled again. The dialog stays
        // open and no SMS code exists for the phone.
        waitFor(() -> !first.equals(backend.lastCaptcha()) && bar().isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.smsCode(OWNER));
    }

    @Test
    public void registerAsResident() throws Exception {
        RegisterMainActivity register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
        // On the default resident form, the area is picked first; the address, name and phone come
        // before the code request.
        click(register, R.id.layoutchooselequyuregding);
        pickArea();
        assertEquals("北京市朝阳区", text(register, R.id.textviewquyunameregding));
        type(register, R.id.editviewaddressregding, "幸福路1号");
        type(register, R.id.editviewyournameregding, "李华");
        type(register, R.id.editviewyourphoneregding, "13700137000");
        click(register, R.id.btn_codeagainregding);
        submitWithCode(register, "13700137000", R.id.etphonecodenumberregding, R.id.imageagreementcheckboxinding, R.id.buttontossubmitregding);
    }

    @Test
    public void registerAsHouseOwner() throws Exception {
        RegisterMainActivity register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
        // Switches to the owner's tab. That form picks, in turn, an area, a community through
        // CityPickerActivity, a building and a room.
        click(register, R.id.radiobuttonregisterproperty);
        click(register, R.id.layoutchoosequyuregister);
        pickArea();
        click(register, R.id.layoutchoosecommunityregister);
        // The picker is built from the Intent the form started, so it receives the extras the form
        // set.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, assertStarted(CityPickerActivity.class)).setup().get();
        pickCommunity(picker, "幸福小区");
        waitFor(() -> "幸福小区".equals(text(register, R.id.textviewxiaoqunameregister)));
        // The building list is keyed by the tag layoutautbuildinghome and the room list by
        // layoutautroomshome; pickFromList keeps tapping until each dialog appears.
        pickFromList(register, R.id.layoutautbuildingregister, "layoutautbuildinghome", "1号楼");
        pickFromList(register, R.id.layoutautbuildnumberregister, "layoutautroomshome", "1单元102");
        type(register, R.id.textviewauthnameregister, "王芳");
        type(register, R.id.textviewauthphoneregister, "13600136000");
        click(register, R.id.btn_codeagainregister);
        submitWithCode(register, "13600136000", R.id.etphonecodenumberregister, R.id.imageagreementcheckboxinproperty, R.id.buttontossubmitregister);
    }

    @Test
    public void registerTabsStillSwitchAfterARotation() throws Exception {
        ActivityController<RegisterMainActivity> controller = Robolectric.buildActivity(RegisterMainActivity.class).setup();
        // recreate stands in for a rotation; the checks below need exactly one resident form, and
        // it must be hidden once the owner's tab is chosen.
        controller.recreate();
        RegisterMainActivity register = controller.get();
        click(register, R.id.radiobuttonregisterproperty);
        // One form of each kind, and the resident's is hidden under the owner's tab.
        List<Fragment> forms = register.getSupportFragmentManager().getFragments();
        assertEquals(1, forms.stream().filter(form -> form instanceof RegisterDingFragment).count());
        assertTrue(forms.stream().noneMatch(form -> form instanceof RegisterDingFragment && form.isVisible()));
    }

    @Test
    public void visitorLogin() throws Exception {
        VisitorLoginActivity visitor = Robolectric.buildActivity(VisitorLoginActivity.class).setup().get();
        // The visitor picks a community first. After the SMS code, Session must hold the backend's
        // id for that community, "2", and the phone.
        pickFromList(visitor, R.id.textviewvisitorcommunity, "visitorcommunity", "阳光花园");
        type(visitor, R.id.etvisitorphone, "13900139000");
        click(visitor, R.id.btn_visitor_code);
        drag(0);
        waitFor(() -> backend.smsCode("13900139000") != null);
        type(visitor, R.id.etvisitorcode, backend.smsCode("13900139000"));
        click(visitor, R.id.btn_visitor_login);
        assertStarted(HomeMainActivity.class);
        assertEquals("2", Session.get(visitor).getCommunityId());
        assertEquals("13900139000", Session.get(visitor).getUserPhone());
    }

    @Test
    public void communityListStillPicksAfterARotation() throws Exception {
        ActivityController<VisitorLoginActivity> controller = Robolectric.buildActivity(VisitorLoginActivity.class).setup();
        pickFromList(controller.get(), R.id.textviewvisitorcommunity, "visitorcommunity", "阳光花园");
        // Reopens the list and rotates while it shows. EditListDialog dismisses its rebuilt copy,
        // so a fresh tap afterwards must open a list that still picks.
        click(controller.get(), R.id.textviewvisitorcommunity);
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("visitorcommunity") != null);
        controller.recreate();
        // Runs the dismissal that the rebuilt dialog queued.
        shadowOf(Looper.getMainLooper()).idle();
        pickFromList(controller.get(), R.id.textviewvisitorcommunity, "visitorcommunity", "翠湖家园");
        assertEquals("翠湖家园", text(controller.get(), R.id.textviewvisitorcommunity));
    }

    @Test
    public void pickCommunityChangesSession() throws Exception {
        // With extra_jumpfrom_where set to 260, picking a community must write it to Session and
        // finish the picker, as the assertions check.
        Intent intent = new Intent().putExtra("extra_jumpfrom_where", 260);
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, intent).setup().get();
        pickCommunity(picker, "翠湖家园");
        assertEquals("3", Session.get(picker).getCommunityId());
        assertEquals("翠湖家园", Session.get(picker).getShopInfoOrCommunityName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_get_verify_code_again);
        // With no phone typed, a dialog with the enter-phone prompt appears.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入手机号码") != null);
    }

    private void submitWithCode(Activity activity, String phone, int code, int agree, int submit) throws Exception {
        // Passes the captcha, waits for the code the backend sent to the phone, types it, ticks
        // the agreement box and submits. Success means the form activity finishes.
        drag(0);
        waitFor(() -> backend.smsCode(phone) != null);
        type(activity, code, backend.smsCode(phone));
        ((CheckBox) activity.findViewById(agree)).setChecked(true);
        click(activity, submit);
        waitFor(activity::isFinishing);
    }

    /** Drags the piece to the backend's answer plus offset and releases it; gives the captcha's token. */
    private static String drag(int offset) throws Exception {
        // A max above 0 means setUp has shown a puzzle; enabled means the slider is not waiting on
        // an earlier answer.
        waitFor(() -> bar() != null && bar().getMax() > 0 && bar().isEnabled());
        String token = backend.lastCaptcha();
        SeekBar bar = bar();
        // Progress is in background-image pixels, the unit DragImageView reports, so the backend's
        // x is used directly.
        bar.setProgress(backend.captchaX(token) + offset);
        // setProgress alone does not end a drag; calling the stop callback is what sends the
        // position.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return token;
    }

    private static SeekBar bar() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View drag = dialog == null ? null : dialog.findViewById(R.id.dragView);
        // Index 1 is the SeekBar, added after the picture in DragImageView.
        return drag == null ? null : (SeekBar) ((ViewGroup) drag).getChildAt(1);
    }

    private static void pickArea() throws Exception {
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.listvieweditlist);
        // Both picks go to the same ListView; the second name must appear in it after the first
        // pick.
        pick(areas, "北京市");
        pick(areas, "朝阳区");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens a list once its data has come (a tap before that shows "暂无…信息~"), and picks the name. */
    private static void pickFromList(FragmentActivity activity, int opener, String tag, String name) throws Exception {
        // Taps the opener until a fragment with the tag exists or 10 s pass. Each click idles the
        // looper for a second, which spaces the taps.
        for (long end = System.currentTimeMillis() + 10000; activity.getSupportFragmentManager().findFragmentByTag(tag) == null
                && System.currentTimeMillis() < end; ) {
            click(activity, opener);
        }
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        pick(dialog.getView().findViewById(R.id.listvieweditlist), name);
    }

    private static void pick(ListView list, String name) throws Exception {
        waitFor(() -> position(list, name) >= 0);
        // performItemClick with a null view goes straight to the list's item click listener.
        list.performItemClick(null, position(list, name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf matches adapters that hold plain names, such as EditListDialog's.
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static void pickCommunity(CityPickerActivity picker, String name) throws Exception {
        ListView list = picker.findViewById(R.id.listview_all_city);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        CityListAdapter adapter = (CityListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every matching row gets a click, not only the first; the click goes to the name view
            // of a newly built row.
            if (name.equals(adapter.getItem(i).getShopInfoOrCommunityName())) {
                adapter.getView(i, null, list).findViewById(R.id.tv_item_city_listview_name).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the owner's phone, passes the captcha, types the SMS code sent and logs in: Home opens. */
    private static void logInThrough(LoginActivity login) throws Exception {
        type(login, R.id.etphonenumber, OWNER);
        click(login, R.id.btn_get_verify_code_again);
        drag(0);
        waitFor(() -> backend.smsCode(OWNER) != null);
        type(login, R.id.etcoderesult, backend.smsCode(OWNER));
        click(login, R.id.btn_next);
        assertStarted(HomeMainActivity.class);
    }

    /** 我的消息 (a user-only screen) lists the owner's messages from the backend. */
    private static void assertOwnMessagesShow() throws Exception {
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> find(messages.getWindow().getDecorView(), "报修进度") != null);
    }

    private static Intent assertStarted(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the started-activity queue until an Intent for the screen appears; Intents
            // for other screens are taken off and dropped.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // A non-matching Intent leaves found at null, so the loop goes on.
                found[0] = next.getComponent().getClassName().equals(screen.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view as a user would: later than the app's double-tap guard (800 ms). */
    private static void click(Activity activity, int id) throws InterruptedException {
        // afterGuard comes from the base class; idling one second of looper time then lets queued
        // work run before the tap.
        afterGuard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        // Runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
