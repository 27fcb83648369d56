/*
 * Shows a pull-to-refresh list of category sections, each row filled by CategoryMainOutSideAdapter
 * from mDataResources. Every load goes through getServerData, which POSTs the community and shop
 * ids as request 6091 with httpListener as its callback. httpListener passes HTTP 200 replies to
 * apiRequestListener, which parses the body and replaces the list contents in place so the
 * adapter's shared list sees the change. Loads start on first view creation, on pull-to-refresh,
 * on a no-data click, and on SingleHomeEvent messages 210 and 211. The inflated view is cached, so
 * the initial inflate and fetch run once per fragment instance.
 */
package com.mimerel.propertyred.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.CategorySelectionBean;
import com.mimerel.propertyred.response.CategorySelectionDatasTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.RecyclerViewAnimUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/******************************************************************************
 *                     class desc
 *  Name:CategoryFragment
 *  Type: Fragment
 *  Desc:
 *      分类页展示
 *****************************************************************************/
public class CategoryFragment extends FragmentClamour {
    /**
     * Created at field initialisation; onCreate builds a new one only if this is null.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    //遮罩层
    private View viewCategoryFragment;
    private RecyclerView recyclerViewInCategoryMain;
    private SmartRefreshLayout refreshLayoutCategoryMain;
    //数据源
    private ArrayList<CategorySelectionBean> mDataResources = new ArrayList<>();
    //适配器
    private CategoryMainOutSideAdapter categoryAdapter;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }


    /**
     * The isRegistered guard keeps a second onCreate on the same instance from registering again,
     * since EventBus rejects a duplicate registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("itchen-->--->onCreate--" + TimeUtils.getNowString());
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads both ids from the session. When offline, no request is made and the error state is
     * shown instead.
     */
    @Override
    protected void gainData() {
        if (NetworkUtils.isConnected()) {
            getServerData(_sessionErrorActivity.getCommunityId(), _sessionErrorActivity.getShopInfoId(), false);
        } else {
            netWorkError();
        }
    }

    /**
     * A request is sent when at least one id is non-empty; for example, community "" and shop "5"
     * still posts, with communityId as "". Only when both are empty does it fall to netWorkError.
     * The same params map becomes the JSON body and is also handed to startRequest alongside the
     * request. Every caller in this class passes loadingUI as false.
     */
    private void getServerData(String communityCode, String shopInfoCode, boolean loadingUI) {
        if (!TextUtils.isEmpty(communityCode) || !TextUtils.isEmpty(shopInfoCode)) {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getUserPurview(), RequestMethod.POST);
            Map<String, Object> params = new HashMap<>(2);
            params.put("communityId", communityCode);
            params.put("shopInfoId", shopInfoCode);
            request.setDefineRequestBodyForJson(JSON.toJSONString(params));
            startRequest(6091, request, params, httpListener, true, loadingUI);
        } else {
            netWorkError();
        }
    }

    /**
     * The null check makes later calls, such as a return from the back stack, reuse the cached
     * view without inflating or fetching again. Session.handlerFragment still runs on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d("itchen-->---viewCategoryFragment--onCreateView");
        if (viewCategoryFragment == null) {
            viewCategoryFragment = inflater.inflate(R.layout.fragment_grid_category, container, false);
            initViewCategory(viewCategoryFragment, inflater);
            gainData();
        }
        Session.handlerFragment(viewCategoryFragment);
        return viewCategoryFragment;
    }

    /**
     * 收到刷新分类页的消息后重新请求数据
     *
     * @param homeEvent 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadSingleCategory(SingleHomeEvent homeEvent) {
        // Each SingleHomeEvent reaches both subscribers, so each one filters on its own message
        // value: this one on 211, the other on 210. Both take the ids from the event rather than
        // from the session.
        if (homeEvent != null && homeEvent.getMessage() == 211) {
            LogUtils.d("itchen---NOTIFYDATASET_CHANGED_HOM通知刷新分类页的消息");
            if (NetworkUtils.isConnected()) {
                getServerData(homeEvent.getCommunityId(), homeEvent.getShopInfoId(), false);
            } else {
                netWorkError();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventCategoryMainDatas(SingleHomeEvent singleHomeEvent) {
        // ObjectUtils.isEmpty covers a null event before the message is read.
        if (!ObjectUtils.isEmpty(singleHomeEvent) && singleHomeEvent.getMessage() == 210) {
            if (NetworkUtils.isConnected()) {
                getServerData(singleHomeEvent.getCommunityId(), singleHomeEvent.getShopInfoId(), false);
            } else {
                netWorkError();
            }
        }
    }

    /*************************************初始化分类页********************************************/
    /**
     * 初始化分类页
     *
     * @param viewCategoryFragment view
     * @param inflater             inflater
     */
    private void initViewCategory(View viewCategoryFragment, LayoutInflater inflater) {
        // Both views come from the fragment's own layout, so this must run after inflation and
        // before any data arrives, because onSuccess notifies categoryAdapter.
        refreshLayoutCategoryMain = (SmartRefreshLayout) viewCategoryFragment.findViewById(R.id.refreshlayout_in_category_main_list);
        //获取列表的控件
        recyclerViewInCategoryMain = (RecyclerView) viewCategoryFragment.findViewById(R.id.recyclerview_in_category_man_list);
        // Item animations are stopped and disabled so that full notifyDataSetChanged reloads
        // redraw without animating.
        recyclerViewInCategoryMain.clearAnimation();
        //关闭RecyclerView Item更新动画
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerViewInCategoryMain);
        //设置标准布局管理器
        recyclerViewInCategoryMain.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        //外层适配器初始化
        categoryAdapter = new CategoryMainOutSideAdapter(R.layout.grid_category_outside_adapter, mDataResources);
        // The adapter keeps the activity and session to hand to ClickItemTools when an inner item
        // is clicked. They are set here, before the adapter is attached.
        categoryAdapter.setCurrentActivity(mActivityInstance);
        categoryAdapter.setCurrentSessionActivity(_sessionErrorActivity);
        // Load animation and footers are turned off before setAdapter, so the first layout already
        // reflects them.
        categoryAdapter.closeLoadAnimation();
        categoryAdapter.removeAllFooterView();
        //设置适配器
        recyclerViewInCategoryMain.setAdapter(categoryAdapter);
        //更新数据
        categoryAdapter.notifyDataSetChanged();
        //设置刷新监听
        refreshLayoutCategoryMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Posting to the layout's view queue runs the clear-and-reload on the UI thread,
                // after the current refresh callback returns.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first shows an empty list during the reload. finishRefresh runs
                        // right after the request is started, so the spinner stops before the
                        // reply arrives.
                        if (!mDataResources.isEmpty()) {
                            mDataResources.clear();
                            categoryAdapter.notifyDataSetChanged();
                        }
                        getServerData(_sessionErrorActivity.getCommunityId(), _sessionErrorActivity.getShopInfoId(), false);
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * With a RecyclerView, its parent is passed only for layout parameters (attach is false).
     * Without one, the footer is inflated with no parent.
     */
    private View getFooterView(RecyclerView recyclerView) {
        //关联/绑定RecyclerView
        if (!ObjectUtils.isEmpty(recyclerView)) {
            return getLayoutInflater().inflate(R.layout.footer_view_help, (ViewGroup) recyclerView.getParent(), false);
        } else {
            return getLayoutInflater().inflate(R.layout.footer_view_help, null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retries through the same path as the first load, using the session ids.
     */
    @Override
    public void onClickNoData(View view) {
        gainData();
    }

    /**
     * Only HTTP 200 replies reach parsing; any other code goes to netWorkError. Failures are
     * handled only for request 6091, passed on with 201.
     */
    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListener.onSuccess(what, response, request, params);
            } else {
                netWorkError();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (what == 6091) {
                CommUtils.onFailed(mFragmentInstance, 201, response);
            }
        }
    };

    /**
     * Turns a 6091 reply into list data. The reply's code field decides between filling the list
     * and logging.
     */
    private final ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> params, String logs) {
            CommUtils.addLog(what, request, params, logs);
        }

        @Override
        public void onStart(int what) {
            // Hides the loading overlay. It is called only from onSuccess, after a code of 20000.
            if (what == 6091) {
                loadingGone();
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (what == 6091) {
                // A null parse result ends handling silently, leaving the current list as it is.
                CategorySelectionDatasTools datasTools = CategorySelectionDatasTools.getCategorySelectionDatasTools(response.get().toString());
                if (datasTools != null) {
                    if (datasTools.getCode() == 20000) {
                        onStart(what);
                        List<CategorySelectionBean> data = datasTools.getData();
                        // A null data list keeps the old items, but the adapter is still notified.
                        // A non-null list fully replaces them, so duplicates from earlier loads
                        // never build up.
                        if (data != null) {
                            if (!mDataResources.isEmpty()) {
                                mDataResources.clear();
                            }
                            mDataResources.addAll(data);
                        }
                        if (categoryAdapter != null) {
                            categoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // For any code other than 20000, the list stays as it is, and the code and
                        // message are recorded through addLog.
                        apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(datasTools.getCode(), datasTools.getMessage()));
                    }
                }
            }
        }

        @Override
        public void onError(int what, final int statusCode, final String errorMsg) {
            if (what == 6091) {
                // Error handling runs only while the activity is alive. CommUtils.onError runs
                // later, when CommTools calls back through the SequenceListener.
                if (mActivityInstance != null) {
                    if (ActivityUtils.isActivityAlive(mActivityInstance)) {
                        CommTools.errorTokenOrEqument(mActivityInstance, statusCode, errorMsg, _sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(true, mActivityInstance, statusCode, errorMsg);
                            }
                        });
                    }
                }
            }
        }
    };
}
