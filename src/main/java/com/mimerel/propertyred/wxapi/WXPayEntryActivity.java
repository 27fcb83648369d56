package com.mimerel.propertyred.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's answer: WeChat starts this screen (the app's package .wxapi, exported) with the pay result and the
 * SDK hands it to onResp. The in-app browser takes WeChat's code and text on EventBus; the order lists and pay
 * screens take EventPay(283), paid, on RxBus. Then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ConstantApi.APPIDKEYSERVER).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new EventPay(resp.errCode, resp.errStr));
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getInstance().post(new EventPay(283));
        }
        finish();
    }
}
