/*
 * Settings screen for notification state, cache size and cleanup, a TBS debug entry, logout, and
 * app-update checks. Requests go through startRequest with a request code, 659 for the server
 * config and 613 for logout. httpListener passes only HTTP 200 replies to apiRequestListener,
 * which parses them and switches on that code. When the config shows a newer version code, the
 * screen binds UpdateService through MyConn, and callbackResult turns the service's callbacks into
 * download progress. isClickCheckVersion separates a check the user tapped for from the silent
 * check that runs on every resume. Dialogs are kept in fields and closed from the lifecycle
 * callbacks.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;
import com.mimerel.propertyred.BinderInterface;
import com.mimerel.propertyred.ICallbackResult;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.UpdateService;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.helper.XXPermissionsDialogDimss;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.GlideCatchUtil;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.PreloadAdvertiseMentSubListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.response.SystemConfigEntity;
import com.mimerel.propertyred.response.SystemConfigTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.MyNotificationUtils;
import com.mimerel.propertyred.utils.ToolUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 作用描述-----设置页面
 */
public class SettingActivity extends ErrorActivity implements XXPermissionsDialogDimss {
    /**
     * Passed to handlerDialogAuthority once storage permission is held, to show the confirmation
     * that starts the cache-cleaning sequence.
     */
    public static final int HANDLERDIALOGAUTHORITY_CLEANCACHE = 107;
    /**
     * Passed to handlerDialogAuthority with the download URL under map key "key", to start
     * UpdateService and show the progress dialog.
     */
    public static final int HANDLERDIALOGAUTHORITY_UPDATE = 108;
    /**
     * ButterKnife fills these view fields. Several methods below null-check them before use,
     * because they can run from posted runnables and listeners.
     */
    @BindView(R.id.textViewCacheContent)
    TextView textViewCacheContent;
    @BindView(R.id.textViewSDKcode)
    TextView textViewSDKCode;
    @BindView(R.id.textViewSDKCodeHandler)
    TextView textViewSDKCodeHandler;
    @BindView(R.id.layoutcheckversion)
    RelativeLayout layoutCheckVersion;
    @BindView(R.id.rl_push_message)
    RelativeLayout layoutSetPushMessage;
    @BindView(R.id.layout_set_notification)
    RelativeLayout layoutSetNotification;
    @BindView(R.id.layout_set_notification_handler)
    RelativeLayout layoutSetNotificationHandler;
    @BindView(R.id.layoutsettbsdebug)
    RelativeLayout layoutSetTbsDebug;
    @BindView(R.id.layouttbsdoor)
    TextView layoutTbsDoor;
    /**
     * textviewUpdateContent and imageviewUpdateDian are shown only while the server reports a
     * higher version code than the installed app.
     */
    @BindView(R.id.textviewupdatecont)
    TextView textviewUpdateContent;
    @BindView(R.id.imageviewupdatedian)
    ImageView imageviewUpdateDian;
    /**
     * Holds the step sequences for config handling and cache cleaning. onDestroy clears it and
     * sets it to null.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * materialDialog holds whichever prompt was stored last: the update prompt or the notification
     * explanation. checkDownLoadDialog cancels that one. materialDialogProgress is the download
     * progress dialog.
     */
    private MaterialDialog materialDialog, materialDialogProgress;
    private AlertView mAlertView;
    /**
     * True from a tap on the check-version row until step 3 of a successful config result. While
     * true, config errors go to CommUtils.onError with true, and the install, download or "already
     * latest" dialogs may appear. onResume, methodBack and onDestroy reset it.
     */
    private boolean isClickCheckVersion = false;
    /**
     * Non-null once bindService has been called. It makes sure the service is bound at most once
     * per activity instance, and onDestroy unbinds it.
     */
    private MyConn conn;
    /**
     * Set in onServiceConnected. The "取消下载" button uses it to cancel the download.
     */
    private BinderInterface binderInterface;
    private TextView btnGetCodeagain;
    private int timeTotal = 60;
    private int codeCount = 4;

    /**
     * Message 22 carries a cache-size string computed earlier. The handler shows it and then runs
     * initViews again, which reads the cache size once more.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 22) {
                if (textViewCacheContent != null)
                    textViewCacheContent.setText(String.valueOf(msg.obj));
                initViews();
            }
        }
    };

    /**
     * 重新处理系统字体与app字体
     *
     * @return
     */
    @Override
    public Resources getResources() {//还原字体大小
        // Keeps the system font scale from affecting this screen. For example, with fontScale 1.3
        // the resources are updated with a default Configuration, so the next call sees 1 and
        // skips the update. The whole configuration is replaced with defaults, not just the font
        // scale.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Required by the base class. This screen loads its data in onResume instead.
     */
    @Override
    public void gainDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the automatic config request so its result updates only the version
        // badge. No install, download or "already latest" dialog appears from it.
        isClickCheckVersion = false;
        // Runs on every resume, so the update badge and stored download URL are refreshed when the
        // user comes back to the screen.
        getSystemConfig();
        if (textViewSDKCode != null) {
            //判断app是否有通知栏权限
            if (Build.VERSION.SDK_INT < 33) {
                if (NotificationUtils.areNotificationsEnabled()) {
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            textViewSDKCode.setText(getResources().getString(R.string.notification_has_opened));
                        }
                    });
                } else {
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            textViewSDKCode.setText(getResources().getString(R.string.notification_has_not_opened));
                        }
                    });
                }
            } else {
                //系统版本大于等于33时，通知权限需要单独判断
                if (XXPermissions.isGranted(this, "android.permission.POST_NOTIFICATIONS")) {
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            textViewSDKCode.setText(getResources().getString(R.string.notification_has_opened));
                        }
                    });
                } else {
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            textViewSDKCode.setText(getResources().getString(R.string.notification_has_not_opened));
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an alert that is currently showing is dismissed and released. One that is not
        // showing keeps its reference.
        if (mAlertView != null) {
            if (mAlertView.isShowing()) {
                mAlertView.dismiss();
                mAlertView = null;
            }
        }
    }

    @Override
    protected void onStop() {
        // Closes the update prompt and the progress dialog when the screen is no longer visible.
        // Cancelling the prompt fires its dismiss listener, which marks the update as quit.
        super.onStop();
        checkDownLoadDialog();
        checkProgressDialog();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolHelper) {
        // Only the left back icon is enabled, and it calls methodBack. The scan, close and right
        // slots are hidden.
        toolHelper.setLayoutSao(false, null);
        toolHelper.setTitle("设置");
        toolHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodBack();
            }
        });
        toolHelper.setLayoutClose(false, "", null);
        toolHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    public void methodBack() {
        // Resets the manual-check flag, then finishes only if ActivityUtils still reports this
        // activity as alive.
        isClickCheckVersion = false;
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivityInstance is set before initViews. The listeners and permission callbacks below
        // use it as their context.
        mActivityInstance = this;
        initViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Puts the toolbar under the status bar and sets the navigation bar colour for this
        // screen.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    /**
     * apihttp监听处理
     */
    private final ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        // Receives only replies that httpListener has already checked for HTTP 200. It dispatches
        // on the request code: 613 for logout, 659 for the system config. Any other code is
        // ignored.
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> params, String log) {
            CommUtils.addLog(what, request, params, log);
        }

        @Override
        public void onStart(int what) {
        }

        @Override
        public void onError(final int what, final int responseCode, final String errMsg) {
            // Both codes route through CommTools.errorTokenOrEqument, which calls back into
            // CommUtils.onError. For 659 the first argument is true only when the user started the
            // check, so a failure in the silent check on resume is reported with false.
            switch (what) {
                case 613://注销
                    CommTools.errorTokenOrEqument(mActivityInstance, responseCode, errMsg, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(true, SettingActivity.this, responseCode, errMsg);
                        }
                    });
                    break;
                case 659://获取配置
                    if (isClickCheckVersion) {
                        CommTools.errorTokenOrEqument(mActivityInstance, responseCode, errMsg, _sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(true, SettingActivity.this, responseCode, errMsg);
                            }
                        });
                    } else {
                        CommTools.errorTokenOrEqument(mActivityInstance, responseCode, errMsg, _sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(false, SettingActivity.this, responseCode, errMsg);
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            switch (what) {
                case 613:
                    // A body that SingleObjectTools cannot parse gives null, and then nothing
                    // happens. Business code 20000 means success. Any other code is sent to
                    // onError and logged with its code and message.
                    SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
                    if (singleObjectTools != null) {
                        if (singleObjectTools.getCode() == 20000) {
                            method_goto_exit_success();
                        } else {
                            apiRequestListener.onError(what, singleObjectTools.getCode(), singleObjectTools.getMessage());
                            apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                        }
                    }
                    break;
                case 659:
                    SystemConfigTools systemConfigTools = SystemConfigTools.getSystemConfig(response.get().toString());
                    if (systemConfigTools != null) {
                        if (systemConfigTools.getCode() == 20000) {//系统配置
                            // Runs three ordered steps on the main thread, stopped if the activity
                            // is destroyed. Step 1 stores the download URL and may bind the
                            // service. Step 2 updates the badge and handles a manual check. Step 3
                            // clears the flag. Step 2 reads the URL that step 1 stored, so the
                            // order matters.
                            mCompositeDisposable.add(Observable.just(1, 2, 3).subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(SettingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer recordsEntity) throws Exception {
                                            if (recordsEntity == 1) {
                                                ArrayList<SystemConfigEntity> lists = systemConfigTools.getData();
                                                if (lists != null && !lists.isEmpty()) {
                                                    for (SystemConfigEntity configentity : lists) {
                                                        // Only the entry with key red_apk_download_url is
                                                        // used. If several entries have that key, the last
                                                        // one's value is stored, though the service is bound
                                                        // only for the first.
                                                        if (TextUtils.equals(configentity.getKey(), "red_apk_download_url")) {
                                                            _sessionErrorActivity.setDownloadurlCurrent(configentity.getValue());
                                                            // Compares the server version code from the session
                                                            // with the installed one. For example, a server
                                                            // value of 12 against an installed 11 passes, and 11
                                                            // against 11 does not.
                                                            if (CommUtils.getServiceVersionCode(_sessionErrorActivity) > AppUtils.getAppVersionCode()) {//显示更新按钮
                                                                Intent intent = new Intent(SettingActivity.this, UpdateService.class);
                                                                intent.putExtra("url", configentity.getValue());
                                                                // The conn guard means the "url" extra reaches
                                                                // UpdateService only on the first bind. Later config
                                                                // results do not rebind.
                                                                if (conn == null) {
                                                                    conn = new MyConn();
                                                                    bindService(intent, conn, Context.BIND_AUTO_CREATE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (recordsEntity == 2) {//系统配置
                                                if (CommUtils.getServiceVersionCode(_sessionErrorActivity) > AppUtils.getAppVersionCode()) {//显示更新按钮
                                                    if (isClickCheckVersion) {
                                                        // The cached apk is looked for in the "downapp"
                                                        // directory, named after the text following the last
                                                        // "/" of the stored download URL. For example,
                                                        // ".../files/app-v2.apk" gives "app-v2.apk".
                                                        File cacheApk = new File(CommUtils.mkdirBluetooth("downapp") + File.separator + (_sessionErrorActivity.getDownloadurlCurrent().substring(_sessionErrorActivity.getDownloadurlCurrent().lastIndexOf("/") + 1)));
                                                        // An apk that exists and passes
                                                        // CommUtils.getUninatllApkInfo is installed
                                                        // directly. A missing or failing file leads to the
                                                        // download dialog instead.
                                                        if (FileUtils.isFileExists(cacheApk)) {//校验apk是否损坏
                                                            if (CommUtils.getUninatllApkInfo(Utils.getApp(), cacheApk.getAbsolutePath())) {//是否可以安装
                                                                AppUtils.installApp(cacheApk.getAbsolutePath());
                                                            } else {
                                                                showDownLoadDialog(_sessionErrorActivity.getDownloadurlCurrent());
                                                            }
                                                        } else {
                                                            showDownLoadDialog(_sessionErrorActivity.getDownloadurlCurrent());
                                                        }
                                                    }
                                                    // The badge is updated through a runnable posted to
                                                    // the check-version row rather than set inline.
                                                    layoutCheckVersion.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            CommUtils.setViewVisible(imageviewUpdateDian);
                                                            CommUtils.setViewVisible(textviewUpdateContent);
                                                            textviewUpdateContent.setText("请点击更新版本");
                                                        }
                                                    });
                                                } else {
                                                    // No newer version: a manual check replaces any
                                                    // alert with "已是最新版本", and the badge and its text
                                                    // are hidden on either path.
                                                    if (isClickCheckVersion) {
                                                        CommUtils.checkDialog(mAlertView);
                                                        mAlertView = CommUtils.method_showAlertView(SettingActivity.this, "已是最新版本", null);
                                                        mAlertView.setCancelable(true).show();
                                                    }
                                                    CommUtils.setViewGone(imageviewUpdateDian);
                                                    CommUtils.setViewGone(textviewUpdateContent);
                                                    textviewUpdateContent.setText("");
                                                }
                                            } else if (recordsEntity == 3) {
                                                // Last step, so the flag stays true until the update
                                                // and no-update branches of step 2 have read it.
                                                isClickCheckVersion = false;//版本重置
                                            }
                                        }
                                    }));
                        } else {
                            // A config reply with a code other than 20000 follows the same error
                            // and logging path as logout.
                            apiRequestListener.onError(what, systemConfigTools.getCode(), systemConfigTools.getMessage());
                            apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(systemConfigTools.getCode(), systemConfigTools.getMessage()));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 获取服务端配置
     */
    private void getSystemConfig() {
        // Request 659 is a POST with no parameters. Its reply comes back through httpListener,
        // keyed by 659.
        startRequest(659, NoHttp.createJsonObjectRequest(Constants.getInstance().getSystemConfig(), RequestMethod.POST), null, httpListener, true, false);
    }

    /**
     * 注销
     */
    private void method_loginOut() {
        // Request 613 is a POST. Only a business code of 20000 in its reply leads to
        // method_goto_exit_success.
        startRequest(613, NoHttp.createJsonObjectRequest(Constants.getInstance().goToExitVue(), RequestMethod.POST), null, httpListener, true, true);
    }

    /**
     * The HTTP status is checked before any business parsing. A non-200 reply only shows a toast
     * and does not reach onError, so step 3 never runs and the manual-check flag stays set until
     * the next resume or back press.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListener.onSuccess(what, response, request, params);
            } else {
                CommUtils.displayToastShort(mActivityInstance, "网络连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Transport failures for both request codes go to CommUtils.onFailed with the same
            // value, 202.
            switch (what) {
                case 613://注销
                    CommUtils.onFailed(SettingActivity.this, 202, response);
                    break;
                case 659://获取配置
                    CommUtils.onFailed(SettingActivity.this, 202, response);
                    break;
            }
        }
    };

    /**
     * Clears the stored login data, then opens LoginActivity with "request_20401" set to 20401.
     * This method does not finish the settings screen itself.
     */
    private void method_goto_exit_success() {
        CommUtils.loginOutClearData(_sessionErrorActivity);
        Bundle bundle = new Bundle();
        bundle.putInt("request_20401", 20401);
        ActivityUtils.startActivity(bundle, LoginActivity.class);
    }

    /**
     * 初始化页面
     */
    @Override
    public void initViews() {
        // A long press toggles the TBS debug row between VISIBLE and GONE, leaving INVISIBLE as it
        // is, and vibrates for 1200 ms. Returning true consumes the long press. Calling initViews
        // again replaces this listener rather than adding another.
        if (layoutTbsDoor != null)
            layoutTbsDoor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (layoutSetTbsDebug != null) {
                                if (layoutSetTbsDebug.getVisibility() == View.VISIBLE)
                                    layoutSetTbsDebug.setVisibility(View.GONE);
                                else if (layoutSetTbsDebug.getVisibility() == View.GONE)
                                    layoutSetTbsDebug.setVisibility(View.VISIBLE);
                            }
                            VibrateUtils.vibrate(1200);
                        }
                    });
                    return true;
                }
            });
        if (textViewCacheContent != null) {
            textViewCacheContent.post(new Runnable() {
                @Override
                public void run() {
                    // Shows the formatted size of the internal app cache directory. The size is
                    // read inside the posted runnable, not when initViews is called.
                    textViewCacheContent.setText(FileUtils.getSize(PathUtils.getInternalAppCachePath()));
                }
            });
        }
        final int sdkVersionCode = DeviceUtils.getSDKVersionCode();
        final String sdkVersionName = DeviceUtils.getSDKVersionName();
        if (textViewSDKCodeHandler != null) {
            //显示系统SDK版本
            Delivery.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Shows the value_sdk text followed by API level and release name joined by
                    // "#". For example, API 33 with release "13" gives "…33#13".
                    textViewSDKCodeHandler.setText(getResources().getString(R.string.value_sdk) + sdkVersionCode + "#" + sdkVersionName);
                }
            });
        }
    }

    @Override
    public void onClickNoData(View v) {
    }

    /**
     * 防抖动
     *
     * @param layout
     */
    @OnClick({R.id.layout_set_notification, R.id.rl_about_me, R.id.layout_set_notification_handler})
    public void clickInSetting(View layout) {
        // Every branch here is guarded by DoubleClickListener.isFastDoubleClick, so a rapid second
        // tap does nothing.
        switch (layout.getId()) {
            case R.id.layout_set_notification:
                if (!DoubleClickListener.isFastDoubleClick())
                    CommTools.setNotification(SettingActivity.this, SettingActivity.this, SettingActivity.this, true);
                break;
            case R.id.layout_set_notification_handler:
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // The explanation dialog is stored in materialDialog. When its callback runs,
                    // it closes that dialog first and then asks for notification-listener access.
                    materialDialog = CommUtils.authorityRequestHigh(SettingActivity.this, "红色物业APP需要打开您的通知权限,以便完成APP给您的消息接收", new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.checkMaterialDialog(materialDialog);
                            MyNotificationUtils.requestNotificationListenerPermission(SettingActivity.this);
                        }
                    });
                }
                break;
            case R.id.rl_about_me://关于我们
                if (!DoubleClickListener.isFastDoubleClick()) {
                    ActivityUtils.startActivity(AboutMeActivity.class);
                }
                break;
        }
    }

    /**
     * 防抖动
     *
     * @param layout
     */
    @OnClick({R.id.rl_push_message, R.id.layoutloginout, R.id.layoutsettbsdebug, R.id.layoutsetdetail, R.id.rl_clean_cache, R.id.layoutcheckversion})
    public void ClickInSeting(View layout) {
        // Every branch except the version check and logout is guarded against fast double taps.
        switch (layout.getId()) {
            case R.id.rl_push_message:
                if (!DoubleClickListener.isFastDoubleClick()) {
                    ActivityUtils.startActivity(PushUmSettingActivity.class);
                }
                break;
            case R.id.layoutcheckversion:
                // The flag is set even when offline. In that case no request is sent, so it stays
                // true until a reset point.
                isClickCheckVersion = true;
                if (NetworkUtils.isConnected()) {
                    getSystemConfig();
                } else {
                    CommUtils.displayToastShort(SettingActivity.this, "网络不给力，请稍后重试");
                }
                break;
            case R.id.layoutloginout:
                // Any earlier alert is closed before the logout confirmation replaces it. Only a
                // position other than -1 goes on to the network check and the logout request.
                CommUtils.checkDialog(mAlertView);
                mAlertView = new AlertView("", "确定退出此账号？", "取消", new String[]{"确定"}, null, SettingActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        if (position != -1) {
                            if (NetworkUtils.isConnected()) {
                                method_loginOut();
                            } else {
                                CommUtils.displayToastShort(SettingActivity.this, "网络未连接");
                            }
                        }
                    }
                });
                mAlertView.setCancelable(true).show();
                break;
            case R.id.layoutsettbsdebug:
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_category_id", "tbs调试");
                    // WebViewNormalActivity receives the category "tbs调试" and flag 777.
                    bundle.putInt("extra_webview_flag", 777);
                    ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
                }
                break;
            case R.id.layoutsetdetail:
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // Opens this app's page in the system settings.
                    PermissionUtils.launchAppDetailsSettings();
                }
                break;
            case R.id.rl_clean_cache:
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // Cache cleaning needs MANAGE_EXTERNAL_STORAGE. Without it, an explanation
                    // dialog leads to the permission request, and only a full grant reaches the
                    // confirmation. That explanation dialog is not stored in materialDialog.
                    if (!XXPermissions.isGranted(mActivityInstance, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        CommUtils.checkMaterialDialog(materialDialog);
                        CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选择图片的功能", new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                XXPermissions.with(mActivityInstance).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        // A partial grant only shows a toast and stops, so
                                        // cleaning never starts.
                                        if (!allGranted) {
                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        handlerDialogAuthority(HANDLERDIALOGAUTHORITY_CLEANCACHE, null);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean serverAskAgain) {
                                        OnPermissionCallback.super.onDenied(permissions, serverAskAgain);
                                        // When the user has turned off further prompts, the system
                                        // permission page for these permissions is opened.
                                        // Otherwise only a denial toast is shown.
                                        if (serverAskAgain) {// 因为用户勾选了不再询问的选项，所以这里提示文案需要特殊处理一下
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                            // 引导用户到系统权限设置页面重新授权
                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(SettingActivity.this, permissions)));
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        handlerDialogAuthority(HANDLERDIALOGAUTHORITY_CLEANCACHE, null);
                    }
                }
                break;
        }
    }

    /**
     * dialog回调
     */
    @Override
    protected void handlerDialogAuthority(int which, ArrayMap<String, Object> _paramsMap) {
        // The base class handles the code first, then this screen acts on the two codes it
        // defines.
        super.handlerDialogAuthority(which, _paramsMap);
        switch (which) {
            case HANDLERDIALOGAUTHORITY_CLEANCACHE://清理缓存
                CommUtils.checkDialog(mAlertView);
                mAlertView = new AlertView("", "确定要清理缓存吗？", "取消", new String[]{"确定"}, null, SettingActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        if (position != -1) {
                            // Seven ordered cleanup steps run on the main thread and are stopped
                            // if the activity is destroyed. 0 clears the TBS WebView cache, 1 the
                            // Glide disk cache, 2 cached apks, 3 the memory cache, 4 the internal
                            // cache directory, 5 refreshes the size label, 6 resets advertisement
                            // preloading. Nothing runs if the dialog is cancelled.
                            mCompositeDisposable.add(Observable.just(0, 1, 2, 3, 4, 5, 6).subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(SettingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer recordsEntity) throws Exception {
                                            if (recordsEntity == 0) {//移除tbs缓存文件
                                                QbSdk.clearAllWebViewCache(mActivityInstance, true);
                                            } else if (recordsEntity == 1) {//移除图片磁盘缓存
                                                GlideCatchUtil.getInstance().cleanCatchDisk();
                                            } else if (recordsEntity == 2) {//移除apk文件
                                                GlideCatchUtil.getInstance().cleanCacheApk();
                                            } else if (recordsEntity == 3) {//移除内存缓存数据
                                                GlideCatchUtil.getInstance().clearCacheMemory();
                                            } else if (recordsEntity == 4) {
                                                // The success alert appears only when
                                                // CleanUtils.cleanInternalCache returns true.
                                                FileUtils.delete(PathUtils.getInternalAppCachePath());
                                                if (CleanUtils.cleanInternalCache()) {
                                                    CommUtils.checkDialog(mAlertView);
                                                    mAlertView = CommUtils.method_showAlertViewSingleSlowly(mActivityInstance, "提示", "缓存已清理~~", true);
                                                    mAlertView.show();
                                                }
                                            } else if (recordsEntity == 5) {
                                                //计算内存大小
                                                Message msg = mHandler.obtainMessage(22);
                                                // The size is read at this step. The 500 ms delay
                                                // only postpones showing it through message 22.
                                                msg.obj = FileUtils.getSize(PathUtils.getInternalAppCachePath());
                                                mHandler.sendMessageDelayed(msg, 500);
                                            } else if (recordsEntity == 6) {//移除广告缓存数据
                                                // The preload flag is written before the preload
                                                // method is called, so the preload runs with the
                                                // flag already true.
                                                MMKV.defaultMMKV().encode("p_isneed_advertising_preloading", true);
                                                BitmapUtil.methodNeedPreloadAdvertiseMent(mActivityInstance, new PreloadAdvertiseMentSubListener() {
                                                    @Override
                                                    public void afterPreloadAdvertiseMent() {
                                                        super.afterPreloadAdvertiseMent();
                                                    }
                                                });
                                            }
                                        }
                                    }));
                        }
                    }
                });
                mAlertView.setCancelable(true).show();
                break;
            case HANDLERDIALOGAUTHORITY_UPDATE://下载更新
                // The session's quit-update flag is set before the service starts. The "url" extra
                // is added only when a parameter map is passed.
                _sessionErrorActivity.setQuitUpdate(true);
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, UpdateService.class);
                if (_paramsMap != null) {
                    intent.putExtra("url", (String) _paramsMap.get("key"));
                }
                // From Android O a background-started service must be started with
                // startForegroundService, otherwise startService is enough.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                // The progress dialog is shown right after the service starts. Progress reaches it
                // through callbackResult.
                showProgressDialog();
                break;
        }
    }

    /**
     * Called by UpdateService with a progress value that matches the dialog's maximum of 100. Each
     * call updates the dialog from a new thread. incrementProgress runs first, but setProgress
     * then sets the absolute value, so the bar ends at result. For example, result 40 leaves the
     * bar at 40.
     */
    private ICallbackResult callbackResult = new ICallbackResult() {
        @Override
        public void OnBackResult(final int result) {
            if (materialDialogProgress != null) {
                final MaterialDialog curdialog = materialDialogProgress;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        curdialog.incrementProgress(1);
                        curdialog.setProgress(result);
                    }
                }).start();
                // The show listener is installed again on every progress callback.
                materialDialogProgress.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        MaterialDialog dialog = (MaterialDialog) dialogInterface;
                        if (dialog.getCurrentProgress() != dialog.getMaxProgress() && !isFinishing()) {
                            dialog.isCancelled();
                        }
                    }
                });
            }
        }
    };

    /**
     * Connects to UpdateService. The binder is cast to BinderInterface and callbackResult is
     * registered so progress reaches this screen.
     */
    private class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binderInterface = (BinderInterface) iBinder;
            if (binderInterface != null) {
                binderInterface.addCallBack(callbackResult);
            }
        }

        /**
         * Nothing is reset on disconnect, so binderInterface keeps the last binder.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * 检验progress
     */
    private void checkProgressDialog() {
        // Dismisses only a progress dialog that is showing. The field keeps its reference, so
        // later callbacks can still update it.
        if (materialDialogProgress != null && materialDialogProgress.isShowing()) {
            materialDialogProgress.dismiss();
        }
    }

    /**
     * 下载progress
     */
    private void showProgressDialog() {
        // Closes the update prompt and any previous progress dialog before building a new one. The
        // bar is determinate, from 0 to 100, with its numbers shown. "后台下载" only dismisses the
        // dialog. "取消下载" calls callCancel and leaves the dialog open.
        checkDownLoadDialog();
        checkProgressDialog();
        if (ActivityUtils.isActivityAlive(SettingActivity.this)) {
            (materialDialogProgress = new MaterialDialog.Builder(SettingActivity.this)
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
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                      @Override
                                      public void onClick(MaterialDialog dialog, DialogAction which) {
                                          if (binderInterface != null)
                                              binderInterface.callCancel();
                                          else {
                                              CommUtils.displayToastShort(mActivityInstance, "binderInterface为空~");
                                          }
                                      }
                                  }
                    ).canceledOnTouchOutside(false)
                    .show()).getProgressBar().setAlpha(1f);
            materialDialogProgress.getActionButton(DialogAction.POSITIVE).setTextSize(15);
            materialDialogProgress.getActionButton(DialogAction.NEGATIVE).setTextSize(15);
        }
    }

    /**
     * 关闭更新提示弹框
     */
    private void checkDownLoadDialog() {
        // cancel also dismisses the dialog, so the update prompt's dismiss listener runs and sets
        // the quit-update flag.
        if (materialDialog != null)
            materialDialog.cancel();
    }

    /**
     * 下载更新
     */
    private void showDownLoadDialog(final String _downLoadUrlCurrent) {
        // Three actions. "立即更新" opens the app market page for this package. "从服务器下载" checks
        // storage permission, then starts UpdateService with the URL. "取消" marks the update as
        // quit. Touching outside the dialog also closes it.
        checkDownLoadDialog();
        if (ActivityUtils.isActivityAlive(SettingActivity.this)) {
            //更新提示弹框
            (materialDialog = new MaterialDialog.Builder(SettingActivity.this)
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
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            ToolUtils.goToMarket(mActivityInstance, AppUtils.getAppPackageName());
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                      @Override
                                      public void onClick(MaterialDialog dialog, DialogAction which) {
                                          // The URL goes under "key", the entry
                                          // handlerDialogAuthority reads for
                                          // HANDLERDIALOGAUTHORITY_UPDATE.
                                          final ArrayMap arrayMapKey = new ArrayMap();
                                          arrayMapKey.put("key", _downLoadUrlCurrent);
                                          // Below API 33 the download needs
                                          // WRITE_EXTERNAL_STORAGE. From API 33 it needs
                                          // MANAGE_EXTERNAL_STORAGE. If the permission is already
                                          // held, the download starts at once.
                                          if (Build.VERSION.SDK_INT < 33) {
                                              if (!XXPermissions.isGranted(mActivityInstance, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                  XXPermissions.with(SettingActivity.this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                                                      @Override
                                                      public void onGranted(List<String> permissions, boolean allGranted) {
                                                          if (!allGranted) {
                                                              Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                              return;
                                                          }
                                                          handlerDialogAuthority(HANDLERDIALOGAUTHORITY_UPDATE, arrayMapKey);
                                                      }

                                                      @Override
                                                      public void onDenied(List<String> permissions, boolean serverAskAgain) {
                                                          OnPermissionCallback.super.onDenied(permissions, serverAskAgain);
                                                          if (serverAskAgain) {// 因为用户勾选了不再询问的选项，所以这里提示文案需要特殊处理一下
                                                              Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                              // 引导用户到系统权限设置页面重新授权
                                                              XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                          } else {
                                                              Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                          }
                                                      }
                                                  });
                                              } else {
                                                  handlerDialogAuthority(HANDLERDIALOGAUTHORITY_UPDATE, arrayMapKey);
                                              }
                                          } else {
                                              if (!XXPermissions.isGranted(mActivityInstance, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                                  XXPermissions.with(SettingActivity.this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                                                      @Override
                                                      public void onGranted(List<String> permissions, boolean allGranted) {
                                                          if (!allGranted) {
                                                              Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                              return;
                                                          }
                                                          handlerDialogAuthority(HANDLERDIALOGAUTHORITY_UPDATE, arrayMapKey);
                                                      }

                                                      @Override
                                                      public void onDenied(List<String> permissions, boolean serverAskAgain) {
                                                          OnPermissionCallback.super.onDenied(permissions, serverAskAgain);
                                                          if (serverAskAgain) {// 因为用户勾选了不再询问的选项，所以这里提示文案需要特殊处理一下
                                                              Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                              // 引导用户到系统权限设置页面重新授权
                                                              XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                          } else {
                                                              Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                          }
                                                      }
                                                  });
                                              } else {
                                                  handlerDialogAuthority(HANDLERDIALOGAUTHORITY_UPDATE, arrayMapKey);
                                              }
                                          }
                                      }
                                  }
                    ).onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Marks the update as quit before dismissing the dialog.
                                        // The dismiss listener sets the same flag again.
                                        _sessionErrorActivity.setQuitUpdate(true);
                                        dialog.dismiss();
                                    }
                                }
                    ).dismissListener(new DialogInterface.OnDismissListener() {
                                          @Override
                                          public void onDismiss(DialogInterface dialog) {
                                              // Runs for every way the prompt closes: a button, an
                                              // outside touch, or a cancel from
                                              // checkDownLoadDialog.
                                              _sessionErrorActivity.setQuitUpdate(true);
                                          }
                                      }
                    ).canceledOnTouchOutside(true)
                    .show()).getActionButton(DialogAction.POSITIVE).setTextSize(15);
        }
    }

    /**
     * dialog回调
     *
     * @param dialog
     */
    @Override
    public void dialogDimss(MaterialDialog dialog) {
        // Callback for XXPermissionsDialogDimss. It closes the dialog it is given through
        // CommUtils.checkMaterialDialog.
        CommUtils.checkMaterialDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        // Unbinds UpdateService if it was bound and releases the alert. It also clears the pending
        // step sequences and sets mCompositeDisposable to null.
        super.onDestroy();
        isClickCheckVersion = false;
        if (conn != null) {
            unbindService(conn);
            conn = null;
        }
        if (mAlertView != null) {
            CommUtils.checkDialog(mAlertView);
            mAlertView = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

}
