/*
 * Visitor sign-in. At start, the list of communities open to visitors loads (701). The code button
 * checks the phone and opens the block puzzle; the puzzle's SMS reply (6143) is forwarded into the
 * same httpListener. Login posts the phone, code, community, shop and device token as JSON (702).
 * httpListener handles all three replies by request code. The state shared between the picker, the
 * code button and the reply handler is communities, community and downTimer. A successful login
 * copies the user and community into the session, opens Home, and closes LoginActivity and this
 * screen.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.CommunityBean;
import com.mimerel.propertyred.response.CommunityListTools;
import com.mimerel.propertyred.response.LoginTools;
import com.mimerel.propertyred.response.OperationBean;
import com.mimerel.propertyred.response.SmsCodeTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.verifcode.BlockPuzzleDialog;
import com.mimerel.propertyred.views.EditListDialog;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Visitor login, from Login "游客": the visitor picks a community open to visitors (701 getVisitorArea),
 * passes the captcha for an SMS code (6143 getVisitorSmsCode) and logs in with it (702 visitorRegist); the
 * reply is a login, so the session is filled as by LoginActivity and Home opens on that community.
 */
public class VisitorLoginActivity extends ErrorActivity {
    private TextView textViewCommunity;
    private EditText etPhone, etCode;
    private RoundTextView btnCode;
    /**
     * Filled only by a successful 701 reply; the picker maps option ids back to positions in this
     * list.
     */
    private final List<CommunityBean> communities = new ArrayList<>();
    /**
     * Null until the user picks one, and login refuses to send without it.
     */
    private CommunityBean community;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer downTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        gainDatas();
    }

    @Override
    protected void initViews() {
        textViewCommunity = findViewById(R.id.textviewvisitorcommunity);
        etPhone = findViewById(R.id.etvisitorphone);
        etCode = findViewById(R.id.etvisitorcode);
        btnCode = findViewById(R.id.btn_visitor_code);
        textViewCommunity.setOnClickListener(v -> pickCommunity());
        btnCode.setOnClickListener(v -> {
            String phone = checkedPhone();
            // An invalid phone has already shown its toast. isFastDoubleClick filters a quick
            // second tap, so only one puzzle opens.
            if (phone != null && !DoubleClickListener.isFastDoubleClick()) {
                BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, phone, httpListener, this);
                dialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String strValue) {
                    }

                    @Override
                    public void onResultAnalysisSms(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestData) {
                        // Hands the puzzle's SMS-code reply to httpListener, where code 6143
                        // starts the countdown.
                        httpListener.onSucceed(what, response, request, requestData);
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.btn_visitor_login).setOnClickListener(v -> login());
    }

    private String checkedPhone() {
        String phone = etPhone.getText().toString().trim();
        // The checks run in order: empty, then the simple mobile pattern, then the exact one. The
        // first failure picks the toast; for example, a number that passes the simple pattern but
        // not the exact one gets 请输入有效手机号.
        String refused = TextUtils.isEmpty(phone) ? "请输入手机号码" : !RegexUtils.isMobileSimple(phone) ? "电话格式不对"
                : !RegexUtils.isMobileExact(phone) ? "请输入有效手机号" : null;
        if (refused != null) {
            CommUtils.displayToastShort(this, refused);
        }
        // Returns null after any refusal, so callers only need to test for null.
        return refused == null ? phone : null;
    }

    private void pickCommunity() {
        // With no list loaded yet, a tap requests the list instead of opening an empty picker; the
        // user has to tap again once it arrives.
        if (communities.isEmpty()) {
            gainDatas();
            return;
        }
        ArrayList<OperationBean> options = new ArrayList<>();
        for (int i = 0; i < communities.size(); i++) {
            // Each option's id is its index in communities, which the click handler uses to find
            // the chosen bean.
            options.add(new OperationBean(i, communities.get(i).getShopInfoOrCommunityName()));
        }
        EditListDialog dialog = EditListDialog.newInstance("选择小区", options);
        dialog.setonCancelListener(position -> dialog.dismissAllowingStateLoss());
        dialog.setOnDialogItemClickListener(option -> {
            dialog.dismissAllowingStateLoss();
            community = communities.get(option.getNameId());
            textViewCommunity.setText(option.getName());
        });
        dialog.show(getSupportFragmentManager(), "visitorcommunity");
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        // The community is checked before the code, so a missing community is reported first.
        if (community == null || TextUtils.isEmpty(code)) {
            CommUtils.displayToastShort(this, community == null ? "请选择小区~" : "请获取验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verificationCode", code);
        map.put("communityId", community.getCommunityId());
        map.put("shopInfoId", community.getShopInfoId());
        map.put("deviceToken", MMKV.defaultMMKV().decodeString("devicetoken"));
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().visitorRegist(), RequestMethod.POST);
        // The map is sent as a JSON request body, not as form fields.
        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        startRequest(702, request, map, httpListener, true, true);
    }

    @Override
    protected void gainDatas() {
        startRequest(701, NoHttp.createJsonObjectRequest(Constants.getInstance().getVisitorArea(), RequestMethod.GET), null, httpListener, true, false);
    }

    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            // A non-200 status stops here, before any parsing, whatever the request code.
            if (response.getHeaders().getResponseCode() != 200) {
                CommUtils.displayToastShort(VisitorLoginActivity.this, "网络连接失败，请稍后重试");
                return;
            }
            String json = response.get().toString();
            if (what == 701) {
                CommunityListTools tools = CommunityListTools.getCommunityListTools(json);
                // Only code 20000 with data replaces the list; otherwise the previous list stays
                // and the server message is shown.
                if (tools.getCode() == 20000 && tools.getData() != null) {
                    communities.clear();
                    communities.addAll(tools.getData());
                } else {
                    CommUtils.displayToastShort(VisitorLoginActivity.this, tools.getMessage());
                }
            } else if (what == 6143) {
                SmsCodeTools tools = SmsCodeTools.getSmsCodeTools(json);
                if (tools.getCode() == 20000 && tools.getData() != null) {
                    btnCode.setEnabled(false);
                    // The countdown length comes from the reply in seconds: 60 gives 60000 ms,
                    // ticking once a second. The button stays disabled until onFinish.
                    downTimer = new CountDownTimer(tools.getData().getTime() * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left, by integer division: 59500 ms shows 59.
                            btnCode.setText("还剩余" + millisUntilFinished / 1000 + "秒");
                        }

                        @Override
                        public void onFinish() {
                            btnCode.setEnabled(true);
                            btnCode.setText("请重新获取");
                        }
                    }.start();
                } else {
                    CommUtils.displayToastShort(VisitorLoginActivity.this, tools.getMessage());
                }
            } else if (what == 702) {
                LoginTools tools = LoginTools.getLogin(json);
                LoginTools.LoginBean bean = tools.getData();
                // A refused login, or one without data, leaves the session unchanged.
                if (tools.getCode() != 20000 || bean == null) {
                    CommUtils.displayToastShort(VisitorLoginActivity.this, tools.getMessage());
                    return;
                }
                _sessionErrorActivity.setLogin(true);
                _sessionErrorActivity.setToken(bean.getUserToken());
                _sessionErrorActivity.setHouseOwner(bean.getIsHouseOwner());
                _sessionErrorActivity.setNickName(bean.getNickName());
                _sessionErrorActivity.setUserPhone(bean.getPhone());
                _sessionErrorActivity.setCustomerId(bean.getCustomerId());
                _sessionErrorActivity.setAreaId(bean.getAreaId());
                // Community and shop are set only when the reply carries shop info; otherwise the
                // session keeps its earlier values.
                if (bean.getShopInfoVo() != null) {
                    _sessionErrorActivity.setCommunityId(bean.getShopInfoVo().getCommunityId());
                    _sessionErrorActivity.setShopInfoId(bean.getShopInfoVo().getShopInfoId());
                    _sessionErrorActivity.setShopInfoOrCommunityName(bean.getShopInfoVo().getShopInfoOrCommunityName());
                    _sessionErrorActivity.setCommunityIdAndShopInfoId(bean.getShopInfoVo().getCommunityId(),
                            bean.getShopInfoVo().getShopInfoId(), bean.getShopInfoVo().getShopInfoOrCommunityName());
                }
                // Home is started before LoginActivity and this screen close.
                ActivityUtils.startActivity(HomeMainActivity.class);
                ActivityUtils.finishActivity(LoginActivity.class);
                methodBack();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            // Failures of all three requests take this one shared path.
            CommUtils.onFailed(VisitorLoginActivity.this, 202, response);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_visitor_login;
    }

    @Override
    protected void initToolBar(ToolbarHelper helper) {
        helper.setTitle("游客登录");
        helper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onClickNoData(View v) {
        // The no-data view retries the community list.
        gainDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the button after the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
