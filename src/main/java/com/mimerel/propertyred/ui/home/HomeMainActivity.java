/*
 * Runs the app's main screen: a five-tab RadioGroup swaps fragments held in mBaseFragment, and
 * each tab change posts a message that BetterHandlerInHomeMainActivity turns into toolbar text,
 * buttons and colours. EventBus and RxBus events drive the other flows: house-owner checks, the
 * version check with APK download through a bound UpdateService, the share sheet, scan results
 * including QR login, and a once-a-day ad popup. Requests go through startRequest with
 * httpListener, which forwards HTTP 200 responses to apiRequestListener, where they are dispatched
 * by request id. onCreate builds mHandler and the fragments before the home tab is checked;
 * onDestroy releases dialogs, binding, subscriptions and queued messages.
 */
package com.mimerel.propertyred.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.BinderInterface;
import com.mimerel.propertyred.ICallbackResult;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.UpdateService;
import com.mimerel.propertyred.X5CorePreLoadService;
import com.mimerel.propertyred.adapter.ShareViewAdapter;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventBusPalette;
import com.mimerel.propertyred.event.EventBusToHome;
import com.mimerel.propertyred.event.EventBusToShopCart;
import com.mimerel.propertyred.event.EventNumber;
import com.mimerel.propertyred.event.EventShare;
import com.mimerel.propertyred.event.RxPermissionSetting;
import com.mimerel.propertyred.event.SingleHomeAdAction;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.mimerel.propertyred.event.SingleJumpToQrCode;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.helper.XXPermissionsDialogDimss;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.MianTaskManager;
import com.mimerel.propertyred.listener.PreloadAdvertiseMentSubListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.HomeAdBean;
import com.mimerel.propertyred.response.LoginQRcodeInSideBean;
import com.mimerel.propertyred.response.LoginQRcodeOutSideBean;
import com.mimerel.propertyred.response.ShareBean;
import com.mimerel.propertyred.response.ShareInfoBean;
import com.mimerel.propertyred.response.ShareInfoTools;
import com.mimerel.propertyred.response.SingleHomeNewPrivacyAgreement;
import com.mimerel.propertyred.response.SingleIntegerTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.FragmentEvent;
import com.mimerel.propertyred.ui.groupbuy.WebGoodDetaillActivity;
import com.mimerel.propertyred.ui.usercenter.MyHomeActivity;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.ToolUtils;
import com.mimerel.propertyred.zxing.MyBGAQRCodeActivity;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Besides hosting the tabs, acts as the XXPermissionsDialogDimss receiver for permission dialogs
 * and as a FragmentEvent listener, whose onEvent is empty here. _sessionErrorActivity,
 * mActivityInstance, startRequest and sendMsg are not declared in this class and are inherited.
 */
public class HomeMainActivity extends ErrorActivity implements XXPermissionsDialogDimss, FragmentEvent.OnEventListener {
    /**
     * 双击退出函数：定义进入标示
     */
    private boolean isExit = false;
    /**
     * 两秒后重置退出标示
     */
    private final Handler exitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs two seconds after the first back press queued in onKeyDown, so a second press
            // only counts as exit while isExit is still true.
            isExit = false;
        }
    };
    //定义一个集合进行存储
    private List<FragmentClamour> mBaseFragment = new ArrayList<>();
    //定义一个Fragment
    private Fragment mContent;
    //定义一个position
    private int position;
    //选项卡
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_category)
    RadioButton rbCategory;
    @BindView(R.id.rb_gongxiao)
    RadioButton rbGongxiao;
    @BindView(R.id.rb_shopcart)
    RadioButton rbShopcart;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_main)
    RadioGroup mRg_main;
    @BindView(R.id.overlay_button_shopcart)
    Button buttonOverlayShopcart;
    @BindView(R.id.overlay_button_mine)
    Button buttonOverlayMine;
    /**
     * Kept apart from mBaseFragment because resetToolBarColor and setToolBarColor recolour its
     * header view; it is set in initFragment, so it is non-null once initViews has run.
     */
    private HomeFragment homeFragmentCurrent;
    /**
     * Supplied through initToolBar; the tab handler, the edit and finish helpers and the
     * community-title event all change the toolbar through this reference.
     */
    private ToolbarHelper toolbarHelperInHome;
    private CustomShareListener mShareListener;
    private IWXAPI mWinXinApi;
    /**
     * Set when UpdateService connects through MyConnHome; the progress dialog's cancel button uses
     * it to stop a download, and onDestroy clears it.
     */
    private BinderInterface binderInterface;
    private MyConnHome conn;
    /**
     * Registered on the update service binder to receive download progress, which may arrive off
     * the main thread, so the dialog is only touched inside runOnUiThread.
     */
    private final ICallbackResult callbackResult = new ICallbackResult() {

        @Override
        public void OnBackResult(final int result) {
            //涉及UI操作，使用异步处理
            if (materialDialogProgress == null) {
                // With no progress dialog there is nothing to update, so the progress value is
                // dropped.
                return;
            }
            // Captures the dialog current at callback time; the queued runnable then acts on this
            // captured dialog only while it is still showing.
            final MaterialDialog curdialog = materialDialogProgress;
            HomeMainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (materialDialogProgress != null && curdialog.isShowing()) {
                        // setProgress directly after incrementProgress decides the shown value, so
                        // a callback of 42 displays 42 whatever the bar held before.
                        curdialog.incrementProgress(1);
                        curdialog.setProgress(result);
                    }
                }
            });
        }
    };
    /**
     * At most one QR-login sheet is tracked; each new scan closes the previous sheet before this
     * field is reassigned.
     */
    private BaseBottomDialog loginBottomDialog;
    /**
     * Determinate download dialog created by showProgressDialog; once it is dismissed,
     * callbackResult stops updating it because its showing check fails.
     */
    private MaterialDialog materialDialogProgress;
    /**
     * Shared slot for the update prompt and the permission rationale dialogs; each flow closes
     * whatever it holds before replacing it, and onDestroy nulls it.
     */
    private MaterialDialog materialDialog;
    private MaterialDialog shareDialogInside;
    private BetterHandlerInHomeMainActivity mHandler;
    /**
     * Message ids for the per-tab toolbar setups; all five are purged by
     * removePendingToolbarHandlerMessages on every tab change.
     */
    private static final int HANDLER_TOOBAR_VISIBLE_HOME = 111;
    private static final int HANDLER_TOOBAR_VISIBLE_CATEGORY = 1111;
    private static final int HANDLER_TOOBAR_GONE_GONGXIAO = 112;
    private static final int HANDLER_TOOBAR_VISIBLE_SHOPCART = 113;
    private static final int HANDLER_TOOBAR_VISIBLE_MINE = 114;
    //定位信息上传
    private static final int HANDLER_BDLOCATIONINFO = 109;
    //是否是业主
    private static final int HANDLER_ISHOUSEOWNER = 221;
    /**
     * Single slot for AlertView popups; each writer closes the old alert with
     * CommUtils.checkDialog first, so two alerts do not stack.
     */
    private AlertView mAlertView;
    private BaseBottomDialog shareDialogBottomOutside;

    /**
     * Dominant colour from the last successful palette event, applied to the home tab's status
     * bar, toolbar and header. Until such an event arrives it holds 0, and the home case applies
     * that value.
     */
    private int colorRgbOutSide;
    /**
     * Collects timers and RxBus subscriptions so that onDestroy can dispose them with one clear
     * call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Badge on the cart overlay button, updated by EventNumber 214; badgeViewMine sits on the mine
     * overlay button and is updated by EventNumber 215.
     */
    private QBadgeView badgeView;
    private QBadgeView badgeViewMine;

    /**
     * Minimum gap between house-owner checks started from onResume; with 45,000 ms, a resume 30 s
     * after the last check is skipped and one at 50 s posts a new check.
     */
    private static final long MIN_HOUSE_OWNER_CHECK_INTERVAL_MS = 45_000L;
    /**
     * Minimum gap between share-info requests started from onStart: 180,000 ms, that is three
     * minutes.
     */
    private static final long MIN_SHARE_INFO_INTERVAL_MS = 180_000L;
    /**
     * Both timestamps start at 0, so the first onResume and the first onStart always pass their
     * interval checks, because the current time in milliseconds is far larger than either
     * interval.
     */
    private long lastHouseOwnerCheckAt;
    private long lastShareInfoRequestAt;
    /**
     * Runs the toolbar setup for each tab, the house-owner prompt and the location upload on the
     * looper given in onCreate. The activity is read through a weak reference, and a message that
     * arrives after the activity has been collected is ignored.
     */
    private class BetterHandlerInHomeMainActivity extends Handler {
        private final WeakReference<HomeMainActivity> mActivityInitialize;

        private BetterHandlerInHomeMainActivity(Looper looper, HomeMainActivity activity) {
            super(looper);
            mActivityInitialize = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final HomeMainActivity currentActivity = mActivityInitialize.get();
            if (currentActivity != null) {
                // msg.what is the HANDLER_ constant given to sendMsg; ids without a case are
                // ignored.
                switch (msg.what) {
                    case HANDLER_BDLOCATIONINFO:
                        // msg.obj must be a HashMap of location fields; it becomes the JSON body
                        // of request 610.
                        currentActivity.upLoadBDLocationInfo((HashMap<String, Object>) msg.obj);
                        break;
                    case HANDLER_ISHOUSEOWNER:
                        // Reached through RxBus message 686, which the subscription in onCreate
                        // turns into this message id.
                        currentActivity.methodAlertIsHouseOwner();
                        break;
                    case HANDLER_TOOBAR_VISIBLE_CATEGORY://分类
                        //分类显示说明栏
                        LogUtils.d("devlog-->分类选项卡-" + msg.obj + "执行 setEditHiden");
                        // Each tab case makes the toolbar visible, sets or resets its colour,
                        // hides the right-hand text, then sets the scan button, the phone button
                        // and the title for that tab.
                        currentActivity.toolbarHelperInHome.getToolbar().setVisibility(View.VISIBLE);
                        currentActivity.resetToolBarColor();
                        currentActivity.setEditHiden();
                        currentActivity.toolbarHelperInHome.setLayoutSao(false, null);
                        currentActivity.toolbarHelperInHome.setTelephoneRight(false, R.drawable.lianxi, null);
                        CommUtils.titleHandler("服务中心", currentActivity.toolbarHelperInHome.getTitleTextView(), false);
                        break;
                    case HANDLER_TOOBAR_VISIBLE_HOME://主页
                        //显示说明栏
                        currentActivity.toolbarHelperInHome.getToolbar().setVisibility(View.VISIBLE);
                        // Only the home tab uses the palette colour; every other tab calls
                        // resetToolBarColor, so selecting home again restores colorRgbOutSide.
                        currentActivity.setToolBarColor(colorRgbOutSide);
                        currentActivity.setEditHiden();
                        // Shows the scan button, whose debounced click runs the camera permission
                        // check in method_QRcode before the scanner opens.
                        currentActivity.toolbarHelperInHome.setLayoutSao(true, new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                currentActivity.method_QRcode();
                            }
                        });
                        // Shows the phone button on the right, which opens
                        // GovernmentPhoneActivity; the other tabs hide it by passing false.
                        currentActivity.toolbarHelperInHome.setTelephoneRight(true, R.drawable.lianxi, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityUtils.startActivity(GovernmentPhoneActivity.class);
                            }
                        });
                        //设置默认样式
                        CommUtils.titleHandler(currentActivity._sessionErrorActivity.getShopInfoOrCommunityName()
                                , currentActivity.toolbarHelperInHome.getTitleTextView(), true);
                        //小区名称点击事件
                        if (currentActivity.toolbarHelperInHome.getTitleTextView() != null) {
                            // The title listener is set anew each time the home case runs and
                            // replaces the one set before.
                            currentActivity.toolbarHelperInHome.getTitleTextView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tab is checked again at click time because the listener
                                    // stays on the shared title view after another tab is
                                    // selected; clicks on other tabs then do nothing.
                                    if (currentActivity.mRg_main != null && currentActivity.mRg_main.getCheckedRadioButtonId() == R.id.rb_home) {
                                        //选择小区
                                        Bundle extras = new Bundle();
                                        extras.putString("extra_jumpfrom_communityname", currentActivity._sessionErrorActivity.getShopInfoOrCommunityName());
                                        // CityPickerActivity receives the current community name
                                        // and the flag 260 in its extras.
                                        extras.putInt("extra_jumpfrom_where", 260);
                                        ActivityUtils.startActivity(extras, CityPickerActivity.class);
                                    }
                                }
                            });
                        }
                        break;
                    case HANDLER_TOOBAR_GONE_GONGXIAO: //商品团购
                        //显示说明栏
                        currentActivity.toolbarHelperInHome.getToolbar().setVisibility(View.VISIBLE);
                        currentActivity.resetToolBarColor();
                        currentActivity.setEditHiden();
                        currentActivity.toolbarHelperInHome.setLayoutSao(false, null);
                        currentActivity.toolbarHelperInHome.setTelephoneRight(false, R.drawable.lianxi, null);
                        CommUtils.titleHandler("商品团购", currentActivity.toolbarHelperInHome.getTitleTextView(), false);
                        break;
                    // Unlike the other cases, the cart case leaves the right-hand text as it is;
                    // the cart's edit state arrives through EventBusToHome messages 2730 to 2732.
                    case HANDLER_TOOBAR_VISIBLE_SHOPCART://购物车
                        currentActivity.toolbarHelperInHome.getToolbar().setVisibility(View.VISIBLE);
                        currentActivity.resetToolBarColor();
                        currentActivity.toolbarHelperInHome.setLayoutSao(false, null);
                        currentActivity.toolbarHelperInHome.setTelephoneRight(false, R.drawable.lianxi, null);
                        CommUtils.titleHandler("购物车", currentActivity.toolbarHelperInHome.getTitleTextView(), false);
                        break;
                    case HANDLER_TOOBAR_VISIBLE_MINE://我的
                        currentActivity.toolbarHelperInHome.getToolbar().setVisibility(View.VISIBLE);
                        currentActivity.resetToolBarColor();
                        currentActivity.setEditHiden();
                        currentActivity.toolbarHelperInHome.setLayoutSao(false, null);
                        currentActivity.toolbarHelperInHome.setTelephoneRight(false, R.drawable.lianxi, null);
                        CommUtils.titleHandler("个人中心", currentActivity.toolbarHelperInHome.getTitleTextView(), false);
                        break;
                }
            }
        }
    }

    /**
     * Called at the start of each tab change so a toolbar message still queued for the previous
     * tab cannot run after the new tab's message and leave the wrong title or colour.
     */
    private void removePendingToolbarHandlerMessages() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(HANDLER_TOOBAR_VISIBLE_HOME);
        mHandler.removeMessages(HANDLER_TOOBAR_VISIBLE_CATEGORY);
        mHandler.removeMessages(HANDLER_TOOBAR_GONE_GONGXIAO);
        mHandler.removeMessages(HANDLER_TOOBAR_VISIBLE_SHOPCART);
        mHandler.removeMessages(HANDLER_TOOBAR_VISIBLE_MINE);
    }

    //字体缩放固定为系统默认值
    @Override
    public Resources getResources() {
        // Pins font scale to 1.0 so text sizes ignore the system font-size setting: with a user
        // scale of 1.3 the configuration is reset to defaults and layouts render at 1.0. At 1.0
        // nothing is changed.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f) {//非默认值
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    //关闭权限相关的弹窗
    @Override
    public void dialogDimss(MaterialDialog materialDialog) {
        // Called by the permission helpers when their dialog should close; the closing is left to
        // CommUtils.checkMaterialDialog.
        CommUtils.checkMaterialDialog(materialDialog);
    }

    @Override
    protected int getContentViewId() {
        // Layout holding the radio group, the two overlay buttons and the
        // real_tab_content_home_main container that switchFragment fills.
        return R.layout.activity_home_main_two;
    }

    @Override
    protected void gainDatas() {

    }

    /**
     * Puts the default toolbar colour on the status bar, the toolbar layout and the home
     * fragment's header, so a non-home tab does not keep the palette colour; homeFragmentCurrent
     * must already be set.
     */
    private void resetToolBarColor() {
        BarUtils.setStatusBarColor(HomeMainActivity.this, ColorUtils.getColor(R.color.toolbarbg));
        if (toolbarHelperInHome.getToolbar().findViewById(R.id.toolbar_propertyred) != null) {
            toolbarHelperInHome.getToolbar().findViewById(R.id.toolbar_propertyred).setBackgroundColor(ColorUtils.getColor(R.color.toolbarbg));
        }
        //首页头部的背景颜色
        if (homeFragmentCurrent.getConstraintLayoutHomeMainHeader() != null) {
            homeFragmentCurrent.getConstraintLayoutHomeMainHeader().setBackgroundColor(ColorUtils.getColor(R.color.toolbarbg));
        }
    }


    /**
     * Same three targets as resetToolBarColor, painted with the given colour, which callers pass
     * from colorRgbOutSide.
     */
    private void setToolBarColor(int colorOutSide) {
        BarUtils.setStatusBarColor(HomeMainActivity.this, colorOutSide);
        if (toolbarHelperInHome.getToolbar().findViewById(R.id.toolbar_propertyred) != null) {
            toolbarHelperInHome.getToolbar().findViewById(R.id.toolbar_propertyred).setBackgroundColor(colorOutSide);
        }
        if (homeFragmentCurrent.getConstraintLayoutHomeMainHeader() != null) {
            homeFragmentCurrent.getConstraintLayoutHomeMainHeader().setBackgroundColor(colorOutSide);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化数据和业务逻辑
     */
    @Override
    protected void initViews() {
        // Each tab button gets its drawable from CommUtils before the change listener is attached.
        CommUtils.setButtonDrawable(rbHome);
        CommUtils.setButtonDrawable(rbCategory);
        CommUtils.setButtonDrawable(rbGongxiao);
        CommUtils.setButtonDrawable(rbShopcart);
        CommUtils.setButtonDrawable(rbMine);
        // The fragment list must exist before check(rb_home) below, because that check can run the
        // listener, which reads mBaseFragment at the index held in position.
        initFragment();
        if (mRg_main != null) {
            mRg_main.setOnCheckedChangeListener(new MyOnTabChangeListener());
            // When this changes the checked button, MyOnTabChangeListener posts the home toolbar
            // message and adds HomeFragment to the container.
            mRg_main.check(R.id.rb_home);
            _sessionErrorActivity.setRadioGroupMain(mRg_main);
            // Badges are created only when the radio group was bound, so badgeView and
            // badgeViewMine stay null otherwise; methodHandlerTextViewNumber checks badgeView for
            // null before using it.
            buttonBadgeNum();
        }
    }


    /**
     * 添加角标
     */
    private void buttonBadgeNum() {
        //小圆点设置
        badgeView = new QBadgeView(HomeMainActivity.this);
        badgeView.bindTarget(buttonOverlayShopcart);
        badgeView.setShowShadow(true);
        badgeView.setExactMode(true);
        // Exact mode shows the full count rather than a capped form; the offsets are 14
        // horizontally and 0 vertically.
        badgeView.setGravityOffset(14, 0, true);

        badgeViewMine = new QBadgeView(HomeMainActivity.this);
        badgeViewMine.bindTarget(buttonOverlayMine);
        badgeViewMine.setShowShadow(true);
        badgeViewMine.setExactMode(true);
        badgeViewMine.setGravityOffset(14, 0, true);
    }

    //初始化各个选项卡的Fragment
    private void initFragment() {
        // The list is cleared before refilling, so repeated calls still leave exactly five
        // fragments.
        if (mBaseFragment == null) {
            mBaseFragment = new ArrayList<>();
        } else {
            mBaseFragment.clear();
        }
        //首页
        homeFragmentCurrent = HomeFragment.newInstance();
        // The add order fixes the tab indexes used by MyOnTabChangeListener: 0 home, 1 category, 2
        // group-buy goods, 3 cart, 4 mine. Changing one order requires changing the other.
        mBaseFragment.add(homeFragmentCurrent);
        //加入分类
        mBaseFragment.add(CategoryFragment.newInstance());
        //商品团购
        mBaseFragment.add(GoodsMainFragment.newInstance());
        //加入购物车
        mBaseFragment.add(ShopCartTwoFragment.newInstance());
        //我的
        mBaseFragment.add(MineFragmentTwo.newInstance());
    }

    /**
     * 实现切换
     */
    private void switchFragment(Fragment mContent, Fragment nextFragment) {

        // Selecting the fragment already shown does nothing. The parameter mContent shadows the
        // field, so after the field is updated the hide calls still act on the previously shown
        // fragment.
        if (nextFragment != mContent) {//当不是同一个对象
            this.mContent = nextFragment;//更新目标
            // On the first visit the fragment is added to the container; later visits only show
            // it, so each tab's fragment is attached once and then kept hidden instead of being
            // recreated.
            if (!nextFragment.isAdded()) {//先判断是否被add过
                if (mContent != null) {
                    FragmentUtils.hide(mContent); //隐藏当前的fragment，显示下一个
                }
                FragmentUtils.add(this.getSupportFragmentManager(), nextFragment, R.id.real_tab_content_home_main);
            } else {
                if (mContent != null) {
                    FragmentUtils.hide(mContent);
                }
                FragmentUtils.show(nextFragment);
            }
        }
    }

    //新的Intent进来时重新处理跳转参数
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes processExtraData read the new extras; without it
        // getIntent would still return the launch intent.
        setIntent(intent);
        processExtraData();
    }

    //根据不同的类型进行跳转
    private void processExtraData() {
        Intent intent = getIntent();
        // The "loginkey" extra picks the tab to land on; a missing key gives 0, which reaches
        // default and leaves the current tab.
        int _loginJumpKey = intent.getIntExtra("loginkey", 0);
        // Codes grouped by destination: 402, 405, 408, 410, 674, 679, 6791 and 20401 select home;
        // 404, 407 and 409 select mine; 406 selects group-buy; 6740 selects the cart.
        switch (_loginJumpKey) {
            case 402:
                method_toHome();
                break;
            case 404:
                method_toMine();
                break;
            case 405:
                method_toHome();
                break;
            case 406:
                method_toGoodMain();
                break;
            case 407:
                method_toMine();
                break;
            case 408:
                method_toHome();
                break;
            case 409:
                method_toMine();
                break;
            case 410:
                method_toHome();
                break;
            case 674:
                method_toHome();
                break;
            case 679:
                method_toHome();
                break;
            case 6740://跳转到购物车
                method_toShopCart();
                break;
            case 6791:
                method_toHome();
                break;
            case 20401:
                method_toHome();
                break;
            default:
                break;
        }
    }

    //切换到首页
    private void method_toHome() {
        // Tabs are switched by checking the radio button, so the listener runs and updates
        // position, the toolbar and the fragment together.
        if (mRg_main != null) {
            mRg_main.check(R.id.rb_home);
        }
    }

    //切换到商品团购
    private void method_toGoodMain() {
        if (mRg_main != null) {
            mRg_main.check(R.id.rb_gongxiao);
        }
    }

    private void method_toShopCart() {
        if (mRg_main != null) {
            mRg_main.check(R.id.rb_shopcart);
        }
    }

    private void method_toMine() {
        if (mRg_main != null) {
            mRg_main.check(R.id.rb_mine);
        }
    }

    //底部按钮更换监听事件
    private class MyOnTabChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Every tab change drops queued toolbar messages, sets position, queues one toolbar
            // message, then shows the fragment at position.
            removePendingToolbarHandlerMessages();
            switch (checkedId) {
                case R.id.rb_category://分类
                    // position indexes mBaseFragment and is also read by the palette handler,
                    // which applies the palette colour only while it is 0.
                    position = 1;
                    LogUtils.d("devlog-->----分类");
                    sendMsg(mHandler, HANDLER_TOOBAR_VISIBLE_CATEGORY, "R.id.rb_category");
                    break;
                case R.id.rb_gongxiao:
                    position = 2;
                    sendMsg(mHandler, HANDLER_TOOBAR_GONE_GONGXIAO, "R.id.rb_gongxiao");
                    break;
                case R.id.rb_shopcart://购物车
                    position = 3;
                    sendMsg(mHandler, HANDLER_TOOBAR_VISIBLE_SHOPCART, "R.id.rb_shopcart");
                    break;
                case R.id.rb_mine://我的
                    position = 4;
                    sendMsg(mHandler, HANDLER_TOOBAR_VISIBLE_MINE, "R.id.rb_mine");
                    //请求业主验证接口
                    RxBus.getInstance().post(new RxPermissionSetting(687));
                    // The preload listener only calls its super method, so nothing extra runs here
                    // after the advertisement preload.
                    BitmapUtil.methodNeedPreloadAdvertiseMent(mActivityInstance, new PreloadAdvertiseMentSubListener() {
                        @Override
                        public void afterPreloadAdvertiseMent() {
                            super.afterPreloadAdvertiseMent();
                        }
                    });
                    break;
                case R.id.rb_home://主页
                    position = 0;
                    sendMsg(mHandler, HANDLER_TOOBAR_VISIBLE_HOME, "R.id.rb_home");
                    // Status 1 is stored by the response handler for request 685; any non-zero
                    // value skips the check.
                    if (_sessionErrorActivity.getHouseOwner() != 0) {
                        LogUtils.d("devlog-->--getHouseOwner = 1-->已经是业主,无需调用验证接口");
                    } else {
                        RxBus.getInstance().post(new RxPermissionSetting(687));
                    }
                    break;
                default:
                    // Unknown ids fall back to the home index and the home toolbar message.
                    position = 0;
                    sendMsg(mHandler, HANDLER_TOOBAR_VISIBLE_HOME, "R.id.rb_home");
                    break;
            }
            FragmentClamour fragmentClamour = getFragment();
            // The field mContent is passed as the current fragment, and switchFragment updates the
            // field to the fragment now shown.
            switchFragment(mContent, fragmentClamour);
        }
    }

    private void methodUpdateVersion() {
        // No check is scheduled once the session's quit-update flag is set, which happens when the
        // update prompt is dismissed or a download is started.
        if (!_sessionErrorActivity.isQuitUpdate() && mCompositeDisposable != null) {
            // A one-second timer delays getVersion; bindUntilEvent(DESTROY) drops the timer if the
            // activity is destroyed first.
            mCompositeDisposable.add(Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(HomeMainActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    getVersion();
                }
            }));
        }
    }

    //安装了旧版应用时提示卸载
    private void methodUnInstallPropertyowner() {
        // Runs only when the named package is installed; the uninstall prompt appears two seconds
        // later.
        if (AppUtils.isAppInstalled("com.mimerel.propertyowner")) {
            mCompositeDisposable.add(Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(HomeMainActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // With root access the package is removed directly; otherwise a
                    // non-cancellable dialog offers to uninstall it, and its keep-using button
                    // does nothing else.
                    if (AppUtils.isAppRoot()) {
                        AppUtils.uninstallApp("com.mimerel.propertyowner");
                    } else {
                        new MaterialDialog.Builder(HomeMainActivity.this)
                                .title("更新提示")
                                .content("为提供更好的服务，受系统升级影响，该应用需卸载旧版本，请点击下方“卸载”按钮。为此给您带来的不便，敬请谅解~\n")
                                .positiveText("卸载")
                                .positiveColor(ColorUtils.getColor(R.color.red_pressed))
                                .negativeText("继续使用")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        AppUtils.uninstallApp("com.mimerel.propertyowner");
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }
                                })
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .show()
                                .getActionButton(DialogAction.POSITIVE).setTextSize(16);
                    }
                }
            }));
        }
    }

    //检查服务器版本，有新版本时绑定下载服务并弹出更新提示
    private void getVersion() {
        if (mCompositeDisposable != null) {
            // The version comparison runs on an IO thread and emits the download URL only when the
            // server's version code is higher and a URL is stored; otherwise it completes with no
            // item and nothing is shown.
            mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // Example: server code 120 against installed 118 goes on to the URL check;
                        // equal codes log the no-update message.
                        if (_sessionErrorActivity != null && CommUtils.getServiceVersionCode(_sessionErrorActivity) > AppUtils.getAppVersionCode()) {
                            String downloadurlCurrent = _sessionErrorActivity.getDownloadurlCurrent();
                            if (!TextUtils.isEmpty(downloadurlCurrent)) {
                                emitter.onNext(downloadurlCurrent);
                            }
                        } else {
                            LogUtils.d("devlog-->----未发现新版本---");
                        }
                        // Completion follows in both branches whenever no exception is thrown.
                        emitter.onComplete();
                    } catch (Exception e) {
                        // An exception becomes an error event, logged by the error consumer below,
                        // unless the subscription has already been disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(HomeMainActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<String>() {
                @Override
                public void accept(String downloadUrl) throws Exception {
                    // Binding passes the URL to UpdateService, and callbackResult is registered
                    // once the service connects; the prompt is shown right away without waiting
                    // for that connection.
                    Intent intent = new Intent(HomeMainActivity.this, UpdateService.class);
                    intent.putExtra("url", downloadUrl);
                    conn = new MyConnHome();
                    // conn is kept so that onDestroy can unbind it.
                    bindService(intent, conn, Context.BIND_AUTO_CREATE);
                    showDownLoadDialog(downloadUrl);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable != null) {
                        LogUtils.e(throwable);
                    }
                }
            }));
        }
    }

    /**
     * 获得选项卡值
     */
    private FragmentClamour getFragment() {
        // Relies on position staying within 0 to 4, the only values MyOnTabChangeListener assigns;
        // any other value would throw IndexOutOfBoundsException.
        return mBaseFragment.get(position);
    }

    //监听到返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //第一个参数：键值；第二个参数：事件对象
		/*KEYCODE_BACK:返回键*/
        //如果返回值为true，表示按键消息被消费。false表示按键消息向下传递
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {//只有按键没有被放开
            // The first press sets isExit, shows a toast and queues the reset two seconds later; a
            // second press inside that window exits.
            if (!isExit) {//没有点击两次退出
                isExit = true;
                CommUtils.displayToastShort(HomeMainActivity.this, this.getResources().getString(R.string.textexit));
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                if (_sessionErrorActivity != null) {
                    // Observers are removed and the session closed and set to null before
                    // finishing, so code here that reads _sessionErrorActivity afterwards sees
                    // null.
                    _sessionErrorActivity.deleteObservers();//销毁观察者
                    _sessionErrorActivity.close();
                    _sessionErrorActivity = null;
                }

                if (ActivityUtils.isActivityAlive(HomeMainActivity.this)) {
                    ActivityUtils.finishActivity(HomeMainActivity.this);
                }

                // Activities are finished through MianTaskManager and ActivityUtils before
                // AppUtils.exitApp ends the app.
                if (MianTaskManager.getInstance(HomeMainActivity.this) != null) {
                    MianTaskManager.getInstance(HomeMainActivity.this).finishAllActivity();
                }

                ActivityUtils.finishAllActivities();

                AppUtils.exitApp();
            }
            // Both presses return false without calling super, so the default onKeyDown handling
            // is skipped for an unrepeated back press.
            return false;
        }
        // Repeated back events and all other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to finish share flows that
        // return from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a waiting dialog while a share is in progress and closes it on every outcome; the weak
     * reference is only used to check that the activity is alive before the dialog is shown.
     */
    private class CustomShareListener implements UMShareListener {
        private final WeakReference<HomeMainActivity> mActivityWeakReference;

        private CustomShareListener(HomeMainActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Closes a dialog left from an earlier share, so only one waiting dialog exists at a
            // time.
            closeShareDialogInSide();
            if (mActivityWeakReference.get() != null && ActivityUtils.isActivityAlive(mActivityWeakReference.get())) {
                shareDialogInside = new MaterialDialog.Builder(HomeMainActivity.this)
                        .content("请稍等~")
                        .progress(true, 0)
                        .show();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            closeShareDialogInSide();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A non-null error is shown as a toast; the dialog is closed either way.
            if (throwable != null) {
                CommUtils.displayToastShort(mActivityInstance, throwable.getLocalizedMessage().toString());
            }
            closeShareDialogInSide();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            closeShareDialogInSide();
        }
    }

    /**
     * 退到后台时关闭更新相关的弹窗
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Both update dialogs are closed whenever the screen stops being visible; the service
        // binding stays until onDestroy.
        checkDownLoadDialog();
        checkProgressDialog();
    }

    /**
     * Receives the UpdateService binder; the cast expects the service to return a BinderInterface.
     * Nothing is done on disconnect, so binderInterface keeps the last binder until onDestroy
     * clears it.
     */
    private class MyConnHome implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binderInterface = (BinderInterface) iBinder;
            if (binderInterface != null) {
                binderInterface.addCallBack(callbackResult);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    private void startUpdateService(String downloadUrl) {
        // The update is marked as handled before the service starts, so methodUpdateVersion does
        // not prompt again while the download runs.
        _sessionErrorActivity.setQuitUpdate(true);
        Intent intent = new Intent();
        intent.setClass(this, UpdateService.class);
        intent.putExtra("app_name", AppUtils.getAppName());
        intent.putExtra("url", downloadUrl);
        // On API 26 and later the service is started with startForegroundService; older versions
        // use startService.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        showProgressDialog();
    }

    private void showProgressDialog() {
        // Any update prompt and older progress dialog are closed first, so only the new dialog is
        // visible and callbackResult updates that one.
        checkDownLoadDialog();
        checkProgressDialog();
        if (ActivityUtils.isActivityAlive(HomeMainActivity.this)) {
            // Determinate bar with maximum 100; the background-download button only dismisses the
            // dialog, while the cancel button asks the bound service to stop through
            // binderInterface.
            materialDialogProgress = new MaterialDialog.Builder(HomeMainActivity.this)
                    .title(AppUtils.getAppName())
                    .content("正在下载中，请稍等")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, true)
                    .positiveText("后台下载")
                    .positiveColor(ContextCompat.getColor(Utils.getApp(), R.color.red_normal))
                    .negativeText("取消下载")
                    .negativeColor(ContextCompat.getColor(Utils.getApp(), R.color.colormobutton))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Before the service has connected there is no binder, and cancel
                            // sends nothing.
                            if (binderInterface != null) {
                                binderInterface.callCancel();
                            }
                        }
                    })
                    .canceledOnTouchOutside(false)
                    .show();
            //进度条的透明度为1
            materialDialogProgress.getProgressBar().setAlpha(1.0f);
            //包含双按钮的对话框文字大小改变
            materialDialogProgress.getActionButton(DialogAction.POSITIVE).setTextSize(15);
            materialDialogProgress.getActionButton(DialogAction.NEGATIVE).setTextSize(15);
        }
    }

    /**
     * Called from onStop, showProgressDialog and onDestroy; closing the update prompt also fires
     * its dismiss listener, which sets the quit-update flag.
     */
    private void checkDownLoadDialog() {
        if (materialDialog != null) {
            materialDialog.cancel();
        }
    }

    private void checkProgressDialog() {
        if (materialDialogProgress != null && materialDialogProgress.isShowing()) {
            materialDialogProgress.dismiss();
        }
    }

    //显示更新提示弹窗
    private void showDownLoadDialog(String _downLoadUrlCurrent) {
        // A prompt still showing is dismissed first; its dismiss listener also sets the
        // quit-update flag.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
        if (ActivityUtils.isActivityAlive(HomeMainActivity.this)) {
            // Three choices: the positive button passes the package name to ToolUtils.goToMarket,
            // the neutral button only sets quit-update, and the negative button downloads the APK
            // once storage permission is granted. Any dismissal sets quit-update through the
            // listener below.
            materialDialog = new MaterialDialog.Builder(HomeMainActivity.this)
                    .title("更新提示：")
                    .titleColor(ContextCompat.getColor(Utils.getApp(), R.color.dark))
                    .content(CommUtils.getUpdateInfo())
                    .contentColor(ContextCompat.getColor(Utils.getApp(), R.color.dark))
                    .positiveText("立即更新")
                    .positiveColor(ContextCompat.getColor(Utils.getApp(), R.color.red_normal))
                    .negativeText("从服务器下载")
                    .negativeColor(ContextCompat.getColor(Utils.getApp(), R.color.colormobutton))
                    .neutralText("取消")
                    .neutralColor(ContextCompat.getColor(Utils.getApp(), R.color.colormobutton))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ToolUtils.goToMarket(HomeMainActivity.this.mActivityInstance, AppUtils.getAppPackageName());
                        }
                    })
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            HomeMainActivity.this._sessionErrorActivity.setQuitUpdate(true);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Without all-files access a rationale dialog replaces materialDialog
                            // first, and only a grant of every requested permission continues to
                            // method_DownLoad.
                            if (!XXPermissions.isGranted(HomeMainActivity.this.mActivityInstance, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                CommUtils.checkMaterialDialog(materialDialog);
                                //请求存储权限
                                materialDialog = CommUtils.authorityRequestHigh(
                                        HomeMainActivity.this.mActivityInstance,
                                        "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能",
                                        new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(HomeMainActivity.this.mActivityInstance)
                                                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // A partial grant shows a toast and stops without
                                                                // downloading.
                                                                if (!all) {
                                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                    return;
                                                                }
                                                                method_DownLoad(_downLoadUrlCurrent);
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                                // When the system will no longer ask, the user is
                                                                // sent to the app's permission settings; otherwise a
                                                                // toast names the denied permissions.
                                                                if (never) {
                                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(HomeMainActivity.this.mActivityInstance, permissions)));
                                                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                    XXPermissions.startPermissionActivity(HomeMainActivity.this.mActivityInstance, permissions);
                                                                } else {
                                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(HomeMainActivity.this, permissions)));
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            } else {
                                method_DownLoad(_downLoadUrlCurrent);
                            }
                        }
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //标记为已取消更新
                            HomeMainActivity.this._sessionErrorActivity.setQuitUpdate(true);
                        }
                    })
                    .canceledOnTouchOutside(false)
                    .show();
            //包含双按钮的对话框文字大小改变
            materialDialog.getActionButton(DialogAction.POSITIVE).setTextSize(15);
        }
    }

    private void method_DownLoad(String _downLoadUrlCurrent) {
        // The file name is the part of the session's download URL after the last slash: for a URL
        // ending in /files/app-2.apk the file is app-2.apk inside the downapp directory from
        // CommUtils.mkdirBluetooth.
        File file = new File(CommUtils.mkdirBluetooth("downapp") + File.separator + _sessionErrorActivity.getDownloadurlCurrent().substring(_sessionErrorActivity.getDownloadurlCurrent().lastIndexOf("/") + 1));
        // An existing file is installed only if CommUtils.getUninatllApkInfo accepts it; a missing
        // or rejected file starts a new download through startUpdateService.
        if (FileUtils.isFileExists(file)) {
            //获取 apk 包的信息
            boolean download = CommUtils.getUninatllApkInfo(Utils.getApp(), file.getAbsolutePath());
            if (download) {
                //说明安装包没有任何问题，完整的
                AppUtils.installApp(file.getAbsolutePath());
            } else {
                //重新下载
                startUpdateService(_downLoadUrlCurrent);
            }
        } else {
            //重新下载
            startUpdateService(_downLoadUrlCurrent);
        }
    }

    //编辑隐藏
    private void setEditHiden() {
        // Hides the right-hand toolbar text; the cart's edit and finish labels are set again by
        // EventBusToHome messages.
        toolbarHelperInHome.setTextViewRight(false, "");
    }

    //编辑属性
    private void setEditAttribute() {
        toolbarHelperInHome.setTextViewRight(true, "编辑");
        // The debounced click is forwarded to the cart as EventBusToShopCart 2734; this activity
        // does not change the edit state itself.
        toolbarHelperInHome.setLayoutRight(true, 1, "编辑", new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                method_buttonRight();
            }
        });
    }

    //完成属性
    private void setFinishAttribute() {
        toolbarHelperInHome.setTextViewRight(true, "完成");
    }

    //代表购物车中的编辑
    private void method_buttonRight() {
        // The cart receives 2734 and decides how to toggle; the label here only changes when it
        // answers with EventBusToHome 2731 or 2732.
        EventBus.getDefault().post(new EventBusToShopCart(2734));
    }

    //扫描二维码
    private void method_QRcode() {
        //申请相机权限，为了处理扫一扫的逻辑
        if (!XXPermissions.isGranted(HomeMainActivity.this.mActivityInstance, "android.permission.CAMERA")) {
            // Without camera permission a rationale dialog replaces materialDialog, and the
            // scanner opens only after a full grant; with the permission already granted the
            // scanner opens directly.
            CommUtils.checkMaterialDialog(materialDialog);
            //请求相机权限
            materialDialog = CommUtils.authorityRequestHigh(
                    HomeMainActivity.this.mActivityInstance,
                    "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能",
                    new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.checkMaterialDialog(materialDialog);
                            XXPermissions.with(HomeMainActivity.this.mActivityInstance)
                                    .permission("android.permission.CAMERA")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // A partial grant shows a toast and does not open the
                                            // scanner.
                                            if (!all) {
                                                Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }
                                            executeQRcodeIntent();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            if (never) {
                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(HomeMainActivity.this.mActivityInstance, permissions)));
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(HomeMainActivity.this.mActivityInstance, permissions);
                                            } else {
                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(HomeMainActivity.this, permissions)));
                                            }
                                        }
                                    });
                        }
                    });
        } else {
            executeQRcodeIntent();
        }
    }

    private void executeQRcodeIntent() {
        Bundle extrasQRcode = new Bundle();
        // MyBGAQRCodeActivity receives bgaqrcode_key 738; scan text handled by this activity
        // arrives as SingleHomeEvent 739.
        extrasQRcode.putInt("bgaqrcode_key", 738);
        ActivityUtils.startActivity(extrasQRcode, HomeMainActivity.this, MyBGAQRCodeActivity.class);
    }

    //未添加房产信息时的提示
    private void methodAlertIsHouseOwner() {
        // Any earlier alert is closed before the house-owner prompt takes over mAlertView.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", "您还未添加房产信息~", "关闭", new String[]{"去添加"}, null, HomeMainActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than -1 opens MyHomeActivity; the add button is the only
                // entry in the others array.
                if (position != -1) {
                    ActivityUtils.startActivity(MyHomeActivity.class);
                }
            }
        });
        mAlertView.setCancelable(false).show();
    }

    //定位地址
    private void upLoadBDLocationInfo(HashMap<String, Object> maps) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().addCustomerLocation(), RequestMethod.POST);
        // The whole location map becomes the JSON body; the separate map passed to startRequest
        // holds one fixed entry and is what addLog reports for this request.
        request.setDefineRequestBodyForJson(JSON.toJSONString(maps));
        Map<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("request_param_key", "空参数~");
        // Request id 610 routes the response to the location case in apiRequestListener, which
        // only logs codes other than 20000.
        startRequest(610, request, stringStringHashMap, httpListener, true, false);
    }

    @Override
    public void onEvent(final int sessionId, Bundle bundle, Object _eventObj) {

    }

    private void closeShareDialogInSide() {
        // Closes through the share SDK helper, then also dismisses and clears the field, so the
        // next share starts with no dialog.
        SocializeUtils.safeCloseDialog(shareDialogInside);
        if (shareDialogInside != null) {
            shareDialogInside.dismiss();
            shareDialogInside = null;
        }
    }

    //初始化页面及相关工具
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this call
        // comes before super.onCreate.
        supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        // mHandler has to exist before initViews, because checking the home tab posts a toolbar
        // message to it.
        if (mHandler == null) {
            mHandler = new BetterHandlerInHomeMainActivity(Objects.requireNonNull(Looper.myLooper()), this);
        }
        // The session is fetched before anything that reads it, including the config check below
        // and initViews.
        _sessionErrorActivity = Session.get(HomeMainActivity.this);
        // If any of p_token, public_url_prefix, p_currencysymbol or
        // p_app_update_android_download_url is empty in MMKV, the system config is requested again
        // with id 779; when all four are present nothing is fetched.
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("p_token")) || TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("public_url_prefix")) || TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("p_currencysymbol")) || TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("p_app_update_android_download_url"))) {
            CommUtils.getSystemConfig(this, _sessionErrorActivity, 779);
        } else {
            LogUtils.d("devlog----发现 token 和 public_url_prefix 不是空的，不需要加强--getSystemConfig");
        }
        //预先初始化启动X5内核
        preInitX5Core();
        //创建RxJava容器
        if (mCompositeDisposable == null) {
            // Only reached if the field initializer was replaced with null; the subscriptions
            // below need a live container.
            mCompositeDisposable = new CompositeDisposable();
        }
        //初始化内容显示控件
        initViews();
        //初始化中间内容
        processExtraData();
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created once here and used as the callback for every share started from the share sheet.
        mShareListener = new CustomShareListener(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWinXinApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");

        // 将该app注册到微信
        mWinXinApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        //rxbus订阅接收消息,可以根据不同条件发射内容到home主入口界面中
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(RxPermissionSetting.class).subscribe(new Consumer<RxPermissionSetting>() {
            @Override
            public void accept(RxPermissionSetting rxPermissionSetting) throws Exception {
                // A null event is ignored before its message is read.
                if (rxPermissionSetting == null) {
                    return;
                }
                // 687 sends request 685 for the house audit status; 686 posts the house-owner
                // prompt to mHandler; other values are ignored.
                if (rxPermissionSetting.getMessage() == 687) {
                    Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getHouseAuditStatus(), RequestMethod.GET);
                    // The response is handled under id 685 in apiRequestListener, which updates
                    // the session's house-owner value.
                    startRequest(685, request, null, httpListener, false, false);
                } else if (rxPermissionSetting.getMessage() == 686) {
                    sendMsg(mHandler, HANDLER_ISHOUSEOWNER, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    LogUtils.e(throwable);
                }
            }
        }));
        // Two seconds after creation CommTools.setNotification runs with the activity in all three
        // roles; the timer is dropped if the activity is destroyed first.
        mCompositeDisposable.add(Observable.timer(2000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(HomeMainActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                CommTools.setNotification(HomeMainActivity.this, HomeMainActivity.this, HomeMainActivity.this, false);
            }
        }));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the toolbar as the immersion title bar, sets the navigation bar colour and leaves
        // keyboard handling off.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .keyboardEnable(false)
                .init();
    }

    //提示弹窗
    private void method_showAlert(String shareString) {
        CommUtils.checkDialog(mAlertView);
        // One close button and cancellable; used by the share sheet for its WeChat availability
        // and version messages.
        mAlertView = new AlertView("", shareString, null, new String[]{"关    闭"}, null, HomeMainActivity.this, AlertView.Style.Alert, null);
        mAlertView.setCancelable(true).show();
    }

    //利用Handler来更新数量来增强界面稳定性
    private void methodHandlerTextViewNumber() {
        if (_sessionErrorActivity != null) {
            // Reads the cart total from the session; negative totals are skipped and leave the
            // badge unchanged.
            final int counter = _sessionErrorActivity.getTotalNumber();
            if (counter >= 0) {
                if (badgeView != null) {
                    // Posting to the badge view runs the update on the view's UI thread queue.
                    badgeView.post(new Runnable() {
                        @Override
                        public void run() {
                            badgeView.setBadgeNumber(counter);
                        }
                    });
                }
            }
        }
    }

    //间隔一段时间获取分享信息
    @Override
    protected void onStart() {
        super.onStart();
        long shareInfoNow = System.currentTimeMillis();
        // Example: a start 100 s after the last request is skipped; one 200 s after it refreshes
        // the share info stored in MMKV.
        if (shareInfoNow - lastShareInfoRequestAt >= MIN_SHARE_INFO_INTERVAL_MS) {
            lastShareInfoRequestAt = shareInfoNow;
            getShareInfo();
        }
    }

    private void getShareInfo() {
        // Share info is requested as a JSON POST with an empty businessId and businessType 100;
        // the response is stored by the WHAT_GETSHAREINFO case.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getShareInfo(), RequestMethod.POST);
        Map<String, Object> _requestParamMap = new HashMap<>();
        _requestParamMap.put("businessId", "");
        _requestParamMap.put("businessType", 100);
        request.setDefineRequestBodyForJson(JSON.toJSONString(_requestParamMap));
        startRequest(ConstantApi.WHAT_GETSHAREINFO, request, _requestParamMap, httpListener, true, false);
    }

    //关闭分享弹窗，非业主时间隔一段时间重新验证
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a share app resumes this screen, so a waiting dialog left by the share
        // listener is closed here.
        closeShareDialogInSide();

        // Only users whom the session still reports as 0 are checked again, at most once per
        // MIN_HOUSE_OWNER_CHECK_INTERVAL_MS.
        if (_sessionErrorActivity.getHouseOwner() == 0) {
            long now = System.currentTimeMillis();
            if (now - lastHouseOwnerCheckAt >= MIN_HOUSE_OWNER_CHECK_INTERVAL_MS) {
                lastHouseOwnerCheckAt = now;
                RxBus.getInstance().post(new RxPermissionSetting(687));
            }
        }
    }

    /**
     * Dispatches parsed responses by request id: 610 location, 684, 685 house status, share info
     * and QR login. Code 20000 counts as success in every case, and every case logs other codes
     * through addLog.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> requestParam, String errorCode) {
            CommUtils.addLog(what, request, requestParam, errorCode);
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestParam) {
            switch (what) {
                case 610://定位上传
                    SingleObjectTools tools_610 = SingleObjectTools.getSingleObject(response.get().toString());
                    if (tools_610 != null) {
                        // A failed location upload is only logged; the user sees nothing.
                        if (tools_610.getCode() != 20000) {
                            addLog(what, request, requestParam, CommUtils.addLogFormatCodeMessage(tools_610.getCode(), tools_610.getMessage()));
                        }
                    }
                    break;
                case 684:
                    SingleIntegerTools singleIntegerTools = SingleIntegerTools.getIntegerTools(response.get().toString());
                    if (singleIntegerTools != null) {
                        // Success needs no action; only failures are reported and logged.
                        if (singleIntegerTools.getCode() == 20000) {//成功
                        } else {//返回错误提示
                            onError(what, singleIntegerTools.getCode(), singleIntegerTools.getMessage());
                            addLog(what, request, requestParam, CommUtils.addLogFormatCodeMessage(singleIntegerTools.getCode(), singleIntegerTools.getMessage()));
                        }
                    }
                    break;
                case 685://获取验证接口
                    SingleObjectTools singleObject685 = SingleObjectTools.getSingleObject(response.get().toString());
                    if (singleObject685 != null) {
                        if (singleObject685.getCode() == 20000) {//成功
                            String result = singleObject685.getData();
                            // Data "0" stores 0 and "1" stores 1; any other value leaves the
                            // session's house-owner flag unchanged. The home tab and onResume read
                            // this flag to decide whether to ask again.
                            if (TextUtils.equals(result, "0")) {//初始化值为0 代表是普通用户
                                _sessionErrorActivity.setHouseOwner(0);
                            } else if (TextUtils.equals(result, "1")) {
                                _sessionErrorActivity.setHouseOwner(1);
                            }
                        } else {//返回错误提示
                            onError(what, singleObject685.getCode(), singleObject685.getMessage());
                            addLog(what, request, requestParam, CommUtils.addLogFormatCodeMessage(singleObject685.getCode(), singleObject685.getMessage()));
                        }
                    }
                    break;
                case ConstantApi.WHAT_GETSHAREINFO: //获取分享链接
                    ShareInfoTools shareInfoTools = ShareInfoTools.getShareInfoTools(response.get().toString());
                    if (shareInfoTools != null) {
                        if (shareInfoTools.getCode() == 20000) {
                            // Inside this anonymous class, onStart resolves to the listener's own
                            // onStart(int), which is empty, not to the activity's onStart.
                            onStart(ConstantApi.WHAT_GETSHAREINFO);
                            ShareInfoBean shareInfoBean = shareInfoTools.getData();
                            //MMKV存储数据信息
                            if (shareInfoBean != null) {
                                String sharetitle = shareInfoBean.getShareTitle();
                                String shareIcon = shareInfoBean.getShareIcon();
                                String shareContent = shareInfoBean.getShareContent();
                                String shareImg = shareInfoBean.getShareImg();
                                String shareLink = shareInfoBean.getShareLink();
                                String recommendCode = shareInfoBean.getRecommendCode();
                                // These six keys are read back by initShareView and shareUrlLink;
                                // a null bean leaves the previously stored values in place.
                                MMKV.defaultMMKV().encode("sharetitle", sharetitle);
                                MMKV.defaultMMKV().encode("shareIcon", shareIcon);
                                MMKV.defaultMMKV().encode("shareContent", shareContent);
                                MMKV.defaultMMKV().encode("shareImg", shareImg);
                                MMKV.defaultMMKV().encode("shareLink", shareLink);//关键参数
                                MMKV.defaultMMKV().encode("sharerecommendcode", recommendCode);
                            }
                        } else {//返回错误提示
                            // apiRequestListener is the field holding this same listener, so these
                            // calls reach its own onError and addLog.
                            if (apiRequestListener != null) {
                                apiRequestListener.onError(what, shareInfoTools.getCode(), shareInfoTools.getMessage());
                                apiRequestListener.addLog(what, request, requestParam, CommUtils.addLogFormatCodeMessage(shareInfoTools.getCode(), shareInfoTools.getMessage()));
                            }
                        }
                    }
                    break;
                case ConstantApi.WHAT_GETPHONECODE: //处理扫码登录的逻辑
                    final SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
                    if (singleObjectTools != null) {
                        if (singleObjectTools.getCode() == 20000) {

                            // The confirmation sheet is closed in both branches before any result
                            // alert appears.
                            closeLoginBottomDialog(loginBottomDialog);

                            // Emits 1 then 2 on the main thread: item 1 shows the success message,
                            // item 2 starts a one-second timer that closes that alert.
                            mCompositeDisposable.add(Observable.just(1, 2).subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(HomeMainActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            if (integer == 1) {
                                                CommUtils.checkDialog(mAlertView);
                                                if (mAlertView != null) {
                                                    mAlertView = null;
                                                }
                                                //成功弹框，一秒后自动消失
                                                mAlertView = new AlertView("", singleObjectTools.getMessage(), null, null, null, HomeMainActivity.this, AlertView.Style.Alert, null);
                                                mAlertView.setCancelable(true).show();
                                            } else if (integer == 2) {
                                                mCompositeDisposable.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .compose(HomeMainActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                CommUtils.checkDialog(mAlertView);
                                                                if (mAlertView != null) {
                                                                    mAlertView = null;
                                                                }
                                                            }
                                                        }));
                                            }
                                        }
                                    }));
                        } else {
                            closeLoginBottomDialog(loginBottomDialog);

                            CommUtils.checkDialog(mAlertView);
                            if (mAlertView != null) {
                                mAlertView = null;
                            }
                            // A failed login closes the old alert, shows the server's message and
                            // logs the code.
                            mAlertView = CommUtils.method_showAlertViewSingleSlowly(HomeMainActivity.this, "提示", singleObjectTools.getMessage(), true);
                            mAlertView.show();
                            addLog(what, request, requestParam, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(int what, final int statusCode, final String message) {
            // House status (685) and unknown ids pass through CommTools.errorTokenOrEqument with a
            // callback that shows the error through CommUtils.onError(true, ...); share-info
            // errors go straight to CommUtils.onError with false.
            switch (what) {
                case 685:
                    CommTools.errorTokenOrEqument(mActivityInstance, statusCode, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(true, HomeMainActivity.this, statusCode, message);
                        }
                    });
                    break;
                case ConstantApi.WHAT_GETSHAREINFO:
                    CommUtils.onError(false, HomeMainActivity.this, statusCode, message);
                    break;
                default:
                    CommTools.errorTokenOrEqument(mActivityInstance, statusCode, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(true, HomeMainActivity.this, statusCode, message);
                        }
                    });
                    break;
            }
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestParam) {
            // Only HTTP 200 reaches apiRequestListener; responses with other status codes are
            // dropped here without a message.
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode == 200) {//请求成功
                apiRequestListener.onSuccess(what, response, request, requestParam);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestParam) {
            Exception exception = response.getException();
            // Network, timeout and unknown-host failures each get a toast; other exception types
            // show nothing.
            if (exception instanceof NetworkError) {// 网络不好
                CommUtils.displayToastShort(HomeMainActivity.this, "网络不给力，请稍后重试");
            } else if (exception instanceof TimeoutError) {// 请求超时
                CommUtils.displayToastShort(HomeMainActivity.this, "请求超时，请稍后重试");
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                CommUtils.displayToastShort(HomeMainActivity.this, "连接失败，请稍后重试");
            }
        } //其他异常类型不处理
    };

    /**
     * 处理key识别内容的
     */
    private void method_HandlerQRCode(String _contentResult) {
        // Empty scan text does nothing. Branches in order: an http link with appType=2 opens the
        // web detail page; any other http link jumps to a home menu entry or goes to the link
        // dialog; text containing qrcod_login starts QR login; anything else is shown with a copy
        // button.
        if (!TextUtils.isEmpty(_contentResult)) {
            if (_contentResult.contains("http") && _contentResult.contains("appType=2")) {//出现https/http
                Bundle extras = new Bundle();
                extras.putInt("extra_webview_flag", 2612);
                extras.putString("extrtbroadcasturl", _contentResult);
                extras.putBoolean("extra_webview_nomal", true);
                ActivityUtils.startActivity(extras, WebGoodDetaillActivity.class);
            } else if (_contentResult.contains("http") && !_contentResult.contains("appType=2")) { //http请求但是不含appType=2
                if (_contentResult.contains("homemenu")) {//首页菜单
                    int idTemp = 0;
                    // The menu id is the text after the last '='. For ...?id=12 it is 12 and a
                    // SingleJumpToQrCode is posted; for id=ab parsing fails, the text is logged
                    // and nothing is posted; a trailing '=' leaves empty text and nothing happens.
                    String idText = _contentResult.substring(_contentResult.lastIndexOf("=") + 1);
                    if (!TextUtils.isEmpty(idText)) {
                        try {
                            idTemp = Integer.parseInt(idText);
                            EventBus.getDefault().post(new SingleJumpToQrCode(idTemp, _contentResult));
                        } catch (NumberFormatException e) {
                            LogUtils.e("devlog-->qrcode id parse: " + idText);
                            LogUtils.e(e);
                        }
                    }
                } else {
                    CommUtils.linkJumpDialog(HomeMainActivity.this, HomeMainActivity.this, _contentResult);
                }
            } else if (_contentResult.contains("qrcod_login")) {
                //调用接口扫码登录
                final LoginQRcodeOutSideBean loginQRcodeOutSideBean = GsonUtils.fromJson(_contentResult, LoginQRcodeOutSideBean.class);
                // The scan text is parsed as JSON into LoginQRcodeOutSideBean; its inner
                // qrcod_login object carries the fields sent back in methodUpLoadQRcode.
                if (!ObjectUtils.isEmpty(loginQRcodeOutSideBean)) {
                    final LoginQRcodeInSideBean loginQRcodeInSideBean = loginQRcodeOutSideBean.getQrcod_login();
                    if (loginQRcodeInSideBean != null) {
                        closeLoginBottomDialog(loginBottomDialog);

                        // The new sheet dims the background to half and closes on outside taps;
                        // the previous one was closed just above.
                        loginBottomDialog = BottomDialog.create(getSupportFragmentManager())
                                .setViewListener(new BottomDialog.ViewListener() {
                                    @Override
                                    public void bindView(View v) {
                                        // An empty information field is replaced with the default
                                        // confirmation text before binding, and since the bean
                                        // itself is changed, that text is also what
                                        // methodUpLoadQRcode sends.
                                        if (!TextUtils.isEmpty(loginQRcodeInSideBean.getInformation())) {
                                            initLoginBottomDialog(v, loginQRcodeInSideBean);
                                        } else {
                                            loginQRcodeInSideBean.setInformation("扫码登录确认");
                                            initLoginBottomDialog(v, loginQRcodeInSideBean);
                                        }
                                    }
                                })
                                .setLayoutRes(R.layout.loginbottomdialog)
                                .setDimAmount(0.5f)
                                .setCancelOutside(true)
                                .setTag("loginbottomdialog")
                                .show();
                    }
                }
            } else {
                new MaterialDialog.Builder(HomeMainActivity.this)
                        .title("扫描内容")
                        .content(_contentResult)
                        .positiveText("复制文本")
                        .negativeText("关闭")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //复制到剪切板
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the full scan text as plain text to the clipboard and
                                // confirms with a centred toast.
                                ClipData clipData = ClipData.newPlainText("newPlainTextLabel", _contentResult);
                                clipboardManager.setPrimaryClip(clipData);
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("复制成功~");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .cancelable(true)
                        .show();
            }
        }
    }

    private void initLoginBottomDialog(View v, final LoginQRcodeInSideBean _loginQRcodeInSideBean) {
        RelativeLayout layoutallcontentinloginqrcode = (RelativeLayout) v.findViewById(R.id.layoutallcontentinloginqrcode);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Forces the sheet's root layout to fill its parent in both directions.
        layoutallcontentinloginqrcode.setLayoutParams(params);

        TextView textviewcloseinloginqrcode = (TextView) v.findViewById(R.id.textviewcloseinloginqrcode);
        TextView buttoncancelinloginqrcode = (TextView) v.findViewById(R.id.buttoncancelinloginqrcode);
        RoundTextView buttonlogininloginqrcode = (RoundTextView) v.findViewById(R.id.buttonlogininloginqrcode);
        TextView textviewinloginqrcode = (TextView) v.findViewById(R.id.textviewinloginqrcode);
        CommUtils.setText(textviewinloginqrcode, _loginQRcodeInSideBean.getInformation());
        // The close icon and the cancel button both just close the sheet; only the login button
        // sends a request.
        for (TextView view : Arrays.asList(textviewcloseinloginqrcode, buttoncancelinloginqrcode)) {
            view.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    closeLoginBottomDialog(loginBottomDialog);
                }
            });
        }
        buttonlogininloginqrcode.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                methodUpLoadQRcode(_loginQRcodeInSideBean);
            }
        });
    }

    private void closeLoginBottomDialog(BaseBottomDialog baseBottomDialog) {
        // Dismisses only a sheet whose dialog exists and is showing, so callers may pass null or
        // an already closed sheet.
        if (baseBottomDialog != null && baseBottomDialog.getDialog() != null && baseBottomDialog.getDialog().isShowing()) {
            baseBottomDialog.dismissBottomDialog();
        }
    }

    /**
     * 完成二维码的扫码登录
     */
    private void methodUpLoadQRcode(LoginQRcodeInSideBean _loginQRcodeInSideBean) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getPhoneCode(), RequestMethod.POST);
        Map<String, Object> _requestParamMap = new HashMap<>();
        // All five fields from the scanned payload are echoed back in the JSON body; the response
        // is handled under WHAT_GETPHONECODE.
        _requestParamMap.put("dzzw", _loginQRcodeInSideBean.getDzzw());
        _requestParamMap.put("endTime", _loginQRcodeInSideBean.getEndTime());
        _requestParamMap.put("information", _loginQRcodeInSideBean.getInformation());
        _requestParamMap.put("qrcodeId", _loginQRcodeInSideBean.getQrcodeId());
        _requestParamMap.put("type", _loginQRcodeInSideBean.getType());
        request.setDefineRequestBodyForJson(JSON.toJSONString(_requestParamMap));
        startRequest(ConstantApi.WHAT_GETPHONECODE, request, _requestParamMap, httpListener, true, true);
    }

    @Override
    protected void onClickNoData(View view) {

    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelperInHome) {
        // Stores the helper given by the base class; every toolbar change in this class goes
        // through this reference.
        this.toolbarHelperInHome = toolbarHelperInHome;
    }

    @Override
    protected void methodBack() {

    }

    /**
     * 调用启动系统服务
     */
    private void preInitX5Core() {
        try {
            // preload tbs sdk
            Intent intent = new Intent(this, X5CorePreLoadService.class);
            // Starts X5CorePreLoadService; any exception is swallowed so that onCreate carries on.
            startService(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Binds the share sheet: cancel closes it, the QR image shows the stored shareImg and enlarges
     * on tap, the recommend-code row appears only when a code is stored, and a four-column grid
     * lists the share targets.
     */
    private void initShareView(View v) {
        RoundTextView textviewcancelshare = (RoundTextView) v.findViewById(R.id.textviewcancelshare);
        textviewcancelshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogBottomOutside != null) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }
        });
        //推荐码二维码显示
        ImageView imageviewqrcode = (ImageView) v.findViewById(R.id.imageviewqrcode);
        imageviewqrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommUtils.methodBigImageView(HomeMainActivity.this, MMKV.defaultMMKV().decodeString("shareImg"));
            }
        });
        String qrcodeshare = MMKV.defaultMMKV().decodeString("shareImg");
        ImageView imageviewqrcode2 = (ImageView) v.findViewById(R.id.imageviewqrcode);
        if (!TextUtils.isEmpty(qrcodeshare)) {
            //glide加载图片
            Glide.with(HomeMainActivity.this).load(qrcodeshare.trim()).into(imageviewqrcode2);
        } else {
            imageviewqrcode2.setImageDrawable(null);
        }
        //推荐码
        final LinearLayout linearlayouttjm = (LinearLayout) v.findViewById(R.id.layoutcontentrecommendcode);
        final TextView textviewminerecommendcode = (TextView) v.findViewById(R.id.textviewminerecommendcode);
        // An empty or missing sharerecommendcode hides the whole row.
        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("sharerecommendcode"))) {
            CommUtils.setViewVisible(linearlayouttjm);
            textviewminerecommendcode.setText(MMKV.defaultMMKV().decodeString("sharerecommendcode"));
        } else {
            CommUtils.setViewGone(linearlayouttjm);
        }
        // Only beans added to shareBeans appear in the grid; each bean's index picks its branch in
        // methodShareItem.
        ArrayList<ShareBean> shareBeans = new ArrayList<>();
        // 初始化数据
        ShareBean shareBeanWeChat = new ShareBean();
        shareBeanWeChat.setShowWord("微信");
        shareBeanWeChat.setIcon(R.drawable.umeng_socialize_wechat);
        shareBeanWeChat.setIndex(0);
        shareBeanWeChat.setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        shareBeans.add(shareBeanWeChat);
        ShareBean shareBeanWeChatCircle = new ShareBean();
        shareBeanWeChatCircle.setShowWord("微信朋友圈");
        shareBeanWeChatCircle.setIcon(R.drawable.umeng_socialize_wxcircle);
        shareBeanWeChatCircle.setIndex(1);
        shareBeanWeChatCircle.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        shareBeans.add(shareBeanWeChatCircle);
        ShareBean shareBeanWeChatFav = new ShareBean();
        shareBeanWeChatFav.setShowWord("微信收藏");
        shareBeanWeChatFav.setIcon(R.drawable.umeng_socialize_fav);
        shareBeanWeChatFav.setIndex(2);
        shareBeanWeChatFav.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE.toSnsPlatform());
        shareBeans.add(shareBeanWeChatFav);
        ShareBean shareBeanQQ = new ShareBean();
        shareBeanQQ.setShowWord("QQ");
        shareBeanQQ.setIcon(R.drawable.umeng_socialize_qq);
        shareBeanQQ.setIndex(3);
        shareBeanQQ.setPlatform(SHARE_MEDIA.QQ.toSnsPlatform());
        ShareBean shareBeanQQSpace = new ShareBean();
        shareBeanQQSpace.setShowWord("QQ空间");
        shareBeanQQSpace.setIcon(R.drawable.umeng_socialize_qzone);
        shareBeanQQSpace.setIndex(4);
        shareBeanQQSpace.setPlatform(SHARE_MEDIA.QZONE.toSnsPlatform());

        ShareBean shareBeanCopy = new ShareBean();
        shareBeanCopy.setShowWord("复制链接");
        shareBeanCopy.setIcon(R.drawable.umeng_socialize_copyurl);
        shareBeanCopy.setIndex(5);
        // Copy link has no platform of its own, so a custom platform entry is created to carry its
        // label and icon.
        shareBeanCopy.setPlatform(SHARE_MEDIA.createSnsPlatform("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl", 0));
        shareBeans.add(shareBeanCopy);
        RecyclerView recyclerviewshare = (RecyclerView) v.findViewById(R.id.recyclerviewshare);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeMainActivity.this, 4);
        recyclerviewshare.setHasFixedSize(true);
        //设置布局管理器
        recyclerviewshare.setLayoutManager(gridLayoutManager);
        //设置Adapter
        ShareViewAdapter adapter = new ShareViewAdapter(R.layout.shareinside, shareBeans);
        recyclerviewshare.setAdapter(adapter);
        //设置Item点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The share runs first and the sheet is closed afterwards, for every tapped item.
                ShareBean shareBean = (ShareBean) adapter.getItem(position);
                if (shareBean != null) {
                    methodShareItem(shareBean);
                }
                if (!ObjectUtils.isEmpty(shareDialogBottomOutside)) {
                    closeShareDialgBottom(shareDialogBottomOutside);
                }
            }

            private void methodShareItem(ShareBean shareBean) {
                switch (shareBean.getIndex()) {
                    case 0://微信好友
                        if (mWinXinApi.isWXAppInstalled()) {
                            shareUrlLink(SHARE_MEDIA.WEIXIN);
                        } else {
                            method_showAlert("您还未安装微信或微信版本过低~");
                        }
                        break;
                    case 1://微信朋友圈
                        if (mWinXinApi.isWXAppInstalled()) {
                            // Moments sharing also needs the installed WeChat to report a support
                            // API of at least this value; lower values show the version message.
                            if (mWinXinApi.getWXAppSupportAPI() >= 553779201) {
                                shareUrlLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                            } else {
                                method_showAlert("您的微信版本过低~");
                            }
                        } else {
                            method_showAlert("您还未安装微信或微信版本过低~");
                        }
                        break;
                    case 2://微信收藏
                        if (mWinXinApi.isWXAppInstalled()) {
                            shareUrlLink(SHARE_MEDIA.WEIXIN_FAVORITE);
                        } else {
                            method_showAlert("您还未安装微信或微信版本过低~");
                        }
                        break;
                    case 3://QQ
                        break;
                    case 4://QQ空间
                        break;
                    case 5://复制链接
                        // Copies the stored share link, or a fixed default link when none has been
                        // stored yet.
                        if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("shareLink"))) {
                            CommUtils.methodCopyClip(MMKV.defaultMMKV().decodeString("shareLink"), true);
                        } else {
                            CommUtils.methodCopyClip("http://share.example/", true);
                        }
                        break;
                }
            }

            private void shareUrlLink(SHARE_MEDIA share_media) {
                // The thumbnail is the bundled share_img_bg drawable, scaled and PNG-encoded;
                // link, title and description come from the MMKV keys saved by the share-info
                // response.
                Bitmap bitmapLogoQcode = BitmapUtil.drawableToBitamp(Objects.requireNonNull(ContextCompat.getDrawable(HomeMainActivity.this.mActivityInstance, R.drawable.share_img_bg)));
                UMImage umImageLogoCode = new UMImage(HomeMainActivity.this, bitmapLogoQcode);
                umImageLogoCode.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.SCALE;// 大小压缩，默认为大小压缩，适合普通很大的图
                umImageLogoCode.compressFormat = Bitmap.CompressFormat.PNG;
                UMWeb web = new UMWeb(MMKV.defaultMMKV().decodeString("shareLink"));
                web.setTitle(MMKV.defaultMMKV().decodeString("sharetitle"));//标题
                web.setThumb(umImageLogoCode);  //缩略图
                web.setDescription(MMKV.defaultMMKV().decodeString("shareContent"));//描述
                // mShareListener receives start, result, error and cancel, and opens and closes
                // the waiting dialog accordingly.
                new ShareAction(HomeMainActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
            }
        });
    }

    //关闭dialog
    private void closeShareDialgBottom(BaseBottomDialog shareDialogBottomOutside) {
        // Same guard as closeLoginBottomDialog, so null or hidden sheets are ignored.
        if (shareDialogBottomOutside != null && shareDialogBottomOutside.getDialog() != null && shareDialogBottomOutside.getDialog().isShowing()) {
            shareDialogBottomOutside.dismissBottomDialog();
        }
    }

    //每天只展示一次广告弹窗
    private void method_HandlerAdDialogShowOrHide(String imageUrl, String _interlinkage) {
        // Nothing is shown unless p_addialog_show_or_hide is "show"; SingleHomeAdAction 7392 sets
        // it to "hide".
        if (TextUtils.equals(MMKV.defaultMMKV().decodeString("p_addialog_show_or_hide"), "show")) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int lastDay = MMKV.defaultMMKV().decodeInt("p_addialog_lastday");
            int frequency = MMKV.defaultMMKV().decodeInt("p_addialog_frequency");
            // Shows the ad at most once per day of the year: with lastDay 120 stored, an event on
            // day 121 stores 121 with frequency 1 and shows the dialog, while later events on day
            // 121 only update the stored frequency.
            if (today == lastDay) {
                if (frequency < 1) {
                    MMKV.defaultMMKV().encode("p_addialog_lastday", lastDay);
                    MMKV.defaultMMKV().encode("p_addialog_frequency", frequency + 1);
                }
            } else {
                MMKV.defaultMMKV().encode("p_addialog_lastday", today);
                MMKV.defaultMMKV().encode("p_addialog_frequency", 1);
                method_adSowDialog(imageUrl, _interlinkage);
            }
        }
    }

    //显示广告弹窗，点击后按链接类型跳转
    private void method_adSowDialog(String imageUrl, final String _interlinkage) {
        List<AdInfo> adInfos = new ArrayList<>();
        AdInfo adInfo = new AdInfo();
        adInfo.setActivityImg(imageUrl);
        adInfo.setTitle("");
        adInfos.add(adInfo);
        // One AdInfo with the image URL and an empty title; the click handler closes the dialog
        // after acting on the link.
        final AdManager adManager = new AdManager(HomeMainActivity.this, adInfos);
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo info) {
                // Link types are tried in order: anything containing http opens in the web view,
                // the alipays prefix goes to methodJumpToAlipay, open.wechat links launch a mini
                // program, and other links only close the dialog.
                if (_interlinkage.contains("http")) {
                    CommUtils.method_nomalJumpToWeb("详情", 888, 889, 101, _interlinkage, true);
                } else if (_interlinkage.startsWith("alipays://platformapi/startapp?")) {
                    methodJumpToAlipay(_interlinkage);
                } else if (_interlinkage.startsWith("open.wechat")) {
                    //小程序的原始id
                    String miniProgramId = _interlinkage.length() >= 14 ? _interlinkage.substring(14) : null;
                    if (miniProgramId != null) {
                        if (miniProgramId.contains("?")) {
                            miniProgramId = miniProgramId.split("\\?")[0];
                        }
                        if (!TextUtils.isEmpty(miniProgramId)) {
                            methodJumpToWechat(miniProgramId);
                        } else {
                            CommUtils.method_showAlertView(mActivityInstance, StringUtils.getString(R.string.mini_program_parameter_is_null), null).setCancelable(true).show();
                        }
                    } else {
                        CommUtils.method_showAlertView(mActivityInstance, StringUtils.getString(R.string.mini_program_parameter_is_null), null).setCancelable(true).show();
                    }
                }
                adManager.dismissAdDialog();
            }
        });
        // Lets the user close the popup without tapping the image.
        adManager.setDialogCloseable(true);
        adManager.showAdDialog(-11);
    }

    //打开微信小程序
    private void methodJumpToWechat(String userName) {
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            // A separate API instance is created for this launch; with an empty path the mini
            // program opens at its default page.
            IWXAPI api = WXAPIFactory.createWXAPI(HomeMainActivity.this, "WECHAT_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = "";
            req.miniprogramType = 0;
            api.sendReq(req);
        } else {
            CommUtils.method_showAlertViewSingle(HomeMainActivity.this, "提示", StringUtils.getString(R.string.mini_program_wechat_not_install), true);
        }
    }

    //打开支付宝链接
    private void methodJumpToAlipay(String alipayUrl) {
        try {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            // The base alipays scheme is resolved first, so a missing handler shows a toast
            // instead of failing; the full link is then opened, and any exception is printed.
            if (new Intent(Intent.ACTION_VIEW, uri).resolveActivity(getPackageManager()) != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl)));
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.abnormal_action));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update prompt is dismissed inside try so a failure is logged and the field is still
        // nulled in finally.
        if (materialDialog != null) {
            try {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                materialDialog = null;
            }
        }
        // unbindService throws when the connection is not bound, so a failure is logged and the
        // rest of the clean-up still runs.
        if (conn != null) {
            try {
                unbindService(conn);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            conn = null;
        }
        binderInterface = null;
        if (mCompositeDisposable != null) {
            // clear disposes every timer and subscription, including the RxBus subscription added
            // in onCreate.
            mCompositeDisposable.clear();
        }
        checkDownLoadDialog();
        checkProgressDialog();
        // Removing all messages keeps queued toolbar, location or house-owner work from running
        // after destruction.
        if (!ObjectUtils.isEmpty(mHandler)) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Drops a pending reset of the double-back flag.
        exitHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (!ObjectUtils.isEmpty(mShareListener)) {
            mShareListener = null;
        }
        // Both share dialogs are closed before the share SDK releases its resources for this
        // activity.
        closeShareDialogInSide();
        closeShareDialgBottom(shareDialogBottomOutside);
        UMShareAPI.get(this).release();
    }

    /*********************************************事件接收*************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventFromShopCart(EventBusToHome eventBusToHome) {
        if (eventBusToHome != null) {
            // 2730 hides the right-hand text, 2731 shows the finish label, 2732 shows the edit
            // label with its click forwarding; other values are ignored.
            switch (eventBusToHome.getMessage()) {
                case 2730:
                    setEditHiden();
                    break;
                case 2731:
                    setFinishAttribute();
                    break;
                case 2732:
                    setEditAttribute();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventNewPrivacyAgreement(SingleHomeNewPrivacyAgreement singleNewUserAgreement) {
        if (singleNewUserAgreement != null) {
            // Flag 893 carries the agreement state: 0 shows the privacy dialog, 1 schedules the
            // version check and the delayed ad request with id 7391, and -1 does nothing. Flag 896
            // runs the same follow-up as state 1.
            if (singleNewUserAgreement.getMessageActionFlag() == 893) {
                switch (singleNewUserAgreement.getCurrentStateValue()) {
                    case -1:

                        break;
                    case 0:
                        //用户隐私协议弹框
                        ToolUtils.methodShowAgreementDialog(mActivityInstance, mActivityInstance, ToolUtils.getViewCustomForPrivacyAgreement(mActivityInstance)
                                , _sessionErrorActivity, mCompositeDisposable, apiRequestListener);
                        break;
                    case 1:
                        //隐私协议同意:
                        //更新弹框
                        methodUpdateVersion();
                        //广告弹框
                        ToolUtils.getAppAdDialogSlowly(mActivityInstance, mActivityInstance, _sessionErrorActivity, mCompositeDisposable, apiRequestListener, 7391);
                        break;
                }
            } else if (singleNewUserAgreement.getMessageActionFlag() == 896) {
                //隐私协议同意:
                methodUpdateVersion();
                //广告弹框
                ToolUtils.getAppAdDialogSlowly(mActivityInstance, mActivityInstance, _sessionErrorActivity, mCompositeDisposable, apiRequestListener, 7391);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventAdDialog(SingleHomeAdAction singleHomeAdAction) {
        if (singleHomeAdAction != null) {
            // 7391 shows the ad under the once-a-day rule, 7392 turns ad popups off by storing
            // "hide", and 7393 shows the ad directly without either check.
            if (singleHomeAdAction.getMessage() == 7391) {
                final HomeAdBean homeAdBeanController = singleHomeAdAction.getHomeAdBeanController();
                if (homeAdBeanController != null) {
                    //每天只展示一次广告弹窗
                    method_HandlerAdDialogShowOrHide(homeAdBeanController.getPicFullPath(), homeAdBeanController.getInterlinkage());
                }
            } else if (singleHomeAdAction.getMessage() == 7392) {
                //隐藏
                MMKV.defaultMMKV().encode("p_addialog_show_or_hide", "hide");
            } else if (singleHomeAdAction.getMessage() == 7393) {
                if (singleHomeAdAction.getHomeAdBeanController() != null) {
                    //直接显示对应的弹框不需要判断
                    method_adSowDialog(singleHomeAdAction.getHomeAdBeanController().getPicFullPath(), singleHomeAdAction.getHomeAdBeanController().getInterlinkage());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEvent(SingleHomeEvent singleHomeEvent) {
        if (singleHomeEvent != null) {
            // 210 puts the community name into the toolbar title through the title view's queue,
            // returning early when the view is missing; 739 hands the scan text to
            // method_HandlerQRCode.
            if (singleHomeEvent.getMessage() == 210) {
                //设置小区名称
                if (toolbarHelperInHome.getTitleTextView() == null) {
                    return;
                }
                toolbarHelperInHome.getTitleTextView().post(new Runnable() {
                    @Override
                    public void run() {
                        CommUtils.titleHandler(singleHomeEvent.getShopInfoOrCommunityName(), toolbarHelperInHome.getTitleTextView(), true);
                    }
                });
            } else if (singleHomeEvent.getMessage() == 739) {
                //扫码结果
                method_HandlerQRCode(singleHomeEvent.getContentValue());
            }
        }
    }

    //数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventNumber(EventNumber eventNumber) {
        if (eventNumber != null) {
            // 214 refreshes the cart badge from the session total; 215 refreshes the mine badge
            // through ToolUtils.
            if (eventNumber.getMsg() == 214) {
                methodHandlerTextViewNumber();
            } else if (eventNumber.getMsg() == 215) {
                //我的页面的消息数量
                ToolUtils.methodHandlerMessageTextViewNumber(_sessionErrorActivity, badgeViewMine);
            }
        }
    }


    /**
     * 根据调色板结果设置或重置标题栏颜色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventToolbar(EventBusPalette eventBusPalette) {
        if (eventBusPalette != null) {
            // 2941 stores the dominant swatch colour but applies it only while the home tab
            // (position 0) is shown; the home toolbar case applies it again when home is selected.
            // A null swatch changes nothing. 2942 resets to the default colour.
            if (eventBusPalette.getActionFlag() == 2941) {//调色板成功
                Palette.Swatch dominSwatch = eventBusPalette.getDominSwatch();
                if (dominSwatch != null) {
                    //真正获取到的颜色值
                    colorRgbOutSide = dominSwatch.getRgb();
                    if (position == 0) {
                        setToolBarColor(colorRgbOutSide);
                    }
                }
            } else if (eventBusPalette.getActionFlag() == 2942) {
                resetToolBarColor();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventShare(EventShare event) {
        if (event != null) {
            // Event 2140 closes any open share sheet and opens a new one, dimmed to half and
            // closable by outside taps, whose views are bound by initShareView.
            if (event.getMsg() == 2140) {
                closeShareDialgBottom(shareDialogBottomOutside);
                shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                //请在这里返回当前contentView,允许在当前viewListener中初始化布局文件中的各个组件。
                                initShareView(v);
                            }
                        })
                        .setLayoutRes(R.layout.paydialogshare)
                        .setDimAmount(0.5f)
                        .setCancelOutside(true)
                        .setTag("sharedialogshare")
                        .show();
            }
        }
    }

}
