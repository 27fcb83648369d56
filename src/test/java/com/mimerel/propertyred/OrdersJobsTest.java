package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.event.EventOrder;
import com.mimerel.propertyred.response.CouponBean;
import com.mimerel.propertyred.response.MyOrderBean;
import com.mimerel.propertyred.ui.coupon.CouponTransActivity;
import com.mimerel.propertyred.ui.groupbuy.ApplyForDetailActivity;
import com.mimerel.propertyred.ui.groupbuy.ApplyForGoodsActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderDetailActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderFragment;
import com.mimerel.propertyred.ui.groupbuy.OrderTransActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.person.OrderHistoryActivity;
import com.mimerel.propertyred.ui.person.PersonDetailFeeActivity;
import com.mimerel.propertyred.ui.person.PersonMallActivity;
import com.mimerel.propertyred.ui.usercenter.AccountPayDecorActivity;
import com.mimerel.propertyred.ui.usercenter.DecorationActivity;
import com.mimerel.propertyred.ui.usercenter.FurnitureActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Orders, returns, coupons, membership, decoration and furniture orders, each from the Mine tab of the
 * seeded owner (13800138000, 幸福小区), against the in-process stub backend.
 */
public class OrdersJobsTest extends BackendTestBase {

    private String token;

    @Before
    public void ownerOnMine() throws Exception {
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        MMKV.defaultMMKV().encode("p_uuid", "orders-device");
        token = logIn("13800138000").getString("userToken");
    }

    private void mine(String entry) throws Exception {
        screens.launch();
        until(() -> screens.top() instanceof HomeMainActivity);
        tap("@rb_mine");
        tap(entry);
    }

    private void tap(String target) throws Exception {
        until(() -> target.startsWith("@") || shows(target));
        screens.tap(target);
        screens.step();
    }

    /** The text of the latest toast, or of its own view (ToastUtils shows a view). */
    private String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest.getView() != null) {
            for (View v : all(latest.getView())) {
                if (v instanceof android.widget.TextView) {
                    return ((android.widget.TextView) v).getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A list on a tab (ViewPager page) of the top screen, or null before the tab has its view. */
    private RecyclerView list(int viewPager, int page, int list) {
        Fragment tab = ((FragmentActivity) screens.top()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPager + ":" + page);
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(list);
    }

    /** The rows of a list on a tab of the top screen. */
    @SuppressWarnings("unchecked")
    private <T> List<T> rows(int viewPager, int page, int list) {
        RecyclerView recycler = list(viewPager, page, list);
        return recycler == null ? List.of() : ((BaseQuickAdapter<T, ?>) recycler.getAdapter()).getData();
    }

    private List<MyOrderBean> orders(int page) {
        return rows(R.id.id_viewpager, page, R.id.recyclerViewinorderlistout);
    }

    /** Scrolls a tab of 商品订单 to an order and taps it. */
    private void tapOrder(int page, String orderNo) throws Exception {
        until(() -> orders(page).stream().anyMatch(o -> o.getOrderNo().equals(orderNo)));
        list(R.id.id_viewpager, page, R.id.recyclerViewinorderlistout).scrollToPosition(orders(page).stream().map(MyOrderBean::getOrderNo).collect(java.util.stream.Collectors.toList()).indexOf(orderNo));
        tap("订单编号：" + orderNo);
    }

    /** Taps an entry that drops a tap within 800 ms of the one before (DoubleClickListener), as a person does a moment later. */
    private void tapLater(String target) throws Exception {
        pause();
        tap(target);
    }

    /** Pulls the list up past its end, as a finger does, to load the next page. */
    private void pullUp(int refreshLayout) throws Exception {
        View layout = null;
        for (View v : all(screens.top().getWindow().getDecorView())) {
            layout = v.getId() == refreshLayout && onScreen(v) ? v : layout;
        }
        RecyclerView list = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        screens.step();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10f;
        float[] path = {y, y - 40, y - 200, y - 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20L, actions[i], x, path[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        screens.step();
    }

    /** Counts the times the list is told its rows changed, as each reply to the list's request tells it. */
    private static int[] changes(RecyclerView list) {
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        return changes;
    }

    /** Shown and not on a page of a pager scrolled aside. */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static List<View> all(View root) {
        List<View> out = new java.util.ArrayList<>();
        out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private int state(String orderNo) throws Exception {
        return call("getOrderDetail", "{\"orderNo\":\"" + orderNo + "\"}", token).getJSONObject("data").getIntValue("orderState");
    }

    /** Runs a method of the web page's JS bridge ("Android"), as the page's script does. */
    private void bridge(String method) throws Exception {
        WebView web = null;
        for (View v : all(screens.top().getWindow().getDecorView())) {
            web = v instanceof WebView ? (WebView) v : web;
        }
        Object android = shadowOf(web).getJavascriptInterface("Android");
        java.lang.reflect.Method call = android.getClass().getMethod(method);
        call.setAccessible(true);
        call.invoke(android);
        screens.step();
    }

    /** 商品订单 lists the orders newest first, ten a page and the rest when pulled up, kept when pulled up past the last; each tab one state. */
    @Test
    public void ordersByStateAndPage() throws Exception {
        mine("商品订单");
        until(() -> screens.top() instanceof OrderTransActivity && orders(0).size() == 10);
        assertEquals("PR202612010016", orders(0).get(0).getOrderNo());
        pullUp(R.id.refreshLayoutinorder);
        until(() -> orders(0).size() == 16);
        assertEquals("PR202612010001", orders(0).get(15).getOrderNo());
        // Pulled up once more at the end: the server has no more, and the sixteen orders stay shown.
        int[] answered = changes(list(R.id.id_viewpager, 0, R.id.recyclerViewinorderlistout));
        pullUp(R.id.refreshLayoutinorder);
        until(() -> answered[0] > 0);
        assertTrue(shows("订单编号：PR202612010001") && !shows("暂无订单，快去下单吧~"));
        tap("待收货");
        until(() -> !orders(2).isEmpty());
        assertTrue(orders(2).stream().allMatch(o -> o.getOrderState() == 11 && "待收货".equals(o.getOrderStateInfo())));
        assertTrue(orders(2).stream().anyMatch(o -> o.getOrderNo().equals("PR202612010013")));
        assertTrue(orders(1).stream().allMatch(o -> o.getOrderState() == 0));
        assertTrue(orders(3).stream().allMatch(o -> o.getOrderState() == 20));
    }

    /** 商品订单 opened just as an order changes elsewhere (its detail tells the lists): each order is listed once. */
    @Test
    @SuppressWarnings("unchecked")
    public void ordersListedOnceWhenAnOrderChangesAsTheyOpen() throws Exception {
        // The change comes as the first tab has asked for its first page, before the reply.
        RecyclerView[] list = {null};
        int[][] replies = {{0}};
        FragmentManager.FragmentLifecycleCallbacks change = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (list[0] == null && f instanceof OrderFragment) {
                    list[0] = f.getView().findViewById(R.id.recyclerViewinorderlistout);
                    replies[0] = changes(list[0]);
                    EventBus.getDefault().post(new EventOrder(276));
                }
            }
        };
        // Of the screen callbacks only the creation of 商品订单 is heard, to watch its tabs.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (callbacks, method, args) -> {
                    if (method.getName().equals("onActivityCreated") && args[0] instanceof OrderTransActivity) {
                        ((FragmentActivity) args[0]).getSupportFragmentManager().registerFragmentLifecycleCallbacks(change, false);
                    }
                    return null;
                }));
        mine("商品订单");
        until(() -> replies[0][0] >= 2);
        List<MyOrderBean> orders = ((BaseQuickAdapter<MyOrderBean, ?>) list[0].getAdapter()).getData();
        assertEquals(10, orders.size());
        assertEquals(10, orders.stream().map(MyOrderBean::getOrderNo).distinct().count());
    }

    /** A pull on 商品订单 while offline empties the list; a pull once back online lists the orders again. */
    @Test
    public void pullOfflineThenOnlineListsTheOrdersAgain() throws Exception {
        mine("商品订单");
        until(() -> screens.top() instanceof OrderTransActivity && orders(0).size() == 10);
        ConnectivityManager connectivity = (ConnectivityManager) screens.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list(R.id.id_viewpager, 0, R.id.recyclerViewinorderlistout).getParent();
        refresh.autoRefresh();
        until(() -> orders(0).isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        refresh.autoRefresh();
        until(() -> orders(0).size() == 10);
    }

    /** A customer who never ordered sees the empty text on the order tabs. */
    @Test
    public void noOrdersShowsTheEmptyText() throws Exception {
        call("getAppSignInSmsCode/13900139000", null, null);
        call("singnIn", "{\"name\":\"李新\",\"phone\":\"13900139000\",\"communityId\":\"1\",\"verificationCode\":\""
                + backend.smsCode("13900139000") + "\"}", null);
        logIn("13900139000");
        mine("商品订单");
        until(() -> shows("暂无订单，快去下单吧~"));
    }

    /** An unpaid order's detail: paying stays unpaid, then it is cancelled; an order on its way is received. */
    @Test
    public void orderDetailPayCancelAndReceive() throws Exception {
        mine("商品订单");
        tap("待付款");
        tap("订单编号：PR202612010016");
        until(() -> screens.top() instanceof OrderDetailActivity && shows("去支付", "取消订单"));
        tap("去支付");
        until(() -> "订单支付失败~".equals(toast()));
        assertEquals(0, state("PR202612010016"));
        tap("取消订单");
        tap("确定");
        until(() -> "订单已取消".equals(toast()) && !shows("去支付"));
        assertEquals(40, state("PR202612010016"));

        screens.top().onBackPressed();
        // The lists reload on the change; the cancelled order shows it once they have.
        until(() -> screens.top() instanceof OrderTransActivity
                && orders(0).stream().anyMatch(o -> o.getOrderNo().equals("PR202612010016") && o.getOrderState() == 40));
        tap("待收货");
        tapOrder(2, "PR202612010014");
        until(() -> screens.top() instanceof OrderDetailActivity && shows("确认收货"));
        tap("确认收货");
        tap("确定");
        until(() -> "已确认收货".equals(toast()) && !shows("确认收货"));
        assertEquals(20, state("PR202612010014"));
    }

    private void applyFor(String orderNo) throws Exception {
        mine("商品订单");
        tap("已完成");
        tapOrder(3, orderNo);
        tap("申请退货");
        until(() -> screens.top() instanceof ApplyForGoodsActivity);
    }

    /** A return of the returnable line of a completed order, with a reason and a photo; the other line is refused. */
    @Test
    public void returnAnItem() throws Exception {
        applyFor("PR202612010011");
        tap("土鸡蛋 30枚");
        until(() -> "不支持退货~".equals(toast()));
        tap("东北大米 5kg");
        for (View v : all(screens.top().getWindow().getDecorView())) {
            if (v instanceof EditText) {
                ((EditText) v).setText("米袋破了");
            }
        }
        // A photo taken with the camera (its permissions allowed before, the storage mounted): the camera app answers with
        // the picture at the path it was given.
        allowCamera();
        ViewGroup photos = screens.top().findViewById(R.id.it_picker_viewapply);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        tapLater("拍照");
        takePhoto();
        until(() -> screens.top() instanceof ApplyForGoodsActivity && photos.getChildCount() == 2);
        tapLater("提交申请");
        until(() -> screens.top() instanceof ApplyForDetailActivity && shows("撤销申请") && "提交成功~".equals(toast()));
        String returnApplyNo = call("getOrderDetail", "{\"orderNo\":\"PR202612010011\"}", token).getJSONObject("data").getString("returnApplyNo");
        String info = call("getReturnApplyDetail", "{\"returnApplyNo\":\"" + returnApplyNo + "\"}", token).getJSONObject("data").toJSONString();
        assertTrue(info, info.contains("退货原因：米袋破了\\n图片：1张") && info.contains("\"detailId\":\"1101\"") && !info.contains("\"detailId\":\"1102\""));
    }

    /** The harmless mistake: submitting a return with no item ticked is stopped by the screen. */
    @Test
    public void returnWithNoItemTickedIsStopped() throws Exception {
        applyFor("PR202612010009");
        tapLater("提交申请");
        until(() -> shows("请勾选退货商品~"));
        assertEquals(null, call("getOrderDetail", "{\"orderNo\":\"PR202612010009\"}", token).getJSONObject("data").getString("returnApplyNo"));
    }

    /** The return application of an order is seen from its detail, and withdrawn. */
    @Test
    public void seeAndCancelAReturn() throws Exception {
        mine("商品订单");
        tap("已完成");
        tapOrder(3, "PR202612010012");
        tap("退货详情");
        until(() -> screens.top() instanceof ApplyForDetailActivity && shows("撤销申请"));
        assertTrue(screens.texts().stream().anyMatch(t -> t.startsWith("退货审核中") && t.contains("退货原因：包装破损")));
        tap("撤销申请");
        tap("确定");
        until(() -> "退货申请已撤销".equals(toast()) && !shows("撤销申请"));
        assertTrue(screens.texts().stream().anyMatch(t -> t.startsWith("已撤销")));
    }

    /** 优惠券 shows the unused, used and expired coupons in three tabs, the unused count in the first title. */
    @Test
    public void couponsInThreeTabs() throws Exception {
        mine("优惠券");
        until(() -> screens.top() instanceof CouponTransActivity && shows("未使用(3)"));
        List<CouponBean> unused = rows(R.id.idviewpagertabcoupon, 0, R.id.recyclerviewincoutrans);
        assertEquals(3, unused.size());
        tap("使用记录");
        until(() -> rows(R.id.idviewpagertabcoupon, 1, R.id.recyclerviewincoutrans).size() == 2);
        tap("已过期");
        until(() -> shows("国庆券"));
    }

    /** Turning the phone makes 优惠券 anew; its first tab lists the unused coupons again. */
    @Test
    public void couponsShownAgainWhenThePhoneTurns() throws Exception {
        ActivityController<CouponTransActivity> coupons = Robolectric.buildActivity(CouponTransActivity.class).setup();
        java.util.function.IntSupplier unused = () -> {
            Fragment tab = coupons.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.idviewpagertabcoupon + ":0");
            return tab == null || tab.getView() == null ? 0 : ((RecyclerView) tab.getView().findViewById(R.id.recyclerviewincoutrans)).getAdapter().getItemCount();
        };
        until(() -> unused.getAsInt() == 3);
        Configuration turned = new Configuration(coupons.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The screen made anew is shown, as on a phone.
        coupons.configurationChange(turned).visible();
        until(() -> unused.getAsInt() == 3);
    }

    /** 我的会员 → 去买卡: the community's cards, a card's detail, and buying it stays unpaid. */
    @Test
    public void buyAVipCard() throws Exception {
        mine("我的会员");
        until(() -> screens.top() instanceof WebViewNormalActivity);
        tapLater("去买卡");
        until(() -> screens.top() instanceof PersonMallActivity && shows("黄金会员卡", "白银会员卡"));
        assertTrue(!shows("阳光会员卡"));
        tap("黄金会员卡");
        until(() -> screens.top() instanceof PersonDetailFeeActivity && shows("一年内小区商品享九折，每月免费配送4次", "微信支付"));
        tap("立即购买");
        until(() -> "订单支付失败~".equals(toast()));
        screens.top().onBackPressed();
        until(() -> screens.top() instanceof PersonMallActivity);
    }

    /** The page's 订货历史 lists the card's records, ten a page, kept when pulled up past the last; another community has none. */
    @Test
    public void vipRecordsPagedAndEmpty() throws Exception {
        mine("我的会员");
        until(() -> screens.top() instanceof WebViewNormalActivity);
        pause();
        bridge("orderHistoryClick");
        until(() -> screens.top() instanceof OrderHistoryActivity && shows("会员订货 01"));
        RecyclerView list = screens.top().findViewById(R.id.recyclerviewinorderpersonout);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(R.id.refreshlayoutinorderperson);
        until(() -> list.getAdapter().getItemCount() == 12);
        // Pulled up once more at the end: the server has no more, and the twelve records stay shown.
        int[] answered = changes(list);
        pullUp(R.id.refreshlayoutinorderperson);
        until(() -> answered[0] > 0);
        assertTrue(shows("会员订货 12") && !shows("暂无订单，快去下单吧~"));

        screens.top().onBackPressed();
        until(() -> screens.top() instanceof WebViewNormalActivity);
        Session.get(RuntimeEnvironment.getApplication()).setCommunityId("2");
        pause();
        bridge("orderHistoryClick");
        until(() -> screens.top() instanceof OrderHistoryActivity && shows("暂无订单，快去下单吧~"));
    }

    /** 装修订单 lists the decoration orders; one opens its project page, one is paid (unpaid); 家具订单 lists. */
    @Test
    public void decorationAndFurnitureOrders() throws Exception {
        mine("装修订单");
        until(() -> screens.top() instanceof DecorationActivity && shows("全屋简装 · 现代风格", "厨房翻新", "去支付"));
        tap("厨房翻新");
        until(() -> screens.top() instanceof WebViewNormalActivity);
        Activity project = screens.top();
        until(() -> {
            for (View v : all(project.getWindow().getDecorView())) {
                if (v instanceof WebView && String.valueOf(shadowOf((WebView) v).getLastLoadedUrl()).endsWith("h5/decorationProject?decorationOrderId=2")) {
                    return true;
                }
            }
            return false;
        });
        project.onBackPressed();
        until(() -> screens.top() instanceof DecorationActivity);
        tap("去支付");
        until(() -> screens.top() instanceof AccountPayDecorActivity && shows("全屋简装 · 现代风格", "微信支付"));
        tap("去支付");
        until(() -> "订单支付失败~".equals(toast()));
        screens.top().onBackPressed();
        until(() -> screens.top() instanceof DecorationActivity);
        screens.top().onBackPressed();
        until(() -> screens.top() instanceof HomeMainActivity);
        tap("家具订单");
        until(() -> screens.top() instanceof FurnitureActivity && shows("实木餐桌 1.4m", "布艺沙发 三人位"));
    }
}
