package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.EnforceBean;
import com.mimerel.propertyred.response.FarmBean;
import com.mimerel.propertyred.response.ShareInfoBean;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import java.util.HashMap;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;
import org.json.JSONObject;

/**
 * 普通网页,即我的页面节点网页
 */
public class WebViewNormalActivity extends ErrorActivity implements Contract.DownloadPresenter, View.OnTouchListener {

    private String decorationHouseprojectid;
    private String decorationOrderId;
    private String decorationOrderNumber;
    private String extra_availableId_flag;
    private String extra_shopstoreid_flag;
    private BetterHandlerInWebView handlerNomal;

    /**
     * 节点类型,按照webViewFlag字段的数字区分
     */
    private int webViewFlag;
    private BaseBottomDialog shareDialogBottomOutside;
    private HttpListener<JSONObject> httpListener;

    /**
     * 初始化数据
     */
    private void getServerDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            switch (webViewFlag) {
                case 1://公告节点
                    Request<JSONObject> requestNotice = NoHttp.createJsonObjectRequest(Constants.getInstance().getNoticeInfoWebPage(), RequestMethod.POST);
                    String v_notice = bundle.getString("extra_webview_noticeid");
                    requestCurrentLoadPgeUrl = Constants.getInstance().getNoticeInfoWebPage();
                    Map<String, Object> map_notice_detail = new HashMap<>();
                    map_notice_detail.put("communityId", _sessionErrorActivity.getCommunityId());
                    map_notice_detail.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    map_notice_detail.put("noticeId", v_notice);
                    requestNotice.setDefineRequestBodyForJson(JSON.toJSONString(map_notice_detail));
                    startRequest(608, requestNotice, map_notice_detail, httpListener, true, false);
                    break;
                case 2://意见反馈节点
                    Request<JSONObject> request_feedback = NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageHelpWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVillageHelpWebPage();
                    Map<String, Object> params = new HashMap<>();
                    params.put("request_param_key", "空参数~");
                    startRequest(628, request_feedback, params, httpListener, true, false);
                    break;
                case 6://项目详情
                    Request<JSONObject> request6 = NoHttp.createJsonObjectRequest(Constants.getInstance().getProjectDetailWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getProjectDetailWebPage();
                    Map<String, Object> project_map = new HashMap<>();
                    project_map.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    project_map.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    project_map.put("communityId", _sessionErrorActivity.getCommunityId());
                    project_map.put("houseProjectId", decorationHouseprojectid);
                    project_map.put("orderNo", decorationOrderNumber);
                    project_map.put("hideBar", true);
                    project_map.put("decorationOrderId", decorationOrderId);
                    request6.setDefineRequestBodyForJson(JSON.toJSONString(project_map));
                    startRequest(678, request6, project_map, httpListener, true, false);
                    break;
                case 7://政务服务
                    Request<JSONObject> request_government = NoHttp.createJsonObjectRequest(Constants.getInstance().getGovernmentServiceUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getGovernmentServiceUrl();
                    Map<String, Object> param7 = new HashMap<>();
                    param7.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param7.put("communityId", _sessionErrorActivity.getCommunityId());
                    param7.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_government.setDefineRequestBodyForJson(JSON.toJSONString(param7));
                    startRequest(697, request_government, param7, httpListener, true, true);
                    break;
                case 8:
                case 14://二级网页中有跳转链接
                    String v_linkurl_default = bundle.getString("extra_jumpfrom_extraurl");//相关链接URL
                    if (!TextUtils.isEmpty(v_linkurl_default)) {
                        if (!v_linkurl_default.contains("userToken")) {//链接中不包含本身的token字段
                            if (v_linkurl_default.contains("?")) {//链接中符号?存在
                                requestCurrentLoadPgeUrl = v_linkurl_default + "&userToken=" + _sessionErrorActivity.getToken();
                            } else
                                requestCurrentLoadPgeUrl = v_linkurl_default + "?userToken=" + _sessionErrorActivity.getToken();
                            method_loadUrl(requestCurrentLoadPgeUrl);
                        } else {
                            //链接自带token,直接跳转
                            requestCurrentLoadPgeUrl = v_linkurl_default;
                            method_loadUrl(v_linkurl_default);
                        }
                    }
                    break;
                case 9://我要出售
                    FarmBean republish_bean = bundle.getParcelable("republish_bean");
                    if (republish_bean != null) {
                        Request<JSONObject> requestSellorder = NoHttp.createJsonObjectRequest(Constants.getInstance().getFarmProductWebPage(), RequestMethod.POST);
                        requestCurrentLoadPgeUrl = Constants.getInstance().getFarmProductWebPage();
                        Map<String, Object> param = new HashMap<>();
                        param.put("farmProductId", republish_bean.getFarmProductId());
                        requestSellorder.setDefineRequestBodyForJson(JSON.toJSONString(param));
                        startRequest(628, requestSellorder, param, httpListener, true, false);
                    }
                    break;
                case 10://我要装修
                    Request<JSONObject> requestdecorate = NoHttp.createJsonObjectRequest(Constants.getInstance().getDecorationHomeWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getDecorationHomeWebPage();
                    Map<String, Object> paramdecorate = new HashMap<>();
                    paramdecorate.put("communityId", _sessionErrorActivity.getCommunityId());
                    paramdecorate.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    paramdecorate.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    paramdecorate.put("showBar", false);
                    requestdecorate.setDefineRequestBodyForJson(JSON.toJSONString(paramdecorate));
                    startRequest(671, requestdecorate, paramdecorate, httpListener, true, false);
                    break;
                case 11://我要采购
                    Request<JSONObject> request7 = NoHttp.createJsonObjectRequest(Constants.getInstance().getShopInfoProductWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getShopInfoProductWebPage();
                    Map<String, Object> paramprocure = new HashMap<>();
                    paramprocure.put("communityId", _sessionErrorActivity.getCommunityId());
                    paramprocure.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    if (!TextUtils.isEmpty(extra_shopstoreid_flag))
                        paramprocure.put("storeId", extra_shopstoreid_flag);
                    else paramprocure.put("storeId", bundle.getString("extra_shopstoreid_flag"));
                    String token_content = MMKV.defaultMMKV().decodeString("p_token", "");
                    paramprocure.put("userToken", token_content);
                    request7.setDefineRequestBodyForJson(JSON.toJSONString(paramprocure));
                    startRequest(699, request7, paramprocure, httpListener, true, false);
                    break;
                case 12://地址
                    Request<JSONObject> request_address = NoHttp.createJsonObjectRequest(Constants.getInstance().getAddressUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getAddressUrl();
                    Map<String, Object> param1 = new HashMap<>();
                    param1.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param1.put("communityId", _sessionErrorActivity.getCommunityId());
                    param1.put("source", "order");
                    request_address.setDefineRequestBodyForJson(JSON.toJSONString(param1));
                    startRequest(12, request_address, param1, httpListener, true, true);
                    break;
                case 2614://农村助农商城
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVillageFarmProductWebPage();
                    startRequest(2615, NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageFarmProductWebPage(), RequestMethod.GET), null, httpListener, true, false);
                    break;
                case 2616://农产品
                    Request<JSONObject> request_production = NoHttp.createJsonObjectRequest(Constants.getInstance().getAgriculturalProductsWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getAgriculturalProductsWebPage();
                    Map<String, Object> param_production = new HashMap<>();
                    param_production.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_production.put("communityId", _sessionErrorActivity.getCommunityId());
                    param_production.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_production.setDefineRequestBodyForJson(JSON.toJSONString(param_production));
                    startRequest(2616, request_production, param_production, httpListener, true, false);
                    break;
                case 2617://社区商品模块
                    Request<JSONObject> request_shopclassificationvillage = NoHttp.createJsonObjectRequest(Constants.getInstance().getProductWebPageVillage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getProductWebPageVillage();
                    Map<String, Object> param_shopclassificationvillage = new HashMap<>();
                    param_shopclassificationvillage.put("communityId", _sessionErrorActivity.getCommunityId());
                    param_shopclassificationvillage.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_shopclassificationvillage.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_shopclassificationvillage.setDefineRequestBodyForJson(JSON.toJSONString(param_shopclassificationvillage));
                    startRequest(6270, request_shopclassificationvillage, param_shopclassificationvillage, httpListener, true, false);
                    break;
                case 2618://农产品销售
                    Request<JSONObject> request_productionsale = NoHttp.createJsonObjectRequest(Constants.getInstance().getAgriculturalProductSaleWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getAgriculturalProductSaleWebPage();
                    Map<String, Object> param_productionsale = new HashMap<>();
                    param_productionsale.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_productionsale.put("communityId", _sessionErrorActivity.getCommunityId());
                    param_productionsale.put("actionBarHeight", _sessionErrorActivity.getActionBarHeight());
                    request_productionsale.setDefineRequestBodyForJson(JSON.toJSONString(param_productionsale));
                    startRequest(2618, request_productionsale, param_productionsale, httpListener, true, false);
                    break;
                case 2619:
                    requestCurrentLoadPgeUrl = Constants.getInstance().getShopInfoProductWebPage();
                    startRequest(2619, NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCustomerHomeInfoWebPage(), RequestMethod.GET), null, httpListener, true, false);
                    break;
                case 2620:
                    if (TextUtils.isEmpty(extra_availableId_flag))
                        extra_availableId_flag = bundle.getString("extra_vipcustomerid_flag");
                    Request<JSONObject> request_vipcard = NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCardShareWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVipCardShareWebPage();
                    Map<String, Object> param_vipcard = new HashMap<>();
                    param_vipcard.put("availableId", extra_availableId_flag);
                    request_vipcard.setDefineRequestBodyForJson(JSON.toJSONString(param_vipcard));
                    startRequest(2620, request_vipcard, param_vipcard, httpListener, true, false);
                    break;
                case 2621:
                    if (TextUtils.isEmpty(extra_availableId_flag))
                        extra_availableId_flag = bundle.getString("extra_vipcustomerid_flag");
                    Request<JSONObject> request_vipcardgive = NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCardGiveWebPage(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getVipCardGiveWebPage();
                    Map<String, Object> param_vipcardgive = new HashMap<>();
                    param_vipcardgive.put("availableId", extra_availableId_flag);
                    request_vipcardgive.setDefineRequestBodyForJson(JSON.toJSONString(param_vipcardgive));
                    startRequest(2621, request_vipcardgive, param_vipcardgive, httpListener, true, false);
                    break;
                case 2622:
                    Request<JSONObject> request_feedbacklistnotice = NoHttp.createJsonObjectRequest(Constants.getInstance().getFeedbackListUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getFeedbackListUrl();
                    Map<String, Object> param_feedbacklistnotice = new HashMap<>();
                    param_feedbacklistnotice.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_feedbacklistnotice.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_feedbacklistnotice.setDefineRequestBodyForJson(JSON.toJSONString(param_feedbacklistnotice));
                    startRequest(2622, request_feedbacklistnotice, param_feedbacklistnotice, httpListener, true, true);
                    break;
                case 2623:
                    Request<JSONObject> request_presale = NoHttp.createJsonObjectRequest(Constants.getInstance().getPreSaleListUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getPreSaleListUrl();
                    Map<String, Object> param_presale = new HashMap<>();
                    param_presale.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_presale.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_presale.setDefineRequestBodyForJson(JSON.toJSONString(param_presale));
                    startRequest(2623, request_presale, param_presale, httpListener, true, true);
                    break;
                case 2624:
                    Request<JSONObject> request_property = NoHttp.createJsonObjectRequest(Constants.getInstance().getPropertyListUrl(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().getPropertyListUrl();
                    Map<String, Object> param_property = new HashMap<>();
                    param_property.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_property.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_property.setDefineRequestBodyForJson(JSON.toJSONString(param_property));
                    startRequest(2624, request_property, param_property, httpListener, true, true);
                    break;
                case 2626:
                    Request<JSONObject> request_opendirect = NoHttp.createJsonObjectRequest(Constants.getInstance().openPropertyDirect(), RequestMethod.POST);
                    requestCurrentLoadPgeUrl = Constants.getInstance().openPropertyDirect();
                    Map<String, Object> param_opendirect = new HashMap<>();
                    param_opendirect.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                    param_opendirect.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_opendirect.setDefineRequestBodyForJson(JSON.toJSONString(param_opendirect));
                    startRequest(2626, request_opendirect, param_opendirect, httpListener, true, true);
                    break;
                case 2627://二级节点可能存在不同跳转网页,因此区分对待
                    String v_linkurl = bundle.getString("extra_linkurl");//相关链接URL
                    if (!TextUtils.isEmpty(v_linkurl)) {
                        if (!v_linkurl.contains("userToken")) {//链接中不包含本身的token字段
                            if (v_linkurl.contains("?")) {//链接中符号?存在
                                requestCurrentLoadPgeUrl = v_linkurl + "&userToken=" + _sessionErrorActivity.getToken();
                            } else
                                requestCurrentLoadPgeUrl = v_linkurl + "?userToken=" + _sessionErrorActivity.getToken();
                            method_loadUrl(requestCurrentLoadPgeUrl);
                        } else {
                            //链接自带token,直接跳转
                            requestCurrentLoadPgeUrl = v_linkurl;
                            method_loadUrl(v_linkurl);
                        }
                    } else
                        CommUtils.displayToastShort(mActivityInstance, "url地址为空~");
                    break;
                case 13://查看举报详情-详情界面
                    EnforceBean bean = bundle.getParcelable("extra_enforce_bean");
                    if (bean != null) {
                        Request<JSONObject> request_report_detail = NoHttp.createJsonObjectRequest(Constants.getInstance().getReportDetailWebPage(), RequestMethod.POST);
                        requestCurrentLoadPgeUrl = Constants.getInstance().getReportDetailWebPage();
                        Map<String, Object> param_enforcedetail = new HashMap<>();
                        param_enforcedetail.put("reportId", bean.getReportId());
                        request_report_detail.setDefineRequestBodyForJson(JSON.toJSONString(param_enforcedetail));
                        startRequest(765, request_report_detail, param_enforcedetail, httpListener, true, false);
                    }
                    break;
                case 774:
                    String couponcodeurl = Constants.getInstance().toCouponCode();
                    Request<JSONObject> request_couponcode = NoHttp.createJsonObjectRequest(couponcodeurl, RequestMethod.POST);
                    requestCurrentLoadPgeUrl = couponcodeurl;
                    HashMap<String, Object> paramcouponcode = new HashMap<>();
                    request_couponcode.setDefineRequestBodyForJson(JSON.toJSONString(paramcouponcode));
                    startRequest(775, request_couponcode, paramcouponcode, httpListener, true, false);
                    break;
                case 2630:
                    String v_comboproducturl = Constants.getInstance().getComboProductUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getComboProductUrl();
                    Request<JSONObject> request_comboproduct = NoHttp.createJsonObjectRequest(v_comboproducturl, RequestMethod.POST);
                    Map<String, Object> param_comboproduct = new HashMap<>();
                    param_comboproduct.put("communityId", _sessionErrorActivity.getCommunityId());
                    request_comboproduct.setDefineRequestBodyForJson(JSON.toJSONString(param_comboproduct));
                    startRequest(798, request_comboproduct, param_comboproduct, httpListener, true, false);
                    break;
                case 800:
                    String housingUrl = Constants.getInstance().getHousingUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getHousingUrl();
                    Request<JSONObject> housingUrl_request = NoHttp.createJsonObjectRequest(housingUrl, RequestMethod.POST);
                    Map<String, Object> housingUrl_param = new HashMap<>();
                    housingUrl_param.put("communityId", _sessionErrorActivity.getCommunityId());
                    housingUrl_request.setDefineRequestBodyForJson(JSON.toJSONString(housingUrl_param));
                    startRequest(801, housingUrl_request, housingUrl_param, httpListener, true, false);
                    break;
                case 807:
                    String myCollection = Constants.getInstance().getMyCollectionUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getMyCollectionUrl();
                    Request<JSONObject> collectionUrl_request = NoHttp.createJsonObjectRequest(myCollection, RequestMethod.POST);
                    Map<String, Object> collectionUrl_param = new HashMap<>();
                    collectionUrl_param.put("communityId", _sessionErrorActivity.getCommunityId());
                    collectionUrl_request.setDefineRequestBodyForJson(JSON.toJSONString(collectionUrl_param));
                    startRequest(808, collectionUrl_request, collectionUrl_param, httpListener, true, false);
                    break;
                case 2631:
                    String v_comboorder = Constants.getInstance().getComboOrderUrl();
                    requestCurrentLoadPgeUrl = Constants.getInstance().getComboOrderUrl();
                    Request<JSONObject> request_comboorder = NoHttp.createJsonObjectRequest(v_comboorder, RequestMethod.POST);
                    HashMap<String, Object> params_comboorder = new HashMap<>();
                    request_comboorder.setDefineRequestBodyForJson(JSON.toJSONString(params_comboorder));
                    startRequest(799, request_comboorder, params_comboorder, httpListener, true, false);
                    break;
                case 776:
                    String v_linkurl_guorenpic = bundle.getString("extra_linkurl");//相关链接URL
                    if (!TextUtils.isEmpty(v_linkurl_guorenpic)) {
                        if (!v_linkurl_guorenpic.contains("guorenpcic"))
                            requestCurrentLoadPgeUrl = v_linkurl_guorenpic;
                        else requestCurrentLoadPgeUrl = v_linkurl_guorenpic;
                        method_loadUrl(requestCurrentLoadPgeUrl);
                    }
                    break;
                case 777:
                    if (handlerNomal != null) {
                        requestCurrentLoadPgeUrl = "http://debugtbs.qq.com";
                        sendMsg(handlerNomal, 202, requestCurrentLoadPgeUrl);
                    }
                    break;
                case 743:
                    requestCurrentLoadPgeUrl = Constants.getInstance().secrecytUrl() + "?name=" + AppUtils.getAppName();
                    sendMsg(handlerNomal, 2123, Constants.getInstance().secrecytUrl() + "?name=" + AppUtils.getAppName());
                    break;
                case 742:
                    requestCurrentLoadPgeUrl = Constants.getInstance().agreementPage() + "?name=" + AppUtils.getAppName();
                    sendMsg(handlerNomal, 2124, Constants.getInstance().agreementPage() + "?name=" + AppUtils.getAppName());
                    break;
                case 889:
                case 900:
                    if (handlerNomal != null) {
                        requestCurrentLoadPgeUrl = bundle.getString("extra_jumpfrom_extraurl");
                        sendMsg(handlerNomal, 202, requestCurrentLoadPgeUrl);
                    }
                    break;
                case 899:
                    if (handlerNomal != null) {
                        String quickPayUrl = bundle.getString("extra_jumpfrom_extraurl");
                        if (!quickPayUrl.contains("userToken")) {//链接中不包含本身的token字段
                            if (quickPayUrl.contains("?")) {//链接中符号?存在
                                requestCurrentLoadPgeUrl = quickPayUrl + "&userToken=" + _sessionErrorActivity.getToken();
                            } else
                                requestCurrentLoadPgeUrl = quickPayUrl + "?userToken=" + _sessionErrorActivity.getToken();
                        } else requestCurrentLoadPgeUrl = quickPayUrl;
                        sendMsg(handlerNomal, 202, requestCurrentLoadPgeUrl);
                    }
                    break;
            }
        }
    }

    /**
     * 数据网络请求返回
     *
     * @param what
     * @param response
     * @param request
     * @param param
     */
    private void method_result(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> param) {
        SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get().toString());
        if (tools != null) {
            method_handlerData(what, response, request, param, tools);
        } else {
            netWorkError();
        }
    }

    //创建分享出售或者出租的Dialog
    private void createShareDialogForRentAndSell(final ShareInfoBean _shareInfoBean) {
        closeShareDialgBottom(shareDialogBottomOutside);
        shareDialogBottomOutside = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {//加载布局
                    @Override
                    public void bindView(View v) {
                        initShareViewForRentAndSellPanel(v, _shareInfoBean, 805);
                    }
                })
                .setLayoutRes(R.layout.sharedialogrentorsell)
                .setDimAmount(0.5f).setCancelOutside(true)//点击空白地方取消dialog
                .setTag("sharedialogshareforrentandsell").show();
    }

    private String requestCurrentLoadPgeUrl;
}
