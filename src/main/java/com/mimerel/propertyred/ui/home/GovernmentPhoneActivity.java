/*
 * Shows a pageable list of help phone numbers from the server, lets the user tap one to confirm
 * and open the dialer, and drives pull-to-refresh and load-more on a SmartRefreshLayout. onCreate
 * calls gainDatas, which resets the paging cursor and calls getServerData, and the refresh and
 * load-more gestures call the same method. Each POST is sent with request tag 691 and its answer
 * arrives at httpListener, which passes HTTP 200 responses to apiRequestListener. That listener
 * parses the body, appends or replaces rows in mDatasResources and keeps the last row's id as the
 * cursor for the next page. The pendingRefresh and pendingLoadMore flags record which gesture is
 * open, so safeCompleteRefreshLoadMore can close exactly that one when the request ends.
 */
package com.mimerel.propertyred.ui.home;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.GovernmentPhoneBean;
import com.mimerel.propertyred.response.GovernmentPhoneTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.MyLinearLayoutManager;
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

/** 为民电话页面（带线上网络数据请求）*/
public class GovernmentPhoneActivity extends ErrorActivity {

  @BindView(R.id.recyclerviewinphone) RecyclerView recyclerViewInPhone;

  @BindView(R.id.refreshLayoutinphone) SmartRefreshLayout refreshLayoutInPhone;
  private PhoneMentAdapter phoneMentAdapter;
  /** 分页请求时传给服务端的最后一条电话id*/
  private String receiptIdPass = "";

  /**
   * Rows shown by the list; it is passed to the adapter in initViews, and this activity changes it
   * and then calls notifyDataSetChanged.
   */
  private final ArrayList<GovernmentPhoneBean> mDatasResources = new ArrayList<>();

  /**
   * Set when a refresh gesture starts and cleared once its spinner is closed; onSuccess never
   * reads it, so any response that is not a load-more replaces the list.
   */
  private boolean pendingRefresh;
  /**
   * Set when a load-more gesture starts; while it is true, onSuccess appends the page instead of
   * replacing the rows.
   */
  private boolean pendingLoadMore;

  @Override protected int getContentViewId() {
    return R.layout.activity_government_phone;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // AppCompatDelegate holds this switch statically, so enabling vector drawables from resources
    // here affects the whole process, not only this screen.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    processExtraData();
    initloading();
    initViews();
    gainDatas();
  }

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar.with(this)
        .titleBar(R.id.toolbar_propertyred)
        .fitsSystemWindows(true)
        .navigationBarColor(R.color.navigationBarColor)
        .init();
  }

  @Override public Resources getResources() {
    Resources resources = super.getResources();
    //禁止app字体大小跟随系统字体大小调节
    if (resources.getConfiguration().fontScale != 1) {
      // setToDefaults clears every field, so the whole configuration is replaced, not only
      // fontScale; a system scale of 1.3, for example, makes text render here at 1.0.
      Configuration configuration = new Configuration();
      configuration.setToDefaults();
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    return resources;
  }

  /**
   * Only the left back button is shown and it calls methodBack; the scan, close and right slots
   * are turned off.
   */
  @Override protected void initToolBar(ToolbarHelper toolbarHelper) {
    toolbarHelper.setLayoutSao(false, null);
    toolbarHelper.setTitle("为民电话");
    toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
      @Override public void onClick(View v) {
        methodBack();
      }
    });
    toolbarHelper.setLayoutClose(false, "", null);
    toolbarHelper.setLayoutRight(false, 0, "", null);
  }

  private void processExtraData() {

  }

  @Override protected void initViews() {
    recyclerViewInPhone.setLayoutManager(new MyLinearLayoutManager(this));
    recyclerViewInPhone.setHasFixedSize(true);
    phoneMentAdapter = new PhoneMentAdapter(R.layout.phonementadapter, mDatasResources);
    recyclerViewInPhone.setAdapter(phoneMentAdapter);
    // A null row and an empty number both show the same failure toast instead of opening the dial
    // prompt.
    phoneMentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GovernmentPhoneBean governmentPhoneBean = phoneMentAdapter.getItem(position);
        if (governmentPhoneBean == null) {
          CommUtils.displayToastShort(GovernmentPhoneActivity.this, "电话信息获取失败~");
          return;
        }
        String telephoneNumber = governmentPhoneBean.getHelpPhone();
        if (!TextUtils.isEmpty(telephoneNumber)) {
          showAlertViewPhoneNumber(telephoneNumber);
        } else {
          CommUtils.displayToastShort(GovernmentPhoneActivity.this, "电话信息获取失败~");
        }
      }
    });
    refreshLayoutInPhone.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // The work is posted to the layout's queue, so it runs after the gesture callback has
        // returned.
        refreshLayout.getLayout().post(new Runnable() {
          @Override public void run() {
            // Without network the flag is still set, so that safeCompleteRefreshLoadMore closes
            // the load-more spinner; the cursor is kept, so the next try asks for the same page.
            if (!NetworkUtils.isConnected()) {
              pendingLoadMore = true;
              safeCompleteRefreshLoadMore();
              return;
            }
            pendingLoadMore = true;
            // Asks for the page that follows receiptIdPass, the id of the last row now loaded.
            getServerData(receiptIdPass);
          }
        });
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
          @Override public void run() {
            pendingRefresh = true;
            // An empty cursor is the same value gainDatas sends for the first load, so refresh
            // restarts paging.
            receiptIdPass = "";
            // Without network the rows already shown stay, load-more is turned off and the refresh
            // spinner is closed.
            if (!NetworkUtils.isConnected()) {
              netWorkError();
              setEnableLoadmore(refreshLayoutInPhone, false);
              safeCompleteRefreshLoadMore();
              return;
            }
            // The adapter is told straight after clearing, so it never binds positions that no
            // longer exist while the request runs.
            mDatasResources.clear();
            if (phoneMentAdapter != null) phoneMentAdapter.notifyDataSetChanged();
            getServerData(receiptIdPass);
          }
        });
      }
    });
  }

  /**
   * Closes whichever of refresh or load-more is marked pending and clears its flag, so a second
   * call does nothing; if the activity is finishing or the layout is gone it only clears both
   * flags.
   */
  private void safeCompleteRefreshLoadMore() {
    if (isFinishing() || refreshLayoutInPhone == null) {
      pendingRefresh = false;
      pendingLoadMore = false;
      return;
    }
    if (pendingRefresh) {
      refreshLayoutInPhone.finishRefresh();
      pendingRefresh = false;
    }
    if (pendingLoadMore) {
      refreshLayoutInPhone.finishLoadMore();
      pendingLoadMore = false;
    }
  }

  /** 显示拨打号码弹框*/
  private void showAlertViewPhoneNumber(final String telephoneNumber) {
    if (isFinishing()) return;
    // Any earlier dialog goes through checkDialog before a new one replaces mAlertView.
    CommUtils.checkDialog(mAlertView);
    mAlertView = new AlertView.Builder().setContext(GovernmentPhoneActivity.this)
        .setStyle(AlertView.Style.Alert)
        .setTitle("")
        .setMessage(telephoneNumber)
        .setCancelText("取消")
        .setDestructive("拨打")
        .setOnItemClickListener(new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener() {
          @Override public void onItemClick(Object o, int position) {
            // -1 为取消按钮
            if (position != -1 && !isFinishing()) {
              // Any other position, which is the destructive dial button, starts the intent built
              // for this number unless the activity is finishing.
              startActivity(CommUtils.callThePhoneNumAction_dial(telephoneNumber));
            }
          }
        })
        .setOthers(null)
        .build();
    mAlertView.setCancelable(true).show();
  }

  /**
   * Binds one GovernmentPhoneBean per row: its title and number, both coloured by the urgency
   * flag.
   */
  private class PhoneMentAdapter extends BaseQuickAdapter<GovernmentPhoneBean, BaseViewHolder> {
    PhoneMentAdapter(int layoutResId, List<GovernmentPhoneBean> data) {
      super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, GovernmentPhoneBean item) {
      if (item != null) {
        String titleName = item.getTitle();
        String phoneContentName = item.getHelpPhone();
        int isWorkingHours = item.getIsUrgent();  //0普通   1加急

        // Null or empty values become an empty string, so a recycled row never keeps the text of
        // its previous item.
        helper.setText(R.id.textviewphonename, TextUtils.isEmpty(titleName) ? "" : titleName);
        helper.setText(R.id.textviewphonenumberinph, TextUtils.isEmpty(phoneContentName) ? "" : phoneContentName);
        // Urgency 0 paints both texts black and 1 paints them green; any other value leaves
        // whatever colour the recycled view already had.
        if (isWorkingHours == 0) {
          ((TextView) helper.getView(R.id.textviewphonename)).setTextColor(
              ContextCompat.getColor(mContext, R.color.black));
          ((TextView) helper.getView(R.id.textviewphonenumberinph)).setTextColor(
              ContextCompat.getColor(mContext, R.color.black));
        } else if (isWorkingHours == 1) {
          ((TextView) helper.getView(R.id.textviewphonename)).setTextColor(
              ContextCompat.getColor(mContext, R.color.colorgreenbg));
          ((TextView) helper.getView(R.id.textviewphonenumberinph)).setTextColor(
              ContextCompat.getColor(mContext, R.color.colorgreenbg));
        }
      }
    }
  }

  /**
   * With network it resets the cursor, empties the rows and asks for the first page; without
   * network it shows the network error, turns off load-more and closes any pending gesture.
   */
  @Override protected void gainDatas() {
    if (NetworkUtils.isConnected()) {
      receiptIdPass = "";
      if (!mDatasResources.isEmpty()) {
        mDatasResources.clear();
      }
      getServerData(receiptIdPass);
    } else {
      netWorkError();
      setEnableLoadmore(refreshLayoutInPhone, false);
      safeCompleteRefreshLoadMore();
    }
  }

  /**
   * Posts a JSON body with the session's community and shop ids and helpPhoneId as the paging
   * cursor, a null cursor becoming empty; with no session it only closes the pending gesture, so
   * no spinner stays open.
   */
  private void getServerData(final String receiptId) {
    if (_sessionErrorActivity == null) {
      safeCompleteRefreshLoadMore();
      return;
    }
    Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance()
        .getAppHelpPhoneList(), RequestMethod.POST);
    Map<String, Object> params = new HashMap<>();
    params.put("communityId", _sessionErrorActivity.getCommunityId());
    params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
    params.put("helpPhoneId", receiptId == null ? "" : receiptId);
    request.setDefineRequestBodyForJson(JSON.toJSONString(params));
    // The tag 691 is what onStart, onSuccess, onError and isGovernmentListWhat test, so it must
    // change in all of them together.
    startRequest(691, request, params, httpListener, true, true);
  }

  @Override protected void onClickNoData(View view) {
  }

  private final ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {

    @Override public void addLog(int what, Request<JSONObject> request, Map<String, Object> params, String tag) {
      CommUtils.addLog(what, request, params, tag);
    }

    @Override public void onStart(int what) {
      // The loading view is hidden as soon as the list request starts, not when its answer
      // arrives.
      if (what == 691) {
        loadingGone();
      }
    }

    @Override public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> headParams) {

      try {
        if (what == 691) {
          if (response.get() != null) {
            GovernmentPhoneTools governmentPhoneTools = GovernmentPhoneTools.getGovernmentPhoneTools(response.get().toString());
            if (governmentPhoneTools != null) {
              // Only code 20000 takes the data path; a null parse result falls through silently
              // and any other code goes to onError.
              if (governmentPhoneTools.getCode() == 20000) {
                List<GovernmentPhoneBean> arrayList = governmentPhoneTools.getData();
                // An empty or missing page turns off load-more and hands the server message and a
                // no-data text to checkCurrently, while rows loaded earlier stay, so the last page
                // ends paging.
                if (arrayList == null || arrayList.isEmpty()) {
                  setEnableLoadmore(refreshLayoutInPhone, false);
                  CommUtils.checkCurrently(GovernmentPhoneActivity.this, R.drawable.errororder, governmentPhoneTools.getMessage(), "目前暂无数据");
                  if (phoneMentAdapter != null && !isFinishing()) {
                    phoneMentAdapter.notifyDataSetChanged();
                  }
                  return;
                }
                // During load-more the page is appended; on a first load or refresh the rows are
                // replaced.
                if (pendingLoadMore) {
                  mDatasResources.addAll(arrayList);
                } else {
                  mDatasResources.clear();
                  mDatasResources.addAll(arrayList);
                }
                // The last row's id becomes the cursor: after rows with ids 5, 8 and 12 the next
                // load-more sends helpPhoneId 12, and an empty id falls back to the same empty
                // value the first request sends.
                String lastReceiptId = mDatasResources.get(mDatasResources.size() - 1)
                    .getHelpPhoneId();
                receiptIdPass = TextUtils.isEmpty(lastReceiptId) ? "" : lastReceiptId;
                setEnableLoadmore(refreshLayoutInPhone, true);
                if (phoneMentAdapter != null && !isFinishing()) {
                  phoneMentAdapter.notifyDataSetChanged();
                }
              } else {
                // A non-success code takes the same onError path as a failed request and is then
                // logged with its code and message.
                apiRequestListener.onError(what, governmentPhoneTools.getCode(), governmentPhoneTools.getMessage());
                apiRequestListener.addLog(what, request, headParams, CommUtils.addLogFormatCodeMessage(
                    governmentPhoneTools.getCode(), governmentPhoneTools.getMessage()));
              }
            }
          }
        }
      } finally {
        // Runs on the early return, on a null body and when parsing throws, so the spinner is
        // closed in each case.
        if (isGovernmentListWhat(what)) {
          safeCompleteRefreshLoadMore();
        }
      }
    }

    // With no rows loaded, load-more is turned off and the empty state is shown before the shared
    // handling runs; with rows loaded, only the shared handling runs, passing true instead of
    // false to CommUtils.onError.
    @Override public void onError(int what, final int code, final String message) {
      try {
        if (mDatasResources.isEmpty()) {
          setEnableLoadmore(refreshLayoutInPhone, false);
          CommUtils.checkCurrently(GovernmentPhoneActivity.this, R.drawable.errororder, message, "目前暂无数据");
          // errorTokenOrEqument receives the code and session first; the callback that reports the
          // error is skipped once the activity is finishing.
          CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
            @Override public void doSomeThing() {
              if (!isFinishing()) {
                CommUtils.onError(false, GovernmentPhoneActivity.this, code, message);
              }
            }
          });
        } else {
          CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
            @Override public void doSomeThing() {
              if (!isFinishing()) {
                CommUtils.onError(true, GovernmentPhoneActivity.this, code, message);
              }
            }
          });
        }
      } finally {
        if (isGovernmentListWhat(what)) {
          safeCompleteRefreshLoadMore();
        }
      }
    }
  };

  private boolean isGovernmentListWhat(int what) {
    return what == 691;
  }

  private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
    @Override public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
      // Only HTTP 200 reaches the parser; any other status shows the network error, turns off
      // load-more and closes the gesture, leaving the rows unchanged.
      if (response.getHeaders().getResponseCode() == 200) {
        apiRequestListener.onSuccess(what, response, request, params);
      } else {
        netWorkError();
        setEnableLoadmore(refreshLayoutInPhone, false);
        if (isGovernmentListWhat(what)) {
          safeCompleteRefreshLoadMore();
        }
      }
    }

    // On failure load-more is turned off and the spinner closed before the failure is reported
    // with code 201.
    @Override public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
      setEnableLoadmore(refreshLayoutInPhone, false);
      if (isGovernmentListWhat(what)) {
        safeCompleteRefreshLoadMore();
      }
      CommUtils.onFailed(GovernmentPhoneActivity.this, 201, response);
    }
  };

  @Override protected void methodBack() {
    if (ActivityUtils.isActivityAlive(GovernmentPhoneActivity.this)) {
      ActivityUtils.finishActivity(GovernmentPhoneActivity.this);
    }
  }

  /**
   * The dial prompt currently shown, replaced on each tap and dismissed in onDestroy.
   */
  private AlertView mAlertView;

  /**
   * Dismisses a showing dialog, clears the rows, cursor and flags, and drops the adapter so later
   * callbacks skip notifyDataSetChanged through their null checks.
   */
  @Override protected void onDestroy() {
    CommUtils.checkDialog(mAlertView);
    if (mAlertView != null) {
      if (mAlertView.isShowing()) {
        mAlertView.dismiss();
      }
      mAlertView = null;
    }
    receiptIdPass = "";
    mDatasResources.clear();
    phoneMentAdapter = null;
    pendingRefresh = false;
    pendingLoadMore = false;
    super.onDestroy();
  }
}
