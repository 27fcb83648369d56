/*
 * Builds every backend address at call time from the current prefix plus a fixed path; no address
 * is stored, only the prefix overrides. getInstance hands out the shared instance and replaces it
 * whenever the application object changes, which also drops any overrides and release flag set on
 * the old one. A null or empty override means the setting applies again.
 */
package com.mimerel.propertyred.constant;

import android.text.TextUtils;

import com.mimerel.propertyred.PropertyRedApplication;
import com.mimerel.propertyred.R;

/**
 * The addresses of the backend. The public prefix comes from a setting: the system property
 * propertyred.public_url_prefix when set, else the string resource public_url_prefix_setting.
 * The system config reply (through Session) and the hidden environment switch replace it at run
 * time. One instance per application, so a new process starts from the setting again.
 */
public final class Constants {

    /**
     * Tied to the application object it was made for; getInstance compares against that object on
     * every call.
     */
    private static Constants instance;

    /**
     * Used to read the string resource that holds the default prefix.
     */
    private final PropertyRedApplication app;
    /**
     * Starts true in each new instance; here only isRelease and setRelease touch it.
     */
    private boolean release = true;
    /**
     * Runtime override for api and h5 addresses.
     */
    private String public_url_prefix;
    /**
     * Override used only by getSystemConfig.
     */
    private String public_url_prefix_p;

    /**
     * Private, so instances come only from getInstance; both prefix fields start null, meaning the
     * setting applies.
     */
    private Constants(PropertyRedApplication app) {
        this.app = app;
    }

    /**
     * Synchronized so two threads cannot both create an instance. If the application returns a
     * different object than the one held, a fresh instance replaces it and earlier overrides are
     * lost.
     */
    public static synchronized Constants getInstance() {
        PropertyRedApplication app = PropertyRedApplication.getInstance();
        if (instance == null || instance.app != app) {
            instance = new Constants(app);
        }
        return instance;
    }

    private String setting() {
        // Read on every call, so a system property set while running takes effect at the next
        // address built without an override.
        String prefix = System.getProperty("propertyred.public_url_prefix");
        // An empty property counts as unset, the same as a missing one.
        return TextUtils.isEmpty(prefix) ? app.getString(R.string.public_url_prefix_setting) : prefix;
    }

    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    public String getPublic_url_prefix() {
        // The setting is looked up again each time rather than stored, so setting the override to
        // null or an empty string returns to it at once.
        return TextUtils.isEmpty(public_url_prefix) ? setting() : public_url_prefix;
    }

    public void setPublic_url_prefix(String public_url_prefix) {
        // No check is made here. The value is joined to paths without a separator, so it must end
        // with a slash for the addresses to be well formed.
        this.public_url_prefix = public_url_prefix;
    }

    /**
     * The prefix of the platform ("p") system, which serves the system config.
     */
    public void setPublic_url_prefix_p(String public_url_prefix_p) {
        // This override has no effect on api or h5 addresses, and like the public prefix it must
        // end with a slash.
        this.public_url_prefix_p = public_url_prefix_p;
    }

    public String getSystemConfig() {
        // Falls back to the setting, not to public_url_prefix. With no override and a setting of
        // S/, the address is S/app/v1/getSystemConfig, whatever public prefix is in force.
        return (TextUtils.isEmpty(public_url_prefix_p) ? setting() : public_url_prefix_p) + "app/v1/getSystemConfig";
    }

    private String api(String name) {
        // Concatenates without adding a slash: prefix P/ with name addLog gives P/app/v1/addLog,
        // while prefix P would give Papp/v1/addLog.
        return getPublic_url_prefix() + "app/v1/" + name;
    }

    private String h5(String name) {
        // Joins the same way under h5/: prefix P/ with agreementPage gives P/h5/agreementPage.
        return getPublic_url_prefix() + "h5/" + name;
    }

    // API endpoints: {prefix}app/v1/{name}. Callers that add an argument add the "/" themselves.
    public String addCustomerLocation() { return api("addCustomerLocation"); }
    /**
     * Each endpoint calls api when it is asked for, so a caller that kept the returned string
     * keeps the prefix current at that moment.
     */
    public String addFarmProduct() { return api("addFarmProduct"); }
    public String addLog() { return api("addLog"); }
    public String addRepair() { return api("addRepair"); }
    public String appLogin() { return api("appLogin"); }
    public String captchaCheck() { return api("captchaCheck"); }
    public String captchaGet() { return api("captchaGet"); }
    public String deleteById() { return api("deleteById"); }
    public String getAppHelpPhoneList() { return api("getAppHelpPhoneList"); }
    public String getAppLoginSmsCode() { return api("getAppLoginSmsCode"); }
    public String getAppSignInSmsCode() { return api("getAppSignInSmsCode"); }
    public String getAreaCommunity() { return api("getAreaCommunity"); }
    public String getAreaIds() { return api("getAreaIds"); }
    public String getBuildingByCommunityId() { return api("getBuildingByCommunityId"); }
    public String getCartShopInfo() { return api("getCartShopInfo"); }
    public String getCommunityWithUniview() { return api("getCommunityWithUniview"); }
    public String getCustomerHouse() { return api("getCustomerHouse"); }
    public String getDeviceList() { return api("getDeviceList"); }
    public String getFarmProductById() { return api("getFarmProductById"); }
    public String getHouseAuditStatus() { return api("getHouseAuditStatus"); }
    public String getHouseCustomerList() { return api("getHouseCustomerList"); }
    public String getMyReceipt() { return api("getMyReceipt"); }
    public String getNotAuditHouse() { return api("getNotAuditHouse"); }
    public String getOrderDetailsByOrderNo() { return api("getOrderDetailsByOrderNo"); }
    public String getOrderList() { return api("getOrderList"); }
    public String getPhoneCode() { return api("getPhoneCode"); }
    public String getProductWebPageVillage() { return api("getProductWebPageVillage"); }
    public String getSameCompanyCommunities() { return api("getSameCompanyCommunities"); }
    public String getShareInfo() { return api("getShareInfo"); }
    public String getShareInfoforRentAndSell() { return api("getShareInfoforRentAndSell"); }
    public String getShopHome() { return api("getShopHome"); }
    public String getTwoStairRepairType() { return api("getTwoStairRepairType"); }
    public String getUserPurview() { return api("getUserPurview"); }
    public String getVillageAppHome() { return api("getVillageAppHome"); }
    public String getVillageCommunityList() { return api("getVillageCommunityList"); }
    public String getVillageCustomerHouse() { return api("getVillageCustomerHouse"); }
    public String getVillageRepairList() { return api("getVillageRepairList"); }
    public String getVipCustomerRecordList() { return api("getVipCustomerRecordList"); }
    public String goToExitVue() { return api("goToExitVue"); }
    public String identHouseCustomer() { return api("identHouseCustomer"); }
    public String nightRepair() { return api("nightRepair"); }
    public String openPropertyDirect() { return api("openPropertyDirect"); }
    public String publishNotice() { return api("publishNotice"); }
    public String returnProductsByOrder() { return api("returnProductsByOrder"); }
    public String saveLastLoginShopOrCommunity() { return api("saveLastLoginShopOrCommunity"); }
    public String saveOrUpdateCart() { return api("saveOrUpdateCart"); }
    public String saveOrUpdateHouseRenter() { return api("saveOrUpdateHouseRenter"); }
    /**
     * The path is the literal passed to api, singnIn spelling included; renaming the method leaves
     * the address unchanged, and editing the literal changes it.
     */
    public String singnIn() { return api("singnIn"); }
    public String toCouponCode() { return api("toCouponCode"); }
    public String unlockDevice() { return api("unlockDevice"); }
    public String updateCustomerInfo() { return api("updateCustomerInfo"); }
    public String updateFarmProduct() { return api("updateFarmProduct"); }
    public String uploadCoverLogoImg() { return api("uploadCoverLogoImg"); }
    public String uploadImg() { return api("uploadImg"); }
    public String validateVisited() { return api("validateVisited"); }
    public String getVisitorArea() { return api("getVisitorArea"); }
    public String getVisitorSmsCode() { return api("getVisitorSmsCode"); }
    public String visitorRegist() { return api("visitorRegist"); }
    public String getAppNotificationPage() { return api("getAppNotificationPage"); }
    public String getCustomerCouponListPage() { return api("getCustomerCouponListPage"); }
    public String getSelfMentionVoPage() { return api("getSelfMentionVoPage"); }
    public String uploadPhotoUrl() { return api("uploadPhotoUrl"); }
    // Orders, coupons, membership and decoration (the screens of ui/groupbuy, ui/person, DecorationActivity).
    public String confirmOrder() { return api("confirmOrder"); }
    public String submitOrder() { return api("submitOrder"); }
    public String getOrderDetail() { return api("getOrderDetail"); }
    public String payOrder() { return api("payOrder"); }
    public String cancelOrder() { return api("cancelOrder"); }
    public String confirmReceipt() { return api("confirmReceipt"); }
    public String getReturnApplyDetail() { return api("getReturnApplyDetail"); }
    public String cancelReturnApply() { return api("cancelReturnApply"); }
    public String getVipCardList() { return api("getVipCardList"); }
    public String getVipCardDetail() { return api("getVipCardDetail"); }
    public String buyVipCard() { return api("buyVipCard"); }
    public String getDecorationOrderList() { return api("getDecorationOrderList"); }
    public String getDecorationOrderDetail() { return api("getDecorationOrderDetail"); }
    public String payDecorationOrder() { return api("payDecorationOrder"); }


    // Farm, community news, borrow, enforce, general service, government news, rent/sell publish.
    public String getFarmProductList() { return api("getFarmProductList"); }
    public String cancelFarmProduct() { return api("cancelFarmProduct"); }
    public String deleteFarmProduct() { return api("deleteFarmProduct"); }
    /**
     * CommunityDynamicActivity posts to this with request id 709, sending communityId and
     * shopInfoId and expecting code 20000 with a list of labels.
     */
    public String getNoticeLabelList() { return api("getNoticeLabelList"); }
    /**
     * The plain article list, used by CommunityDynamicActivity while keyWords is empty;
     * searchNoticeInfoList takes over when it is not.
     */
    public String getAppNoticeInfoList() { return api("getAppNoticeInfoList"); }
    /**
     * Posted with communityId only; a reply with code 20000 and data replaces the history shown.
     */
    public String getNoticeSearchHistory() { return api("getNoticeSearchHistory"); }
    public String searchNoticeInfoList() { return api("searchNoticeInfoList"); }
    /**
     * Posted with a single noticeSearchId, after which the history is fetched again.
     */
    public String deleteNoticeSearch() { return api("deleteNoticeSearch"); }
    public String getGoodsManageList() { return api("getGoodsManageList"); }
    public String addGoodsBorrow() { return api("addGoodsBorrow"); }
    public String getMyGoodsBorrowList() { return api("getMyGoodsBorrowList"); }
    public String returnGoodsBorrow() { return api("returnGoodsBorrow"); }
    public String addReport() { return api("addReport"); }
    public String getGeneralServiceList() { return api("getGeneralServiceList"); }
    public String getGovernmentNewsList() { return api("getGovernmentNewsList"); }
    public String getRentingAccessoryList() { return api("getRentingAccessoryList"); }
    public String getPayModeList() { return api("getPayModeList"); }
    public String addHousing() { return api("addHousing"); }
    // Property services: door records and visitor passes, faces, parking, fees, repairs, members.
    public String getOpenDoorRecordPage() { return api("getOpenDoorRecordPage"); }
    public String addVisitorPass() { return api("addVisitorPass"); }
    public String cancelVisitorPass() { return api("cancelVisitorPass"); }
    public String getFaceCollectionList() { return api("getFaceCollectionList"); }
    public String deleteFaceCollection() { return api("deleteFaceCollection"); }
    public String getParkingSpaceList() { return api("getParkingSpaceList"); }
    public String addCarNo() { return api("addCarNo"); }
    public String deleteCarNo() { return api("deleteCarNo"); }
    public String getPropertyPaymentList() { return api("getPropertyPaymentList"); }
    public String submitPropertyPayment() { return api("submitPropertyPayment"); }
    public String getOneStairRepairType() { return api("getOneStairRepairType"); }
    public String getRepairDetail() { return api("getRepairDetail"); }
    public String cancelRepair() { return api("cancelRepair"); }
    public String getRepairProgress() { return api("getRepairProgress"); }
    public String addRepairEva() { return api("addRepairEva"); }
    public String uploadRepairUserSignImg() { return api("uploadRepairUserSignImg"); }
    // Profile screens: messages, addresses, furniture orders, suggestions, account.
    public String getCustomerMessagePage() { return api("getCustomerMessagePage"); }
    public String getConsigneeAddressList() { return api("getConsigneeAddressList"); }
    public String addConsigneeAddress() { return api("addConsigneeAddress"); }
    public String updateConsigneeAddress() { return api("updateConsigneeAddress"); }
    public String deleteConsigneeAddress() { return api("deleteConsigneeAddress"); }
    public String getFurnitureOrderList() { return api("getFurnitureOrderList"); }
    public String getFeedbackList() { return api("getFeedbackList"); }
    public String getFeedbackDetail() { return api("getFeedbackDetail"); }
    public String getChangePhoneSmsCode() { return api("getChangePhoneSmsCode"); }
    public String changePhone() { return api("changePhone"); }
    public String cancelCustomer() { return api("cancelCustomer"); }

    // Web pages: {prefix}h5/{name}.
    public String getBeiAnLinks() { return h5("getBeiAnLinks"); }
    /**
     * h5 addresses share the public prefix with api ones, so one setPublic_url_prefix call moves
     * both.
     */
    public String agreementPage() { return h5("agreementPage"); }
    public String getAddressUrl() { return h5("getAddressUrl"); }
    public String getAgriculturalProductSaleWebPage() { return h5("getAgriculturalProductSaleWebPage"); }
    public String getAgriculturalProductsWebPage() { return h5("getAgriculturalProductsWebPage"); }
    public String getComboOrderUrl() { return h5("getComboOrderUrl"); }
    public String getComboProductUrl() { return h5("getComboProductUrl"); }
    public String getDecorationHomeWebPage() { return h5("getDecorationHomeWebPage"); }
    public String getFarmProductWebPage() { return h5("getFarmProductWebPage"); }
    public String getFeedbackListUrl() { return h5("getFeedbackListUrl"); }
    public String getGovernmentServiceUrl() { return h5("getGovernmentServiceUrl"); }
    public String getHousingUrl() { return h5("getHousingUrl"); }
    public String getMyCollectionUrl() { return h5("getMyCollectionUrl"); }
    public String getNoticeInfoWebPage() { return h5("getNoticeInfoWebPage"); }
    public String getPreSaleListUrl() { return h5("getPreSaleListUrl"); }
    public String getProductWebPage() { return h5("getProductWebPage"); }
    public String getProjectDetailWebPage() { return h5("getProjectDetailWebPage"); }
    public String getPropertyListUrl() { return h5("getPropertyListUrl"); }
    public String getReportDetailWebPage() { return h5("getReportDetailWebPage"); }
    public String getShopInfoProductWebPage() { return h5("getShopInfoProductWebPage"); }
    public String getVillageFarmProductWebPage() { return h5("getVillageFarmProductWebPage"); }
    public String getVillageHelpWebPage() { return h5("getVillageHelpWebPage"); }
    public String getVipCardGiveWebPage() { return h5("getVipCardGiveWebPage"); }
    public String getVipCardShareWebPage() { return h5("getVipCardShareWebPage"); }
    public String getVipCustomerHomeInfoWebPage() { return h5("getVipCustomerHomeInfoWebPage"); }
    /**
     * The name is used as the path exactly as written, so the web page address ends in
     * h5/secrecytUrl.
     */
    public String secrecytUrl() { return h5("secrecytUrl"); }
}
