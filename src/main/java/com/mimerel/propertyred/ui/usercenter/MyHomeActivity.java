/*
 * Loads the houses for the session's community and shop and shows them in a swipeable list, with a
 * header that shows the count. Loads run on create, on pull-to-refresh, on a tap of the no-data
 * view and on a matching house event. gainDatas posts a JSON request tagged 619. httpListener
 * checks the HTTP status and hands 200 replies to apiRequestListener, which fills mDataResources
 * (the list the adapter draws from) or puts up the empty-state footer. Each way a load can end
 * calls finishPullRefreshIfNeeded, and going back may first open the home screen, depending on the
 * launch flag.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventHouseAuth;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.HouseAuthBean;
import com.mimerel.propertyred.response.HouseAuthTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.DividerItemDecorationLine;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * <h1>我的房屋界面</h1>
 */
public class MyHomeActivity extends ErrorActivity {
    @BindView(R.id.refreshLayoutinhose)
    SmartRefreshLayout refreshLayoutinhose;
    @BindView(R.id.recyclerviewinhouse)
    SwipeRecyclerView recyclerViewInHouse;
    /**
     * Created in initViews. Callbacks that run earlier, such as the swipe menu creator and the
     * offline path, check it for null.
     */
    private HouseAuthedAdapter houseAuthedAdapter;
    /**
     * Text shown in the empty-state footer built by getTwoHeaderView.
     */
    private String messageNull = "您还没有已添加的房屋~";
    /**
     * Count label inside the list header. It stays null until initViews inflates the header, so
     * updateTitleDesNum checks it first.
     */
    private TextView textViewTitledesNum;
    //跳转来源标识
    private int jumpFromFlag;
    /**
     * Set only by the pull gesture, so loads started any other way never call finishRefresh on the
     * layout.
     */
    private boolean pendingPullRefresh;
    /**
     * The current delete prompt, kept so that a new prompt or onDestroy can dismiss the old one
     * first.
     */
    private AlertView mAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the launch flag is read first, and initViews must come before
        // gainDatas so that an offline first load finds the adapter and header to fill.
        processExtraData();
        initloading();
        initViews();
        gainDatas();
        // The check stops the activity from registering with EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar view is used as the title bar so that the content sits below the status bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).
                fitsSystemWindows(true).navigationBarColor(R.color.navigationBarColor).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_home;
    }

    /**
     * 设置字体不随系统改变
     */
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 resets the whole configuration to its defaults. Text
        // therefore keeps the same size whatever the system font setting is.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle("我的房屋");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, view -> methodBack());
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
        // The visible right-hand action opens the add-house screen and passes 724 as its jump-from
        // extra. The call just before it hides the other right-side slot.
        toolbarHelper.setLayoutRight(true, 1, getResources().getString(R.string.addhousemine), view -> {
            Bundle mBundle = new Bundle();
            mBundle.putInt("extra_jumpfrom_where", 724);
            ActivityUtils.startActivity(mBundle, HomeFragmentActivity.class);
        });
    }


    @Override
    protected void onDestroy() {
        // Dismisses any open delete prompt so its window does not outlive the activity.
        CommUtils.checkDialog(mAlertView);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the flag that checkFinish reads.
        jumpFromFlag = 0;
        super.onDestroy();
    }

    /**
     * 检测finish是否有跳转
     */
    private void processExtraData() {
        if (null == getIntent()) return;
        Bundle myBundle = getIntent().getExtras();
        if (null == myBundle) return;
        // Bundle.getInt returns 0 when the key is absent, so any launch other than 304 skips the
        // home redirect.
        jumpFromFlag = myBundle.getInt("extra_jumpfrom_where");
    }

    @Override
    public void onClickNoData(View v) {
        gainDatas();
    }


    @Override
    public void initViews() {
        View inflate;
        // The header is inflated against the list's parent when one exists, so its layout params
        // resolve, but it is not attached there; the adapter adds it as its header.
        if (!ObjectUtils.isEmpty((ViewGroup) recyclerViewInHouse.getParent())) {
            inflate = CommUtils.getLayoutInflater(MyHomeActivity.this).inflate(R.layout.myhouseheader, (ViewGroup) recyclerViewInHouse.getParent(), false);
        } else {
            inflate = CommUtils.getLayoutInflater(MyHomeActivity.this).inflate(R.layout.myhouseheader, null);
        }
        textViewTitledesNum = inflate.findViewById(R.id.textviewtitledesnum);
        // Starts the label at a count of 0 until the first reply arrives.
        updateTitleDesNum(String.valueOf(0));
        // The adapter is given mDataResources itself. Every later load changes that list in place
        // and then notifies the adapter.
        houseAuthedAdapter = new HouseAuthedAdapter(R.layout.houseauthed, mDataResources);
        //设置头部视图
        houseAuthedAdapter.addHeaderView(inflate);
        recyclerViewInHouse.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewInHouse.addItemDecoration(new DividerItemDecorationLine(this));
        recyclerViewInHouse.setSwipeMenuCreator(swipeMenuCreator);
        recyclerViewInHouse.setOnItemMenuClickListener(mMenuItemClickListener);
        recyclerViewInHouse.setAdapter(houseAuthedAdapter);
        // The refresh is deferred to the layout's message queue rather than run inside the
        // listener callback. Its completion is reported through pendingPullRefresh.
        refreshLayoutinhose.setOnRefreshListener(refreshLayout -> {
            pendingPullRefresh = true;
            refreshLayout.getLayout().post(() -> {
                gainDatas();
            });
        });
    }

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the swiped menu, ignores header rows, maps the row to its house and opens the
            // delete prompt for a menu on either side.
            if (menuBridge == null || null == houseAuthedAdapter) return;
            // 先关闭菜单
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // RecyclerView的Item的position。
            if (adapterPosition < houseAuthedAdapter.getHeaderLayoutCount())
                return;
            // The adapter position counts the header, so with the one header from initViews,
            // position 1 maps to house 0 and position 3 to house 2.
            HouseAuthBean item = houseAuthedAdapter.getItem(adapterPosition - houseAuthedAdapter.getHeaderLayoutCount());
            if (item == null) return;
            if (direction == SwipeRecyclerView.LEFT_DIRECTION || direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                menuBridge.closeMenu();
                showDeleteAlert(menuBridge, item, adapterPosition);
            }
        }
    };
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position2) {
            if (null == houseAuthedAdapter) return;
            // Rows inside the header count get no menu. Every other row gets one red delete item
            // of width dp_70 on each side, full row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            int finalPosition = position2;
            if (finalPosition < houseAuthedAdapter.getHeaderLayoutCount())
                return;
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyHomeActivity.this)
                    .setBackground(ContextCompat.getDrawable(Utils.getApp(), R.drawable.selector_red))
                    .setText("删除")
                    .setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem deleteItemLeft = new SwipeMenuItem(MyHomeActivity.this)
                    .setBackground(ContextCompat.getDrawable(Utils.getApp(), R.drawable.selector_red))
                    .setText("删除")
                    .setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            leftMenu.addMenuItem(deleteItemLeft);
        }
    };

    /**
     * 删除弹框
     */
    private void showDeleteAlert(SwipeMenuBridge menuBridge, HouseAuthBean item, int adapterPosition) {
        // Any older prompt is dismissed before a new one is built. The title ends "确定要删除…吗？" and
        // drops the shop name when it is empty.
        if (null == item || null == menuBridge) return;
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView(null, "确定要删除" + (TextUtils.isEmpty(item.getShopName()) ? "" : item.getShopName()) + "吗？", "取消",
                new String[]{"删除"}, null, this,
                AlertView.Style.Alert, (o, position) -> {
            // The click callback only dismisses the prompt and, for any position other than -1,
            // closes the swipe menu.
            if (null != mAlertView) {
                if (mAlertView.isShowing()) {
                    mAlertView.dismiss();
                }
            }
            if (position != -1) {
                menuBridge.closeMenu();
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * 更新标题描述
     */
    private void updateTitleDesNum(String message) {
        // Produces text such as "房屋信息（3）" for three houses.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("房屋信息").append("（").append(message).append("）");
        if (null != textViewTitledesNum) {
            textViewTitledesNum.setText(stringBuilder.toString());
        }
    }

    /**
     * Builds the empty-state view (image plus messageNull). netWorkErrorReplace uses it as the
     * list footer.
     */
    private View getTwoHeaderView(RecyclerView recyclerView) {
        View inflate;
        if (!ObjectUtils.isEmpty((ViewGroup) recyclerView.getParent())) {
            inflate = CommUtils.getLayoutInflater(MyHomeActivity.this).inflate(R.layout.loadsingle, (ViewGroup) recyclerView.getParent(), false);
        } else {
            inflate = CommUtils.getLayoutInflater(MyHomeActivity.this).inflate(R.layout.loadsingle, null);
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageViewErrorSingle);
        //暂无数据
        imageView.setBackground(ContextCompat.getDrawable(Utils.getApp(), R.drawable.errorjiaofei));
        TextView textView = (TextView) inflate.findViewById(R.id.textViewErrorSingle);
        textView.setText(messageNull);
        return inflate;
    }


    @Override
    public void gainDatas() {
        // With no connection, the empty state is shown straight away and any pull refresh ends
        // without a request being sent.
        if (NetworkUtils.isConnected()) {
            Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageCustomerHouse(), RequestMethod.POST);
            Map<String, Object> map = new HashMap<>();
            // The body is the session's community id and shop id, serialized to JSON with
            // fastjson.
            map.put("communityId", _sessionErrorActivity.getCommunityId());
            map.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
            mRequest.setDefineRequestBodyForJson(JSON.toJSONString(map));
            // Tag 619 routes the reply through httpListener to the case 619 branches below.
            startRequest(619, mRequest, map, httpListener, true, true);
        } else {
            netWorkErrorReplace();
            finishPullRefreshIfNeeded();
        }
    }

    private void netWorkErrorReplace() {
        // The list is emptied, the count is reset to 0, and the footer is removed before the
        // empty-state view is added. Repeated calls therefore leave one footer, not a stack of
        // them.
        if (!mDataResources.isEmpty()) {
            mDataResources.clear();
        }
        updateTitleDesNum(String.valueOf(0));
        if (null != houseAuthedAdapter && null != recyclerViewInHouse) {
            houseAuthedAdapter.removeAllFooterView();
            houseAuthedAdapter.addFooterView(getTwoHeaderView(recyclerViewInHouse));
            houseAuthedAdapter.notifyDataSetChanged();
        }
    }

    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onError(int what, int errorCode, String message) {
            switch (what) {
                case 619:
                    try {
                        // When the list is already empty, the empty-state footer is shown before
                        // the error is handled. Either way, CommTools.errorTokenOrEqument is
                        // called with a callback that passes false or true to CommUtils.onError
                        // depending on this branch.
                        if (mDataResources.isEmpty()) {
                            netWorkErrorReplace();
                            CommTools.errorTokenOrEqument(mActivityInstance, errorCode, message, _sessionErrorActivity, new SequenceListener() {
                                @Override
                                public void doSomeThing() {
                                    CommUtils.onError(false, MyHomeActivity.this, errorCode, message);
                                }
                            });
                        } else {
                            CommTools.errorTokenOrEqument(mActivityInstance, errorCode, message, _sessionErrorActivity, new SequenceListener() {
                                @Override
                                public void doSomeThing() {
                                    CommUtils.onError(true, MyHomeActivity.this, errorCode, message);
                                }
                            });
                        }
                    } finally {
                        // The finally block ends a pull refresh even if error handling throws.
                        finishPullRefreshIfNeeded();
                    }
                    break;
                default:
                    finishPullRefreshIfNeeded();
                    break;

            }
        }

        @Override
        public void onStart(int what) {
            // Hides the loading view. onSuccess also calls this directly once a reply carries code
            // 20000.
            loadingGone();
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> param) {
            switch (what) {
                case 619:
                    try {
                        // A missing body or an unparseable reply shows the empty state; the
                        // finally block still ends the refresh.
                        if (null == response || null == response.get()) {
                            netWorkErrorReplace();
                            return;
                        }
                        HouseAuthTools beans = HouseAuthTools.getHouseAuthTools(response.get().toString());
                        if (beans == null) {
                            netWorkErrorReplace();
                            return;
                        }
                        // The list is cleared before the code is checked. On a non-20000 code,
                        // onError therefore finds it empty and shows the empty state: a code of
                        // 500 clears the list, then onError puts up the footer.
                        if (!mDataResources.isEmpty()) {
                            mDataResources.clear();
                        }
                        if (beans.getCode() == 20000) {
                            onStart(what);
                            ArrayList<HouseAuthBean> datasAll = (ArrayList<HouseAuthBean>) beans.getData();
                            // A null or empty data list also counts as no houses, so the count
                            // stays 0 and the footer appears.
                            if (datasAll == null) {
                                netWorkErrorReplace();
                                return;
                            }
                            if (datasAll.isEmpty()) {
                                netWorkErrorReplace();
                                return;
                            }
                            updateTitleDesNum(String.valueOf(datasAll.size()));
                            mDataResources.addAll(datasAll);
                            // The footer is removed so the empty-state view does not sit below
                            // real rows.
                            if (null != houseAuthedAdapter) {
                                houseAuthedAdapter.removeAllFooterView();
                                houseAuthedAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Reports the reply's own code and message as an error and logs them
                            // with the request and its parameters.
                            apiRequestListener.onError(what, beans.getCode(), beans.getMessage());
                            apiRequestListener.addLog(what, request, param, CommUtils.addLogFormatCodeMessage(beans.getCode(), beans.getMessage()));
                        }
                    } finally {
                        finishPullRefreshIfNeeded();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> param, String logTrace) {
            CommUtils.addLog(what, request, param, logTrace);
        }
    };

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> param) {
            // Without a response or headers nothing is parsed; only a 619 request ends the
            // refresh.
            if (null == response || null == response.getHeaders()) {
                if (what == 619) {
                    finishPullRefreshIfNeeded();
                }
                return;
            }
            // Only HTTP 200 is parsed. Any other status shows a short toast and, for 619, ends the
            // refresh.
            switch (response.getHeaders().getResponseCode()) {
                case 200:
                    apiRequestListener.onSuccess(what, response, request, param);
                    break;
                default:
                    CommUtils.displayToastShort(MyHomeActivity.this, "连接失败，请稍后重试");
                    if (what == 619) {
                        finishPullRefreshIfNeeded();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> param) {
            // Transport failures are passed to CommUtils.onFailed with code 202, and a 619 request
            // also ends the pull refresh.
            CommUtils.onFailed(MyHomeActivity.this, 202, response);
            if (what == 619) {
                finishPullRefreshIfNeeded();
            }
        }
    };

    class HouseAuthedAdapter extends BaseQuickAdapter<HouseAuthBean, BaseViewHolder> {

        public HouseAuthedAdapter(int layoutResId, List<HouseAuthBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HouseAuthBean item) {
            // The name line shows the house address. The second line joins house number, user name
            // and phone with four spaces each, with empty parts left blank. trim strips only the
            // outer padding, so an empty number with name "A" and phone "B" gives "A    B".
            if (ObjectUtils.isEmpty(item)) return;
            ImageView imageSchool = helper.getView(R.id.imagecommunityinsidehom);
            TextView textViewNameSchool = helper.getView(R.id.textviewnamecommunityin);
            TextView textViewAddressSchool = helper.getView(R.id.textviewaddresscommunityin);

            String en = item.getHouseAddress();
            String room = item.getHouseNo();
            String developer = item.getUserName();
            String addressSub = item.getUserPhone();
            CommUtils.setText(textViewNameSchool, en);
            StringBuilder addressSb = new StringBuilder();
            addressSb.append(TextUtils.isEmpty(room) ? "" : room).append("    ").append(TextUtils.isEmpty(developer) ? "" : developer).append("    ").append(TextUtils.isEmpty(addressSub) ? "" : addressSub);
            textViewAddressSchool.setText(addressSb.toString().trim());
            imageSchool.setImageResource(R.drawable.comtycurcer);
        }
    }

    /**
     * Backing list shared with houseAuthedAdapter. It is filled only by onSuccess and emptied by
     * netWorkErrorReplace and onSuccess.
     */
    private ArrayList<HouseAuthBean> mDataResources = new ArrayList<>();

    /**
     * 是否需要跳到Home界面
     */
    public void checkFinish() {
        // Only a launch with flag 304 opens HomeMainActivity, with loginkey 407, before this
        // screen closes.
        if (jumpFromFlag == 304) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("loginkey", 407);
            ActivityUtils.startActivity(mBundle, HomeMainActivity.class);
        }
    }

    @Override
    public void methodBack() {
        checkFinish();
        // Closes this screen through ActivityUtils. Both the toolbar back icon and the back key
        // come through here.
        ActivityUtils.finishActivity(MyHomeActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here. Auto-repeat events and all other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            methodBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Runs on the main thread, and only an event with message 264 triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadHouse(EventHouseAuth event) {
        if (ObjectUtils.isEmpty(event)) return;
        if (event.getMsg() == 264) {
            gainDatas();
        }
    }

    /**
     * 刷新结束
     */
    private void finishPullRefreshIfNeeded() {
        if (!pendingPullRefresh) {
            return;
        }
        // The flag is cleared before the view checks, so later calls for the same load do nothing.
        // finishRefresh is skipped if the layout is gone or the activity is ending.
        pendingPullRefresh = false;
        if (refreshLayoutinhose == null || isFinishing() || isDestroyed()) {
            return;
        }
        refreshLayoutinhose.finishRefresh();
    }
}
