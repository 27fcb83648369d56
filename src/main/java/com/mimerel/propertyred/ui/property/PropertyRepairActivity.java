/*
 * Shows the signed-in user's repair requests as a paged list and routes taps to detail, progress,
 * evaluation, signing and phone-dial actions. Each page is a JSON POST under request id 649, whose
 * body carries repairIdPass, the repairId of the last row already loaded. httpListener checks the
 * HTTP status and hands 200 responses to apiRequestListener, which parses the body and treats code
 * 20000 as success. Rows are appended to mDatasResources, the same list the adapter shows, and
 * every result path ends the refresh and load-more spinners. Pull-to-refresh, the retry view, a
 * new intent and certain EventRepair codes all reload from the first page through gainDatas.
 */
package com.mimerel.propertyred.ui.property;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PropertyRepairAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventRepair;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.PropertyRepairBean;
import com.mimerel.propertyred.response.PropertyRepairJudgment;
import com.mimerel.propertyred.response.PropertyRepairJudgmentTools;
import com.mimerel.propertyred.response.PropertyRepairTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.RecyclerViewAnimUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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
 * ================================================
 * 物业报修
 */
public class PropertyRepairActivity extends ErrorActivity {
    /**
     * Pull-to-refresh and load-more container; its listener in initViews drives both reloads and
     * paging.
     */
    @BindView(R.id.refreshLayoutinrepair)
    SmartRefreshLayout refreshLayoutinrepair;
    @BindView(R.id.recyclerViewinrepair)
    RecyclerView recyclerViewinrepair;

    /**
     * Empty-state text passed to CommUtils.checkCurrently whenever a page comes back empty or
     * unreadable.
     */
    private String messageNull = "暂无报修提交~";
    private PropertyRepairAdapter propertyRepairAdapter;
    /**
     * Same instance handed to the adapter in initViews, so every add or clear here must be
     * followed by notifyDataSetChanged to reach the screen.
     */
    private ArrayList<PropertyRepairBean> mDatasResources = new ArrayList<>();
    /**
     * Origin code from the launching intent; 304 makes checkFinish open the home screen on back.
     */
    private int jumpFromFlag;
    private AlertView mAlertView;
    /**
     * Paging cursor, the repairId of the last loaded row; an empty string asks the server for the
     * first page.
     */
    private String repairIdPass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Stored for CommTools.errorTokenOrEqument in onError.
        mActivityInstance = this;
        processExtraData();
        initloading();
        // Views and the adapter are set up before gainDatas, so the first response has a list and
        // layout to fill.
        initViews();
        gainDatas();
        // The check keeps a recreated or re-entered instance from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    @Override
    public Resources getResources() {
        //设置成不随系统字体大小改变
        Resources resources = super.getResources();
        // setToDefaults resets the whole Configuration, not only fontScale, and after the update
        // fontScale reads 1, so later calls return the resources unchanged.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_property_repair;
    }

    private void processExtraData() {
        // getInt returns 0 for a missing key; with no extras at all the previous jumpFromFlag is
        // kept, which matters on onNewIntent.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            jumpFromFlag = extras.getInt("extra_jumpfrom_where");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, processExtraData would keep reading the intent that first created the
        // activity.
        setIntent(intent);
        processExtraData();
        // The list is reloaded from the first page, so a re-delivered activity never shows stale
        // rows.
        gainDatas();
    }

    @Override
    protected void initToolBar(ErrorActivity.ToolbarHelper toolbarHelper) {
        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle("物业报修");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    public void onClickNoData(View _view) {
        // Retry from the empty or error view; it restarts at the first page.
        gainDatas();
    }

    @Override
    public void initViews() {
        recyclerViewinrepair.clearAnimation();
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerViewinrepair);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Prefetch six rows on first layout; the call is guarded to Android 7.1 and later.
            layoutManager.setInitialPrefetchItemCount(6);
        }
        recyclerViewinrepair.setLayoutManager(layoutManager);
        propertyRepairAdapter = new PropertyRepairAdapter(R.layout.propertyrepairtransadapter, mDatasResources);
        recyclerViewinrepair.setAdapter(propertyRepairAdapter);
        // Whole-row tap opens the detail screen for that repair, passing origin code 882 and the
        // repairId.
        propertyRepairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PropertyRepairBean _propertyRepairBean = (PropertyRepairBean) adapter.getItem(position);
                // The fast-double-click guard stops one quick double tap from opening two detail
                // screens; a null item is ignored.
                if (!DoubleClickListener.isFastDoubleClick() && _propertyRepairBean != null) {
                    final Bundle mBundle = new Bundle();
                    mBundle.putInt("extra_jumpfrom_where", 882);
                    mBundle.putString("extra_repair_repairid", _propertyRepairBean.getRepairId());//报修ID
                    ActivityUtils.startActivity(mBundle, RepairdDetailActivity.class);
                }
            }
        });
        propertyRepairAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child button taps share one guard and one null check before dispatching on the
                // tapped view's id.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    PropertyRepairBean _propertyRepairBean = (PropertyRepairBean) adapter.getItem(position);
                    if (_propertyRepairBean == null)
                        return;
                    switch (view.getId()) {
                        case R.id.layoutcall:
                            // An empty or null number shows a toast instead of the dial prompt.
                            final String telephone = _propertyRepairBean.getTelephone();
                            if (!TextUtils.isEmpty(telephone)) {
                                showAlertViewPhoneNumber(telephone);
                            } else {
                                CommUtils.displayToastShort(PropertyRepairActivity.this, "电话信息获取失败~");
                            }
                            break;
                        case R.id.layoutlook:
                            Bundle bundlezhuan = new Bundle();
                            // The progress screen receives the repairId under the extra key
                            // extra_payment_receiptid.
                            bundlezhuan.putString("extra_payment_receiptid", _propertyRepairBean.getRepairId());
                            ActivityUtils.startActivity(bundlezhuan, RepairProgressTwoActivity.class);
                            break;
                        case R.id.layoutpingjia:
                            Bundle mBundle = new Bundle();
                            mBundle.putString("extra_repair_repairid", _propertyRepairBean.getRepairId());//报修ID
                            ActivityUtils.startActivity(mBundle, RepairEvaActivity.class);
                            break;
                        case R.id.layoutworkerorderqianzi:
                            Bundle mBundleqianzi = new Bundle();
                            mBundleqianzi.putString("extra_repair_repairid", _propertyRepairBean.getRepairId());//报修ID
                            ActivityUtils.startActivity(mBundleqianzi, WorkQianZiActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        refreshLayoutinrepair.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Posting defers the request until after the listener returns, running it on the
                // layout's message queue.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the current cursor, e.g. after rows ending with repairId "R9" the
                        // body is {"repairId":"R9"}, so the server returns the rows after it.
                        getServerDatas(repairIdPass);
                    }
                });
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh discards the cursor and list through gainDatas rather than
                        // paging.
                        gainDatas();
                    }
                });
            }
        });
    }

    /**
     * Skips the call while the activity is finishing or the view field is unset, since responses
     * can arrive during teardown.
     */
    private void finishRefreshSafe() {
        if (refreshLayoutinrepair != null && !isFinishing()) {
            refreshLayoutinrepair.finishRefresh();
        }
    }

    private void finishLoadMoreSafe() {
        if (refreshLayoutinrepair != null && !isFinishing()) {
            refreshLayoutinrepair.finishLoadMore();
        }
    }

    private void showAlertViewPhoneNumber(final String _phoneNumber) {
        // Any earlier alert is passed to checkDialog before the field is replaced, so one field
        // tracks the only live dialog.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView(null, _phoneNumber, "取消", new String[]{"拨打"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The alert has one button besides cancel, so any other position means the user
                // chose to call.
                if (position != AlertView.CANCELPOSITION) {
                    startActivity(CommUtils.callThePhoneNumAction_dial(_phoneNumber));
                }
            }
        });
        mAlertView.setCancelable(true).show();
    }

    @Override
    public void gainDatas() {
        // Offline, the loaded rows stay, load-more is off and a pull ends. Online, the cursor is
        // reset and the list cleared before the request, so the response starts a fresh list
        // instead of appending.
        if (NetworkUtils.isConnected()) {
            repairIdPass = "";
            if (mDatasResources != null && !mDatasResources.isEmpty()) {
                mDatasResources.clear();
                if (propertyRepairAdapter != null) {
                    propertyRepairAdapter.notifyDataSetChanged();
                }
            }
            getServerDatas(repairIdPass);
        } else {
            netWorkError();
            // Offline, load-more is switched off so a pull-up cannot send a request that would
            // fail.
            setEnableLoadmore(refreshLayoutinrepair, false);
            finishRefreshSafe();
        }
    }

    private void getServerDatas(String repairId) {
        //创建网络请求对象
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageRepairList(), RequestMethod.POST);
        //配置网络其他信息
        Map<String, Object> params = new HashMap<>();
        params.put("repairId", repairId);//上一页末尾的维修ID，首次获取为空字符串
        // Body is the JSON of params, e.g. {"repairId":""} for the first page.
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        //开始网络请求
        startRequest(649, request, params, httpListener, true, true);
    }

    /**
     * Checks the HTTP layer only: status 200 is forwarded to apiRequestListener for body parsing,
     * any other status is shown as a network error and paging stops.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        /**
         * 请求成功
         */
        @Override
        public void onSucceed(int category, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (response.getHeaders().getResponseCode() == 200) {
                //服务器能够响应
                apiRequestListener.onSuccess(category, response, request, params);
            } else {
                //服务器不能正常响应
                netWorkError();
                setEnableLoadmore(refreshLayoutinrepair, false);
                // Only the list request (649) owns the spinners, so other categories leave them
                // alone.
                if (category == 649) {
                    finishRefreshSafe();
                    finishLoadMoreSafe();
                }
            }
        }

        /**
         * 请求失败调用
         */
        @Override
        public void onFailed(int category, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Any transport failure turns paging off; onStart turns it back on after the next
            // successful list response.
            setEnableLoadmore(refreshLayoutinrepair, false);
            CommUtils.onFailed(PropertyRepairActivity.this, 201, response);
            if (category == 649) {
                finishRefreshSafe();
                finishLoadMoreSafe();
            }
        }
    };

    /**
     * Interprets the server's JSON envelope, branching first on request id: 649 for the repair
     * list, 688 for the repair-judgment result.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int _id, Request<JSONObject> request, Map<String, Object> params, String _ApiName) {
            CommUtils.addLog(_id, request, params, _ApiName);
        }

        @Override
        public void onStart(int category) {
            // Reached from onSuccess only after a 20000 code; it hides the loading view and
            // re-enables load-more that earlier failures may have disabled.
            if (category == 649) {
                //不用转圈
                loadingGone();
                setEnableLoadmore(refreshLayoutinrepair, true);
            }
        }

        @Override
        public void onSuccess(int category, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (category == 649) {
                try {
                    if (response.get() != null) {
                        PropertyRepairTools propertyRepairTools = PropertyRepairTools.getPropertyRepairTools(response.get().toString());
                        if (propertyRepairTools != null) {
                            // 20000 is the server's success code; anything else is sent to onError
                            // and logged below.
                            if (propertyRepairTools.getCode() == 20000) {
                                onStart(category);
                                ArrayList<PropertyRepairBean> _tempList = (ArrayList<PropertyRepairBean>) propertyRepairTools.getData();
                                if (_tempList != null) {
                                    if (!_tempList.isEmpty()) {//不为空
                                        // Null rows are skipped and the rest appended after rows
                                        // already shown, which is why gainDatas clears the list
                                        // before a first-page request.
                                        for (PropertyRepairBean _propertyRepairBean : _tempList) {
                                            if (_propertyRepairBean != null) {
                                                mDatasResources.add(_propertyRepairBean);
                                            }
                                        }
                                        // Cursor comes from the last row of the whole list, e.g.
                                        // rows A, B, C give repairIdPass "C"; a missing or empty
                                        // id gives "".
                                        PropertyRepairBean _lastOrderBean = mDatasResources.isEmpty() ? null : mDatasResources.get(mDatasResources.size() - 1);
                                        repairIdPass = (_lastOrderBean != null && !TextUtils.isEmpty(_lastOrderBean.getRepairId())) ? _lastOrderBean.getRepairId() : "";
                                        if (propertyRepairAdapter != null) {
                                            propertyRepairAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty page ends paging: load-more is disabled and
                                        // checkCurrently gets the repair error image and the
                                        // empty-state texts.
                                        setEnableLoadmore(refreshLayoutinrepair, false);
                                        CommUtils.checkCurrently(PropertyRepairActivity.this, R.drawable.errorrepair, messageNull, "目前暂无数据");
                                    }
                                } else {
                                    setEnableLoadmore(refreshLayoutinrepair, false);
                                    CommUtils.checkCurrently(PropertyRepairActivity.this, R.drawable.errorrepair, messageNull, "目前暂无数据");
                                }
                            } else {
                                //重定义错误日志
                                apiRequestListener.onError(category, propertyRepairTools.getCode(), propertyRepairTools.getMessage());
                                apiRequestListener.addLog(category, request, params, CommUtils.addLogFormatCodeMessage(propertyRepairTools.getCode(), propertyRepairTools.getMessage()));
                            }
                        }
                    } else {
                        setEnableLoadmore(refreshLayoutinrepair, false);
                        CommUtils.checkCurrently(PropertyRepairActivity.this, R.drawable.errorrepair, messageNull, "目前暂无数据");
                    }
                }finally {
                    finishRefreshSafe();
                    finishLoadMoreSafe();
                }
            }else if (category == 688) {
                if (response.get() != null) {
                    PropertyRepairJudgmentTools _propertyRepairJudgmentTools = PropertyRepairJudgmentTools.getPropertyRepairJudgmentTools(response.get().toString());
                    if (_propertyRepairJudgmentTools != null) {
                        if (_propertyRepairJudgmentTools.getCode() == 20000) {
                            PropertyRepairJudgment repairJudgment = _propertyRepairJudgmentTools.getData();
                            if (repairJudgment != null) {
                                final int status = repairJudgment.getStatus();
                                final String promptMessage = repairJudgment.getPromptMessage();
                                final String nightTelephone = repairJudgment.getNightTelephone();
                                if (status == 0) {
                                    CommUtils.checkDialog(mAlertView);
                                    mAlertView = new AlertView("", promptMessage, "取消", new String[]{"拨打"}, null, PropertyRepairActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            if (position != AlertView.CANCELPOSITION) {
                                                //拨打夜间电话
                                                startActivity(CommUtils.callThePhoneNumAction_dial(nightTelephone));
                                            }
                                        }
                                    });
                                    // Not cancelable, so the prompt closes only through its cancel
                                    // or dial button.
                                    mAlertView.setCancelable(false).show();
                                } else if (status == 1) {
                                    ActivityUtils.startActivity(RepairAddSubmitActivity.class);
                                }
                            } else {
                                CommUtils.displayToastLong(PropertyRepairActivity.this, "连接失败，请稍后重试");
                            }
                        } else {
                            if (apiRequestListener != null) {
                                apiRequestListener.onError(category, _propertyRepairJudgmentTools.getCode(), _propertyRepairJudgmentTools.getMessage());
                                apiRequestListener.addLog(category, request, params, CommUtils.addLogFormatCodeMessage(_propertyRepairJudgmentTools.getCode(), _propertyRepairJudgmentTools.getMessage()));
                            }
                        }
                    } else {
                        // Both an unparsable body and a null body show the same retry toast.
                        CommUtils.displayToastLong(PropertyRepairActivity.this, "连接失败，请稍后重试");
                    }
                } else {
                    CommUtils.displayToastLong(PropertyRepairActivity.this, "连接失败，请稍后重试");
                }
            }
        }

        @Override
        public void onError(int category, final int statusCode, final String message) {
            try {
                // With no rows shown, the empty state is displayed before the error is handled;
                // with rows shown they stay and CommUtils.onError receives true instead of false.
                if (mDatasResources.isEmpty()) {
                    setEnableLoadmore(refreshLayoutinrepair, false);
                    CommUtils.checkCurrently(PropertyRepairActivity.this, R.drawable.errorrepair, messageNull, "目前暂无数据");
                    //token失效 或 账号在别处登录
                    CommTools.errorTokenOrEqument(mActivityInstance, statusCode, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(false, PropertyRepairActivity.this, statusCode, message);
                        }
                    });
                } else {
                    //token失效 或 账号在别处登录
                    CommTools.errorTokenOrEqument(mActivityInstance, statusCode, message, _sessionErrorActivity, new SequenceListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.onError(true, PropertyRepairActivity.this, statusCode, message);
                        }
                    });
                }
            }finally {
                // Ends spinners only for the list request, in finally so a throwing handler still
                // stops them.
                if (category == 649) {
                    finishRefreshSafe();
                    finishLoadMoreSafe();
                }
            }
        }
    };

    public void checkFinish() {
        // When opened with origin 304, leaving this screen starts the home screen with loginkey
        // 408.
        if (jumpFromFlag == 304) {
            Bundle _bundle = new Bundle();
            _bundle.putInt("loginkey", 408);
            ActivityUtils.startActivity(_bundle, HomeMainActivity.class);
        }
    }

    @Override
    public void methodBack() {
        // checkFinish runs first so the home screen is started before this activity finishes.
        checkFinish();
        if (ActivityUtils.isActivityAlive(PropertyRepairActivity.this)) {
            ActivityUtils.finishActivity(PropertyRepairActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled; returning true stops the default back
        // handling from also running, so back always goes through methodBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            methodBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Called on the main thread when an EventRepair is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadRepair(EventRepair _event) {
        if (_event != null) {
            // Codes 280, 302, 303 and 3035 trigger a full first-page reload; every other code is
            // ignored.
            if (_event.getMessage() == 280 || _event.getMessage() == 302 || _event.getMessage() == 303 || _event.getMessage() == 3035) {
                gainDatas();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // State is reset and the alert dismissed before super.onDestroy, so no dialog is left
        // attached to a destroyed window.
        repairIdPass = "";
        jumpFromFlag = 0;
        if (mDatasResources != null && !mDatasResources.isEmpty()) {
            mDatasResources.clear();
        }
        if (mAlertView != null) {
            if (mAlertView.isShowing()) {
                mAlertView.dismiss();
            }
            mAlertView = null;
        }
        // Unregistering here pairs with the register in onCreate, so no events are delivered after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
