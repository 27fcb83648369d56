/*
 * Shows one tab of the user's order list, filtered by an order state chosen from the integer
 * passed to newInstance. A first-page load clears the shared list and resets the paging cursor. It
 * then posts a request whose reply goes through httpListener, which checks the HTTP status, and
 * apiRequestListener, which parses the body, fills the list and moves the cursor to the last
 * order's id. First-page loads are started by resume, pull-to-refresh, the no-data view and two
 * bus events (an EventBus EventOrder and an RxBus EventPay). Load-more resends the current cursor
 * to fetch the next page. Tapping an order opens OrderDetailActivity with that order's number.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.adapter.OrderTransAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventOrder;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.ClickJumpToOrderDetailListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.MyOrderBean;
import com.mimerel.propertyred.response.MyOrderTools;
import com.mimerel.propertyred.response.ShopCartBean;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.RecyclerViewAnimUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * orderFragment
 */

public class OrderFragment extends FragmentClamour {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated and initViews runs only
     * the first time.
     */
    private View view_orderfragment;
    private OrderTransAdapter orderTransAdapter;

    /**
     * Set once the views and adapter exist; both load entry points check it so nothing touches the
     * adapter before initViews.
     */
    private boolean isViewPrepared;

    /**
     * Paging cursor sent as "orderId": empty asks for the first page, otherwise it holds the id of
     * the last order already shown.
     */
    private String orderIdPass;
    private String messageNull = "暂无订单，快去下单吧~";
    /**
     * State filter sent as "orderState"; it stays empty when there are no arguments or the type is
     * unmapped.
     */
    private String orderStatePass = "";

    private SmartRefreshLayout refreshLayoutInFragment;

    /**
     * The same list instance is handed to the adapter, so every clear or addAll here must be
     * followed by notifyDataSetChanged to keep the screen in step.
     */
    private ArrayList<MyOrderBean> mDataResources = new ArrayList<>();

    /**
     * The type is stored under "arg" and only read back in onCreate; for example newInstance(222)
     * leads to orderStatePass "11".
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment myOrderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg", type);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getInt returns 0 when "arg" is missing, which falls to the default case and an empty
            // state filter.
            int num = bundle.getInt("arg");
            // maps the tab type to the order state sent to the server
            switch (num) {
                case 219:
                    orderStatePass = "";
                    break;
                case 223:
                    orderStatePass = "0";
                    break;
                case 222:
                    orderStatePass = "11";
                    break;
                case 224:
                    orderStatePass = "20";
                    break;
                default:
                    orderStatePass = "";
                    break;
            }
        }

        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // onCreate from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Payment events are delivered on the main thread; only message 283 triggers a reload,
        // through the path that needs the fragment added but not resumed.
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(EventPay.class).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EventPay>() {
                    @Override
                    public void accept(EventPay eventPay) throws Exception {
                        if (eventPay == null) {
                            return;
                        }
                        if (eventPay.getMessage() == 283) {
                            gainDataFromExternal();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends this RxJava subscription, so after it is logged no further
                        // EventPay events reach this fragment.
                        LogUtils.e(throwable);
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root skips initLoading and initViews, so listeners and the adapter are not
        // attached twice.
        if (view_orderfragment == null) {
            view_orderfragment = inflater.inflate(R.layout.orderfragment, container, false);
            initLoading(view_orderfragment);
            initViews(view_orderfragment);
            isViewPrepared = true;
        }
        Session.handlerFragment(view_orderfragment);
        return view_orderfragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for a fresh first page; gainData skips it until the views are prepared.
        gainData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Bus subscriptions are released here rather than in onStop, so events still reload the
        // list while the fragment is stopped but not destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initViews(View view) {
        refreshLayoutInFragment = view.findViewById(R.id.refreshLayoutinorder);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewinorderlistout);
        // Default item animations are switched off, so the frequent full notifyDataSetChanged
        // calls redraw without animating.
        recyclerView.clearAnimation();
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerView);
        // Without an attached activity no layout manager is set, and the RecyclerView then lays
        // out no items.
        if (getLifecycleActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // Prefetching of four items is only set on API 25 and above.
                linearLayoutManager.setInitialPrefetchItemCount(4);
            }
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        orderTransAdapter = new OrderTransAdapter(R.layout.ordertransadapter, mDataResources);
        orderTransAdapter.setOnClickJumpToOrderDetailListener(new ClickJumpToOrderDetailListenerSub());
        orderTransAdapter.closeLoadAnimation();
        recyclerView.setAdapter(orderTransAdapter);
        // Row taps go through the same handler the adapter uses for its own jump callback; a null
        // item at the position is ignored.
        orderTransAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderBean model = (MyOrderBean) adapter.getItem(position);
                if (model == null) {
                    return;
                }
                ClickJumpToOrderDetailListener clickJumpToOrderDetailListener = new ClickJumpToOrderDetailListenerSub();
                clickJumpToOrderDetailListener.clickJumpToOrderDetail(model);
            }
        });
        refreshLayoutInFragment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The request is posted to the layout's queue rather than started inside the
                // callback.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more sends the cursor that the last successful reply set, so the
                        // server returns orders after that id.
                        getServerDatas(orderIdPass, orderStatePass);
                    }
                });
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied and the cursor reset before reloading. The reload
                        // itself goes through gainData, which does nothing unless the fragment is
                        // prepared and resumed.
                        if (!mDataResources.isEmpty()) {
                            mDataResources.clear();
                            if (orderTransAdapter != null) {
                                orderTransAdapter.notifyDataSetChanged();
                            }
                        }
                        orderIdPass = "";
                        gainData();
                    }
                });

            }
        });
    }

    /**
     * Both finish helpers skip the call once the fragment is no longer added, since a reply can
     * arrive after it is detached.
     */
    private void finishRefreshSafe() {
        if (refreshLayoutInFragment != null && isAdded()) {
            refreshLayoutInFragment.finishRefresh();
        }
    }

    private void finishLoadMoreSafe() {
        if (refreshLayoutInFragment != null && isAdded()) {
            refreshLayoutInFragment.finishLoadMore();
        }
    }
    //    EventBus事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventLoginInOrder(EventOrder eventOrder) {
        if (eventOrder == null) {
            return;
        }
        // Only message 276 reloads; other EventOrder messages are ignored.
        switch (eventOrder.getMessage()) {
            case 276:
                //刷新数据；
                gainDataFromExternal();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickNoData(View view) {
        // Clears without notifying the adapter; fetchFirstPageOrderList then finds the list
        // already empty and does not notify either.
        if (!mDataResources.isEmpty()) {
            mDataResources.clear();
        }
        orderIdPass = "";
        gainData();
    }

    @Override
    protected void gainData() {
        // Loads only when prepared and resumed, so resume and refresh do not fire requests for a
        // hidden or half-built fragment.
        if (isViewPrepared && isResumed()) {
            fetchFirstPageOrderList();
        }
    }

    private void gainDataFromExternal() {
        // Event-driven reloads need only isAdded, so a background tab still refreshes when a bus
        // event arrives.
        if (isViewPrepared && isAdded()) {
            fetchFirstPageOrderList();
        }
    }

    private void fetchFirstPageOrderList() {
        // Offline, no request is sent: the error state is shown, load-more is disabled and the
        // refresh spinner is stopped.
        if (NetworkUtils.isConnected()) {
            // Resetting the cursor and list first means a first-page reply is appended to an empty
            // list.
            orderIdPass = "";
            if (!mDataResources.isEmpty()) {
                mDataResources.clear();
                orderTransAdapter.notifyDataSetChanged();
            }
            getServerDatas(orderIdPass, orderStatePass);
        } else {
            netWorkError();
            setEnableLoadmore(refreshLayoutInFragment, false);
            finishRefreshSafe();
        }
    }

    /**
     * Sends a JSON POST carrying the cursor, the state filter and the fixed orderOrigin 2 and
     * orderSource "4". For example, state "11" with an empty cursor asks for the first page of
     * that state. Request code 638 routes the reply through both listeners, and the params map
     * travels with it so onSuccess can tell a first page from a later one.
     */
    private void getServerDatas(String orderID, String orderState) {
        Request<JSONObject> jsonObjectRequestInjoinSquare = NoHttp.createJsonObjectRequest(Constants.getInstance().getOrderList(), RequestMethod.POST);
        Map<String, Object> maps = new HashMap<>();
        maps.put("orderId", orderID);
        maps.put("orderState", orderState);
        maps.put("orderOrigin", 2);
        maps.put("orderSource", "4");
        jsonObjectRequestInjoinSquare.setDefineRequestBodyForJson(JSON.toJSONString(maps));
        startRequest(638, jsonObjectRequestInjoinSquare, maps, httpListener, true,
                true);
    }

    /**
     * Opens OrderDetailActivity with the order number under "extra_order_number"; a null order
     * does nothing.
     */
    private class ClickJumpToOrderDetailListenerSub implements ClickJumpToOrderDetailListener {
        @Override
        public void clickJumpToOrderDetail(MyOrderBean model) {
            if (model == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_number", model.getOrderNo());
            ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
        }
    }


    /**
     * Turns a parsed reply into list changes and error reporting; only request code 638 is
     * handled, other codes fall through to no-ops.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> params, String backString) {
            CommUtils.addLog(what, request, params, backString);
        }

        @Override
        public void onStart(int what) {
            // Hides the loading view and re-enables load-more. onSuccess calls this again on code
            // 20000, which undoes any earlier disable once data arrives.
            if (what == 638) {
                loadingGone();
                setEnableLoadmore(refreshLayoutInFragment, true);
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String,
                Object> params) {
            switch (what) {
                case 638://订单列表
                    try {
                        // An empty body is treated like no orders: load-more off and the
                        // empty-state message shown.
                        if (response.get() == null) {
                            setEnableLoadmore(refreshLayoutInFragment, false);
                            CommUtils.checkCurrently(OrderFragment.this, R.drawable.errororder, messageNull,
                                    "目前暂无数据");
                            return;
                        }
                        MyOrderTools myOrderTools = MyOrderTools.getMyOrderTools(response.get().toString());
                        // An unparseable reply returns early; the finally block still stops both
                        // spinners.
                        if (myOrderTools == null) {
                            return;
                        }
                        int code = myOrderTools.getCode();
                        // Only 20000 counts as success; any other code is passed to onError and
                        // written to the log.
                        if (code == 20000) {
                            onStart(what);
                            ArrayList<MyOrderBean> arrayList = (ArrayList<MyOrderBean>) myOrderTools.getData();
                            if (arrayList != null) {
                                if (!arrayList.isEmpty()) {
                                    // Copies each order's isVipOrder value onto each of its line
                                    // items, skipping null orders, orders without details and null
                                    // items.
                                    for (MyOrderBean temp : arrayList) {
                                        if (temp == null) {
                                            continue;
                                        }
                                        if (temp.getOrderDetails() == null) {
                                            continue;
                                        }
                                        for (ShopCartBean shopCartBeanSon : temp.getOrderDetails()) {
                                            if (shopCartBeanSon == null) {
                                                continue;
                                            }
                                            shopCartBeanSon.setIsVipOrderSon(temp.getIsVipOrder());
                                        }
                                    }
                                    // A first-page reply replaces the list: two reloads may both be answered.
                                    if (TextUtils.isEmpty((String) params.get("orderId"))) {
                                        mDataResources.clear();
                                    }
                                    mDataResources.addAll(arrayList);
                                    // The cursor becomes the last shown order's id. For example,
                                    // if the page ends with order id X, the next load-more sends
                                    // X. If that entry is null, the cursor is empty, so the next
                                    // load-more fetches the first page again, and the check above
                                    // replaces the list instead of appending.
                                    MyOrderBean myOrderBean = mDataResources.get(mDataResources.size() - 1);
                                    orderIdPass = (myOrderBean != null ? myOrderBean.getOrderId() : "");
                                } else if (mDataResources.isEmpty()) {
                                    setEnableLoadmore(refreshLayoutInFragment, false);
                                    CommUtils.checkCurrently(OrderFragment.this, R.drawable.errororder, messageNull,
                                            "目前暂无数据");
                                } else {
                                    setEnableLoadmore(refreshLayoutInFragment, false);
                                }
                            } else {
                                setEnableLoadmore(refreshLayoutInFragment, false);
                                CommUtils.checkCurrently(OrderFragment.this, R.drawable.errororder, messageNull,
                                        "目前暂无数据");
                            }
                            if (orderTransAdapter != null) {
                                orderTransAdapter.notifyDataSetChanged();
                            }
                        } else {
                            apiRequestListener.onError(what, code, myOrderTools.getMessage());
                            apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage
                                    (code, myOrderTools.getMessage()));
                        }
                    } finally {
                        finishRefreshSafe();
                        finishLoadMoreSafe();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int what, final int code, final String message) {
            switch (what) {
                case 638:
                    try {
                        // With nothing on screen the empty state is shown first. Both branches
                        // then pass the code to errorTokenOrEqument, differing only in the boolean
                        // given to CommUtils.onError.
                        if (mDataResources.isEmpty()) {
                            setEnableLoadmore(refreshLayoutInFragment, false);
                            CommUtils.checkCurrently(OrderFragment.this, R.drawable.errororder, messageNull,
                                    "目前暂无数据");
                            CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity,
                                    new SequenceListener() {
                                        @Override
                                        public void doSomeThing() {
                                            CommUtils.onError(false, OrderFragment.this.getLifecycleActivity(),
                                                    code, message);
                                        }
                                    });
                        } else {
                            CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity,
                                    new SequenceListener() {
                                        @Override
                                        public void doSomeThing() {
                                            CommUtils.onError(true, OrderFragment.this.getLifecycleActivity(), code,
                                                    message);
                                        }
                                    });
                        }
                    } finally {
                        if (what == 638) {
                            finishRefreshSafe();
                            finishLoadMoreSafe();
                        }
                    }
                default:
                    break;
            }
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String,
                Object> params) {
            // Only HTTP 200 bodies are parsed; any other status is reported as a network error and
            // ends both spinners without touching the list.
            int code = response.getHeaders().getResponseCode();
            if (code == 200) {
                apiRequestListener.onSuccess(what, response, request, params);
            } else {
                netWorkError();
                setEnableLoadmore(refreshLayoutInFragment, false);
                finishRefreshSafe();
                finishLoadMoreSafe();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String,
                Object> params) {
            // A failed request disables load-more before reporting through CommUtils.onFailed, so
            // a second load-more is not fired after a failure.
            setEnableLoadmore(refreshLayoutInFragment, false);
            CommUtils.onFailed(OrderFragment.this, 201, response);
            if (what == 638) {
                finishRefreshSafe();
                finishLoadMoreSafe();
            }
        }
    };

}
