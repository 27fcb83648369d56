/*
 * Runs one captcha round through a single private HttpListener that branches on the request code.
 * loadCaptcha fetches a puzzle and stores it in captcha, a drag on dragView calls checkCaptcha
 * with the dropped x, and a passed check closes the dialog and calls sendSms. The captcha field is
 * the state these steps share; it is null while a puzzle loads, so a drag made then does nothing.
 * Any non-200 reply and every failure go to the screen's httpListener, while the SMS reply goes to
 * onResultAnalysisSms.
 */
package com.mimerel.propertyred.verifcode;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.databinding.DialogBlockPuzzleBinding;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.CaptchaCheckItTools;
import com.mimerel.propertyred.response.CaptchaGetItTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.VisitorLoginActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The slider captcha shown before an SMS code is sent: loads a puzzle (902), checks where the piece was
 * dropped (903) and, once it passes, asks for the code of the phone (614 login or sign-in, 6143 visitor)
 * and hands the reply to the OnResultsListener. Failures go to the screen's HttpListener.
 */
public class BlockPuzzleDialog extends Dialog {

    public interface OnResultsListener {
        void onResultsClick(String strValue);

        void onResultAnalysisSms(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestData);
    }

    private final Activity activity;
    private final String phone;
    private final HttpListener<JSONObject> httpListener;
    private final ErrorActivity errorActivity;
    private DialogBlockPuzzleBinding binding;
    /**
     * Set only by a successful 902 reply while the dialog is showing; it holds the token and
     * secret key that the check needs.
     */
    private CaptchaGetIt captcha;
    private OnResultsListener onResultsListener;

    public BlockPuzzleDialog(Activity activity, String phone, HttpListener<JSONObject> httpListener, ErrorActivity errorActivity) {
        super(activity);
        this.activity = activity;
        this.phone = phone;
        this.httpListener = httpListener;
        this.errorActivity = errorActivity;
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBlockPuzzleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Refresh fetches a new puzzle, which replaces the token and key; dragView passes the
        // dropped x to checkCaptcha.
        binding.tvDelete.setOnClickListener(v -> dismiss());
        binding.tvRefresh.setOnClickListener(v -> loadCaptcha());
        binding.dragView.setDragListener(this::checkCaptcha);
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Cleared first, so a drag made before the new puzzle arrives is ignored.
        captcha = null;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().captchaGet(), RequestMethod.POST);
        errorActivity.startRequest(902, request, null, listener, true, false);
    }

    private void checkCaptcha(double x) {
        if (captcha == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", captcha.getToken());
        // The drop point is sent as JSON encrypted with the puzzle's secret key, with y fixed: a
        // drop at x 123.5 sends {"x":123.5,"y":5.0} encrypted.
        params.put("pointJson", AESUtil.encode("{\"x\":" + x + ",\"y\":5.0}", captcha.getSecretKey()));
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().captchaCheck(), RequestMethod.POST);
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        errorActivity.startRequest(903, request, params, listener, true, true);
    }

    private void sendSms() {
        // LoginActivity uses the login code URL, VisitorLoginActivity the visitor URL with request
        // code 6143, and any other screen the sign-in URL with 614.
        boolean visitor = activity instanceof VisitorLoginActivity;
        String url = activity instanceof LoginActivity ? Constants.getInstance().getAppLoginSmsCode()
                : visitor ? Constants.getInstance().getVisitorSmsCode() : Constants.getInstance().getAppSignInSmsCode();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The phone goes in the path of a GET request; params is passed to startRequest but is not
        // set as a body.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url + "/" + phone, RequestMethod.GET);
        errorActivity.startRequest(visitor ? 6143 : 614, request, params, listener, true, true);
    }

    private final HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            // A non-200 reply to any request goes to the screen's listener without being parsed.
            if (response.getHeaders().getResponseCode() != 200) {
                httpListener.onSucceed(what, response, request, map);
            } else if (what == 902) {
                CaptchaGetItTools tools = CaptchaGetItTools.getCaptchaGetIt(response.get().toString());
                // A puzzle that arrives after the dialog has closed is dropped, and a 20000 reply
                // with no data changes nothing.
                if (tools.getCode() == 20000 && tools.getData() != null && isShowing()) {
                    captcha = tools.getData();
                    byte[] back = Base64.decode(captcha.getOriginalImageBase64(), Base64.DEFAULT);
                    byte[] piece = Base64.decode(captcha.getJigsawImageBase64(), Base64.DEFAULT);
                    binding.dragView.setUp(BitmapFactory.decodeByteArray(back, 0, back.length),
                            BitmapFactory.decodeByteArray(piece, 0, piece.length));
                } else if (tools.getCode() != 20000) {
                    CommUtils.displayToastShort(activity, tools.getMessage());
                }
            } else if (what == 903) {
                CaptchaCheckItTools tools = CaptchaCheckItTools.getCaptchaCheckItTools(response.get().toString());
                if (tools.getCode() == 20000) {
                    // The token (empty when the reply has no data) reaches the listener before the
                    // SMS request starts.
                    dismiss();
                    if (onResultsListener != null) {
                        onResultsListener.onResultsClick(tools.getData() == null ? "" : tools.getData().getToken());
                    }
                    sendSms();
                } else {
                    CommUtils.displayToastShort(activity, tools.getMessage());
                    // A wrong drop loads a new puzzle, so the next try uses a fresh token.
                    loadCaptcha();
                }
            } else if (onResultsListener != null) {
                onResultsListener.onResultAnalysisSms(what, response, request, map);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            if (what == 903 && isShowing()) {
                // Only a failed check resets the piece, and only while the dialog is showing.
                binding.dragView.reset();
            }
            httpListener.onFailed(what, response, request, map);
        }
    };
}
