/*
 * Drives the Mine tab and what it opens, as the seeded owner. This covers the profile and avatar,
 * Settings, the cache and updates, the about page and its debug proxy, push settings and push
 * clicks, messages, addresses, and the phone change and account cancel. Before each test,
 * ownerLoggedIn restarts the backend, points the app's public URL at it, logs the owner in on a
 * fixed device code and prepares shared storage. Tests reach screens through toMine and
 * toSettings, tap with a pause, and pick list-dialog rows or fill dialog fields directly. Results
 * are then checked on the backend, in MMKV and Session, or in shadowed system services and started
 * intents.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.http.HttpDebugProxyStore;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.home.MfrMessageActivity;
import com.mimerel.propertyred.ui.usercenter.AboutMeActivity;
import com.mimerel.propertyred.ui.usercenter.AccountsAndSecurityActivity;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.MyInfoActivity;
import com.mimerel.propertyred.ui.usercenter.MyInfoModifyActivity;
import com.mimerel.propertyred.ui.usercenter.MyMessageActivity;
import com.mimerel.propertyred.ui.usercenter.PushUmSettingActivity;
import com.mimerel.propertyred.ui.usercenter.ReceiptAddressActivity;
import com.mimerel.propertyred.ui.usercenter.RegisterMainActivity;
import com.mimerel.propertyred.ui.usercenter.SettingActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewAboriginalActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.nohttp.NoHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import stubbackend.Me;
import stubbackend.StubBackend;

/**
 * The Mine tab, Settings and what they open, a push click and the environment switch,
 * as the seeded owner, against the in-process stub backend.
 */
public class MeJobsTest extends BackendTestBase {
    /**
     * The seeded owner's phone, used for the login and to read the account back with appLogin.
     */
    private static final String OWNER = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The owner's token from ownerLoggedIn, used by the backend calls that check messages and
     * addresses, and compared in the environment test.
     */
    private String token;

    @Before
    public void ownerLoggedIn() throws Exception {
        // Each test starts from the seeded backend: these jobs change the owner's profile, messages and account.
        backend.stop();
        backend = StubBackend.start(0);
        // The new backend's port differs each time, so the app's public URL prefix is pointed at
        // its base URL again.
        System.setProperty("propertyred.public_url_prefix", backend.baseUrl());
        token = logInOnThisDevice(OWNER);
        // Stores the agreement flag as accepted before the app starts.
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        // The device's shared storage, and its permission granted before (a settings page grants it).
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getPath());
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Maps the app's own uid to its package name, so uid-based lookups resolve to this app.
        // The app-op mode set per uid and package in the avatar test is one such lookup.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
    }

    /**
     * Logs in with this device's code, as LoginActivity's login does (NoHttp sends the deviceCode header): the
     * backend then answers the start's token request with this user's token. Gives the token.
     */
    private static String logInOnThisDevice(String phone) throws Exception {
        // Every login here uses this same device code, so the start's token request answers with
        // the user logged in last.
        MMKV.defaultMMKV().encode("p_uuid", "device1");
        JSONObject user = logIn(phone);
        Session session = Session.get(RuntimeEnvironment.getApplication());
        // Copies the profile fields from the login answer into the Session, as the app's own login
        // does, so Mine and the info screen show them.
        session.setSex(user.getIntValue("sex"));
        session.setConstellation(user.getIntValue("constellation"));
        session.setMaritalStatus(user.getIntValue("maritalStatus"));
        session.setOccupation(user.getString("occupation"));
        session.setHobby(user.getString("hobby"));
        session.setPhotoUrl(user.getString("photoUrl"));
        return user.getString("userToken");
    }

    private void toMine() throws Exception {
        // Launches and waits for Home before switching tabs; the two row titles show once Mine's
        // content is bound.
        screens.launch();
        until(() -> screens.top() instanceof HomeMainActivity);
        tap("@rb_mine");
        until(() -> shows("我的消息", "地址管理"));
    }

    /** Scrolls Mine down to its footer and opens Settings. */
    private void toSettings() throws Exception {
        RecyclerView list = screens.top().findViewById(R.id.rv_list);
        // The settings row is in the list's last item, which is laid out only after scrolling to
        // it, so the id lookup in tap can find it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tap("@layoutsetcontent");
        until(() -> screens.top() instanceof SettingActivity);
    }

    /** Taps as a person does: once the target shows, and not so fast that the app drops it as a double tap. */
    private void tap(String target) throws Exception {
        until(() -> target.startsWith("@") || shows(target));
        // The pause keeps taps far enough apart that the app's double-tap guard does not drop
        // them.
        pause();
        // A tab's RadioButton has no click listener, so performClick reports false though it checks it.
        assertTrue(target, screens.tap(target) || target.startsWith("@rb_"));
    }

    /**
     * Toggles a SwitchButton on the top screen by id; the tests then wait for its effect rather
     * than asserting at once.
     */
    private void flip(int id) {
        ((SwitchButton) screens.top().findViewById(id)).toggle();
    }

    /** The latest toast shows this text (as its text, or in its own view). */
    private boolean toast(String text) {
        // Checks both the toast's text and its view, since a toast built from a custom view has no
        // text to read. String.valueOf turns a missing text into "null", which does not match the
        // expected text.
        Toast latest = ShadowToast.getLatestToast();
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                || latest != null && latest.getView() != null && find(latest.getView(), text) != null;
    }

    /** Picks a row of the app's list dialog (EditListDialog) shown under this tag. */
    private void pick(String tag, String row) throws Exception {
        FragmentActivity activity = (FragmentActivity) screens.top();
        // The dialog fragment is found by the tag it was shown under, which the tests name after
        // the layout id that opened it.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ListView list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(R.id.listvieweditlist);
        // Rows are matched by their adapter item's string form and clicked with a null view, so
        // the item listener must not need the view. Every matching row is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, 0);
            }
        }
        // Idles the main looper so the pick's effects run before the caller's wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editProfileAndSeeItOnMine() throws Exception {
        toMine();
        tap("@layouteditbutton");
        until(() -> screens.top() instanceof MyInfoActivity && shows("明明", "教师", "跑步"));
        tap("@layoutsetgender");
        pick("layoutsetgender", "女");
        until(() -> shows("女"));
        tap("@layoutsetxingzuo");
        pick("layoutsetxingzuo", "天秤座");
        until(() -> shows("天秤座"));
        tap("@layoutsetnick");
        until(() -> screens.top() instanceof MyInfoModifyActivity && shows("明明"));
        type(R.id.editinfomodify, "小明");
        tap("保存");
        until(() -> screens.top() instanceof MyInfoActivity && shows("小明"));
        // The avatar: picked from the album (the device's pictures stand behind the picker) and uploaded.
        File picture = new File(app.getCacheDir(), "avatar.png");
        // Writes an 8×8 PNG to the cache dir for the album to return.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap("@layouttouxianginfo");
        tap("相册选择");
        until(() -> screens.top() instanceof AlbumActivity);
        AlbumFile file = new AlbumFile();
        file.setPath(picture.getPath());
        // Hands the file straight to the album's static result callback, as a confirmed choice
        // would, then closes the album screen.
        AlbumActivity.sResult.onAction(new ArrayList<>(Arrays.asList(file)));
        screens.top().finish();
        // The upload is done once the session's photo URL points under the backend's /file/ path.
        until(() -> Session.get(app).getPhotoUrl().contains("/file/"));
        // A fresh login reads the stored account back. Sex 2 and constellation 7 are the values
        // the backend holds for the rows picked above.
        JSONObject account = appLogin(OWNER);
        assertEquals(2, account.getIntValue("sex"));
        assertEquals(7, account.getIntValue("constellation"));
        assertEquals("小明", account.getString("nickName"));
        assertEquals(Session.get(app).getPhotoUrl(), account.getString("photoUrl"));
        screens.top().finish();
        until(() -> screens.top() instanceof HomeMainActivity && shows("小明", "（幸福小区）"));
        // The header's last refresh (posted as Home came back) is shown before the screens close.
        for (int i = 0; i < 10; i++) {
            screens.step();
        }
    }

    @Test
    public void avatarAlbumAsksOnlyForThePhotosPermission() throws Exception {
        // All-files access never granted (its settings switch off): the album asks, the user allows what is asked.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        toMine();
        tap("@layouteditbutton");
        until(() -> screens.top() instanceof MyInfoActivity && shows("明明"));
        Activity info = screens.top();
        tap("@layouttouxianginfo");
        tap("相册选择");
        until(() -> inDialog("需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能") != null);
        pause();
        // Drains the activities started for result so far, so the queue then holds only what the
        // 设置权限 tap starts.
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // drops the screens started before: the next one asks the system for the permission
        }
        inDialog("设置权限").performClick();
        until(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        Intent ask = shadowOf(info).getNextStartedActivityForResult().intent;
        // The system's permission question, not the all-files settings page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Grants exactly the names asked for, then answers with an all-zero results array.
        // PERMISSION_GRANTED is 0, so every permission reads as granted.
        shadowOf(app).grantPermissions(names);
        shadowOf(info).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        until(() -> screens.top() instanceof AlbumActivity);
    }

    @Test
    public void settingsClearCacheAndCheckVersion() throws Exception {
        File cached = new File(app.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Puts 3000 bytes in the cache dir, so the size shown cannot be empty.
            out.write(new byte[3000]);
        }
        toMine();
        toSettings();
        // The page's 3000 bytes and the pictures Glide kept from the screens before, as the cache's size reads.
        until(() -> screens.top() instanceof SettingActivity && cached.exists() && shows(FileUtils.getSize(app.getCacheDir())));
        tap("@rl_clean_cache");
        tap("确定");
        until(() -> shows("缓存已清理~~"));
        assertTrue(!cached.exists());
        tap("@layoutcheckversion");
        until(() -> shows("已是最新版本"));
    }

    @Test
    public void updateDownloadsTheNewApkAndAsksToInstall() throws Exception {
        // Me.release puts PropertyRed2.apk out on the backend, and Settings then shows its update
        // prompt.
        Me.release(backend, "PropertyRed2.apk");
        // The service the screen binds: Robolectric hands the screen this instance's binder.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class), service.get().onBind(null));
        toMine();
        toSettings();
        until(() -> shows("请点击更新版本"));
        tap("@layoutcheckversion");
        tap("从服务器下载");
        until(() -> shows("正在下载中，请稍等"));
        Intent start = shadowOf(app).getNextStartedService();
        // Skips started-service intents until one carries the url extra; the screen may start the
        // service before the download is requested.
        while (!start.hasExtra("url")) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(backend.baseUrl() + "apk/PropertyRed2.apk", start.getStringExtra("url"));
        // Runs the download inside the service built above, with start id 1.
        service.withIntent(start).startCommand(0, 1);
        // The install screen is started outside the screens' stepping, so waitFor polls for it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("PropertyRed2.apk"));
    }

    @Test
    public void settingsComingBackToANewerReleaseKeepsOneUpdateBinding() throws Exception {
        Me.release(backend, "PropertyRed2.apk");
        toMine();
        toSettings();
        until(() -> shows("请点击更新版本"));
        Session session = Session.get(app);
        // Leaves for the push settings and comes back, each time with a newer release out.
        for (String apk : Arrays.asList("PropertyRed3.apk", "PropertyRed4.apk")) {
            tap("@rl_push_message");
            until(() -> screens.top() instanceof PushUmSettingActivity);
            Me.release(backend, apk);
            screens.top().finish();
            // The session's current download URL ends with the new apk once Settings has checked
            // again on return.
            until(() -> screens.top() instanceof SettingActivity && session.getDownloadurlCurrent().endsWith(apk));
        }
        // Two returns to Settings still leave a single bound connection, so no recheck adds a
        // second binding.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        Activity settings = screens.top();
        settings.finish();
        until(() -> screens.top() != settings);
        // Closing Settings unbinds that one connection.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void aboutAgreementsHotlineAndDebugProxy() throws Exception {
        toMine();
        toSettings();
        tap("@rl_about_me");
        until(() -> screens.top() instanceof AboutMeActivity && shows("PropertyRed", "1.0"));
        tap("@textagreementurlincenter");
        until(() -> screens.top() instanceof WebViewAboriginalActivity);
        screens.top().finish();
        tap("查询链接");
        until(() -> screens.top() instanceof WebViewNormalActivity);
        // The filing link is the backend's h5 page, and its text is fetched directly to check the
        // content.
        String filing = screens.top().getIntent().getStringExtra("extra_jumpfrom_extraurl");
        assertEquals(backend.baseUrl() + "h5/getBeiAnLinks", filing);
        assertTrue(get(filing).contains("冀ICP备2022016663号-3A"));
        screens.top().finish();
        tap("@text_person_phonedes");
        tap("拨打");
        // The dial screen is the phone's: seen as it starts, before the screens go on.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("tel:4000000000", String.valueOf(shadowOf(app).getNextStartedActivity().getData()));
        // A long press on the company name opens the debug proxy dialog.
        screens.top().findViewById(R.id.tv_company_name).performLongClick();
        until(() -> shows("保存"));
        // The debug proxy: this machine's backend.
        fillDialog(R.id.switch_proxy_enabled, true, R.id.edit_proxy_host, "127.0.0.1", R.id.edit_proxy_port, String.valueOf(backend.port()));
        tap("保存");
        until(() -> toast(app.getString(R.string.http_proxy_saved)));
        // The saved proxy is read back from the store and from NoHttp's initialize config, so the
        // HTTP client carries it, not only the store.
        assertTrue(HttpDebugProxyStore.isEnabled());
        assertEquals(backend.port(), HttpDebugProxyStore.getPort());
        InetSocketAddress proxy = (InetSocketAddress) NoHttp.getInitializeConfig().getProxy().address();
        assertEquals("127.0.0.1:" + backend.port(), proxy.getHostString() + ":" + proxy.getPort());
    }

    /** Fills the latest dialog's fields (id, value, ...): text into edit fields, true or false into switches and check boxes. */
    private static void fillDialog(Object... idsAndValues) {
        // Values are read in pairs. Each id is cast to Integer. A CompoundButton (switch or check
        // box) takes a Boolean, and any other view is cast to EditText and takes a String, so a
        // wrong type or a missing value throws.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            View field = root.findViewById((Integer) idsAndValues[i]);
            if (field instanceof CompoundButton) {
                ((CompoundButton) field).setChecked((Boolean) idsAndValues[i + 1]);
            } else {
                ((EditText) field).setText((String) idsAndValues[i + 1]);
            }
        }
    }

    @Test
    public void proxyPortOutOfRangeIsRefused() throws Exception {
        toMine();
        toSettings();
        tap("@rl_about_me");
        until(() -> screens.top() instanceof AboutMeActivity);
        screens.top().findViewById(R.id.tv_company_name).performLongClick();
        until(() -> shows("保存"));
        // 70000 is above the largest TCP port, 65535.
        fillDialog(R.id.switch_proxy_enabled, true, R.id.edit_proxy_host, "127.0.0.1", R.id.edit_proxy_port, "70000");
        tap("保存");
        until(() -> toast(app.getString(R.string.http_proxy_invalid_port)));
        // The dialog stays open and the proxy stays off after the refusal.
        assertTrue(!HttpDebugProxyStore.isEnabled());
        assertTrue(shows("保存"));
    }

    @Test
    public void pushSettingsAreKeptAndApplied() throws Exception {
        toMine();
        toSettings();
        tap("@rl_push_message");
        until(() -> screens.top() instanceof PushUmSettingActivity);
        flip(R.id.switchbuttonappsound);
        flip(R.id.switchbuttonappmiddayrest);
        PushAgent agent = PushAgent.getInstance(app);
        // The push agent's play-sound flag becomes 1 and its no-disturb start hour 12 once the
        // sound and midday-rest switches are on.
        until(() -> agent.getNotificationPlaySound() == 1 && agent.getNoDisturbMode()[0] == 12);
        // Both switches are also kept in MMKV, each under its own key.
        assertTrue(MMKV.defaultMMKV().decodeBool("p_switchbuttonappsound"));
        assertTrue(MMKV.defaultMMKV().decodeBool("P_switchbuttonappmiddayrest"));
        // A notification in the shade, then 清空消息.
        NotificationManager shade = app.getSystemService(NotificationManager.class);
        // Notifications need a channel on Android O and later, so one is created before notify.
        shade.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        shade.notify(1, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("物业费账单").build());
        tap("@relativecleanmessage");
        until(() -> shows("确定要清空所有消息吗？"));
        tap("删除");
        // 清空消息 clears the shade, so the shadowed manager holds no notifications.
        until(() -> shadowOf(shade).size() == 0);
    }

    @Test
    public void pushClickOpensTheAppTheNoticeOrMyMessages() throws Exception {
        // The app not running (the system reports no task of it): the click starts it from its launcher.
        pushClick("{\"extra\":{\"open\":\"notice\",\"noticeId\":\"1\"}}");
        // No running tasks are set yet, so the click starts the app from its launcher.
        until(() -> screens.top() instanceof HomeMainActivity);
        // Running, Home at the base of its task: a notice opens the notice page, any other message my messages.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A running task based on HomeMainActivity makes the app count as running for the next
        // clicks.
        task.baseActivity = new ComponentName(app, HomeMainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
        pushClick("{\"extra\":{\"open\":\"notice\",\"noticeId\":\"1\"}}");
        until(() -> screens.top() instanceof WebViewNormalActivity);
        assertEquals("1", screens.top().getIntent().getStringExtra("extra_webview_noticeid"));
        screens.top().finish();
        pushClick("{\"extra\":{\"open\":\"message\"}}");
        until(() -> screens.top() instanceof MyMessageActivity && shows("报修进度"));
    }

    /** A tapped notification, as the push SDK's vendor channel opens it: its message in the "body" extra. */
    private void pushClick(String body) {
        // NEW_TASK is needed because the start comes from the application context.
        app.startActivity(new Intent(app, MfrMessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("body", body));
    }

    @Test
    public void myMessagesAreReadAndTheBadgeClears() throws Exception {
        toMine();
        // The unread badge count kept in MMKV reads 2 before the messages are opened.
        until(() -> MMKV.defaultMMKV().decodeInt("p_messagenumber") == 2);
        tap("我的消息");
        until(() -> screens.top() instanceof MyMessageActivity && shows("报修进度", "物业费账单", "欢迎使用"));
        // Opening the list marks every message read, both on the backend and in the stored badge.
        assertEquals("0", call("getUnreadMessageCount", null, token).getString("data"));
        assertEquals(0, MMKV.defaultMMKV().decodeInt("p_messagenumber"));
    }

    @Test
    public void addEditDefaultAndDeleteAddresses() throws Exception {
        toMine();
        tap("地址管理");
        until(() -> screens.top() instanceof ReceiptAddressActivity && shows("幸福小区1号楼1单元101", "默认"));
        tap("新增");
        fillAddress("李丽", "13912345678", "阳光花园A座301", true);
        tap("保存");
        until(() -> shows("阳光花园A座301", "李丽    13912345678"));
        JSONArray list = call("getConsigneeAddressList", "{\"consigneeAddressId\":\"\"}", token).getJSONArray("data");
        // The new address makes two in all, and the first is the one marked default.
        assertEquals(2, list.size());
        assertEquals(1, list.getJSONObject(0).getIntValue("isDefault"));
        assertEquals(0, list.getJSONObject(1).getIntValue("isDefault"));
        // Tapping an address opens it for editing in the same dialog.
        tap("阳光花园A座301");
        fillAddress("李丽", "13912345678", "阳光花园A座302", true);
        tap("保存");
        until(() -> shows("阳光花园A座302"));
        tap("删除");
        tap("确定");
        until(() -> !shows("阳光花园A座302") && shows("幸福小区1号楼1单元101"));
        list = call("getConsigneeAddressList", "{\"consigneeAddressId\":\"\"}", token).getJSONArray("data");
        // After the edited address is deleted, the one left is the default again.
        assertEquals(1, list.size());
        assertEquals(1, list.getJSONObject(0).getIntValue("isDefault"));
    }

    private void fillAddress(String name, String phone, String address, boolean asDefault) throws Exception {
        until(() -> shows("保存"));
        fillDialog(R.id.editreceiptname, name, R.id.editreceiptphone, phone, R.id.editreceiptaddress, address, R.id.checkreceiptdefault, asDefault);
    }

    @Test
    public void addressWithoutPhoneIsRefused() throws Exception {
        toMine();
        tap("地址管理");
        tap("新增");
        fillAddress("李丽", "", "阳光花园A座301", false);
        tap("保存");
        until(() -> toast("请填写完整的收货信息"));
        // With no phone the save is refused by toast, and the backend still holds only the seeded
        // address.
        assertEquals(1, call("getConsigneeAddressList", "{\"consigneeAddressId\":\"\"}", token).getJSONArray("data").size());
    }

    @Test
    public void changePhoneThenCancelTheAccount() throws Exception {
        // Registers a new account with the SMS code the backend issued for it, then logs it in on
        // this device.
        call("getAppSignInSmsCode/13711112222", null, null);
        call("singnIn", "{\"name\":\"赵强\",\"areaId\":\"110105\",\"communityId\":\"1\",\"phone\":\"13711112222\",\"verificationCode\":\"" + backend.smsCode("13711112222") + "\"}", null);
        logInOnThisDevice("13711112222");
        toMine();
        tap("账户与安全");
        until(() -> screens.top() instanceof AccountsAndSecurityActivity && shows("13711112222"));
        type(R.id.editnewphone, "13811112222");
        tap("@textviewgetcode");
        // Waits for the backend to hold the code that the tap requested.
        waitFor(() -> backend.smsCode("13811112222") != null);
        type(R.id.editphonecode, backend.smsCode("13811112222"));
        tap("@buttonchangephone");
        // The cleared field and the new number on screen mark the change as done.
        until(() -> ((EditText) screens.top().findViewById(R.id.editnewphone)).length() == 0 && shows("13811112222"));
        assertEquals("13811112222", Session.get(app).getUserPhone());
        assertEquals("13811112222", appLogin("13811112222").getString("phone"));
        tap("@buttoncancelcustomer");
        tap("确定");
        until(() -> screens.top() instanceof LoginActivity);
        // After the cancel, asking for a login code for the new number answers code 20002.
        assertEquals(20002, call("getAppLoginSmsCode/13811112222", null, null).getIntValue("code"));
    }

    @Test
    public void environmentSwitchKeepsWorkingThroughTheDebugProxy() throws Exception {
        // The app's debug proxy points at this machine's backend: the test address is never reached.
        HttpDebugProxyStore.save(true, "127.0.0.1", backend.port());
        Activity register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.editviewaddressregding)).setText("1024");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("test", MMKV.defaultMMKV().decodeString("environment"));
        assertTrue(toast("测试环境http://203.0.113.10:19181/app/v1/getSystemConfig"));
        // The login screen's config and token (this device's) arrive from the stub through the proxy.
        Session.get(app).setToken("");
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        waitFor(() -> token.equals(Session.get(app).getToken()));
        // The public URL prefix is now the test environment's address, while the requests still
        // went through the proxy.
        assertEquals("http://203.0.113.10:19181/", Constants.getInstance().getPublic_url_prefix());
    }
}
