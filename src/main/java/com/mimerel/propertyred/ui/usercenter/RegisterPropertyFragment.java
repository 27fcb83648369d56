/*
 * Collects a resident's area, community, building, room, phone, name, optional invitation code and
 * SMS code, then posts them as a JSON registration. The selections cascade. The parent returns the
 * area over EventBus (3038), and a picker activity returns the community (259). That triggers a
 * building request (616), whose result feeds a building dialog, and a pick there triggers a room
 * request (618). Every network reply passes through httpListener, which forwards HTTP 200
 * responses to apiRequestListener; that listener parses them by request id and treats a code of
 * 20000 as success. The SMS request (614) starts from BlockPuzzleDialog, and a successful register
 * (617) posts EventHouseAuth(264) and finishes the host activity.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventCommunity;
import com.mimerel.propertyred.event.EventHouseAuth;
import com.mimerel.propertyred.event.EventToRegisterParent;
import com.mimerel.propertyred.event.EventToRegisterSon;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.OnDialogCancelClickListener;
import com.mimerel.propertyred.listener.OnDialogItemClickListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.BuildingInfoBean;
import com.mimerel.propertyred.response.BuildingListTools;
import com.mimerel.propertyred.response.BuildingRoomBean;
import com.mimerel.propertyred.response.BuildingRoomTools;
import com.mimerel.propertyred.response.OperationBean;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.response.SmsCodeBean;
import com.mimerel.propertyred.response.SmsCodeTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.home.CityPickerActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.verifcode.BlockPuzzleDialog;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.EditListDialog;
import com.flyco.roundview.RoundTextView;
import com.umeng.message.PushAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Selection state lives in two places. The ids are in areaIdLastOne, communityIdPass,
 * buildingIdPass and houseIdPass, and the names are in the text views. Submit validates the names
 * shown in the views but sends the ids from the fields.
 */
public class RegisterPropertyFragment extends FragmentClamour {
    private View view_propertyfragment;
    private RelativeLayout layoutchoosequyu, layoutchoosecommunity;
    /**
     * The community, building and room name views also act as state. The building dialog needs the
     * community text, the room dialog needs the building text, and submit rejects an empty
     * building or room text.
     */
    private TextView textviewQuYuName, textViewXiaoQuName, layoutAutBuilding, textviewauthbuilding, layoutautbuildnumber, textviewauthbuildnumber;
    private ClearEditText textviewauthphone, textviewAuthName, textviewAuthInvitation;

    private ClearEditText etphoneCodeNumber;
    private RoundTextView btn_CodeAgain;

    /**
     * Empty until the parent answers a 3038 event. Both the community picker and submit refuse to
     * go on while it is empty, and onDestroy resets it to empty.
     */
    private String areaIdLastOne;// 区域id区县地址的id
    /**
     * Toast texts for a building or room reply that succeeds with code 20000 but carries no
     * entries, or a null data list.
     */
    private String messageNullBuilding = "未获取到楼栋信息";
    private String messageNullRooms = "未获取到房间信息";
    private RoundTextView buttonTosSubmit;
    private CheckBox imageAgreementCheckbox;

    private AlertView mAlertView;

    /**
     * Options for the building dialog, rebuilt from each 616 reply as OperationBean(buildingId,
     * buildingName). It is cleared when a new community's buildings are requested, so buildings
     * from an earlier community are never offered.
     */
    private ArrayList<OperationBean> mDatasBuilding = new ArrayList<OperationBean>();
    /**
     * Options for the room dialog, filled from 618 replies with house id and house number. It is
     * emptied before every room request and every building request, so it only ever holds rooms of
     * the latest building asked for.
     */
    private ArrayList<OperationBean> mDatasRooms = new ArrayList<OperationBean>();

    /**
     * Ids chosen in the dialogs and sent unchanged in the register body under buildingId,
     * communityId and houseId. They stay empty strings until a pick is made.
     */
    private String buildingIdPass = "";
    private String communityIdPass = "";
    private String houseIdPass = "";

    /**
     * The what value, 215, that mHandler accepts; the 3038 event handler sends the full address
     * name with it.
     */
    private final int HANDLER_RECEIVEDATAS_TEXT = 215;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == HANDLER_RECEIVEDATAS_TEXT) {
                if (textviewQuYuName != null) {
                    CommUtils.setText(textviewQuYuName, (String) msg.obj);
                }
            }
        }
    };
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Created in onCreate with the default 60 seconds and replaced when an SMS reply gives another
     * length. Cancelled and set to null in onDestroy, so nothing ticks after the fragment is gone.
     */
    private CountDownTimer downTimer;
    /**
     * Countdown length in seconds. The timer is built with timeTotal * 1000 ms and a 1000 ms tick,
     * so the default 60 gives a 60000 ms run with about sixty ticks.
     */
    private int timeTotal = 60;

    private PushAgent mPushAgent;

    /**
     * Drives the SMS resend button. The 614 handler disables the button when it starts the timer,
     * each tick rewrites its text with the seconds left, and the finish re-enables it with the
     * retry text.
     */
    private class MyCountDownTimerInRegisterProperty extends CountDownTimer {
        /**
         * @param millisInFuture    总时间数(时间间隔必须不等于0)
         * @param countDownInterval 每一次获取时间的一个间隔
         */
        public MyCountDownTimerInRegisterProperty(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btn_CodeAgain != null) {
                // Integer division drops the fraction, so 59400 ms remaining shows as 59 seconds
                // and the last partial second shows as 0.
                btn_CodeAgain.setText("还剩余" + millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (btn_CodeAgain != null) {
                // Re-enables the button that the 614 success path disabled, so a new code can be
                // requested once the wait is over.
                btn_CodeAgain.setEnabled(true);
                btn_CodeAgain.setText("请重新获取");
            }
        }
    }

    /**
     * 参数fragment
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public RegisterPropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 param1
     * @param param2 param2
     * @return A new instance of fragment RegisterPropertyFragment.
     */
    public static RegisterPropertyFragment newInstance(String param1, String param2) {
        RegisterPropertyFragment fragment = new RegisterPropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订阅
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // 倒计时
        downTimer = new RegisterPropertyFragment.MyCountDownTimerInRegisterProperty(timeTotal * 1000, 1000);
        // 友盟消息
        mPushAgent = PushAgent.getInstance(Utils.getApp());
        mPushAgent.onAppStart();

        // Registering only when not yet registered keeps EventBus from rejecting a second
        // registration of the same subscriber. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in a field and reused. A later call returns the same view,
        // with its listeners and current text, instead of inflating and wiring a new layout.
        if (view_propertyfragment == null) {
            view_propertyfragment = inflater.inflate(R.layout.registerproperty, container, false);
            initViews(view_propertyfragment);
        }
        Session.handlerFragment(view_propertyfragment);
        return view_propertyfragment;
    }

    /**
     * 重新获取
     */
    private void buttonAgain() {
        // Stops a running countdown and restores the resend button at once. The 614 handler calls
        // this when the server rejects an SMS request, so the user can ask again without waiting.
        if (downTimer != null) {
            downTimer.cancel();
            btn_CodeAgain.setEnabled(true);
            btn_CodeAgain.setText("请重新获取");
        }
    }

    @Override
    protected void gainData() {

    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initViews(View view) {
        // Finds every input and picker row, then wires the agreement row, the two document links
        // and a ClickEventProperty for each clickable row and button. The view lookups must come
        // first, since the listeners below use these fields.
        layoutchoosequyu = view.findViewById(R.id.layoutchoosequyuregister);//选区域
        textviewQuYuName = view.findViewById(R.id.textviewquyunameproregister);

        layoutchoosecommunity = view.findViewById(R.id.layoutchoosecommunityregister);//选择小区
        textViewXiaoQuName = view.findViewById(R.id.textviewxiaoqunameregister);

        textviewauthphone = view.findViewById(R.id.textviewauthphoneregister);//手机
        textviewAuthName = view.findViewById(R.id.textviewauthnameregister);//姓名

        layoutAutBuilding = view.findViewById(R.id.layoutautbuildingregister);//楼栋
        textviewauthbuilding = view.findViewById(R.id.textviewauthbuildingregister);

        layoutautbuildnumber = view.findViewById(R.id.layoutautbuildnumberregister);//选房间
        textviewauthbuildnumber = view.findViewById(R.id.textviewauthbuildnumberregister); //房号

        textviewAuthInvitation = view.findViewById(R.id.textviewauthinvitationregister);//邀请码

        etphoneCodeNumber = view.findViewById(R.id.etphonecodenumberregister);
        btn_CodeAgain = view.findViewById(R.id.btn_codeagainregister);

        LinearLayout linearLayoutTopTwo = view.findViewById(R.id.linearlayouttoptwoconinproperty);

        imageAgreementCheckbox = view.findViewById(R.id.imageagreementcheckboxinproperty);// 同意协议

        // A tap anywhere on the agreement row flips the checkbox, not only a tap on the box
        // itself. Submit refuses to go on unless it ends up checked.
        if (linearLayoutTopTwo != null) {//"我已阅读并而且同意协议"
            linearLayoutTopTwo.setOnClickListener(new View.OnClickListener() {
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

        /**
         * 用户协议
         */
        TextView textagreementurlinproperty = view.findViewById(R.id.textagreementurlinregisterproperty);
        TextView textsecrecyturlinproperty = view.findViewById(R.id.textsecrecyturlinregisterproperty);
        // The two link texts open the user agreement and privacy policy pages through CommUtils,
        // passing each page title.
        textagreementurlinproperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.methodAgreementUrl(mActivityInstance, "用户协议");
            }
        });
        textsecrecyturlinproperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtils.methodSecrecytUrl(mActivityInstance, "隐私政策");
            }
        });

        buttonTosSubmit = view.findViewById(R.id.buttontossubmitregister);


        // Each view gets its own listener instance, but all instances share the same dispatch on
        // the clicked view's id, so a new clickable view needs both a listener here and a case in
        // ClickEventProperty.
        layoutchoosequyu.setOnClickListener(new RegisterPropertyFragment.ClickEventProperty());
        layoutchoosecommunity.setOnClickListener(new RegisterPropertyFragment.ClickEventProperty());
        layoutAutBuilding.setOnClickListener(new RegisterPropertyFragment.ClickEventProperty());
        layoutautbuildnumber.setOnClickListener(new RegisterPropertyFragment.ClickEventProperty());
        btn_CodeAgain.setOnClickListener(new RegisterPropertyFragment.ClickEventProperty());
        buttonTosSubmit.setOnClickListener(new RegisterPropertyFragment.ClickEventProperty());
    }

    /**
     * 回调
     *
     * @param eventSon 传过来的参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadRegisterProperty(EventToRegisterSon eventSon) {
        // Only message 3038 is handled, which is the parent's answer to the area request posted
        // from the area row; other message codes fall through the switch untouched.
        if (ObjectUtils.isEmpty(eventSon)) return;
        switch (eventSon.getMessage()) {
            case 3038:
                String areaIdLastOneTemp = eventSon.getAreaIdLastOne();
                // A changed area clears the community, building and room names, since they
                // belonged to the old area, but picking the same area again keeps them. For
                // example, area A, then a community, then area A again leaves everything filled,
                // while area B empties all three.
                if (!TextUtils.equals(areaIdLastOne, areaIdLastOneTemp)) {// 和上一次的不一样了，去清空其他的
                    areaIdLastOne = areaIdLastOneTemp;
                    // The new id is stored before the clearing is posted, so a community click
                    // that follows already uses the new area even if the clearing has not run yet.
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            textViewXiaoQuName.setText("");
                            textviewauthbuilding.setText("");
                            textviewauthbuildnumber.setText("");
                        }
                    });
                } else {// 如果是一样的，不去清空
                    areaIdLastOne = areaIdLastOneTemp;
                }
                // The name goes through mHandler with code 215 rather than straight to the view;
                // handleMessage then puts it on screen.
                sendMsg(mHandler, HANDLER_RECEIVEDATAS_TEXT, eventSon.getAddressNameFull());
                break;
        }
    }

    @Override
    public void onClickNoData(View view) {

    }

    /**
     * One listener serves every clickable view. A fast repeat click is dropped before the id
     * switch, and each branch hides the soft keyboard before it shows a dialog or leaves the
     * screen.
     */
    private class ClickEventProperty implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (DoubleClickListener.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.layoutchoosequyuregister://选择区域
                    if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                        KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    }
                    // The parent handles the area choice and answers with EventToRegisterSon
                    // carrying 3038, which onEventMainThreadRegisterProperty receives.
                    EventBus.getDefault().post(new EventToRegisterParent(3038));
                    break;
                case R.id.layoutchoosecommunityregister://选择小区
                    method_closekeyboard();
                    // Communities are looked up per area, so the picker needs areaIdLastOne. It
                    // also gets the current community name and the marker 261, and its choice
                    // comes back as EventCommunity 259.
                    if (TextUtils.isEmpty(areaIdLastOne)) {
                        method_showAlert("请先选择区域~");
                        return;
                    }
                    Bundle bundleLayoutchoosecommunity = new Bundle();
                    bundleLayoutchoosecommunity.putString("extra_jumpfrom_communityname", _sessionErrorActivity.getShopInfoOrCommunityName());
                    bundleLayoutchoosecommunity.putInt("extra_jumpfrom_where", 261);
                    bundleLayoutchoosecommunity.putString("extra_houseauth_areaid", areaIdLastOne);
                    ActivityUtils.startActivity(bundleLayoutchoosecommunity, CityPickerActivity.class);
                    break;
                case R.id.btn_codeagainregister://获取短信验证码
                    if (!DoubleClickListener.isFastDoubleClick()) {
                        if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                            KeyboardUtils.hideSoftInput(getLifecycleActivity());
                        }
                        // The phone passes three checks in order: not empty, then
                        // RegexUtils.isMobileSimple, then isMobileExact, and each failure shows
                        // its own alert and returns. Each alert uses the string resource while the
                        // fragment is attached and a literal text otherwise.
                        String phoneNumberLogin = textviewauthphone.getText().toString().trim();
                        if (TextUtils.isEmpty(phoneNumberLogin)) {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.seditviewyourphone));
                            } else {
                                method_showAlert("请输入您的手机号");
                            }
                            return;
                        }
                        //正则表达式：验证手机号
                        boolean result = RegexUtils.isMobileSimple(phoneNumberLogin);
                        if (!result) {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phonewrongformat));
                            } else {
                                method_showAlert("电话格式不对~");
                            }
                            return;
                        }
                        //验证手机格式的正确性
                        result = RegexUtils.isMobileExact(phoneNumberLogin);
                        if (!result) {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phoneeffective));
                            } else {
                                method_showAlert("请输入有效手机号~");
                            }
                            return;
                        }
                        // The dialog gets the checked phone and this fragment's httpListener.
                        // Results it reports through onResultAnalysisSms go to
                        // apiRequestListener.onSuccess, whose 614 case starts the countdown or
                        // resets the button.
                        BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(getLifecycleActivity(), phoneNumberLogin, httpListener, (ErrorActivity) getLifecycleActivity());
                        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                            @Override
                            public void onResultsClick(String msg) {

                            }

                            @Override
                            public void onResultAnalysisSms(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> mapParams) {
                                if (apiRequestListener != null) {
                                    apiRequestListener.onSuccess(what, response, request, mapParams);
                                }
                            }
                        });
                        blockPuzzleDialog.show();
                    }
                    break;
                case R.id.buttontossubmitregister://提交表单
                    if (!DoubleClickListener.isFastDoubleClick()) {
                        if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                            KeyboardUtils.hideSoftInput(getLifecycleActivity());
                        }
                        /**
                         * 请求接口
                         */
                        if (!TextUtils.isEmpty(areaIdLastOne)) {
                            method_upLoadForm(areaIdLastOne);
                        } else {
                            if (isAdded()) {
                                method_showAlert(getLifecycleActivity().getResources().getString(R.string.quyuname));
                            } else {
                                method_showAlert("请选择区域~");
                            }
                        }
                    }
                    break;
                case R.id.layoutautbuildingregister://选择楼栋
                    KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    // The building dialog opens only once a community name is shown and a 616
                    // reply has filled mDatasBuilding. An empty list means no reply has arrived,
                    // the reply failed, or the community has no buildings.
                    String xiaoquazufangname = textViewXiaoQuName.getText().toString().trim();
                    if (!TextUtils.isEmpty(xiaoquazufangname)) {
                        if (!mDatasBuilding.isEmpty()) {
                            EditListDialog editListDialogBuilding = EditListDialog.newInstance("选择楼栋", mDatasBuilding);
                            editListDialogBuilding.setonCancelListener(new OnDialogCancelClickListener() {
                                @Override
                                public void onCancelClick(int pos) {
                                    if (editListDialogBuilding != null) {
                                        editListDialogBuilding.dismissAllowingStateLoss();
                                    }
                                }
                            });
                            editListDialogBuilding.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                                @Override
                                public void onItemClick(OperationBean propertyBean) {
                                    if (editListDialogBuilding != null) {
                                        editListDialogBuilding.dismissAllowingStateLoss();
                                    }
                                    // Picking a building stores its id, clears the shown room
                                    // (rooms belong to the old building) and requests the new
                                    // building's rooms. getDatasRooms empties mDatasRooms until
                                    // the 618 reply arrives.
                                    buildingIdPass = String.valueOf(propertyBean.getNameId());
                                    String nameBuilding = propertyBean.getName();
                                    CommUtils.setText(textviewauthbuilding, nameBuilding);
                                    if (textviewauthbuildnumber != null) {//选择了楼栋，房号就得清空
                                        textviewauthbuildnumber.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                textviewauthbuildnumber.setText("");
                                            }
                                        });
                                    }
                                    getDatasRooms(buildingIdPass);
                                }
                            });
                            // The dialog is not cancelable from outside. It closes through its
                            // cancel callback or an item pick, and both dismiss it with state loss
                            // allowed.
                            editListDialogBuilding.setCancelable(false);
                            editListDialogBuilding.show(getLifecycleActivity().getSupportFragmentManager(), "layoutautbuildinghome");
                        } else {
                            method_showAlert("暂无楼栋信息~");
                        }
                    } else {
                        method_showAlert("请先选择小区~");
                    }

                    break;
                case R.id.layoutautbuildnumberregister://选择房号
                    KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    String loutdong = textviewauthbuilding.getText().toString().trim();
                    // The room dialog needs a shown building name and a filled mDatasRooms from
                    // the latest 618 reply. Otherwise an alert tells the user to pick a building
                    // or that no rooms exist.
                    if (!TextUtils.isEmpty(loutdong)) {
                        if (!mDatasRooms.isEmpty()) {
                            EditListDialog editListDialogRooms = EditListDialog.newInstance("选择房号", mDatasRooms);
                            editListDialogRooms.setonCancelListener(new OnDialogCancelClickListener() {
                                @Override
                                public void onCancelClick(int pos) {
                                    if (editListDialogRooms != null) {
                                        editListDialogRooms.dismissAllowingStateLoss();
                                    }
                                }
                            });
                            editListDialogRooms.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                                @Override
                                public void onItemClick(OperationBean propertyBean) {
                                    if (editListDialogRooms != null) {
                                        editListDialogRooms.dismissAllowingStateLoss();
                                    }
                                    // Only the room id and the shown room number change; the
                                    // building id and name stay as picked.
                                    houseIdPass = String.valueOf(propertyBean.getNameId());
                                    String nameBuilding = propertyBean.getName();
                                    CommUtils.setText(textviewauthbuildnumber, nameBuilding);
                                }
                            });
                            editListDialogRooms.setCancelable(false);
                            editListDialogRooms.show(getLifecycleActivity().getSupportFragmentManager(), "layoutautroomshome");
                        } else {
                            method_showAlert("暂无房号信息~");
                        }
                    } else {
                        method_showAlert("请先选择楼栋~");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 获取验证码
     *
     * @param sms
     */
    private void method_code(String sms) {
        Request<JSONObject> requestGetCode = NoHttp.createJsonObjectRequest(Constants.getInstance().getAppSignInSmsCode() + "/" + sms, RequestMethod.GET);
        startRequest(614, requestGetCode,
                null, httpListener, true, true);
    }

    /**
     * 弹窗提示
     *
     * @param message
     */
    private void method_showAlert(String message) {
        // Each call replaces the earlier alert held in mAlertView with a new one showing the
        // message and a single close button. A click on that button, at position 0, dismisses the
        // alert if it is still showing.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", message, null, new String[]{"关    闭"}, null, getLifecycleActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    if (mAlertView != null && mAlertView.isShowing()) {
                        mAlertView.dismiss();
                    }
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * 关闭软键盘
     */
    private void method_closekeyboard() {
        // Hides the keyboard through the cached root view, so no activity is needed.
        KeyboardUtils.hideSoftInput(view_propertyfragment);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 根据楼栋 获取房间
     */
    private void getDatasRooms(String buildingIdLast) {
        // The building id is appended to the path. The room list is cleared before sending, so the
        // room dialog shows nothing until the 618 reply refills it.
        Request<JSONObject> requestGetLouDongOrRoom = NoHttp.createJsonObjectRequest(Constants.getInstance().getNotAuditHouse() + "/" + buildingIdLast, RequestMethod.GET);
        mDatasRooms.clear();
        startRequest(618, requestGetLouDongOrRoom,
                null, httpListener, true, true);
    }

    /**
     * 获取楼栋
     *
     * @param communityId
     */
    private void getServerDatas(String communityId) {
        /**
         * 1. 清空list
         * 2.根据小区获取楼栋
         */
        if (!mDatasBuilding.isEmpty()) {
            mDatasBuilding.clear();
        }
        if (!mDatasRooms.isEmpty()) {
            mDatasRooms.clear();
        }
        // With an empty id no request is sent and both lists stay empty, so the building dialog
        // reports that no buildings exist.
        if (!TextUtils.isEmpty(communityId)) {
            // 根据小区获取楼栋
            Request<JSONObject> requestGetLouDong = NoHttp.createJsonObjectRequest(Constants.getInstance().getBuildingByCommunityId() + "/" + communityId, RequestMethod.GET);
            startRequest(616, requestGetLouDong,
                    null, httpListener, true, true);
        }
    }

    @Override
    public void onDestroy() {
        // Empties every input, every picked name and the area id. It then cancels the countdown,
        // clears subscriptions, removes pending handler messages and unregisters from EventBus, so
        // no tick, message or event reaches this fragment after destruction.
        super.onDestroy();
        /****************************view**************************/
        // 区域名称
        if (textviewQuYuName != null) {
            textviewQuYuName.setText("");
        }
        // 小区
        if (textViewXiaoQuName != null) {
            textViewXiaoQuName.setText("");
        }
        //楼栋名称
        if (textviewauthbuilding != null) {
            textviewauthbuilding.setText("");
        }
        //房号
        if (textviewauthbuildnumber != null) {
            textviewauthbuildnumber.setText("");
        }
        // 手机号编辑框
        if (textviewauthphone != null) {
            textviewauthphone.setText("");
        }
        //姓名
        if (textviewAuthName != null) {
            textviewAuthName.setText("");
        }
        //邀请码
        if (textviewAuthInvitation != null) {
            textviewAuthInvitation.setText("");
        }

        // 编辑框
        if (etphoneCodeNumber != null) {
            etphoneCodeNumber.setText("");
        }

        // 区域id
        if (!TextUtils.isEmpty(areaIdLastOne)) {
            areaIdLastOne = "";
        }

        /******************************定时器*******************************/
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }

        /******************************订阅*******************************/
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        /*******************************handler******************************/
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);//null 所有
        }
        // 反注册
        EventBus.getDefault().unregister(this);
    }

    //回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadHouseAuth(EventCommunity HouseAuth) {
        // Handles 259, the community picked in CityPickerActivity; other codes are ignored.
        if (HouseAuth != null) {
            switch (HouseAuth.getMsg()) {
                case 259:
                    // The previous name is read before it is overwritten, so a changed community
                    // can be detected and the old building and room names cleared. Re-picking the
                    // same name keeps them.
                    String xiaaquName = textViewXiaoQuName.getText().toString().trim();//选择的小区name
                    communityIdPass = HouseAuth.getCommunityId(); //选择的小区id
                    CommUtils.setText(textViewXiaoQuName, HouseAuth.getCommunityName());
                    if (!TextUtils.equals(xiaaquName, HouseAuth.getCommunityName())) {//选择了新小区，所有就得清空
                        if (textviewauthbuilding != null) {
                            textviewauthbuilding.post(new Runnable() {
                                @Override
                                public void run() {
                                    textviewauthbuilding.setText("");
                                }
                            });
                        }
                        if (textviewauthbuildnumber != null) {
                            textviewauthbuildnumber.post(new Runnable() {
                                @Override
                                public void run() {
                                    textviewauthbuildnumber.setText("");
                                }
                            });
                        }
                    }
                    // Buildings are fetched again on every pick, even for the same community.
                    // Without a connection a toast is shown and the lists are emptied.
                    if (NetworkUtils.isConnected()) {
                        if (!TextUtils.isEmpty(communityIdPass)) {
                            getServerDatas(communityIdPass);
                        } else {
                            method_showAlert("您选择的小区信息错误，请重新选择~");
                        }
                    } else {
                        mDatasBuilding.clear();
                        mDatasRooms.clear();
                        CommUtils.displayToastShort(getLifecycleActivity(), "网络连接失败，请稍后重试");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交表单
     *
     * @param areaId
     */
    private void method_upLoadForm(String areaId) {
        // Checks run in a fixed order and stop at the first failure: phone present, phone format
        // (simple, then exact), name, building, room, SMS code, agreement checkbox. The invitation
        // code is optional and is sent as entered.
        String phone = textviewauthphone.getText().toString().trim();
        String name = textviewAuthName.getText().toString().trim();
        String buildingName = textviewauthbuilding.getText().toString().trim();
        String houseName = textviewauthbuildnumber.getText().toString().trim();
        String verification = textviewAuthInvitation.getText().toString().trim();
        String verificationCode = etphoneCodeNumber.getText().toString().trim();
        // The push agent's registration id, sent as deviceToken so the server can link this device
        // to the new account.
        String registrationId = mPushAgent.getRegistrationId();
        if (TextUtils.isEmpty(areaId)) {
            method_showAlert("请选择区域~");
        }

        if (TextUtils.isEmpty(phone)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.yourphoneinput));
            } else {
                method_showAlert("请输入手机号码~");
            }
            return;
        }
        //正则表达式：验证手机号
        boolean result = RegexUtils.isMobileSimple(phone);
        if (!result) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phonewrongformat));
            } else {
                method_showAlert("电话格式不对~");
            }
            return;
        }
        //验证手机格式的正确性
        result = RegexUtils.isMobileExact(phone);
        if (!result) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.phoneeffective));
            } else {
                method_showAlert("请输入有效手机号~");
            }
            return;
        }
        if (TextUtils.isEmpty(name)) {
            method_showAlert("请输入姓名~");
            return;
        }

        if (TextUtils.isEmpty(buildingName)) {
            method_showAlert("请选择楼栋~");
            return;
        }
        if (TextUtils.isEmpty(houseName)) {
            method_showAlert("请选择房号~");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            if (isAdded()) {
                method_showAlert(getLifecycleActivity().getResources().getString(R.string.setphonecodenumber));
            } else {
                method_showAlert("请输入验证码");
            }
            return;
        }
        if (!imageAgreementCheckbox.isChecked()) {
            method_showAlert("勾选同意隐私协议方可使用本应用~");
            return;
        }
        // fastjson turns the map into the JSON request body. The user's inputs go under userName,
        // userPhone, recommendCode and verificationCode, the picked ids under areaId, buildingId,
        // communityId and houseId, and address, houseName, name and phone are sent as empty
        // strings.
        Request<JSONObject> requestToUpload = NoHttp.createJsonObjectRequest(Constants.getInstance().singnIn(), RequestMethod.POST);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("areaId", areaId);
        map.put("address", "");
        map.put("buildingId", buildingIdPass);
        map.put("communityId", communityIdPass);
        map.put("houseId", houseIdPass);
        map.put("houseName", "");
        map.put("name", "");
        map.put("phone", "");
        map.put("userName", name);
        map.put("userPhone", phone);
        map.put("recommendCode", verification);
        map.put("verificationCode", verificationCode);
        map.put("deviceToken", registrationId);

        String json = JSON.toJSONString(map);
        requestToUpload.setDefineRequestBodyForJson(json);

        // The parameter map is passed along too; on a rejected reply it reaches addLog together
        // with the request.
        startRequest(617, requestToUpload, map, httpListener, true, true);
    }

    /**
     * Parses a 200 response by request id. Each wrapper treats code 20000 as success, and any
     * other code goes to onError and is logged with the request and parameters. A null parse
     * result shows a connection toast, except for 614, where nothing happens.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> mapParams) {
            SmsCodeTools smsCodeTools;
            SingleObjectTools singleObjectTools;
            BuildingListTools buildingListTools;
            BuildingRoomTools buildingRoomTools;
            switch (what) {
                case 617://注册
                    singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
                    if (singleObjectTools != null) {
                        // A successful register announces itself with EventHouseAuth(264), hides
                        // the keyboard and finishes the host activity if it is still alive.
                        if (singleObjectTools.getCode() == 20000) {
                            EventBus.getDefault().post(new EventHouseAuth(264));
                            method_closekeyboard();
                            if (ActivityUtils.isActivityAlive(getLifecycleActivity())) {
                                ActivityUtils.finishActivity(getLifecycleActivity());
                            }
                        } else {
                            apiRequestListener.onError(what, singleObjectTools.getCode(), singleObjectTools.getMessage());
                            this.addLog(what, request, mapParams, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(getLifecycleActivity(), "网络连接失败，请稍后重试");
                    }
                    break;
                case 614://发送验证码
                    smsCodeTools = SmsCodeTools.getSmsCodeTools(response.get().toString());
                    if (smsCodeTools != null) {
                        if (smsCodeTools.getCode() == 20000) {
                            SmsCodeBean smsCodeBean = smsCodeTools.getData();
                            if (smsCodeBean != null) {
                                // The server sets the countdown length. For example, a time of 90
                                // builds a 90000 ms timer, while a time of 0 keeps the existing
                                // timer, which is the last length used or the 60 seconds from
                                // onCreate.
                                timeTotal = smsCodeBean.getTime();
                                if (timeTotal != 0) {
                                    downTimer = new MyCountDownTimerInRegisterProperty(timeTotal * 1000, 1000);
                                }
                                if (downTimer != null) {
                                    downTimer.start();
                                    // Disabled until the timer's onFinish re-enables it, so the
                                    // user cannot request another code during the wait.
                                    btn_CodeAgain.setEnabled(false);
                                }
                            } else {
                                CommUtils.displayToastShort(getLifecycleActivity(), "获取验证码异常~");
                            }
                        } else {
                            // A rejected SMS request resets the button before the error is shown,
                            // so another attempt is possible right away.
                            buttonAgain();
                            apiRequestListener.onError(what, smsCodeTools.getCode(), smsCodeTools.getMessage());
                            this.addLog(what, request, mapParams, CommUtils.addLogFormatCodeMessage(smsCodeTools.getCode(), smsCodeTools.getMessage()));
                        }
                    }
                    break;
                case 616://根据小区获取楼栋
                    buildingListTools = BuildingListTools.getBuildingListTools(response.get().toString());
                    if (buildingListTools != null) {
                        if (buildingListTools.getCode() == 20000) {
                            // Both lists are cleared again before mapping, so only this reply's
                            // buildings remain and rooms from an earlier building are dropped.
                            if (!mDatasBuilding.isEmpty()) {
                                mDatasBuilding.clear();
                            }
                            if (!mDatasRooms.isEmpty()) {
                                mDatasRooms.clear();
                            }
                            ArrayList<BuildingInfoBean> data;
                            data = (ArrayList<BuildingInfoBean>) buildingListTools.getData();
                            if (data != null) {
                                if (!data.isEmpty()) {
                                    for (BuildingInfoBean buildingInfoBean : data) {
                                        mDatasBuilding.add(new OperationBean(buildingInfoBean.getBuildingId(), buildingInfoBean.getBuildingName()));
                                    }
                                } else {
                                    // A success reply with no buildings shows messageNullBuilding
                                    // and leaves the list empty, so the building row then reports
                                    // that no buildings exist.
                                    CommUtils.displayToastShort(getLifecycleActivity(), messageNullBuilding);
                                }
                            } else {
                                CommUtils.displayToastShort(getLifecycleActivity(), messageNullBuilding);
                            }
                        } else {
                            apiRequestListener.onError(what, buildingListTools.getCode(), buildingListTools.getMessage());
                            this.addLog(what, request, mapParams, CommUtils.addLogFormatCodeMessage(buildingListTools.getCode(), buildingListTools.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
                    }
                    break;
                case 618://根据楼栋获取房间
                    buildingRoomTools = BuildingRoomTools.getBuildingRoomTools(response.get().toString());
                    if (buildingRoomTools != null) {
                        // Rooms are cleared before the code check, so a rejected room reply also
                        // leaves the room dialog empty.
                        if (!mDatasRooms.isEmpty()) {
                            mDatasRooms.clear();
                        }
                        if (buildingRoomTools.getCode() == 20000) {
                            ArrayList<BuildingRoomBean> data;
                            data = (ArrayList<BuildingRoomBean>) buildingRoomTools.getData();
                            if (data != null) {
                                if (!data.isEmpty()) {
                                    for (BuildingRoomBean buildingRoomBean : data) {
                                        // Each room becomes a dialog option holding the house id
                                        // and the shown house number.
                                        mDatasRooms.add(new OperationBean(buildingRoomBean.getHouseId(), buildingRoomBean.getHouseNo()));
                                    }
                                } else {
                                    CommUtils.displayToastShort(getLifecycleActivity(), messageNullRooms);
                                }
                            } else {
                                CommUtils.displayToastShort(getLifecycleActivity(), messageNullRooms);
                            }
                        } else {
                            apiRequestListener.onError(what, buildingRoomTools.getCode(), buildingRoomTools.getMessage());
                            this.addLog(what, request, mapParams, CommUtils.addLogFormatCodeMessage(buildingRoomTools.getCode(), buildingRoomTools.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
                    }
                    break;
            }
        }

        @Override
        public void onError(final int what, final int code, final String message) {
            // Building (616) and room (618) errors pass false to CommUtils.onError, and every
            // other id passes true. Each call goes to CommTools.errorTokenOrEqument along with the
            // session error activity, and the CommUtils.onError call is the SequenceListener's
            // action.
            if (what == 616) {
                CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(false, getLifecycleActivity(), code, message);
                    }
                });
            } else if (what == 618) {
                CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(false, getLifecycleActivity(), code, message);
                    }
                });
            } else if (what == 6140) {
                CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true, getLifecycleActivity(), code, message);
                    }
                });
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true, getLifecycleActivity(), code, message);
                    }
                });
            }
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> mapParams, String logInfo) {
            // Writes the log entry through CommUtils with the request id, request, parameter map
            // and formatted code and message.
            CommUtils.addLog(what, request, mapParams, logInfo);
        }
    };

    /**
     * Receives every request this fragment starts, so new request ids need cases both here and in
     * apiRequestListener.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> mapParams) {
            // Failed register (617), building (616) and room (618) requests are reported, with
            // 202; other failures are dropped silently.
            switch (what) {
                case 616:
                case 618:
                case 617://注册
                    CommUtils.onFailed(RegisterPropertyFragment.this, 202, response);
                    break;
            }
        }

        @Override
        public void onSucceed(final int what, final Response<JSONObject> response, final Request<JSONObject> request, final Map<String, Object> mapParams) {
            // A non-200 HTTP status is not parsed. For a building request the lists are emptied,
            // so no stale choices remain; a failed register is reported; other ids are ignored.
            if (response.getHeaders().getResponseCode() != 200) {
                if (what == 616) {
                    if (!mDatasBuilding.isEmpty()) {
                        mDatasBuilding.clear();
                    }
                    if (!mDatasRooms.isEmpty()) {
                        mDatasRooms.clear();
                    }
                } else if (what == 617) {
                    CommUtils.onFailed(RegisterPropertyFragment.this, 202, response);
                }
            } else {
                apiRequestListener.onSuccess(what, response, request, mapParams);
            }
        }
    };
}
