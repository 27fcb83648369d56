/*
 * Shows a paged list of tenant entries in a swipe-menu RecyclerView, where each row offers an edit
 * action and a delete action. gainData checks connectivity and then posts request 621 with
 * houseCustomerIdPass as a page cursor. httpListener passes HTTP 200 replies to
 * apiRequestListener.onSuccess, which appends the page and advances the cursor. A confirmed delete
 * sends request 626, and on success it resets the cursor, clears the list and fetches again from
 * the first page. The same reset-and-fetch order also runs on pull-to-refresh, on the no-data
 * click and on an EventFamily message 266, which arrives through the EventBus registration made in
 * onCreate.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.adapter.FamilyTenantAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventFamily;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.FamilyMemberBean;
import com.mimerel.propertyred.response.FamilyMemberTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FamilyTenantFragment extends FragmentClamour {
    /**
     * Empty-state text passed to CommUtils.checkCurrently whenever the list ends up with no rows.
     */
    private String messageNull = "您还没有添加您的租客哦~";
    private View view_familytenantfragment;
    private SwipeRecyclerView swipemenuRecyclerViewIntenant;
    private FamilyTenantAdapter familyTenantAdapter;
    private SmartRefreshLayout refreshLayoutintenant;
    /**
     * Backing list handed to the adapter by reference in initViews, so adding to or clearing it
     * and then calling notifyDataSetChanged updates the rows; onDestroy may set it to null.
     */
    private ArrayList<FamilyMemberBean> mDataResources = new ArrayList<>();
    private AlertView mAlertView;
    private MaterialDialog materialDialog;
    /**
     * 分页使用的上一页最后一条数据
     */
    private String houseCustomerIdPass = "";

    public FamilyTenantFragment() {

    }

    public static FamilyTenantFragment newInstance() {
        FamilyTenantFragment fragment = new FamilyTenantFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a list if onDestroy nulled it earlier; the field initializer alone already
        // makes it non-null.
        if (this.mDataResources == null) {
            this.mDataResources = new ArrayList<FamilyMemberBean>();
        }
        // EventBus throws when the same subscriber registers twice, so the check keeps repeated
        // onCreate calls from failing.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so view setup and the first fetch happen once per fragment
        // instance; later onCreateView calls return the same view without fetching again.
        if (view_familytenantfragment == null) {
            view_familytenantfragment = inflater.inflate(R.layout.familytenantfragment, container, false);
            initLoading(view_familytenantfragment);
            initViews(view_familytenantfragment);
            // An empty cursor makes getServerDatas request the first page.
            houseCustomerIdPass = "";
            gainData();
        }

        Session.handlerFragment(view_familytenantfragment);
        return view_familytenantfragment;
    }

    private void initViews(View view) {
        // The adapter shares mDataResources, so every later change to that list is visible through
        // familyTenantAdapter.getData().
        familyTenantAdapter = new FamilyTenantAdapter(R.layout.framliyadapter, mDataResources);
        refreshLayoutintenant = view.findViewById(R.id.refreshLayoutintenant);
        swipemenuRecyclerViewIntenant = view.findViewById(R.id.swipemenurecyclerviewintenant);
        swipemenuRecyclerViewIntenant.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        swipemenuRecyclerViewIntenant.setSwipeMenuCreator(swipeMenuCreator);
        swipemenuRecyclerViewIntenant.setOnItemMenuClickListener(menuItemClickListener);
        swipemenuRecyclerViewIntenant.setAdapter(familyTenantAdapter);
        familyTenantAdapter.notifyDataSetChanged();

        refreshLayoutintenant.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Posting defers the fetch to the layout's message queue; finishLoadMore runs as
                // soon as gainData returns, without waiting for the response callbacks.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        gainData();
                        refreshLayout.finishLoadMore();
                    }
                });
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the cursor before clearing and fetching makes the next request
                        // start from the first page instead of appending after the old last id.
                        houseCustomerIdPass = "";
                        if (!mDataResources.isEmpty()) {
                            mDataResources.clear();
                            familyTenantAdapter.notifyDataSetChanged();
                        }
                        gainData();
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });

    }


    /**
     * recyclerview菜单被点击
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // adapterPosition indexes the shared data list, so the bean is the row whose menu was
            // tapped.
            FamilyMemberBean familyMemberBean = (FamilyMemberBean) familyTenantAdapter.getData().get(adapterPosition);
            // Both sides receive the same two items in the same order from swipeMenuCreator, so
            // either direction maps index 0 to edit and index 1 to delete.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION || direction == SwipeRecyclerView.LEFT_DIRECTION) {
                if (menuPosition == 0) {
                    menuBridge.closeMenu();
                    executeIntent(familyMemberBean);
                } else if (menuPosition == 1) {
                    // Delete is confirmed first; the menu is only closed once the user accepts.
                    method_showAlert(menuBridge, familyMemberBean, adapterPosition);
                }
            }
        }
    };


    /**
     * Opens FamilyTenantAddActivity in edit mode with the tenant as a Parcelable; the list is not
     * reloaded here, only later when an EventFamily with message 266 reaches
     * onEventMainThreadTenant.
     */
    void executeIntent(FamilyMemberBean familyMemberBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_tenant", familyMemberBean);
        bundle.putBoolean("extra_tenant_edit", true);
        ActivityUtils.startActivity(bundle, FamilyTenantAddActivity.class);
    }

    /**
     * 菜单创建器,在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so each menu item fills the row
            // height.
            int itemHeight = -1;
            int itemWidth = 0;
            // Resources come from the fragment while it is attached, and otherwise from its
            // activity.
            if (isAdded()) {
                itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);
            } else {
                itemWidth = getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.dp_70);
            }

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem addItem = new SwipeMenuItem(Utils.getApp())
                    .setBackground(ContextCompat.getDrawable(Utils.getApp(), R.drawable.selector_gray))
                    .setText("编辑")
                    .setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.tagyellow))
                    .setWidth(itemWidth)
                    .setHeight(itemHeight);
            //右侧添加菜单
            swipeRightMenu.addMenuItem(addItem); // 添加一个菜单到右方。
            //左侧添加菜单
            swipeLeftMenu.addMenuItem(addItem); // 添加一个菜单到左方。

            // Added second, so it sits at menu position 1, which the click listener treats as
            // delete.
            SwipeMenuItem deleteItem = new SwipeMenuItem(Utils.getApp())
                    .setBackground(ContextCompat.getDrawable(Utils.getApp(), R.drawable.selector_red))
                    .setText("删除")
                    .setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
                    .setWidth(itemWidth)
                    .setHeight(itemHeight);
            //右侧添加菜单
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个菜单到右方。
            //左侧添加菜单
            swipeLeftMenu.addMenuItem(deleteItem);

        }
    };


    private void method_showAlert(SwipeMenuBridge menuBridge, FamilyMemberBean bean, int adapterPos) {
        // The prompt includes the tenant's user name, or nothing when that name is empty.
        mAlertView = new AlertView(null, "确定要删除"
                + (TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName()) + "吗？", "取消",
                new String[]{"删除"}, null, getLifecycleActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                if (mAlertView != null && mAlertView.isShowing()) {
                    mAlertView.dismiss();
                }
                // The others array holds a single entry, and index 0 is the only value that
                // triggers the delete.
                if (i == 0) {
                    menuBridge.closeMenu();
                    method_delete(bean.getHouseCustomerId());
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * executeNoData执行点击时返回（onClickNoData）
     *
     * @param v
     */
    @Override
    public void onClickNoData(View v) {
        // Same reset as pull-to-refresh: clearing the cursor and the list makes the refetch show
        // the first page only.
        houseCustomerIdPass = "";
        if (!mDataResources.isEmpty()) {
            mDataResources.clear();
        }
        gainData();
    }

    @Override
    protected void gainData() {
        // Without a connection no request is sent; the error view is shown and load-more is turned
        // off so paging cannot retry until a refresh.
        if (NetworkUtils.isConnected()) {
            getServerDatas(houseCustomerIdPass);
        } else {
            netWorkError();
            setEnableLoadmore(refreshLayoutintenant, false);
        }
    }

    /**
     * Handles the parsed results of both requests; only httpListener.onSucceed feeds it, and only
     * for HTTP 200 replies.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> map, String log) {
            CommUtils.addLog(what, request, map, log);
        }

        @Override
        public void onStart(int what) {
            // In this class onStart is called only from onSuccess after a code of 20000, so the
            // loading view for request 621 is hidden only when a page was accepted.
            switch (what) {
                case 621:
                    loadingGone();
                    break;
                case 626:
                    break;
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            switch (what) {
                case 621: {
                    // If parsing yields null the reply is ignored, with no error shown and paging
                    // left as it was.
                    FamilyMemberTools familyMemberTools = FamilyMemberTools.getFamilyMemberTools(response.get().toString());
                    if (familyMemberTools != null) {
                        if (familyMemberTools.getCode() == 20000) {
                            onStart(what);
                            ArrayList<FamilyMemberBean> datas = (ArrayList<FamilyMemberBean>) familyMemberTools.getData();
                            if (datas != null) {
                                if (!datas.isEmpty()) {
                                    // The cursor becomes the id of the last row received, so a
                                    // page ending in id X makes the next load-more send
                                    // houseCustomerId X.
                                    houseCustomerIdPass = datas.get(datas.size() - 1).getHouseCustomerId();
                                    mDataResources.addAll(datas);
                                    setEnableLoadmore(refreshLayoutintenant, true);
                                } else {
                                    setEnableLoadmore(refreshLayoutintenant, false);
                                    if (isAdded()) {
                                        CommUtils.checkCurrently(FamilyTenantFragment.this, R.drawable.errortentan, messageNull, "目前暂无数据");
                                    }
                                }
                                if (familyTenantAdapter != null)
                                    familyTenantAdapter.notifyDataSetChanged();
                            } else {
                                setEnableLoadmore(refreshLayoutintenant, false);
                                if (isAdded()) {
                                    CommUtils.checkCurrently(FamilyTenantFragment.this, R.drawable.errortentan, messageNull, "目前暂无数据");
                                }
                            }
                        } else {
                            // Non-20000 codes go through onError and are then logged with the
                            // request and its parameter map.
                            apiRequestListener.onError(what, familyMemberTools.getCode(), familyMemberTools.getMessage());
                            apiRequestListener.addLog(what, request, map, CommUtils.addLogFormatCodeMessage(familyMemberTools.getCode(), familyMemberTools.getMessage()));
                        }
                    }
                }
                break;
                case 626: {
                    SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
                    if (singleObjectTools != null) {
                        // After a successful delete the whole list is fetched again from the first
                        // page instead of removing the row locally.
                        if (singleObjectTools.getCode() == 20000) {
                            houseCustomerIdPass = "";
                            if (!mDataResources.isEmpty()) {
                                mDataResources.clear();
                                familyTenantAdapter.notifyDataSetChanged();
                            }
                            gainData();
                        } else {
                            apiRequestListener.onError(what, singleObjectTools.getCode(), singleObjectTools.getMessage());
                            apiRequestListener.addLog(what, request, map, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                        }
                    }
                }
                break;
            }
        }

        @Override
        public void onError(int what, int code, String message) {
            // The branch depends on whether any rows are shown: with none, load-more is disabled
            // and the empty state is drawn, and the callback passes false to CommUtils.onError;
            // with rows present it passes true.
            if (mDataResources.isEmpty()) {
                setEnableLoadmore(refreshLayoutintenant, false);
                if (isAdded()) {
                    CommUtils.checkCurrently(FamilyTenantFragment.this, R.drawable.errortentan, messageNull, "目前暂无数据");
                }
                CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(false, getLifecycleActivity(), code, message);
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
    };


    /**
     * 回调监听。
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, final Map<String, Object> results) {
            // 请求成功。
            final int responseCode = response.getHeaders().getResponseCode(); // 服务器响应码。
            // Only HTTP 200 goes on to JSON handling; any other status shows the network error and
            // stops paging.
            if (responseCode == 200) {
                apiRequestListener.onSuccess(what, response, request, results);
            } else {
                netWorkError();
                setEnableLoadmore(refreshLayoutintenant, false);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, final Map<String, Object> results) {
            // Failures of both requests are passed to CommUtils.onFailed with the fixed value 201,
            // whichever request failed.
            CommUtils.onFailed(FamilyTenantFragment.this,
                    201, response);
        }

    };

    /**
     * 创建删除租客接口
     */
    private void method_delete(String houseCustomerId) {
        // Delete is a GET with the tenant id appended as a path segment; the null parameter map
        // means nothing extra is logged with it.
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().deleteById() + "/" + houseCustomerId, RequestMethod.GET);
        startRequest(626, jsonRequest, null, httpListener, true, true);
    }


    /**
     * 创建获取租客列表接口
     */
    private void getServerDatas(String houseCustomerId) {
        // Fetches one page as a POST with a JSON body; the same map is passed to startRequest so
        // it can later reach addLog.
        Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getHouseCustomerList(), RequestMethod.POST);
        Map<String, Object> param = new HashMap<>();
        param.put("auditType", "2");
        // Receives houseCustomerIdPass, so an empty string asks for the first page and any other
        // value asks for the rows after that id.
        param.put("houseCustomerId", houseCustomerId);
        jsonRequest.setDefineRequestBodyForJson(JSON.toJSONString(param));
        startRequest(621, jsonRequest, param, httpListener, true, true);
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThreadTenant(EventFamily eventFamily) {
        //更新租客列表
        if (eventFamily != null) {
            // Only message 266 triggers a reload; other EventFamily messages are ignored by this
            // fragment.
            if (eventFamily.getMsg() == 266) {
                houseCustomerIdPass = "";
                if (!mDataResources.isEmpty()) {
                    mDataResources.clear();
                    familyTenantAdapter.notifyDataSetChanged();
                }
                gainData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list and adapter are cleared and nulled only when the list has rows; with an empty
        // list both references are kept.
        houseCustomerIdPass = "";
        if (mDataResources != null && !mDataResources.isEmpty()) {
            mDataResources.clear();
            if (familyTenantAdapter != null) {
                familyTenantAdapter.notifyDataSetChanged();
                familyTenantAdapter = null;
            }
            mDataResources = null;
        }

        // Matches the registration in onCreate so the destroyed fragment stops receiving
        // EventFamily posts.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }
}
