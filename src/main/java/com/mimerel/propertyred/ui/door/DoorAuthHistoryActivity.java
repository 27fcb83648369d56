/*
 * Pages through authorization records from the notification-page endpoint and lists them, always
 * under request id 794. gainDatas clears the list and the cursor, then asks for the first page
 * with an empty notificationId. Load-more sends the lastoneid of the last row held. httpListener
 * passes each HTTP 200 reply to apiRequestSubListener.onSuccess. That method parses the body,
 * appends its non-null rows to the list the adapter reads, moves the cursor forward and refreshes
 * the adapter. Any code other than 20000 is sent on to onError. Tapping a row opens
 * DoorAuthDetailActivity with that row parcelled.
 */
package com.mimerel.propertyred.ui.door;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.DoorAuthHistoryAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.ApiRequestSubListener;
import com.mimerel.propertyred.listener.ErrorParentSingleListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.DoorAuthHistoryBean;
import com.mimerel.propertyred.response.DoorAuthHistoryTools;
import com.mimerel.propertyred.ui.ErrorActivity;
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

import org.json.JSONObject;

public class DoorAuthHistoryActivity
    extends ErrorActivity
    implements ErrorParentSingleListener {

  /**
   * The message passed with the error drawable whenever no rows can be shown.
   */
  private String messageNull = "暂无数据~";
  @BindView(R.id.refreshlayoutindoorauthhistory)
  SmartRefreshLayout refreshLayoutInDoorAuthHistory;
  @BindView(R.id.recyclerviewindoorauthhistory)
  RecyclerView recyclerViewInDoorAuthHistory;
  /**
   * The adapter holds this same list. Rows are appended here page by page and removed by
   * gainDatas, and the adapter is notified after each change.
   */
  private ArrayList<DoorAuthHistoryBean> m_adapter_datas_resources = new ArrayList<>();
  private DoorAuthHistoryAdapter doorAuthHistoryAdapter;
  /**
   * The paging cursor. An empty string requests the first page.
   */
  private String theLastOneIdPass = "";

  private ApiRequestSubListener apiRequestSubListener = new ApiRequestSubListener() {
    @Override
    public void onStart(int requestWhat) {
      // Hides the loading view and re-enables load-more. onSuccess also calls this method for
      // every reply with code 20000, before it parses the rows.
      if (requestWhat == 794) {
        loadingGone();
        setEnableLoadmore(refreshLayoutInDoorAuthHistory, true);
      }
    }

    @Override
    public void onSuccess(int requestWhat, Response response, Request request, Map map) {
      if (requestWhat == 794) {
        try {
          // A missing body, like an unparseable one below, disables paging and shows the
          // empty-state message.
          if (null == response.get()) {
            setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
            CommUtils.checkCurrently((ErrorActivity) mActivityInstance, R.drawable.errormessage, messageNull, "目前暂无数据");
            return;
          }
          DoorAuthHistoryTools doorAuthHistoryTools = DoorAuthHistoryTools.getDoorAuthHistoryTools(response.get().toString());
          if (null == doorAuthHistoryTools) {
            setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
            CommUtils.checkCurrently((ErrorActivity) mActivityInstance, R.drawable.errormessage, messageNull, "目前暂无数据");
            return;
          }

          // Only 20000 is treated as success. Any other code goes to onError and is then logged
          // with its code and message.
          if (doorAuthHistoryTools.getCode() == 20000) {
            this.onStart(requestWhat);
            //解析
            ArrayList<DoorAuthHistoryBean> result = (ArrayList<DoorAuthHistoryBean>) doorAuthHistoryTools.getData();
            // An empty page turns load-more off again, reversing the onStart call just above. A
            // page that has rows leaves load-more on.
            if (null == result || result.isEmpty()) {
              setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
              CommUtils.checkCurrently((ErrorActivity) mActivityInstance, R.drawable.errormessage, messageNull, "目前暂无数据");
            } else {
              for (DoorAuthHistoryBean doorAuthHistoryBean : result) {
                if (null != doorAuthHistoryBean) {
                  m_adapter_datas_resources.add(doorAuthHistoryBean);
                }
              }
              // The cursor comes from the last row in the whole list, not just this page. For
              // example, if 20 rows are held and the twentieth has lastoneid "a", the next
              // load-more sends "a". A blank lastoneid resets the cursor to "".
              DoorAuthHistoryBean doorAuthHistoryBean = m_adapter_datas_resources.isEmpty() ? null : m_adapter_datas_resources.get(m_adapter_datas_resources.size() - 1);
              theLastOneIdPass = null != doorAuthHistoryBean && !TextUtils.isEmpty(doorAuthHistoryBean.getLastoneid()) ? doorAuthHistoryBean.getLastoneid() : "";
            }
            if ((null != doorAuthHistoryAdapter)) {
              doorAuthHistoryAdapter.notifyDataSetChanged();
            }
          } else {
            apiRequestSubListener.onError(requestWhat, doorAuthHistoryTools.getCode(), doorAuthHistoryTools.getMessage());
            //LOG
            apiRequestSubListener.addLog(requestWhat, request, map, CommUtils.addLogFormatCodeMessage(doorAuthHistoryTools.getCode(), doorAuthHistoryTools.getMessage()));
          }
        } finally {
          // The finally block stops both the refresh and the load-more indicators, even after the
          // early returns above.
          finishRefreshSafe();
          finishLoadMoreSafe();
        }
      }
    }

    @Override
    public void onError(int requestWhat, final int code, final String message) {
      try {
        // With no rows loaded, the full empty state replaces the list before the error is handled,
        // and the flag passed to CommUtils.onError is false. With rows present, the list stays and
        // the flag is true.
        if (m_adapter_datas_resources.isEmpty()) {
          //显示异常
          setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
          CommUtils.checkCurrently((ErrorActivity) mActivityInstance, R.drawable.errormessage, messageNull, "目前暂无数据");
          CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
            @Override
            public void doSomeThing() {
              CommUtils.onError(false, mActivityInstance, code, message);
            }
          });
        } else {
          CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
            @Override
            public void doSomeThing() {
              CommUtils.onError(true, mActivityInstance, code, message);
            }
          });
        }
      } finally {
        // Only request 794 owns these indicators, so stopping them is limited to that id.
        if (requestWhat == 794) {
          finishRefreshSafe();
          finishLoadMoreSafe();
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivityInstance = this;
    // processExtraData, initloading and initViews run before gainDatas, so the adapter exists
    // before the first request can notify it.
    processExtraData();
    initloading();
    initViews();
    gainDatas();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    //初始化沉浸式
    ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred)
        .fitsSystemWindows(true)
        .navigationBarColor(R.color.navigationBarColor)
        .init();
  }

  @Override
  public Resources getResources() {
    return super.getResources();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_door_auth_history;
  }

  @Override
  protected void initToolBar(ToolbarHelper toolbarHelper) {
    toolbarHelper.setLayoutSao(false, null);
    toolbarHelper.setTitle("授权记录");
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
  protected void onClickNoData(View view) {
    gainDatas();
  }


  @Override
  protected void initViews() {
    // The adapter is built over m_adapter_datas_resources itself, so changing that list and
    // notifying the adapter updates the screen.
    doorAuthHistoryAdapter = new DoorAuthHistoryAdapter(R.layout.doorauthhistoryadapter, m_adapter_datas_resources);
    recyclerViewInDoorAuthHistory.clearAnimation();
    // Turns off the default item animator.
    RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerViewInDoorAuthHistory);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // The prefetch count of 6 is set only on N_MR1 and later.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
      linearLayoutManager.setInitialPrefetchItemCount(6);
    }
    recyclerViewInDoorAuthHistory.setLayoutManager(linearLayoutManager);
    recyclerViewInDoorAuthHistory.setAdapter(doorAuthHistoryAdapter);
    doorAuthHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is read back from the adapter. A null item opens nothing.
        DoorAuthHistoryBean doorAuthHistoryBean = (DoorAuthHistoryBean) adapter.getItem(position);
        if (null == doorAuthHistoryBean) {
          return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one DoorAuthDetailActivity reads, or the detail screen shows
        // nothing.
        bundle.putParcelable("extra_doorauthhistorybean", doorAuthHistoryBean);
        ActivityUtils.startActivity(bundle, DoorAuthDetailActivity.class);
      }
    });
    refreshLayoutInDoorAuthHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The work is posted to the layout's message queue, so it runs after the current refresh
        // callback returns.
        refreshLayout.getLayout().post(new Runnable() {
          @Override
          public void run() {
            if (NetworkUtils.isConnected()) {
              gainDatas();
            } else {
              // When offline, the handler reports a network error, disables paging and stops this
              // indicator itself, because no request will finish it.
              netWorkError();
              setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
              finishRefreshSafe();
            }
          }
        });
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
          @Override
          public void run() {
            if (NetworkUtils.isConnected()) {
              // Load-more continues from the cursor instead of restarting from the first page.
              getServerDatas(theLastOneIdPass);
            } else {
              netWorkError();
              setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
              finishLoadMoreSafe();
            }
          }
        });
      }
    });
  }

  private void finishRefreshSafe() {
    // Skips the call when the layout is not bound or the activity is finishing, since replies can
    // arrive after the screen is closed.
    if (refreshLayoutInDoorAuthHistory != null && !isFinishing()) {
      refreshLayoutInDoorAuthHistory.finishRefresh();
    }
  }

  private void finishLoadMoreSafe() {
    if (refreshLayoutInDoorAuthHistory != null && !isFinishing()) {
      refreshLayoutInDoorAuthHistory.finishLoadMore();
    }
  }


  @Override
  protected void gainDatas() {
    if (NetworkUtils.isConnected()) {
      if (!m_adapter_datas_resources.isEmpty()) {
        // Items and cursor are cleared before the request, and the adapter is notified at once.
        m_adapter_datas_resources.clear();
        if ((null != doorAuthHistoryAdapter)) {
          doorAuthHistoryAdapter.notifyDataSetChanged();
        }
      }
      // Reset even when the list was already empty, so a refresh always asks for the first page
      // with notificationId "".
      theLastOneIdPass = "";
      getServerDatas("");
    } else {
      netWorkError();
      // Paging is disabled so load-more cannot fire while offline.
      setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
    }
  }

  private void getServerDatas(String lastValue) {
    // Posts a JSON body holding only the cursor, for example {"notificationId":""} for the first
    // page. The reply arrives at httpListener under id 794.
    Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getAppNotificationPage(), RequestMethod.POST);
    Map<String, Object> paramsAdd = new HashMap<>();
    paramsAdd.put("notificationId", lastValue);
    request.setDefineRequestBodyForJson(JSON.toJSONString(paramsAdd));
    startRequest(794, request, paramsAdd, httpListener, true, true);
  }

  private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
    @Override
    public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> hashmapadds) {
      // Only an HTTP 200 status is parsed. Any other status is shown as a network error and paging
      // is disabled.
      if (response.getHeaders().getResponseCode() == 200) {
        apiRequestSubListener.onSuccess(what, response, request, hashmapadds);
      } else {
        netWorkError();
        setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
        if (what == 794) {
          finishRefreshSafe();
          finishLoadMoreSafe();
        }
      }
    }

    @Override
    public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> hashmapadds) {
      // On failure the handler disables paging, hands the response to CommUtils.onFailed and stops
      // the indicators for request 794.
      setEnableLoadmore(refreshLayoutInDoorAuthHistory, false);
      CommUtils.onFailed(((ErrorActivity) mActivityInstance), 201, response);
      if (what == 794) {
        finishRefreshSafe();
        finishLoadMoreSafe();
      }
    }
  };

  @Override
  public void processExtraData() {

  }

  @Override
  protected void methodBack() {
    // Finishes only when the activity is still alive.
    if (ActivityUtils.isActivityAlive(this)) {
      ActivityUtils.finishActivity(this);
    }
  }
}
