/*
 * Drives the house, family-member, tenant and face screens through the app's UI as one of several
 * seeded residents, then checks the backend's data with direct calls. Every test begins in
 * onHomeAs, either directly or through ownersFamily. onHomeAs fixes the device code, signs the
 * agreement, logs in and launches to Home. The tap helpers wait for their target, wait past the
 * double-tap guard and step the screens. List rows are found by walking the top screen's view
 * tree, and click climbs to the view that really handles the tap. The list helper reads with the
 * session's token, so a login must come first.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.mimerel.propertyred.http.HttpDebugProxyStore;
import com.mimerel.propertyred.ui.face.FaceCollectionActivity;
import com.mimerel.propertyred.ui.face.FaceExpActivity;
import com.mimerel.propertyred.ui.face.FaceStartCollectionActivity;
import com.mimerel.propertyred.ui.home.CityPickerActivity;
import com.mimerel.propertyred.ui.usercenter.FamilyMemberActivity;
import com.mimerel.propertyred.ui.usercenter.FamilyTenantAddActivity;
import com.mimerel.propertyred.ui.usercenter.HomeFragmentActivity;
import com.mimerel.propertyred.ui.usercenter.MyHomeActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/**
 * Houses, family members, tenants and faces, from Home or Mine, as a logged-in resident of 幸福小区,
 * against the in-process stub backend. The screen is tall enough for Mine's 生活服务 rows to show.
 */
@Config(qualifiers = "h1600dp")
public class HousesJobsTest extends BackendTestBase {

    /** The phone logged in on this device earlier (its privacy agreement signed), the app started to Home. */
    private void onHomeAs(String phone) throws Exception {
        // Stores the device code first, so the agreement signing and the login after it run with
        // this code already in place.
        MMKV.defaultMMKV().encode("p_uuid", "houses-device");
        call("signNewPrivacyAgreement", "{}", null);
        logIn(phone);
        screens.launchToHome();
    }

    /**
     * Taps the text (or "@id") once it shows, later than the app's double-tap guard (800 ms). A tab's RadioButton has no
     * click listener, so its tap reports false though it checks it.
     */
    private void tap(String target) throws Exception {
        // A target starting with "@" names a view id and skips the text wait; any other target
        // waits until its text is on screen.
        until(() -> target.startsWith("@") || shows(target));
        // Waits out the 800 ms guard, so a tap soon after the previous one is not dropped as a
        // double tap.
        afterGuard();
        screens.tap(target);
        // Steps the screens once, so what the tap started is processed before the caller's next
        // wait.
        screens.step();
    }

    /** Taps the text in the showing dialog that shows it, the latest first. */
    private void tapInDialog(String text) throws Exception {
        // The dialog view is looked up again after the wait, because the one found inside the
        // wait's lambda is not kept.
        until(() -> inDialog(text) != null);
        click(inDialog(text));
    }

    /** Taps the text in the row of the list that shows rowText. */
    private void tapInRow(int list, String rowText, String text) throws Exception {
        // The row is searched again after the wait; find then looks for the button text only
        // inside that row.
        until(() -> row(list, rowText) != null);
        click(find(row(list, rowText), text));
    }

    /**
     * Searches from the top screen's decor view, so a list nested in fragments or layouts is still
     * reached.
     */
    private View row(int list, String text) {
        return row(screens.top().getWindow().getDecorView(), list, text);
    }

    /**
     * Depth-first search. The first loop runs only when this view carries the list id and is
     * shown, and it returns the first direct child that contains the text. Otherwise each child
     * subtree is searched in turn. When no shown list with that id has such a row, the result is
     * null, which keeps the callers' until polling.
     */
    private static View row(View view, int list, String text) {
        for (int i = 0; view.getId() == list && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            if (find(((ViewGroup) view).getChildAt(i), text) != null) {
                return ((ViewGroup) view).getChildAt(i);
            }
        }
        View found = null;
        // Stops at the first child subtree that yields a row, so an earlier list with the id wins
        // over a later one.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = row(((ViewGroup) view).getChildAt(i), list, text);
        }
        return found;
    }

    private void click(View view) throws Exception {
        afterGuard();
        // Climbs from the view holding the text to its first clickable ancestor, or stops at an
        // item whose parent is an AdapterView. Such items are clicked through their list rather
        // than through a listener of their own.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // The position comes from getPositionForView, so the list's item listener gets the row
            // that was found; the id passed is 0.
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        // Steps once more, so the click's effects (a new screen or dialog) are processed before
        // the caller goes on.
        screens.step();
    }

    /** The seeded owner's 家庭成员, from Mine. */
    private void ownersFamily() throws Exception {
        // The owner account that has family members and tenants seeded.
        onHomeAs("13800138000");
        tap("@rb_mine");
        tap("家庭成员");
    }

    /** The owner's 添加租客 (tenant tab of 家庭成员), with a name, phone and ID card typed. */
    private void newTenant(String name, String phone, String idCard) throws Exception {
        ownersFamily();
        // Switches the family screen to its tenant tab, where the add button sits.
        tap("@texttenantright");
        tap("添加租客");
        until(() -> screens.top() instanceof FamilyTenantAddActivity);
        type(R.id.editviewName, name);
        type(R.id.editviewtentphone, phone);
        type(R.id.editviewtentidcard, idCard);
    }

    private static JSONArray list(String path, String json) throws Exception {
        // Posts the JSON to the path with the logged-in session's token and returns the answer's
        // data array. The tests use it to check what the UI left on the backend.
        return call(path, json, Session.get(RuntimeEnvironment.getApplication()).getToken()).getJSONArray("data");
    }

    @Test
    public void homeTileShowsMyHouses() throws Exception {
        onHomeAs("13800138000");
        tap("我的房屋");
        until(() -> screens.top() instanceof MyHomeActivity && shows("幸福小区1号楼", "1单元101    张明    13800138000"));
        // The heading's count is compared with the backend's own house list for community 1, so
        // the seeded number is not written into the test.
        assertTrue(shows("房屋信息（" + list("getVillageCustomerHouse", "{\"communityId\":\"1\"}").size() + "）"));
    }

    @Test
    public void authenticateAHouse() throws Exception {
        onHomeAs("13500135002");
        tap("@rb_mine");
        tap("我的房屋");
        tap("添加房屋");
        until(() -> screens.top() instanceof HomeFragmentActivity);
        tap("@layoutchoosequyuhome");
        tap("北京市");
        until(() -> shows("北京市"));
        tap("@layoutchoosecommunityhome");
        until(() -> screens.top() instanceof CityPickerActivity);
        tap("幸福小区");
        until(() -> screens.top() instanceof HomeFragmentActivity && shows("幸福小区"));
        // The building and unit pickers open as dialogs, so their rows are tapped through
        // tapInDialog.
        tap("@layoutautbuildinghome");
        tapInDialog("1号楼");
        tap("@layoutautbuildnumberhome");
        tapInDialog("1单元201");
        type(R.id.textviewauthphonehome, "13500135002");
        type(R.id.textviewauthnamehome, "周杰");
        tap("提交");
        // The form's 提交 opens a confirmation dialog, and that dialog's own 提交 sends the request.
        tapInDialog("提交");
        until(() -> screens.top() instanceof MyHomeActivity && shows("1单元201    周杰    13500135002"));
        // Once submitted, the backend reports audit status "1" for this user.
        assertEquals("1", call("getHouseAuditStatus", null, Session.get(RuntimeEnvironment.getApplication()).getToken()).getString("data"));
    }

    @Test
    public void theAreaListLoadsAgainWhenItsErrorIsTapped() throws Exception {
        onHomeAs("13500135002");
        tap("@rb_mine");
        tap("我的房屋");
        tap("添加房屋");
        until(() -> screens.top() instanceof HomeFragmentActivity);
        // The backend can't be reached while the area list loads (connections go to a closed port).
        int closed;
        // Binding port 0 lets the system pick a free port. Closing the socket when the try ends
        // leaves that port with nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Routes the app's HTTP through a proxy at the closed port, so the area list request
        // fails.
        HttpDebugProxyStore.save(true, "127.0.0.1", closed);
        tap("@layoutchoosequyuhome");
        until(() -> shows("网络连接失败，请稍后重试"));
        // Turns the proxy off before the retry, so tapping the error text reaches the backend and
        // the list loads.
        HttpDebugProxyStore.save(false, "", 0);
        tap("网络连接失败，请稍后重试");
        until(() -> shows("北京市"));
    }

    @Test
    public void familyMembersAndTenants() throws Exception {
        ownersFamily();
        until(() -> screens.top() instanceof FamilyMemberActivity && shows("王芳"));
        tap("@texttenantright");
        until(() -> shows("孙丽", "添加租客"));
        tapInRow(R.id.swipemenurecyclerviewintenant, "孙丽", "删除");
        tapInDialog("删除");
        until(() -> !shows("孙丽"));
        // auditType 2 with an empty houseCustomerId reads the tenant list, and the deleted tenant
        // must be gone from it.
        assertFalse(list("getHouseCustomerList", "{\"auditType\":\"2\",\"houseCustomerId\":\"\"}").toJSONString().contains("孙丽"));
    }

    @Test
    public void aNonOwnerIsAskedToAddAHouse() throws Exception {
        // This resident has no house, so the family screen first asks to add one; 去添加 leads to the
        // empty house list.
        onHomeAs("13500135001");
        tap("@rb_mine");
        tap("家庭成员");
        tapInDialog("去添加");
        until(() -> screens.top() instanceof MyHomeActivity && shows("您还没有已添加的房屋~", "房屋信息（0）"));
    }

    @Test
    public void editATenant() throws Exception {
        ownersFamily();
        tap("@texttenantright");
        tapInRow(R.id.swipemenurecyclerviewintenant, "赵强", "编辑");
        // Waits until the tenant's data has loaded and the loading text is gone, so the typed name
        // cannot race the load.
        until(() -> screens.top() instanceof FamilyTenantAddActivity && shows("1单元101") && !shows("数据加载中..."));
        type(R.id.editviewName, "赵刚");
        tap("@layoutroomnumber");
        tap("幸福小区1号楼   1单元101");
        tap("完成");
        tapInDialog("提交");
        until(() -> screens.top() instanceof FamilyMemberActivity && shows("赵刚"));
    }

    @Test
    public void addATenantWithAPhoto() throws Exception {
        newTenant("吴磊", "13600136002", "110105199001010037");
        tap("@layoutroomnumber");
        tap("幸福小区1号楼   1单元101");
        // A photo of the ID card taken with the camera (its permission allowed before): the camera app answers with the
        // picture at the path it was given.
        allowCamera();
        // The picker's last child is tapped to add a photo; the wait below expects two children
        // once the photo is in.
        ViewGroup photos = screens.top().findViewById(R.id.it_picker_view);
        click(photos.getChildAt(photos.getChildCount() - 1));
        tapInDialog("拍照");
        takePhoto();
        until(() -> screens.top() instanceof FamilyTenantAddActivity && photos.getChildCount() == 2 && shows("1单元101"));
        tap("完成");
        tapInDialog("提交");
        until(() -> screens.top() instanceof FamilyMemberActivity && shows("吴磊", "13600136002"));
        JSONArray tenants = list("getHouseCustomerList", "{\"auditType\":\"2\",\"houseCustomerId\":\"\"}");
        // The newest tenant is last in the list, and it carries one ID-card image URL from the
        // uploaded photo.
        assertEquals(1, tenants.getJSONObject(tenants.size() - 1).getJSONArray("idCardImgsUrl").size());
    }

    @Test
    public void aBadIdCardIsRefused() throws Exception {
        // This number differs from the one accepted in addATenantWithAPhoto only in its final
        // check digit.
        newTenant("钱进", "13600136001", "110105199001010030");
        tap("完成");
        tapInDialog("提交");
        until(() -> inDialog("身份证无效，不是合法的身份证号码") != null);
        // The refused tenant never reaches the backend's tenant list.
        assertFalse(list("getHouseCustomerList", "{\"auditType\":\"2\",\"houseCustomerId\":\"\"}").toJSONString().contains("钱进"));
    }

    @Test
    public void faceAuthentication() throws Exception {
        onHomeAs("13800138000");
        tap("@rb_mine");
        tap("人脸认证");
        until(() -> screens.top() instanceof FaceCollectionActivity && shows("张明", "王芳", "审核中"));
        // Deletes the second member's face entry, then switches community through the picker that
        // opens when the community name is tapped.
        tapInRow(R.id.recyclerviewinfacecollection, "王芳", "删除");
        tapInDialog("确定");
        until(() -> !shows("王芳"));
        tap("幸福小区");
        until(() -> screens.top() instanceof CityPickerActivity);
        tap("阳光花园");
        until(() -> screens.top() instanceof FaceCollectionActivity && shows("阳光花园", "张明", "已通过"));
        tap("添加");
        until(() -> screens.top() instanceof FaceStartCollectionActivity);
        tap("@buttontoaddinfacestart");
        // The test ends at the refusal screen; no face capture takes place.
        until(() -> screens.top() instanceof FaceExpActivity && shows("人脸识别授权未通过，暂时无法采集人脸"));
    }
}
