/*
 * Collects a registration form (region, address, name, phone, SMS code, invitation code and
 * agreement consent), checks it field by field and posts it as JSON to the sign-in endpoint. The
 * region comes back over an EventBus round trip: a tap posts a parent event, and the reply carries
 * the area id and a display name that is applied through the handler. Resending an SMS code checks
 * the phone number and then opens a puzzle dialog that forwards its SMS response into the shared
 * result listener, which starts a countdown on the resend button. All network results pass from
 * httpListener to apiRequestListener, which dispatches on the request code. Typing "1024" into the
 * address field switches the stored server environment.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventToRegisterParent;
import com.mimerel.propertyred.event.EventToRegisterSon;
import com.mimerel.propertyred.event.RxBusLogin;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.response.SmsCodeBean;
import com.mimerel.propertyred.response.SmsCodeTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.verifcode.BlockPuzzleDialog;
import com.mimerel.propertyred.views.ClearEditText;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * State shared across callbacks: areaIdLastOne gates submission, while timeTotal and downTimer are
 * replaced by the SMS response. All of them are read and written on the main thread through
 * handlers, EventBus MAIN mode and main-thread observers.
 */
public class RegisterDingFragment extends FragmentClamour {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private PushAgent mPushAgent;
    private String areaIdLastOne;
    private String messageNull = "暂无数据~";
    private View view_registerdingfragment;
    private RelativeLayout layoutchooselequyu;
    private TextView textviewquyuname;
    private ClearEditText editviewAddress, editviewYourName, editviewYourPhone, etphoneCodeNumber, editAuthinvitationDing;
    private RoundTextView buttonTosSubmit, btn_CodeAgain;
    private CheckBox imageAgreementCheckbox;
    private AlertView mAlertView;
    private CountDownTimer downTimer;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Countdown length in seconds; starts at 60 and is overwritten by the time value in a
     * successful SMS response.
     */
    private int timeTotal = 60;
    /**
     * Message "what" code that the handler treats as "set the region name text"; the message obj
     * must be a String.
     */
    private final int HANDLER_RECEIVEDATAS_TEXT = 207;
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Builds the disposable container, the handler and the delayed runnable here, not in onCreate.
     * They therefore exist before any lifecycle callback and can be used by onDestroy even if the
     * view was never created.
     */
    public RegisterDingFragment() {
        mCompositeDisposable = new CompositeDisposable();
        // Region text updates are queued on this handler; the isEmpty check skips the update when
        // the view has not been inflated yet.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_RECEIVEDATAS_TEXT:
                        if (!ObjectUtils.isEmpty(textviewquyuname)) {
                            CommUtils.setText(textviewquyuname, (String) msg.obj);
                        }
                        break;
                }
            }
        };
        // Runs one second after an environment switch (see switchBackDoor) and opens the login
        // screen only if a session error activity is set.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (_sessionErrorActivity != null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        };
    }

    /**
     * Stores both strings in the arguments bundle under the two keys, so Android restores them if
     * it recreates the fragment.
     */
    public static RegisterDingFragment newInstance(String param1, String param2) {
        RegisterDingFragment fragment = new RegisterDingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void gainData() {

    }

    @Override
    public void onClickNoData(View v) {

    }

    /**
     * Cancels a running countdown and gives the resend button its label back. It does nothing if
     * no timer exists, which cannot happen after onCreate, because onCreate always builds one.
     */
    private void buttonAgain() {
        if (downTimer != null) {
            downTimer.cancel();
            btn_CodeAgain.setEnabled(true);
            btn_CodeAgain.setText("请重新获取");
        }
    }

    /**
     * Looks up every widget in the given root and wires all listeners; onCreateView calls it only
     * once, when the cached root is first inflated.
     */
    protected void initViews(View view) {
        layoutchooselequyu = view.findViewById(R.id.layoutchooselequyuregding);
        textviewquyuname = view.findViewById(R.id.textviewquyunameregding);
        editviewAddress = view.findViewById(R.id.editviewaddressregding);
        editviewYourName = view.findViewById(R.id.editviewyournameregding);//姓名
        editviewYourPhone = view.findViewById(R.id.editviewyourphoneregding);//手机
        editAuthinvitationDing = view.findViewById(R.id.textviewauthinvitationeditding);
        //编辑验证码
        etphoneCodeNumber = view.findViewById(R.id.etphonecodenumberregding);
        btn_CodeAgain = view.findViewById(R.id.btn_codeagainregding);
        buttonTosSubmit = view.findViewById(R.id.buttontossubmitregding);

        LinearLayout linearlayouttoptwoconindingbutton = view.findViewById(R.id.linearlayouttoptwoconinding);
        imageAgreementCheckbox = view.findViewById(R.id.imageagreementcheckboxinding);

        // Tapping the whole agreement row flips the checkbox, so a checked box becomes unchecked
        // and the reverse.
        if (linearlayouttoptwoconindingbutton != null) {
            linearlayouttoptwoconindingbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageAgreementCheckbox != null) {
                        if (imageAgreementCheckbox.isChecked()) {
                            imageAgreementCheckbox.setChecked(false);
                        } else {
                            imageAgreementCheckbox.setChecked(true);
                        }
                    }
                }
            });
        }

        TextView textviewgotosecurityin = view.findViewById(R.id.textagreementurlinding);
        TextView textviewgotoaagreementtxtin = view.findViewById(R.id.textsecrecyturlinding);

        textviewgotosecurityin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.methodAgreementUrl(mActivityInstance, "用户协议");
            }
        });
        textviewgotoaagreementtxtin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.methodSecrecytUrl(mActivityInstance, "隐私政策");
            }
        });
        // Each view gets its own OnClickInRegister, but they all switch on the view id, so one
        // instance would behave the same.
        layoutchooselequyu.setOnClickListener(new OnClickInRegister());
        editviewAddress.setOnClickListener(new OnClickInRegister());
        btn_CodeAgain.setOnClickListener(new OnClickInRegister());
        buttonTosSubmit.setOnClickListener(new OnClickInRegister());
        //详细住址输入 1024 时切换环境
        if (editviewAddress != null) {
            // RxBinding must subscribe on the main thread. debounce emits on its computation
            // scheduler by default, so observeOn moves the result back to the main thread before
            // widgets are touched. The 1000 ms debounce means only text that stays unchanged for a
            // full second is tested; typing "10245" quickly never matches.
            mCompositeDisposable.add(RxTextView.textChangeEvents(editviewAddress)
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Predicate<TextViewTextChangeEvent>() {
                        @Override
                        public boolean test(TextViewTextChangeEvent stringCharSequence) throws Exception {
                            return TextUtils.equals(stringCharSequence.getText().toString(), "1024");
                        }
                    }).subscribeWith(new DisposableObserver<TextViewTextChangeEvent>() {
                        @Override
                        public void onNext(TextViewTextChangeEvent stringCharSequence) {
                            // The flag, the token removal and the closing of the home screen
                            // happen on every match, even when the stored environment is neither
                            // value below and nothing is switched.
                            MMKV.defaultMMKV().encode("isoperatedoor", true);
                            //清除token值
                            if (NoHttp.getInitializeConfig().getHeaders().containsKey("userToken")) {
                                NoHttp.getInitializeConfig().getHeaders().remove("userToken");
                            }
                            if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                                KeyboardUtils.hideSoftInput(getLifecycleActivity());
                            }
                            //关闭首页
                            if (ActivityUtils.isActivityExistsInStack(HomeMainActivity.class)) {
                                ActivityUtils.finishActivity(HomeMainActivity.class);
                            }
                            //切换环境
                            String environment = MMKV.defaultMMKV().decodeString("environment");
                            // Flips between the two known values: "official" goes to test and
                            // "test" goes to official. A missing or other value leaves the
                            // prefixes unchanged.
                            if (TextUtils.equals(environment, "official")) {
                                //切换至测试环境
                                method_test();
                            } else if (TextUtils.equals(environment, "test")) {
                                //切换至正式环境
                                method_official();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }

    /**
     * Shared click handler for the region row, address field, resend button and submit button; a
     * fast double click is ignored in each branch.
     */
    private class OnClickInRegister implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_codeagainregding:
                    if (!DoubleClickListener.isFastDoubleClick()) {
                        if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                            KeyboardUtils.hideSoftInput(getLifecycleActivity());
                        }
                        // The phone is checked in three steps, and the first failure shows its
                        // alert and returns. An empty value fails first, then a value that fails
                        // the simple mobile pattern, then one that fails the exact pattern. When
                        // the fragment is detached the resource lookup is skipped and a literal
                        // message is shown instead.
                        String trim = editviewYourPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(trim)) {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.seditviewyourphone));
                            } else {
                                method_showAlert("请输入您的手机号");
                            }
                            return;
                        }

                        if (!RegexUtils.isMobileSimple(trim)) {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phonewrongformat));
                            } else {
                                method_showAlert("您输入电话格式不对~");
                            }
                            return;
                        }
                        if (!RegexUtils.isMobileExact(trim)) {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phoneeffective));
                            } else {
                                method_showAlert("请输入有效手机号");
                            }
                            return;
                        }
                        // The fourth argument is a cast of the host activity, so this fragment
                        // must be hosted by an ErrorActivity or the cast throws
                        // ClassCastException.
                        BlockPuzzleDialog dialog = new BlockPuzzleDialog(getLifecycleActivity(), trim, httpListener, (ErrorActivity) getLifecycleActivity());
                        dialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                            @Override
                            public void onResultsClick(String header) {
                            }

                            @Override
                            public void onResultAnalysisSms(final int responseWhat, final Response<JSONObject> response, final Request<JSONObject> request, final Map<String, Object> params) {
                                if (apiRequestListener != null) {
                                    apiRequestListener.onSuccess(responseWhat, response, request, params);
                                }
                            }
                        });
                        dialog.show();
                    }
                    break;
                case R.id.layoutchooselequyuregding:
                    if (!DoubleClickListener.isFastDoubleClick()) {
                        if (ActivityUtils.isActivityAlive(getLifecycleActivity())) {
                            if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                                KeyboardUtils.hideSoftInput(getLifecycleActivity());
                            }
                        }
                        // Asks the parent to pick a region. The answer arrives in
                        // onEventMainThreadRegisterDing as an EventToRegisterSon carrying the same
                        // 3037 code.
                        EventBus.getDefault().post(new EventToRegisterParent(3037));
                    }
                    break;
                case R.id.buttontossubmitregding:
                    if (!DoubleClickListener.isFastDoubleClick()) {
                        if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                            KeyboardUtils.hideSoftInput(getLifecycleActivity());
                        }
                        // Submission needs an area id, which only the region event sets; until a
                        // region is chosen, every submit shows the "choose region" alert.
                        if (!TextUtils.isEmpty(areaIdLastOne)) {
                            method_uploadForm(areaIdLastOne);
                            return;
                        } else {
                            method_showAlert("请选择区域~");
                            return;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds a GET request with the phone number as the last path segment and tags it with code
     * 614, the code the SMS branch of onSuccess handles.
     */
    private void method_code(String phoneNum) {
        Request<JSONObject> stringRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getAppSignInSmsCode() + "/" + phoneNum, RequestMethod.GET);
        startRequest(614, stringRequest, null, httpListener, true, true);
    }

    /**
     * Runs the checks in a fixed order: region text, name, phone (empty, simple pattern, exact
     * pattern), verification code, then the agreement box. The first failure alerts and stops.
     * Address and invitation code are sent as entered, possibly empty. mPushAgent is read first,
     * so onCreate must have run before this is called.
     */
    private void method_uploadForm(final String areaId) {
        String trim = textviewquyuname.getText().toString().trim();//区域
        String address = editviewAddress.getText().toString().trim();
        String name = editviewYourName.getText().toString().trim();//申请人
        String phone = editviewYourPhone.getText().toString().trim();//手机
        String recommendCode = editAuthinvitationDing.getText().toString().trim();//邀请码
        String phoneCodeNumber = etphoneCodeNumber.getText().toString().trim();//验证码
        String registrationId = mPushAgent.getRegistrationId();

        if (TextUtils.isEmpty(trim)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.stextviewquyuname));
            } else {
                method_showAlert("请选择您所属的区域");
            }
            return;
        }
        if (TextUtils.isEmpty(name)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.seditviewyourname));
            } else {
                method_showAlert("请输入您的姓名");
            }
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.seditviewyourphone));
            } else {
                method_showAlert("请输入您的手机号");
            }
            return;
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phonewrongformat));
            } else {
                method_showAlert("您输入电话格式不对~");
            }
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phoneeffective));
            } else {
                method_showAlert("请输入有效手机号~");
            }
            return;
        }

        if (TextUtils.isEmpty(phoneCodeNumber)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.setphonecodenumber));
            } else {
                method_showAlert("请输入验证码~");
            }
            return;
        }
        if (!imageAgreementCheckbox.isChecked()) {
            method_showAlert("勾选同意隐私协议方可使用本应用~");
            return;
        }
        // Name and phone are sent twice, also as the family fields. The body is the map as a JSON
        // string, and the map is also passed along so logging can show the parameters.
        Request<JSONObject> stringRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().singnIn(), RequestMethod.POST);
        Map<String, Object> maps = new HashMap<>();
        maps.put("areaId", areaId);
        maps.put("address", address);
        maps.put("name", name);
        maps.put("phone", phone);
        maps.put("recommendCode", recommendCode);
        maps.put("familyName", name);
        maps.put("familyPhone", phone);
        maps.put("verificationCode", phoneCodeNumber);
        maps.put("deviceToken", registrationId);
        stringRequest.setDefineRequestBodyForJson(JSON.toJSONString(maps));
        startRequest(6141, stringRequest, maps, httpListener, true, true);
    }

    /**
     * Closes any earlier alert through CommUtils before making a new one, so repeated validation
     * failures do not stack dialogs.
     */
    private void method_showAlert(String msg) {
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", msg, null, new String[]{"关    闭"}, null, getLifecycleActivity(), AlertView.Style.Alert, null);
        mAlertView.setCancelable(true).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a default 60 000 ms timer that ticks every 1000 ms, so buttonAgain and the SMS
        // branch have a timer even if the server sends a zero time.
        downTimer = new MyCountDownTimerInRegisterDing(timeTotal * 1000, 1000);
        // The constructor already set this; the null check keeps onCreate from replacing a
        // container that callers may have added to.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mPushAgent = PushAgent.getInstance(Utils.getApp());
        mPushAgent.onAppStart();
        // Registering is guarded because the fragment may pass through onCreate again while still
        // registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and kept in a field. Later calls return the same view, and
        // initViews (with its listeners and subscription) is not run again.
        if (view_registerdingfragment == null) {
            view_registerdingfragment = inflater.inflate(R.layout.activity_register, container, false);
            initViews(view_registerdingfragment);
        }
        Session.handlerFragment(view_registerdingfragment);
        return view_registerdingfragment;
    }

    /**
     * Countdown that shows the seconds left on the resend button and restores the button when it
     * finishes.
     */
    private class MyCountDownTimerInRegisterDing extends CountDownTimer {
        public MyCountDownTimerInRegisterDing(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //还剩余   60s
            if (btn_CodeAgain != null) {
                // Integer division truncates: at 59 999 ms left the label reads 59 seconds.
                btn_CodeAgain.setText("还剩余" + millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (btn_CodeAgain != null) {
                btn_CodeAgain.setEnabled(true);
                btn_CodeAgain.setText("请重新获取");
            }
        }
    }

    /**
     * First stage of every response: only HTTP status 200 is passed to apiRequestListener; any
     * other status just shows a "connection failed" toast.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode == 200) {//成功，回调
                apiRequestListener.onSuccess(what, response, request, params);
            } else {
                CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
            }

        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Transport failures go to CommUtils.onFailed with code 202, whatever the request code
            // was.
            CommUtils.onFailed(RegisterDingFragment.this, 202, response);
        }
    };

    /**
     * Second stage: parses the JSON body by request code and turns non-success business codes into
     * onError and a log entry.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void addLog(int responseWhat, Request<JSONObject> request, Map<String, Object> params, String formatLogStr) {
            CommUtils.addLog(responseWhat, request, params, formatLogStr);
        }

        @Override
        public void onSuccess(final int responseWhat, Response<JSONObject> response, final Request<JSONObject> request, final Map<String, Object> params) {
            switch (responseWhat) {
                case 614://短信验证码
                    SmsCodeTools smsCodeTools = SmsCodeTools.getSmsCodeTools(response.get().toString());
                    if (smsCodeTools != null) {
                        int code = smsCodeTools.getCode();
                        // Only code 20000 takes the success path; any other code re-enables the
                        // resend button and reports the server message.
                        if (code == 20000) {
                            SmsCodeBean smsCodeBean = smsCodeTools.getData();
                            if (smsCodeBean != null) {
                                // The server time replaces timeTotal. A value of 30 gives a new 30
                                // 000 ms timer; a value of 0 keeps the previous timer, which is
                                // then started again.
                                timeTotal = smsCodeBean.getTime();
                                if (timeTotal != 0) {
                                    //秒转为毫秒
                                    downTimer = new MyCountDownTimerInRegisterDing(timeTotal * 1000, 1000);
                                }
                                if (downTimer != null) {
                                    downTimer.start();
                                    // The button stays disabled until onFinish or buttonAgain
                                    // enables it, which blocks further resend taps while the
                                    // countdown runs.
                                    btn_CodeAgain.setEnabled(false);
                                }
                            } else {
                                CommUtils.displayToastShort(getLifecycleActivity(), "获取验证码异常~");
                            }
                        } else {
                            buttonAgain();//没有获取到短信验证码，将按钮还原
                            if (apiRequestListener != null) {
                                apiRequestListener.onError(responseWhat, code, smsCodeTools.getMessage());
                                apiRequestListener.addLog(responseWhat, request, params, CommUtils.addLogFormatCodeMessage(code, smsCodeTools.getMessage()));
                            }
                        }
                    }
                    break;
                case 6141://注册
                    SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
                    if (singleObjectTools != null) {
                        int codeSingle = singleObjectTools.getCode();
                        if (codeSingle == 20000) {
                            //注册成功
                            if (!TextUtils.isEmpty(editviewYourPhone.getText().toString().trim())) {
                                // just(0, 1) emits in order on the main thread. First the success
                                // toast appears and the phone number is posted on RxBus, then the
                                // keyboard is hidden and the host activity is finished. The phone
                                // text is read before the activity finishes. Nothing happens if
                                // the phone field is empty.
                                mCompositeDisposable.add(Observable.just(0, 1)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                if (integer == 0) {
                                                    //展示注册成功
                                                    CommUtils.displayToastShort(getLifecycleActivity(), "注册成功~");
                                                    //将手机号抛给登录页
                                                    RxBus.getInstance().post(new RxBusLogin(2930, editviewYourPhone.getText().toString().trim()));
                                                } else if (integer == 1) {
                                                    if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                                                        KeyboardUtils.hideSoftInput(getLifecycleActivity());
                                                    }
                                                    if (ActivityUtils.isActivityAlive(getLifecycleActivity())) {
                                                        ActivityUtils.finishActivity(getLifecycleActivity());
                                                    }
                                                }
                                            }
                                        }));
                            }
                        } else {
                            if (apiRequestListener != null) {
                                apiRequestListener.onError(responseWhat, codeSingle, singleObjectTools.getMessage());
                                apiRequestListener.addLog(responseWhat, request, params, CommUtils.addLogFormatCodeMessage(codeSingle, singleObjectTools.getMessage()));
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(final int responseWhat, final int errNo, final String strMsg) {
            // Code 6140 is routed through the token and device error check, which then calls back
            // to show the error; every other code shows the error directly.
            switch (responseWhat) {
                case 6140:
                    CommTools.errorTokenOrEqument(mActivityInstance, errNo, strMsg, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(true, mActivityInstance, errNo, strMsg);
                        }
                    });
                    break;
                default:
                    CommUtils.onError(true, mActivityInstance, errNo, strMsg);
                    break;
            }
        }
    };

    //*********************************接收eventbus事件****************************//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadRegisterDing(final EventToRegisterSon eventToRegisterSon) {
        // Only message 3037 is handled. It stores the area id used for submission and queues the
        // full address name for the region text view.
        if (!ObjectUtils.isEmpty(eventToRegisterSon)) {
            switch (eventToRegisterSon.getMessage()) {
                case 3037://区域地址
                    areaIdLastOne = eventToRegisterSon.getAreaIdLastOne();
                    sendMsg(mHandler, HANDLER_RECEIVEDATAS_TEXT, eventToRegisterSon.getAddressNameFull());
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Empties the form fields, dismisses a showing alert and cancels the countdown. It also
        // removes the pending login runnable and all queued messages, and clears the
        // subscriptions, so no callback touches the fragment after it is gone.
        super.onDestroy();
        if (textviewquyuname != null) {
            textviewquyuname.setText("");
        }
        if (editviewAddress != null) {
            editviewAddress.setText("");
        }
        if (editviewYourName != null) {
            editviewYourName.setText("");
        }
        if (editviewYourPhone != null) {
            editviewYourPhone.setText("");
        }
        if (etphoneCodeNumber != null) {
            etphoneCodeNumber.setText("");
        }

        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            mAlertView = null;
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        if (etphoneCodeNumber != null) {
            etphoneCodeNumber.setText("");
        }
        if (mHandler != null) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            // Passing null removes every callback and message on this handler, including any
            // queued region-text message.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCompositeDisposable != null) {
            // clear disposes the debounce subscription and any pending registration emissions but
            // keeps the container usable, unlike dispose. That is why onCreate's null check can
            // reuse it.
            mCompositeDisposable.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换至测试环境
     */
    private void method_test() {
        Constants.getInstance().setRelease(false);
        Constants.getInstance().setPublic_url_prefix("http://203.0.113.10:19181/");
        Constants.getInstance().setPublic_url_prefix_p("http://203.0.113.10:19181/");
        MMKV.defaultMMKV().encode("environment", "test");
        switchBackDoor();
        CommUtils.displayToastLong(getLifecycleActivity(), "测试环境" + Constants.getInstance().getSystemConfig());
        //设置震动时长
        VibrateUtils.vibrate(1200);
    }

    /**
     * Mirror of method_test: sets release mode, points both prefixes at the production host and
     * stores "official", so the next match switches to test.
     */
    private void method_official() {
        //跳转至正式环境
        Constants.getInstance().setRelease(true);
        Constants.getInstance().setPublic_url_prefix("https://api.backend.example/");//正式环境
        Constants.getInstance().setPublic_url_prefix_p("https://api.backend.example/");//p系统
        MMKV.defaultMMKV().encode("environment", "official");
        switchBackDoor();
        CommUtils.displayToastLong(getLifecycleActivity(), "正式环境" + Constants.getInstance().getSystemConfig());
        //设置震动时长
        VibrateUtils.vibrate(1200);
    }

    /**
     * Clears stored data first, then opens the login screen one second later through mRunnable. If
     * onDestroy runs within that second, it removes the runnable and login never opens.
     */
    private void switchBackDoor() {
        CommUtils.ClearAllOutData(_sessionErrorActivity, getLifecycleActivity());
        //延时一秒跳转登录页
        mHandler.postDelayed(mRunnable, 1000);
    }
}
