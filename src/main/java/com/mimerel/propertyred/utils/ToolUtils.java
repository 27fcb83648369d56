package com.mimerel.propertyred.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventNumber;
import com.mimerel.propertyred.event.SingleHomeAdAction;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.HomeAdBean;
import com.mimerel.propertyred.response.SingleHomeNewPrivacyAgreement;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import q.rorbin.badgeview.QBadgeView;

/**
 * Home helpers: the look-ups that run a little after the home data (the unread-message count, the
 * state of the privacy agreement, the home advertisement), the agreement dialog, the message badge
 * and the market jump. Results go out as EventBus events; a reply code other than 20000 goes to
 * the caller's ApiRequestListener (onError, then addLog).
 */
public class ToolUtils {

    // Paths after Constants.getPublic_url_prefix() (which ends in "/"); every reply is {code, message, data}.
    private static final String URL_NOTIFICATION_COUNT = "app/v1/getUnreadMessageCount";
    private static final String URL_AGREEMENT_STATE = "app/v1/getNewPrivacyAgreement/";
    private static final String URL_AGREEMENT_SIGN = "app/v1/signNewPrivacyAgreement";
    private static final String URL_HOME_AD = "app/v1/getHomeAdvertisement";

    private interface DataHandler {
        void onData(String data);
    }

    /**
     * After a delay, asks for the number of unread messages (data: the count), keeps it in MMKV
     * "p_messagenumber" and posts EventNumber(215, count) so the Mine badge shows it.
     */
    public static void getAppNotificationCountSlowly(Activity activity, Activity activityDialog, Session session,
                                                     CompositeDisposable compositeDisposable, ApiRequestListener<JSONObject> listener) {
        later(compositeDisposable, ConstantApi.UPDATE_GETAPPNOTIFICATIONCOUNT, () ->
                request(activity, ConstantApi.UPDATE_INFO_MESSAGENUMBER, RequestMethod.GET, URL_NOTIFICATION_COUNT, null, listener, data -> {
                    int count = toInt(data, 0);
                    MMKV.defaultMMKV().encode(ConstantApi.P_MESSAGENUMBER, count);
                    EventBus.getDefault().post(new EventNumber(ConstantApi.UPDATE_INFO_MESSAGENUMBER, count));
                }));
    }

    /**
     * After a delay, asks whether this device has signed the current privacy agreement (data "1")
     * or not (data "0") and posts SingleHomeNewPrivacyAgreement(flag, state); an unreadable state
     * is -1.
     */
    public static void getNewPrivacyAgreementSlowly(Activity activity, Activity activityDialog, Session session,
                                                    CompositeDisposable compositeDisposable, ApiRequestListener<JSONObject> listener, int flag) {
        later(compositeDisposable, ConstantApi.UPDATE_GETAPP_PRIVACYAGREEMENT_DIALOG, () ->
                request(activity, ConstantApi.WHAT_GAINDATAS_FOR_NEWPRIVACYAGREEMENT, RequestMethod.GET,
                        URL_AGREEMENT_STATE + ConstantApi.PRIVACYAGREEMENT_REDPROPERTY, null, listener,
                        data -> EventBus.getDefault().post(new SingleHomeNewPrivacyAgreement(flag, toInt(data, -1)))));
    }

    /**
     * After a delay, fetches the home advertisement (data: HomeAdBean), keeps whether the popup is
     * on (MMKV "p_addialog_show_or_hide") and posts SingleHomeAdAction(flag, bean); no
     * advertisement, no event.
     */
    public static void getAppAdDialogSlowly(Activity activity, Activity activityDialog, Session session,
                                            CompositeDisposable compositeDisposable, ApiRequestListener<JSONObject> listener, int flag) {
        later(compositeDisposable, ConstantApi.UPDATE_GETAPP_AD_DIALOG, () ->
                request(activity, flag, RequestMethod.GET, URL_HOME_AD, null, listener, data -> {
                    HomeAdBean homeAdBean = JSON.parseObject(data, HomeAdBean.class);
                    if (homeAdBean != null) {
                        // isShow 1 turns the popup on (shown once a day), any other value off.
                        MMKV.defaultMMKV().encode(ConstantApi.P_ADDIALOG_SHOW_OR_HIDE,
                                homeAdBean.getIsShow() == 1 ? ConstantApi.P_ADDIALOG_SHOW : ConstantApi.P_ADDIALOG_HIDE);
                        EventBus.getDefault().post(new SingleHomeAdAction(flag, homeAdBean));
                    }
                }));
    }

    /**
     * The text of the new-agreement dialog, with links to the user agreement and the privacy
     * policy.
     */
    public static View getViewCustomForPrivacyAgreement(Activity activity) {
        TextView textView = new TextView(activity);
        SpanUtils.with(textView)
                .append("感谢您使用红色物业APP！我们更新了")
                .append("《" + ConstantApi.TEXTURL_USER_AGREEMENT + "》").setClickSpan(ColorUtils.getColor(R.color.blue), false,
                        v -> CommUtils.methodAgreementUrl(activity, Constants.getInstance().agreementPage()))
                .append("和")
                .append("《" + ConstantApi.TEXTURL_PRIVACY_POLICY + "》").setClickSpan(ColorUtils.getColor(R.color.blue), false,
                        v -> CommUtils.methodSecrecytUrl(activity, Constants.getInstance().secrecytUrl()))
                .append("，请您仔细阅读。您点击【" + ConstantApi.PRIVACY_AGREEMENT_AGREE + "】，即表示您已阅读并同意更新后的协议内容。")
                .create();
        return textView;
    }

    /**
     * 用户隐私协议弹框. 同意 signs the agreement on the server; once it is signed, the dialog closes,
     * "secrecyturl_agree" is set and SingleHomeNewPrivacyAgreement(896, 1) lets the home screen go
     * on (till then the dialog stays, so 同意 can be tapped again). 不同意 closes the app, as it
     * cannot be used without the agreement. 查看隐私政策 opens the policy and keeps the dialog.
     */
    public static void methodShowAgreementDialog(Activity activity, Activity activityDialog, View customView, Session session,
                                                 CompositeDisposable compositeDisposable, ApiRequestListener<JSONObject> listener) {
        if (!ActivityUtils.isActivityAlive(activityDialog)) {
            return;
        }
        new MaterialDialog.Builder(activityDialog)
                .title(ConstantApi.PRIVACY_AGREEMENT_TITLE)
                .customView(customView, true)
                .positiveText(ConstantApi.PRIVACY_AGREEMENT_AGREE)
                .negativeText(ConstantApi.PRIVACY_AGREEMENT_CLICK_NOT_USED)
                .neutralText(ConstantApi.PRIVACY_AGREEMENT_CLICK_LOOK)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("agreementType", ConstantApi.PRIVACYAGREEMENT_REDPROPERTY);
                    request(activity, ConstantApi.WHAT_GAINDATAS_FOR_NEWPRIVACYAGREEMENT_SETSIGNSTATE, RequestMethod.POST,
                            URL_AGREEMENT_SIGN, params, listener, data -> {
                                dialog.dismiss();
                                MMKV.defaultMMKV().encode("secrecyturl_agree", true);
                                EventBus.getDefault().post(new SingleHomeNewPrivacyAgreement(
                                        ConstantApi.EVENTBUS_DOSOMETHINGS_AFTER_NEWPRIVACYAGREEMENT_SENDTO_HOMEMAINACTIVITY, 1));
                            });
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    CommUtils.displayToastShort(activityDialog, ConstantApi.AGREEMENTSTRING_TIPS_TOAST);
                    ActivityUtils.finishAllActivities();
                })
                .onNeutral((dialog, which) -> CommUtils.methodSecrecytUrl(activityDialog, Constants.getInstance().secrecytUrl()))
                .show();
    }

    //跳转到应用市场
    public static void goToMarket(Activity activity, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommUtils.displayToastShort(activity, "未找到应用市场~");
        }
    }

    //我的页面的消息数量: the count kept by getAppNotificationCountSlowly
    public static void methodHandlerMessageTextViewNumber(Session session, QBadgeView badgeView) {
        if (badgeView != null) {
            int number = MMKV.defaultMMKV().decodeInt(ConstantApi.P_MESSAGENUMBER);
            badgeView.post(() -> badgeView.setBadgeNumber(number));
        }
    }

    private static void later(CompositeDisposable compositeDisposable, long millis, Runnable runnable) {
        Disposable disposable = Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> runnable.run());
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Sends the request through the screen's startRequest (token and device headers) while the
     * screen lives; a JSON body is sent when params are given.
     */
    private static void request(Activity activity, int what, RequestMethod method, String path, Map<String, Object> params,
                                ApiRequestListener<JSONObject> listener, DataHandler handler) {
        if (!(activity instanceof ErrorActivity) || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getPublic_url_prefix() + path, method);
        if (params != null) {
            request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        }
        ((ErrorActivity) activity).startRequest(what, request, params, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
                if (response.getHeaders().getResponseCode() == 200) {
                    SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get().toString());
                    if (tools != null) {
                        if (tools.getCode() == 20000) {
                            handler.onData(tools.getData());
                        } else {
                            listener.onError(what, tools.getCode(), tools.getMessage());
                            listener.addLog(what, request, map, CommUtils.addLogFormatCodeMessage(tools.getCode(), tools.getMessage()));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
                // A look-up in the background: a failed one leaves the screen as it is.
            }
        }, true, false);
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
