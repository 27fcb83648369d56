/*
 * Shows a goods screen made of an auto-scrolling banner header above a list of goods, both filled
 * from one POST request tagged 615 that carries the session's community and shop ids. gainData
 * checks connectivity and the session before calling getServerDatas. The HTTP callback forwards
 * status-200 replies to apiRequestListener, which parses the body, refills the shared banner and
 * goods lists and redraws the adapter, or falls back to methodClearData and an empty-state footer.
 * Pull-to-refresh sets pendingPullRefresh, and each exit of the request path shown here calls
 * finishPullRefreshIfNeeded, so the refresh header closes once. EventBus registration in onCreate
 * lets a SingleHomeEvent trigger a reload with other ids, and onDestroy unregisters it.
 */
package com.mimerel.propertyred.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.divideritemdecoration.Y_Divider;
import com.mimerel.propertyred.divideritemdecoration.Y_DividerBuilder;
import com.mimerel.propertyred.divideritemdecoration.Y_DividerItemDecoration;
import com.mimerel.propertyred.event.EventBusToHome;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.GoodsDataBean;
import com.mimerel.propertyred.response.GoodsDatasTools;
import com.mimerel.propertyred.response.HomeDataBanner;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.groupbuy.WebGoodDetaillActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.RecyclerViewAnimUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressWarnings("all")
public class GoodsMainFragment extends FragmentClamour {

    /**
     * Root view cached across onCreateView calls; non-null means the views are built and the first
     * load was started, and onDestroyView resets it so the next call builds everything again.
     */
    private View viewGoodsMainFragment;
    // 下拉刷新
    private SmartRefreshLayout refreshLayoutGoodsMain;
    // 列表
    private RecyclerView recyclerViewInGoodsMain;
    // 列表适配器
    private GoodsMainAdapter goodsAdapter;
    /**
     * Cleared, not disposed, in onDestroy; onCreate recreates it only if it is null.
     */
    private  CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Empty-state text shared by the no-data footer and by the checkCurrently calls.
     */
    private String messageNull ="新一波团购正在准备中，敬请期待~";
    // 头部布局
    private Banner goodBanner;
    // 集合
    private ArrayList<HomeDataBanner> goodsBanners = new ArrayList<>();
    /**
     * Image URLs kept index-aligned with goodsBanners: both are cleared and filled together, so
     * index i in one matches index i in the other and the gallery can open at the clicked banner's
     * position.
     */
    private ArrayList<String> imagesBanner = new ArrayList<>();
    /**
     * Same list instance handed to GoodsMainAdapter, so clearing or adding here and then calling
     * notifyDataSetChanged is how the list gets redrawn.
     */
    private ArrayList<GoodsBean> mDataResources = new ArrayList<>();
    /**
     * True only between a pull gesture and the end of the load it started; it lets
     * finishPullRefreshIfNeeded close the header once and leaves non-pull loads alone.
     */
    private boolean pendingPullRefresh;

    public static GoodsMainFragment newInstance() {
        return new GoodsMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guard lets a retained instance keep its existing container instead of replacing it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);// 注册
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view setup and the first load run only when no cached view exists; a reused
        // view skips all three, so coming back to this fragment does not refetch.
        if (viewGoodsMainFragment == null) {
            viewGoodsMainFragment = inflater.inflate(R.layout.goodsmainfragment, container, false);
            initLoading(viewGoodsMainFragment);
            initViews(viewGoodsMainFragment,inflater);
            gainData();
        }
        // VIEW重复引用处理
        Session.handlerFragment(viewGoodsMainFragment);
        return viewGoodsMainFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts code 2730 each time this fragment is shown again after being hidden; nothing is
        // posted when it becomes hidden.
        if (!hidden) {
            EventBus.getDefault().post(new EventBusToHome(2730));// 发通知
        }
    }
    /**
     * Builds the list, banner header, pull-to-refresh and click handling; the response handlers
     * later fill goodBanner and goodsAdapter, which are created here.
     */
    private void initViews(View viewTwoFragment, LayoutInflater inflater) {
        // 下拉刷新
        refreshLayoutGoodsMain = viewTwoFragment.findViewById(R.id.refreshLayoutingoods);
        // 列表
        recyclerViewInGoodsMain = viewTwoFragment.findViewById(R.id.recyclerviewingoods);
        recyclerViewInGoodsMain.clearAnimation();
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerViewInGoodsMain);
        // getDivider ignores the position, so every position gets the same divider.
        recyclerViewInGoodsMain.addItemDecoration(new DividerItemDecorationInGoods(getLifecycleActivity()));
        LinearLayoutManager mLayoutManager = new  LinearLayoutManager(getLifecycleActivity());// 通过LayoutManager设置RecyclerView的布局方式
        // setInitialPrefetchItemCount exists from API 25 (N_MR1); older devices keep the default
        // prefetch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mLayoutManager.setInitialPrefetchItemCount(6);
        }
        recyclerViewInGoodsMain.setLayoutManager(mLayoutManager);
        View headerGoodsMain;
        // Inflating against the RecyclerView's parent gives the header that parent's layout params
        // without attaching it, since the adapter attaches it later; with no parent it is inflated
        // without params.
        if (!ObjectUtils.isEmpty((ViewGroup) recyclerViewInGoodsMain.getParent())) {
            headerGoodsMain = inflater.inflate(R.layout.goodsheader, (ViewGroup) recyclerViewInGoodsMain.getParent(), false);
        } else {
            headerGoodsMain = inflater.inflate(R.layout.goodsheader, null);
        }
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ImageGoodsAdapter bannerGoodsAdapter = new ImageGoodsAdapter(goodsBanners);
        goodBanner = headerGoodsMain.findViewById(R.id.goodbanner);
        // Banner height is a quarter of the screen minus the status bar and 48 more; for example a
        // 2000 px screen with a 60 px status bar gives 500 - (60 + 48) = 392 px.
        goodBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 - (statusBarHeight + 48)));
        goodBanner.setAdapter(bannerGoodsAdapter).setIndicator(new CircleIndicator(requireActivity()));
        // Loop interval comes from the session's broadcasting time in seconds: "5" or " 5 " gives
        // 5000 ms, while a missing session, an empty string, zero, a negative or a non-numeric
        // value all fall back to 3000 ms.
        if (_sessionErrorActivity != null) {
            String broadcastingTime = _sessionErrorActivity.getBroadcastingTime();
            if (!TextUtils.isEmpty(broadcastingTime)) {
                try {
                    int time = Integer.parseInt(broadcastingTime.trim());
                    if (time<=0) {
                        goodBanner.setLoopTime(3000L);
                    }else {
                        // Casting before multiplying makes the product a long, so a large second
                        // count cannot overflow int.
                        goodBanner.setLoopTime((long) time*1000);
                    }
                } catch (NumberFormatException e) {
                    goodBanner.setLoopTime(3000L);
                }
            }else {
                goodBanner.setLoopTime(3000L);
            }
        }else {
            goodBanner.setLoopTime(3000L);
        }
        // Clicks are resolved through goodsBanners by position, not through the data object passed
        // in; while the banner shows only the placeholder, goodsBanners is empty and the range
        // check returns early.
        goodBanner.setOnBannerListener(new OnBannerListener<HomeDataBanner>() {
            @Override
            public void OnBannerClick(HomeDataBanner data, int position) {
                if (!DoubleClickListener.isFastDoubleClick()) {
                    if (goodsBanners.isEmpty() || position < 0 || position > goodsBanners.size() - 1) {
                        return;
                    }
                    // A link starting with "http" opens WebGoodDetaillActivity with flag 309 and
                    // that URL; any other non-empty link shows the banner's image enlarged; no
                    // link opens the gallery.
                    if (!TextUtils.isEmpty(goodsBanners.get(position).getInterlinkage())) {
                        if (goodsBanners.get(position).getInterlinkage().startsWith("http")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("extra_webview_flag", 309);
                            bundle.putString("extrtbroadcasturl", goodsBanners.get(position).getInterlinkage());
                            ActivityUtils.startActivity(bundle, WebGoodDetaillActivity.class);
                        }else {
                            CommUtils.methodBigImageView(mActivityInstance,goodsBanners.get(position).getImgUrl());
                        }
                    }else{
                        // Gallery shows all banner images read-only, starting at the clicked
                        // index; its result callback is empty, so nothing is returned to this
                        // screen.
                        if (imagesBanner!=null&&!imagesBanner.isEmpty()){
                            Album.gallery(requireActivity())
                                    .checkedList(imagesBanner)
                                    .currentPosition(position)
                                    .checkable(false)
                                    .widget(Widget.newLightBuilder(getLifecycleActivity())
                                            .statusBarColor(Color.WHITE) // 状态栏颜色
                                            .title("查看大图")  // 标题
                                            .build())
                                    .onResult(new Action<ArrayList<String>>() {
                                        @Override
                                        public void onAction(@NonNull ArrayList<String> result) {
                                        }
                                    })
                                    .start();
                        }
                    }
                }
            }
        });
        // 头部
        goodsAdapter = new GoodsMainAdapter(R.layout.goodsadapter, mDataResources);
        goodsAdapter.closeLoadAnimation();
        goodsAdapter.removeAllHeaderView();
        // The banner lives in the adapter's header, so it scrolls with the list and stays visible
        // when the goods list is empty.
        goodsAdapter.addHeaderView(headerGoodsMain);
        recyclerViewInGoodsMain.setAdapter(goodsAdapter);
        refreshLayoutGoodsMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Flag is set before the load starts so the finishing path knows this load came
                // from a pull; gainData is posted to the layout's queue and runs on a later
                // main-thread pass, not inside the callback.
                pendingPullRefresh = true;
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        gainData();
                    }
                });
            }
        });
        // 监听接口
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // The tapped GoodsBean is passed whole as a Parcelable extra to the detail
                    // activity; a null item does nothing.
                    GoodsBean mProductBean = (GoodsBean) adapter.getItem(position);
                    if (mProductBean!=null){
                        Bundle goodsBundle = new Bundle();
                        goodsBundle.putParcelable("extra_productbean", mProductBean);
                        ActivityUtils.startActivity(goodsBundle, WebGoodDetaillActivity.class);
                    }
                }
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only between onStart and onStop; both null-check because
        // onDestroyView nulls goodBanner.
        if (goodBanner != null) {
            goodBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (goodBanner!=null){
            goodBanner.stop();
        }
    }

    @Override
    public void onClickNoData(View view) {
        // Tapping the no-data view retries the same load used on first display.
        gainData();
    }

    @Override
    protected void gainData() {
        if (!NetworkUtils.isConnected()) {
            netWorkError();
            finishPullRefreshIfNeeded();
            return;
        }
        if (_sessionErrorActivity==null) {
            netWorkError();
            finishPullRefreshIfNeeded();
            return;
        }
        // Ids are read from the session at call time, so a changed community or shop is picked up
        // by the next load.
        String activityId = _sessionErrorActivity.getCommunityId();
        String shopInfoId = _sessionErrorActivity.getShopInfoId();
        getServerDatas(activityId,shopInfoId);
    }

    /**
     * Application-level handler for request 615; httpListener calls onSuccess only for HTTP 200,
     * and onSuccess routes any body code other than 20000 to onError; calls with another what
     * value are ignored.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Hides the loading view; onSuccess calls this directly before reading the body.
            if (what == 615) {
                loadingGone();
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> sequenceArgument) {
            if (what == 615) {
                try {
                    onStart(615);
                    JSONObject result = response.get();
                    // A null body shows the empty-state screen plus a connection-failed toast.
                    if (result==null) {
                        CommUtils.checkCurrently(GoodsMainFragment.this,R.drawable.errortuan,messageNull,"目前暂无数据");
                        CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
                    }else {
                        // The body is parsed from the JSONObject's string form; a null parse
                        // result takes the same empty-state-and-toast path as a null body.
                        GoodsDatasTools mHomeDatasTools = GoodsDatasTools.getGoodsDatasTools(result.toString());
                        if (mHomeDatasTools != null) {
                            // 20000 is the only success code; any other value is reported through
                            // onError and then logged.
                            if (mHomeDatasTools.getCode() == 20000) {
                                if (!mDataResources.isEmpty()) {
                                    mDataResources.clear();
                                }
                                GoodsDataBean mHomeDataBean = mHomeDatasTools.getData();
                                if (mHomeDataBean!=null){
                                    // Both banner lists are cleared before refilling and null
                                    // entries are skipped in both, keeping them aligned.
                                    if (!imagesBanner.isEmpty()) {
                                        imagesBanner.clear();
                                    }
                                    if (!goodsBanners.isEmpty()) {
                                        goodsBanners.clear();
                                    }
                                    ArrayList<HomeDataBanner> mBroadcastings = mHomeDataBean.getBroadcastings();
                                    if (mBroadcastings!=null){
                                        for (HomeDataBanner homeDataBanner : mBroadcastings) {
                                            if (homeDataBanner==null) {
                                                continue;
                                            }
                                            goodsBanners.add(homeDataBanner);
                                            imagesBanner.add(homeDataBanner.getImgUrl());
                                        }
                                    }
                                    // With no banners the banner shows one placeholder item with
                                    // an empty URL and an error drawable; goodsBanners stays
                                    // empty, so clicks on that placeholder return early.
                                    if (mBroadcastings==null||mBroadcastings.isEmpty()) {
                                        LogUtils.d("itchen-->是空列表的头部图片列表");
                                        if (goodBanner!=null){
                                            HomeDataBanner mHomeDataBanner = new HomeDataBanner();
                                            mHomeDataBanner.setImgUrl("");
                                            mHomeDataBanner.setImageResourceId(R.drawable.icon_error_bannerb);
                                            ArrayList<HomeDataBanner> mBroadcastingss = new ArrayList<>();
                                            mBroadcastingss.add(mHomeDataBanner);
                                            goodBanner.setDatas(mBroadcastingss);
                                        }
                                    }else{
                                        if (goodBanner!=null){
                                            // Otherwise the banner gets the response list itself.
                                            goodBanner.setDatas(mBroadcastings);
                                        }
                                    }
                                    // 列表
                                    ArrayList<GoodsBean> products = mHomeDataBean.getProducts();
                                    if (!mDataResources.isEmpty()) {
                                        mDataResources.clear();
                                    }
                                    // A non-empty product list removes any empty-state footer; an
                                    // empty or null list shows exactly one footer from
                                    // getTwoHeaderView, because removeAllFooterView runs first and
                                    // repeated refreshes would otherwise stack footers.
                                    if (products!=null){
                                        if (!products.isEmpty()) {// 列表是不是空
                                            mDataResources.addAll(products);
                                            if (goodsAdapter!=null){
                                                goodsAdapter.removeAllFooterView();
                                                goodsAdapter.notifyDataSetChanged();
                                            }
                                        }else{
                                            if (goodsAdapter!=null){
                                                goodsAdapter.removeAllFooterView();
                                                goodsAdapter.addFooterView(getTwoHeaderView(recyclerViewInGoodsMain));
                                                goodsAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }else{
                                        if (goodsAdapter!=null){
                                            goodsAdapter.removeAllFooterView();
                                            goodsAdapter.addFooterView(getTwoHeaderView(recyclerViewInGoodsMain));
                                            goodsAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else{
                                    // A success code without a data object shows the empty-state
                                    // screen through checkCurrently, with no toast.
                                    CommUtils.checkCurrently(GoodsMainFragment.this,R.drawable.errortuan,messageNull,"目前暂无数据");
                                }
                            } else {
                                // The error path resets the screen to placeholders before handling
                                // the code and message, which are then written to the log.
                                apiRequestListener.onError(what, mHomeDatasTools.getCode(), mHomeDatasTools.getMessage());
                                apiRequestListener.addLog(what, request, sequenceArgument, CommUtils.addLogFormatCodeMessage(mHomeDatasTools.getCode(), mHomeDatasTools.getMessage()));
                            }
                        }else{
                            CommUtils.checkCurrently(GoodsMainFragment.this,R.drawable.errortuan,messageNull,"目前暂无数据");
                            CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
                        }
                    }
                } finally {
                    // The finally block closes a pending pull refresh even if parsing or a view
                    // update throws; after onError already closed it, this call is a no-op.
                    finishPullRefreshIfNeeded();
                }
            }
        }

        @Override
        public void onError(int what, int responseCode, String message) {
            if (what == 615) {
                // The screen is reset to placeholders first, so goods from an earlier load never
                // stay visible after a failure.
                methodClearData();
                try {
                    // Error handling runs only while the host activity is alive;
                    // CommTools.errorTokenOrEqument receives the code and message plus a callback
                    // that shows the generic error through CommUtils.onError.
                    if (mActivityInstance != null && ActivityUtils.isActivityAlive(mActivityInstance)) {
                        CommTools.errorTokenOrEqument(mActivityInstance, responseCode, message, _sessionErrorActivity, new SequenceListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.onError(true, getLifecycleActivity(), responseCode, message);
                            }
                        });
                    }
                } finally {
                    finishPullRefreshIfNeeded();
                }
            }
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> sequenceArgument, String massage) {
            // Log writing is handed to CommUtils.addLog with the request and its arguments.
            CommUtils.addLog(what, request, sequenceArgument, massage);
        }
    };
    /**
     * 网络请求回调
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> sequenceArgument) {
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListener.onSuccess(what, response, request, sequenceArgument);
            } else {
                netWorkError();
                CommUtils.displayToastShort(getLifecycleActivity(), "连接失败，请稍后重试");
                if (what == 615) {
                    finishPullRefreshIfNeeded();
                }
            }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> sequenceArgument) {
            if (what == 615) {
                // Transport failures for 615 are handed to CommUtils.onFailed with this fragment
                // and 201, then the refresh header is closed.
                CommUtils.onFailed(GoodsMainFragment.this, 201, response);
                finishPullRefreshIfNeeded();
            }
        }
    };

    /**
     * 下拉刷新结束收尾：关闭刷新头。
     */
    private void finishPullRefreshIfNeeded() {
        // Returns at once for loads not started by a pull.
        if (!pendingPullRefresh) {
            return;
        }
        // The flag is cleared before the view check, so even when the view is gone the next call
        // is a no-op.
        pendingPullRefresh = false;
        // isAdded and the null check cover replies that arrive after onDestroyView nulled the
        // layout or after the fragment was detached.
        if (refreshLayoutGoodsMain != null && isAdded()) {
            refreshLayoutGoodsMain.finishRefresh();
        }
    }

    /**
     * 请求失败，清空数据，显示失败布局
     */
    private void methodClearData() {
        // Applies the same placeholder banner as the empty-banner success case and empties the
        // list under a single no-data footer; goodsBanners is emptied too, so banner clicks are
        // ignored until the next good load.
        if (!imagesBanner.isEmpty()){
            imagesBanner.clear();
        }
        if (!goodsBanners.isEmpty()) {
            goodsBanners.clear();
        }
        if (goodBanner!=null){
            HomeDataBanner mHomeDataBanner = new HomeDataBanner();
            mHomeDataBanner.setImgUrl("");
            mHomeDataBanner.setImageResourceId(R.drawable.icon_error_bannerb);
            ArrayList<HomeDataBanner> mBroadcastingss = new ArrayList<>();
            mBroadcastingss.add(mHomeDataBanner);
            goodBanner.setDatas(mBroadcastingss);
        }
        if (!mDataResources.isEmpty()) {
            mDataResources.clear();
        }
        if (goodsAdapter!=null){
            goodsAdapter.removeAllFooterView();
            goodsAdapter.addFooterView(getTwoHeaderView(recyclerViewInGoodsMain));
            goodsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 空列表提示布局
     */
    private View getTwoHeaderView(RecyclerView recyclerview) {
        // Inflated with the application context and the RecyclerView as parent for layout params
        // only; a new view is built on each call, so callers remove old footers first.
        View views = CommUtils.getLayoutInflater(Utils.getApp()).inflate(R.layout.loadsingle, recyclerview, false);
        ImageView imageviewerror = views.findViewById(R.id.imageViewErrorSingle);
        imageviewerror.setBackground(ContextCompat.getDrawable(Utils.getApp(),R.drawable.errortuan));
        TextView noData = views.findViewById(R.id.textViewErrorSingle);
        noData.setText(messageNull);
        return views;
    }
    /**
     * 通过网络获取产品数据
     */
    private void getServerDatas(String communityId, String shopInfoId) {
        //通过messagewhat标识，来进行不同网络请求的区分
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getShopHome(), RequestMethod.POST);
        // fastjson leaves out keys whose value is null by default, so a missing id drops its key
        // from the body rather than sending null.
        Map<String, Object> mMap = new HashMap<>(2);
        mMap.put("communityId", communityId);
        mMap.put("shopInfoId", shopInfoId);
        mRequest.setDefineRequestBodyForJson(JSON.toJSONString(mMap));
        // 615 tags this request; each callback above acts only on that value.
        startRequest(615, mRequest, mMap, httpListener, true, true);
    }
    @Override
    public void onDestroyView() {
        // The banner is destroyed and every view reference is nulled so the next onCreateView
        // inflates afresh and reloads; the data lists survive until onDestroy.
        if (goodBanner!=null){
            goodBanner.destroy();
            goodBanner=null;
        }
        refreshLayoutGoodsMain =null;
        recyclerViewInGoodsMain =null;
        goodsAdapter =null;
        viewGoodsMainFragment = null;
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventGoodsMain(SingleHomeEvent event) {
        if (!ObjectUtils.isEmpty(event)) {
            // Message 210 reloads with the ids carried by the event, not the session's; it never
            // sets pendingPullRefresh, so it never closes the refresh header itself, and without
            // network it only shows the error view.
            if (event.getMessage() == 210) {// 刷新列表数据
                if (NetworkUtils.isConnected()) {
                    getServerDatas(event.getCommunityId(), event.getShopInfoId());
                }else{
                    netWorkError();
                }
            }
        }
    }
    /**
     * Binds one GoodsBean per row; null or empty text fields are shown as empty strings, so a
     * recycled row never keeps text from an earlier item.
     */
    class GoodsMainAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public GoodsMainAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            // 活动状态图标
            ImageView imagestage = helper.getView(R.id.imagestagestate);
            //商品信息
            String logoImg = item.getLogoImg();
            String productFullName = item.getProductFullName();
            String storeInfo = item.getStoreInfo();
            String purchaseInfo = item.getPurchaseInfo();
            String pickingTimeInfo = item.getPickingTimeInfo();
            String pickingAddInfo = item.getPickingAddInfo();
            String currencySymbol = "";
            // The currency symbol comes from the session and is the same for every row; it stays
            // empty when there is no session.
            if (_sessionErrorActivity != null) {
                currencySymbol = _sessionErrorActivity.getCurrencySymbol();
            }
            String bigDecimal = "";
            BigDecimal salesPrice = item.getSalesPrice();
            // A missing price is shown as formatted zero rather than left blank.
            if (salesPrice != null) {
                bigDecimal = String.valueOf(CommUtils.formatComma2BigDecimal(salesPrice));
            }else{
                bigDecimal = String.valueOf(CommUtils.formatComma2BigDecimal(CommUtils.valueOf(0d)));
            }
            String productUnit = item.getProductUnit();
            int promotionStatus = item.getPromotionStatus();
            int availableStore = item.getAvailableStore();
            // Status icon: 0 is preparing, 1 with stock above zero is buying, 1 with stock of zero
            // or less is ended; for example status 1 with availableStore 0 shows the ending
            // drawable, and other status values set no icon in this method.
            if (promotionStatus == 0) {//准备中
                imagestage.setImageResource(R.drawable.preparation);
            } else if (promotionStatus == 1) {
                if (availableStore > 0) {//可购买
                    imagestage.setImageResource(R.drawable.buying);
                } else {//结束
                    imagestage.setImageResource(R.drawable.ending);
                }
            }
            helper.setText(R.id.goods_title, TextUtils.isEmpty(productFullName) ? "" : productFullName);
            helper.setText(R.id.goods_counts, TextUtils.isEmpty(storeInfo) ? "" : storeInfo);
            helper.setText(R.id.textstock, TextUtils.isEmpty(purchaseInfo) ? "" : purchaseInfo);
            helper.setText(R.id.texttimetuan, TextUtils.isEmpty(pickingTimeInfo) ? "" : pickingTimeInfo);
            helper.setText(R.id.texttihuoplace, TextUtils.isEmpty(pickingAddInfo) ? "" : pickingAddInfo);
            helper.setText(R.id.textviewfuhao, TextUtils.isEmpty(currencySymbol) ? "" : currencySymbol);
            helper.setText(R.id.textviewfprice, TextUtils.isEmpty(bigDecimal) ? "" : bigDecimal);
            helper.setText(R.id.textviewdanwei, TextUtils.isEmpty(productUnit) ? "" : productUnit);
            // One drawable serves as placeholder, error and fallback image; an empty logo loads
            // the empty string, and a URL is trimmed first.
            Glide.with(mContext)
                    .load(TextUtils.isEmpty(logoImg)?"":logoImg.trim())
                    .placeholder(R.drawable.icon_errorfang)
                    .error(R.drawable.icon_errorfang)
                    .fallback(R.drawable.icon_errorfang)
                    .into((ImageView) helper.getView(R.id.goods_image));
        }
    }

    /**
     * 列表分割线
     */
    private class DividerItemDecorationInGoods extends Y_DividerItemDecoration {

        public DividerItemDecorationInGoods(Context context) {
            super(context);
        }
        /**
         * itemPosition is ignored: each call builds a new, identical bottom-side line in color
         * 0xFFF5F5F5 with 10.0f and two zeros as its remaining arguments.
         */
        @Override
        public Y_Divider getDivider(int itemPosition) {
            Y_Divider divider = new Y_DividerBuilder()
                    .setBottomSideLine(true, 0XFFF5F5F5, 10.0f, 0, 0)
                    .create();
            return divider;
        }
    }

    @Override
    public void onDestroy() {
        // Lists are cleared and EventBus unregistered here rather than in onDestroyView, so events
        // keep triggering reloads while the view is torn down and rebuilt.
        if (!mDataResources.isEmpty()){
            mDataResources.clear();
        }
        if (!imagesBanner.isEmpty()){
            imagesBanner.clear();
        }
        if (!goodsBanners.isEmpty()){
            goodsBanners.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mCompositeDisposable!=null){
            // clear disposes every member but leaves the container usable, unlike dispose.
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
