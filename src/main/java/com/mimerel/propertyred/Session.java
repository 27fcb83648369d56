package com.mimerel.propertyred;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.dao.ShopGoodsEntity;
import com.mimerel.propertyred.event.EventNumber;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The user's state: the community, the profile, the token and device id, the config values, and
 * the local cart (SQLite table shop_car). What a restart keeps lives in MMKV under the ConstantApi
 * keys the rest of the code reads; the flags of one run live here. One instance per application.
 */
public class Session extends Observable {

    private static Session instance;
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    private final Context app;
    private final CartDb cartDb;
    private RadioGroup radioGroupMain;
    private boolean quitUpdate;
    private boolean pushToBulletinWebview;
    private boolean pushToBulletinWebviewProce;
    private boolean clickToAdvertiseMentWebviewProce;
    private boolean clickCancelInPermissionPopup;

    private Session(Context app) {
        this.app = app;
        cartDb = new CartDb(app);
    }

    /** A null context (an adapter built before it has one) means the application's. */
    public static synchronized Session get(Context context) {
        Context app = context == null ? com.blankj.utilcode.util.Utils.getApp() : context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new Session(app);
        }
        return instance;
    }

    /**
     * Keeps the opened activity, so that close() can finish every page still open.
     */
    public static void pushOneActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * A fragment keeps its view between onCreateView calls; it is taken out of its old parent
     * before it is returned again.
     */
    public static void handlerFragment(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Leaving the app: finishes the pages still open, closes the cart database and drops the
     * instance (the next get() makes a new one from what MMKV keeps).
     */
    public void close() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        cartDb.close();
        synchronized (Session.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    private static String str(String key) {
        return kv().decodeString(key, "");
    }

    public String getToken() {
        return str(ConstantApi.P_TOKEN);
    }

    /**
     * ErrorActivity reads MMKV p_token, then SPUtils sp_token; both get the same value. It is also
     * the global token header the next requests carry (none while the token is empty).
     */
    public void setToken(String token) {
        kv().encode(ConstantApi.P_TOKEN, token);
        SPUtils.getInstance().put(ConstantApi.SP_TOKEN, token);
        NoHttp.getInitializeConfig().getHeaders().remove(ConstantApi.ADDHEADER_KEY_USERTOKEN);
        if (!TextUtils.isEmpty(token)) {
            NoHttp.getInitializeConfig().getHeaders().add(ConstantApi.ADDHEADER_KEY_USERTOKEN, token);
        }
    }

    public String getUuid() {
        return str(ConstantApi.P_UUID_UNIQUEDEVICEID_ANDROIDID);
    }

    public void setUuid(String uuid) {
        kv().encode(ConstantApi.P_UUID_UNIQUEDEVICEID_ANDROIDID, uuid);
    }

    public void setLogin(boolean login) {
        kv().encode(ConstantApi.P_ISLOGIN, login);
    }

    public String getCommunityId() {
        return str(ConstantApi.P_COMMUNITYID);
    }

    public void setCommunityId(String communityId) {
        kv().encode(ConstantApi.P_COMMUNITYID, communityId);
    }

    public String getShopInfoId() {
        return str(ConstantApi.P_SHOPINFOID);
    }

    public void setShopInfoId(String shopInfoId) {
        kv().encode(ConstantApi.P_SHOPINFOID, shopInfoId);
    }

    public String getShopInfoOrCommunityName() {
        return str(ConstantApi.P_SHOPINFOORCOMMUNITYNAME);
    }

    public void setShopInfoOrCommunityName(String name) {
        kv().encode(ConstantApi.P_SHOPINFOORCOMMUNITYNAME, name);
    }

    /**
     * Tells the tabs that the community changed (SingleHomeEvent 210 with the new ids and name):
     * they reload and the home title shows the name.
     */
    public void setCommunityIdAndShopInfoId(String communityId, String shopInfoId, String name) {
        SingleHomeEvent event = new SingleHomeEvent(210);
        event.setCommunityId(communityId);
        event.setShopInfoId(shopInfoId);
        event.setShopInfoOrCommunityName(name);
        EventBus.getDefault().post(event);
    }

    /**
     * Set by nothing yet: the community is the user's own choice, so the home page shows its
     * loading view.
     */
    public boolean isDefaultCommunity() {
        return kv().decodeBool(ConstantApi.P_DEFAULTCOMMUNITY);
    }

    public void setCustomerId(String customerId) {
        kv().encode(ConstantApi.P_CUSTOMERID, customerId);
    }

    public String getCustomerId() {
        return str(ConstantApi.P_CUSTOMERID);
    }

    public void setAreaId(String areaId) {
        kv().encode(ConstantApi.P_AREAID, areaId);
    }

    public void setCityId(String cityId) {
        kv().encode(ConstantApi.P_CITYID, cityId);
    }

    public void setCurCity(String curCity) {
        kv().encode(ConstantApi.CURCITY, curCity);
    }

    public int getHouseOwner() {
        return kv().decodeInt(ConstantApi.P_ISHOUSEOWNER, 0);
    }

    public void setHouseOwner(int houseOwner) {
        kv().encode(ConstantApi.P_ISHOUSEOWNER, houseOwner);
    }

    public String getUserPhone() {
        return str(ConstantApi.P_USERPHONE);
    }

    public void setUserPhone(String userPhone) {
        kv().encode(ConstantApi.P_USERPHONE, userPhone);
    }

    public String getTrueName() {
        return str(ConstantApi.P_TRUENAME);
    }

    public void setTrueName(String trueName) {
        kv().encode(ConstantApi.P_TRUENAME, trueName);
    }

    public String getNiceName() {
        return str(ConstantApi.P_NICKNAME);
    }

    public void setNickName(String nickName) {
        kv().encode(ConstantApi.P_NICKNAME, nickName);
    }

    public String getPhotoUrl() {
        return str(ConstantApi.P_PHOTOURL);
    }

    public void setPhotoUrl(String photoUrl) {
        kv().encode(ConstantApi.P_PHOTOURL, photoUrl);
    }

    public int getSex() {
        return kv().decodeInt(ConstantApi.P_SEX, 0);
    }

    public void setSex(int sex) {
        kv().encode(ConstantApi.P_SEX, sex);
    }

    public int getConstellation() {
        return kv().decodeInt(ConstantApi.P_CONSTELLATION, 0);
    }

    public void setConstellation(int constellation) {
        kv().encode(ConstantApi.P_CONSTELLATION, constellation);
    }

    public int getMaritalStatus() {
        return kv().decodeInt(ConstantApi.P_MARITALSTATUS, 0);
    }

    public void setMaritalStatus(int maritalStatus) {
        kv().encode(ConstantApi.P_MARITALSTATUS, maritalStatus);
    }

    public String getOccupation() {
        return str(ConstantApi.P_OCCUPATION);
    }

    public void setOccupation(String occupation) {
        kv().encode(ConstantApi.P_OCCUPATION, occupation);
    }

    public String getHobby() {
        return str(ConstantApi.P_HOBBY);
    }

    public void setHobby(String hobby) {
        kv().encode(ConstantApi.P_HOBBY, hobby);
    }

    public String getCurrencySymbol() {
        return str(ConstantApi.P_CURRENCYSYMBOL);
    }

    public void setCurrencySymbol(String currencySymbol) {
        kv().encode(ConstantApi.P_CURRENCYSYMBOL, currencySymbol);
    }

    public String getBroadcastingTime() {
        return str(ConstantApi.P_BROADCASTINGTIME);
    }

    public void setBroadcastingTime(String broadcastingTime) {
        kv().encode(ConstantApi.P_BROADCASTINGTIME, broadcastingTime);
    }

    public String getDownloadurlCurrent() {
        return str(ConstantApi.P_APP_UPDATE_ANDROID_DOWNLOAD_URL);
    }

    public void setDownloadurlCurrent(String downloadurlCurrent) {
        kv().encode(ConstantApi.P_APP_UPDATE_ANDROID_DOWNLOAD_URL, downloadurlCurrent);
    }

    /**
     * The prefix the system config sends: kept (also as the last good one) and used for every
     * later request.
     */
    public void setPublic_url_prefix(String prefix) {
        kv().encode(ConstantApi.PUBLIC_URL_PREFIX, prefix);
        if (!TextUtils.isEmpty(prefix)) {
            kv().encode(ConstantApi.PUBLIC_URL_PREFIX_LASTTIME, prefix);
            Constants.getInstance().setPublic_url_prefix(prefix);
        }
    }

    /**
     * Height of the action bar in pixels, sent to the web pages that draw below it.
     */
    public int getActionBarHeight() {
        return BarUtils.getActionBarHeight();
    }

    public RadioGroup getRadioGroupMain() {
        return radioGroupMain;
    }

    public void setRadioGroupMain(RadioGroup radioGroupMain) {
        this.radioGroupMain = radioGroupMain;
    }

    public boolean isQuitUpdate() {
        return quitUpdate;
    }

    public void setQuitUpdate(boolean quitUpdate) {
        this.quitUpdate = quitUpdate;
    }

    public void setPushToBulletinWebview(boolean pushToBulletinWebview) {
        this.pushToBulletinWebview = pushToBulletinWebview;
    }

    public boolean isPushToBulletinWebviewProce() {
        return pushToBulletinWebviewProce;
    }

    public void setPushToBulletinWebviewProce(boolean pushToBulletinWebviewProce) {
        this.pushToBulletinWebviewProce = pushToBulletinWebviewProce;
    }

    public boolean isClickToAdvertiseMentWebviewProce() {
        return clickToAdvertiseMentWebviewProce;
    }

    public void setClickToAdvertiseMentWebviewProce(boolean clickToAdvertiseMentWebviewProce) {
        this.clickToAdvertiseMentWebviewProce = clickToAdvertiseMentWebviewProce;
    }

    public boolean isClickCancelInPermissionPopup() {
        return clickCancelInPermissionPopup;
    }

    public void setClickCancelInPermissionPopup(boolean clickCancelInPermissionPopup) {
        this.clickCancelInPermissionPopup = clickCancelInPermissionPopup;
    }

    /**
     * Adds a cart line; a product already in the cart gets the new count added to its count.
     */
    public void insertShopCar(ShopGoodsEntity entity, Activity activity) {
        SQLiteDatabase db = cartDb.getWritableDatabase();
        SQLiteStatement update = db.compileStatement("UPDATE shop_car SET number = number + ? WHERE productid = ?");
        update.bindLong(1, entity.getNumber());
        update.bindString(2, entity.getProductid());
        if (update.executeUpdateDelete() == 0) {
            ContentValues values = new ContentValues();
            values.put("productid", entity.getProductid());
            values.put("number", entity.getNumber());
            db.insert("shop_car", null, values);
        }
    }

    /**
     * Empties the local cart; with notify the badge shows 0.
     */
    public void deleteShopCarAll(boolean notify) {
        cartDb.getWritableDatabase().delete("shop_car", null, null);
        if (notify) {
            setTotalNumber(0);
        }
    }

    /**
     * The number of items in the local cart.
     */
    public int getTotalNumber() {
        try (Cursor cursor = cartDb.getReadableDatabase().rawQuery("SELECT IFNULL(SUM(number), 0) FROM shop_car", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Keeps the count shown on the cart badge and tells the home screen to show it (EventNumber 214).
     */
    public void setTotalNumber(int totalNumber) {
        kv().encode(ConstantApi.P_TOTALNUMBER, totalNumber);
        EventBus.getDefault().post(new EventNumber(214));
    }

    private static class CartDb extends SQLiteOpenHelper {

        CartDb(Context context) {
            super(context, "propertyred.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE shop_car (productid TEXT PRIMARY KEY, number INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
