package com.mimerel.propertyred;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.usercenter.MyMessageActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.tencent.mmkv.MMKV;

/**
 * Where a tapped push notification leads.
 */
public class PushHelper {

    /**
     * A notification naming a notice opens that notice (web flag 1); leaving it returns to the home
     * page (the session's push-to-bulletin flag). Any other notification opens my messages over the
     * home page (loginkey 679). The open field is not used for the choice.
     */
    public static void methodOpenSetting(Activity activity, Session session, String open, String noticeId) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(noticeId)) {
            if (session != null) {
                session.setPushToBulletinWebviewProce(true);
            }
            bundle.putString("extra_category_id", MMKV.defaultMMKV().decodeString(ConstantApi.MMKV_NOTICE_INFO, "社区动态"));
            bundle.putInt("extra_webview_flag", ConstantApi.WEBVIEWFLAG_BULLETIN_PUSH);
            bundle.putString(ConstantApi.EXTRA_WEBVIEW_NOTICEID, noticeId);
            ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
        } else {
            bundle.putInt("loginkey", ConstantApi.EXTRA_PUSHTOMYMESSAGE);
            ActivityUtils.startActivity(bundle, HomeMainActivity.class);
            ActivityUtils.startActivity(MyMessageActivity.class);
        }
        activity.finish();
    }

    /**
     * Starts the app again from its launcher screen in a fresh task, and closes the notification
     * screen.
     */
    public static void method_toSplash(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
