/*
 * Shows a paged list of order history records fetched by POST, with pull-to-refresh and load-more.
 * gainDatas resets the cursor and the list, then getServerDatas sends the community id and the
 * last loaded record id. The response goes from httpListener to apiRequestListener.onSuccess,
 * which appends records and moves orderIdPass forward. mDataResources is the adapter's backing
 * list, so it is changed in place and then notifyDataSetChanged is called. Reloads are also
 * triggered by RxBus payment events, EventBus order events with message 276 and the retry action
 * on the no-data layout.
 */
package com.mimerel.propertyred.ui.person;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventOrder;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.HistoryPersonToos;
import com.mimerel.propertyred.response.PersonOrderBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderHistoryActivity extends ErrorActivity {
    @BindView(R.id.refreshlayoutinorderperson)
    SmartRefreshLayout refreshLayoutInOrderPerson;
    @BindView(R.id.recyclerviewinorderpersonout)
    RecyclerView recyclerViewInorderPersonOut;
    private String messageNull = "暂无订单，快去下单吧~";
    private PersonOrderOutsideAdapter orderOutsidePersonAdapter;
    /**
     * An empty string asks for the first page. After each non-empty page it holds the id of the
     * last record shown.
     */
    private String orderIdPass = "";//分页用的最后一条记录id
    /**
     * The adapter holds this same list, so it must be cleared and filled in place, never replaced,
     * while the adapter is in use.
     */
    private ArrayList<PersonOrderBean> mDataResources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initloading();
        // initViews runs before gainDatas because the response handling uses the adapter and the
        // refresh layout.
        initViews();
        gainDatas();
        //收到支付事件后重新加载订单信息
        RxBus.getInstance().toObserverable(EventPay.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<EventPay>() {
                    @Override
                    public void accept(EventPay eventPay) throws Exception {
                        if (!ObjectUtils.isEmpty(eventPay)) {
                            gainDatas();
                        }
                    }
                });
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // repeated registration.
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
    protected int getContentViewId() {
        return R.layout.activity_order_history;
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("订货历史");//title
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                methodBack();
            }
        });//返回键
        // The close item and the right-hand item are hidden; only the back action is shown.
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void onClickNoData(View view) {
        if (!mDataResources.isEmpty()) {
            mDataResources.clear();
        }
        // The retry action always restarts from the first page.
        orderIdPass = "";
        gainDatas();
    }

    @Override
    protected void initViews() {
        recyclerViewInorderPersonOut.setLayoutManager(new LinearLayoutManager(this));
        orderOutsidePersonAdapter = new PersonOrderOutsideAdapter(R.layout.orderoutsidepersonadapter, mDataResources);
        recyclerViewInorderPersonOut.setAdapter(orderOutsidePersonAdapter);
        refreshLayoutInOrderPerson.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mDataResources.isEmpty()) {
                            mDataResources.clear();
                            // Notified right after clearing so the recycler shows no stale rows
                            // while the new request is in flight.
                            orderOutsidePersonAdapter.notifyDataSetChanged();
                        }
                        orderIdPass = "";
                        gainDatas();
                        // Called as soon as the request is queued, not when the response arrives.
                        refreshlayout.finishRefresh();
                    }
                });
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // The cursor is not reset and the list is not cleared, so the next page is
                        // appended after the current rows.
                        getServerDatas(orderIdPass);
                        refreshlayout.finishLoadMore();
                    }
                });
            }
        });
    }

    @Override
    protected void gainDatas() {
        if (NetworkUtils.isConnected()) {
            orderIdPass = "";
            if (!mDataResources.isEmpty()) {
                mDataResources.clear();
            }
            getServerDatas(orderIdPass);
        } else {
            // When offline, the list and the cursor are left as they are; only the error state is
            // shown and load-more is turned off.
            netWorkError();
            setEnableLoadmore(refreshLayoutInOrderPerson, false);
        }
    }

    /*
     * 数据为空或无网络的重新给布局
     * */
    private void networkErrorReplace(String message) {
        // Load-more is turned off first, so an empty or failed list offers no further paging.
        setEnableLoadmore(refreshLayoutInOrderPerson, false);
        CommUtils.checkCurrently(OrderHistoryActivity.this,
                R.drawable.errororder, message, "目前暂无数据");
    }

    /*
     * @Param order_Id 用于做刷新和加载的参数
     * */
    private void getServerDatas(String order_Id) {
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCustomerRecordList(),
                RequestMethod.POST);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("communityId", _sessionErrorActivity.getCommunityId());
        jsonMap.put("vipUseRecordId", order_Id);
        // The body is a JSON string such as {"communityId": ..., "vipUseRecordId": ""} for the
        // first page.
        final String params = JSON.toJSONString(jsonMap);
        jsonObjectRequest.setDefineRequestBodyForJson(params);
        // The request id 692 is what the onStart and onSuccess switches match on to handle this
        // reply.
        startRequest(692, jsonObjectRequest, jsonMap, httpListener,
                true, true);//请求订货历史列表
    }

    /*
     * 返回
     * */
    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(OrderHistoryActivity.class);
    }

    /*
     * 收到订单事件后刷新列表信息
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventOrderHistory(EventOrder eventOrder) {
        if (eventOrder != null) {
            // Only message 276 triggers a reload; other order events are ignored.
            if (eventOrder.getMessage() == 276) {
                gainDatas();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is set to null only when it was non-empty; an empty list stays in place.
        if (mDataResources != null && !mDataResources.isEmpty()) {
            mDataResources.clear();
            mDataResources = null;
        }
        if (!ObjectUtils.isEmpty(orderOutsidePersonAdapter)) {
            orderOutsidePersonAdapter = null;
        }
        // Unregistered here, pairing with the guarded register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> jsonMap, String result) {
            CommUtils.addLog(what, request, jsonMap, result);
        }

        @Override
        public void onStart(int what) {
            switch (what) {
                case 692:
                    loadingGone();
                    // Load-more is turned back on for each successful page; the empty-page branch
                    // below turns it off again.
                    setEnableLoadmore(refreshLayoutInOrderPerson, true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            switch (what) {
                case 692:
                    HistoryPersonToos historyPersonTools = HistoryPersonToos.getHistoryPersonTools(response.get().toString());
                    if (!ObjectUtils.isEmpty(historyPersonTools)) {
                        int code = historyPersonTools.getCode();
                        // 20000 is the only body code treated as success; any other code goes to
                        // onError and is logged.
                        if (code == 20000) {
                            //请求成功的处理
                            onStart(what);
                            ArrayList<PersonOrderBean> mdatas = (ArrayList) historyPersonTools.getData();
                            // An empty page leaves the cursor unchanged and disables load more. It
                            // shows the no-data layout with messageNull only when nothing is listed.
                            if (mdatas != null && !mdatas.isEmpty()) {
                                mDataResources.addAll(mdatas);
                                // For example, after records with ids A, B and C are loaded, the
                                // next load-more request sends C.
                                orderIdPass = mDataResources.get(mDataResources.size() - 1).getVipUseRecordId();
                            } else if (mDataResources.isEmpty()) {
                                networkErrorReplace(messageNull);
                            } else {
                                setEnableLoadmore(refreshLayoutInOrderPerson, false);
                            }
                            //展示数据
                            if (!ObjectUtils.isEmpty(orderOutsidePersonAdapter)) {
                                orderOutsidePersonAdapter.notifyDataSetChanged();
                            }
                        } else {
                            apiRequestListener.onError(what, historyPersonTools.getCode(), historyPersonTools.getMessage());//处理错误消息
                            apiRequestListener.addLog(what, request, map, CommUtils.addLogFormatCodeMessage(
                                    historyPersonTools.getCode(), historyPersonTools.getMessage())
                            );
                        }
                    } else {
                        // A body that parses to nothing shows the no-data layout.
                        networkErrorReplace(messageNull);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int what, final int statusCode, final String message) {
            // With nothing listed, the message replaces the screen and offers a retry. With rows
            // already shown, they stay, and only the flag passed to CommUtils.onError differs.
            if (mDataResources.isEmpty()) {
                networkErrorReplace(message);//重新加载按钮
                // The user-facing error is shown through the listener, after CommTools has handled
                // the status code.
                CommTools.errorTokenOrEqument(mActivityInstance, statusCode, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(false, OrderHistoryActivity.this, statusCode, message);
                    }
                });
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, statusCode, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true, OrderHistoryActivity.this, statusCode, message);
                    }
                });
            }
        }
    };
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            // Only HTTP 200 goes on to body parsing. Any other status shows the network error,
            // stops the refresh spinner and turns off load-more.
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode == 200) {
                apiRequestListener.onSuccess(what, response, request, map);
            } else {
                netWorkError();//无网络状态处理
                if (refreshLayoutInOrderPerson != null) {
                    refreshLayoutInOrderPerson.finishRefresh();//网络请求有问题的时候结束刷新
                }
                setEnableLoadmore(refreshLayoutInOrderPerson, false);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            // A transport failure turns off load-more and passes the failed response on to
            // CommUtils.onFailed.
            setEnableLoadmore(refreshLayoutInOrderPerson, false);
            CommUtils.onFailed(OrderHistoryActivity.this, 201, response);
        }
    };
}
