/*
 * Shows the villages of one town in a list loaded from the server, and posts the chosen village on
 * EventBus. newInstance puts the town id and a source code into the arguments, and onCreate reads
 * them back. onCreateView builds the list and starts the first load. gainData sends a GET request
 * when the device is online, and the HTTP result goes through httpListener and then
 * apiRequestListener. Those listeners refill mDataRresources, or they show an empty page or an
 * error. onDestroy resets the saved arguments and the data.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventSelectArea;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.VillageBean;
import com.mimerel.propertyred.response.VillageBeanTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TimeInfoFragment extends FragmentClamour {

    /**
     * Root view cached across onCreateView calls, so layout setup and the first load happen only
     * once per fragment instance.
     */
    View viewTimeInfoFragment;
    /**
     * Message shown on the empty page when the response body cannot be parsed into
     * VillageBeanTools.
     */
    private String messageNull = "目前暂无数据~";
    private static final String TOWNSIDRECEIVE = "townsidreceive";
    /**
     * Added as the last path segment of the request URL. It stays empty if the fragment has no
     * arguments.
     */
    private String townsIdReceive = "";
    /**
     * Chooses the event code posted on an item click. It is 0 when there are no arguments and
     * again after onDestroy.
     */
    private int value_jumpfrom_where;

    private RecyclerView recyclerViewRight;
    private TimeInfoAdapter timeInfoAdapter;
    /**
     * Data list handed to the adapter. The success path clears it and refills it before notifying
     * the adapter.
     */
    private ArrayList<VillageBean> mDataRresources = new ArrayList<>();

    /**
     * Stores both values in the arguments Bundle rather than in fields, so onCreate can read them
     * again when the system recreates the fragment.
     */
    public static TimeInfoFragment newInstance(String param1, int param2) {
        TimeInfoFragment fragment = new TimeInfoFragment();
        Bundle args = new Bundle();
        args.putString(TOWNSIDRECEIVE, param1);
        args.putInt("extra_jumpfrom_where", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            townsIdReceive = getArguments().getString(TOWNSIDRECEIVE);
            value_jumpfrom_where = getArguments().getInt("extra_jumpfrom_where");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the fragment's view is created again, for example on return from the back stack,
        // the cached view is returned without a new inflate or a new request.
        if (viewTimeInfoFragment == null) {
            viewTimeInfoFragment = inflater.inflate(R.layout.fragment_time_info, container, false);
            initLoading(viewTimeInfoFragment);
            //初始化view
            initView(viewTimeInfoFragment);
            //联网获取数据
            gainData();
        }
        // Runs on every onCreateView call, including those that reuse the cached view.
        Session.handlerFragment(viewTimeInfoFragment);
        return viewTimeInfoFragment;
    }


    /**
     * 初始化view
     */
    private void initView(View view) {
        recyclerViewRight = view.findViewById(R.id.recyclerviewright);
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        timeInfoAdapter = new TimeInfoAdapter(R.layout.selectimeinfoadapter, mDataRresources);
        recyclerViewRight.setAdapter(timeInfoAdapter);

        timeInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked item through the adapter, so the position indexes the same
                // list the adapter is showing.
                VillageBean villageBean = (VillageBean) adapter.getItem(position);
                //按跳转来源发送不同的事件
                if (value_jumpfrom_where == 261) {
                    EventBus.getDefault().post(new EventSelectArea(261, villageBean));
                } else {
                    EventBus.getDefault().post(new EventSelectArea(6901, villageBean));
                }

            }
        });
    }

    @Override
    public void onClickNoData(View view) {
        // Retries the whole load when the user taps the no-data page.
        gainData();
    }

    @Override
    protected void gainData() {
        // Checks the connection before building a request, so offline no request is sent and the
        // network error page is shown.
        if (NetworkUtils.isConnected()) {
            getServerDatas(townsIdReceive);
        } else {
            netWorkError();
        }
    }


    private void getServerDatas(String townsId) {
        // The URL is the area base plus a slash and the town id. For example, base B and id "12"
        // give B + "/12". An empty id leaves the URL ending in a slash.
        String url = Constants.getInstance().getAreaIds() + "/" + townsId;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);
        // Request code 736 comes back through the callbacks, and onSuccess only handles responses
        // that carry it.
        startRequest(736, request, null, httpListener, true, true);
    }


    /**
     * 回调监听
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> params, String message) {
            CommUtils.addLog(what, request, params, message);
        }

        // Hides the loading layout. onSuccess also calls it directly once a 20000 response
        // arrives.
        @Override
        public void onStart(int what) {
            //加载布局开始消失
            loadingGone();
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (what == 736) {
                // Parses the JSON body again from its string form. A null result means the body
                // did not match and leads to the empty page below.
                VillageBeanTools villageBeanTools =
                        VillageBeanTools.getVillageBeanTools(response.get().toString());
                if (villageBeanTools != null) {
                    // Only code 20000 counts as success. Any other code goes to onError and is
                    // logged with that code and its message.
                    if (villageBeanTools.getCode() == 20000) {
                        onStart(what);
                        // Clears the list before adding, so a retry replaces the old items instead
                        // of appending duplicates.
                        if (!mDataRresources.isEmpty()) {
                            mDataRresources.clear();
                        }
                        ArrayList<VillageBean> villageBeans = (ArrayList<VillageBean>) villageBeanTools.getData();
                        // A null or empty data list shows the empty page with the server's message
                        // instead of an empty list.
                        if (villageBeans != null && !villageBeans.isEmpty()) {
                            mDataRresources.addAll(villageBeans);
                            if (timeInfoAdapter != null) {
                                timeInfoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            CommUtils.checkCurrently(TimeInfoFragment.this, R.drawable.errororder, villageBeanTools.getMessage(), "目前暂无数据");
                        }
                    } else {
                        apiRequestListener.onError(what, villageBeanTools.getCode(), villageBeanTools.getMessage());
                        apiRequestListener.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(villageBeanTools.getCode(), villageBeanTools.getMessage()));
                    }
                } else {
                    CommUtils.checkCurrently(TimeInfoFragment.this, R.drawable.errororder, messageNull, "目前暂无数据");
                }
            }
        }

        @Override
        public void onError(int what, int code, String errorMessage) {
            // The choice depends on whether data is already shown. With an empty list, the no-data
            // page is drawn first and CommUtils.onError gets false. With items already loaded,
            // only CommUtils.onError runs, with true.
            if (mDataRresources.isEmpty()) {
                CommUtils.checkCurrently(TimeInfoFragment.this, R.drawable.errororder, errorMessage, "目前暂无数据");
                // CommUtils.onError is wrapped in a SequenceListener and passed to
                // CommTools.errorTokenOrEqument together with the code and message.
                CommTools.errorTokenOrEqument(mActivityInstance, code, errorMessage, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(false, getLifecycleActivity(), code, errorMessage);
                    }
                });
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, code, errorMessage, _sessionErrorActivity, new SequenceListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.onError(true, getLifecycleActivity(), code, errorMessage);
                    }
                });
            }
        }
    };


    /**
     * 联网回调
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int checkCode, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Only HTTP status 200 reaches apiRequestListener. Any other status shows the network
            // error, just as a failed request does.
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListener.onSuccess(checkCode, response, request, params);
            } else {
                netWorkError();
            }
        }

        @Override
        public void onFailed(int checkCode, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Transport failures skip apiRequestListener entirely, so no server code or message is
            // logged for them.
            netWorkError();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the saved source, town id and data. The cached root view is kept as it is.
        value_jumpfrom_where = 0;
        if (!TextUtils.isEmpty(townsIdReceive)) {
            townsIdReceive = "";
        }

        if (!mDataRresources.isEmpty()) {
            mDataRresources.clear();
        }
    }

    /**
     * Binds each VillageBean to one row of selectimeinfoadapter and shows only the area name.
     */
    private class TimeInfoAdapter extends BaseQuickAdapter<VillageBean, BaseViewHolder> {

        public TimeInfoAdapter(int layoutResId, List<VillageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VillageBean item) {
            // A null item leaves the row as it was. A null or empty area name is shown as an empty
            // string.
            if (item != null) {
                helper.setText(R.id.textviewvillagename, TextUtils.isEmpty(item.getAreaName()) ?
                        "" : item.getAreaName());

            }
        }
    }
}
