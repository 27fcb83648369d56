/*
 * Drives the app's property services end to end through the inherited screens runner and stub
 * backend: each test calls home() to seed the session and reach Home, walks the screens with tap,
 * tapInDialog and tapInRow between until() waits, then reads the backend with list() or call() to
 * check the effect. The helpers share the token field, so home(true) must run before any list()
 * call that needs the owner's data. The backend's state carries over between tests; only the
 * repair-type test puts back what it changed, in its finally block.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mimerel.propertyred.parkmanagement.ParkingActivity;
import com.mimerel.propertyred.payment.PropertyPaymentActivity;
import com.mimerel.propertyred.ui.door.DoorAddGuestActivity;
import com.mimerel.propertyred.ui.door.DoorAuthDetailActivity;
import com.mimerel.propertyred.ui.door.DoorAuthHistoryActivity;
import com.mimerel.propertyred.ui.door.DoorNotesActivity;
import com.mimerel.propertyred.ui.door.DoorOpenActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.property.PropertyRepairActivity;
import com.mimerel.propertyred.ui.property.RepairAddSubmitActivity;
import com.mimerel.propertyred.ui.property.RepairEvaActivity;
import com.mimerel.propertyred.ui.property.RepairProgressTwoActivity;
import com.mimerel.propertyred.ui.property.RepairdDetailActivity;
import com.mimerel.propertyred.ui.property.WorkQianZiActivity;
import com.mimerel.propertyred.ui.usercenter.MyHomeActivity;
import com.mimerel.propertyred.views.FJEditTextCount;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * The property services of the seeded owner (13800138000, room 101 of 幸福小区), from Home's
 * tiles or the Mine grid, against the in-process stub backend (shared by the tests: each checks what it changed).
 * A tall screen lays out every row of the lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class PropertyJobsTest extends BackendTestBase {

    /**
     * Set only by home(true); for a guest it stays null, and list() then sends null as the token.
     */
    private String token;

    /** Home of 幸福小区 on a device where the owner logged in ("device1"), or on a guest's ("device2"). */
    private void home(boolean owner) throws Exception {
        // Like Screens.launchToHome, the flags go into MMKV before launch so the app finds them at
        // startup; only the "p_uuid" value differs between owner and guest.
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        MMKV.defaultMMKV().encode("p_uuid", owner ? "device1" : "device2");
        // Community "1" is the same id the list() queries below send as communityId.
        Session session = Session.get(RuntimeEnvironment.getApplication());
        session.setCommunityId("1");
        session.setShopInfoId("11");
        session.setShopInfoOrCommunityName("幸福小区");
        // Only the owner logs in; the guest device has no login, which is what routes the door
        // tile to adding a house.
        if (owner) {
            token = logIn("13800138000").getString("userToken");
        }
        screens.launch();
        until(() -> screens.top() instanceof HomeMainActivity);
    }

    /**
     * Taps a text (or "@id") once it shows, a user's pause after the last tap (the app drops taps within 800 ms).
     * A tab's RadioButton has no click listener, so performClick reports false though it checks it.
     */
    private void tap(String target) throws Exception {
        // An "@id" target skips the wait because shows() matches only visible texts, never ids.
        until(() -> target.startsWith("@") || shows(target));
        pause();
        // For "@" targets the assertion passes whatever the tap returned, which covers the
        // RadioButton case in the comment above.
        assertTrue(target, screens.tap(target) || target.startsWith("@"));
    }

    /** Taps a text of the dialog on top (the screen under it may show the same text). */
    private void tapInDialog(String text) throws Exception {
        // The view is looked up again after the pause so the click goes to the dialog's view as it
        // is then.
        until(() -> inDialog(text) != null);
        pause();
        View view = inDialog(text);
        // The text view is often not clickable itself, so the click goes to its nearest clickable
        // ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the view with this id in the row (of the top screen's list) that shows the text. */
    private void tapInRow(String text, int id) throws Exception {
        until(() -> shows(text));
        pause();
        // Walks up from the matching text; the first ancestor that contains the id is taken as the
        // row, so the id clicked belongs to that row and not to another row with the same id.
        for (View row = find(screens.top().getWindow().getDecorView(), text); row != null; row = (View) row.getParent()) {
            if (row.findViewById(id) != null) {
                assertTrue(row.findViewById(id).performClick());
                return;
            }
        }
        // Fails naming the text when no ancestor of it contains the id.
        throw new AssertionError(text);
    }

    /**
     * The return type is inferred at the call site, e.g. RecyclerView records = view(...), so no
     * cast is written.
     */
    private <T extends View> T view(int id) {
        return screens.top().findViewById(id);
    }

    /**
     * The stub wraps each list under "data"; a path plus JSON body maps to one backend call.
     */
    private JSONArray list(String path, String json) throws Exception {
        return call(path, json, token).getJSONArray("data");
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; the event goes straight to the
        // view, not through the window, and is recycled afterwards.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void ownerOpensADoor() throws Exception {
        home(true);
        tap("智能开门");
        // Waits until the door screen has loaded its doors, not just opened.
        until(() -> screens.top() instanceof DoorOpenActivity && shows("点击开门", "东门", "1号楼单元门", "地下车库"));
        tap("1号楼单元门");
        until(() -> inDialog("开门成功") != null);
        // Index 0 of the record page is expected to be the opening just made.
        JSONObject opened = list("getOpenDoorRecordPage", "{\"communityId\":\"1\",\"openDoorRecordId\":\"\"}").getJSONObject(0);
        assertEquals("1号楼单元门", opened.getString("deviceName"));
    }

    @Test
    public void nonOwnerIsSentToAddAHouse() throws Exception {
        home(false);
        tap("智能开门");
        until(() -> shows("您还未添加房产信息~", "去添加"));
        tap("去添加");
        until(() -> screens.top() instanceof MyHomeActivity);
    }

    @Test
    public void inviteAVisitor() throws Exception {
        home(true);
        tap("智能开门");
        tap("邀约访客");
        // The form starts with today's date before "明天" changes it.
        until(() -> screens.top() instanceof DoorAddGuestActivity && shows("幸福小区", LocalDate.now().toString()));
        tap("明天");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        until(() -> shows(tomorrow));
        tap("生成二维码");
        until(() -> shows("取消邀约", "微信转发", "请将二维码发送给访客，到访时出示即可开门"));
        ImageView qr = view(R.id.imageviewqrcodeinfo);
        assertNotNull(qr.getDrawable());
        // The pass is stored as an app notification; its title ends with the chosen date.
        JSONArray passes = list("getAppNotificationPage", "{\"notificationId\":\"\"}");
        assertEquals("访客邀约 有效期至" + tomorrow, passes.getJSONObject(0).getString("title"));
    }

    @Test
    public void visitorHistoryDetailAndCancel() throws Exception {
        home(true);
        tap("智能开门");
        tap("邀约访客");
        tap("生成二维码");
        tap("取消邀约");
        // Cancelling returns the page to its generate state, so a second pass can be made for two
        // days later.
        until(() -> "邀约已取消".equals(ShadowToast.getTextOfLatestToast()) && shows("生成二维码"));
        tap("后天");
        tap("生成二维码");
        until(() -> shows("取消邀约"));
        tap("授权记录");
        String cancelled = "访客邀约 有效期至" + LocalDate.now() + "（已取消）";
        String open = "访客邀约 有效期至" + LocalDate.now().plusDays(2);
        until(() -> screens.top() instanceof DoorAuthHistoryActivity && shows(cancelled, open));
        // Newest first: each pass's detail shows its own title, community and time.
        JSONArray passes = list("getAppNotificationPage", "{\"notificationId\":\"\"}");
        for (String title : new String[]{cancelled, open}) {
            // The open pass was created after the cancelled one, so it sits at index 0 and the
            // cancelled one at 1.
            JSONObject pass = passes.getJSONObject(title.equals(open) ? 0 : 1);
            assertEquals(title, pass.getString("title"));
            tap(title);
            until(() -> screens.top() instanceof DoorAuthDetailActivity && shows("邀约详情", title, "幸福小区", pass.getString("createTime")));
            // Leaves the detail screen with the toolbar's back view so the loop starts again from
            // the history list.
            tap("@toolbar_layoutbackinhome");
            until(() -> screens.top() instanceof DoorAuthHistoryActivity);
        }
    }

    @Test
    public void doorRecordsPageByPage() throws Exception {
        home(true);
        tap("智能开门");
        tap("东门");
        until(() -> inDialog("开门成功") != null);
        tap("开门记录");
        until(() -> screens.top() instanceof DoorNotesActivity && shows("近期开门记录", "东门") && showsPart(LocalDate.now().toString()));
        RecyclerView records = view(R.id.recyclerviewindoornotes);
        // The first load holds exactly 1 + 10 items, and the later record checked next is not yet
        // among them.
        assertEquals(1 + 10, records.getAdapter().getItemCount());
        assertTrue(!shows("2026-12-01 08:11:00"));
        // Pull up at the end of the list for the next page.
        View refresh = view(R.id.refreshlayoutindoornotes);
        // A drag from y=400 to y=100, 300 px upward, ending at the list's end, which asks for the
        // next page.
        touch(refresh, MotionEvent.ACTION_DOWN, 100, 400);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 380);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 100);
        touch(refresh, MotionEvent.ACTION_UP, 100, 100);
        until(() -> shows("2026-12-01 08:11:00"));
        assertTrue(records.getAdapter().getItemCount() > 1 + 10);
    }

    @Test
    public void propertyFeesStayUnpaid() throws Exception {
        home(true);
        tap("物业缴费");
        // Both fees are listed for the room, with their sum as the total.
        until(() -> screens.top() instanceof PropertyPaymentActivity && shows("物业费  1单元101", "公摊水电费  1单元101", "合计：¥402.50"));
        tap("立即缴费");
        // The payment hands off to an outside client that is not installed here, so only a toast
        // appears; the two fees are then checked to still be listed.
        until(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list("getPropertyPaymentList", "{\"communityId\":\"1\"}").size());
    }

    @Test
    public void submitARepair() throws Exception {
        home(true);
        tap("物业报修");
        tap("水电维修");
        until(() -> screens.top() instanceof RepairAddSubmitActivity && shows("水龙头", "电路插座", "厨房", "卫生间", "幸福小区1号楼   1单元101"));
        tap("水龙头");
        tap("卫生间");
        FJEditTextCount content = view(R.id.edittextviewbaoxiu);
        // The text goes into the EditText inside the counting view, where the form reads it.
        content.getEditText().setText("卫生间水龙头关不紧，一直滴水");
        // A photo taken with the camera (its permissions allowed before): the camera app answers with the picture at the
        // path it was given.
        allowCamera();
        ViewGroup photos = view(R.id.it_picker_view);
        pause();
        // The last child of the picker is the add tile; clicking it opens the chooser dialog.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        tapInDialog("拍照");
        takePhoto();
        // Two children means the new photo's item plus the add tile.
        until(() -> screens.top() instanceof RepairAddSubmitActivity && photos.getChildCount() == 2);
        tap("@buttontoadd");
        tapInDialog("提交");
        until(() -> screens.top() instanceof RepairdDetailActivity && showsPart("报修内容：卫生间水龙头关不紧，一直滴水"));
        assertTrue(showsPart("报修类型：水电维修-水龙头") && showsPart("状态：待受理") && showsPart("房间：1单元101"));
        JSONObject repair = list("getVillageRepairList", "{\"repairId\":\"\"}").getJSONObject(0);
        assertEquals("卫生间水龙头关不紧，一直滴水", repair.getString("content"));
        // The detail is fetched by the new repair's id to check that the one photo was uploaded
        // with it.
        JSONObject detail = call("getRepairDetail/" + repair.getString("repairId"), null, token).getJSONObject("data");
        assertEquals(1, detail.getJSONArray("images").size());
    }

    @Test
    public void repairTypesShowOnceTheEmptyPageIsTapped() throws Exception {
        // backend.list returns the live list the stub serves, so clearing it empties the repair
        // types; the clone keeps the seeded ones for restoring.
        JSONArray types = backend.list("repairTypes");
        JSONArray seeded = (JSONArray) types.clone();
        types.clear();
        try {
            home(true);
            tap("物业报修");
            until(() -> shows("暂无报修类型~"));
            // The types are refilled before the tap, so the retry it triggers finds them.
            types.addAll(seeded);
            tap("暂无报修类型~");
            until(() -> shows("水电维修"));
            // After the retry succeeds, the loading view is hidden.
            assertEquals(View.GONE, view(R.id.loadingfragmentall).getVisibility());
        } finally {
            // Restored even on failure, since the other tests share this backend.
            types.clear();
            types.addAll(seeded);
        }
    }

    @Test
    public void aRepairWithNoTextIsRefused() throws Exception {
        home(true);
        tap("物业报修");
        tap("水电维修");
        until(() -> screens.top() instanceof RepairAddSubmitActivity && shows("水龙头", "厨房", "幸福小区1号楼   1单元101"));
        // The count taken before the attempt shows that a refused submission adds no repair.
        int repairs = list("getVillageRepairList", "{\"repairId\":\"\"}").size();
        tap("水龙头");
        tap("厨房");
        tap("@buttontoadd");
        tapInDialog("提交");
        until(() -> inDialog("请填写报修内容") != null);
        assertTrue(screens.top() instanceof RepairAddSubmitActivity);
        assertEquals(repairs, list("getVillageRepairList", "{\"repairId\":\"\"}").size());
    }

    @Test
    public void myRepairsCancelProgressEvaluateSign() throws Exception {
        home(true);
        tap("物业报修");
        tap("我的报修");
        // The four status tabs and two seeded repairs confirm the list loaded.
        until(() -> screens.top() instanceof PropertyRepairActivity && shows("待受理", "维修中", "已完成", "已取消", "卧室窗户关不严", "厨房水龙头漏水"));
        tap("卧室窗户关不严");
        until(() -> screens.top() instanceof RepairdDetailActivity && showsPart("状态：待受理"));
        tap("取消报修");
        tapInDialog("确定");
        // Once cancelled, the detail no longer offers the cancel button.
        until(() -> showsPart("状态：已取消") && !shows("取消报修"));
        tap("@toolbar_layoutbackinhome");
        until(() -> screens.top() instanceof PropertyRepairActivity && shows("卧室窗户关不严"));
        // layoutlook is clicked inside the row of this repair, which opens its progress.
        tapInRow("卧室窗户关不严", R.id.layoutlook);
        until(() -> screens.top() instanceof RepairProgressTwoActivity && shows("报修已提交，等待物业受理", "报修已取消"));
        tap("@toolbar_layoutbackinhome");
        tap("评价");
        until(() -> screens.top() instanceof RepairEvaActivity && shows("非常满意"));
        tap("提交");
        until(() -> screens.top() instanceof PropertyRepairActivity && "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // After evaluation the row offers signing in place of evaluating.
        until(() -> !shows("评价") && shows("工单签字"));
        tap("工单签字");
        until(() -> screens.top() instanceof WorkQianZiActivity);
        // The frame's first child is the signature pad; a three-point stroke is drawn on it before
        // submitting.
        View pad = ((FrameLayout) view(R.id.framesignature)).getChildAt(0);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_UP, 90, 30);
        tap("提交");
        until(() -> screens.top() instanceof PropertyRepairActivity && "签字成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> !shows("工单签字"));
        // Repair 2 is read back by id to check that both the evaluation and the signature were
        // saved.
        JSONObject done = call("getRepairDetail/2", null, token).getJSONObject("data");
        assertTrue(done.getBooleanValue("evaluated") && done.getBooleanValue("signed"));
        assertEquals(4, call("getRepairDetail/4", null, token).getJSONObject("data").getIntValue("status"));
    }

    @Test
    public void parkingAddAndDeleteAPlate() throws Exception {
        home(true);
        // The Mine tab is reached by its id; tap() accepts the RadioButton's false result.
        tap("@rb_mine");
        tap("车辆管理");
        until(() -> screens.top() instanceof ParkingActivity && shows("地下车库 B1-023", "地面车位 D-105"));
        tap("添加车牌");
        // Choosing the second parking space in the dialog opens the plate dialog for it.
        tapInDialog("地面车位 D-105");
        until(() -> inDialog("添加车牌") != null);
        // child() finds the EditText inside the latest dialog's window.
        child(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("京B67890");
        tapInDialog("确定");
        // Tapping the space expands it so its plates show.
        tap("地面车位 D-105");
        until(() -> shows("京B67890"));
        // frameimageview is the delete control of the plate shown; it asks for confirmation first.
        tap("@frameimageview");
        until(() -> inDialog("确定要删除京B67890吗？") != null);
        tapInDialog("确定");
        tap("地面车位 D-105");
        until(() -> shows("地面车位 D-105") && !shows("京B67890"));
        JSONArray spaces = list("getParkingSpaceList", "{\"communityId\":\"1\"}");
        // The second space ends with no plates, while the first keeps its own seeded plate
        // untouched.
        assertEquals(0, spaces.getJSONObject(1).getJSONArray("carNoList").size());
        assertEquals("京A12345", spaces.getJSONObject(0).getJSONArray("carNoList").getJSONObject(0).getString("carNo"));
    }
}
