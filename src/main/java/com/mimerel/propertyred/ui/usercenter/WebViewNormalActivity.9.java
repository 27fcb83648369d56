package com.mimerel.propertyred.ui.usercenter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.event.EventBusPickUpAddress;
import com.mimerel.propertyred.event.EventFromNoticeDetail;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.AccountPaySubmitBean;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.InSureIntentBrowserPhotoAlbumBean;
import com.mimerel.propertyred.response.InSureIntentStartCameraBean;
import com.mimerel.propertyred.response.InsuranceCallBackAlbum;
import com.mimerel.propertyred.response.InsuranceCallBackCamera;
import com.mimerel.propertyred.response.InsuranceCallBackFather;
import com.mimerel.propertyred.response.InsuranceShareToThridPlatfromBean;
import com.mimerel.propertyred.response.WebViewJsonObject;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderDetailActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderTransActivity;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.person.OrderHistoryActivity;
import com.mimerel.propertyred.ui.person.PersonDetailFeeActivity;
import com.mimerel.propertyred.ui.suggestion.SuggestionsListActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.utils.SocializeUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    private MaterialDialog shareDialogInside;
    private MaterialDialog materialDialog;
    private ToolbarHelper toolbarHandler;
    private int jumpFromFlag;
    //购买用到的属性
    private AlertView mAlertView;
    private int productIdPass;
    private int productCountPass;
    private String payToken_upLoad;
    private int webViewFlag;
    private InsuranceCallBackSub insuranceCallBackSub;


    public Object getHtmlObject() {
        return new Object() {
            @JavascriptInterface
            public void methodCallPhone(final String phoneNumber) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            showAlertViewPhoneNumber(phoneNumber);
                        } else {
                            CommUtils.displayToastShort(WebViewNormalActivity.this, "电话信息获取失败");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void buttonAddToShopCart(final int _productId, final int _productCount, final int _productStore) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_productStore > 0) {
                            productIdPass = _productId;
                            productCountPass = _productCount;
                            method_updateWebView(_productId, _productCount);
                        } else {
                            checkClose();
                            mAlertView = new AlertView("", "库存不足", null, new String[]{"关    闭"},
                                    null, WebViewNormalActivity.this, AlertView.Style.Alert, null);
                            //                  setCancelable(true)  点击空白处是否响应
                            mAlertView.setCancelable(true).show();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void buttonBuyNow(final int productId, final int productCount, final int productStore) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (productStore > 0) {
                            Bundle _bundle = new Bundle();
                            _bundle.putInt("extra_productid", productId);
                            _bundle.putInt("extra_productcount", productCount);
                            if (jumpFromFlag == 2630) {
                                _bundle.putInt("extra_jumpfrom_where", 2630);
                            } else {
                                _bundle.putInt("extra_jumpfrom_where", 275);
                            }

                            ActivityUtils.startActivity(_bundle, AccountPayTransActivity.class);
                        } else {
                            checkClose();
                            mAlertView = new AlertView("", "库存不足", null, new String[]{"关    闭"},
                                    null, WebViewNormalActivity.this, AlertView.Style.Alert, null);
                            //                  setCancelable(true)  点击空白处是否响应
                            mAlertView.setCancelable(true).show();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodLoginOut(final int statusCode, final String message) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (statusCode == 20401) {
                            if (!TextUtils.isEmpty(message)) {
                                CommUtils.onError(true, WebViewNormalActivity.this, statusCode, message);
                            } else {
                                CommUtils.onError(true, WebViewNormalActivity.this, statusCode, "您的账号已在其它设备登录");
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodSubmitOleOrder() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putInt("extra_order_state", 219);
                        _bundle.putInt("extra_jumpfrom_where", 404);
                        ActivityUtils.startActivity(_bundle, OrderTransActivity.class);
                    }
                });
            }

            @JavascriptInterface
            public void methodOpenMember() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putInt("extra_jumpfrom_where", 286);
                        CommUtils.methodToPersonMain(_bundle, WebViewNormalActivity.this);
                    }
                });
            }

            @JavascriptInterface
            public void cardDetailClick(final String vipCardId) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putString("extra_vipcardid", vipCardId);
                        _bundle.putBoolean("extra_showorhide_buyornot", true);
                        ActivityUtils.startActivity(_bundle, PersonDetailFeeActivity.class);
                    }
                });
            }

            @JavascriptInterface
            public void orderDetailClick(final String orderNo) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(orderNo)) {
                            Bundle _bundle = new Bundle();
                            _bundle.putString("extra_order_number", orderNo);
                            ActivityUtils.startActivity(_bundle, OrderDetailActivity.class);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void orderHistoryClick() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!DoubleClickListener.isFastDoubleClick()) {
                            ActivityUtils.startActivity(OrderHistoryActivity.class);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodBuyCard() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        methodToPersonMallActivity();
                    }
                });
            }

            @JavascriptInterface
            public void methodToHome() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                            ActivityUtils.finishActivity(WebViewNormalActivity.this);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodSettleAccounts(final String productListJson) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!DoubleClickListener.isFastDoubleClick()) {
                            if (!TextUtils.isEmpty(productListJson)) {
                                ArrayList<GoodsBean> _cartGoodsList = JSON.parseObject(productListJson, new TypeReference<ArrayList<GoodsBean>>() {
                                });
                                if (!_cartGoodsList.isEmpty()) {
                                    Bundle _bundle = new Bundle();
                                    _bundle.putParcelableArrayList("extra_productlist", _cartGoodsList);
                                    _bundle.putInt("extra_jumpfrom_where", 305);
                                    ActivityUtils.startActivity(_bundle, AccountPayTransActivity.class);
                                } else {
                                    // 列表为空时也算结算数据错误
                                    CommUtils.displayToastShort(WebViewNormalActivity.this, "结算数据出错~");
                                }
                            } else {
                                CommUtils.displayToastShort(WebViewNormalActivity.this, "结算数据出错~");
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodSharePage(final String jsonObject) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(jsonObject)) {
                            if (TextUtils.equals(jsonObject, "undefined")) {
                                CommUtils.displayToastShortCenter("分享内容是空值~");
                                return;
                            }
                            InsuranceShareToThridPlatfromBean _insuranceShareToThridPlatfromBean = JSON.toJavaObject(JSON.parseObject(jsonObject), InsuranceShareToThridPlatfromBean.class);
                            if (insuranceCallBackSub != null) {
                                if (_insuranceShareToThridPlatfromBean != null) {
                                    insuranceCallBackSub.shareToThridPlatfromForOurCallBack(_insuranceShareToThridPlatfromBean);
                                } else {
                                    CommUtils.displayToastShortCenter("分享内容是空值~");
                                }
                            } else {
                                CommUtils.displayToastShortCenter("分享内容是空值，关闭页面重试~");
                            }
                        } else {
                            CommUtils.displayToastShortCenter("分享内容是空值~");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodDeliveryAddress(final String jsonAddress) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //把选择的地址通过EventBus发出，然后关闭页面
                        Bundle _bundle = new Bundle();
                        _bundle.putString("consigneeAddressId", jsonAddress);
                        EventBusPickUpAddress _eventBusPickUpAddress = new EventBusPickUpAddress();
                        _eventBusPickUpAddress.setActionFlag(3039);
                        _eventBusPickUpAddress.setBundle(_bundle);
                        EventBus.getDefault().post(_eventBusPickUpAddress);

                        if (KeyboardUtils.isSoftInputVisible(WebViewNormalActivity.this)) {
                            KeyboardUtils.hideSoftInput(WebViewNormalActivity.this);
                        }
                        if (ActivityUtils.isActivityAlive(WebViewNormalActivity.this)) {
                            ActivityUtils.finishActivity(WebViewNormalActivity.this);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodLikeSuccess(final int isLikeSuccess) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _extras = getIntent().getExtras();
                        if (isLikeSuccess == 1) {
                            if (_extras != null) {
                                EventBus.getDefault().post(new EventFromNoticeDetail(316, _extras.getString("extra_webview_noticeid"), 318));
                            }
                        } else if (isLikeSuccess == 0) {
                            if (_extras != null) {
                                EventBus.getDefault().post(new EventFromNoticeDetail(316, _extras.getString("extra_webview_noticeid"), 317));
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodJumpToShopCart() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle _bundle = new Bundle();
                        _bundle.putInt("loginkey", 6740);
                        ActivityUtils.startActivity(_bundle, HomeMainActivity.class);
                        methodBack();
                    }
                });
            }

            @JavascriptInterface
            public void sendMessageForRedDot() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewFlag == 2622) {
                            Delivery.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (toolbarHandler != null) {
                                        toolbarHandler.setLayoutRight(true, 5, "我的提交", new ClickUtils.OnDebouncingClickListener() {
                                            @Override
                                            public void onDebouncingClick(View v) {
                                                ActivityUtils.startActivity(SuggestionsListActivity.class);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @JavascriptInterface
            public void chooseImage() {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        methodAddComplaintFeedBackImage();
                    }
                });
            }

            @JavascriptInterface
            public void methodShareRentAndSell(final String jsonPackageForBusinessId) {
                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(jsonPackageForBusinessId)) {
                            com.alibaba.fastjson.JSONObject _json = JSON.parseObject(jsonPackageForBusinessId);
                            if (_json != null) {
                                WebViewJsonObject _webViewJsonObject = JSON.toJavaObject(_json, WebViewJsonObject.class);
                                if (_webViewJsonObject != null) {
                                    methodShareRentAndSellByBusinessId(_webViewJsonObject.getBusinessId());
                                } else {
                                    CommUtils.displayToastShort(mActivityInstance, "methodShareRentAndSell方法传值：" + jsonPackageForBusinessId);
                                }
                            }
                        } else {
                            CommUtils.displayToastShort(mActivityInstance, "methodShareRentAndSell方法传值是空~");
                        }
                    }
                });
            }

            @JavascriptInterface
            public void methodWechatOrAliPay(final String jsonPackageForPay) {
                LogUtils.d("dev---触发 共享厨房的微信或者支付宝支付逻辑---methodShareRentAndSell-->");

                WebViewNormalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(jsonPackageForPay)) {
                            com.alibaba.fastjson.JSONObject _json = JSON.parseObject(jsonPackageForPay);
                            if (_json != null) {
                                AccountPaySubmitBean _accountPaySubmitBean = JSON.toJavaObject(_json, AccountPaySubmitBean.class);
                                LogUtils.d("dev---解析支付的--accountPaySubmitBean--->");
                                if (_accountPaySubmitBean != null) {
                                    String _payTypeCode = _accountPaySubmitBean.getPayTypeCode();
                                    payToken_upLoad = _accountPaySubmitBean.getPayToken();
                                    if (TextUtils.equals(_payTypeCode, "ALIPAY_APP")) {//支付宝app支付
                                        if (_accountPaySubmitBean.getAlipayPay() != null) {
                                            if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_PHONE_STATE")) {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的读取手机状态的权限，以便于完成支付SDK读取设备支付信息的功能", new AuthorityCallbackListener() {
                                                    @Override
                                                    public void doSomeThing() {
                                                        CommUtils.checkMaterialDialog(materialDialog);
                                                        XXPermissions.with(mActivityInstance)
                                                                .permission("android.permission.READ_PHONE_STATE")//权限名
                                                                .request(new OnPermissionCallback() {

                                                                    @Override
                                                                    public void onGranted(List<String> permissions, boolean all) {
                                                                        if (!all) {
                                                                            Toaster.show(getString(com.mimerel.propertyred.R.string.demo_obtain_permission_success_half));
                                                                            return;
                                                                        }
                                                                        method_paymentAlipaySDK(_accountPaySubmitBean.getAlipayPay());
                                                                    }

                                                                    @Override
                                                                    public void onDenied(List<String> permissions, boolean never) {
                                                                        OnPermissionCallback.super.onDenied(permissions, never);
                                                                        if (never) {
                                                                            Toaster.show(String.format(getString(com.mimerel.propertyred.R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                                        } else {
                                                                            Toaster.show(String.format(getString(com.mimerel.propertyred.R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });

                                            } else {
                                                method_paymentAlipaySDK(_accountPaySubmitBean.getAlipayPay());
                                            }
                                        } else {
                                            CommUtils.displayToastShort(WebViewNormalActivity.this, "支付错误");
                                        }
                                    } else if (TextUtils.equals(_payTypeCode, "WECHAT_APP")) {//微信app支付
                                        if (_accountPaySubmitBean.getWechatPay() != null) {
                                            method_paymentWeChatSDK(_accountPaySubmitBean.getWechatPay());
                                        } else {
                                            CommUtils.displayToastShort(WebViewNormalActivity.this, "支付错误");
                                        }
                                    }
                                } else {
                                    CommUtils.displayToastShort(mActivityInstance, "methodWechatOrAliPay 方法传值：" + jsonPackageForPay);
                                }
                            }
                        } else {
                            CommUtils.displayToastShort(mActivityInstance, "methodWechatOrAliPay 方法传值是空~");
                        }
                    }
                });
            }
        };
    }

    private void closeShareDialogInSide() {
        SocializeUtils.safeCloseDialog(shareDialogInside);

        if (shareDialogInside != null) {
            if (shareDialogInside.isShowing()) {
                shareDialogInside.dismiss();
            }
            if (!shareDialogInside.isCancelled()) {
                shareDialogInside.cancel();
            }
            shareDialogInside = null;
        }
    }


    private void insuranceCallBackForAlum(InSureIntentBrowserPhotoAlbumBean _insureIntentStartCameraBean, InsuranceCallBackFather _insuranceCallBackFather, InsuranceCallBackAlbum alumBean) {
        //向Js写回信息
        //构建要回调的json
        String _method = _insureIntentStartCameraBean.getCallbackMethod();

        if (alumBean != null) {
            _insuranceCallBackFather.setObject(alumBean);
        } else {
            _insuranceCallBackFather.setObject(null);
        }

        String _url = "javascript:" + _method + "(" + JSON.toJSONString(_insuranceCallBackFather) + ")";
        safeEvaluateJavascript(_url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    private void insuranceCallBackForCamera(InSureIntentStartCameraBean _insureIntentStartCameraBean, InsuranceCallBackFather _insuranceCallBackFather, InsuranceCallBackCamera cameraBean) {//向Js写回信息
        //构建要回调的json
        InsuranceCallBackCamera _insuranceCallBackCamera;
        if (cameraBean != null) {
            _insuranceCallBackCamera = cameraBean;
            _insuranceCallBackFather.setObject(_insuranceCallBackCamera);
        } else {
            _insuranceCallBackFather.setObject(null);
        }

        String _url = "javascript:" + _insureIntentStartCameraBean.getCallbackMethod() + "(" + JSON.toJSONString(_insuranceCallBackFather) + ")";
        safeEvaluateJavascript(_url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }
}
