/*
 * Shows the phone door-opening screen: a three-column grid of the session community's door
 * devices, each of which can be tapped to send an unlock request. Loading starts in onCreate with
 * gainDatas, which clears the shared list and sends a GET tagged 689; httpListener checks the HTTP
 * status and hands 200 responses to apiRequestListener, which appends the parsed beans and then
 * sends the POST tagged 6892. When that answer is true, a footer with one guest-invitation tile is
 * attached. A tap reaches clickLimit, then method_opentDoor, whose own listener calls methodLimit
 * on success to lock that tile for five seconds and show a brief success dialog. The
 * pull-to-refresh switch, the two dialogs and the CompositeDisposable of timers are shared across
 * these paths, and onDestroy releases them.
 */
package com.mimerel.propertyred.ui.door;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.DoorOpenAdapter;
import com.mimerel.propertyred.adapter.DoorOpenFooterAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.CallBackDoorFooterListener;
import com.mimerel.propertyred.listener.CallBackDoorListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.DoorOpenBean;
import com.mimerel.propertyred.response.DoorOpenTools;
import com.mimerel.propertyred.response.DoorUnLockTools;
import com.mimerel.propertyred.response.SingleBooleanTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.RecyclerViewAnimUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements CallBackDoorListener so that DoorOpenAdapter, which receives this activity in
 * initViews, can report a tapped device bean to clickLimit.
 */
public class DoorOpenActivity extends ErrorActivity implements CallBackDoorListener {
    @BindView(R.id.recyclerViewindooropen)
    RecyclerView recyclerViewInDoorOpen;
    @BindView(R.id.refreshLayoutindooropen)
    SmartRefreshLayout refreshLayoutInDoorOpen;
    /**
     * Title text passed to CommUtils.checkCurrently when the list response body is null or cannot
     * be parsed into a DoorOpenTools.
     */
    private String messageNull = "暂无数据";
    /**
     * The list handed to DoorOpenAdapter in initViews. It is kept as one instance and only changed
     * in place (cleared in gainDatas, appended in onSuccess, flags flipped in methodLimit), with
     * notifyDataSetChanged called after each change.
     */
    private ArrayList<DoorOpenBean> mDatasResources = new ArrayList<>();
    /**
     * Progress dialog shown while an unlock request is running. It is dismissed before a new one
     * is built, when the request finishes, and in onDestroy.
     */
    private MaterialDialog materialDialogOpen;
    /**
     * Success notice built by methodLimit's third step and closed by its two-second timer or in
     * onDestroy.
     */
    private MaterialDialog materialDialogSuccess;

    /**
     * Holds the delayed timers from methodLimit and from unlock failures, so clearing it in
     * onDestroy cancels any that are still pending.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Adapter for the device grid. It owns the fixed header and the optional visitor footer, and
     * it is null until initViews runs.
     */
    private DoorOpenAdapter doorOpenAdapter;

    /**
     * 业务数据返回统一回调
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        // Business-level handler for responses that already passed the HTTP 200 check. It branches
        // on the request tag: 689 is the device list from getServerDatas, and 6892 is the
        // visitor-permission check from gainValidateVisited.
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> _params) {
            if (what == 689) {
                try {
                    // A null body is shown as the empty-data page. The finally block below still
                    // re-enables refresh and stops the spinner.
                    if (response.get() == null) {
                        CommUtils.checkCurrently(DoorOpenActivity.this, R.drawable.errordevice, messageNull, "目前暂无数据");
                        return;
                    }
                    DoorOpenTools doorOpenTools = DoorOpenTools.getDoorOpenTools(response.get().toString());
                    if (doorOpenTools != null) {
                        // Only code 20000 is handled as success. onStart(689) hides the loading
                        // view and disables refresh before rows are appended.
                        if (doorOpenTools.getCode() == 20000) {
                            onStart(what);
                            ArrayList<DoorOpenBean> mDatas = (ArrayList<DoorOpenBean>) doorOpenTools.getData();
                            if (mDatas == null || mDatas.isEmpty()) {
                                CommUtils.checkCurrently(DoorOpenActivity.this, R.drawable.errordevice, doorOpenTools.getMessage(), "目前暂无数据");
                            } else {
                                // Rows are appended rather than replaced, so the list must already
                                // be empty. gainDatas clears it before each request, so a refresh
                                // does not duplicate devices. Null entries are dropped.
                                for (DoorOpenBean data : mDatas) {
                                    if (data == null) {
                                        continue;
                                    }
                                    mDatasResources.add(data);
                                }
                            }
                            if (doorOpenAdapter != null) {
                                doorOpenAdapter.notifyDataSetChanged();
                            }
                            // The permission check is sent only after a successful list response,
                            // so the visitor footer can appear only once the device list has
                            // loaded.
                            gainValidateVisited();
                        } else {
                            // Any other code goes through onError, which picks the full error page
                            // or a lighter notice depending on whether rows are already shown, and
                            // the code and message are also logged.
                            apiRequestListener.onError(what, doorOpenTools.getCode(), doorOpenTools.getMessage());
                            apiRequestListener.addLog(what, request, _params, CommUtils.addLogFormatCodeMessage(doorOpenTools.getCode(), doorOpenTools.getMessage()));
                        }
                    } else {
                        CommUtils.checkCurrently(DoorOpenActivity.this, R.drawable.errordevice, messageNull, "目前暂无数据");
                    }
                } finally {
                    refreshLayoutInDoorOpen.setEnableRefresh(true);
                    if (refreshLayoutInDoorOpen != null && !isFinishing()) {
                        refreshLayoutInDoorOpen.finishRefresh();
                    }
                }
            } else if (what == 6892) {
                // Permission branch. A null body or an unparseable body changes nothing on screen.
                if (response.get() == null) return;
                SingleBooleanTools singleBooleanTools = SingleBooleanTools.getSingleBooleanTools(response.get().toString());
                if (singleBooleanTools != null) {
                    if (singleBooleanTools.getCode() == 20000) {
                        Boolean isvisitedAuthority = singleBooleanTools.getData();
                        // Boolean.TRUE.equals treats a null data field the same as false, so no
                        // footer is added.
                        if (Boolean.TRUE.equals(isvisitedAuthority)) {
                            if (doorOpenAdapter != null) {
                                // Existing footers are removed before the new one is added, so
                                // repeated refreshes that each return true leave exactly one
                                // visitor footer.
                                doorOpenAdapter.removeAllFooterView();
                                doorOpenAdapter.addFooterView(getFooterView(mActivityInstance, recyclerViewInDoorOpen));
                                doorOpenAdapter.notifyDataSetChanged();
                            }
                        } else {
                            LogUtils.d("该小区没有拥有访客邀约的权限");
                        }
                    } else {
                        // A non-success code for the permission check is only logged; the user
                        // sees no message.
                        if(apiRequestListener!=null)
                        apiRequestListener.addLog(what, request, _params, CommUtils.addLogFormatCodeMessage(singleBooleanTools.getCode(), singleBooleanTools.getMessage()));
                    }
                }
            }
        }

        // Only the device-list tag 689 is handled here. With no rows on screen, the full-page
        // error view is shown and CommUtils.onError gets false; with rows already shown, the list
        // stays and it gets true. In both cases CommTools.errorTokenOrEqument receives that call
        // as its SequenceListener.
        @Override
        public void onError(int what, int code, String error) {
            if (what == 689) {
                try {
                    if (mDatasResources.isEmpty()) {
                        refreshLayoutInDoorOpen.setEnableRefresh(false);
                        CommUtils.checkCurrently(DoorOpenActivity.this, R.drawable.errordevice, error, "目前暂无数据");
                        CommTools.errorTokenOrEqument(mActivityInstance, code, error, _sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(false, DoorOpenActivity.this, code, error);
                            }
                        });

                    } else {
                        refreshLayoutInDoorOpen.setEnableRefresh(true);
                        CommTools.errorTokenOrEqument(mActivityInstance, code, error, _sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(true, DoorOpenActivity.this, code, error);
                            }
                        });
                    }
                } finally {
                    // The finally block re-enables refresh and stops the spinner on both branches.
                    refreshLayoutInDoorOpen.setEnableRefresh(true);
                    if (refreshLayoutInDoorOpen != null && !isFinishing()) {
                        refreshLayoutInDoorOpen.finishRefresh();
                    }
                }
            }
        }

        // Forwards the request, its parameter map and a formatted code/message string to
        // CommUtils.addLog.
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> _params, String error) {
            CommUtils.addLog(what, request, _params, error);
        }

        // Reacts only to tag 689: it hides the loading view and blocks pull-to-refresh while the
        // new rows are being appended.
        @Override
        public void onStart(int what) {
            if (what == 689) {
                loadingGone();
                refreshLayoutInDoorOpen.setEnableRefresh(false);
            }

        }
    };
    /**
     * Transport-level listener shared by the list (689) and permission (6892) requests. A non-200
     * HTTP status shows the network-error state, and only the list request restores the refresh
     * layout, because only that request disabled it.
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> _params) {
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListener.onSuccess(what, response, request, _params);
            } else {
                netWorkError();
                if (what == 689) {
                    refreshLayoutInDoorOpen.setEnableRefresh(true);
                    if (refreshLayoutInDoorOpen != null && !isFinishing()) {
                        refreshLayoutInDoorOpen.finishRefresh();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> _params) {
            // Reports the failure through CommUtils.onFailed with the constant 201; the unlock
            // path passes 202 instead.
            CommUtils.onFailed(DoorOpenActivity.this, 201, response);
            if (what == 689) {
                refreshLayoutInDoorOpen.setEnableRefresh(true);
                if (refreshLayoutInDoorOpen != null && !isFinishing()) {
                    refreshLayoutInDoorOpen.finishRefresh();
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_door_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mActivityInstance is set before initViews and gainDatas because the footer builder and
        // the error helpers use it. initViews must run before gainDatas so the adapter and refresh
        // layout are ready when the response arrives.
        super.onCreate(savedInstanceState);
        mActivityInstance = this;
        processExtraData();
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Lays the toolbar out under the status bar and sets the navigation bar colour for this
        // screen.
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor).init();

    }

    @Override
    public Resources getResources() {//还原字体大小
        // Keeps the layout at its designed text size. When the system font scale is anything other
        // than 1.0 (for example 1.3), the whole configuration is replaced with defaults, whose
        // font scale is 1.0, before the resources are returned.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void clickLimit(DoorOpenBean positon) {
        if (positon == null) return;
        method_opentDoor(positon.getCommunityDeviceId(), positon.getFactoryCode());
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        // The left button finishes the activity through methodBack, and the close button is
        // hidden. The right button opens DoorNotesActivity, but a tap that DoubleClickListener
        // treats as a fast repeat is ignored.
        toolbarHelper.setTitle("手机开门");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(true, 1, "开门记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickListener.isFastDoubleClick()) {
                    ActivityUtils.startActivity(DoorNotesActivity.class);
                }
            }
        });
    }

    @Override
    protected void onClickNoData(View view) {
        gainDatas();
    }
    @Override
    protected void initViews() {
        // Sets up a three-column grid with default item animations turned off. On API 25 and
        // above, nine items (three rows of three) are prefetched. The header is added once here,
        // while the footer is added later, only after a positive permission check. Refresh starts
        // disabled and is re-enabled when the first load finishes.
        recyclerViewInDoorOpen.clearAnimation();
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerViewInDoorOpen);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            gridLayoutManager.setInitialPrefetchItemCount(9);
        }
        recyclerViewInDoorOpen.setLayoutManager(gridLayoutManager);
        doorOpenAdapter = new DoorOpenAdapter(R.layout.dooropenadapter, mDatasResources);
        doorOpenAdapter.setHasStableIds(true);
        doorOpenAdapter.setCallBackDoorListener(this);
        doorOpenAdapter.removeAllHeaderView();
        doorOpenAdapter.addHeaderView(getHeadView(this, recyclerViewInDoorOpen));
        recyclerViewInDoorOpen.setAdapter(doorOpenAdapter);
        refreshLayoutInDoorOpen.setEnableRefresh(false);
        refreshLayoutInDoorOpen.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // The reload is posted to the layout's message queue, so gainDatas runs after the
                // refresh callback has returned rather than inside it.
                refreshLayoutInDoorOpen.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        gainDatas();
                    }
                });
            }
        });
    }

    @Override
    protected void gainDatas() {
        if (NetworkUtils.isConnected()) {
            refreshLayoutInDoorOpen.setEnableRefresh(false);
            if (mDatasResources != null && !mDatasResources.isEmpty()) {
                mDatasResources.clear();
                if (doorOpenAdapter != null) {
                    doorOpenAdapter.notifyDataSetChanged();
                }
            }
            getServerDatas();
        } else {
            refreshLayoutInDoorOpen.setEnableRefresh(true);
            refreshLayoutInDoorOpen.finishRefresh();
            netWorkError();
        }
    }

    /*设置头*/
    private View getHeadView(Context _context, RecyclerView _recyclerView) {
        View indoorOpenView = ((LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.headerindooropen, (ViewGroup) _recyclerView.getParent(), false);
        TextView textView = (TextView) indoorOpenView.findViewById(R.id.textviewheaderindooropen);
        textView.setText("点击开门");
        return indoorOpenView;
    }

    /*设置脚*/
    private View getFooterView(Context _context, RecyclerView _recyclerView) {
        View footerView = CommUtils.getLayoutInflater(mActivityInstance).inflate(R.layout.footerindooropen,_recyclerView, false);
        TextView textViewheaderVisited = (TextView) footerView.findViewById(R.id.textviewfooterindooropen);
        textViewheaderVisited.setText("来访授权");

        RecyclerView recyclervisitedDoor = (RecyclerView) footerView.findViewById(R.id.recyclerviewinfooterdoor);
        GridLayoutManager headerGridLayoutManager = new GridLayoutManager(mActivityInstance, 3);
        recyclervisitedDoor.setLayoutManager(headerGridLayoutManager);
        recyclervisitedDoor.clearAnimation();

        ArrayList<DoorOpenBean> doorGuestBeans = new ArrayList<>();
        if (!doorGuestBeans.isEmpty()) {
            doorGuestBeans.clear();
        }
        DoorOpenBean doorGuestBean = new DoorOpenBean();
        doorGuestBean.setDeviceName("邀约访客");
        doorGuestBeans.add(doorGuestBean);
        DoorOpenFooterAdapter doorOpenAdapter = new DoorOpenFooterAdapter(R.layout.dooropenfooteradapter, doorGuestBeans);
        doorOpenAdapter.setCallBackDoorFooterListener(new CallBackDoorFooterListener() {
            @Override
            public void clickLimitInFooter(DoorOpenBean position) {
                if (position != null) {
                    ActivityUtils.startActivity(new Bundle(), DoorAddGuestActivity.class);
                }
            }
        });
        recyclervisitedDoor.setAdapter(doorOpenAdapter);
        doorOpenAdapter.notifyDataSetChanged();
        return footerView;
    }


    /*关闭弹窗*/
    private void checkOpenDialog(MaterialDialog sexDialog) {
        if (sexDialog != null && sexDialog.isShowing()) {
            sexDialog.dismiss();
        }
    }


    /*开门*/
    private void method_opentDoor(final int _deviceNum, String factoryCode) {
        if(_sessionErrorActivity!=null&&!TextUtils.isEmpty(_sessionErrorActivity.getCommunityId())) {
            Request<JSONObject> unlockDevice = NoHttp.createJsonObjectRequest(Constants.getInstance().unlockDevice(), RequestMethod.POST);
            Map<String, Object> paramsDoor = new HashMap<>();
            paramsDoor.put("communityId", _sessionErrorActivity.getCommunityId());
            paramsDoor.put("communityDeviceId", _deviceNum);
            paramsDoor.put("factoryCode", factoryCode);
            unlockDevice.setDefineRequestBodyForJson(JSON.toJSONString(paramsDoor));
            checkOpenDialog(materialDialogOpen);
               if (ActivityUtils.isActivityAlive(this)) {
                materialDialogOpen = new MaterialDialog.Builder(this)
                        .title("开锁中")
                        .content("请您稍等...").progress(true, 0).progressIndeterminateStyle(false).show();
               }
            startRequest(_deviceNum, unlockDevice, paramsDoor, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> _params) {
                    // Responses whose tag is not this device id are ignored, so a reply for a
                    // different tile cannot close this dialog or lock the wrong tile.
                    if (what == _deviceNum) {
                        if (response.get() == null) {
                            checkOpenDialog(materialDialogOpen);
                            CommUtils.displayToastShort(DoorOpenActivity.this, "连接失败，请稍后重试");
                            return;
                        }
                        DoorUnLockTools doorOpenTools = DoorUnLockTools.getDoorUnLockTools(response.get().toString());
                        if (doorOpenTools != null) {
                            // The progress dialog closes as soon as the body parses. After that,
                            // only code 20000 starts methodLimit; any other code shows an error
                            // and is logged.
                            checkOpenDialog(materialDialogOpen);
                            if (doorOpenTools.getCode() == 20000) {
                                methodLimit(_deviceNum);
                            } else {
                                checkOpenDialog(materialDialogOpen);
                                CommUtils.onError(true, DoorOpenActivity.this, doorOpenTools.getCode(), doorOpenTools.getMessage());
                                apiRequestListener.addLog(what, request, _params, CommUtils.addLogFormatCodeMessage(doorOpenTools.getCode(), doorOpenTools.getMessage()));
                            }
                        } else {
                            checkOpenDialog(materialDialogOpen);
                        }
                    }
                }

                @Override
                public void onFailed(final int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> _params) {
                    // On failure, the progress dialog stays up for two more seconds before
                    // closing. The timer is tied to the DESTROY event and stored in the composite,
                    // so it never fires after the activity is gone.
                    mCompositeDisposable.add(Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    checkOpenDialog(materialDialogOpen);
                                }
                            }));
                    CommUtils.onFailed(DoorOpenActivity.this, 202, response);
                    CommUtils.addLog(what, request, _params, CommUtils.addLogFormatException(response.getException()));
                }
            }, true, false);

        }else{
            CommUtils.displayToastShort(this, "连接失败，请稍后重试");
        }
    }

    /**
     * Requests the device list with the community id in the URL path. The same id goes into the
     * parameter map, which travels with the request to the listeners and is handed to addLog.
     * Without a community id, refresh is re-enabled and the network-error state is shown instead.
     */
    private void getServerDatas() {//获取开门列表
        if(_sessionErrorActivity!=null&&!TextUtils.isEmpty(_sessionErrorActivity.getCommunityId())) {
            Request<JSONObject> getDeviceList_HttpServer = NoHttp.createJsonObjectRequest(Constants.getInstance().getDeviceList() + "/" + _sessionErrorActivity.getCommunityId(), RequestMethod.GET);
            HashMap<String, Object> paramsDoorOpen = new HashMap<>();
            paramsDoorOpen.put("communityId", _sessionErrorActivity.getCommunityId());
            startRequest(689, getDeviceList_HttpServer, paramsDoorOpen, httpListener, true, true);
        }else{
            refreshLayoutInDoorOpen.setEnableRefresh(true);
            netWorkError();
        }
    }
    /**
     * Sends the visitor-permission POST with the community id as a JSON body. If no community id
     * is set it does nothing, and no footer appears.
     */
    private void gainValidateVisited() {//获取访客是否可以访问的状态
        if(_sessionErrorActivity!=null&&!TextUtils.isEmpty(_sessionErrorActivity.getCommunityId())) {
            Request<JSONObject> validateVisitedRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().validateVisited(), RequestMethod.POST);
            Map<String, Object> paramsValidateVisited = new HashMap<>();
            paramsValidateVisited.put("communityId", _sessionErrorActivity.getCommunityId());
            validateVisitedRequest.setDefineRequestBodyForJson(JSON.toJSONString(paramsValidateVisited));
            startRequest(6892, validateVisitedRequest, paramsValidateVisited, httpListener, true, true);
        }
    }

    /**
     * Emits 0, 1, 2 and 3 in order on the main thread. Step 0 marks the first bean with this
     * device id as opened and not clickable. Step 1 starts a five-second timer that clears those
     * flags. Step 2 shows the success dialog. Step 3 closes that dialog after two seconds. For
     * example, with success at time t, the dialog closes at t+2s and the tile becomes tappable
     * again at t+5s. Errors are only logged.
     */
    private void methodLimit(final int deviceNum) {//限制开门5秒频率
        Disposable disposable = Observable.just(0, 1, 2, 3)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            for (DoorOpenBean doorOpenBean : mDatasResources) {
                                if (doorOpenBean == null) continue;
                                if (deviceNum == doorOpenBean.getCommunityDeviceId()) {
                                    doorOpenBean.setOpenDoorSuccess(true);
                                    doorOpenBean.setCanClickable(false);
                                    break;
                                }
                            }
                            if (doorOpenAdapter != null) doorOpenAdapter.notifyDataSetChanged();
                        } else if (integer == 1) {
                            mCompositeDisposable.add(Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            for (DoorOpenBean doorOpenBean : mDatasResources) {
                                                if (doorOpenBean == null) continue;
                                                if (deviceNum == doorOpenBean.getCommunityDeviceId()) {
                                                    doorOpenBean.setOpenDoorSuccess(false);
                                                    doorOpenBean.setCanClickable(true);
                                                    break;
                                                }
                                            }
                                            if (doorOpenAdapter != null)
                                                doorOpenAdapter.notifyDataSetChanged();
                                        }
                                    }));
                        } else if (integer == 2) {
                            checkOpenDialog(materialDialogSuccess);
                            if ( ActivityUtils.isActivityAlive(DoorOpenActivity.this)) {
                                materialDialogSuccess = new MaterialDialog.Builder(DoorOpenActivity.this)
                                        .content("开门成功")
                                        .contentGravity(GravityEnum.CENTER)
                                        .contentColorRes(R.color.black).show();
                            }

                        } else if (integer == 3) {
                            mCompositeDisposable.add(Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            checkOpenDialog(materialDialogSuccess);
                                        }
                                    }));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void methodBack() {
        // Finishes the activity only while it is still alive.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        checkOpenDialog(materialDialogOpen);
        checkOpenDialog(materialDialogSuccess);
        materialDialogOpen = null;
        materialDialogSuccess = null;
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
        super.onDestroy();
    }

    private void processExtraData() {

    }

}
