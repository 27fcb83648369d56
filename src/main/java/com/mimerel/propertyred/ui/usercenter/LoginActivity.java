/*
 * Runs the sign-in screen where a user logs in with a phone number and a code sent by SMS. A tap
 * on the get-code button checks the number and opens a BlockPuzzleDialog, and the dialog's reply
 * is routed into apiRequestListener. A tap on the login button checks the number and code and
 * posts them under request id 605. Every network reply enters through httpListener, which forwards
 * HTTP 200 replies to apiRequestListener; there the request id picks the branch: 605 fills the
 * shared Session and opens HomeMainActivity, and 614 starts the resend countdown. The screen can
 * also offer an app update, install a cached APK or start UpdateService with a progress dialog,
 * and it slides the form and shrinks the logo when the soft keyboard covers the form.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.mimerel.propertyred.BinderInterface;
import com.mimerel.propertyred.ICallbackResult;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.UpdateService;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.RxBusLogin;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.MianTaskManager;
import com.mimerel.propertyred.listener.PreloadAdvertiseMentSubListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.LoginTools;
import com.mimerel.propertyred.response.ShopInfoVo;
import com.mimerel.propertyred.response.SmsCodeBean;
import com.mimerel.propertyred.response.SmsCodeTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.KeyboardWatcher;
import com.mimerel.propertyred.utils.ToolUtils;
import com.mimerel.propertyred.verifcode.BlockPuzzleDialog;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.message.PushAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Members used here but not declared in this class, such as mActivityInstance,
 * _sessionErrorActivity, startRequest and bindUntilEvent, come from ErrorActivity or its
 * ancestors. Implementing the keyboard listener is what lets KeyboardWatcher call
 * onSoftKeyboardOpened and onSoftKeyboardClosed at the bottom of the class.
 */
public class LoginActivity extends ErrorActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Read from the "request_20401" intent extra in onCreate, and 0 when the extra is absent.
     * After a successful login the value 20401 is passed on to HomeMainActivity as "loginkey".
     * onDestroy resets it to 0.
     */
    private int login_index_flag;
    @BindView(R.id.etphonenumber)
    EditText etPhoneNumber; // 输入的手机号
    @BindView(R.id.etcoderesult)
    EditText etCodeResult;  // 验证码的输入结果
    @BindView(R.id.btn_next)
    RoundTextView btnNext;  // 登陆的按钮
    @BindView(R.id.btn_register)
    TextView btnRegister;   // 注册的按钮
    @BindView(R.id.btn_get_verify_code_again)
    RoundTextView btnGetCodeagain;   //  再次获取动态码的按钮

    /**
     * Shrunk and lifted by zoomIn when the keyboard opens, and restored by zoomOut when it closes.
     */
    @BindView(R.id.layoutimagelogo)
    ImageView layoutimagelogo;  //  主页的logo图片
    /**
     * The form container that onSoftKeyboardOpened translates upward; its on-screen bottom edge
     * decides how far it has to move.
     */
    @BindView(R.id.body)
    LinearLayout body;
    /**
     * Filled in initViews from the display metrics and compared against the bottom of body to find
     * the free space under the form.
     */
    private int screenHeight = 0;  //屏幕高度
    private KeyboardWatcher keyboardWatcher;
    /**
     * End value of the scale animation in zoomIn and start value in zoomOut, so 0.8 means the logo
     * shrinks to 80% on each axis.
     */
    private float scale = 0.8f; // logo缩放比例  软件盘弹出后，logo的缩放比例
    private AlertView mAlertView;
    /**
     * Built in onCreate with the default 60 seconds. It is replaced on a successful 614 reply when
     * the server sends a nonzero time, and it is cancelled and set to null in onDestroy, after
     * which buttonAgain does nothing.
     */
    private CountDownTimer downTimer;       // 获取验证码的等待时间
    /**
     * Countdown length in seconds. It is multiplied by 1000 when the timer is built and
     * overwritten by the time the server returns with the SMS code.
     */
    private int timeTotal = 60;
    /**
     * The trimmed length at which the code field hides the keyboard. It takes the code length from
     * the server on a successful 614 reply and goes back to 4 in onDestroy.
     */
    private int codeCount = 4;          // 验证码位数
    /**
     * Created at declaration. onCreate makes a new one only if it is null, so the container exists
     * before initViews and onCreate add to it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Registered on the update service's binder in MyConnLogin, so each progress value the service
     * reports reaches materialDialogProgressLogin.
     */
    private ICallbackResult callbackResult;
    private MyConnLogin conn;
    /**
     * The update prompt built by showDownLoadDialog. checkDownLoadDialog cancels it when the
     * progress dialog opens and when the screen stops or is destroyed.
     */
    private MaterialDialog materialDialogLogin;
    /**
     * The storage-permission explanation shown before the app asks for MANAGE_EXTERNAL_STORAGE.
     */
    private MaterialDialog materialDialog;
    /**
     * The download progress dialog. Its maximum is 100, so the values given to callbackResult are
     * treated as progress on a 0–100 scale.
     */
    private MaterialDialog materialDialogProgressLogin;
    /**
     * Set when the update service connects. It stays null until then, which is why the
     * cancel-download button checks it first.
     */
    private BinderInterface binderInterfaceLogin;
    private MaterialDialog materialDialogSecrecytUrl;//隐私政策的评论

    private int countInputError = 0;
    private int canInputCount = 5;
    /**
     * The "提交中" wait dialog made by method_code. It is handed to CommUtils.checkMaterialDialog in
     * the 614 branches of onSuccess, onError and onFailed.
     */
    private MaterialDialog materialDialog_getLoginPhoneCode;


    /**
     * The connection object that getVersion passes to bindService for UpdateService. Its only job
     * is to register callbackResult once the binder arrives.
     */
    private class MyConnLogin implements ServiceConnection {

        public void onServiceDisconnected(ComponentName name) {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service's binder implements BinderInterface; any other binder
            // throws ClassCastException here.
            binderInterfaceLogin = (BinderInterface) service;
            if (null != binderInterfaceLogin) {
                binderInterfaceLogin.addCallBack(callbackResult);
            }
        }
    }// 链接的类  静默下载的功能

    //获取验证码的倒数过程
    private class MyCountDownTimerInLogin extends CountDownTimer {
        //initTimeMils为总时间，countDownIntervalMils为计时的时间间隔。
        //例如总时间为10s，而间隔时间为1s，则意即每1s调用一次onTick方法，而onFinish方法则是在
        //10s后调用。
        public MyCountDownTimerInLogin(long initTimeMils, long countDownIntervalMils) {
            // The total and the interval are both in milliseconds; onCreate passes 60000 and 1000.
            super(initTimeMils, countDownIntervalMils);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //每个一秒所做的动作
            if (btnGetCodeagain != null) {
                // Integer division truncates, so 59990 ms remaining shows 59 seconds and the last
                // tick can show 0.
                btnGetCodeagain.setText("还剩余" + millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            //计时完成的动作
            if (btnGetCodeagain != null) {
                // Reverses the setEnabled(false) made when the countdown started in the 614
                // success branch, so the user can ask for a new code.
                btnGetCodeagain.setEnabled(true);
                btnGetCodeagain.setText("请重新获取");
            }
        }
    }

    // 点击事件
    @OnClick(value = {R.id.btn_get_verify_code_again, R.id.btn_next, R.id.btn_register, R.id.btn_visitor})
    public void ClickInLogin(View v) {
        // Dispatches on the clicked view's id across the four buttons bound in @OnClick. Each
        // branch first drops taps that DoubleClickListener.isFastDoubleClick reports as too fast.
        switch (v.getId()) {
            case R.id.btn_next://点击了“登陆/注册”的按钮
                // The keyboard is hidden on every login tap, even one that is then dropped as a
                // fast double tap.
                method_closeKeyboard();
                if (!DoubleClickListener.isFastDoubleClick()) {
                    if (NetworkUtils.isConnected()) {
                        // gainDatas does its own input checks and sends the login request. Without
                        // a network connection only a toast is shown and nothing is sent.
                        gainDatas();
                    } else {
                        CommUtils.displayToastShort(this, "网络连接失败，请稍后重试");
                    }
                }
                break;

            case R.id.btn_register:
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(this, RegisterMainActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.btn_get_verify_code_again: //获取验证码 btn_get_verify_code_again
                //快速连续点击
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // When the session holds no token, a fetch is started before the phone number
                    // is even checked. Branch 237 checks the same condition again just before the
                    // puzzle dialog opens.
                    if (TextUtils.isEmpty(_sessionErrorActivity.getToken())) {
                        CommUtils.getTokenInterface(Constants.getInstance().getPublic_url_prefix(),
                                mActivityInstance,
                                _sessionErrorActivity);
                    }
                    method_closeKeyboard();
                    String strphonenumber = etPhoneNumber.getText().toString().trim();
                    //判断输入是否为空
                    if (TextUtils.isEmpty(strphonenumber)) {
                        method_showAlert("请输入手机号码");
                    } else {
                        //手机号不为空
                        if (!TextUtils.isEmpty(strphonenumber)) {
                            // The number is checked in two stages. If the simple check fails,
                            // "电话格式不对" is shown. If it passes the simple check but fails the exact
                            // check, "请输入有效手机号" is shown. Only a number that passes both opens the
                            // puzzle dialog.
                            boolean checkNumberRightOrError = RegexUtils.isMobileSimple(strphonenumber);
                            if (checkNumberRightOrError) {
                                //判断手机号是不是一个标准的手机号
                                if (RegexUtils.isMobileExact(strphonenumber)) {
                                    if (TextUtils.isEmpty(_sessionErrorActivity.getToken())) {
                                        CommUtils.getTokenInterface(Constants.getInstance().getPublic_url_prefix(),
                                                mActivityInstance,
                                                _sessionErrorActivity);
                                    }
                                    // The dialog is given the phone number, this screen's
                                    // httpListener and the activity itself, so any requests it
                                    // makes can report back through the same listener.
                                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, strphonenumber, this.httpListener, this);
                                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                                        @Override
                                        public void onResultsClick(String strValue) {
                                        }

                                        @Override
                                        public void onResultAnalysisSms(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestData) {
                                            // The dialog's SMS reply is fed into the same
                                            // onSuccess switch as this screen's own requests. A
                                            // reply under id 614 therefore closes the wait dialog,
                                            // reads the time and code length, and starts the
                                            // countdown.
                                            if (LoginActivity.this.apiRequestListener != null) {
                                                LoginActivity.this.apiRequestListener.onSuccess(what, response, request, requestData);
                                            }
                                        }
                                    });
                                    blockPuzzleDialog.show();
                                } else {
                                    method_showAlert("请输入有效手机号");
                                }
                            } else {
                                method_showAlert("电话格式不对");
                            }
                        } else {
                            CommUtils.displayToastShort(this, "手机号码不能为空");
                        }
                    }
                }
                break;

            case R.id.btn_visitor: //游客
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(this, VisitorLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Called when a 614 reply fails at the network level or carries an error code. It stops the
     * countdown early and enables the button again with the "请重新获取" label. It does nothing once
     * onDestroy has set downTimer to null.
     */
    private void buttonAgain() {
        if (null != downTimer) {
            downTimer.cancel();
            btnGetCodeagain.setEnabled(true);
            btnGetCodeagain.setText("请重新获取");
        }
    }

    // 关闭键盘
    private void method_closeKeyboard() {
        // The keyboard is hidden only when it is showing, so a tap with no keyboard open leaves
        // the input state unchanged.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);// 关闭软键盘
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The session must be set before initViews, which reads the stored
        // user phone. The timer must exist before any 614 reply starts it. callbackResult must
        // exist before the update service binds and registers it.
        super.onCreate(savedInstanceState);
        mActivityInstance = this;
        _sessionErrorActivity = Session.get(mActivityInstance);
        try {
            // Any exception thrown while fixing portrait orientation is swallowed, so creation
            // carries on in whatever orientation is current.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {
        }
        // Builds the default 60000 ms timer that ticks every 1000 ms, for use when the server does
        // not send a countdown time.
        downTimer = new MyCountDownTimerInLogin(timeTotal * 1000, 1000);
        // Each progress value from the update service is applied to the current progress dialog,
        // if one exists; when no dialog exists the value is dropped.
        this.callbackResult = new ICallbackResult() {
            @Override
            public void OnBackResult(final int result) {
                if (null != materialDialogProgressLogin) {
                    // The dialog is copied into a final local, so the thread updates the dialog
                    // that existed when the value arrived, even if the field is later replaced.
                    final MaterialDialog curdialog = materialDialogProgressLogin;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            curdialog.incrementProgress(1);
                            curdialog.setProgress(result);
                        }
                    }).start();
                    materialDialogProgressLogin.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            final MaterialDialog mtDialog = (MaterialDialog) dialog;
                            int progress = mtDialog.getCurrentProgress();
                            int maxProgress = mtDialog.getMaxProgress();
                            if (progress != maxProgress) {
                                if (!isFinishing()) {
                                    boolean isCancel = mtDialog.isCancelled();
                                }
                            }
                        }
                    });
                }
            }
        };
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Bundle.getInt returns 0 when the key is missing, so a plain launch never matches the
            // 20401 check in the login reply.
            login_index_flag = extras.getInt("request_20401");
        }
        // initViews has to run after the content view is bound, because it writes to etPhoneNumber
        // and the buttons and subscribes to etCodeResult.
        initViews();
        // Attaches the KeyboardWatcher to the root content view, so keyboard open and close events
        // reach this activity.
        initListener();
        CommUtils.getSystemConfig(this, _sessionErrorActivity, 780);
        //接收带手机号的登录事件，回填到手机号输入框
        Disposable disBindPhone = RxBus.getInstance()
                .toObserverable(RxBusLogin.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusLogin>() {
                    @Override
                    public void accept(@NonNull final RxBusLogin rxBusLogin) throws Exception {
                        switch (rxBusLogin.getMsg()) {
                            // Only message 2930 is acted on; any other RxBusLogin message passes
                            // through with no effect.
                            case 2930:
                                if (null != etPhoneNumber) {
                                    // The text is set later from the view's queue. An event with
                                    // an empty phone leaves whatever is already in the field.
                                    etPhoneNumber.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(rxBusLogin.getYourPhone())) {
                                                etPhoneNumber.setText(rxBusLogin.getYourPhone());
                                            }
                                        }
                                    });

                                }
                                break;

                        }
                    }
                });
        // Added to the container so that onDestroy clears the bus subscription together with the
        // others.
        mCompositeDisposable.add(disBindPhone);
        //判断是不是已经同意了隐私政策
        MMKV.defaultMMKV().decodeBool("secrecyturl_agree");

        KeyboardUtils.clickBlankArea2HideSoftInput();

        // One second after creation, and only if the privacy agreement is stored as accepted, a
        // token fetch starts when MMKV holds no "p_token". bindUntilEvent also ends the timer if
        // the screen is destroyed before it fires.
        Disposable subscribeLoginActivity = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        //同时，执行网络请求消息
                        boolean secrecytDialogExit = MMKV.defaultMMKV().decodeBool("secrecyturl_agree");
                        if (secrecytDialogExit) {
                            //如果token为空，那就拉取一下token
                            String token = MMKV.defaultMMKV().decodeString("p_token");
                            // This check reads the token from MMKV under "p_token". The click
                            // handler instead asks the session's getToken.
                            if (TextUtils.isEmpty(token)) {
                                CommUtils.getTokenInterface(Constants.getInstance().getPublic_url_prefix(),
                                        LoginActivity.this,
                                        _sessionErrorActivity);
                            }
                        } else {
                            Log.d("itchen-->", "登录页面，用户还【未同意】隐私政策~不能调用接口");
                        }
                    }
                });
        mCompositeDisposable.add(subscribeLoginActivity);
    }

    @Override
    protected void initImmersionBar() {
        // Uses the toolbar as the title bar, keeps content inside the system windows and colors
        // the navigation bar.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    /**
     * Every resource lookup checks the font scale. When the user has set a system font size other
     * than 1, for example 1.3, the configuration is reset to defaults and applied, so later
     * lookups see a scale of 1 and the layout ignores the system font size.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //非默认值
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            //设置默认
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    //未放弃更新时，延迟一秒检查新版本
    private void methodUpdateVersion() {
        boolean flag = _sessionErrorActivity.isQuitUpdate();
        LogUtils.d("itchen---LoginActivity---flag=" + flag);
        if (!flag) {
            if (null != mCompositeDisposable) {
                Disposable update = Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long time) throws Exception {
                                getVersion();
                            }
                        });
                mCompositeDisposable.add(update);
            }
        }
    }

    //获取到最新的版本号
    private void getVersion() {
        // Compares the version code reported by the server with the installed one. If the server's
        // is higher, it binds UpdateService with the current download url and emits that url,
        // which then opens showDownLoadDialog. If not, it emits nothing and no prompt appears.
        if (null != mCompositeDisposable) {
            Disposable update = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // The observable is subscribed on the main thread, so this version lookup runs
                    // on the main thread too.
                    int newVersion = CommUtils.getServiceVersionCode(_sessionErrorActivity);
                    int oldVersion = AppUtils.getAppVersionCode();
                    LogUtils.d("校验-->新版本==>" + newVersion + "旧版本=>" + oldVersion);
                    if (newVersion > oldVersion) {
                        //有新版本
                        LogUtils.d("发现了新版本-->新版本==>" + newVersion + "旧版本=>" + oldVersion);
                        Intent updateIntent = new Intent(LoginActivity.this, UpdateService.class);
                        updateIntent.putExtra("url", _sessionErrorActivity.getDownloadurlCurrent());
                        //静默下载的模块
                        conn = new MyConnLogin();
                        if (null != conn) {
                            // BIND_AUTO_CREATE creates the service if it is not running. The
                            // connection then registers callbackResult on the binder.
                            boolean flagBindService = bindService(updateIntent, conn, Context.BIND_AUTO_CREATE);
                        }
                        // The url emitted here is the one the prompt later uses for the server
                        // download or the cached-file lookup.
                        emitter.onNext(_sessionErrorActivity.getDownloadurlCurrent());
                        emitter.onComplete();
                    } else {
                        LogUtils.d("itchen----未发现新版本---");
                    }
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String downLoadUrlCurrent) throws Exception {
                            showDownLoadDialog(downLoadUrlCurrent);
                        }
                    });
            mCompositeDisposable.add(update);
        }
    }


    /**
     * 显示更新提示的Dialog.
     */
    private void showDownLoadDialog(final String _downLoadUrlCurrent) {
        // A prompt that is already showing is closed first, so only one update prompt is ever on
        // screen. No new prompt is built while the activity is finishing.
        if (null != materialDialogLogin && materialDialogLogin.isShowing()) {
            materialDialogLogin.dismiss();
        }
        if (!isFinishing()) {
            materialDialogLogin = new MaterialDialog.Builder(this)
                    .title("更新提示：")
                    .titleColor(ContextCompat.getColor(Utils.getApp(), R.color.dark))
                    .content(CommUtils.getUpdateInfo())
                    .contentColor(ContextCompat.getColor(Utils.getApp(), R.color.dark))
                    .positiveText("立即更新")
                    .positiveColor(
                            ContextCompat.getColor(Utils.getApp(), R.color.red_normal))
                    .negativeText("从服务器下载")
                    .negativeColor(
                            ContextCompat.getColor(Utils.getApp(), R.color.colormobutton))
                    .neutralText("取消")
                    .neutralColor(
                            ContextCompat.getColor(Utils.getApp(), R.color.colormobutton))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The positive button opens the app's store page by package name
                            // instead of downloading.
                            ToolUtils.goToMarket(mActivityInstance, AppUtils.getAppPackageName());
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //从服务器下载，检查是不是缓存的文件里面，已经拿到APK了，如果有就安装
                            boolean flag = XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE);
                            if (!flag) {
                                CommUtils.checkMaterialDialog(materialDialog);
                                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                                    @Override
                                    public void doSomeThing() {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        XXPermissions.with(mActivityInstance).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        // The all flag is false when only some of the
                                                        // requested permissions were granted, so no download
                                                        // starts in that case.
                                                        if (!all) {
                                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                            return;
                                                        }
                                                        //去下载的方法
                                                        method_DownLoad(_downLoadUrlCurrent);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean never) {
                                                        OnPermissionCallback.super.onDenied(permissions, never);
                                                        // The never flag means the permission was denied for
                                                        // good, so the user is sent to the app's permission
                                                        // settings page instead of being asked again.
                                                        if (never) {
                                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                        } else {
                                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                        }
                                                    }
                                                });
                                    }
                                });
                            } else {
                                //去下载的方法
                                method_DownLoad(_downLoadUrlCurrent);
                            }
                        }
                    })
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The neutral button only records that the update was skipped. The
                            // dismiss listener below does the same for every way the dialog
                            // closes, including after the other buttons.
                            _sessionErrorActivity.setQuitUpdate(true);
                        }
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            _sessionErrorActivity.setQuitUpdate(true);
                        }
                    })
                    .canceledOnTouchOutside(false)
                    .show();
            // The text size can only be changed after show(), once the dialog's buttons exist.
            materialDialogLogin.getActionButton(DialogAction.POSITIVE).setTextSize(15);
        }
    }

    private void method_DownLoad(String _downLoadUrlCurrent) {
        // The cache path is the "downapp" directory plus the last path segment of the session's
        // download url; for example, a url ending in "/b/app.apk" gives "app.apk". A url with no
        // slash gives lastIndexOf -1, so the whole url becomes the file name.
        String strAppFile = CommUtils.mkdirBluetooth("downapp") + File.separator + _sessionErrorActivity.getDownloadurlCurrent().substring(_sessionErrorActivity.getDownloadurlCurrent().lastIndexOf("/") + 1);
        File fileSignleApp = new File(strAppFile);
        if (FileUtils.isFileExists(fileSignleApp)) {
            //检查本地的安装包
            boolean uninatllApkInfo = CommUtils.getUninatllApkInfo(Utils.getApp(), fileSignleApp.getAbsolutePath())
                    && isSignedLikeThisApp(fileSignleApp);
            if (uninatllApkInfo) {//本地安装包可用，直接安装
                AppUtils.installApp(fileSignleApp.getAbsolutePath());
            } else {
                //执行下载APK
                startUpdateService(_downLoadUrlCurrent);
            }
        } else {
            //本地没有安装包,执行下载APK
            startUpdateService(_downLoadUrlCurrent);
        }
    }

    /**
     * Returns false when the archive cannot be read, has no signatures, or declares a different
     * package name. Otherwise it compares the whole signature arrays of the file and the installed
     * app with Arrays.equals, so the count and the order must match. Any exception also returns
     * false, which leads to a fresh download.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Marks the update as handled before it starts, then starts UpdateService with the app name
     * and url. From Android O on this goes through startForegroundService, which the platform
     * requires when a service is started for foreground work. Finally it opens the progress
     * dialog.
     */
    private void startUpdateService(String _downLoadUrlCurrent) {
        //下载APK
        _sessionErrorActivity.setQuitUpdate(true);
        Intent updateIntent = new Intent();
        updateIntent.setClass(this, UpdateService.class);
        updateIntent.putExtra("app_name", AppUtils.getAppName());
        updateIntent.putExtra("url", _downLoadUrlCurrent);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(updateIntent);
        } else {
            startService(updateIntent);
        }
        showProgressDialog();
    }

    /**
     * Closes the update prompt and any old progress dialog first, then builds a determinate
     * progress dialog with a maximum of 100. "后台下载" only closes the dialog while the service keeps
     * downloading. "取消下载" asks the binder to cancel, but only if the service has connected.
     */
    private void showProgressDialog() {
        checkDownLoadDialog();
        checkProgressDialog();
        if (!isFinishing()) {
            materialDialogProgressLogin = new MaterialDialog.Builder(this)
                    .title(AppUtils.getAppName())
                    .content("正在下载中，请稍等")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, true)
                    .positiveText("后台下载")
                    .positiveColor(
                            ContextCompat.getColor(Utils.getApp(), R.color.red_normal))
                    .negativeText("取消下载")
                    .negativeColor(
                            ContextCompat.getColor(Utils.getApp(), R.color.colormobutton))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (null != binderInterfaceLogin) {
                                binderInterfaceLogin.callCancel();
                            }
                        }
                    })
                    .canceledOnTouchOutside(false)
                    .show();
            // The bar's alpha is set to fully opaque once the dialog is shown.
            materialDialogProgressLogin.getProgressBar().setAlpha(1.0f);
            materialDialogProgressLogin.getActionButton(DialogAction.POSITIVE).setTextSize(15);
            materialDialogProgressLogin.getActionButton(DialogAction.NEGATIVE).setTextSize(15);
        }
    }


    /**
     * cancel also dismisses the prompt, so its dismiss listener runs and marks the update as
     * skipped.
     */
    private void checkDownLoadDialog() {
        if (null != materialDialogLogin) {
            materialDialogLogin.cancel();
        }
    }

    /**
     * Only a progress dialog that is currently showing is dismissed; the reference is kept.
     */
    private void checkProgressDialog() {
        if (null != materialDialogProgressLogin && materialDialogProgressLogin.isShowing()) {
            materialDialogProgressLogin.dismiss();
        }
    }

    /**
     * Ad preloading runs only when both the privacy agreement and the
     * "p_isneed_advertising_preloading" flag are stored as true. Otherwise only a debug line is
     * logged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //加载过程图片，广告的功能
        boolean secrecytDialogExit = MMKV.defaultMMKV().decodeBool("secrecyturl_agree");
        if (secrecytDialogExit) {
            //同意
            if (MMKV.defaultMMKV().decodeBool("p_isneed_advertising_preloading")) {
                BitmapUtil.methodNeedPreloadAdvertiseMent(mActivityInstance, new PreloadAdvertiseMentSubListener() {
                    @Override
                    public void afterPreloadAdvertiseMent() {
                        super.afterPreloadAdvertiseMent();
                    }
                });
            }
        } else {
            //未同意
            Log.d("itchen-->", "LoginActivity之中准备调用广告的预加载功能，发现【未同意】隐私政策~");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // logo缩放
    private void initListener() {
        // Watches the root content view, so the keyboard height is measured against the whole
        // window.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);
    }

    /**
     * The code field is cleared each time the screen stops, so a code typed earlier is gone when
     * the user returns. Both update dialogs are also closed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != etCodeResult) {
            etCodeResult.setText("");
        }
        checkDownLoadDialog();
        checkProgressDialog();
    }

    /**
     * Releases what onCreate and initViews set up: the keyboard listener, the countdown, the
     * alert, the update dialogs and every subscription in the container. It also puts
     * login_index_flag and codeCount back to their defaults.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        login_index_flag = 0;
        codeCount = 4;
        if (null != keyboardWatcher) {
            keyboardWatcher.removeSoftKeyboardStateListener(this);
            keyboardWatcher = null;
        }
        if (null != downTimer) {
            downTimer.cancel();
            downTimer = null;
        }
        if (null != etCodeResult) {
            etCodeResult.setText("");
        }
        if (null != mAlertView) {
            mAlertView.dismiss();
            mAlertView = null;
        }
        checkDownLoadDialog();
        checkProgressDialog();
        if (null != mCompositeDisposable) {
            // Disposes the phone event, code input, token and update subscriptions added to this container.
            mCompositeDisposable.clear();
        }
        // The privacy dialog is dismissed and its field set to null only if it is showing; a
        // hidden one keeps its reference.
        if (null != materialDialogSecrecytUrl) {
            if (materialDialogSecrecytUrl.isShowing()) {
                materialDialogSecrecytUrl.dismiss();
                materialDialogSecrecytUrl.cancel();
                materialDialogSecrecytUrl = null;
            }
        }
    }

    /**
     * Pre-fills the number from the last logged-in phone stored in the session. On screens wider
     * than 1080 px the two main buttons use 18 sp text.
     */
    @Override
    public void initViews() {
        //屏幕高度
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        if (!TextUtils.isEmpty(_sessionErrorActivity.getUserPhone())) {
            etPhoneNumber.setText(_sessionErrorActivity.getUserPhone());
        }
        if (ScreenUtils.getScreenWidth() > 1080) {
            btnNext.setTextSize(18);
            btnRegister.setTextSize(18);
        }
        //验证码输入够位数后关闭软键盘
        Disposable disposable = RxTextView.textChangeEvents(etCodeResult)
                .debounce(200, TimeUnit.MILLISECONDS)// default Scheduler is Computation
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(@NonNull TextViewTextChangeEvent text) throws Exception {
                        // Runs only after typing pauses for 200 ms. observeOn brings the result
                        // back to the main thread, where the keyboard can be hidden. With a code
                        // length of 6 from the server, typing the sixth digit hides the keyboard
                        // shortly after.
                        if (text.getText().toString().trim().length() == codeCount) {
                            KeyboardUtils.hideSoftInput(LoginActivity.this);//关闭软键盘
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Any earlier alert is passed to CommUtils.checkDialog before a new one with a single close
     * button is built. Tapping the button or the area outside the alert closes it.
     */
    private void method_showAlert(String strContent) {
        //弹出警告窗口//方法，显示Alert窗口    //strContent：内容
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", strContent, null, new String[]{"关    闭"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    if (null != mAlertView) {
                        if (mAlertView.isShowing()) {
                            mAlertView.dismiss();
                        }
                    }
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * 获取动态码
     */
    public void method_code(String phone) {
        // Shows the wait dialog and sends a GET to the SMS-code url with "/" and the phone
        // appended, under id 614. The reply goes through httpListener into the 614 branch of
        // apiRequestListener.
        CommUtils.checkMaterialDialog(materialDialog_getLoginPhoneCode);
        materialDialog_getLoginPhoneCode = CommUtils.createMaterialDialog(mActivityInstance, "提交中");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getAppLoginSmsCode() + "/" + phone, RequestMethod.GET);
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("phone", phone);
        this.startRequest(614, request, requestData, this.httpListener, true, true);
    }

    /**
     * 获取登陆的数据
     */
    @Override
    public void gainDatas() {
        // 获取手机号码
        final String strphonenumber = etPhoneNumber.getText().toString().trim();
        // 获取验证码的结果
        final String codeResult = etCodeResult.getText().toString().trim();
        //获取设备deviceStoken
        String deviceStoken;
        // The push registration id is read only after the privacy agreement is accepted. Before
        // that, or if no push agent is returned, the "devicetoken" value stored in MMKV is used
        // instead.
        if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {
            PushAgent mPushAgent = PushAgent.getInstance(mActivityInstance);
            if (null != mPushAgent) {
                deviceStoken = mPushAgent.getRegistrationId();//获取deviceYoken
            } else {
                deviceStoken = MMKV.defaultMMKV().decodeString("devicetoken");
            }
        } else {//没有同意隐私政策，不能读取设备信息.
            deviceStoken = MMKV.defaultMMKV().decodeString("devicetoken");
        }
        // Checks run in order: empty phone, simple format, exact format, empty code. The first one
        // that fails shows its alert and nothing is sent.
        if (TextUtils.isEmpty(strphonenumber)) {
            method_showAlert("请输入手机号码");
        } else {
            //手机号不为空
            if (!TextUtils.isEmpty(strphonenumber)) {
                boolean checkNumberRightOrError = RegexUtils.isMobileSimple(strphonenumber);
                if (checkNumberRightOrError) {
                    //判断手机号是不是一个标准的手机号
                    if (RegexUtils.isMobileExact(strphonenumber)) {
                        if (TextUtils.isEmpty(codeResult)) {
                            method_showAlert("请获取验证码");
                        } else {
                            // When the stored phone is not empty and differs from the entered one,
                            // the previous account's data is cleared before the request. When no
                            // phone is stored, nothing is cleared.
                            String strlastlogin_phonenumber = _sessionErrorActivity.getUserPhone();
                            if (!TextUtils.isEmpty(strlastlogin_phonenumber)) {
                                //检查上次登陆的手机号，是不是和当前登陆的手机号是同一个
                                boolean checkFirstLoginRightOrError = TextUtils.equals(strphonenumber, strlastlogin_phonenumber);
                                if (!checkFirstLoginRightOrError) {
                                    CommUtils.loginOutClearData(_sessionErrorActivity);
                                    //判断用户输入的手机号是不是和上次的手机号一样，不一样就干掉以前的所有数据
                                }
                            }
                            // The same map is sent as the JSON body and is also passed to
                            // startRequest; it comes back to the listeners and to addLog.
                            Request<JSONObject> sendCodeRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().appLogin(), RequestMethod.POST);
                            final Map<String, Object> requestData = new HashMap<>();
                            requestData.put("phone", strphonenumber);
                            requestData.put("verificationCode", codeResult);
                            requestData.put("deviceToken", deviceStoken);
                            // decodeFloat returns 0 for a key that was never stored, so the
                            // location is sent as 0,0 until coordinates have been saved.
                            requestData.put("latitude", MMKV.defaultMMKV().decodeFloat("p_latitude"));
                            requestData.put("longitude", MMKV.defaultMMKV().decodeFloat("p_longitude"));
                            sendCodeRequest.setDefineRequestBodyForJson(JSON.toJSONString(requestData));
                            // Id 605 makes the reply go to the login branch of
                            // apiRequestListener.onSuccess.
                            this.startRequest(605, sendCodeRequest, requestData, this.httpListener, true, true);
                        }
                    } else {
                        method_showAlert("请输入有效手机号");
                    }
                } else {
                    method_showAlert("电话格式不对");
                }
            }
        }
    }

    @Override
    public void methodBack() {
        // Finishes every LoginActivity instance, not only this one.
        ActivityUtils.finishActivity(LoginActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initToolBar(ToolbarHelper mToolbarHelper) {
    }

    @Override
    public void onClickNoData(View view) {
    }

    //数据获取的过程，及重新发送验证码的结果
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestData) {
            // Branches on the request id. 605 is the login reply and 614 is the SMS-code reply;
            // any other id is ignored.
            switch (what) {
                case 605://登陆
                    // The body is parsed into LoginTools. A null result counts as a failed
                    // connection and only shows a toast.
                    LoginTools loginTools = LoginTools.getLogin(response.get().toString());
                    if (null != loginTools) {
                        int tag = loginTools.getCode();
                        // Only the body code 20000 is handled as success. Any other code is sent
                        // to onError and logged through addLog with that code and message.
                        if (tag == 20000) {
                            LoginTools.LoginBean loginBean = loginTools.getData();
                            if (loginBean != null) {
                                //登陆成功，设置登陆状态
                                _sessionErrorActivity.setLogin(true);
                                String token = loginBean.getUserToken();
                                String areaId = loginBean.getAreaId();
                                ShopInfoVo shopInfoVo = loginBean.getShopInfoVo();
                                String customerId = loginBean.getCustomerId();
                                int houseOwner = loginBean.getIsHouseOwner();
                                String nickName = loginBean.getNickName();
                                String occupation = loginBean.getOccupation();
                                String hobby = loginBean.getHobby();
                                String photoUrl = loginBean.getPhotoUrl();
                                String phone = loginBean.getPhone();
                                String trueName = loginBean.getTrueName();
                                int sex = loginBean.getSex();
                                int constellation = loginBean.getConstellation();
                                int maritalStatus = loginBean.getMaritalStatus();
                                //设置全局的token
                                _sessionErrorActivity.setToken(token);
                                //设置是不是业主
                                _sessionErrorActivity.setHouseOwner(houseOwner);
                                //设置昵称
                                _sessionErrorActivity.setNickName(nickName);
                                //设置真实姓名
                                _sessionErrorActivity.setTrueName(trueName);
                                //设置手机号
                                _sessionErrorActivity.setUserPhone(phone);
                                //设置头像
                                _sessionErrorActivity.setPhotoUrl(photoUrl);
                                //设置职业
                                _sessionErrorActivity.setOccupation(occupation);
                                //设置爱好
                                _sessionErrorActivity.setHobby(hobby);
                                //设置性别
                                _sessionErrorActivity.setSex(sex);
                                //设置星座
                                _sessionErrorActivity.setConstellation(constellation);
                                //设置婚姻状态
                                _sessionErrorActivity.setMaritalStatus(maritalStatus);
                                //设置用户的id
                                _sessionErrorActivity.setCustomerId(customerId);
                                //设置地区id
                                _sessionErrorActivity.setAreaId(areaId);
                                // Community and shop values are written only when the reply has a
                                // non-empty shopInfoVo. Otherwise the values already in the
                                // session stay as they were.
                                if (!ObjectUtils.isEmpty(shopInfoVo)) {
                                    String communityId = shopInfoVo.getCommunityId();
                                    String shopInfoId = shopInfoVo.getShopInfoId();
                                    String shopInfoOrCommunityName = shopInfoVo.getShopInfoOrCommunityName();
                                    //设置小区id
                                    _sessionErrorActivity.setCommunityId(communityId);
                                    //设置店铺id
                                    _sessionErrorActivity.setShopInfoId(shopInfoId);
                                    //设置小区名称或者店铺名称
                                    _sessionErrorActivity.setShopInfoOrCommunityName(shopInfoOrCommunityName);
                                    _sessionErrorActivity.setCommunityIdAndShopInfoId(communityId, shopInfoId, shopInfoOrCommunityName);
                                }
                                //扫码绑定，登陆界面登陆后，直接返回到主页
                                if (login_index_flag == 20401) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("loginkey", 20401);
                                    ActivityUtils.startActivity(bundle, HomeMainActivity.class);
                                } else {
                                    ActivityUtils.startActivity(HomeMainActivity.class);
                                }
                                // The login screen is finished after the home screen starts, so
                                // going back from home does not return here.
                                methodBack();
                            } else {
                                // A success code with no data shows the server's message, and the
                                // user stays on this screen.
                                CommUtils.displayToastShort(LoginActivity.this, loginTools.getMessage());
                            }
                        } else if (apiRequestListener != null) {
                            apiRequestListener.onError(what, loginTools.getCode(), loginTools.getMessage());
                            apiRequestListener.addLog(what, request, requestData, CommUtils.addLogFormatCodeMessage(loginTools.getCode(), loginTools.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(LoginActivity.this, "连接失败，请稍后重试");
                    }
                    break;
                case 614:    // 再次获取或获取
                    //获取到了验证码
                    CommUtils.checkMaterialDialog(materialDialog_getLoginPhoneCode);
                    // The wait dialog is closed before parsing. If the body cannot be parsed, the
                    // branch ends with no message and the button keeps its current state.
                    SmsCodeTools smsCodeTools = SmsCodeTools.getSmsCodeTools(response.get().toString());
                    if (null != smsCodeTools) {
                        int code = smsCodeTools.getCode();
                        if (code == 20000) {
                            SmsCodeBean smsCodeBean = smsCodeTools.getData();
                            if (null != smsCodeBean) {
                                //服务端返回的倒计时秒数和验证码位数
                                timeTotal = smsCodeBean.getTime();
                                codeCount = smsCodeBean.getCodeLength();
                                if (timeTotal != 0) {
                                    downTimer = new MyCountDownTimerInLogin(timeTotal * 1000, 1000); //按服务端返回的秒数倒计时
                                }
                                if (null != downTimer) {
                                    downTimer.start();
                                    // The button stays disabled until onFinish runs or buttonAgain
                                    // re-enables it.
                                    btnGetCodeagain.setEnabled(false);
                                }
                            }
                        } else {
                            // For an error code, the countdown is reset and the error is reported
                            // and logged, the same way as for a failed login.
                            buttonAgain();
                            apiRequestListener.onError(what, smsCodeTools.getCode(), smsCodeTools.getMessage());
                            apiRequestListener.addLog(what, request, requestData, CommUtils.addLogFormatCodeMessage(smsCodeTools.getCode(), smsCodeTools.getMessage()));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(int what, final int code, final String message) {
            switch (what) {
                case 605:
                    CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            if (!TextUtils.isEmpty(message)) {
                                CommUtils.displayToastLong(mActivityInstance, message + "-错误码=" + code);
                            }
                        }
                    });
                    break;
                case 614:  // 同上
                    CommUtils.checkMaterialDialog(materialDialog_getLoginPhoneCode);
                    CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            if (!TextUtils.isEmpty(message)) {
                                CommUtils.displayToastLong(mActivityInstance, message);
                            }
                        }
                    });
                    break;
                default:
                    CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(true, LoginActivity.this, code, message);
                        }
                    });
            }
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> requestData, String logcontent) {
            // Hands the request, its data map and the formatted code and message to
            // CommUtils.addLog.
            CommUtils.addLog(what, request, requestData, logcontent);
        }
    };
    /**
     * Only the HTTP status is checked here. A 200 goes on to apiRequestListener, which then reads
     * the code inside the body; any other status shows a generic network toast.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestData) {
            if (response.getHeaders().getResponseCode() == 200) {
                //返回成功
                apiRequestListener.onSuccess(what, response, request, requestData);
            } else {
                //返回失败
                CommUtils.displayToastShort(LoginActivity.this, "网络连接失败，请稍后重试");
            }
        }

        // For 614 the wait dialog is closed and the countdown button is reset. After that, every
        // failure is passed to CommUtils.onFailed with 202.
        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestData) {
            //二级判断
            switch (what) {
                case 614://验证码
                    CommUtils.checkMaterialDialog(materialDialog_getLoginPhoneCode);
                    buttonAgain();
                    break;
            }
            CommUtils.onFailed(LoginActivity.this, 202, response);
        }
    };

    /**
     * The free space is the screen height minus the form's bottom edge. For example, a 2000 px
     * screen with the form's top at 900 and a height of 700 leaves 400 px; a 700 px keyboard then
     * moves the form and the logo up by 300 px. A keyboard that fits in the free space moves
     * nothing.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        //软键盘遮挡底部内容时，上移布局并缩小logo
        int[] location = new int[2];
        body.getLocationOnScreen(location);
        int locationX = location[0];
        int locationY = location[1];
        int viewNeedHeight = locationY + body.getHeight();
        int tempHeight = screenHeight - viewNeedHeight;
        if (keyboardHeightInPx > tempHeight) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", 0f, -(keyboardHeightInPx - tempHeight));
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            zoomIn(layoutimagelogo, keyboardHeightInPx - tempHeight);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Animates the form from wherever it is now back to 0, so this also works when the open
        // animation was cut short.
        ObjectAnimator animator = ObjectAnimator.ofFloat(body, "translationY", body.getTranslationY(), 0f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        zoomOut(layoutimagelogo);
    }

    /**
     * 缩小
     */
    public void zoomIn(final View view, float dist) {
        // The pivot is set at the bottom centre, so the logo shrinks toward its bottom edge while
        // it moves up by dist.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist);
        // Both play(...).with(...) calls use the same translation animator, so the translation and
        // both scale animations start together and last 300 ms.
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * 放大
     */
    public void zoomOut(final View view) {
        // zoomIn always moves the logo up by a positive amount, so a translation of 0 means it was
        // never shrunk. Returning here stops the scale from jumping from 0.8 back to 1.
        if (view.getTranslationY() == 0) {
            return;
        }
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0.0f);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * Set by the first back press and cleared by exitHandler two seconds later; a second press in
     * that window exits the app.
     */
    private boolean isExit = false;
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message clears the flag. onKeyDown sends one delayed by 2000 ms.
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows the exit hint and starts the two-second window. A second
        // press in that window closes the session, finishes all activities through both helpers
        // and exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                CommUtils.displayToastShort(this, getResources().getString(R.string.textexit));
                exitHandler.sendEmptyMessageDelayed(11, 2000);
            } else {
                //注销所有的信息
                if (null != _sessionErrorActivity) {
                    // Observers are removed and the session is closed before the field is set to
                    // null, so nothing else reaches the session through this screen during the
                    // shutdown that follows.
                    _sessionErrorActivity.deleteObservers();
                    _sessionErrorActivity.close();
                    _sessionErrorActivity = null;
                }
                if (null != MianTaskManager.getInstance(this)) {
                    MianTaskManager.getInstance(this).finishAllActivity();
                }
                //关闭当前的页面
                if (ActivityUtils.isActivityAlive(this)) {
                    ActivityUtils.finishActivity(this);
                }
                //关闭所有的页面
                ActivityUtils.finishAllActivities();
                //注销完毕
                AppUtils.exitApp();
            }
            // The back key never reaches super.onKeyDown; all other keys do.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
