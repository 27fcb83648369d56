package com.mimerel.propertyred.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

/**
 * A screen with a titled toolbar and back (property service, profile, orders), and requests whose
 * replies with code 20000 come to onReply (by default their data, as JSON text, to onData). Other
 * codes of request(), post() and get() go through CommTools.errorTokenOrEqument, those of send()
 * straight to CommUtils.onError; post() and get() also log them. A failure of request() shows a
 * toast, one of the others fills the page.
 */
public abstract class ScreenActivity extends ErrorActivity {

    protected abstract String title();

    /** A reply with code 20000. */
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        onData(what, reply.getData());
    }

    /** The data of a reply with code 20000, as JSON text, or null. */
    protected void onData(int what, String data) {
    }

    /** Called after every reply or failure. */
    protected void onDone(int what) {
    }

    /** Whether the toolbar sits below the status bar (as on the profile screens). */
    protected boolean titleBar() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (titleBar()) {
            ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true).navigationBarColor(R.color.navigationBarColor).init();
        }
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(title());
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onClickNoData(View v) {
        gainDatas();
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }

    /** POST with a JSON body, or GET when params is null. */
    protected void request(int what, String url, Map<String, Object> params) {
        request(what, create(url, params), params);
    }

    protected void request(int what, Request<String> request, Map<String, Object> params) {
        startRequest(what, request, params, new Listener(0), true, true);
    }

    /** POSTs the params as a JSON body. */
    protected void post(int what, String url, Map<String, Object> params) {
        startRequest(what, create(url, params), params, new Listener(1), true, true);
    }

    protected void get(int what, String url) {
        startRequest(what, create(url, null), null, new Listener(1), true, true);
    }

    /** POSTs the params as a JSON body. */
    protected void send(int what, String url, Map<String, Object> params) {
        startRequest(what, create(url, params), params, new Listener(2), true, true);
    }

    private static Request<String> create(String url, Map<String, Object> params) {
        Request<String> request = NoHttp.createStringRequest(url, params == null ? RequestMethod.GET : RequestMethod.POST);
        if (params != null) {
            request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        }
        return request;
    }

    private class Listener implements HttpListener<String> {
        private final int kind;

        Listener(int kind) {
            this.kind = kind;
        }

        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            onDone(what);
            SingleObjectTools reply = SingleObjectTools.getSingleObject(response.get());
            if (reply == null) {
                CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
            } else if (reply.getCode() == 20000) {
                onReply(what, reply, params);
            } else if (kind == 2) {
                CommUtils.onError(true, ScreenActivity.this, reply.getCode(), reply.getMessage());
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, reply.getCode(), reply.getMessage(), _sessionErrorActivity,
                        () -> CommUtils.onError(true, mActivityInstance, reply.getCode(), reply.getMessage()));
                if (kind == 1) {
                    CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(reply.getCode(), reply.getMessage()));
                }
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            onDone(what);
            if (kind == 0) {
                CommUtils.onFailedUpload(ScreenActivity.this, response);
            } else {
                CommUtils.onFailed(ScreenActivity.this, 201, (Response) response);
            }
        }
    }
}
