/*
 * Routes taps on home-screen entries to their destinations, and builds the list of entries the
 * home screen shows. methodJumpByFlagCode is the dispatcher. It switches on an integer code and
 * then does one of these: starts an activity through ActivityUtils with a Bundle of extras, calls
 * a small method_ helper that does the same for the web-view or goods-detail screen, switches the
 * main tab through the RadioGroup held by Session, or hands a URL to WeChat or Alipay.
 * methodLinkedHashSetAddAllItem turns server items into HomeTopBean entries, attaching an icon per
 * code and keeping first-seen order. Most branches first call
 * DoubleClickListener.isFastDoubleClick and do nothing when it returns true; the class keeps no
 * state of its own.
 */
package com.mimerel.propertyred.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.utils.LogUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.comdynamic.CommunityDynamicActivity;
import com.mimerel.propertyred.event.RxPermissionSetting;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.parkmanagement.ParkingActivity;
import com.mimerel.propertyred.payment.PropertyPaymentActivity;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.HomeDataClick;
import com.mimerel.propertyred.response.HomeTopBean;
import com.mimerel.propertyred.ui.borrow.CommodityBorrowActivity;
import com.mimerel.propertyred.ui.door.DoorOpenActivity;
import com.mimerel.propertyred.ui.enforce.EnforceUpLoadActivity;
import com.mimerel.propertyred.ui.face.FaceCollectionActivity;
import com.mimerel.propertyred.ui.farmproduce.FarmProduceActivity;
import com.mimerel.propertyred.ui.genservice.GeneralServiceActivity;
import com.mimerel.propertyred.ui.groupbuy.WebGoodDetaillActivity;
import com.mimerel.propertyred.ui.property.PropertyRepairTransActivity;
import com.mimerel.propertyred.ui.usercenter.MyHomeActivity;
import com.mimerel.propertyred.ui.usercenter.MyMessageActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 首页的点击事件工具类
 */
public class ClickItemTools {
    /**
     * 预售
     */
    public static void method_presale(String purviewName) {
        // Uses purviewName as the category id. method_commonsale and method_directpurchase build
        // the same Bundle and differ only in the extra_webview_flag number, so that number is the
        // only thing separating the three launches.
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putInt("extra_webview_flag", 2623);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    public static void method_commonsale(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putInt("extra_webview_flag", 2624);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    public static void method_directpurchase(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putInt("extra_webview_flag", 2626);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    /**
     * Same extras as method_otherWebView: the name as both category id and title, plus the link
     * URL, but with flag 8000. The URL is passed on unchecked; methodJumpByFlagCode calls this
     * only for code 930, after confirming the URL contains "http".
     */
    public static void methodToGongXiaoShangYeJie(String purviewName, String purviewUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putString("extra_linkurl", purviewUrl);
        bundle.putInt("extra_webview_flag", 8000);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    /**
     * 其他业务展示
     */
    public static void method_otherWebView(String purviewName, String purviewUrl) {
        // Opens an arbitrary link in WebViewNormalActivity. It is reached from codes 918 and 929,
        // and from the default branch of methodJumpByFlagCode whenever the URL contains "http";
        // every such caller first checks that the URL is non-empty.
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putString("extra_linkurl", purviewUrl);
        bundle.putInt("extra_webview_flag", 2627);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);

    }

    /**
     * 送水进家
     */
    public static void method_sendWater(String purviewName) {
        // Stores the same number under both extra_jumpfrom_where and extra_webview_flag, so the
        // receiving screen gets that value whichever key it reads. method_rentAndSell follows the
        // same pattern with its own number.
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putInt("extra_jumpfrom_where", 2630);
        bundle.putInt("extra_webview_flag", 2630);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    /**
     * 出租出售服务
     */
    public static void method_rentAndSell(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putInt("extra_jumpfrom_where", 800);
        bundle.putInt("extra_webview_flag", 800);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    /**
     * Same shape as method_otherWebView apart from flag 776. Code 926 reaches it only with a
     * non-empty URL and otherwise shows an alert instead.
     */
    public static void method_otherWebViewInsuranceNew(String purviewName, String purviewUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putString("extra_linkurl", purviewUrl);
        bundle.putInt("extra_webview_flag", 776);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    public static void methodJumpToWechat(Activity activity,String miniProgramId){

        // Checks that the WeChat package is installed before touching the SDK. Without it, the
        // user gets a single-button alert built from the mini_program_wechat_not_install string
        // resource, and no request is sent.
        if (AppUtils.isAppInstalled("com.tencent.mm")){
            // A new IWXAPI is created on every call, with the activity as context; nothing is kept
            // between taps.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniProgramId; // 填小程序原始id
            req.path = "";                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }else{
            CommUtils.method_showAlertViewSingle(activity, "提示" ,StringUtils.getString(R.string.mini_program_wechat_not_install), true);
        }
    }

    public static void methodJumpToAlipay(Activity activity,String alipay) {
        try {
            // This fixed startApp URI is only a probe: resolveActivity on it tells whether any
            // installed app handles the alipays scheme. The intent that is actually started is
            // built from the alipay argument, not from this probe.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // When no app resolves the probe, the user is sent instead to a fixed WeChat mini
            // program through methodJumpToWechat. That path is subject to its own installed-app
            // check and alert.
            if (it.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alipay)));
            }else{
                // 未安装支付宝时改为拉起微信小程序
                methodJumpToWechat(activity,"YOUR_MINI_PROGRAM_ID_1");
            }
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException from startActivity, is only
            // printed. A failed launch therefore leaves the user on the current screen with no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * The goods-detail screen receives only the jump-source marker 2629, with no product
     * Parcelable, unlike method_ToDetail.
     */
    public static void method_CountySeatProduct(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 2629);
        ActivityUtils.startActivity(bundle, WebGoodDetaillActivity.class);
    }

    /**
     * Adapter click handler for goods lists. The item at position is cast to GoodsBean, so the
     * adapter must hold GoodsBean items. A null item is ignored; otherwise the whole bean is
     * passed as a Parcelable together with jump source 2610.
     */
    public static void method_ToDetail(BaseQuickAdapter adapter, int position) {
        if (DoubleClickListener.isFastDoubleClick()) {
            return;
        }
        GoodsBean bean = (GoodsBean) adapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_jumpfrom_where", 2610);
            bundle.putParcelable("extra_productbean", bean);
            ActivityUtils.startActivity(bundle, WebGoodDetaillActivity.class);
        }

    }


    /**
     * Does not start an activity. It checks the rb_gongxiao button on the main RadioGroup kept in
     * Session, which switches the tab. When Session has no RadioGroup, nothing happens.
     */
    public static void method_GoodsMain(Session session) {
        if (DoubleClickListener.isFastDoubleClick()) {
            return;
        }
        if (session.getRadioGroupMain() != null) {
            session.getRadioGroupMain().check(R.id.rb_gongxiao);
        }
    }

    /**
     * Like method_CountySeatProduct, this sends only a jump-source marker to
     * WebGoodDetaillActivity, here 2611.
     */
    public static void method_GongXiaoBianLi() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_jumpfrom_where", 2611);
        ActivityUtils.startActivity(bundle, WebGoodDetaillActivity.class);
    }

    /**
     * method_SupplyStore, method_VillageProduct, method_VillageProductOle and
     * method_VillageProductDirect share one Bundle layout: the name as category id and title, plus
     * a distinct flag (2617, 2614, 2616, 2618). None of them sends a link URL.
     */
    public static void method_SupplyStore(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putInt("extra_webview_flag", 2617);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }


    public static void method_VillageProduct(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putInt("extra_webview_flag", 2614);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    public static void method_VillageProductOle(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putInt("extra_webview_flag", 2616);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    public static void method_VillageProductDirect(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putString("hometop_title", purviewName);
        bundle.putInt("extra_webview_flag", 2618);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);

    }

    /**
     * Unlike the village product helpers, no title is set here, only the category id and flag
     * 2622.
     */
    public static void method_suggestions(String purviewName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", purviewName);
        bundle.putInt("extra_webview_flag", 2622);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);

    }
    /**
     * flagCode picks the branch, and purviewName is used as a title or category id. purviewUrl
     * matters only for 918, 919, 926, 929, 930, 931 and the default branch. activity serves
     * dialogs, toasts and external launches; session serves the tab switches and the house-owner
     * check. Beyond the codes the existing comment lists, the default branch also runs without any
     * double-click check, and 60000 gets its check inside methodToCommunityDynamicActivity.
     */
    public static void methodJumpByFlagCode(Activity activity,Session session,int flagCode,String purviewName,String purviewUrl){
        // Read from the default MMKV on every call, whatever the code, but only case 60000 uses
        // it. The fallback "社区动态" applies when nothing is stored under noticeinfo.
        String socialName = MMKV.defaultMMKV().decodeString("noticeinfo", "社区动态");

        // Every case except 60000, 907, 10000, 929 and 930 returns early on a fast double click
        // before doing anything; 907 and 10000 get the check inside method_GoodsMain.
        switch (flagCode) {
            case 935://停车管理
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(ParkingActivity.class);
                break;
            case 936://人脸管理
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(FaceCollectionActivity.class);
                break;
            case 938:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_sendWater(purviewName);
                break;
            case 939:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_rentAndSell(purviewName);
                break;
            case 901:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // Inline web-view launch with flag 7 and the name as title but no category id.
                // Case 20000 does the same with flag 10.
                Bundle webBundle = new Bundle();
                webBundle.putInt("extra_webview_flag", 7);
                webBundle.putString("hometop_title", purviewName);
                ActivityUtils.startActivity(webBundle, WebViewNormalActivity.class);
                break;
            case 902:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // GeneralServiceActivity receives the code itself under extra_jumpfrom_extracode,
                // together with the name as title.
                Bundle serviceBundle = new Bundle();
                serviceBundle.putInt("extra_jumpfrom_extracode", 902);
                serviceBundle.putString("hometop_title", purviewName);
                ActivityUtils.startActivity(serviceBundle, GeneralServiceActivity.class);
                break;
            case 903:   //政府热线
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(GovernmentPhoneActivity.class);
                break;
            case 904:  //政务资讯
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(GovernmentAdvisoryActivity.class);
                break;
            case 905:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_SupplyStore(purviewName);
                break;
            case 906: //农产品
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // 发布信息
                Bundle marketingBundle = new Bundle();
                // Passes republish_isedit as false, with no record attached to the Bundle.
                marketingBundle.putBoolean("republish_isedit", false);
                ActivityUtils.startActivity(marketingBundle, FarmProduceActivity.class);

                break;
            // 907 and 10000 both switch to the rb_gongxiao tab; their double-click guard lives
            // inside method_GoodsMain.
            case 907:
                // 跳转底部tab
                method_GoodsMain(session);
                break;

            case 908:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // 供销便利
                method_GongXiaoBianLi();
                break;

            case 909:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // Shows only a short toast announcing the feature as coming soon; nothing is
                // launched.
                CommUtils.displayToastShort(activity, "该功能即将开通，敬请期待~");
                break;
            case 910:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_VillageProduct(purviewName);
                break;
            case 911:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_VillageProductOle(purviewName);
                break;
            case 912:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_VillageProductDirect(purviewName);
                break;
            case 913:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_suggestions(purviewName);
                break;
            case 914:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_presale(purviewName);
                break;
            case 915:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_commonsale(purviewName);
                break;
            case 916:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_directpurchase(purviewName);
                break;
            case 917:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // Launches a fixed mini program id in WeChat, and if WeChat is missing,
                // methodJumpToWechat shows its alert. Case 920 uses the same fixed id that
                // methodJumpToAlipay falls back to.
                methodJumpToWechat(activity, "YOUR_MINI_PROGRAM_ID_2");
                break;
            case 918:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // A null or empty URL shows a cancelable "not yet open" alert instead of opening a
                // blank page; 926 follows the same rule.
                if (!TextUtils.isEmpty(purviewUrl)) {
                    method_otherWebView(purviewName, purviewUrl);
                } else {
                    CommUtils.method_showAlertView(activity, "该功能暂未开通~", null).setCancelable(true).show();
                }
                break;
            case 919:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // Passes the code itself, along with the name and URL, to
                // CommUtils.method_childWeb, which decides what is opened.
                CommUtils.method_childWeb(purviewName, flagCode, purviewUrl, false);
                break;
            case 920:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                methodJumpToWechat(activity, "YOUR_MINI_PROGRAM_ID_1");
                break;
            case 921:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_CountySeatProduct(purviewName);
                break;
            case 922:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // The borrow and enforcement screens (922, 923) start with an empty Bundle, with
                // no extras at all.
                ActivityUtils.startActivity(new Bundle(), CommodityBorrowActivity.class);
                break;
            case 923:  //执法
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(new Bundle(), EnforceUpLoadActivity.class);
                break;
            case 926:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(purviewUrl)) {
                    method_otherWebViewInsuranceNew(purviewName, purviewUrl);
                } else {
                    CommUtils.method_showAlertView(activity, "该功能暂未开通~", null).setCancelable(true).show();
                }

                break;
            // Same tab switch as 907. Both codes get the tugouicon icon in
            // methodLinkedHashSetAddAllItem.
            case 10000:
                method_GoodsMain(session);
                break;
            case 20000:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                Bundle buyBundle = new Bundle();
                buyBundle.putInt("extra_webview_flag", 10);
                buyBundle.putString("hometop_title", purviewName);
                ActivityUtils.startActivity(buyBundle, WebViewNormalActivity.class);
                break;
            case 30000:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // Door opening here, payment (40000) and repair (50000, 90203) run only when
                // getHouseOwner() returns exactly 1. Any other value posts
                // RxPermissionSetting(686) on RxBus instead of opening anything, leaving the
                // reaction to whichever subscriber handles that event.
                if (session.getHouseOwner() == 1) {
                    ActivityUtils.startActivity(DoorOpenActivity.class);
                } else {
                    RxBus.getInstance().post(new RxPermissionSetting(686));
                }
                break;
            case 40000:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                if (session.getHouseOwner() == 1) {
                    ActivityUtils.startActivity(PropertyPaymentActivity.class);
                } else {
                    RxBus.getInstance().post(new RxPermissionSetting(686));
                }
                break;
            case 50000:
            // 90203 shares the repair branch with 50000 by fall-through.
            // methodLinkedHashSetAddAllItem has no entry for it: a server item with code 90203
            // would be built with code 91777.
            case 90203:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                if (session.getHouseOwner() == 1) {
                    ActivityUtils.startActivity(PropertyRepairTransActivity.class);
                } else {
                    RxBus.getInstance().post(new RxPermissionSetting(686));
                }
                break;
            case 60000:
                // No guard here, because methodToCommunityDynamicActivity calls isFastDoubleClick
                // itself. socialName is the value read before the switch.
                methodToCommunityDynamicActivity(socialName);
                break;
            case 70000:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(MyHomeActivity.class);
                break;
            case 80000:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                ActivityUtils.startActivity(MyMessageActivity.class);
                break;
            case 400000:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                methodJumpToCategory(activity,session);
                break;
            case 929:
                // These two codes require "http" somewhere in the URL and otherwise do nothing: no
                // alert, and no double-click guard. For example, a bare host name without http
                // opens nothing.
                if (!TextUtils.isEmpty(purviewUrl) && purviewUrl.contains("http")) {
                    method_otherWebView(purviewName, purviewUrl);
                }
                break;
            case 930:
                if (!TextUtils.isEmpty(purviewUrl) && purviewUrl.contains("http")) {
                    methodToGongXiaoShangYeJie(purviewName, purviewUrl);
                }
                break;
            case 931:
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // purviewUrl goes straight to methodJumpToAlipay as the link to open. When the
                // Alipay probe resolves, a URL that cannot be opened ends in an exception that
                // method catches and prints.
                methodJumpToAlipay(activity, purviewUrl);
                break;

            default:
                // 按链接类型处理：网页、支付宝、微信小程序
                if (!TextUtils.isEmpty(purviewUrl)) {
                    if (purviewUrl.contains("http")) {
                        method_otherWebView(purviewName, purviewUrl);
                    } else {

                        // The prefix test is case-sensitive and includes the trailing "?". A link
                        // without the query mark, or with different letter case, falls through to
                        // the "not open or update" alert.
                        if (purviewUrl.startsWith("alipays://platformapi/startapp?")) {
                            methodJumpToAlipay(activity,purviewUrl);
                        } else if (purviewUrl.startsWith("open.wechat")) {
                            // 跳过 "open.wechat://" 前缀，后面才是miniProgramId
                            String path = purviewUrl.length() >= 14 ? purviewUrl.substring(14) : null;
                            if (path != null) {
                                String miniProgramId;
                                if(path.contains("?")){
                                    // Only the part before the first "?" is kept as the mini
                                    // program id; the query is discarded, not sent as a page path.
                                    // "abc?x=1" yields "abc", while "?x=1" yields an empty id and
                                    // the alert below.
                                    miniProgramId = path.split("\\?")[0];
                                }else {
                                    miniProgramId = path;
                                }
                                if (!TextUtils.isEmpty(miniProgramId)) {
                                    methodJumpToWechat(activity,miniProgramId);
                                } else {
                                    CommUtils.method_showAlertView(activity, StringUtils.getString(R.string.mini_program_parameter_is_null), null).setCancelable(true).show();
                                }
                            } else {
                                CommUtils.method_showAlertView(activity, StringUtils.getString(R.string.mini_program_parameter_is_null), null).setCancelable(true).show();
                            }
                        } else {
                            // Reached by a non-empty URL that contains no "http" and starts with
                            // neither the Alipay prefix nor "open.wechat".
                            CommUtils.method_showAlertView(activity, StringUtils.getString(R.string.mini_program_is_not_open_or_update), null).setCancelable(true).show();
                        }
                    }
                } else {
                    // A null or empty URL on a code without its own case shows this alert from a
                    // string resource, unlike 918 and 926, which show a literal message.
                    CommUtils.method_showAlertView(activity, StringUtils.getString(R.string.mini_program_is_not_open), null).setCancelable(true).show();
                }


                break;
        }
    }

    /**
     * 切换到主页的分类tab
     */
    public static void methodJumpToCategory(Activity activity,Session session){
        // Has no double-click check of its own; case 400000 checks before calling. Any exception
        // while reaching or checking the RadioGroup is caught and logged at debug level instead of
        // propagating.
        try {
            if (session.getRadioGroupMain() != null) {
                session.getRadioGroupMain().check(R.id.rb_category);
            }
        }catch (Exception e){
            LogUtils.d("logtag-->--->methodJumpToCategory--"+e.getMessage());
        }
    }




    public static void methodToCommunityDynamicActivity(String socialName) {
        // The whole launch is skipped on a fast double click. An empty or null socialName falls
        // back to the noticeinfo value in MMKV, which defaults to "社区动态".
        if (!DoubleClickListener.isFastDoubleClick()) {
            Bundle bdBundle = new Bundle();
            bdBundle.putString("extra_category_id", TextUtils.isEmpty(socialName) ? MMKV.defaultMMKV().decodeString("noticeinfo", "社区动态") : socialName);
            ActivityUtils.startActivity(bdBundle, CommunityDynamicActivity.class);
        }
    }


    /**
     * LinkedHashSet去重并保持插入时的顺序
     */
    public static ArrayList<HomeTopBean> methodLinkedHashSetAddAllItem(List<HomeDataClick> list) {
        // The LinkedHashSet keeps first-insertion order and drops any bean equal to one already
        // added, as decided by HomeTopBean's equals and hashCode. The result is copied into a new
        // ArrayList, so a null or empty list gives an empty list.
        LinkedHashSet<HomeTopBean> homeTopBeans = new LinkedHashSet<>();

        if (list != null && !list.isEmpty()) {
            for (HomeDataClick item : list) {
                // Null entries are skipped rather than turned into the fallback entry.
                if (null == item){
                    continue;
                }

                // Each listed code becomes a HomeTopBean with the same code, the item's name, both
                // of its URLs, and a drawable chosen here. The chain is tested top to bottom,
                // calling getPurviewCode once per comparison. Some codes share icons: 907 and
                // 10000 use tugouicon, 918 and 926 use icongure, and 939, 950 and 930 use
                // icon_zsho.
                if (item.getPurviewCode() == 901) {
                    homeTopBeans.add(new HomeTopBean(901,
                            item.getPurviewName(), R.drawable.iconnzheng, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 902) {
                    homeTopBeans.add(new HomeTopBean(902,
                            item.getPurviewName(), R.drawable.iconngener, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 903) {
                    homeTopBeans.add(new HomeTopBean(903,
                            item.getPurviewName(), R.drawable.iconnhua, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 904) {
                    homeTopBeans.add(new HomeTopBean(904,
                            item.getPurviewName(), R.drawable.icnonnzheng, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 905) {
                    homeTopBeans.add(new HomeTopBean(905,
                            item.getPurviewName(), R.drawable.iconnnong, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 906) {
                    homeTopBeans.add(new HomeTopBean(906,
                            item.getPurviewName(), R.drawable.iconnnon, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 907) {
                    homeTopBeans.add(new HomeTopBean(907,
                            item.getPurviewName(), R.drawable.tugouicon, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 908) {
                    homeTopBeans.add(new HomeTopBean(908,
                            item.getPurviewName(), R.drawable.iconngong, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 909) {
                    homeTopBeans.add(new HomeTopBean(909,
                            item.getPurviewName(), R.drawable.icongongsh, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 910) {
                    homeTopBeans.add(new HomeTopBean(910,
                            item.getPurviewName(), R.drawable.iconcunp, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 911) {
                    homeTopBeans.add(new HomeTopBean(911,
                            item.getPurviewName(), R.drawable.iconnaolai, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 912) {
                    homeTopBeans.add(new HomeTopBean(912,
                            item.getPurviewName(), R.drawable.iconnzhigou, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 919) {
                    homeTopBeans.add(new HomeTopBean(919,
                            item.getPurviewName(), R.drawable.iconyesch, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 10000) {
                    homeTopBeans.add(new HomeTopBean(10000,
                            item.getPurviewName(), R.drawable.tugouicon, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 20000) {
                    homeTopBeans.add(new HomeTopBean(20000,
                            item.getPurviewName(), R.drawable.iconhomebuy, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 30000) {
                    homeTopBeans.add(new HomeTopBean(30000,
                            item.getPurviewName(), R.drawable.icondoorop, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 40000) {
                    homeTopBeans.add(new HomeTopBean(40000,
                            item.getPurviewName(), R.drawable.payment, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 50000) {
                    homeTopBeans.add(new HomeTopBean(50000,
                            item.getPurviewName(), R.drawable.repair, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 60000) {
                    homeTopBeans.add(new HomeTopBean(60000,
                            item.getPurviewName(), R.drawable.iconnoti, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 70000) {
                    homeTopBeans.add(new HomeTopBean(70000,
                            item.getPurviewName(), R.drawable.iconmyhos, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 80000) {
                    homeTopBeans.add(new HomeTopBean(80000,
                            item.getPurviewName(), R.drawable.iconmymes, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 913) {
                    homeTopBeans.add(new HomeTopBean(913,
                            item.getPurviewName(), R.drawable.iconsugg, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 914) {
                    homeTopBeans.add(new HomeTopBean(914,
                            item.getPurviewName(), R.drawable.iconyus, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 915) {
                    homeTopBeans.add(new HomeTopBean(915,
                            item.getPurviewName(), R.drawable.iconshc, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 916) {
                    homeTopBeans.add(new HomeTopBean(916,
                            item.getPurviewName(), R.drawable.iconwyzc, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 917) {
                    homeTopBeans.add(new HomeTopBean(917,
                            item.getPurviewName(), R.drawable.iconsbj, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 918) {
                    homeTopBeans.add(new HomeTopBean(918,
                            item.getPurviewName(), R.drawable.icongure, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 920) {
                    homeTopBeans.add(new HomeTopBean(920,
                            item.getPurviewName(), R.drawable.iconmeji, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 921) {
                    homeTopBeans.add(new HomeTopBean(921,
                            item.getPurviewName(), R.drawable.iconxyt, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 922) {
                    homeTopBeans.add(new HomeTopBean(922,
                            item.getPurviewName(), R.drawable.iconmodho, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 923) {
                    homeTopBeans.add(new HomeTopBean(923,
                            item.getPurviewName(), R.drawable.iconwgy, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 926) {
                    homeTopBeans.add(new HomeTopBean(926,
                            item.getPurviewName(), R.drawable.icongure, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 929) {
                    homeTopBeans.add(new HomeTopBean(929,
                            item.getPurviewName(), R.drawable.iconzbms, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 931) {
                    homeTopBeans.add(new HomeTopBean(931,
                            item.getPurviewName(), R.drawable.iconshenjf, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 935) {
                    homeTopBeans.add(new HomeTopBean(935,
                            item.getPurviewName(), R.drawable.iconcamn, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 936) {
                    homeTopBeans.add(new HomeTopBean(936,
                            item.getPurviewName(), R.drawable.iconfains, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 938) {
                    homeTopBeans.add(new HomeTopBean(938,
                            item.getPurviewName(), R.drawable.icon_senwa, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 939) {
                    homeTopBeans.add(new HomeTopBean(939,
                            item.getPurviewName(), R.drawable.icon_zsho, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 950) {
                    homeTopBeans.add(new HomeTopBean(950,
                            item.getPurviewName(), R.drawable.icon_zsho, item.getPurviewUrl(), item.getUrl()));
                } else if (item.getPurviewCode() == 930) {
                    homeTopBeans.add(new HomeTopBean(930,
                            item.getPurviewName(), R.drawable.icon_zsho, item.getPurviewUrl(), item.getUrl()));
                } else {
                    // Any other code, for example 925 or 90203, is stored as 91777 with the
                    // iconmri icon, so the bean no longer carries the item's own code. Passed to
                    // methodJumpByFlagCode, 91777 matches no case and is handled by the default
                    // URL branch.
                    homeTopBeans.add(new HomeTopBean(91777,
                            item.getPurviewName(), R.drawable.iconmri, item.getPurviewUrl(), item.getUrl()));
                }


            }
        }
        return new ArrayList<>(homeTopBeans);
    }
}
