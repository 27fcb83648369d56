/*
 * Base activity that subclasses extend to get a shared startup sequence, toolbar helpers, an
 * overlay for loading, network-error and empty-data states, and network requests carrying a user
 * token and device code. onCreate runs a fixed order: no-title window, RxDogTag, the subclass
 * layout, ButterKnife, the immersion bar, session registration, then a ToolbarHelper handed to
 * initToolBar when the layout has the shared toolbar. startRequest resolves the token and device
 * code from MMKV, SharedPreferences and the Session, adds them as headers, tags the request with
 * one per-activity sign object and hands it to CallServer. onDestroy cancels every request
 * carrying that sign. The overlay methods netWorkError and fillNullDataView do nothing until
 * initloading has found the overlay in the current layout.
 */
package com.mimerel.propertyred.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.CallServer;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.ViewUitls;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;
import com.yanzhenjie.nohttp.rest.Request;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rxdogtag2.RxDogTag;
import rxdogtag2.autodispose2.AutoDisposeConfigurer;

/**
 * Subclasses supply the layout id, view setup, toolbar setup, back handling, the no-data click
 * handler and data loading; the rest of the behaviour is shared and runs from the lifecycle
 * callbacks below.
 */
public abstract class ErrorActivity extends RxAppCompatActivity {

    /**
     * Nothing in this class assigns it; when a subclass has set it, onDestroy calls its onDestroy
     * after the activity's own teardown.
     */
    protected GlobalSetting mGlobalSetting;
    /**
     * Overlay container looked up by initloading; it stays null in layouts without
     * loadingfragmentall, which turns the overlay methods into no-ops.
     */
    protected FrameLayout loading;
    /**
     * Network-error layer inside the overlay. netWorkError shows it and hides layoutNullData,
     * fillNullDataView does the reverse, and loadingGone hides both.
     */
    private RelativeLayout layoutNoData;
    private RelativeLayout layoutNullData;//没有任何数据，列表为空的情况下
    /**
     * Taken from the overlay by initloading; it is protected, so subclasses can reach it.
     */
    protected TextView no_data_one;
    /**
     * Image and text of the empty-data layer, filled in by fillNullDataView with the caller's
     * message and drawable.
     */
    private ImageView imageViewErrorNull;
    private TextView textViewErrorNull;

    /**
     * The instance of Activity.
     */
    protected Activity mActivityInstance = this;

    /////请求开始前需要提交的参数
    protected Session _sessionErrorActivity;
    /**
     * Single cancel sign shared by every request this activity starts, so onDestroy can cancel
     * them as a group through CallServer.cancelBySign.
     */
    private Object object = new Object();
    /**
     * 开启请求, 通过CallServer。
     *
     * @param what what.
     * @param request Request.
     * @param params map
     * @param httpListener HttpListener.
     * @param canCancel isCancelable.
     * @param isLoading isLoading.
     * @param <T> Bean.
     */
    public <T> void startRequest(int what, Request<T> request, Map<String, Object> params, HttpListener<T> httpListener, boolean canCancel, boolean isLoading) {
        // Either value may come back null or empty; the branches below fill them from fallbacks.
        String token = MMKV.defaultMMKV().decodeString("p_token");
        String deviceCode = MMKV.defaultMMKV().decodeString("p_uuid");
        // With a session the token falls back MMKV, then SharedPreferences key sp_token, then the
        // session's token, and the first non-empty one wins. Example: MMKV empty and sp_token
        // holding a value gives that value, and the session is not consulted.
        if (_sessionErrorActivity != null) {
            if (TextUtils.isEmpty(token)) {//token为空
                token = SPUtils.getInstance().getString("sp_token");
                if (TextUtils.isEmpty(token)) {
                    token = _sessionErrorActivity.getToken();
                }
            }
            // A device code is generated only when both MMKV and the session's uuid are empty;
            // when MMKV is empty but the session uuid is set, deviceCode keeps the empty value
            // read from MMKV.
            if (TextUtils.isEmpty(deviceCode) && TextUtils.isEmpty(_sessionErrorActivity.getUuid())) {
                // The unique device id is preferred and the Android ID is the fallback when it is
                // empty; whichever is used is written to p_uuid, so the next call reads it
                // straight from MMKV.
                deviceCode = DeviceUtils.getUniqueDeviceId();
                if (!TextUtils.isEmpty(deviceCode)) {
                    MMKV.defaultMMKV().encode("p_uuid", deviceCode);
                } else {
                    deviceCode = DeviceUtils.getAndroidID();
                    MMKV.defaultMMKV().encode("p_uuid", deviceCode);
                }
            }
        } else {
            // Without a session the token comes only from MMKV and then SharedPreferences, and a
            // device code is regenerated and written to p_uuid on every call, replacing the value
            // read from MMKV above.
            token = MMKV.defaultMMKV().decodeString("p_token");
            if (TextUtils.isEmpty(token)) {//token为空
                token = SPUtils.getInstance().getString("sp_token");
            }
            deviceCode = DeviceUtils.getUniqueDeviceId();
            if (!TextUtils.isEmpty(deviceCode)) {
                MMKV.defaultMMKV().encode("p_uuid", deviceCode);
            } else {
                deviceCode = DeviceUtils.getAndroidID();
                MMKV.defaultMMKV().encode("p_uuid", deviceCode);
            }
        }

        // Headers already on the request win: userToken and deviceCode are added only when absent,
        // so a caller can preset them. If getHeaders returns null, no header is added at all.
        if (request.getHeaders() != null) {
            if (!request.getHeaders().containsKey("userToken")) {
                request.addHeader("userToken", token);
            }
            if (!request.getHeaders().containsKey("deviceCode")) {
                request.addHeader("deviceCode", deviceCode);
            }
            // Looks for a key equal to Usertoken with exactly that casing, since TextUtils.equals
            // is case-sensitive; when its first value is missing or empty, userToken is set again.
            Set<String> stringSet = request.getHeaders().keySet();
            if (stringSet != null) {
                Iterator<String> iterator = stringSet.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String headerKey = iterator.next();
                        if (!TextUtils.isEmpty(headerKey)) {
                            if (TextUtils.equals(headerKey, "Usertoken")) {
                                List<String> stringList = request.getHeaders().getValues(headerKey);
                                if (stringList == null || stringList.isEmpty()) {
                                    // The value is read again from MMKV p_token, not the token
                                    // resolved above, so a token found only in SharedPreferences
                                    // or the session is not used here.
                                    request.setHeader("userToken", MMKV.defaultMMKV().decodeString("p_token"));
                                } else {
                                    String firstValue = stringList.get(0);
                                    if (TextUtils.isEmpty(firstValue)) {
                                        request.setHeader("userToken", MMKV.defaultMMKV().decodeString("p_token"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Tagging must happen before the hand-off so that cancelBySign in onDestroy covers this
        // request.
        request.setCancelSign(object);

        // This activity is passed as the context; what, params, the listener and both flags go to
        // CallServer unchanged.
        CallServer.getInstance().add(this, what, request, params, httpListener, canCancel, isLoading);
    }

    /**
     * 加载视图布局文件
     */
    protected abstract int getContentViewId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * @param helper Toolbar
     */
    protected abstract void initToolBar(ToolbarHelper helper);

    /**
     * 常规的返回的操作
     */
    protected abstract void methodBack();

    //捕获点击事件
    protected void ClickeOnEvent(View v) {
    }

    //捕获无数据页面点击事件
    protected abstract void onClickNoData(View v);

    //获取数据
    protected abstract void gainDatas();

    /**
     * Click listener that initloading puts on the overlay. Fast repeated taps are dropped; when
     * the device is online the tap goes to the subclass's onClickNoData, otherwise a dialog offers
     * to open the wireless settings.
     */
    public class NodataClicker implements View.OnClickListener {

        /**
         * Dialog from this listener's last offline tap, kept so the next tap can hand it to
         * CommUtils.checkDialog before a new one replaces it; each NodataClicker instance has its
         * own.
         */
        private AlertView alertViewNet;

        @Override
        public void onClick(View view) {
            if (!DoubleClickListener.isFastDoubleClick()) {
                if (NetworkUtils.isConnected()) {
                    ErrorActivity.this.onClickNoData(view);
                } else {
                    // On the first offline tap the field is still null, and that null is what
                    // checkDialog receives.
                    CommUtils.checkDialog(alertViewNet);
                    alertViewNet = new AlertView(null, "网络未连接，是否打开设置？", "取消",
                            new String[]{"打开"}, null, ErrorActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position -1 is ignored; every other position, which here can only be
                            // the single 打开 entry, opens the system wireless settings.
                            switch (position) {
                                case -1:
                                    break;
                                default:
                                    NetworkUtils.openWirelessSettings();
                                    break;
                            }
                        }
                    });
                    // Cancelable, so the dialog can be dismissed without choosing either option.
                    alertViewNet.setCancelable(true).show();
                }
            }
        }
    }

    //定位权限处理，由子类实现
    public void handlerLocationAuthority() {

    }

    /**
     * Empty default hook that receives an authority code and a map of related values; subclasses
     * override it when they need it.
     */
    protected void handlerDialogAuthority(int authority, ArrayMap<String, Object> mapObjectAuthority) {

    }

    //防抖动点击
    public final class ClickEventOutActivity implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A tap counted as a fast double click is dropped; any other tap reaches
            // ClickeOnEvent, which is empty unless a subclass overrides it.
            if (DoubleClickListener.isFastDoubleClick()) {
            } else {
                ClickeOnEvent(v);
            }
        }
    }

    //自定义TopBar
    public final class ToolbarHelper {
        /**
         * Every setter looks its views up by id in this toolbar on each call instead of caching
         * them, so it follows whatever the toolbar layout currently holds.
         */
        private Toolbar toolbar;
        private ErrorActivity activity;

        public ToolbarHelper(Toolbar toolbar, ErrorActivity activity) {
            this.toolbar = toolbar;
            this.activity = activity;
        }

        public Toolbar getToolbar() {
            return toolbar;
        }

        /**
         * On screens wider than 1080 px the title is forced to 17 sp, since setTextSize without a
         * unit uses sp. The result is null when the toolbar lacks toolbar_titleinhome; without a
         * toolbar a new, detached TextView comes back, and changes to it are never shown.
         */
        public TextView getTitleTextView() {
            if (toolbar != null) {
                if (ScreenUtils.getScreenWidth() > 1080) {
                    if (toolbar.findViewById(R.id.toolbar_titleinhome) != null) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_titleinhome)).setTextSize(17f);
                    }
                }
                return ((TextView) toolbar.findViewById(R.id.toolbar_titleinhome));

            } else {
                return new TextView(this.activity);
            }
        }

        /**
         * Applies the same 17 sp rule for wide screens before setting the text; nothing happens
         * when the toolbar or its title view is missing.
         */
        public void setTitle(String titleStr) {
            if (toolbar != null) {
                if (((TextView) toolbar.findViewById(R.id.toolbar_titleinhome)) != null) {
                    if (ScreenUtils.getScreenWidth() > 1080) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_titleinhome)).setTextSize(17);
                    }
                    ((TextView) toolbar.findViewById(R.id.toolbar_titleinhome)).setText(titleStr);
                }
            }
        }

        //true显示右侧文字，false隐藏
        public void setTextViewRight(boolean isDisable, final String str) {
            // Both branches post their change to the view's message queue, so it runs later on the
            // UI thread, after work already queued there.
            if (isDisable) {
                if (toolbar != null) {
                    if (((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)) != null) {
                        ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).post(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setVisibility(View.VISIBLE);
                                ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setText(str);
                            }
                        });
                    }
                }
            } else {
                if (toolbar != null) {
                    ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).post(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setVisibility(View.GONE);
                        }
                    });
                }
            }
        }

        /**
         * When isSuccess is true the phone frame is shown with the image as its background and the
         * listener attached, and the right text view is hidden whether or not the frame exists;
         * when false only the frame is hidden.
         */
        public void setTelephoneRight(boolean isSuccess, int imageResource, View.OnClickListener clickListener) {
            if (isSuccess) {
                if (toolbar != null) {
                    if (((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)) != null) {
                        ((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)).setVisibility(View.VISIBLE);
                        ((ImageView) toolbar.findViewById(R.id.imageview_in_phone)).setBackground(ContextCompat.getDrawable(ErrorActivity.this, imageResource));
                        ((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)).setOnClickListener(clickListener);
                    }
                    ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setVisibility(View.GONE);
                }
            } else {
                if (((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)) != null) {
                    ((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)).setVisibility(View.GONE);
                }
            }
        }

        //用于后退的部分
        public void setLayoutLeft(boolean isVisible, int imageResId, View.OnClickListener listener) {
            // The listener is replaced only when non-null, so passing null keeps whatever listener
            // was set before. Hiding the back area leaves its listener in place.
            if (toolbar != null) {
                if (((RelativeLayout) toolbar.findViewById(R.id.toolbar_layoutbackinhome)) != null) {
                    if (isVisible) {
                        CommUtils.setViewVisible((RelativeLayout) toolbar.findViewById(R.id.toolbar_layoutbackinhome));
                        if (((ImageView) toolbar.findViewById(R.id.top_arrow_back)) != null) {
                            ((ImageView) toolbar.findViewById(R.id.top_arrow_back)).setImageResource(imageResId);
                        }
                        if (listener != null) {
                            ((RelativeLayout) toolbar.findViewById(R.id.toolbar_layoutbackinhome)).setOnClickListener(listener);
                        }
                    } else {
                        CommUtils.setViewGone((RelativeLayout) toolbar.findViewById(R.id.toolbar_layoutbackinhome));
                    }
                }
            }
        }

        /**
         * Unlike setLayoutLeft, the listener is set even when it is null, which clears an earlier
         * one.
         */
        public void setLayoutClose(boolean isVisible, String text, View.OnClickListener listener) {
            if (toolbar != null) {
                if (((TextView) toolbar.findViewById(R.id.texttopclose)) != null) {
                    if (isVisible) {
                        CommUtils.setViewVisible((TextView) toolbar.findViewById(R.id.texttopclose));
                        ((TextView) toolbar.findViewById(R.id.texttopclose)).setText(text);
                        ((TextView) toolbar.findViewById(R.id.texttopclose)).setOnClickListener(listener);
                    } else {
                        CommUtils.setViewGone((TextView) toolbar.findViewById(R.id.texttopclose));
                    }
                }
            }
        }

        /**
         * The listener is set on every visible call, including null, which removes an earlier one.
         */
        public void setLayoutSao(boolean isVisible, View.OnClickListener listener) {
            if (toolbar != null) {
                if (((RelativeLayout) toolbar.findViewById(R.id.layoutimagesao)) != null) {
                    if (isVisible) {
                        CommUtils.setViewVisible((RelativeLayout) toolbar.findViewById(R.id.layoutimagesao));
                        ((RelativeLayout) toolbar.findViewById(R.id.layoutimagesao)).setOnClickListener(listener);
                    } else {
                        CommUtils.setViewGone((RelativeLayout) toolbar.findViewById(R.id.layoutimagesao));
                    }
                }
            }
        }

        /**
         * isVisible 整块是否存活
         * type 1 正常字体 2 圆袋字体 3 按钮不可点击的高亮色字体 4 消息入口 5 有小红点消息入口
         * text 字体显示的文字
         * onClick 点击事件
         */
        public void setLayoutRight(boolean isVisible, int type, String text, View.OnClickListener listener) {
            // Nothing changes when isVisible is false: no right-hand widget is hidden. A visible
            // call always hides the phone frame first, so it and a right-hand widget never show
            // together through this method.
            if (toolbar != null) {
                if (isVisible) {
                    if (toolbar != null) {
                        if (((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)) != null) {
                            ((FrameLayout) toolbar.findViewById(R.id.layout_wei_min_phone)).setVisibility(View.GONE);
                        }
                        // An unmatched type leaves only the phone frame hidden and touches nothing
                        // else.
                        switch (type) {
                            case 1:
                                // The round text view is not hidden here, and a colour set earlier
                                // by type 3 is not reset, so switching from type 3 to type 1 keeps
                                // that colour.
                                if (((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)) != null) {
                                    CommUtils.setViewVisible((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home));
                                    ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setText(text);
                                    if (listener != null) {
                                        ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setOnClickListener(listener);
                                    }
                                }
                                break;
                            case 2:
                                // The plain text view is hidden before the round one is shown, so
                                // only one of the two is visible.
                                if (((RoundTextView) toolbar.findViewById(R.id.top_arrow_right_round)) != null) {
                                    CommUtils.setViewGone((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home));
                                    CommUtils.setViewVisible((RoundTextView) toolbar.findViewById(R.id.top_arrow_right_round));
                                    ((RoundTextView) toolbar.findViewById(R.id.top_arrow_right_round)).setText(text);
                                    if (listener != null) {
                                        ((RoundTextView) toolbar.findViewById(R.id.top_arrow_right_round)).setOnClickListener(listener);
                                    }
                                }
                                break;
                            case 3:
                                if (((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)) != null) {
                                    // Same as type 1, except that the text colour is switched to
                                    // buttonnomcolor, and that colour stays for later calls.
                                    CommUtils.setViewVisible((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home));
                                    ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setText(text);
                                    ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setTextColor(ColorUtils.getColor(R.color.buttonnomcolor));
                                    if (listener != null) {
                                        ((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home)).setOnClickListener(listener);
                                    }
                                }
                                break;
                            case 4:
                            case 5:
                                // Both text widgets are hidden, and the message frame is shown
                                // with the text. Only the dot image differs: type 4 hides it and
                                // type 5 shows it.
                                CommUtils.setViewGone((TextView) toolbar.findViewById(R.id.top_arrow_right_in_home));
                                CommUtils.setViewGone((RoundTextView) toolbar.findViewById(R.id.top_arrow_right_round));
                                FrameLayout frameLayoutmessage = (FrameLayout) toolbar.findViewById(R.id.layout_content_message_notice);
                                TextView textView = (TextView) toolbar.findViewById(R.id.textview_message_notice_middle);
                                ImageView imageView = (ImageView) toolbar.findViewById(R.id.imageview_message_notice);
                                if (frameLayoutmessage != null) {
                                    frameLayoutmessage.setVisibility(View.VISIBLE);
                                    if (textView != null) {
                                        textView.setText(text);
                                    }
                                    if (type == 4) {//无红点消息
                                        if (imageView != null) {
                                            imageView.setVisibility(View.GONE);
                                        }
                                    } else if (type == 5) {//红点消息
                                        if (imageView != null) {
                                            imageView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (listener != null) {
                                        frameLayoutmessage.setOnClickListener(listener);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * The order matters: requestFeature has to come before any content is added, ButterKnife can
     * only bind after setContentView, and the toolbar lookup needs the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivityInstance = this;
        //添加RxJava异常捕获方法
        RxDogTag.builder().configureWith(builder -> {
            AutoDisposeConfigurer.configure(builder);
        }).install();
        setContentView(getContentViewId());
        //绑定黄油刀
        ButterKnife.bind(this);
        //初始化沉浸式
        initImmersionBar();
        //将打开的Activity放在根栈中
        Session.pushOneActivity(this);
        //获取单例
        _sessionErrorActivity = Session.get(this);
        // Layouts without toolbar_propertyred skip the action bar, and initToolBar is never called
        // for them. The built-in title is cleared and disabled so that only the custom title view
        // shows text.
        Toolbar toolbarTop = findViewById(R.id.toolbar_propertyred);
        if (toolbarTop != null) {
            toolbarTop.setTitle("");
            setSupportActionBar(toolbarTop);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            initToolBar(new ToolbarHelper(toolbarTop, this));
        }
        //同意隐私协议后才启动友盟推送
        if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {
            PushAgent.getInstance(this).onAppStart();
        }
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).navigationBarColor(R.color.navigationBarColor).statusBarDarkFont(true).init();
    }

    /**
     * 固定字体大小，不随系统字体缩放
     */
    @Override
    public Resources getResources() {
        // Whenever fontScale differs from 1, a fresh Configuration set to defaults is applied,
        // which resets every field it holds, not only the font scale; for example, a scale of 1.3
        // becomes 1.0. Once the scale is 1, later calls skip the update.
        Resources res = super.getResources();
        //小于1 代表缩小 大于1 代表放大
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//恢复成默认的字体大小
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * 初始化加载loading
     */
    public void initloading() {
        // Must run after the content view is set; it is not called by onCreate, so subclasses
        // invoke it themselves.
        loading = findViewById(R.id.loadingfragmentall);
        if (loading != null) {
            // Online or offline, a tap on the overlay goes through NodataClicker, which also keeps
            // taps from passing through to views beneath it.
            if (NetworkUtils.isConnected()) {//有网络的时候
                loading.setFocusable(false);
                loading.setPressed(false);
                loading.setOnClickListener(new NodataClicker());
            } else {
                loading.setFocusable(false);
                loading.setPressed(false);
                loading.setOnClickListener(new NodataClicker());
            }
            //初始化一下获取控件
            layoutNoData = ViewUitls.getLayoutNoData(loading);
            no_data_one = ViewUitls.getNo_data_one(loading);

            layoutNullData = ViewUitls.getLayoutNullData(loading);
            imageViewErrorNull = ViewUitls.getImageViewErrorNull(loading);
            textViewErrorNull = ViewUitls.getTextViewErrorNull(loading);
            // The overlay starts hidden; netWorkError and fillNullDataView make it visible again.
            if (loading.getVisibility() == View.VISIBLE) {
                loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // The session is fetched again on every resume, so startRequest uses the current one and
        // not the one from onCreate.
        super.onResume();
        //初始化并检测
        _sessionErrorActivity = Session.get(this);
    }

    //需要发送消息
    public void sendMsg(Handler handler, int msg, Object obj) {
        // obtainMessage takes a message from the handler's pool with msg as its what field; the
        // handler must be non-null.
        Message msgObj = handler.obtainMessage(msg);
        msgObj.obj = obj;
        handler.sendMessage(msgObj);
    }

    //隐藏
    public void loadingGone() {
        // The overlay is handed to ViewUitls even when it is still null; the two layers are hidden
        // only if initloading found them.
        ViewUitls.LoadingGone(loading);
        if (layoutNoData != null) {
            if (layoutNoData.getVisibility() == View.VISIBLE) {
                layoutNoData.setVisibility(View.GONE);
            }
        }
        if (layoutNullData != null) {
            if (layoutNullData.getVisibility() == View.VISIBLE) {
                layoutNullData.setVisibility(View.GONE);
            }
        }
    }

    //显示网络错误页面
    public void netWorkError() {
        // Shows the overlay with the network-error layer and hides the empty-data layer; any
        // exception is only printed, so the screen may stay as it was.
        try {
            if (loading != null) {
                ViewUitls.LoadingVisible(loading);
                if (layoutNoData != null) {
                    if (layoutNoData.getVisibility() == View.GONE) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                }
                if (layoutNullData != null) {
                    if (layoutNullData.getVisibility() == View.VISIBLE) {
                        layoutNullData.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //结束refreshLayout结束刷新或者结束加载
    public void finishRefresh(RefreshLayout refreshLayout) {
        // Null-safe. A SmartRefreshLayout argument picks the overload below, since Java chooses
        // the most specific parameter type.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public void finishRefresh(SmartRefreshLayout refreshLayoutsuper) {
        if (refreshLayoutsuper != null) {
            refreshLayoutsuper.finishRefresh();
        }
    }

    /**
     * Null-safe toggle of load-more on the given layout.
     */
    public void setEnableLoadmore(SmartRefreshLayout refreshLayoutsuper, boolean isLoadMore) {
        if (refreshLayoutsuper != null) {
            refreshLayoutsuper.setEnableLoadMore(isLoadMore);
        }
    }

    /**
     * Null-safe; a null layout is ignored.
     */
    public void autoRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Shows the overlay with the empty-data layer and the caller's message, and hides the network
     * layer. The drawable is loaded through the application context, and an invalid resource id
     * makes getDrawable throw Resources.NotFoundException.
     */
    public void fillNullDataView(String error, int imageResourceSrc) {//显示空数据页面
        if (loading != null) {
            ViewUitls.LoadingVisible(loading);
            //隐藏网络错误布局
            if (layoutNoData != null) {
                if (layoutNoData.getVisibility() == View.VISIBLE) {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
            if (layoutNullData != null) {
                if (layoutNullData.getVisibility() == View.GONE) {
                    layoutNullData.setVisibility(View.VISIBLE);
                }
            }
            if (textViewErrorNull != null) {
                textViewErrorNull.setText(error);
            }
            if (imageViewErrorNull != null) {
                imageViewErrorNull.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), imageResourceSrc));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity's sign are cancelled before super.onDestroy
        // runs.
        CallServer.getInstance().cancelBySign(object);
        super.onDestroy();
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }
}
