/*
 * Handles a tap on a push notification: onMessage parses the JSON body from the intent extras,
 * keeps its open target and notice id in two fields, then picks a destination. If the app is in
 * the foreground, or is in the background with the home screen still in the stack, PushHelper
 * opens the target. If it is in the background without the home screen, the user goes to the
 * splash path. If it is not running, it is relaunched by package name. onDestroy blanks the two
 * fields.
 */
package com.mimerel.propertyred.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.mimerel.propertyred.PushHelper;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.response.UmengNotifyInsideExtra;
import com.mimerel.propertyred.response.UmengNotifyMessageBean;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MfrMessageActivity extends UmengNotifyClickActivity {

    private String open_value;
    private String extra_noticeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mfr_message);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            //获取消息中的Extra字段，此为自定义字段，由开发者自定义
            Bundle b = intent.getExtras();
            String umengMessage = "";
            if (b != null) {
                umengMessage = b.getString("body");
                // A missing or empty body leaves both fields unchanged, and routing still runs.
                if (!TextUtils.isEmpty(umengMessage)) {
                    UmengNotifyMessageBean umengNotifyMessageBean = JSON.parseObject(umengMessage, UmengNotifyMessageBean.class);
                    if (umengNotifyMessageBean != null) {
                        UmengNotifyInsideExtra umengNotifyInsideExtra = umengNotifyMessageBean.getExtra();
                        if (umengNotifyInsideExtra != null) {
                            open_value = umengNotifyInsideExtra.getOpen();
                            extra_noticeId = umengNotifyInsideExtra.getNoticeId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Emits a single dummy value on the main thread so the routing runs there; the value
        // itself is ignored.
        Observable.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (AppUtils.isAppRunning("com.mimerel.propertyred")) {
                            if (AppUtils.isAppForeground()) {
                                PushHelper.methodOpenSetting(MfrMessageActivity.this, Session.get(MfrMessageActivity.this), open_value, extra_noticeId);
                            } else {
                                //如果app已开启
                                if (ActivityUtils.isActivityExistsInStack(HomeMainActivity.class)) {//如果app打开主页面
                                    PushHelper.methodOpenSetting(MfrMessageActivity.this, Session.get(MfrMessageActivity.this), open_value, extra_noticeId);
                                } else {//如果app去到后台且没开主页面，点击通知启动app重回主页面
                                    // Here the notification target is not opened; the user goes
                                    // through the splash path instead.
                                    PushHelper.method_toSplash(MfrMessageActivity.this);
                                }
                            }
                        } else {
                            // Only the app's launcher entry is started; the open target and notice
                            // id are not passed on.
                            AppUtils.launchApp("com.mimerel.propertyred");
                        }
                    }
                });
    }

    /**
     * Resets only non-empty values to an empty string; a field that is still null stays null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(open_value)) {
            open_value = "";
        }
        if (!TextUtils.isEmpty(extra_noticeId)) {
            extra_noticeId = "";
        }
    }
}
