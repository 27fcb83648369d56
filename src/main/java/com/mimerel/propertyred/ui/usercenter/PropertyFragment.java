/*
 * Runs a homeowner property-verification form that collects area, community, building, room,
 * phone, name and invitation code, then submits them to the server. The area arrives as an
 * EventToFragmentSon with code 3036, and the community arrives as an EventCommunity with code 259.
 * Choosing a community loads that community's buildings (request 616), and choosing a building
 * loads its rooms (request 618); the results fill mDatasBuilding and mDatasRooms, which feed the
 * selection dialogs. An EventToFragmentSon with code 3034 starts submission: the fields are
 * validated, the user confirms, and request 617 posts the stored IDs. Every request reports
 * through httpListener, which passes HTTP 200 responses to apiRequestListener for parsing by
 * request code.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventCommunity;
import com.mimerel.propertyred.event.EventHouseAuth;
import com.mimerel.propertyred.event.EventToFragmentParent;
import com.mimerel.propertyred.event.EventToFragmentSon;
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
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.home.CityPickerActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.EditListDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *
 * ***认证业主物业*****
 *
 */

public class PropertyFragment extends FragmentClamour{
    /**
     * Argument keys for newInstance. They are read back in onCreate, so the values survive the
     * fragment being recreated from its Bundle.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_JUMPFROM_WHERE = "arg_jumpfrom_where";

    /**
     * Jump-from code taken from the arguments. Only the value 724 changes behaviour: a rejected
     * submission then shows the server message in a dialog instead of going through the shared
     * error handler.
     */
    private int arg_jumpfrom_where;
    private String mParam2;

    /**
     * Inflated view kept in a field so later onCreateView calls return the same view; initViews
     * runs only when the view is first inflated.
     */
    private View view_propertyfragment;

    /**
     * The one alert reference shared by validation messages, the submit confirmation and the 724
     * error dialog. Each new alert first passes the previous one to CommUtils.checkDialog.
     */
    private AlertView mAlertView;

    private RelativeLayout layoutchoosequyu;//选择区域
    private TextView textviewQuYuName;//区域名称
    private RelativeLayout layoutchoosecommunity;//选择小区
    private TextView textViewXiaoQuName;//小区名称
    private ClearEditText textViewAuthPhone;//认证电话
    private ClearEditText textViewAuthName;//认证昵称
    private TextView layoutAutBuilding;//选择楼房
    private TextView textViewAuthBuilding;//认证楼房
    private TextView layoutautbuildnumber;//选择门牌号
    private TextView textViewAuthBuildNumber;//认证门牌号
    private ClearEditText textviewAuthInvitation;//邀请码

    /**
     * Toast texts shown when a building or room response succeeds but carries a null or empty
     * list.
     */
    private String messageNullBuilding = "未获取到楼栋信息";
    private String messageNullRooms = "未获取到房间信息";
    /**
     * Both lists are rebuilt from server responses as OperationBean id/name pairs. The building
     * dialog refuses to open while mDatasBuilding is empty, and the room dialog refuses while
     * mDatasRooms is empty.
     */
    private ArrayList<OperationBean> mDatasBuilding = new ArrayList<>();//楼栋信息
    private ArrayList<OperationBean> mDatasRooms = new ArrayList<>();//房间信息

    /**
     * IDs sent with the submission. Building and house IDs are set when an item is picked in a
     * dialog, and the community ID when an EventCommunity 259 arrives. These three start as empty
     * strings, while areaIdLastOne stays null until the first 3036 event.
     */
    private String buildingIdPass = "";
    private String communityIdPass = "";
    private String areaIdLastOne;
    private String houseIdPass = "";

    public PropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores both values in the arguments Bundle rather than in fields, so they are
     * restored with the fragment.
     */
    public static PropertyFragment newInstance( int jumpFromWhere, String param2) {
        PropertyFragment fragment = new PropertyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_JUMPFROM_WHERE, jumpFromWhere);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in an inherited field. The offline branch of the 3034 event reads its Context
        // from it.
        mFragmentInstance = this;
        if (getArguments() != null) {
            arg_jumpfrom_where = getArguments().getInt(ARG_JUMPFROM_WHERE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The guard avoids registering twice, which EventBus rejects with an exception. The
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view_propertyfragment == null) {
            // Inflated without attaching to the container; the fragment machinery attaches the
            // returned view.
            view_propertyfragment = inflater.inflate(R.layout.fragment_property, container, false);
            initViews(view_propertyfragment);
        }

        Session.handlerFragment(view_propertyfragment);

        return view_propertyfragment;
    }


    /**
     * 控件初始(区域名称，小区选择，手机号码，昵称，楼栋，门牌号)
     *
     */
    private void initViews(View view){
        // Field binding for the form. Only the four views wired below react to clicks; phone, name
        // and invitation code are typed directly.
        layoutchoosequyu = (RelativeLayout) view.findViewById(R.id.layoutchoosequyuhome);
        textviewQuYuName = (TextView) view.findViewById(R.id.textviewquyunameprohome);
        layoutchoosecommunity = (RelativeLayout) view.findViewById(R.id.layoutchoosecommunityhome);
        textViewXiaoQuName = (TextView) view.findViewById(R.id.textviewxiaoqunamehome);
        textViewAuthPhone = (ClearEditText) view.findViewById(R.id.textviewauthphonehome);
        textViewAuthName = (ClearEditText) view.findViewById(R.id.textviewauthnamehome);
        layoutAutBuilding = (TextView) view.findViewById(R.id.layoutautbuildinghome);
        textViewAuthBuilding = (TextView) view.findViewById(R.id.textviewauthbuildinghome);
        layoutautbuildnumber = (TextView) view.findViewById(R.id.layoutautbuildnumberhome);
        textViewAuthBuildNumber = (TextView) view.findViewById(R.id.textviewauthbuildnumberhome);
        textviewAuthInvitation = (ClearEditText) view.findViewById(R.id.textviewauthinvitationhome);

        // A separate listener instance per view; they share no state, so all four behave the same.
        layoutchoosequyu.setOnClickListener(new ClickEventProperty());
        layoutchoosecommunity.setOnClickListener(new ClickEventProperty());

        layoutAutBuilding.setOnClickListener(new ClickEventProperty());
        layoutautbuildnumber.setOnClickListener(new ClickEventProperty());
    }

    /**
     *
     * 点击事件
     *
     */
    private class ClickEventProperty implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Drops a second tap that lands too soon after the first, so one quick double tap
            // cannot open two dialogs or two activities.
            if (DoubleClickListener.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()){
                case R.id.layoutchoosequyuhome://选择区域
                    if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
                        KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    }
                    // Hands area selection to the parent. The chosen area is processed by the 3036
                    // branch of onEventMainThreadProperty.
                    EventBus.getDefault().post(new EventToFragmentParent(3036));
                    break;
                case R.id.layoutchoosecommunityhome://选择小区
                    method_closekeyboard();
                    String trim6 = textviewQuYuName.getText().toString().trim();
                    // Both the displayed area text and the stored area ID must be present. A label
                    // set without the ID, or the reverse, still blocks the community picker.
                    if (TextUtils.isEmpty(trim6)||TextUtils.isEmpty(areaIdLastOne)) {
                        method_showAlert("请先选择区域~");
                        return;
                    }
                    Bundle bundle1 = new Bundle();
                    // The picker receives the current community name, the fixed jump-from code 261
                    // and the area ID. The chosen community is handled by
                    // onEventMainThreadHouseAuth when its message is 259.
                    bundle1.putString("extra_jumpfrom_communityname"
                            , _sessionErrorActivity.getShopInfoOrCommunityName());
                    bundle1.putInt("extra_jumpfrom_where", 261);
                    bundle1.putString("extra_houseauth_areaid",areaIdLastOne);
                    ActivityUtils.startActivity(bundle1,CityPickerActivity.class);
                    break;
                case R.id.layoutautbuildinghome://选择楼栋
                    KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    // The building dialog checks only the displayed area and community texts, then
                    // requires a loaded building list. If request 616 failed or returned nothing,
                    // the user sees the "no building info" alert.
                    String areaName = textviewQuYuName.getText().toString().trim();
                    String trim1 = textViewXiaoQuName.getText().toString().trim();
                    if (TextUtils.isEmpty(areaName)) {
                        method_showAlert("请选择所属区域");
                        return;
                    }
                    if (TextUtils.isEmpty(trim1)) {
                        method_showAlert("请选择小区");
                        return;
                    }
                    if (mDatasBuilding == null || mDatasBuilding.isEmpty()) {
                        method_showAlert("暂无楼栋信息");
                        return;
                    }
                    // Local dialog captured by both listeners below. It is made non-cancelable, so
                    // only the cancel button or picking an item closes it.
                    EditListDialog    editListDialogBuilding = EditListDialog.newInstance("选择楼栋", mDatasBuilding);
                    editListDialogBuilding.setonCancelListener(new OnDialogCancelClickListener() {
                        @Override
                        public void onCancelClick(int which) {
                            if (editListDialogBuilding != null) {
                                editListDialogBuilding.dismissAllowingStateLoss();
                            }
                        }
                    });
                    editListDialogBuilding.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(OperationBean operationBean) {
                            if (editListDialogBuilding != null) {
                                editListDialogBuilding.dismissAllowingStateLoss();
                            }
                            // Picking a building stores its ID as a string, shows its name and
                            // clears the room label through the view's message queue. It then
                            // reloads rooms for this building, so a room from the previous
                            // building does not stay displayed.
                            buildingIdPass = String.valueOf(operationBean.getNameId());
                            final String name = operationBean.getName();
                            CommUtils.setText(textViewAuthBuilding,name);
                            if (textViewAuthBuildNumber != null) {
                                textViewAuthBuildNumber.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        textViewAuthBuildNumber.setText("");
                                    }
                                });
                            }
                            // getDatasRooms empties mDatasRooms before sending. Until the 618
                            // response arrives, the room dialog reports that no rooms exist.
                            getDatasRooms(buildingIdPass);
                        }
                    });
                    editListDialogBuilding.setCancelable(false);
                    editListDialogBuilding.show(getLifecycleActivity().getSupportFragmentManager(), "layoutautbuildinghome");
                    break;
                case R.id.layoutautbuildnumberhome://选择门牌号
                    KeyboardUtils.hideSoftInput(getLifecycleActivity());
                    // Rooms can only be picked after area, community and building. The alert names
                    // the first missing step, then the loaded room list is required.
                    String trim4 = textViewAuthBuilding.getText().toString().trim();
                    String areaName1 = textviewQuYuName.getText().toString().trim();
                    String trim2 = textViewXiaoQuName.getText().toString().trim();
                    if (TextUtils.isEmpty(areaName1)) {
                        method_showAlert("请选择所属区域");
                        return;
                    }
                    if (TextUtils.isEmpty(trim2)) {
                        method_showAlert("请选择小区");
                        return;
                    }
                    if (TextUtils.isEmpty(trim4)) {
                        method_showAlert("请先选择楼栋");
                        return;
                    }
                    if (mDatasRooms == null || mDatasRooms.isEmpty()) {
                        method_showAlert("暂无房号信息");
                        return;
                    }
                    // Built the same way as the building dialog. Picking a room only records the
                    // house ID and label, with no further request.
                    EditListDialog   editListDialogRooms = EditListDialog.newInstance("选择房号", mDatasRooms);
                    editListDialogRooms.setonCancelListener(new OnDialogCancelClickListener() {
                        @Override
                        public void onCancelClick(int which) {
                            if (editListDialogRooms != null) {
                                editListDialogRooms.dismissAllowingStateLoss();
                            }
                        }
                    });
                    editListDialogRooms.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(OperationBean operationBean) {
                            if (editListDialogRooms != null) {
                                editListDialogRooms.dismissAllowingStateLoss();
                            }
                            houseIdPass = String.valueOf(operationBean.getNameId());
                            final String name = operationBean.getName();
                            CommUtils.setText(textViewAuthBuildNumber,name);
                        }
                    });
                    editListDialogRooms.setCancelable(false);
                    editListDialogRooms.show(getLifecycleActivity().getSupportFragmentManager(), "layoutautroomshome");
                    break;
            }
        }
    }

    /**
     *
     * EventBus接收   主线程
     *
     * @param s 发送数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadProperty(EventToFragmentSon s) {
        // Ignores a null or empty event before reading its message code.
        if (ObjectUtils.isEmpty(s)) return;
        switch (s.getMessage()) {
            case 3034://业主认证物业
                // Validation runs in form order: area, community, building, room, phone present,
                // loose phone pattern, exact phone pattern, then name. The first failure shows its
                // alert and stops. The invitation code is optional and never checked.
                String buildNumber = textViewAuthBuildNumber.getText().toString().trim();
                if (TextUtils.isEmpty(textviewQuYuName.getText().toString().trim())) {
                    method_showAlert("请选择所属区域");
                    return;
                }
                if (TextUtils.isEmpty(textViewXiaoQuName.getText().toString().trim())) {
                    method_showAlert("请选择小区");
                    return;
                }
                if (TextUtils.isEmpty(textViewAuthBuilding.getText().toString().trim())) {
                    method_showAlert("请选择楼栋");
                    return;
                }
                if (TextUtils.isEmpty(buildNumber)) {
                    method_showAlert("请选择房间号");
                    return;
                }
                if (TextUtils.isEmpty(textViewAuthPhone.getText().toString().trim())) {
                    method_showAlert("请输入手机号码");
                    return;
                }
                String trim4 = textViewAuthPhone.getText().toString().trim();
                // Two phone checks with different messages. A number that passes the looser
                // isMobileSimple pattern can still fail isMobileExact and gets the "enter a valid
                // phone" alert.
                if (!RegexUtils.isMobileSimple(trim4)) {
                    method_showAlert("电话格式不对");
                    return;
                }
                if (!RegexUtils.isMobileExact(trim4)) {
                    method_showAlert("请输入有效手机号");
                    return;
                }
                if (TextUtils.isEmpty(textViewAuthName.getText().toString().trim())) {
                    method_showAlert("请输入姓名");
                    return;
                }

                // Connectivity is checked before the confirmation dialog. When offline, a
                // toast-style alert is shown and nothing is sent.
                if (NetworkUtils.isConnected()) {
                    CommUtils.checkDialog(mAlertView);
                    mAlertView = new AlertView("", "确定提交吗？", "取消", new String[]{"提交"}, null, mActivityInstance,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Any position other than -1 is taken as the single 提交 button. The
                            // form is then sent with the area ID stored at that moment.
                            if (position != -1) {
                                method_upLoadForm(areaIdLastOne);
                            }
                        }
                    });
                    mAlertView.setCancelable(true);
                    mAlertView.show();
                } else {
                    CommUtils.method_showAlertViewToast(mFragmentInstance.getContext(), "提示", "网络未连接", true);
                }
                break;
            case 3036:
                //获取选择的地址名称
                String areaIdLastOne = s.getAreaIdLastOne();
                if (!TextUtils.equals(this.areaIdLastOne, areaIdLastOne)) {
                    this.areaIdLastOne = areaIdLastOne;
                    Delivery.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            textViewXiaoQuName.setText("");
                            textViewAuthBuilding.setText("");
                            textViewAuthBuildNumber.setText("");
                        }
                    });
                }else{
                    this.areaIdLastOne = areaIdLastOne;
                }
                // The full address text goes through mHandler to the area label. The label is
                // refreshed even when the area ID is unchanged.
                sendMsg(mHandler, HANDLER_RECEIVEDATAS_TEXT, s.getAddressNameFull());
                break;
        }
    }

    /**
     * Message code that mHandler uses for the area label update.
     */
    private final int HANDLER_RECEIVEDATAS_TEXT = 210;
    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates the fragment. Pending messages are dropped in onDestroy.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_RECEIVEDATAS_TEXT:
                    // The null check covers a message arriving before initViews has bound the
                    // label.
                    if (textviewQuYuName != null) {//全地址
                        String addressNameFull = (String) msg.obj;
                        CommUtils.setText(textviewQuYuName,addressNameFull);
                    }
                    break;
            }
        }
    };

    /**
     * 弹出提示
     *
     * @param trim 显示消息
     */
    private void method_showAlert(String trim) {
        // Replaces any earlier alert before showing a new one, so two alerts never stack through
        // this field.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", trim, null, new String[]{"关    闭"}, null,
                getLifecycleActivity(),
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Index 0 is the only button, 关闭. The isShowing check avoids dismissing an alert
                // that is already gone.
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
     * 关闭键盘
     *
     */
    private void method_closekeyboard() {
        // Hides the soft keyboard only when it is visible. It is used before opening the community
        // picker and after a successful submission.
        if (KeyboardUtils.isSoftInputVisible(getLifecycleActivity())) {
            KeyboardUtils.hideSoftInput(getLifecycleActivity());
        }
    }

    /**
     * 房间号
     *
     * @param buildingId 楼栋数据ID
     */
    private void getDatasRooms(String buildingId) {
        // GET to the room endpoint with the building ID appended as a path segment. For example,
        // building ID 12 gives base + "/12".
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(Constants.getInstance()
                .getNotAuditHouse() + "/" + buildingId, RequestMethod.GET);
        // Clearing before the request means the old building's rooms are never offered while the
        // new list is loading.
        if (!mDatasRooms.isEmpty()) {
            mDatasRooms.clear();
        }
        // Request code 618 routes the reply to the room-parsing branch of apiRequestListener.
        startRequest(618, jsonObjectRequest, null, httpListener, true, true);
    }


    @Override
    public void onDestroy() {
        // Resets the form labels and the phone and name inputs, the area ID and both lists, drops
        // pending handler messages and leaves EventBus. The invitation code is not cleared here.
        super.onDestroy();
        if (textviewQuYuName != null) {
            textviewQuYuName.setText("");
        }
        if (textViewXiaoQuName != null) {
            textViewXiaoQuName.setText("");
        }
        if (textViewAuthBuilding != null) {
            textViewAuthBuilding.setText("");
        }
        if (textViewAuthBuildNumber != null) {
            textViewAuthBuildNumber.setText("");
        }
        if (textViewAuthPhone != null) {
            textViewAuthPhone.setText("");
        }
        if (textViewAuthName != null) {
            textViewAuthName.setText("");
        }
        if (!TextUtils.isEmpty(areaIdLastOne)) {
            areaIdLastOne = "";
        }

        if (!mDatasBuilding.isEmpty()) {
            mDatasBuilding.clear();
        }
        if (!mDatasRooms.isEmpty()) {
            mDatasRooms.clear();
        }
        if (!ObjectUtils.isEmpty(mHandler)) {
            // Removes every queued message and callback, so a late 210 update cannot touch the
            // label after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Without this, EventBus would keep delivering area, community and submit events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     *
     * EventBus接收   主线程
     *
     * @param community 发送数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadHouseAuth(EventCommunity community) {
        // Only message 259 is handled. The community ID and name are stored first, and the old
        // name is read beforehand for comparison.
        if (community == null) return;
        if (community.getMsg() == 259) {
            final String textViewData = textViewXiaoQuName.getText().toString().trim();
            communityIdPass = community.getCommunityId();
            CommUtils.setText(textViewXiaoQuName,community.getCommunityName());
            // Building and room labels are cleared only when the community name actually changed.
            // For example, re-picking the same community keeps them.
            if (!TextUtils.equals(textViewData, community.getCommunityName())){
                if (textViewAuthBuilding != null) {
                    textViewAuthBuilding.post(new Runnable() {
                        @Override
                        public void run() {
                            textViewAuthBuilding.setText("");
                        }
                    });
                }
                if (textViewAuthBuildNumber != null) {
                    textViewAuthBuildNumber.post(new Runnable() {
                        @Override
                        public void run() {
                            textViewAuthBuildNumber.setText("");
                        }
                    });
                }
            }
            /**
             * 获取楼栋数据
             *
             */
            if (NetworkUtils.isConnected()) {
                getServerDatas(communityIdPass);
            } else {
                mDatasBuilding.clear();
                mDatasRooms.clear();
                CommUtils.displayToastShort(getLifecycleActivity(),"网络连接失败，请稍后重试");
            }
        }
    }

    /**
     *
     * 上传表单
     *
     * @param areaId areaId
     */
    private void method_upLoadForm(String areaId) {
        // POST to the verification endpoint with a JSON body serialised from the map by fastjson.
        // The map is also passed to startRequest and reaches addLog for logging.
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(Constants
                .getInstance().identHouseCustomer(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        // The area ID comes from the confirmation callback's argument, while building, community
        // and house IDs come from fields set by earlier picks. address, houseName, name and phone
        // are always sent as empty strings.
        params.put("areaId", areaId);
        params.put("address", "");
        params.put("buildingId", buildingIdPass);
        params.put("communityId", communityIdPass);
        params.put("houseId", houseIdPass);
        params.put("houseName", "");
        params.put("name", "");
        params.put("phone", "");
        params.put("userName", textViewAuthName.getText().toString().trim());
        params.put("userPhone", textViewAuthPhone.getText().toString().trim());
        params.put("recommendCode", textviewAuthInvitation.getText().toString().trim());
        // isDefault is always sent as the number 0.
        params.put("isDefault", 0);
        jsonObjectRequest.setDefineRequestBodyForJson(JSON.toJSONString(params));
        startRequest(617, jsonObjectRequest, params, httpListener, true, true);
    }


    /**
     * 获取楼栋
     *
     * @param communityId 社区ID
     */
    private void getServerDatas(String communityId) {
        // Both lists are emptied before the ID check. An empty community ID therefore leaves both
        // lists empty and sends no request.
        if (!mDatasBuilding.isEmpty()) {
            mDatasBuilding.clear();
        }
        if (!mDatasRooms.isEmpty()) {
            mDatasRooms.clear();
        }
        if (!TextUtils.isEmpty(communityId)) {
            // GET to the building endpoint with the community ID appended. Request code 616 routes
            // the reply to the building branch.
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(Constants.getInstance()
                    .getBuildingByCommunityId() + "/" + communityId, RequestMethod.GET);
            startRequest(616, jsonObjectRequest, null, httpListener, true, true);
        }

    }

    @Override
    protected void gainData() {}

    @Override
    public void onClickNoData(View v) {

    }

    /**
     * Parses HTTP 200 bodies by request code. A body code of 20000 is treated as success, and any
     * other code goes to onError and is logged with its code and message.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> params, String result) {
            CommUtils.addLog(what, request, params, result);
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, final Map<String, Object> params) {
            switch (what) {
                case 616://获取社区下的楼栋
                    // If parsing yields null, a connection-failure toast is shown. With code
                    // 20000, both lists are cleared, because rooms belonged to the previous
                    // building set, and each building becomes an OperationBean of ID and name.
                    BuildingListTools buildingListTools = BuildingListTools.getBuildingListTools
                            (response.get().toString());
                    if (buildingListTools != null) {
                        if (buildingListTools.getCode() == 20000) {
                            if (!mDatasBuilding.isEmpty()) {
                                mDatasBuilding.clear();
                            }
                            if (!mDatasRooms.isEmpty()) {
                                mDatasRooms.clear();
                            }
                            ArrayList<BuildingInfoBean> data = (ArrayList<BuildingInfoBean>) buildingListTools
                                    .getData();
                            if (data != null) {
                                // An empty or null building list still counts as success. It
                                // leaves mDatasBuilding empty and only shows a toast.
                                if (!data.isEmpty()) {
                                    for (BuildingInfoBean buildingInfoBean : data) {
                                        mDatasBuilding.add(new OperationBean
                                                (buildingInfoBean.getBuildingId(), buildingInfoBean.getBuildingName()));
                                    }
                                } else {
                                    CommUtils.displayToastShort(getLifecycleActivity(),messageNullBuilding);
                                }
                            } else {
                                CommUtils.displayToastShort(getLifecycleActivity(),messageNullBuilding);
                            }
                        } else {
                            // Non-20000 codes go to onError with request code 616 and are logged
                            // through CommUtils.addLogFormatCodeMessage.
                            apiRequestListener.onError(what, buildingListTools.getCode(), buildingListTools.getMessage());
                            apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage
                                    (buildingListTools.getCode(), buildingListTools.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
                    }
                    break;
                case 617://认证房屋
                    // On success, EventHouseAuth 264 is posted, the keyboard is closed and the
                    // host activity is finished if it is still alive. The isActivityAlive check
                    // avoids finishing an activity that is already going away.
                    SingleObjectTools singleObject = SingleObjectTools.getSingleObject(response.get()
                            .toString());
                    if (singleObject != null) {
                        if (singleObject.getCode() == 20000) {
                            EventBus.getDefault().post(new EventHouseAuth(264));
                            method_closekeyboard();
                            if (ActivityUtils.isActivityAlive(getLifecycleActivity())) {
                                ActivityUtils.finishActivity(getLifecycleActivity());
                            }
                        } else {
                            // A rejected submission is shown as a plain dialog when the jump-from
                            // code is 724, and through onError otherwise. It is logged in both
                            // cases.
                            if (arg_jumpfrom_where == 724) {
                                mAlertView = CommUtils.method_showAlertView(getContext(), singleObject.getMessage(), null);
                                mAlertView.setCancelable(true);
                                mAlertView.show();
                            } else {
                                apiRequestListener.onError(what, singleObject.getCode(), singleObject.getMessage());
                            }

                            apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage
                                    (singleObject.getCode(), singleObject.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(getLifecycleActivity(),"网络连接失败，请稍后重试");
                    }
                    break;
                case 618://获取楼栋下的房间

                    // Unlike the building branch, the room list is cleared as soon as the body
                    // parses, whatever its code. A rejected 618 therefore still leaves the room
                    // dialog empty.
                    BuildingRoomTools buildingRoomTools = BuildingRoomTools.getBuildingRoomTools
                            (response.get().toString());
                    if (buildingRoomTools != null) {
                        if (!mDatasRooms.isEmpty()) {
                            mDatasRooms.clear();
                        }
                        if (buildingRoomTools.getCode() == 20000) {

                            ArrayList<BuildingRoomBean> data = (ArrayList<BuildingRoomBean>) buildingRoomTools
                                    .getData();
                            if (data != null) {
                                if (!data.isEmpty()) {
                                    for (BuildingRoomBean buildingRoomBean : data) {
                                        mDatasRooms.add(new OperationBean(buildingRoomBean
                                                .getHouseId(), buildingRoomBean.getHouseNo()));
                                    }
                                } else {
                                    CommUtils.displayToastShort(getLifecycleActivity(),messageNullRooms);
                                }
                            } else {
                                CommUtils.displayToastShort(getLifecycleActivity(),messageNullRooms);
                            }
                        } else {
                            apiRequestListener.onError(what, buildingRoomTools.getCode(), buildingRoomTools.getMessage());
                            apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage
                                    (buildingRoomTools.getCode(), buildingRoomTools.getMessage()));
                        }
                    } else {
                        CommUtils.displayToastShort(getLifecycleActivity(),"连接失败，请稍后重试");
                    }
                    break;
            }
        }

        @Override
        public void onError(int what, int resultCode, String message) {
            // Every error goes through CommTools.errorTokenOrEqument with a callback that calls
            // CommUtils.onError. Building (616) and room (618) errors pass false, and every other
            // request code passes true.
            if (what == 616) {
                CommTools.errorTokenOrEqument(mActivityInstance, resultCode, message, _sessionErrorActivity,
                        new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(false, getLifecycleActivity(), resultCode, message);
                            }
                        });
            }else if(what == 618){
                CommTools.errorTokenOrEqument(mActivityInstance, resultCode, message, _sessionErrorActivity,
                        new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(false, getLifecycleActivity(), resultCode, message);
                            }
                        });
            }else{
                CommTools.errorTokenOrEqument(mActivityInstance, resultCode, message, _sessionErrorActivity,
                        new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(true, getLifecycleActivity(), resultCode, message);
                            }
                        });
            }
        }

        @Override
        public void onStart(int what) {

        }
    };

    /**
     * Receives the NoHttp callbacks for requests 616, 617 and 618 and decides by HTTP status
     * whether to parse.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request,
                              Map<String, Object> params) {
            // Only HTTP 200 goes on to body parsing. For any other status the building request
            // (616) empties both the building and room lists and the submission (617) is reported
            // as a failure; other requests are ignored here.
            switch (response.getHeaders().getResponseCode()) {
                case 200:
                    apiRequestListener.onSuccess(what, response, request, params);
                    break;
                default:
                    if (what == 616) {
                        if (!mDatasBuilding.isEmpty()) {
                            mDatasBuilding.clear();
                        }
                        if (!mDatasRooms.isEmpty()) {
                            mDatasRooms.clear();
                        }
                    } else if (what == 617) {
                        CommUtils.onFailed(PropertyFragment.this, 202, response);
                    }

                    break;

            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request,
                             Map<String, Object> params) {
            // The submission (617), building (616) and room (618) requests report a transport
            // failure.
            if (what == 617 || what == 616 || what == 618) {//认证房屋
                // The fixed code 202 and the response are handed to CommUtils.onFailed together
                // with this fragment.
                CommUtils.onFailed(PropertyFragment.this, 202, response);
            }
        }
    };

}
