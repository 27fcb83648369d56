/*
 * Shows a cursor-paged list of the user's coupons for one usage status inside a pull-to-refresh
 * RecyclerView. The status comes from the creation argument, and getServerDatas posts request 705.
 * Replies pass from httpListener to apiRequestListener, which merges each page into
 * mDataResources, the list the adapter also holds, and moves the cursor forward. The flags
 * pendingRefresh, pendingLoadMore and pendingSilentFullReplace record which kind of fetch is
 * outstanding, so the reply is merged the right way and the matching animation is ended. A tab
 * switch that arrives before the view exists is held in pendingTabSwitchReload and run from
 * onCreateView or onResume.
 */
package com.mimerel.propertyred.ui.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.adapter.CouponUserAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventCouponCount;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.CouponBean;
import com.mimerel.propertyred.response.CouponUserBean;
import com.mimerel.propertyred.response.CouponUserBeanTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CouponTransFragment extends FragmentClamour {

    private static final String ARG_PARAM1 = "param1";

    private SmartRefreshLayout refreshLayoutInFragment;
    private CouponUserAdapter couponUserAdapter;

    /**
     * Sent as useStatus. onCreate sets it to 0, 1 or 2, and any other argument leaves it at 0 on a
     * new instance. A value of 1 marks items as usage records, and 0 turns on publishing of the
     * coupon count.
     */
    private int useStatusPass;
  private final String messageNull = "您暂无优惠券";
  /** 分页游标：当前列表最后一项的 couponCustomerId，为空表示从首页拉取。 */
  private String couponCustomerIdPass = "";
  /**
   * The same instance is handed to the adapter, so it is changed in place and never reassigned,
   * and every change must be followed by notifyDataSetChanged.
   */
  private final ArrayList<CouponBean> mDataResources = new ArrayList<>();

  /**
   * The value is stored in the arguments Bundle so it survives re-creation, and onCreate reads it
   * back under ARG_PARAM1.
   */
  public static CouponTransFragment newInstance(int param1) {
    CouponTransFragment fragment = new CouponTransFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      int mParam1 = getArguments().getInt(ARG_PARAM1);
      // Example: an argument of 218 gives useStatusPass 1 and 220 gives 2. Values other than 217,
      // 218 and 220 leave the field unchanged.
      if (mParam1 == 217) {
        useStatusPass = 0;
      } else if (mParam1 == 218) {
        useStatusPass = 1;
      } else if (mParam1 == 220) {
        useStatusPass = 2;
      }
      }
  }



  /**
   * Cached root view. While it is non-null, onCreateView returns it as is, so views and the
   * adapter are built only once, and onDestroyView clears it.
   */
  private View view_coupontransfragment;
  /** 下拉刷新 / 上拉加载进行中的标志，请求结束时据此结束对应动画。 */
  private boolean pendingRefresh;
  private boolean pendingLoadMore;
  /** Activity onResume 静默刷新：请求成功后整表替换 mDataResources，避免留下旧数据 */
  private boolean pendingSilentFullReplace;
  /**
   * Set only after initViews has run; every reload path checks it so that it never touches views
   * that don't exist yet.
   */
  private boolean isViewPrepared;
  /** Tab 切到本页但视图尚未创建完时，记一次待拉取，创建完成后再触发。 */
  private boolean pendingTabSwitchReload;

  /** Tab 切回时：清空列表并从首页重新请求。 */
  public void reloadFromTabSwitch() {
    if (!isAdded()) {
      return;
    }
    // A tab reload clears the list first, so any silent replace still waiting must not decide how
    // its reply is merged.
    pendingSilentFullReplace = false;
    if (!isViewPrepared) {
      pendingTabSwitchReload = true;
      return;
    }
    performFullReloadFromTabSwitch();
  }

  private void performFullReloadFromTabSwitch() {
    if (!isViewPrepared || !isAdded()) {
      return;
    }
    pendingSilentFullReplace = false;
    pendingTabSwitchReload = false;
    // Finishes any animation left by an earlier fetch before the list is cleared and a new request
    // starts.
    safeCompleteRefreshLoadMore();
    // When offline, the list is emptied and the error state shown with load-more disabled; the
    // cursor is not reset here, but every full reload resets it before requesting.
    if (!NetworkUtils.isConnected()) {
      mDataResources.clear();
      if (couponUserAdapter != null) {
        couponUserAdapter.notifyDataSetChanged();
      }
      netWorkError();
      setEnableLoadmore(refreshLayoutInFragment, false);
      return;
    }
    // An empty cursor makes the server return the first page.
    couponCustomerIdPass = "";
    mDataResources.clear();
    if (couponUserAdapter != null) {
      couponUserAdapter.notifyDataSetChanged();
    }
    getServerDatas(couponCustomerIdPass, useStatusPass);
  }

  /**
   * Activity onResume：静默从首页重新拉取优惠券列表（将游标重置为首页），成功后整表替换。
   */
  private void reloadFromActivityResumeSilent() {
    if (!isViewPrepared || !isAdded()) {
      return;
    }
    if (!NetworkUtils.isConnected()) {
      return;
    }
    // Unlike a tab reload, the list is not cleared first, so old items stay visible until the
    // reply replaces them; an empty reply makes onSuccess clear them instead.
    pendingSilentFullReplace = true;
    couponCustomerIdPass = "";
    getServerDatas("", useStatusPass);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isViewPrepared || !isAdded()) {
      return;
    }
    // A deferred tab reload takes precedence. Otherwise the silent refresh runs only when the list
    // already has data, so an empty screen is not refetched on every resume.
    if (pendingTabSwitchReload) {
      pendingTabSwitchReload = false;
      performFullReloadFromTabSwitch();
      return;
    }
    if (!mDataResources.isEmpty()) {
      reloadFromActivityResumeSilent();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (view_coupontransfragment == null) {
      view_coupontransfragment = inflater.inflate(R.layout.fragment_coupon_trans, container, false);
      initLoading(view_coupontransfragment);
      initViews(view_coupontransfragment);
      isViewPrepared = true;
      // Handles a tab switch that arrived after onCreate but before the view was created.
      if (pendingTabSwitchReload) {
        pendingTabSwitchReload = false;
        performFullReloadFromTabSwitch();
      }
    }
    Session.handlerFragment(view_coupontransfragment);
    return view_coupontransfragment;
  }

  private void initViews(View root) {
    refreshLayoutInFragment = root.findViewById(R.id.refreshlayoutincoutrans);
    RecyclerView recyclerView = root.findViewById(R.id.recyclerviewincoutrans);
    MyLinearLayoutManager linearLayoutManager =
        new MyLinearLayoutManager(requireContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setHasFixedSize(true);
    couponUserAdapter = new CouponUserAdapter(R.layout.couponuseradapter, mDataResources);
    recyclerView.setAdapter(couponUserAdapter);
    couponUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
    refreshLayoutInFragment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Posted to the refresh layout so the work runs on its handler after the gesture callback
        // returns.
        refreshLayout.getLayout().post(new Runnable() {
          @Override
          public void run() {
            pendingRefresh = true;
            pendingSilentFullReplace = false;
            // The cursor and list are cleared before the request, so the reply takes the plain
            // replace branch in onSuccess.
            couponCustomerIdPass = "";
            mDataResources.clear();
            if (couponUserAdapter != null) {
              couponUserAdapter.notifyDataSetChanged();
            }
            if (!NetworkUtils.isConnected()) {
              netWorkError();
              setEnableLoadmore(refreshLayoutInFragment, false);
              safeCompleteRefreshLoadMore();
              return;
            }
            getServerDatas(couponCustomerIdPass, useStatusPass);
          }
        });
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
          @Override
          public void run() {
        // When offline, the flag is set only so that safeCompleteRefreshLoadMore finishes the
        // load-more animation and then clears it.
        if (!NetworkUtils.isConnected()) {
          pendingLoadMore = true;
          safeCompleteRefreshLoadMore();
          return;
        }
            pendingLoadMore = true;
            pendingSilentFullReplace = false;
            // Sends the current cursor, the id of the last loaded item; with pendingLoadMore set,
            // onSuccess appends the page.
            getServerDatas(couponCustomerIdPass, useStatusPass);
          }
        });
      }
    });
  }

  /** 结束刷新/加载动画；Fragment 已 detach 或视图已销毁时只重置标志。 */
  private void safeCompleteRefreshLoadMore() {
    // Without a layout, the flags are still reset so they do not carry over into a view created
    // later.
    if (!isAdded() || refreshLayoutInFragment == null) {
      pendingRefresh = false;
      pendingLoadMore = false;
      return;
    }
    if (pendingRefresh) {
      refreshLayoutInFragment.finishRefresh();
      pendingRefresh = false;
    }
    if (pendingLoadMore) {
      refreshLayoutInFragment.finishLoadMore();
      pendingLoadMore = false;
    }
  }

  /**
   * Example: if the last item's couponCustomerId is "c9", the next load-more sends "c9". A null or
   * empty id falls back to "", which requests the first page again.
   */
  private void updateLastPageCursorFromList() {
    if (mDataResources.isEmpty()) {
      couponCustomerIdPass = "";
    } else {
      String id = mDataResources.get(mDataResources.size() - 1).getCouponCustomerId();
      couponCustomerIdPass = TextUtils.isEmpty(id) ? "" : id;
    }
  }

  /**
   * Rewrites the flag on every item, including items appended from earlier pages, each time a
   * non-empty page arrives.
   */
  private void applyUsageRecordFlags() {
    if (useStatusPass == 1) {
      for (CouponBean bean : mDataResources) {
        bean.setIsUsageRecord(1);
      }
    } else {
      for (CouponBean bean : mDataResources) {
        bean.setIsUsageRecord(0);
      }
    }
  }

  /**
   * 基于游标分页：couponCustomerId 为空表示首页。
   */
  private void getServerDatas(String couponCustomerId, int useStatus) {
    // The JSON body carries couponCustomerId and useStatus, and the reply is routed back by
    // request id 705 through httpListener.
    Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getCustomerCouponListPage(), RequestMethod.POST);
    Map<String, Object> requestMap = new HashMap<>();
    requestMap.put("couponCustomerId", couponCustomerId);
    requestMap.put("useStatus", useStatus);
    jsonRequest.setDefineRequestBodyForJson(JSON.toJSONString(requestMap));
    startRequest(705, jsonRequest, requestMap, httpListener, true, true);
  }

  @Override
  public void onClickNoData(View v) {
    // The no-data view and gainData both run a full first-page reload.
    performFullReloadFromTabSwitch();
  }

  @Override
  protected void gainData() {
    performFullReloadFromTabSwitch();
  }

  private final ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {

    @Override
    public void addLog(int what, Request<JSONObject> request, Map<String, Object> requestMap, String log) {
      CommUtils.addLog(what, request, requestMap, log);
    }

    @Override
    public void onStart(int what) {
      // Hides the loading view and re-enables load-more; onSuccess also calls it when the reply
      // code is 20000.
      if (what == 705) {
        loadingGone();
        setEnableLoadmore(refreshLayoutInFragment, true);
      }
    }

    @Override
    public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestMap) {
      if (what == 705) {
        try {
        // A reply that arrives after detach is dropped, and the finally block still resets the
        // animation flags.
        if (!isAdded()) {
          pendingSilentFullReplace = false;
          return;
        }
        String result = response.get().toString();
        CouponUserBeanTools couponUserBeanTools = CouponUserBeanTools.getCouponUserBeanTools(result);
        if (null == couponUserBeanTools) {
          pendingSilentFullReplace = false;
          return;
        }
          // Only code 20000 is treated as data; any other code goes to onError and is logged with
          // its message.
          if (couponUserBeanTools.getCode() == 20000) {
            onStart(what);
            CouponUserBean couponUserBean = couponUserBeanTools.getData();
            if (null != couponUserBean) {
              ArrayList<CouponBean> list = couponUserBean.getDataList();
              if (list != null && !list.isEmpty()) {
                // A load-more reply is checked first and is appended. Silent-replace and refresh
                // replies both replace the whole list.
                if (pendingLoadMore) {
                  mDataResources.addAll(list);
                } else if (pendingSilentFullReplace) {
                  pendingSilentFullReplace = false;
                  mDataResources.clear();
                  mDataResources.addAll(list);
                } else {
                  mDataResources.clear();
                  mDataResources.addAll(list);
                }
                updateLastPageCursorFromList();
                // Only for status 0, the server's dataCount is stored in MMKV under
                // "p_coupon_datacount" and posted on EventBus as an EventCouponCount.
                if (useStatusPass == 0) {
                  MMKV.defaultMMKV().encode("p_coupon_datacount", String.valueOf(couponUserBean.getDataCount()));
                  EventBus.getDefault().post(new EventCouponCount(399, String.valueOf(couponUserBean.getDataCount())));
                }
                applyUsageRecordFlags();
                  if (null != couponUserAdapter && isAdded()) {
                  couponUserAdapter.notifyDataSetChanged();
                }
              } else {
                // An empty page clears the list only for a silent replace. Otherwise the items
                // already loaded stay, for example when load-more reaches the end. In both cases
                // load-more is disabled and the no-data image and messages are passed to
                // CommUtils.checkCurrently.
                if (pendingSilentFullReplace) {
                  pendingSilentFullReplace = false;
                  mDataResources.clear();
                  if (null != couponUserAdapter && isAdded()) {
                    couponUserAdapter.notifyDataSetChanged();
                  }
                }
                setEnableLoadmore(refreshLayoutInFragment, false);
                CommUtils.checkCurrently(CouponTransFragment.this, R.drawable.errorcoup, messageNull, "目前暂无数据");
                  if (null != couponUserAdapter && isAdded()) {
                  couponUserAdapter.notifyDataSetChanged();
                }
              }
            } else {
              if (pendingSilentFullReplace) {
                pendingSilentFullReplace = false;
              }
              setEnableLoadmore(refreshLayoutInFragment, false);
              CommUtils.checkCurrently(CouponTransFragment.this, R.drawable.errorcoup, messageNull, "目前暂无数据");
                if (null != couponUserAdapter && isAdded()) {
                couponUserAdapter.notifyDataSetChanged();
              }
            }
          } else {
            apiRequestListener.onError(what, couponUserBeanTools.getCode(), couponUserBeanTools.getMessage());
            apiRequestListener.addLog(what, request, requestMap, CommUtils.addLogFormatCodeMessage(couponUserBeanTools.getCode(), couponUserBeanTools.getMessage()));
          }
        } finally {
        // Runs for every 705 reply, including the early returns above, so refresh and load-more
        // animations always end.
        if (isCouponListRequest(what)) {
          safeCompleteRefreshLoadMore();
          }
        }
      }
    }

    @Override
    public void onError(int what, int requestCode, String result) {
      // Any error ends a pending silent replace, so a later reply is not merged as one.
      if (isCouponListRequest(what)) {
        pendingSilentFullReplace = false;
      }
      try {
        // With no items, the no-data state is shown and load-more is disabled. Both branches hand
        // the code to CommTools.errorTokenOrEqument, whose callback passes false to
        // CommUtils.onError for an empty list and true when items exist.
        if (mDataResources.isEmpty()) {
          setEnableLoadmore(refreshLayoutInFragment, false);
          CommUtils.checkCurrently(CouponTransFragment.this, R.drawable.errorcoup, messageNull, "目前暂无数据");
          CommTools.errorTokenOrEqument(mActivityInstance, requestCode, result, _sessionErrorActivity, new SequenceListener() {
            @Override
            public void doSomeThing() {
              // The callback may run after detach, so it returns early once the fragment is no
              // longer added.
              if (!isAdded()) {
                return;
              }
              CommUtils.onError(false, getLifecycleActivity(), requestCode, result);
            }
          });
        } else {
          CommTools.errorTokenOrEqument(mActivityInstance, requestCode, result, _sessionErrorActivity, new SequenceListener() {
            @Override
            public void doSomeThing() {
              if (!isAdded()) {
                return;
              }
              CommUtils.onError(true, getLifecycleActivity(), requestCode, result);
            }
          });
        }
      } finally {
        if (isCouponListRequest(what)) {
          safeCompleteRefreshLoadMore();
        }
      }
    }
  };

  private boolean isCouponListRequest(int what) {
    return what == 705;
  }

  private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
    @Override
    public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestMap) {
      // Only HTTP status 200 goes on to body parsing; any other status is shown as a network
      // error, with load-more disabled and the animations finished.
      if (response.getHeaders().getResponseCode() == 200) {
        // 成功。
        apiRequestListener.onSuccess(what, response, request, requestMap);
      } else {
        // 根据错误码提示：
        if (isCouponListRequest(what)) {
          pendingSilentFullReplace = false;
        }
        netWorkError();
        setEnableLoadmore(refreshLayoutInFragment, false);
        if (isCouponListRequest(what)) {
          safeCompleteRefreshLoadMore();
        }
      }
    }

    @Override
    public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestMap) {
      // A failure at the transport level ends the silent replace and the animations before the
      // fixed code 201 and the response are passed to CommUtils.onFailed.
      if (isCouponListRequest(what)) {
        pendingSilentFullReplace = false;
      }
      setEnableLoadmore(refreshLayoutInFragment, false);
      if (isCouponListRequest(what)) {
        safeCompleteRefreshLoadMore();
      }
      CommUtils.onFailed(CouponTransFragment.this, 201, response);
    }
  };

  @Override
  public void onDestroyView() {
    // Clears every flag and view reference. Because the cached root becomes null, the next
    // onCreateView builds new views and a new adapter over the same mDataResources.
    isViewPrepared = false;
    pendingRefresh = false;
    pendingLoadMore = false;
    pendingSilentFullReplace = false;
    pendingTabSwitchReload = false;
    refreshLayoutInFragment = null;
    couponUserAdapter = null;
    view_coupontransfragment = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Resets the status and cursor when the fragment itself is destroyed, after the view-level
    // reset.
    useStatusPass = 0;
    couponCustomerIdPass = "";
    super.onDestroy();
  }
}
