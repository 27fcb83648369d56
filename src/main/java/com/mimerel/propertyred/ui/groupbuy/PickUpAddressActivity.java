/*
 * Lists pickup points for a product, fetched page by page from the server, and lets the user
 * choose one. The choice is posted on RxBus and the screen then closes. onCreate reads the extras
 * (address id, product shop id, preselected pickup id), builds the list and calls gainDatas.
 * gainDatas checks connectivity before getServerDatas posts the session's community and shop ids
 * with the current page under request code 700. httpListener passes HTTP 200 responses to
 * apiRequestListener.onSuccess, which parses them, pre-checks the preselected entry, appends to
 * the list shared with the adapter and advances the page. Pull-to-refresh restarts from page 1
 * with an empty list, and load-more fetches the next page.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PickUpSelectAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventBusPickUp;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.PickUpBean;
import com.mimerel.propertyred.response.PickUpOutSideBean;
import com.mimerel.propertyred.response.PickUpTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PickUpAddressActivity extends ErrorActivity {

    @BindView(R.id.refreshlayoutinpickup)
    SmartRefreshLayout refreshLayoutInPickUp;
    @BindView(R.id.recyclerviewinpickup)
    RecyclerView recyclerViewInPickUp;

    /**
     * Ids taken from the launching extras. pickupIdReceive marks which returned entry starts out
     * checked.
     */
    private String consigneeAddressId,productShopInfoId,pickupIdReceive;
    /**
     * Page number sent to the server. It starts at 1, is replaced by the server's next pagination
     * after each successful parse, and is reset to 1 on refresh.
     */
    private int pagination = 1;
    /**
     * This same list instance is handed to the adapter in initViews. It is appended to on success
     * and cleared on refresh, so the adapter must be notified after each change.
     */
    private ArrayList<PickUpBean> mDataResources = new ArrayList<>();
    private PickUpSelectAdapter pickUpSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets compat views load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        /**
         * 可以获取商家属性id和用户所属小区id，然后去请求远程服务器，
         * 请求完毕返回来数据，再循环遍历，添加到页面显示
         */
        processExtraData();
        // initViews must run before gainDatas so the adapter already exists when results arrive.
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pick_up_address;
    }

    private void processExtraData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            consigneeAddressId = extras.getString("extra_consigneeaddressid");
            productShopInfoId = extras.getString("extra_productshopinfoid");
            pickupIdReceive = extras.getString("extra_pickupidreceive");
        }
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setLayoutSao(false,null);
        toolbarHelper.setTitle("选择自提点");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false,"",null);
        toolbarHelper.setLayoutRight(false,0,"", null);
    }

    private void getServerDatas(){
        // Request code that the listeners check for; callbacks carrying any other code are
        // ignored.
        int what = 700;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getSelfMentionVoPage(), RequestMethod.POST);
        Map<String,Object> httpDatas = new HashMap<>();
        httpDatas.put("communityId", _sessionErrorActivity.getCommunityId());
        httpDatas.put("shopInfoId",_sessionErrorActivity.getShopInfoId());
        httpDatas.put("productShopInfoId", productShopInfoId);
        httpDatas.put("consigneeAddressId", consigneeAddressId);
        httpDatas.put("pagination", pagination);
        // The body is the map serialized as JSON. The same map is also passed to startRequest
        // along with the listener.
        request.setDefineRequestBodyForJson(JSON.toJSONString(httpDatas));
        startRequest(what,request,httpDatas,httpListener,true,true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request,Map<String,Object> requestMap) {
            // Only HTTP status 200 reaches parsing. Any other status shows the network error state
            // instead.
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode==200){
                apiRequestListener.onSuccess(what,response,request,requestMap);
            } else {
                netWorkError();
            }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request,Map<String,Object> requestMap) {
            // On a failed request, shows the empty placeholder, disables load-more and passes the
            // response to CommUtils.onFailed.
            errorReplace("");
            setEnableLoadmore(refreshLayoutInPickUp,false);
            CommUtils.onFailed(PickUpAddressActivity.this,201,response);
        }
    };

    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> requestMap, String apiLog) {
            CommUtils.addLog(what,request,requestMap,apiLog);
        }
        @Override
        public void onStart(int what) {
            // Hides the loading view and re-enables load-more, undoing any earlier disable.
            // onSuccess calls it only after a code-20000 reply.
            if (what==700){
                loadingGone();
                setEnableLoadmore(refreshLayoutInPickUp,true);
            }
        }
        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request,Map<String,Object> requestMap) {
            if (what==700){
                JSONObject responseObject = response.get();
                // The raw JSON is parsed from its string form. A null result leaves the list and
                // the page untouched.
                PickUpTools clickOrderTools = PickUpTools.getPickUpTools(responseObject.toString());
                if (clickOrderTools != null) {
                    // Only code 20000 is handled as success. Any other code goes to onError with
                    // the server's code and message, and is also logged.
                    if (clickOrderTools.getCode() == 20000) {
                        onStart(what);
                        PickUpOutSideBean clickOrder = clickOrderTools.getData();
                        if (clickOrder != null) {
                            List<PickUpBean> dataList = clickOrder.getDataList();
                            if (dataList != null && !dataList.isEmpty()) {
                                for (PickUpBean pickUpBean:dataList) {
                                    // The entry whose id matches the one passed in is pre-checked.
                                    // TextUtils.equals treats two nulls as equal and a single null
                                    // as unequal.
                                    if (TextUtils.equals(pickUpBean.getSelfMentionId(),pickupIdReceive)){
                                        pickUpBean.setChecked(1);
                                    }
                                    // Entries are appended, so successive pages accumulate until a
                                    // refresh clears the list.
                                    mDataResources.add(pickUpBean);
                                }
                            }
                            // The server's next pagination is what the next load-more will
                            // request.
                            pagination = clickOrder.getNextPagination();
                        }else {errorReplace("");}
                        if (pickUpSelectAdapter!=null){
                            // The header is removed before being re-added on every successful
                            // page, so the list never shows more than one header.
                            pickUpSelectAdapter.removeAllHeaderView();
                            pickUpSelectAdapter.addHeaderView(getHeadView(recyclerViewInPickUp,CommUtils.getLayoutInflater(PickUpAddressActivity.this)));
                            pickUpSelectAdapter.notifyDataSetChanged();
                        }
                    } else {
                        apiRequestListener.onError(what,clickOrderTools.getCode(), clickOrderTools.getMessage());
                        addLog(what,request,requestMap,CommUtils.addLogFormatCodeMessage(clickOrderTools.getCode(),clickOrderTools.getMessage()));
                    }
                }
            }
        }
        @Override
        public void onError(int what, int replyCode, String replyMsg) {
            // With nothing shown yet, the full empty/error placeholder appears and load-more is
            // turned off. With items already listed, only the message path runs, with true passed
            // to CommUtils.onError. Both cases go through CommTools.errorTokenOrEqument with a
            // callback.
            if (mDataResources.isEmpty()){
                setEnableLoadmore(refreshLayoutInPickUp, false);
                CommUtils.checkCurrently(PickUpAddressActivity.this, R.drawable.errorjiaofei,replyMsg, "目前暂无数据");
                errorReplace(replyMsg);
                CommTools.errorTokenOrEqument(mActivityInstance, replyCode, replyMsg, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(false,PickUpAddressActivity.this,replyCode, replyMsg);
                    }
                });
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, replyCode, replyMsg, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true,PickUpAddressActivity.this, replyCode,replyMsg);
                    }
                });
            }
        }
    };

    /**
     * Shows the empty-state placeholder with the given message; the second text is the fallback.
     */
    private void errorReplace(String message){
        CommUtils.checkCurrently(this, R.drawable.errorjiaofei, message, "目前暂无数据");
    }

    @Override
    protected void onClickNoData(View view) {
        // Retrying from the empty state fetches the current page again.
        gainDatas();
    }

    @Override
    protected void initViews() {
        recyclerViewInPickUp.setLayoutManager(new LinearLayoutManager(this));
        pickUpSelectAdapter = new PickUpSelectAdapter(R.layout.selecetpickupadapter,mDataResources);
        recyclerViewInPickUp.setAdapter(pickUpSelectAdapter);
        pickUpSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PickUpBean pickUpBean = (PickUpBean) adapter.getItem(position);
                if (pickUpBean!=null){
                    // Tapping an unchecked entry makes it the only checked one, refreshes the list
                    // and posts EventBusPickUp with action 673, the id and the name. Tapping the
                    // already-checked entry posts nothing. In both cases the screen closes.
                    if (pickUpBean.getChecked()!=1){
                        //1表示选中，0表示未选中
                        CheckBox checkBox = view.findViewById(R.id.imagepaymentselectinpickup);
                        CommUtils.setButtonDrawable(checkBox);
                        if (pickUpBean.getChecked()==0){
                            for (int index = 0; index<mDataResources.size();index++){
                                // Only the tapped position gets 1. With three entries and a tap on
                                // position 1, the flags become 0, 1, 0.
                                mDataResources.get(index).setChecked(index==position?1:0);
                                checkBox.setChecked(index==position);
                            }
                        }else if (pickUpBean.getChecked()==1){
                            for (int index = 0; index<mDataResources.size();index++){
                                mDataResources.get(index).setChecked(0);
                                checkBox.setChecked(false);
                            }
                        }
                        if (pickUpSelectAdapter!=null){
                            pickUpSelectAdapter.notifyDataSetChanged();
                        }

                        EventBusPickUp eventBusPickUp = new EventBusPickUp();
                        eventBusPickUp.setActionFlag(673);
                        eventBusPickUp.setSelfMentionId(pickUpBean.getSelfMentionId());
                        eventBusPickUp.setSelfMentionName(pickUpBean.getSelfMentionName());
                        RxBus.getInstance().post(eventBusPickUp);
                    }
                    methodBack();
                }
            }
        });

        refreshLayoutInPickUp.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The work is deferred onto the layout's message queue. finishLoadMore runs as
                // soon as gainDatas returns.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        gainDatas();
                        refreshLayout.finishLoadMore();
                    }
                });
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 and clearing the list before fetching makes a
                        // refresh replace the list instead of appending to it.
                        pagination = 1;
                        if (mDataResources!=null&&!mDataResources.isEmpty()){
                            mDataResources.clear();
                            pickUpSelectAdapter.notifyDataSetChanged();
                        }
                        gainDatas();
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    private View getHeadView(RecyclerView recyclerView, LayoutInflater layoutInflater){
        // Inflating against the RecyclerView's parent gives the header layout params without
        // attaching it. When there is no parent, it inflates with a null root.
        return !ObjectUtils.isEmpty(((ViewGroup)recyclerView.getParent()))?
                layoutInflater.inflate(R.layout.pickupheader,(ViewGroup)recyclerView.getParent(),false)
                :layoutInflater.inflate(R.layout.pickupheader,null);
    }

    @Override
    protected void gainDatas() {
        // When offline, no request is sent; the network error view is shown and load-more is
        // disabled.
        if (NetworkUtils.isConnected()){
            getServerDatas();
        }else{
            netWorkError();
            setEnableLoadmore(refreshLayoutInPickUp,false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the page and the preselected id once the superclass teardown has run.
        pagination = 1;
        pickupIdReceive = "";
    }

    @Override
    protected void methodBack() {
        if (ActivityUtils.isActivityAlive(this)){
            ActivityUtils.finishActivity(this);
        }
    }

    private void methodPost(){

    }
}
