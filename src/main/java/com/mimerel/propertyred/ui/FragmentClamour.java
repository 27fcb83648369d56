/*
 * Subclasses get their context, activity and Session in onAttach. They then call initLoading with
 * their root view, send requests through startRequest, and switch the overlay with loadingGone,
 * netWorkError or fillNullDataView. startRequest fills in missing userToken and deviceCode headers
 * from MMKV, SharedPreferences or the Session, tags every request with one cancel sign, and hands
 * it to CallServer. onDestroy cancels everything carrying that sign. netWorkError and
 * fillNullDataView do nothing until initLoading has found the overlay, because both check loading
 * first.
 */
package com.mimerel.propertyred.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.CallServer;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.ViewUitls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.List;
import java.util.Map;

/**
 * Base fragment, the twin of ErrorActivity: requests with the same userToken and deviceCode
 * headers, all cancelled in onDestroy, and the shared loading / network-error / empty-data overlay
 * that initLoading finds in the fragment's view.
 */
public abstract class FragmentClamour extends Fragment {

    protected FrameLayout loading;
    private RelativeLayout layoutNoData;
    private RelativeLayout layoutNullData;//没有任何数据，列表为空的情况下
    protected TextView no_data_one;
    private ImageView imageViewErrorNull;
    private TextView textViewErrorNull;

    protected Activity mActivityInstance;
    /**
     * Set to this fragment at construction, so inner classes and lambdas can reach it.
     */
    protected FragmentClamour mFragmentInstance = this;
    protected Context mContext;
    /////请求开始前需要提交的参数
    protected Session _sessionErrorActivity;
    /**
     * Shared cancel sign of every request of this fragment.
     */
    private final Object object = new Object();

    //获取数据
    protected abstract void gainData();

    //捕获无数据页面点击事件
    protected abstract void onClickNoData(View v);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivityInstance = getActivity();
        // The Session may still be null here, which startRequest allows for when it picks the
        // token and the device code.
        _sessionErrorActivity = Session.get(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so the next request uses whatever Session.get returns at that
        // point.
        _sessionErrorActivity = Session.get(mContext);
    }

    /**
     * The activity this fragment is attached to, or null when it is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * 开启请求, 通过CallServer; the headers follow ErrorActivity.startRequest rule for rule.
     */
    public <T> void startRequest(int what, Request<T> request, Map<String, Object> params, HttpListener<T> httpListener, boolean canCancel, boolean isLoading) {
        // The token lookup falls back in order: MMKV p_token, then SharedPreferences sp_token,
        // then the Session. The first non-empty value wins, and the result can still be null or
        // empty.
        String token = MMKV.defaultMMKV().decodeString("p_token");
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString("sp_token");
            if (TextUtils.isEmpty(token) && _sessionErrorActivity != null) {
                token = _sessionErrorActivity.getToken();
            }
        }
        // A device id is made, and stored under "p_uuid", on every request without a session, and
        // with a session only when both "p_uuid" and the session uuid are empty.
        String deviceCode = MMKV.defaultMMKV().decodeString("p_uuid");
        // Otherwise deviceCode keeps the MMKV value. For example, with a session whose uuid is set
        // and an empty p_uuid, the header gets an empty device code, because the session uuid
        // itself is never used as the header.
        if (_sessionErrorActivity == null || (TextUtils.isEmpty(deviceCode) && TextUtils.isEmpty(_sessionErrorActivity.getUuid()))) {
            deviceCode = DeviceUtils.getUniqueDeviceId();
            if (TextUtils.isEmpty(deviceCode)) {
                // Falls back to the Android id when DeviceUtils returns an empty unique id.
                deviceCode = DeviceUtils.getAndroidID();
            }
            MMKV.defaultMMKV().encode("p_uuid", deviceCode);
        }
        // Headers the caller already set are kept; only the missing ones are added.
        if (request.getHeaders() != null) {
            if (!request.getHeaders().containsKey("userToken")) {
                request.addHeader("userToken", token);
            }
            if (!request.getHeaders().containsKey("deviceCode")) {
                request.addHeader("deviceCode", deviceCode);
            }
            // Only a key spelled exactly Usertoken is checked. When its first value is missing or
            // empty, userToken is set straight from MMKV p_token.
            for (String key : request.getHeaders().keySet()) {
                if (TextUtils.equals(key, "Usertoken")) {
                    List<String> values = request.getHeaders().getValues(key);
                    if (values == null || values.isEmpty() || TextUtils.isEmpty(values.get(0))) {
                        request.setHeader("userToken", MMKV.defaultMMKV().decodeString("p_token"));
                    }
                }
            }
        }
        // All requests share the one object as their cancel sign, which lets onDestroy cancel them
        // all in a single call.
        request.setCancelSign(object);
        // mActivityInstance is set in onAttach, so a call made before that passes null to
        // CallServer.
        CallServer.getInstance().add(mActivityInstance, what, request, params, httpListener, canCancel, isLoading);
    }

    /**
     * Online, a tap goes to onClickNoData; offline, a dialog offers the wireless settings.
     */
    public class NodataClicker implements View.OnClickListener {

        private AlertView alertViewNet;

        @Override
        public void onClick(View view) {
            // Fast repeated taps are dropped before anything else runs.
            if (!DoubleClickListener.isFastDoubleClick()) {
                if (NetworkUtils.isConnected()) {
                    FragmentClamour.this.onClickNoData(view);
                } else if (getActivity() != null) {
                    // Any earlier dialog held in alertViewNet is passed to CommUtils.checkDialog
                    // before a new one replaces it.
                    CommUtils.checkDialog(alertViewNet);
                    alertViewNet = new AlertView(null, "网络未连接，是否打开设置？", "取消",
                            new String[]{"打开"}, null, getActivity(), AlertView.Style.Alert, (o, position) -> {
                        // Only the 打开 button opens the wireless settings; the cancel position does
                        // nothing here.
                        if (position != AlertView.CANCELPOSITION) {
                            NetworkUtils.openWirelessSettings();
                        }
                    });
                    alertViewNet.setCancelable(true).show();
                }
            }
        }
    }

    /**
     * 初始化加载loading: finds the overlay in the fragment's view and leaves it hidden.
     */
    public void initLoading(View view) {
        loading = view.findViewById(R.id.loadingfragmentall);
        if (loading != null) {
            // The overlay is made non-focusable and unpressed, and its clicks go to NodataClicker,
            // so a tap on it reaches onClickNoData when the device is online.
            loading.setFocusable(false);
            loading.setPressed(false);
            loading.setOnClickListener(new NodataClicker());
            layoutNoData = ViewUitls.getLayoutNoData(loading);
            no_data_one = ViewUitls.getNo_data_one(loading);
            layoutNullData = ViewUitls.getLayoutNullData(loading);
            imageViewErrorNull = ViewUitls.getImageViewErrorNull(loading);
            textViewErrorNull = ViewUitls.getTextViewErrorNull(loading);
            // The overlay starts hidden; subclasses show it through netWorkError or
            // fillNullDataView.
            ViewUitls.LoadingGone(loading);
        }
    }

    //需要发送消息
    public void sendMsg(Handler handler, int msg, Object obj) {
        // obtainMessage takes a pooled Message bound to this handler, and obj carries the payload
        // to its handleMessage.
        Message msgObj = handler.obtainMessage(msg);
        msgObj.obj = obj;
        handler.sendMessage(msgObj);
    }

    //隐藏
    public void loadingGone() {
        // Hides the overlay and both inner layouts, so whichever method shows it next starts from
        // the same state.
        ViewUitls.LoadingGone(loading);
        CommUtils.setViewGone(layoutNoData);
        CommUtils.setViewGone(layoutNullData);
    }

    //显示网络错误页面
    public void netWorkError() {
        // Shows the no-network layout and hides the empty-data one; fillNullDataView does the
        // reverse, so only one of them is visible at a time.
        if (loading != null) {
            ViewUitls.LoadingVisible(loading);
            CommUtils.setViewVisible(layoutNoData);
            CommUtils.setViewGone(layoutNullData);
        }
    }

    public void setEnableLoadmore(SmartRefreshLayout refreshLayoutsuper, boolean isLoadMore) {
        // A null layout is ignored, so screens without a refresh layout can still call this.
        if (refreshLayoutsuper != null) {
            refreshLayoutsuper.setEnableLoadMore(isLoadMore);
        }
    }

    //显示空数据页面: the overlay with the empty-data layout, the opposite of netWorkError
    public void fillNullDataView(String error, int imageResourceSrc) {
        if (loading != null) {
            ViewUitls.LoadingVisible(loading);
            CommUtils.setViewGone(layoutNoData);
            CommUtils.setViewVisible(layoutNullData);
            // The text and image views are each checked for null, since the overlay layout may
            // lack them.
            if (textViewErrorNull != null) {
                textViewErrorNull.setText(error);
            }
            if (imageViewErrorNull != null) {
                // The drawable is loaded through the application context from Utils.getApp rather
                // than through mContext.
                imageViewErrorNull.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), imageResourceSrc));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels by the shared sign, so every request this fragment started through startRequest
        // is cancelled at once, before super.onDestroy runs.
        CallServer.getInstance().cancelBySign(object);
        super.onDestroy();
    }
}
