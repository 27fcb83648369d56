/*
 * End-to-end tests that drive the app's screens under Robolectric against the stub backend, logged
 * in as 13800138000. Before each test, loggedIn sets the device code, logs in, signs the agreement
 * and grants storage and camera, so every later backend call can send the kept token. Every test
 * first brings up Home, directly or through serviceTile, then moves with tap(), which waits for
 * the target and pauses past the double-tap guard. Fields are filled with type() and pictures are
 * fed in through albumReturns(). Results are checked on screen, in toasts, and in the backend's
 * stored lists or API replies read with list().
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.comdynamic.ComPublishActivity;
import com.mimerel.propertyred.comdynamic.CommunityDynamicActivity;
import com.mimerel.propertyred.ui.borrow.MineCommodityBorrowActivity;
import com.mimerel.propertyred.ui.enforce.EnforceUpLoadActivity;
import com.mimerel.propertyred.ui.farmproduce.FarmProduceActivity;
import com.mimerel.propertyred.ui.farmproduce.MineFarmPulishActivity;
import com.mimerel.propertyred.ui.genservice.GeneralServiceActivity;
import com.mimerel.propertyred.ui.home.GovernmentAdvisoryActivity;
import com.mimerel.propertyred.ui.home.GovernmentPhoneActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.houserentorsell.HousePublishSubmitActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Community news and posts, the QR scanner, public services, borrowing,
 * reports, farm produce and house publishing, from Home (or Mine) as 13800138000 of 幸福小区, against the
 * in-process stub backend.
 */
@Config(qualifiers = "h1600dp")
public class CommunityJobsTest extends BackendTestBase {

    /**
     * The Robolectric application: it resolves view ids by name, holds the cache dir for picture
     * files and records the intents the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in loggedIn before each test; list() and the closing call of publishAHouseForRent send
     * it as userToken.
     */
    private String token;

    @Before
    public void loggedIn() throws Exception {
        // This device logged in (its token comes back from getToken) and signed the current agreement.
        MMKV.defaultMMKV().encode("p_uuid", "community1");
        // p_uuid is stored first, so this login call carries the deviceCode header and the login
        // belongs to the device.
        token = logIn("13800138000").getString("userToken");
        // No token is passed, so only the deviceCode header names who signs.
        call("signNewPrivacyAgreement", "{}", null);
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        // The same token also goes under p_token, so MMKV and the Session hold one value.
        MMKV.defaultMMKV().encode("p_token", token);
        // allowStorage also grants MANAGE_EXTERNAL_STORAGE and adds the shared storage dir; camera
        // and storage rights are granted on top.
        allowStorage(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a text (or "@id") once shown; the entries that drop fast repeated taps get a pause first. */
    private void tap(String target) throws Exception {
        // showsPart only sees texts, so "@id" targets are not waited for and a missing id fails at
        // the assert below.
        until(() -> target.startsWith("@") || showsPart(target));
        // Each tap costs about 0.9 s of stepped main-looper time.
        pause();
        // The target is the failure message, so a refused or unfound tap names what was tapped.
        assertTrue(target, screens.tap(target));
    }

    private void home() throws Exception {
        screens.launch();
        // Returns only once Home is on top and 便民电话 is part of a visible text.
        until(() -> screens.top() instanceof HomeMainActivity && showsPart("便民电话"));
    }

    /** A tile of the 服务中心 tab (its tab button reports no click, though it checks the tab). */
    private void serviceTile(String name) throws Exception {
        home();
        // Called without pause() and its result is ignored; the tap() that follows waits for the
        // tile's text.
        screens.tap("@rb_category");
        tap(name);
    }

    private <T extends View> T view(String id) {
        // T is inferred at the call site, so asking for the wrong view type fails there with a
        // ClassCastException.
        return screens.top().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    private void type(String id, String text) {
        View field = view(id);
        // Any view that is neither an EditText nor an FJEditTextCount fails the cast here.
        EditText edit = field instanceof EditText ? (EditText) field : ((com.mimerel.propertyred.views.FJEditTextCount) field).getEditText();
        edit.setText(text);
    }

    private boolean toasted(String text) {
        // Compares against the latest toast only; an earlier matching toast followed by another no
        // longer counts.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** A picture file of the given colour, as a camera or album leaves one. */
    private File picture(String name, int colour) throws Exception {
        // The colour fills the whole 64×64 bitmap, so files of different colours have different
        // contents.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // A file name that is reused overwrites the file already in the cache dir.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the picker's add cell (and the sheet's album entry, if given); the album returns these pictures. */
    private void pickPictures(String picker, String sheetEntry, int count) throws Exception {
        ViewGroup grid = view(picker);
        // The picker's last child is taken as its add cell.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        if (sheetEntry != null) {
            tap(sheetEntry);
        }
        // Counted before the album answers, so the wait below expects exactly count new cells,
        // e.g. 1 cell becoming 3 for two pictures.
        int before = grid.getChildCount();
        albumReturns(count);
        until(() -> grid.getChildCount() == before + count);
    }

    /** The album (the device's gallery) that the screen opened returns this many pictures. */
    private void albumReturns(int count) throws Exception {
        // Pops the next intent the app started; with a sheet entry, that intent came from the
        // sheet's tap, not from the add cell.
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AlbumFile file = new AlbumFile();
            // The red channel grows 40 per picture, e.g. rgb(0,120,200), then rgb(40,120,200),
            // then rgb(80,120,200), so no two picks are the same image.
            file.setPath(picture("pick" + i + ".png", Color.rgb(40 * i, 120, 200)).getPath());
            files.add(file);
        }
        // The album's static result callback gets the list directly; the album screen itself never
        // runs.
        AlbumActivity.sResult.onAction(files);
    }

    /** The address the top screen's web view loaded last. */
    private String loadedUrl() {
        // The first WebView of the top screen; null when there is none, so callers check for null
        // before using the address.
        WebView web = child(screens.top().getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    private JSONArray list(String name, String body) throws Exception {
        // Sent with the logged-in token, as the app's own list requests are.
        Object data = call(name, body, token).get("data");
        // Paged replies wrap the rows in data.dataList; other replies put the array in data
        // itself.
        return data instanceof JSONObject ? ((JSONObject) data).getJSONArray("dataList") : (JSONArray) data;
    }

    @Test
    public void communityNewsSearchReadAndLike() throws Exception {
        home();
        tap("社区动态");
        opens(CommunityDynamicActivity.class);
        // Both tab names and both notices must be shown before the search starts.
        until(() -> showsPart("社区公告", "邻里分享", "停水通知", "垃圾分类宣传"));

        EditText search = view("editviewdynamicsearch");
        search.setText("停水");
        // Acts as the keyboard's search key on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The non-matching notice dropping out shows the filtered list arrived.
        until(() -> !showsPart("垃圾分类宣传"));
        // The history is asked for with the search itself: a second search shows the first one's keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup history = view("layoutdynamichistory");
        until(() -> find(history, "停水") != null);
        // A long press on the history keyword brings up the delete prompt tapped next.
        find(history, "停水").performLongClick();
        tap("删除");
        until(() -> find(history, "停水") == null);
        // The deletion reached the backend as well: community 1's stored history is empty.
        assertTrue(list("getNoticeSearchHistory", "{\"communityId\":\"1\"}").isEmpty());

        tap("停水通知");
        opens(WebViewNormalActivity.class);
        until(() -> loadedUrl() != null && loadedUrl().contains("h5/notice?noticeId=1"));
        // The page's like link: it posts the like, then tells the app through the bridge.
        String like = loadedUrl().replace("h5/notice?", "h5/noticeLike?").replace("&appShareType=RedProperty", "");
        // The like link's reply body is "1".
        assertEquals("1", new String(new java.net.URL(like).openStream().readAllBytes()));
        // The page's JavaScript bridge is registered on the web view under the name "Android".
        Object bridge = shadowOf(child(screens.top().getWindow().getDecorView(), WebView.class)).getJavascriptInterface("Android");
        java.lang.reflect.Method likeSuccess = bridge.getClass().getMethod("methodLikeSuccess", int.class);
        // Needed when the bridge's class is not public, even though the method is.
        likeSuccess.setAccessible(true);
        likeSuccess.invoke(bridge, 1);
        // Closing the web screen returns to the news list.
        screens.top().finish();
        opens(CommunityDynamicActivity.class);
        JSONObject row = list("getAppNoticeInfoList", "{\"communityId\":\"1\",\"noticeLabelId\":\"1\",\"noticeId\":\"\"}").stream()
                .map(o -> (JSONObject) o).filter(o -> o.getString("noticeId").equals("1")).findFirst().get();
        assertEquals(1, row.getIntValue("isReaded"));
        // Opening the notice marked it read, and the like marked it liked.
        assertEquals(1, row.getIntValue("isLiked"));
    }

    @Test
    public void publishAPostThatJoinsTheNews() throws Exception {
        home();
        tap("社区动态");
        opens(CommunityDynamicActivity.class);
        until(() -> showsPart("停水通知"));
        tap("发布");
        opens(ComPublishActivity.class);
        tap("@laycontentaddcover");
        // The cover tile opens a sheet; its album entry starts the album that albumReturns
        // answers.
        tap("相册选择");
        albumReturns(1);
        // The cover is uploaded as soon as it is picked; the post names the uploaded cover.
        java.lang.reflect.Field cover = ComPublishActivity.class.getDeclaredField("urlSuffixPass");
        cover.setAccessible(true);
        Activity publish = screens.top();
        // Polls the private field until the upload's reply has set it to a file address of the
        // backend.
        until(() -> {
            try {
                return String.valueOf(cover.get(publish)).startsWith(backend.baseUrl() + "file/");
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        String uploaded = String.valueOf(cover.get(publish));
        type("textviewtitlepulish", "旧书交换");
        type("textviewintropulish", "周末在小区花园交换旧书");
        tap("发布");
        // The list shows the new post's title together with 明明.
        until(() -> screens.top() instanceof CommunityDynamicActivity && showsPart("旧书交换", "明明"));
        // The backend's first stored notice carries exactly the uploaded cover address.
        assertEquals(uploaded, ((JSONObject) backend.list("notices").get(0)).getString("logoImg"));
    }

    @Test
    public void aQrCodePictureOpensItsHomeTile() throws Exception {
        home();
        // The stub backend's address with homemenu=903 is encoded as the QR code; the scan leads
        // to the phone list checked below.
        scanPicture(backend.baseUrl() + "h5/app?homemenu=903");
        opens(GovernmentPhoneActivity.class);
        // The scan button's debouncing is app-wide; it lets taps through again 1 s after the tap: not after this test.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            screens.step();
        }
    }

    @Test
    public void dialAPublicServicePhone() throws Exception {
        home();
        tap("便民电话");
        opens(GovernmentPhoneActivity.class);
        tap("小区保安室");
        tap("拨打");
        // The dial tap starts ACTION_DIAL, which only opens the dialler and places no call.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the one the backend lists for 小区保安室.
        assertEquals("tel:01065001003", dial.getDataString());
    }

    @Test
    public void readGovernmentNews() throws Exception {
        serviceTile("政务资讯");
        opens(GovernmentAdvisoryActivity.class);
        tap("居民医保缴费开始办理");
        opens(WebViewNormalActivity.class);
        until(() -> loadedUrl() != null && loadedUrl().contains("h5/govnews1"));
    }

    @Test
    public void openAGeneralService() throws Exception {
        serviceTile("综合服务");
        opens(GeneralServiceActivity.class);
        tap("社保查询");
        opens(WebViewNormalActivity.class);
        // Only the prefix is checked, because the token value follows userToken= in the address.
        until(() -> loadedUrl() != null && loadedUrl().startsWith(backend.baseUrl() + "h5/service90201?userToken="));
    }

    @Test
    public void borrowAndReturnAnItem() throws Exception {
        serviceTile("乐借");
        // Two ladders are available before borrowing.
        until(() -> showsPart("折叠梯", "可借：2"));
        tap("折叠梯");
        tap("确定");
        opens(MineCommodityBorrowActivity.class);
        until(() -> showsPart("折叠梯", "未还"));
        // The borrow took one off the backend's stock: 2 becomes 1.
        assertEquals(1, list("getGoodsManageList", "{\"communityId\":\"1\",\"goodsManageId\":\"\"}").getJSONObject(0).getIntValue("inventory"));
        tap("未还");
        // The borrower signs on the pad, then returns the item.
        until(() -> showsPart("请签字确认归还"));
        // The signing pad is the first child of framesignature in the latest dialog.
        View pad = ((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.framesignature)).getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        // A down, move and up stroke from (20,20) through (120,80) to (160,60) over 100 ms leaves
        // a drawn signature for the return.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 160, 60, 0));
        tap("归还");
        until(() -> toasted("归还成功~") && showsPart("已还"));
        // The signature was uploaded and stored as a file address of the backend.
        assertTrue(((JSONObject) backend.list("borrows").get(0)).getString("returnSignature").startsWith(backend.baseUrl() + "file/"));
        // The return puts the stock back to 2.
        assertEquals(2, list("getGoodsManageList", "{\"communityId\":\"1\",\"goodsManageId\":\"\"}").getJSONObject(0).getIntValue("inventory"));
    }

    @Test
    public void sendAnEnforcementReport() throws Exception {
        serviceTile("执法上报");
        opens(EnforceUpLoadActivity.class);
        type("editviewenforceaddress", "3号楼北侧");
        type("edittextviewenforcecontent", "占用消防通道");
        // No sheet entry here: the add cell starts the album directly.
        pickPictures("it_picker_view_enforce", null, 2);
        tap("提交");
        until(() -> toasted("提交成功~") && screens.top() instanceof HomeMainActivity);
        // The newest report is read from the end of the backend's list.
        JSONObject report = backend.list("reports").getJSONObject(backend.list("reports").size() - 1);
        assertEquals("占用消防通道", report.getString("reportContent"));
        assertEquals(2, report.getJSONArray("images").size());
    }

    /**
     * The prices 12 and 15 keep the lowest price below the highest, which the form requires.
     */
    private void fillFarmForm(String name) {
        type("editviewfarmname", name);
        type("editviewfarmaddress", "河北沧州");
        type("editviewfarmnumber", "50");
        type("editviewfarmlowestprice", "12");
        type("editviewfarmhighestprice", "15");
        type("edittextviewfarminfo", "金丝小枣，当季新货");
    }

    @Test
    public void publishFarmProduce() throws Exception {
        home();
        tap("农产品发布");
        opens(FarmProduceActivity.class);
        fillFarmForm("金丝小枣");
        // Three pictures, the least the form accepts according to its refusal text.
        pickPictures("it_picker_view", "从相册中选择", 3);
        tap("@buttontopulishfarm");
        opens(MineFarmPulishActivity.class);
        until(() -> showsPart("金丝小枣", "撤销"));
    }

    @Test
    public void farmProduceFormIsCheckedInOrder() throws Exception {
        home();
        tap("农产品发布");
        opens(FarmProduceActivity.class);
        // Each field filled in turn moves the refusal to the next check.
        String[][] steps = {{"editviewfarmname", "金丝小枣", "请输入商品名称"}, {"editviewfarmaddress", "河北沧州", "请输入商品产地"},
                {"editviewfarmnumber", "50", "请输入商品数量"}, {"editviewfarmlowestprice", "15", "请输入期望最低价"},
                {"editviewfarmhighestprice", "15", "请输入期望最高价"}, {"editviewfarmhighestprice", "18", "最低价不能大于等于最高价"},
                {"edittextviewfarminfo", "当季新货", "请输入商品简介"}, {null, null, "请上传商品图片，最少3张"}};
        // Each row gives the field filled after the refusal, its value, and the refusal expected
        // before it is filled. Equal prices of 15 give the ordering refusal, and 18 then clears
        // it.
        for (String[] step : steps) {
            tap("@buttontopulishfarm");
            until(() -> showsPart(step[2]));
            // Closes the refusal dialog so the next tap reaches the form.
            tap("关    闭");
            // The last row fills nothing: without pictures the form refuses once more.
            if (step[0] != null) {
                type(step[0], step[1]);
            }
        }
        // None of the refused submits reached the backend.
        assertTrue(backend.list("farmProducts").stream().noneMatch(o -> "当季新货".equals(((JSONObject) o).getString("productIntroduce"))));
    }

    /** The view showing this text on the page the tab strip has selected, or null. */
    private View inPage(String text) {
        // The pager keeps neighbouring pages as children too, in no fixed order, so the page is
        // matched by its layout position.
        androidx.viewpager.widget.ViewPager pager = view("id_viewpagerinfarm");
        try {
            // ViewPager.LayoutParams.position is not public, so it is read by reflection.
            java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                    return find(pager.getChildAt(i), text);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Null also when no child is the current page yet.
        return null;
    }

    /** Taps a button of the selected page's row that shows the text. */
    private void tapInRow(String rowText, String button) throws Exception {
        until(() -> inPage(rowText) != null);
        View row = inPage(rowText);
        // Climbs from the text's view to the RecyclerView's direct child, the whole row.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Steps the app 850 ms, past the 800 ms guard, before the button's tap.
        for (long end = System.currentTimeMillis() + 850; System.currentTimeMillis() < end; ) {
            screens.step();
        }
        // find() returning null fails with a NullPointerException; performClick is true only when
        // a listener took the click.
        assertTrue(button, find(row, button).performClick());
    }

    @Test
    public void myPublishedProduce() throws Exception {
        home();
        screens.tap("@rb_mine");
        tap("我发布的");
        opens(MineFarmPulishActivity.class);
        // A tall screen: every row of the tab is laid out.
        until(() -> inPage("红富士苹果") != null && inPage("土蜂蜜") != null);
        // This tab keeps approved items: 红富士苹果 offers 我要出售 and 土蜂蜜 is gone.
        tap("审核通过");
        until(() -> inPage("我要出售") != null && inPage("土蜂蜜") == null);
        tapInRow("红富士苹果", "我要出售");
        opens(WebViewNormalActivity.class);
        until(() -> loadedUrl() != null && loadedUrl().contains("h5/farmSell?farmProductId=1"));
        screens.top().finish();
        opens(MineFarmPulishActivity.class);

        tap("审核拒绝");
        // The rejected tab shows 土蜂蜜 only.
        until(() -> inPage("土蜂蜜") != null && inPage("红富士苹果") == null);
        tapInRow("土蜂蜜", "重新发布");
        opens(FarmProduceActivity.class);
        until(() -> "土蜂蜜".equals(((EditText) view("editviewfarmname")).getText().toString())
                && ((ViewGroup) view("it_picker_view")).getChildCount() == 4);
        type("editviewfarmlowestprice", "55");
        tap("@buttontopulishfarm");
        opens(MineFarmPulishActivity.class);
        // The changed lowest price shows in the row's range, ¥55-80.
        until(() -> inPage("¥55-80") != null);
        tapInRow("土蜂蜜", "撤销");
        tap("确定");
        until(() -> toasted("操作成功~") && inPage("土蜂蜜") == null);
        // A withdrawn item is still listed under 全部, from where it can be deleted.
        tap("全部");
        until(() -> inPage("土蜂蜜") != null);
        tapInRow("土蜂蜜", "删除");
        tap("确定");
        until(() -> inPage("土蜂蜜") == null);
        // Deletion removed item 2 from the backend's stored products.
        assertTrue(backend.list("farmProducts").stream().noneMatch(o -> "2".equals(((JSONObject) o).getString("farmProductId"))));
    }

    @Test
    public void publishAHouseForRent() throws Exception {
        home();
        // The rent-and-sell page is started directly with flag 800 rather than through a Home
        // tile.
        Intent rentAndSell = new Intent(app, WebViewNormalActivity.class).putExtra("extra_webview_flag", 800);
        ActivityUtils.startActivity(rentAndSell);
        opens(WebViewNormalActivity.class);
        tap("发布房源");
        opens(HousePublishSubmitActivity.class);
        // The form opens filled with the current community, the user's phone and the 空调 option.
        until(() -> showsPart("幸福小区", "13800138000", "空调"));
        tap("@layoutrentandsellcommunityname");
        tap("阳光花园");
        opens(HousePublishSubmitActivity.class);
        until(() -> showsPart("阳光花园"));
        type("editviewtitle", "幸福小区两居室出租");
        type("editviewhousearea", "89");
        type("editviewhousefloor", "6");
        type("editviewhousemonthlyrent", "3200");
        type("editviewcontentpulishinrentandsell", "南北通透，拎包入住");
        tap("@layoutrentandsellhousetype");
        tap("两室一厅");
        tap("@layoutrentandsellhouseface");
        // The default choice is confirmed, which the backend then stores as 东.
        tap("确定");
        tap("@layoutrentandsellhousepaytype");
        // The default pay mode is confirmed, stored as 押一付一.
        tap("确定");
        // Ticking 空调 gives the backend accessory id "1".
        tap("空调");
        pickPictures("it_picker_view_rentandsell", null, 1);
        tap("@button_to_add_publish_houserent");
        until(() -> toasted("发布成功~"));
        JSONObject house = backend.list("housings").getJSONObject(backend.list("housings").size() - 1);
        assertEquals("幸福小区两居室出租", house.getString("title"));
        // The choice of 阳光花园 replaced the prefilled community, sending communityId 2.
        assertEquals("2", house.getString("communityId"));
        assertEquals("两室一厅", house.getString("houseType"));
        assertEquals("东", house.getString("houseFace"));
        assertEquals("押一付一", house.getString("payMode"));
        assertEquals("1", house.getString("accessoryIds"));
        assertNotNull(house.getJSONArray("images").get(0));
        // The picker also saved 阳光花园 as the user's last community: back to 幸福小区 for the other tests.
        call("saveLastLoginShopOrCommunity", "{\"communityId\":\"1\",\"shopInfoId\":\"11\"}", token);
    }
}
