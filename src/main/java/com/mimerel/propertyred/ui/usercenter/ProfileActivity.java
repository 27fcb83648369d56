package com.mimerel.propertyred.ui.usercenter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * A screen of the profile area: toolbar with title and back, and requests whose replies with code
 * 20000 come to onReply; other codes go through CommTools.errorTokenOrEqument and are logged.
 */
public abstract class ProfileActivity extends ErrorActivity {

    protected abstract String title();

    /** A reply with code 20000. */
    protected abstract void onReply(int what, SingleObjectTools reply, Map<String, Object> params);

    /** Called after every reply or failure. */
    protected void onDone(int what) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true).navigationBarColor(R.color.navigationBarColor).init();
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

    /** POSTs the params as a JSON body. */
    protected void post(int what, String url, Map<String, Object> params) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        startRequest(what, request, params, httpListener, true, true);
    }

    protected void get(int what, String url) {
        startRequest(what, NoHttp.createJsonObjectRequest(url, RequestMethod.GET), null, httpListener, true, true);
    }

    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            onDone(what);
            SingleObjectTools reply = SingleObjectTools.getSingleObject(response.get().toString());
            if (reply.getCode() == 20000) {
                onReply(what, reply, params);
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, reply.getCode(), reply.getMessage(), _sessionErrorActivity,
                        () -> CommUtils.onError(true, mActivityInstance, reply.getCode(), reply.getMessage()));
                CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(reply.getCode(), reply.getMessage()));
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            onDone(what);
            CommUtils.onFailed(ProfileActivity.this, 201, response);
        }
    };
}
