/*
 * Builds a community shop home screen. It posts a home request tagged 609 and a cart request
 * tagged 629, then turns the replies into a one-row list: the header holds an image carousel and
 * the footer holds a nested multi-type list. Each reply passes through httpListener, which checks
 * the HTTP status, and then apiRequestListener, which parses the body and runs ten ordered steps
 * that fill the shared banner list and mDataMultiple. The last step messages BetterHandlerInHome,
 * which rebuilds the outer adapter and attaches the footer, and it also schedules a cart sync and
 * a token check. EventBus events trigger reloads, cart syncs and QR-code jumps, and onDestroy
 * tears down the handler, disposables and subscription that onCreate set up.
 */
package com.mimerel.propertyred.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.adapter.PeopleMultipleItemQuickAdapter;
import com.mimerel.propertyred.bean.HomeTopBeanOutSide;
import com.mimerel.propertyred.bean.MultipleHomeItem;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.dao.ShopGoodsEntity;
import com.mimerel.propertyred.event.EventBusToHome;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.mimerel.propertyred.event.SingleJumpToQrCode;
import com.mimerel.propertyred.event.SingleShopHomeEvent;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.AppPurviewLabelBean;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.HomeDataBanner;
import com.mimerel.propertyred.response.HomeDataBean;
import com.mimerel.propertyred.response.HomeDataClick;
import com.mimerel.propertyred.response.HomeDatas;
import com.mimerel.propertyred.response.HomeDatasTools;
import com.mimerel.propertyred.response.HomeTopBean;
import com.mimerel.propertyred.response.ShopCartInSideBean;
import com.mimerel.propertyred.response.ShopCartOutSideBeanSelectionTemp;
import com.mimerel.propertyred.response.ShopCartOutSideBeanTemp;
import com.mimerel.propertyred.response.ShopCartSeletctionDatasTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.groupbuy.WebGoodDetaillActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.RecyclerViewAnimUtil;
import com.mimerel.propertyred.utils.ToolUtils;
import com.mimerel.propertyred.views.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most UI work here runs on the main thread: the EventBus subscribers use ThreadMode.MAIN, the Rx
 * chains observe on the main scheduler, and the handler is built on the looper of onCreate's
 * thread. That is why the shared lists below are read and written without locks.
 */
public class HomeFragment extends FragmentClamour {

    /**
     * Caches the inflated root view. onCreateView inflates, initialises and loads data only while
     * this is null, so a recreated view hierarchy reuses the first view instead of firing another
     * request.
     */
    private View viewHomeFragment;
    /**
     * The value of Message.what that BetterHandlerInHome treats as "build the list and attach the
     * multi-type footer". Step 9 of the home reply sends it.
     */
    public static final int HANDLER_HAS_NOTICESADAPTER = 204;
    /**
     * The value of Message.what for the branch that first appends the empty-notice footer and then
     * the multi-type footer, so both appear in that order below the placeholder row.
     */
    public static final int HANDLER_HASNO_NOTICESADAPTER = 205;
    Banner homeBanner;
    /**
     * Banner entries from the latest home reply. Step 0 clears and refills this list, each new
     * carousel adapter is built over it, and onBannerClick reads every image URL from it when it
     * opens the gallery.
     */
    private final ArrayList<HomeDataBanner>imagesBannerWithHomeData = new ArrayList<>();
    /**
     * Unfiltered server list of app entries from step 1. onEventMainThreadJumpByQrCode matches
     * purview codes against this list, and onDestroy empties it.
     */
    private final ArrayList<HomeDataClick> mDatasGridOutSideCopyForSomeThing = new ArrayList<>();
    /**
     * Rows for the nested footer list, each tagged with a view-type number. Step 1 clears it, and
     * steps 1 to 9 append to it in order, so the footer shows rows in step order.
     */
    private final ArrayList<MultipleHomeItem> mDataMultiple = new ArrayList<>();
    private RecyclerView recyclerViewNoticeMain;
    private BetterHandlerInHome handlerHomeMain;
    private RefreshLayout refreshLayoutInHome;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Section title for community updates. Step 4 fills it, with a default when the server sends
     * none, and stores it in MMKV. The empty-notice footer text and later sections copy it as
     * their horizontal title.
     */
    private String noticeInfo;
    /**
     * Titles for the pre-sale, group-buy, convenience-goods and farm-supply sections. Steps 6 to 9
     * fall back to a fixed default when the server value is empty. Only the pre-sale title is also
     * written to MMKV.
     */
    private String productPreSaleInfo;
    private String productPromotionInfo;
    private String productInfo;
    private String agricultureProductInfo;

    /**
     * Stays false unless other code sets it. While false, step 2 skips the scrolling notice row
     * even when the reply contains notices.
     */
    public boolean isNeedNotice = false;//是否加载公告

    private ConstraintLayout constraintLayoutHomeMainHeader;

    /**
     * Returns the header container from the most recent getHomeTempListAdapter call. The field is
     * reassigned on each rebuild, so it is null until the first list is built, and later an old
     * reference goes stale.
     */
    public ConstraintLayout getConstraintLayoutHomeMainHeader() {
        return constraintLayoutHomeMainHeader;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Restarts carousel auto-play each time the fragment becomes visible. onStop pauses it again.
     * The empty check covers the window before the first adapter build, when homeBanner is still
     * null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!ObjectUtils.isEmpty(homeBanner)) {
            homeBanner.start();
        }
        LogUtils.d("applog-------HomeFragment--------onStart");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first pass inflates, initialises the views and fetches data. The order matters:
        // initView must run before gainData, because a failed fetch rebuilds the adapter on
        // recyclerViewNoticeMain.
        if (viewHomeFragment == null) {
            viewHomeFragment = inflater.inflate(R.layout.homefragment, container, false);
            //方法初始加载
            initLoading(viewHomeFragment);
            //初始化控件
            initView(viewHomeFragment);
            //这里开始请求数据
            gainData();
        }
        // Runs on every pass, including when the cached view is returned, so Session sees the
        // current view each time.
        Session.handlerFragment(viewHomeFragment);
        return viewHomeFragment;
    }

    /**
     * When a hidden fragment is shown again, it posts EventBusToHome(2730) for whichever
     * subscriber listens for that code. Hiding the fragment posts nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EventBus.getDefault().post(new EventBusToHome(2730));
        }
    }

    /**
     * Looks up the refresh layout and the outer RecyclerView. The layout manager is set only while
     * the host activity is alive, and default item animations are turned off so adapter swaps and
     * footer changes redraw without animation.
     */
    private void initView(View view) {
        //下拉刷新控件初始化
        refreshLayoutInHome = (RefreshLayout) view.findViewById(R.id.refreshlayout_home);
        //全局的数据显示
        recyclerViewNoticeMain = (RecyclerView) view.findViewById(R.id.recyclerview_home_notice_red_dot_text);
        recyclerViewNoticeMain.clearAnimation();
        if (ActivityUtils.isActivityAlive(mActivityInstance)) {
            recyclerViewNoticeMain.setLayoutManager(new MyLinearLayoutManager(mActivityInstance));
        }
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerViewNoticeMain);
        //下拉刷新
        refreshLayoutInHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
              // Posting to the layout's queue defers the reload until the current refresh callback
              // returns. finishRefresh runs right after gainData starts the request, so the
              // spinner closes before the reply arrives.
              refreshlayout.getLayout().post(new Runnable() {
                  @Override
                  public void run() {
                      gainData();
                      refreshlayout.finishRefresh();
                  }
              });
            }
        });
    }

    /**
     * Starts the home request with the community and shop ids held by the session, passing report
     * = true. With no network connection it shows the error footer straight away and sends no
     * request.
     */
    @Override
    protected void gainData() {
        if (NetworkUtils.isConnected()) {
            //网络请求数据====
            getServerDatas(_sessionErrorActivity.getCommunityId(), _sessionErrorActivity.getShopInfoId(), true);
        } else {
            netWorkErrorReplace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决内存泄漏问题
        if (handlerHomeMain == null) {
            handlerHomeMain = new BetterHandlerInHome(Objects.requireNonNull(Looper.myLooper()), this);
        }
        //内存泄露内存泄露
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The guard stops a second registration of the same subscriber when onCreate runs again.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Static, so a pending message holds the fragment only through a weak reference. Once the
     * fragment is collected, handleMessage drops the message without touching any view.
     */
    private static class BetterHandlerInHome extends Handler {
        // WeakReference to the outer class's instance.
        WeakReference<HomeFragment> mHomeFragmentInSide;

        public BetterHandlerInHome(@NonNull Looper looper, HomeFragment homeFragment) {
            super(looper);
            mHomeFragmentInSide = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HomeFragment currentHomeFragment = mHomeFragmentInSide.get();
            if (currentHomeFragment != null) {
                switch (msg.what) {
                    // Builds a fresh list and carousel from the current banner list. The footer is
                    // added in a later main-thread emission, after setAdapter has run.
                    case HANDLER_HAS_NOTICESADAPTER:   {
                        HomeTempListAdapter homeMainAdapterHasSomeDatas = currentHomeFragment.getHomeTempListAdapter(currentHomeFragment.recyclerViewNoticeMain, currentHomeFragment.imagesBannerWithHomeData);
                        currentHomeFragment.mCompositeDisposable.add(Observable.just(0)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        if (integer == 0) {
                                            LogUtils.d("applog-->--->有公告--method_threeList--即将执行-->"+integer);

                                            currentHomeFragment.methodThreeList(homeMainAdapterHasSomeDatas);
                                        }
                                    }
                                }));
                       break; }
                    case HANDLER_HASNO_NOTICESADAPTER: {
                        HomeTempListAdapter homeTempAdapterHasNoDatas = currentHomeFragment.getHomeTempListAdapter(currentHomeFragment.recyclerViewNoticeMain, currentHomeFragment.imagesBannerWithHomeData);
                        // Emits 0 and then 1, in order, on the main thread. Emission 0 adds the
                        // empty-notice footer and refreshes the list, and emission 1 appends the
                        // multi-type footer under it. Swapping the values would reverse the footer
                        // order.
                        currentHomeFragment.mCompositeDisposable.add(Observable.just(0,1)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        if (integer==0){
                                            LogUtils.d("applog-->--->无公告--getErrorPositionOneFooterView--->"+integer);
                                            homeTempAdapterHasNoDatas.addFooterView(currentHomeFragment.getErrorPositionOneFooterView(currentHomeFragment.recyclerViewNoticeMain));
                                            homeTempAdapterHasNoDatas.notifyDataSetChanged();
                                        }else if (integer==1){
                                            currentHomeFragment.methodThreeList(homeTempAdapterHasNoDatas);
                                        }
                                    }
                                }));

                    break; }
                    default: break;
                }
            }
        }
    }

    /**
     * Each call inflates a new header, creates a new carousel over the given banner list, builds a
     * new adapter with one placeholder row and sets it on the RecyclerView, replacing any adapter
     * there. It also reassigns homeBanner and constraintLayoutHomeMainHeader, so callers must add
     * footers to the adapter returned here, not to an older one.
     */
    private HomeTempListAdapter getHomeTempListAdapter(RecyclerView secondRecyclerPositionNotice, ArrayList<HomeDataBanner>imagesBannerWithHomeData) {
        View headerView;
        // Inflating against the parent without attaching lets the header keep its layout params
        // from XML. A detached RecyclerView falls back to a null root.
        if (!ObjectUtils.isEmpty(secondRecyclerPositionNotice.getParent())) {
            headerView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.headerhome, (ViewGroup) secondRecyclerPositionNotice.getParent(), false);
        } else {
            headerView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.headerhome, null);
        }
        CardView cardViewHomeTopBanner = headerView.findViewById(R.id.cardview_home_top_banner_id);
        constraintLayoutHomeMainHeader = (ConstraintLayout) headerView.findViewById(R.id.linearlayout_home_color_top_banner_id);
        // The card height is a quarter of the screen height minus 86 pixels. For example, on a
        // 2400 px screen: 2400 / 4 = 600, and 600 − 86 = 514 px. Because the formula uses raw
        // pixels, the card's share of the screen changes with screen size.
        ConstraintLayout.LayoutParams NewLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 - 86);
        //向左偏移一些6，右边也是
        NewLayout.leftMargin = 6;
        NewLayout.rightMargin = 6;
        cardViewHomeTopBanner.setLayoutParams(NewLayout);
        //adapter
        ImageTopAdapter imageTopAdapter = new ImageTopAdapter(imagesBannerWithHomeData);
        //homeBanner
        homeBanner = headerView.findViewById(R.id.bannerhome);

        // Rotates every 4000 ms and ties start and stop to the activity's lifecycle. The indicator
        // takes its context from requireActivity, which throws if the fragment is not attached
        // when the list is rebuilt.
        homeBanner.setAdapter(imageTopAdapter, true)
                .setLoopTime(4000)
                .addBannerLifecycleObserver(requireActivity())
                .setIndicator(new CircleIndicator(requireActivity()))
                .setOnBannerListener(new OnBannerListener<HomeDataBanner>() {
                    @Override
                    public void OnBannerClick(HomeDataBanner data, int position) {
                        onBannerClick(data,position);
                    }
                });
        //数据源
        List<HomeDatas> list = new ArrayList<>();
        // One placeholder entry with an empty title gives the adapter a body row. The header and
        // footers are drawn around it, and convert binds nothing to it.
        HomeDatas datas = new HomeDatas();
        datas.setTitle("");
        list.add(datas);
        HomeTempListAdapter homeTempListAdapter = new HomeTempListAdapter(R.layout.hometemplistadapter, list);
        homeTempListAdapter.closeLoadAnimation();
        homeTempListAdapter.setHasStableIds(true);
        //清除footer
        homeTempListAdapter.removeAllFooterView();
        //清除表头
        homeTempListAdapter.removeAllHeaderView();
        //添加头部---就是banner
        homeTempListAdapter.addHeaderView(headerView);
        homeTempListAdapter.notifyDataSetChanged();
        secondRecyclerPositionNotice.setAdapter(homeTempListAdapter);
        return homeTempListAdapter;
    }

    /**
     * Picks the action from the banner's link text. The checks run in order, so any link
     * containing "http" anywhere opens the web page, even one that also begins with a mini-program
     * prefix. A banner with an empty link opens a read-only gallery of all banner images instead.
     */
    private void onBannerClick(HomeDataBanner data, int position) {

        String interlinkage = data.getInterlinkage();
        if (!TextUtils.isEmpty(interlinkage)) {
            if (interlinkage.contains("http")) {
                Bundle bundle = new Bundle();
                // Flag 310 and the URL go to WebGoodDetaillActivity under the extra keys that
                // activity reads.
                bundle.putInt("extra_webview_flag", 310);
                bundle.putString("extrtbroadcasturl", interlinkage);
                ActivityUtils.startActivity(bundle, WebGoodDetaillActivity.class);
            } else if (interlinkage.startsWith("alipays://platformapi/startapp?")) {
                //点击，跳转支付宝小程序
                ClickItemTools.methodJumpToAlipay(mActivityInstance, interlinkage);
            } else if (interlinkage.startsWith("open.wechat")) {
                //点击，跳转微信小程序
                String shopId = interlinkage.length() >= 14 ? interlinkage.substring(14) : null;
                if (shopId != null) {
                    if (shopId.contains("?")) {
                        String[] split = shopId.split("\\?");
                        shopId = split[0];
                    }
                    if (!TextUtils.isEmpty(shopId)) {
                        ClickItemTools.methodJumpToWechat(mActivityInstance, shopId);
                    } else {
                        CommUtils.method_showAlertView(mActivityInstance, StringUtils.getString(R.string.mini_program_parameter_is_null), null).setCancelable(true).show();
                    }
                } else {
                    CommUtils.method_showAlertView(mActivityInstance, StringUtils.getString(R.string.mini_program_parameter_is_null), null).setCancelable(true).show();
                }

            }

        }else{
            // Collects the image URL of every current banner and opens the gallery at the tapped
            // position. checkable(false) makes it view-only, and the result callback does nothing.
            ArrayList<String> mlistCovers=new ArrayList<>();
            for (HomeDataBanner bannersHomeData:imagesBannerWithHomeData) {
                mlistCovers.add(bannersHomeData.getImgUrl());
            }
            Album.gallery(mActivityInstance)
                    .checkedList(mlistCovers)
                    .currentPosition(position)
                    .checkable(false)
                    .widget(Widget.newLightBuilder(mActivityInstance)
                            .statusBarColor(Color.WHITE)
                            .title("查看大图")
                            .build())
                    .onResult(new Action<ArrayList<String>>() {
                        @Override
                        public void onAction(@NonNull ArrayList<String> result) {
                        }
                    })
                    .start();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        if (!ObjectUtils.isEmpty(homeBanner)) {
            //关闭轮播
            homeBanner.stop();
        }
        LogUtils.d("applog-->--HomeFragment-------onStop");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Releases everything tied to the fragment's life. clear() cancels pending Rx work, including
     * the 500 ms and 1200 ms timers, but leaves the container usable. Removing the handler's
     * messages stops a queued list rebuild from running after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除
        if (!mDatasGridOutSideCopyForSomeThing.isEmpty()) {
            mDatasGridOutSideCopyForSomeThing.clear();
        }
        //内存泄露
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        //内存泄露
        if (!ObjectUtils.isEmpty(handlerHomeMain)) {
            handlerHomeMain.removeCallbacksAndMessages(null);
            handlerHomeMain = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-data placeholder's retry action reuses gainData, so it rechecks the network and
     * reloads with report = true.
     */
    @Override
    public void onClickNoData(View view) {
        gainData();
    }


    //eventbus数据收发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadJumpByQrCode(SingleJumpToQrCode event) {
        if (event != null) {
            int message = event.getMessage();
            if (!mDatasGridOutSideCopyForSomeThing.isEmpty()) {
                for (int i = 0; i < mDatasGridOutSideCopyForSomeThing.size(); i++) {
                    if (mDatasGridOutSideCopyForSomeThing.get(i).getPurviewCode() == message) {
                        ClickItemTools.methodJumpByFlagCode(mActivityInstance, _sessionErrorActivity, mDatasGridOutSideCopyForSomeThing.get(i).getPurviewCode(), mDatasGridOutSideCopyForSomeThing.get(i).getPurviewName(), mDatasGridOutSideCopyForSomeThing.get(i).getUrl());
                        break;
                    }else if (i==mDatasGridOutSideCopyForSomeThing.size()-1){//遍及到最后一个
                        //"自定义二维码弹出框--网址文本"
                        if (!TextUtils.isEmpty(event.getValue())){
                            CommUtils.linkJumpDialog(getContext(),mActivityInstance,event.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Only message code 2721 resyncs the cart from the server for the current session's community
     * and shop. Any other code is ignored, and without a network connection a short toast is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadShopNumber(SingleShopHomeEvent event) {
        if (event != null) {
            if (event.getMessage() == 2721) {
                if (NetworkUtils.isConnected()) {
                    getShopCartDatas(_sessionErrorActivity.getCommunityId(), _sessionErrorActivity.getShopInfoId());
                } else {
                    CommUtils.displayToastShort(mActivityInstance, "网络连接失败，请稍后重试");
                }
            }
        }
    }

    /**
     * Message code 210 reloads the home data for the community and shop ids carried in the event,
     * not the session's ids, and passes report = false. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadSingleHome(SingleHomeEvent event) {
        if (event != null) {
            if (event.getMessage() == 210) {
                if (NetworkUtils.isConnected()) {
                    //此处网络请求
                    getServerDatas(event.getCommunityId(), event.getShopInfoId(), false);
                } else {
                    netWorkErrorReplace();
                }
            }
        }
    }

    /**
     * Returns early only when both ids are empty, so one empty id is still sent. The body is the
     * two ids serialised as JSON, and the reply is routed through httpListener under tag 629.
     */
    private void getShopCartDatas(String communityId, String shopInfoId) {
        if (TextUtils.isEmpty(communityId) && TextUtils.isEmpty(shopInfoId)) {
            LogUtils.d("applog----店铺的shopInfoId是空的内容");
            return;
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getCartShopInfo(), RequestMethod.POST);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shopInfoId", shopInfoId);
        paramsMap.put("communityId", communityId);
        //正常传递数据方式
        request.setDefineRequestBodyForJson(JSON.toJSONString(paramsMap));
        startRequest(629, request, paramsMap, httpListener, true, false);
    }
    /**
     * With both ids empty it shows the error footer and sends nothing. Otherwise it posts the two
     * ids as JSON under tag 609. The caller's report flag is passed on only when the session is
     * not on the default community. For the default community, false is always sent.
     */
    private void getServerDatas(String communityId, String shopInfoId, boolean report) {
        if (TextUtils.isEmpty(communityId) && TextUtils.isEmpty(shopInfoId)) {
            netWorkErrorReplace();
            return;
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageAppHome(), RequestMethod.POST);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("communityId", communityId);
        paramsMap.put("shopInfoId", shopInfoId);
        //正常传递数据方式
        request.setDefineRequestBodyForJson(JSON.toJSONString(paramsMap));
        if (_sessionErrorActivity.isDefaultCommunity()) {
            startRequest(609, request, paramsMap, httpListener, true, false);
        } else {
            startRequest(609, request, paramsMap, httpListener, true, report);
        }
    }
    /**
     * Builds the footer that hosts the nested multi-type list over mDataMultiple. If the activity
     * is no longer alive, the footer is returned with its inner RecyclerView left without a layout
     * manager or adapter, so it shows no rows.
     */
    private View getNormalPeopleFooterView(RecyclerView secondRecyclerPositionGoodgoods, List<MultipleHomeItem> mDataMultiple) {
        View footerView;
        if (!ObjectUtils.isEmpty(secondRecyclerPositionGoodgoods.getParent())) {
            footerView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.home_people_footer_view, (ViewGroup) secondRecyclerPositionGoodgoods.getParent(), false);
        } else {
            footerView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.home_people_footer_view, null);
        }
        if (ActivityUtils.isActivityAlive(mActivityInstance)) {
            RecyclerView recyclerViewPeople = footerView.findViewById(R.id.recyclerview_people);
            recyclerViewPeople.setLayoutManager(new MyLinearLayoutManager(mActivityInstance));
            PeopleMultipleItemQuickAdapter peopleMultipleItemQuickAdapter = new PeopleMultipleItemQuickAdapter(getLifecycleActivity(), this, getLifecycleActivity(), _sessionErrorActivity, mDataMultiple);
            peopleMultipleItemQuickAdapter.closeLoadAnimation();
            recyclerViewPeople.setAdapter(peopleMultipleItemQuickAdapter);
            peopleMultipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            peopleMultipleItemQuickAdapter.notifyDataSetChanged();
        }
        return footerView;
    }

    /**
     * Builds the empty-notice footer. Its text uses the current noticeInfo title when one is set,
     * and otherwise the default community-updates wording.
     */
    private View getErrorPositionOneFooterView(RecyclerView secondRecyclerPositionPeople) {
        View footerView;
        if (!ObjectUtils.isEmpty(secondRecyclerPositionPeople.getParent())) {
            footerView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.loadsingle, (ViewGroup) secondRecyclerPositionPeople.getParent(), false);
        } else {
            footerView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.loadsingle, null);
        }
        ImageView imageViewLoadSingle = footerView.findViewById(R.id.imageViewErrorSingle);
        imageViewLoadSingle.setBackground(ContextCompat.getDrawable(Utils.getApp(), R.drawable.errornotice));
        TextView textViewErrorSingle = footerView.findViewById(R.id.textViewErrorSingle);
        if (!TextUtils.isEmpty(noticeInfo)) {
            textViewErrorSingle.setText("还未发布" + noticeInfo + ",请您持续关注~");
        } else {
            textViewErrorSingle.setText("还未发布社区动态,请您持续关注~");
        }
        return footerView;
    }

    /**
     * Handles parsed replies by request tag. 609 is the home data and 629 is the cart. onStart is
     * not a separate network callback: onSuccess calls it itself once a reply has passed its
     * checks.
     */
    private final ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            switch (what) {
                // For the cart tag, it wipes the local cart before methodRestData rebuilds it. If
                // the server cart is empty, nothing is reinserted, so the local cart stays empty.
                case 629: {
                    _sessionErrorActivity.deleteShopCarAll(true);
                    break;
                }
                case 609: {
                    loadingGone();
                    break;
                }
                default:break;
            }
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> paramsMap, String content) {
            CommUtils.addLog(what, request, paramsMap, content);
        }

        // Only home-request errors are handled. methodClearData rebuilds the list with the error
        // footer, and the code and message are shown only while the activity is alive, through
        // errorTokenOrEqument with CommUtils.onError as the follow-up step.
        @Override
        public void onError(int what, int code, String message) {
            switch (what) {
                case 609: {
                    methodClearData();
                    if (mActivityInstance!=null&& ActivityUtils.isActivityAlive(mActivityInstance)) {
                        CommTools.errorTokenOrEqument(mActivityInstance,code,message,_sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(true,mActivityInstance,code,message);
                            }
                        });
                    }
                    break;
                }
                default:break;
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> paramsMap) {
            switch (what) {
                // The reply is accepted only when it parses, its code is 20000 and its data is
                // present. A different code goes to onError and the log, a null parse shows the
                // error footer and a toast, and missing data shows the error footer.
                case 609: {
                    //这里是全部我后台返回来的大对象
                    HomeDatasTools homeDatasTools = HomeDatasTools.getHomeDatasToos(response.get().toString());
                    if (homeDatasTools != null) {
                        if (homeDatasTools.getCode() == 20000) {
                            //这里是全部我后台返回来的大对象对象的data部分
                            HomeDataBean homedatabean = homeDatasTools.getData();
                            if (homedatabean != null) {
                                onStart(what);
                                //按顺序依次处理各模块数据
                                mCompositeDisposable.add(Observable.just(0,1,2,3,4,5,6,7,8,9)
                                        .doOnSubscribe(new Consumer<Disposable>() {
                                            @Override
                                            public void accept(Disposable disposable) throws Exception {

                                            }
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        if (integer==0){//轮播banner处理
                                            if (!imagesBannerWithHomeData.isEmpty()){
                                                imagesBannerWithHomeData.clear();
                                            }
                                            if (!(homedatabean.getBroadcastingVoList() == null || homedatabean.getBroadcastingVoList().isEmpty())) {
                                                //imagesBannerWithHomeData 头部banner
                                                imagesBannerWithHomeData.addAll(homedatabean.getBroadcastingVoList());
                                            }
                                        }else if (integer ==1){//appicon处理--第一块
                                            if (!mDataMultiple.isEmpty()) {
                                                mDataMultiple.clear();
                                            }
                                            // Step 1 empties mDataMultiple and the QR lookup list
                                            // before anything else adds to them, so a reload never
                                            // duplicates rows from the previous reply.
                                            mDatasGridOutSideCopyForSomeThing.clear();
                                            //处理再多一个，就是全部分类按钮
                                            ArrayList<HomeTopBean> beanListWithAll = new ArrayList<>();
                                            // The tiles are built from the list the ClickItemTools
                                            // helper returns. The QR lookup copy below is the
                                            // server's own list.
                                            ArrayList<HomeTopBean> realCountApplication = ClickItemTools.methodLinkedHashSetAddAllItem(homedatabean.getShopInfoAppPurviewVoList());
                                            if (!realCountApplication.isEmpty()) {
                                                // The full server list, not the trimmed tile list,
                                                // is what QR-code jumps search later. Each step 1
                                                // refills it from scratch.
                                                mDatasGridOutSideCopyForSomeThing.addAll(homedatabean.getShopInfoAppPurviewVoList());
                                                //真实数据情况
                                                int applicationSize = realCountApplication.size();
                                                //依据applicationSize来处理，最多取前7个
                                                if (applicationSize ==1){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }if (applicationSize ==2){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(realCountApplication.get(1));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }
                                                if (applicationSize ==3){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(realCountApplication.get(1));
                                                    beanListWithAll.add(realCountApplication.get(2));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }if (applicationSize ==4){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(realCountApplication.get(1));
                                                    beanListWithAll.add(realCountApplication.get(2));
                                                    beanListWithAll.add(realCountApplication.get(3));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }if (applicationSize ==5){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(realCountApplication.get(1));
                                                    beanListWithAll.add(realCountApplication.get(2));
                                                    beanListWithAll.add(realCountApplication.get(3));
                                                    beanListWithAll.add(realCountApplication.get(4));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }if (applicationSize ==6){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(realCountApplication.get(1));
                                                    beanListWithAll.add(realCountApplication.get(2));
                                                    beanListWithAll.add(realCountApplication.get(3));
                                                    beanListWithAll.add(realCountApplication.get(4));
                                                    beanListWithAll.add(realCountApplication.get(5));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }if (applicationSize >=7){
                                                    beanListWithAll.add(realCountApplication.get(0));
                                                    beanListWithAll.add(realCountApplication.get(1));
                                                    beanListWithAll.add(realCountApplication.get(2));
                                                    beanListWithAll.add(realCountApplication.get(3));
                                                    beanListWithAll.add(realCountApplication.get(4));
                                                    beanListWithAll.add(realCountApplication.get(5));
                                                    beanListWithAll.add(realCountApplication.get(6));
                                                    beanListWithAll.add(new HomeTopBean(400000, "全部分类", R.drawable.icon_tyall, "", ""));
                                                }
                                            }
                                            HomeTopBeanOutSide applicationTop = new HomeTopBeanOutSide();
                                            applicationTop.setTopFourBeanList(beanListWithAll);
                                            MultipleHomeItem multipleHomeItem = new MultipleHomeItem(6, applicationTop);
                                            mDataMultiple.add(multipleHomeItem);
                                        }else if (integer ==2){//公告跑马灯处理
                                            // Type-0 row, added only when isNeedNotice is set and
                                            // the scrolling notice list is non-empty.
                                            if (isNeedNotice){
                                                if (!(homedatabean.getNoticeVoList() == null || homedatabean.getNoticeVoList().isEmpty())) {
                                                    HomeTopBeanOutSide notice = new HomeTopBeanOutSide();
                                                    notice.setNoticeScrollBeanList(homedatabean.getNoticeVoList());
                                                    MultipleHomeItem multipleHomeItem = new MultipleHomeItem(0, notice);
                                                    notice.setNoticeHorizontalTitle(noticeInfo);
                                                    mDataMultiple.add(multipleHomeItem);
                                                    LogUtils.d("applog-->---->接收  有  公告列表");
                                                }

                                            }
                                        }else if (integer ==3){//两个按钮小模块
                                            // Only labels titled 便民服务 and 到家服务 produce rows, types
                                            // 1 and 2. Other labels are skipped. Each row keeps at
                                            // most three entries. For example, five entries become
                                            // a new list of the first three, while three or fewer
                                            // reuse the server's list object as it is.
                                            if (!(homedatabean.getAppPurviewLabelList() == null || homedatabean.getAppPurviewLabelList().isEmpty())) {
                                                for (int i = 0; i < homedatabean.getAppPurviewLabelList().size(); i++) {
                                                    AppPurviewLabelBean appPurviewLabelBean = homedatabean.getAppPurviewLabelList().get(i);
                                                    String titleOne = appPurviewLabelBean.getAppLabelName();
                                                    String titleTwo = appPurviewLabelBean.getSubtitle();
                                                    String imgUrl = appPurviewLabelBean.getPurviewUrl();
                                                    //轮播图下面的多布局
                                                    HomeTopBeanOutSide items = new HomeTopBeanOutSide();
                                                    items.setTitleOne(titleOne);
                                                    items.setTitleTwo(titleTwo);
                                                    items.setImg(imgUrl);
                                                    String backgroundColor = appPurviewLabelBean.getBackgroundColor();
                                                    items.setBackgroundColor(backgroundColor);
                                                    items.setNoticeHorizontalTitle(noticeInfo);
                                                    //appPurviewList内部还有一个多布局
                                                    if (TextUtils.equals(titleOne, "便民服务")) {
                                                        List<HomeTopBean> beanList;
                                                        List<HomeTopBean> realList = appPurviewLabelBean.getAppPurviewList();
                                                        if (realList.size() >3){
                                                            beanList = new ArrayList<>(realList.subList(0,3));
                                                        }else {
                                                            beanList = realList;
                                                        }
                                                        items.setHomeTopBeanList(beanList);
                                                        MultipleHomeItem multipleHomeItem = new MultipleHomeItem(1, items);
                                                        mDataMultiple.add(multipleHomeItem);
                                                    }
                                                    if (TextUtils.equals(titleOne, "到家服务")) {
                                                        List<HomeTopBean> beanList;
                                                        List<HomeTopBean> realList = appPurviewLabelBean.getAppPurviewList();
                                                        if (realList.size() >3){
                                                            beanList = new ArrayList<>(realList.subList(0,3));
                                                        }else {
                                                            beanList = realList;
                                                        }
                                                        items.setHomeTopBeanList(beanList);
                                                        MultipleHomeItem multipleHomeItem = new MultipleHomeItem(2, items);
                                                        mDataMultiple.add(multipleHomeItem);
                                                    }
                                                }
                                            }
                                        }else if (integer ==4){//公告，横向公告
                                            // When cover notices exist, this step adds two rows: a
                                            // type-3 title row and a type-4 horizontal list. It
                                            // also updates noticeInfo, the MMKV copy and therefore
                                            // the titles in steps 6 to 9. Without cover notices,
                                            // noticeInfo keeps its previous value.
                                            if (!(homedatabean.getNoticeListForCover() == null || homedatabean.getNoticeListForCover().isEmpty())) {
                                                noticeInfo = TextUtils.isEmpty(homedatabean.getNoticeInfo()) ? "社区动态" : homedatabean.getNoticeInfo();
                                                MMKV.defaultMMKV().encode("noticeinfo", noticeInfo);
                                                //横向动态的标题
                                                HomeTopBeanOutSide notice = new HomeTopBeanOutSide();
                                                notice.setNoticeHorizontalTitle(noticeInfo);
                                                MultipleHomeItem multipleHomeItemOne = new MultipleHomeItem(3, notice);
                                                mDataMultiple.add(multipleHomeItemOne);
                                                //开始处理横向动态业务
                                                HomeTopBeanOutSide noticeHorizontal = new HomeTopBeanOutSide();
                                                noticeHorizontal.setNoticeHorizontalBeanList(homedatabean.getNoticeListForCover());
                                                MultipleHomeItem multipleHomeItem = new MultipleHomeItem(4, noticeHorizontal);
                                                mDataMultiple.add(multipleHomeItem);
                                            }

                                        }else if (integer ==5){
                                            // Type-5 row, added only when the goods list is
                                            // non-empty. The info, image and URL strings are
                                            // copied as they are, even when empty.
                                            String wyzgInfo = homedatabean.getWyzgInfo();
                                            String wyzgImg = homedatabean.getWyzgImg();
                                            String wyzgUrl = homedatabean.getWyzgUrl();
                                            ArrayList<GoodsBean> goodsDatas = homedatabean.getWyzgList();
                                            if (!(goodsDatas == null || goodsDatas.isEmpty())) {

                                                HomeTopBeanOutSide wyzg = new HomeTopBeanOutSide();
                                                wyzg.setWyzgInfo(wyzgInfo);
                                                wyzg.setWyzgImg(wyzgImg);
                                                wyzg.setWyzgUrl(wyzgUrl);
                                                wyzg.setGoodsDatas(goodsDatas);
                                                MultipleHomeItem multipleHomeItem = new MultipleHomeItem(5, wyzg);
                                                mDataMultiple.add(multipleHomeItem);
                                            }

                                        }else if (integer ==6){

                                            //预售
                                            productPreSaleInfo = TextUtils.isEmpty(homedatabean.getProductPreSaleInfo()) ? "新鲜预售" : homedatabean.getProductPreSaleInfo();
                                            MMKV.defaultMMKV().encode("productPreSaleInfo", productPreSaleInfo);
                                            if (!(homedatabean.getProductPreSaleList() == null || homedatabean.getProductPreSaleList().isEmpty())) {
                                                HomeTopBeanOutSide xsel = new HomeTopBeanOutSide();
                                                xsel.setProductPreSaleInfo(productPreSaleInfo);
                                                xsel.setProductPreSaleList(homedatabean.getProductPreSaleList());
                                                xsel.setNoticeHorizontalTitle(noticeInfo);
                                                MultipleHomeItem bxsel = new MultipleHomeItem(7, xsel);
                                                mDataMultiple.add(bxsel);
                                            }
                                        }else if (integer ==7){

                                            //商品团购
                                            productPromotionInfo = TextUtils.isEmpty(homedatabean.getProductPromotionInfo()) ? "商品团购" : homedatabean.getProductPromotionInfo();
                                            if (!(homedatabean.getProductPromotionVoList() == null || homedatabean.getProductPromotionVoList().isEmpty())) {
                                                HomeTopBeanOutSide tuan = new HomeTopBeanOutSide();
                                                tuan.setProductPromotionInfo(productPromotionInfo);
                                                tuan.setTuanDataList(homedatabean.getProductPromotionVoList());
                                                tuan.setNoticeHorizontalTitle(noticeInfo);
                                                MultipleHomeItem mtuan = new MultipleHomeItem(8, tuan);
                                                mDataMultiple.add(mtuan);
                                            }

                                        }else if (integer ==8){

                                            //供销便利
                                            productInfo = TextUtils.isEmpty(homedatabean.getProductInfo()) ? "供销便利" : homedatabean.getProductInfo();
                                            if (!(homedatabean.getProductVoList() == null || homedatabean.getProductVoList().isEmpty())) {
                                                HomeTopBeanOutSide supplymarket = new HomeTopBeanOutSide();
                                                supplymarket.setProductInfo(productInfo);
                                                supplymarket.setSupplayMarketDatas(homedatabean.getProductVoList());
                                                supplymarket.setNoticeHorizontalTitle(noticeInfo);
                                                MultipleHomeItem msupplymarket = new MultipleHomeItem(9, supplymarket);
                                                mDataMultiple.add(msupplymarket);
                                            }

                                        }else if (integer ==9){


                                            //供销农资
                                            agricultureProductInfo = TextUtils.isEmpty(homedatabean.getAgricultureProductInfo()) ? "供销农资" : homedatabean.getAgricultureProductInfo();
                                            if (!(homedatabean.getAgricultureProductList() == null || homedatabean.getAgricultureProductList().isEmpty())) {
                                                HomeTopBeanOutSide supplyResourerces = new HomeTopBeanOutSide();
                                                supplyResourerces.setAgricultureProductInfo(agricultureProductInfo);
                                                supplyResourerces.setNoticeHorizontalTitle(noticeInfo);
                                                supplyResourerces.setSupplyResourecesDatas(homedatabean.getAgricultureProductList());
                                                MultipleHomeItem msupplyResourerces = new MultipleHomeItem(10, supplyResourerces);
                                                mDataMultiple.add(msupplyResourerces);
                                            }
                                            // Runs after every row has been added, so the footer
                                            // built from the handler message sees the complete
                                            // mDataMultiple.
                                            sendMsg(handlerHomeMain,HANDLER_HAS_NOTICESADAPTER,homedatabean.getNoticeVoList());//发送notice列表
                                            //延迟500毫秒获取购物车数据
                                            mCompositeDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<Long>() {
                                                        @Override
                                                        public void accept(Long aLong) throws Exception {
                                                            getShopCartDatas(_sessionErrorActivity.getCommunityId(), _sessionErrorActivity.getShopInfoId());
                                                        }
                                                    }));
                                            mCompositeDisposable.add(Observable.timer(1200, TimeUnit.MILLISECONDS)
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<Long>() {
                                                        @Override
                                                        public void accept(Long aLong) throws Exception {

                                                            //已同意隐私政策且本地没有token时，获取token
                                                            if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {
                                                                if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("p_token"))) {
                                                                    CommUtils.getTokenInterface(Constants.getInstance().getPublic_url_prefix(), mActivityInstance, _sessionErrorActivity);
                                                                }
                                                            } else {
                                                                Log.d("applog-->", "首页-页面，用户还【未同意】隐私政策~不能调用接口");
                                                            }
                                                        }
                                                    }));
                                        }
                                    }
                                }));

                            } else {
                                //防止错误的时候显示空数据
                                netWorkErrorReplace();
                            }
                        } else {
                            apiRequestListener.onError(what, homeDatasTools.getCode(), homeDatasTools.getMessage());
                            String content = CommUtils.addLogFormatCodeMessage(homeDatasTools.getCode(), homeDatasTools.getMessage());
                            apiRequestListener.addLog(what, request, paramsMap, content);
                        }
                    } else {
                        //防止错误的时候显示空数据
                        netWorkErrorReplace();
                        CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
                    }
                    break;
                }
                case 629: {
                    //这里是全部我后台返回来的大对象
                    ShopCartSeletctionDatasTools shopCartDatasTools = ShopCartSeletctionDatasTools.getShopCartDatasTools(response.get().toString());
                    if (shopCartDatasTools != null) {
                        if (shopCartDatasTools.getCode() == 20000) {
                            onStart(what);
                            //这里是全部我后台返回来的大对象对象的data部分
                            ShopCartOutSideBeanSelectionTemp dataBean = shopCartDatasTools.getData();
                            if (dataBean != null) {
                                ArrayList<ShopGoodsEntity> modifyNumberRepository = new ArrayList<>();
                                if (!(dataBean.getAvailableShopInfo() == null || dataBean.getAvailableShopInfo().isEmpty())) {
                                    List<ShopCartOutSideBeanTemp> availableShopInfo = dataBean.getAvailableShopInfo();
                                    for (ShopCartOutSideBeanTemp available : availableShopInfo) {
                                        if (!(available.getProducts() == null || available.getProducts().isEmpty())) {
                                            List<ShopCartInSideBean> productsTemp = available.getProducts();
                                            for (ShopCartInSideBean products : productsTemp) {
                                                ShopGoodsEntity goodsEntity = new ShopGoodsEntity();
                                                goodsEntity.setProductid(String.valueOf(products.getProductId()));
                                                goodsEntity.setNumber(products.getProductCount());
                                                modifyNumberRepository.add(goodsEntity);
                                            }
                                        }
                                    }
                                }
                                if (!(dataBean.getAreaLimitedShopInfo() == null || dataBean.getAreaLimitedShopInfo().isEmpty())) {
                                    List<ShopCartOutSideBeanTemp> areaLimitedShopInfoTemp = dataBean.getAreaLimitedShopInfo();
                                    for (ShopCartOutSideBeanTemp areaLimitedshopinfo : areaLimitedShopInfoTemp) {
                                        if (!(areaLimitedshopinfo.getProducts() == null || areaLimitedshopinfo.getProducts().isEmpty())) {
                                            List<ShopCartInSideBean> productsTemp = areaLimitedshopinfo.getProducts();
                                            for (ShopCartInSideBean products : productsTemp) {
                                                ShopGoodsEntity goodsEntity = new ShopGoodsEntity();
                                                goodsEntity.setProductid(String.valueOf(products.getProductId()));
                                                goodsEntity.setNumber(products.getProductCount());
                                                modifyNumberRepository.add(goodsEntity);
                                            }
                                        }
                                    }
                                }

                                // The rebuild is skipped when the server cart is empty. The wipe
                                // done by onStart(629) still applies.
                                if (!modifyNumberRepository.isEmpty()) {
                                    methodRestData(modifyNumberRepository);
                                }
                            }
                            ToolUtils.getAppNotificationCountSlowly(mActivityInstance,mActivityInstance,_sessionErrorActivity,mCompositeDisposable,apiRequestListener);
                            // The value 893 is passed through to the helper unchanged.
                            ToolUtils.getNewPrivacyAgreementSlowly(mActivityInstance,mActivityInstance,_sessionErrorActivity,mCompositeDisposable,apiRequestListener,893);
                        } else {
                            String content = CommUtils.addLogFormatCodeMessage(shopCartDatasTools.getCode(), shopCartDatasTools.getMessage());
                            apiRequestListener.addLog(what, request, paramsMap, content);
                        }
                    }
                    break;
                }
                default:break;
            }
        }
    };
    /**
     * Routes network replies. HTTP 200 passes them to apiRequestListener, and any other status,
     * for either tag, shows the error footer. On a transport failure, only the home request
     * reports the error.
     */
    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> paramsMap) {
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode == 200) {
                apiRequestListener.onSuccess(what, response, request, paramsMap);
            } else {
                netWorkErrorReplace();
            }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> paramsMap) {
            if (what == 609) {
                CommUtils.onFailed(mFragmentInstance,201, response);
            }
        }
    };

    /**
     * A plain row adapter whose convert binds nothing. The placeholder row shows the layout as it
     * is, and all visible content comes from the header and footers.
     */
    private static class HomeTempListAdapter extends BaseQuickAdapter<HomeDatas, BaseViewHolder> {
        public HomeTempListAdapter(int layoutResId, @Nullable List<HomeDatas> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, HomeDatas item) {

        }
    }
    /**
     * 给首页列表添加多布局的footer
     */
    private void methodThreeList(HomeTempListAdapter noticeAdapter) {
        // A null adapter is only logged. Otherwise the multi-type footer is appended after any
        // footers already attached, and the list is refreshed.
        if (noticeAdapter!=null){
            noticeAdapter.addFooterView(getNormalPeopleFooterView(recyclerViewNoticeMain, mDataMultiple));
            noticeAdapter.notifyDataSetChanged();
        }else {
            LogUtils.d("applog-->--->_homeNoticeMainAdapter是空的--"+TimeUtils.getNowString());
        }
    }
    //用服务端的购物车数据重置本地购物车
    private void methodRestData(ArrayList<ShopGoodsEntity> modifyNumberRepository) {
        _sessionErrorActivity.deleteShopCarAll(true);
        for (ShopGoodsEntity goodsEntity : modifyNumberRepository) {
            _sessionErrorActivity.insertShopCar(goodsEntity, mActivityInstance);
        }
        int realTotalNumber = _sessionErrorActivity.getTotalNumber();
        _sessionErrorActivity.setTotalNumber(realTotalNumber);
    }
    /**
     * Rebuilds the list with the current banners and the empty-notice footer. Because
     * getHomeTempListAdapter returns a new adapter, the removal of footers finds none to remove.
     */
    private void netWorkErrorReplace(){
        HomeTempListAdapter homeMainAdapter = getHomeTempListAdapter(recyclerViewNoticeMain, imagesBannerWithHomeData);
        homeMainAdapter.removeAllFooterView();
        if (recyclerViewNoticeMain !=null){
            homeMainAdapter.addFooterView(getErrorPositionOneFooterView(recyclerViewNoticeMain));
        }
        homeMainAdapter.notifyDataSetChanged();
    }
    /**
     * Used on home-request errors. It rebuilds the list with the current banners and the
     * empty-notice footer, just as netWorkErrorReplace does.
     */
    private void methodClearData() {
        HomeTempListAdapter noServerAdapter = getHomeTempListAdapter(recyclerViewNoticeMain, imagesBannerWithHomeData);
        noServerAdapter.addFooterView(getErrorPositionOneFooterView(recyclerViewNoticeMain));
        noServerAdapter.notifyDataSetChanged();
    }


}
