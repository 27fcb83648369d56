package com.mimerel.propertyred;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.http.HttpDebugProxyStore;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * The application: keeps the one instance that the rest of the code reaches through getInstance(),
 * and sets up the libraries the code relies on.
 */
public class PropertyRedApplication extends Application {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String UMENG_CHANNEL = "RedProperty";
    private static final int TIMEOUT_MILLIS = 30 * 1000;

    private static PropertyRedApplication instance;

    public static PropertyRedApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        MMKV.initialize(this);
        Toaster.init(this);
        initNoHttp();
        // The backend in use: the release one ("official") until the hidden switch of the register screen changes it.
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(ConstantApi.ENVIRONMENT))) {
            MMKV.defaultMMKV().encode(ConstantApi.ENVIRONMENT, "official");
        }
        UMConfigure.preInit(this, UMENG_APPKEY, UMENG_CHANNEL);
        if (MMKV.defaultMMKV().decodeBool("secrecyturl_agree")) {
            initPush();
        }
    }

    /**
     * JSON bodies, 30 s timeouts, the stored token and device id as global headers (CommUtils adds
     * them later when absent), and the debug proxy of HttpDebugProxyStore on every connection.
     */
    private void initNoHttp() {
        InitializationConfig.Builder builder = InitializationConfig.newBuilder()
                .connectionTimeout(TIMEOUT_MILLIS)
                .readTimeout(TIMEOUT_MILLIS)
                .addHeader(ConstantApi.ADDHEADER_KEY_CONTENT_TYPE, ConstantApi.CONTENT_TYPE_VALUE)
                .proxy(() -> HttpDebugProxyStore.resolveForConnection(null));
        String token = MMKV.defaultMMKV().decodeString(ConstantApi.P_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader(ConstantApi.ADDHEADER_KEY_USERTOKEN, token);
        }
        String deviceCode = MMKV.defaultMMKV().decodeString(ConstantApi.P_UUID_UNIQUEDEVICEID_ANDROIDID);
        if (!TextUtils.isEmpty(deviceCode)) {
            builder.addHeader(ConstantApi.ADDHEADER_KEY_DEVICECODE, deviceCode);
        }
        NoHttp.initialize(builder.build());
    }

    /**
     * Umeng push, once the user agreement is accepted: the device token goes to MMKV "devicetoken"
     * for the login and sign-in requests.
     */
    public void initPush() {
        UMConfigure.init(this, UMENG_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(this).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MMKV.defaultMMKV().encode(ConstantApi.UMENG_PUSHAGENT_REGISTER_DEVICETOKEN, deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
