package com.mimerel.propertyred.ui.property;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

/**
 * Base of the property-service screens (door, face, parking, fees, repairs, rooms, members): a
 * toolbar with title and back, and requests whose 20000 reply data (as JSON text) goes to onData;
 * other codes go through CommTools.errorTokenOrEqument, failures to a toast.
 */
public abstract class PropertyBaseActivity extends ErrorActivity {

    protected abstract String title();

    /**
     * The reply data of a request that succeeded (code 20000), as JSON text, or null.
     */
    protected abstract void onData(int what, String data);

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(title());
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onClickNoData(View v) {
        gainDatas();
    }

    /**
     * POST with a JSON body, or GET when params is null.
     */
    protected void request(int what, String url, Map<String, Object> params) {
        Request<String> request = NoHttp.createStringRequest(url, params == null ? RequestMethod.GET : RequestMethod.POST);
        if (params != null) {
            request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        }
        startRequest(what, request, params, httpListener, true, true);
    }

    protected void request(int what, Request<String> request, Map<String, Object> params) {
        startRequest(what, request, params, httpListener, true, true);
    }

    private final HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
            final SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get());
            if (tools == null) {
                CommUtils.displayToastShort(mActivityInstance, "连接失败，请稍后重试");
            } else if (tools.getCode() == 20000) {
                onData(what, tools.getData());
            } else {
                CommTools.errorTokenOrEqument(mActivityInstance, tools.getCode(), tools.getMessage(), _sessionErrorActivity,
                        () -> CommUtils.onError(true, mActivityInstance, tools.getCode(), tools.getMessage()));
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
            CommUtils.onFailedUpload(PropertyBaseActivity.this, response);
        }
    };
}
