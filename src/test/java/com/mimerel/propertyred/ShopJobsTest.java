package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderTransActivity;
import com.mimerel.propertyred.ui.groupbuy.PickUpAddressActivity;
import com.mimerel.propertyred.ui.groupbuy.WebGoodDetaillActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.views.X5WebView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubbackend.BackendState;

/**
 * The product page, the cart tab, checkout, the pick-up point and the daily home advert, from Home,
 * against the in-process stub backend; the owner 13800138000 of 幸福小区 logged in on this device.
 */
public class ShopJobsTest extends BackendTestBase {

    private String token;

    @Before
    public void ownerOfThisDevice() {
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        MMKV.defaultMMKV().encode("p_uuid", "shopdevice");
    }

    private void home() throws Exception {
        screens.launch();
        until(() -> screens.top() instanceof HomeMainActivity);
    }

    /** Logged in, with the cart that earlier tests left emptied. */
    private void loggedIn() throws Exception {
        token = logIn("13800138000").getString("userToken");
        JSONObject left = serverCart();
        for (String productId : left.keySet()) {
            inCart(Integer.parseInt(productId), -left.getIntValue(productId));
        }
    }

    private void tap(String target) throws Exception {
        until(() -> target.startsWith("@") || shows(target));
        screens.tap(target);
    }

    /** Home, then a product of its rows, whose page shows. */
    private void productPage(String name, int productId) throws Exception {
        home();
        tap(name);
        until(() -> pageUrl().endsWith("h5/product?productId=" + productId));
    }

    /** The system view under the X5WebView of the product page or of a web screen (WebViewNormalActivity). */
    private WebView page() {
        ViewGroup frame = screens.top().findViewById(screens.top() instanceof WebGoodDetaillActivity ? R.id.framelayoutwebviedetail
                : R.id.framelayoutwebviewnomal);
        return (WebView) ((X5WebView) frame.getChildAt(0)).getView();
    }

    private String pageUrl() {
        return screens.top() instanceof WebGoodDetaillActivity || screens.top() instanceof WebViewNormalActivity
                ? String.valueOf(shadowOf(page()).getLastLoadedUrl()) : "";
    }

    /** Taps a button of the page shown: its onclick, window.Android.method(args), runs on the screen's bridge. */
    private void pageButton(String label) throws Exception {
        String html = get(pageUrl());
        Matcher onclick = Pattern.compile("onclick=\"Android\\.(\\w+)\\(([^)]*)\\)\">" + label + "<").matcher(html);
        assertTrue(label, onclick.find());
        Object bridge = shadowOf(page()).getJavascriptInterface("Android");
        Method method = Arrays.stream(bridge.getClass().getMethods()).filter(m -> m.getName().equals(onclick.group(1))).findFirst().get();
        method.setAccessible(true);
        method.invoke(bridge, Arrays.stream(onclick.group(2).split(",")).map(a -> a.startsWith("'") ? a.replace("'", "") : (Object) Integer.valueOf(a)).toArray());
    }

    /** The user's cart on the server: productId -> count. */
    private JSONObject serverCart() throws Exception {
        JSONObject cart = new JSONObject();
        for (Object shop : call("getCartShopInfo", "{}", token).getJSONObject("data").getJSONArray("availableShopInfo")) {
            for (Object line : ((JSONObject) shop).getJSONArray("products")) {
                cart.put(((JSONObject) line).getString("productId"), ((JSONObject) line).getIntValue("productCount"));
            }
        }
        return cart;
    }

    private void inCart(int productId, int count) throws Exception {
        call("saveOrUpdateCart", "{\"productId\":" + productId + ",\"productCount\":" + count + "}", token);
    }

    /** A Home row's product opens its page; 加入购物车 puts it in the server's cart and the local one. */
    @Test
    public void productPageAddsToTheCart() throws Exception {
        loggedIn();
        productPage("东北大米 5kg", 1);
        pageButton("加入购物车");
        until(() -> shows("添加成功"));
        assertEquals(1, serverCart().getIntValue("1"));
        assertEquals(1, Session.get(RuntimeEnvironment.getApplication()).getTotalNumber());
    }

    /** A harmless mistake: 加入购物车 on a product out of stock says 库存不足 and adds nothing. */
    @Test
    public void noStockAddsNothing() throws Exception {
        loggedIn();
        productPage("复合肥 40kg", 5);
        pageButton("加入购物车");
        until(() -> shows("库存不足"));
        assertEquals(0, serverCart().getIntValue("5"));
    }

    /** The cart tab lists the server's cart with the total; ＋ counts up, 编辑 shows 删除, which takes a line out. */
    @Test
    public void cartCountsAndDeletes() throws Exception {
        loggedIn();
        inCart(1, 1);
        inCart(2, 2);
        home();
        tap("@rb_shopcart");
        until(() -> shows("东北大米 5kg", "土鸡蛋 30枚", "合计：¥99.50（3件）"));
        tap("＋");
        until(() -> shows("合计：¥139.40（4件）"));
        assertEquals(4, Session.get(RuntimeEnvironment.getApplication()).getTotalNumber());
        tap("编辑");
        tap("删除");
        until(() -> shows("合计：¥59.60（2件）") && !shows("东北大米 5kg"));
        assertEquals(JSONObject.parseObject("{\"2\":2}"), serverCart());
        // The toolbar's button takes one tap a second.
        long again = SystemClock.uptimeMillis() + 1000;
        until(() -> SystemClock.uptimeMillis() >= again);
        tap("完成");
        until(() -> shows("编辑"));
    }

    /**
     * 立即购买 on a product page opens checkout, the coupon taken off, delivered to the default address; 收货地址
     * lists the user's addresses and the one picked shows back; 提交订单 with WeChat Pay (unpaid here) leaves the order 待付款.
     */
    @Test
    public void buyNowPlacesAnUnpaidOrder() throws Exception {
        loggedIn();
        call("addConsigneeAddress", "{\"consigneeName\":\"李华\",\"consigneePhone\":\"13900139000\",\"consigneeAddress\":\"幸福小区2号楼202\"}", token);
        productPage("花生油 5L", 4);
        pageButton("立即购买");
        until(() -> screens.top() instanceof AccountPayTransActivity && shows("收货地址：张明 13800138000 幸福小区1号楼1单元101", "微信支付",
                "优惠：¥10.00    运费：¥0.00", "实付：¥79.00"));
        tap("收货地址：张明 13800138000 幸福小区1号楼1单元101");
        until(() -> pageUrl().contains("h5/address?"));
        assertTrue(get(pageUrl()).contains("张明 13800138000 幸福小区1号楼1单元101"));
        pageButton("李华 13900139000 幸福小区2号楼202");
        until(() -> screens.top() instanceof AccountPayTransActivity && shows("收货地址：李华 13900139000 幸福小区2号楼202"));
        tap("提交订单");
        // The order list (OrderTransActivity, the orders area's) is asked for on its 全部 tab; the intent is checked here.
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderTransActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(219, next.getIntExtra("extra_order_state", 0));
        until(() -> screens.top() instanceof WebGoodDetaillActivity);
        assertEquals("订单支付失败~", ShadowToast.getTextOfLatestToast());
        JSONArray orders = BackendState.db(backend).getJSONArray("orders");
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        assertEquals("待付款", order.getString("orderStateInfo"));
        assertEquals("13800138000", order.getString("phone"));
        assertEquals(0, order.getIntValue("orderState"));
        assertEquals("79.00", order.getBigDecimal("finalAmount").toPlainString());
    }

    /** From checkout (the cart's 结算) the pick-up point is chosen in 选择自提点 and shown back on checkout. */
    @Test
    public void chooseThePickUpPoint() throws Exception {
        loggedIn();
        inCart(2, 1);
        home();
        tap("@rb_shopcart");
        until(() -> shows("土鸡蛋 30枚"));
        tap("结算");
        tap("自提点：小区东门服务站");
        until(() -> screens.top() instanceof PickUpAddressActivity);
        tap("北门便利店");
        until(() -> screens.top() instanceof AccountPayTransActivity && shows("自提点：北门便利店"));
        screens.top().onBackPressed();
        until(() -> screens.top() instanceof HomeMainActivity);
    }

    /** A product and a way to pay without a picture: Home, checkout and its product list show them, with no crash. */
    @Test
    public void productWithoutPictureChecksOut() throws Exception {
        loggedIn();
        JSONObject eggs = (JSONObject) BackendState.db(backend).getJSONArray("products").get(1);
        JSONObject weChat = (JSONObject) BackendState.db(backend).getJSONArray("payTypes").get(0);
        Object logo = eggs.remove("logoImg"), image = weChat.remove("image");
        try {
            inCart(2, 1);
            home();
            tap("@rb_shopcart");
            until(() -> shows("土鸡蛋 30枚"));
            tap("结算");
            until(() -> screens.top() instanceof AccountPayTransActivity && shows("共1件", "微信支付"));
            tap("共1件");
            until(() -> inDialog("土鸡蛋 30枚") != null);
            inDialog("关闭").performClick();
            screens.top().onBackPressed();
            until(() -> screens.top() instanceof HomeMainActivity);
        } finally {
            eggs.put("logoImg", logo);
            weChat.put("image", image);
        }
    }

    /** Once the agreement is accepted on Home the day's advert pops up; its tap opens its link. */
    @Test
    public void dailyAdvertOpensItsLink() throws Exception {
        Session session = Session.get(RuntimeEnvironment.getApplication());
        session.setCommunityId("1");
        session.setShopInfoId("11");
        session.setShopInfoOrCommunityName("幸福小区");
        home();
        tap("同意");
        until(() -> MMKV.defaultMMKV().decodeInt("p_addialog_frequency") == 1 && shows("✕"));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), MMKV.defaultMMKV().decodeInt("p_addialog_lastday"));
        ViewGroup advert = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) advert.getChildAt(0)).getChildAt(0).performClick();
        until(() -> screens.top() instanceof WebViewNormalActivity);
        assertEquals(backend.baseUrl() + "h5/product?productId=3", screens.top().getIntent().getStringExtra("extra_jumpfrom_extraurl"));
        assertEquals(889, screens.top().getIntent().getIntExtra("extra_webview_flag", 0));
    }
}
