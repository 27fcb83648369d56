/*
 * Launch screen flow: the agreement flag stored in MMKV decides whether the app continues at once
 * or first shows the agreement dialog. Agreeing arrives as an EventBus event, which starts push
 * and continues. Continuing requests the system config and starts a timer. When the timer fires it
 * reads the cached advertisement from MMKV, opens either the advertisement screen or home, and
 * finishes. All timers go into one CompositeDisposable, which is cleared on destroy together with
 * the EventBus registration.
 */
package com.mimerel.propertyred.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.PropertyRedApplication;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.listener.ApiRequestSubListener;
import com.mimerel.propertyred.response.Shuffling;
import com.mimerel.propertyred.response.SingleHomeNewPrivacyAgreement;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.BitmapUtil;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.ToolUtils;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The launcher. Until the user agreement and privacy policy are accepted ("secrecyturl_agree"),
 * it shows the agreement dialog (同意 signs it on the server and starts push; 不同意 closes the
 * app). Then it asks for the system config (778) and, after SPLASH_DELAY_MILLIS, opens the
 * preloaded launch advertisement (MMKV p_advertisement) or else the home screen.
 */
public class SplashActivity extends ErrorActivity {

    /**
     * Holds the delay timer and is also passed to the agreement dialog helper. Clearing it in
     * onDestroy disposes them, so no callback opens a screen after this activity is gone.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Passed to the agreement dialog. Only errors are acted on: the error is shown and initViews
     * runs again, which re-checks the flag and shows the dialog again if it is still unset.
     */
    private final ApiRequestSubListener<JSONObject> apiRequestListener = new ApiRequestSubListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestMap) {
        }

        @Override
        public void onError(int what, int responseCode, String localizedMessage) {
            CommUtils.onError(true, SplashActivity.this, responseCode, localizedMessage);
            initViews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to come before initViews, because the dialog shown there can lead to
        // the agreement event this activity subscribes to.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // decodeBool returns false when the key was never stored, so a first launch always goes to
        // the dialog.
        if (MMKV.defaultMMKV().decodeBool(ConstantApi.SECRECYTURL_AGREE)) {
            start();
        } else {
            ToolUtils.methodShowAgreementDialog(this, this, ToolUtils.getViewCustomForPrivacyAgreement(this),
                    _sessionErrorActivity, mCompositeDisposable, apiRequestListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadAgreement(SingleHomeNewPrivacyAgreement event) {
        // Only the agreement flag is acted on. push is started first, so it runs only after the
        // user has agreed, and then the normal start follows.
        if (event.getMessageActionFlag() == ConstantApi.EVENTBUS_DOSOMETHINGS_AFTER_NEWPRIVACYAGREEMENT_SENDTO_HOMEMAINACTIVITY) {
            PropertyRedApplication.getInstance().initPush();
            start();
        }
    }

    private void start() {
        // The config request is fired without waiting; the timer below runs independently, so
        // leaving the splash screen does not depend on the config reply.
        CommUtils.getSystemConfig(this, _sessionErrorActivity, ConstantApi.GETSYSTEMCONFIG_IDENTIFY_SPLASHACTIVITY);
        mCompositeDisposable.add(Observable.timer(ConstantApi.SPLASH_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // An absent key yields an empty string, which skips parsing and gives a null
                    // Shuffling, so home is opened.
                    String advertisement = MMKV.defaultMMKV().decodeString(BitmapUtil.P_ADVERTISEMENT, "");
                    Shuffling shuffling = TextUtils.isEmpty(advertisement) ? null : JSON.parseObject(advertisement, Shuffling.class);
                    // The advertisement screen is chosen only when the parsed object has at least
                    // one picture URL; otherwise home is opened.
                    if (shuffling != null && shuffling.getPicUrls() != null && !shuffling.getPicUrls().isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("adverimageurl", shuffling);
                        ActivityUtils.startActivity(bundle, AdvertiseMentImageActivity.class);
                    } else {
                        ActivityUtils.startActivity(HomeMainActivity.class);
                    }
                    // The splash screen is finished in both branches, so back from the next screen
                    // does not return here.
                    finish();
                }));
    }

    @Override
    protected void initToolBar(ToolbarHelper helper) {
    }

    @Override
    protected void methodBack() {
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onDestroy() {
        // Clearing before super disposes a pending timer, so its callback cannot start a screen
        // after destruction.
        mCompositeDisposable.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
