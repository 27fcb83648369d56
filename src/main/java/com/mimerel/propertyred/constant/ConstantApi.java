/*
 * Holds the app's shared constants and has no behaviour of its own. The constants are string keys
 * for intent extras and stored preferences, integer codes grouped under banner comments (network
 * "what" codes, EventBus and RxBus event codes, click flags, jump-source values and webview
 * flags), user-facing Chinese texts, HTTP header names and values, broadcast action strings, and
 * two regular expressions. Every field of an interface is implicitly public, static and final, and
 * each value here is a compile-time constant. The compiler therefore copies these values into
 * every class that reads them, so changing a value means rebuilding all of those classes. The
 * codes are only told apart by their numbers, so check a new value against the whole file before
 * using it.
 */
package com.mimerel.propertyred.constant;

/**
 * 这里放一些固有的常量
 */
public interface ConstantApi {

    /**
     * PUBLIC_URL_PREFIX and PUBLIC_URL_PREFIX_LASTTIME differ only by a suffix, so the current
     * server prefix and the one from the previous configuration fetch can be stored side by side
     * under separate keys.
     */
    String PUBLIC_URL_PREFIX = "public_url_prefix";                     //公共地址前缀
    String PUBLIC_URL_PREFIX_LASTTIME = "public_url_prefix_lasttime";   //上一次获取配置文件信息的服务器地址
    /**
     * The key text is "broadcastingTime", in mixed case, while P_BROADCASTINGTIME further down is
     * "p_broadcastingtime". String keys match case-sensitively, so the two keys never refer to the
     * same stored entry.
     */
    String BROADCASTINGTIME = "broadcastingTime";                       //解析的播报时间

    /**
     * SYMBOL is the literal currency sign, one character long. CURRENCYSYMBOL and P_CURRENCYSYMBOL
     * further down are key names, not the sign itself.
     */
    String SYMBOL = "¥";

    /**
     * The seven FARM_ keys in this block all use the "farm_" prefix in their text.
     * FARM_REPUBLISH_BEAN and FARM_REPUBLISH_ISEDIT further down do not follow that prefix.
     */
    String FARM_INFO = "farm_info";
    String FARM_NAME = "farm_name";
    String FARM_ADDRESS = "farm_address";
    String FARM_NUMBER = "farm_number";
    String FARM_IMAGESELECTED = "farm_imageselected";
    /**
     * The lowest and highest price keys are separate entries. Nothing in this file requires the
     * stored low value to be at most the high value.
     */
    String FARM_LOWESTPRICE = "farm_lowestprice";
    String FARM_HIGHESTPRICE = "farm_highestprice";

    /**
     * Most EXTRA_ key texts begin with "extra_", but not all of them: EXTRA_LOGINKEY is
     * "loginkey", EXTRA_JUMPFROMPAYMENTWALLET is "jumpfrom_payment" and
     * EXTRA_WEBVIEW_BROADCASTINGWEBVIEWURL is "extrtbroadcasturl". Always refer to a key through
     * its constant rather than rebuilding its text from the name.
     */
    String EXTRA_ORDERNO = "extra_orderno";
    String EXTRA_LOGINKEY = "loginkey";
    String EXTRA_SHOPFLAG = "extra_shopflag";
    /**
     * The text "repair" here is the same as STARTWITH_REPAIR_FLAG. An equals() comparison cannot
     * tell the two constants apart, so the context in which a value is read decides which meaning
     * applies.
     */
    String EXTRA_TYPE_FORM_REPAIR = "repair";
    String EXTRA_TYPE_FORM_PAYMENT = "payment";
    /**
     * 6740 is 674 with a trailing 0. The file often derives a related code by appending one digit
     * to a base code, for example 614 to 6140 through 6143, 624 to 6240, 627 to 6270 and 632 to
     * 6320.
     */
    int EXTRA_LOGINKEY_ISHOUSEOWNER = 674;              // 判断是否是业主
    int EXTRA_LOGINKEY_FORMGOODDETAIL = 6740;           // 判断是否来自于商品详情，主要作用是结束这个Activity，跳转到登录界面
    String EXTRA_PARKINGSPACEID = "parkingspaceid";
    String EXTRA_CONSIGNEEADDRESSID = "extra_consigneeaddressid";
    String EXTRA_CATEGORY_NAME = "extra_category_id";
    String EXTRA_CATEGORY_TITLE = "category_title";
    String EXTRA_SELECT_CITY = "extra_select_city";
    String EXTRA_REPAIR_REPAIRID = "extra_repair_repairid";
    String EXTRA_VIPCUSTOMERID_FLAG = "extra_vipcustomerid_flag";
    String EXTRA_VIPCARDID = "extra_vipcardid";
    String EXTRA_SHOPSTOREID_FLAG = "extra_shopstoreid_flag";
    String EXTRA_JUMPFROMPAYACCOUNT = "extra_jumpfrompayaccount";
    String EXTRA_JUMPFROMPAYMENTWALLET = "jumpfrom_payment";        //钱包充值完成标记
    String EXTRA_JUMPFROM_WHERE = "extra_jumpfrom_where";
    /**
     * This key is EXTRA_JUMPFROM_WHERE's text plus "_communityid", so the jump-source value and
     * its community id travel as two separate extras.
     */
    String EXTRA_JUMPFROM_WHERE_COMMUNITYID = "extra_jumpfrom_where_communityid";

    String EXTRA_HOUSEAUTH_AREAID = "extra_houseauth_areaid";           //房产认证添加房屋传递的地区Id

    String EXTRA_JUMPFROM_COMMUNITYNAME = "extra_jumpfrom_communityname";
    String EXTRA_JUMPFROM_EXTRACODE = "extra_jumpfrom_extracode";
    String EXTRA_JUMPFROM_EXTRAURL = "extra_jumpfrom_extraurl";

    String EXTRA_JUMPFROM_CONTENT = "extra_jumpfrom_content";
    String EXTRA_PAY_RESULTFLAG = "extra_pay_resultflag";
    String EXTRA_PAY_RESULTMESSAGE = "extra_pay_resultmessage";
    String EXTRA_PICKUPIDRECEIVE = "extra_pickupidreceive";
    String EXTRA_PRODUCTID = "extra_productid";
    String EXTRA_PRODUCTIDS = "extra_productids";
    String EXTRA_PRODUCTSHOPINFOID = "extra_productshopinfoid";
    String EXTRA_REPAIR_CATEGORYNAME = "extra_repair_categoryname";
    String EXTRA_REPAIR_PHONENUMBER = "extra_repair_phonenumber";
    String EXTRA_REPAIR_PEOPLENAME = "extra_repair_peoplename";
    String EXTRA_SHOWORHIDE_BUYORNOT = "extra_showorhide_buyornot";
    String EXTRA_RECEIPT_ITEM = "extra_receipt_item";
    String EXTRA_RECEIPT_EDIT = "extra_receipt_edit";
    String EXTRA_REPAIRTYPEID = "extra_repairtypeid";
    String EXTRA_ORDER_RETURNAPPLYNO = "extra_order_returnapplyno";
    String EXTRA_ORDER_STATE = "extra_order_state";
    String EXTRA_ORDER_ID = "extra_order_id";
    String EXTRA_ORDER_NUMBER = "extra_order_number";
    String EXTRA_ORDER_HOUSEPROJECTID = "extra_order_houseprojectid";
    String EXTRA_ORDER_RETURNAPPLY_ISVIPORDER = "extra_order_returnapply_isviporder";
    String EXTRA_PRODUCTBEAN = "extra_productbean";
    String EXTRA_PRODUCTLIST = "extra_productlist";
    String EXTRA_PRODUCTCOUNT = "extra_productcount";
    String EXTRA_MEMBER_EDIT = "extra_member_edit";
    String EXTRA_MEMBER = "extra_member";
    String EXTRA_TENANT_EDIT = "extra_tenant_edit";
    String EXTRA_TENANT = "extra_tenant";
    String EXTRA_FAMILYMEMBERADDHOUSEIDPASS = "extra_familymemberaddhouseidpass";
    String EXTRA_FAMILYTENANTADDHOUSEIDPASS = "extra_familytenantaddhouseidpass";
    String EXTRA_PROPERTYPAYMENTBEAN = "extra_propertypaymentbean";
    String EXTRA_PROPERTYPAYMENTHOUSEIDPASS = "extra_propertypaymenthouseidpass";

    String EXTRA_SUGGESTIONS_BEAN = "extra_suggestions_bean";
    String EXTRA_SUGGESTIONS_SUGGESTIONID = "extra_suggestions_suggestionid";
    String EXTRA_SUGGESTIONS_SUGGESTION_STATE = "extra_suggestions_suggestion_state";

    String EXTRA_PUBLISH_NOTICELABELID = "extra_publish_noticelabelid";

    String EXTRA_WEBVIEW_NOTICEID = "extra_webview_noticeid";
    String EXTRA_WEBVIEW_BROADCASTINGWEBVIEWURL = "extrtbroadcasturl";

    /**
     * EXTRA_WEBVIEW_FLAG is the string key, and the int that follows is one value it can carry.
     * 889 sits next to VALUE_JUMPFROM_AD_HOME_ADVERTISEMENT_DIALOG, which is 888.
     */
    String EXTRA_WEBVIEW_FLAG = "extra_webview_flag";
    int EXTRA_WEBVIEW_FLAG_AD_HOME_ADVERTISEMENT_DIALOG = 889;
    int GO_HOME = 208;

    String EXTRA_COMMODITYBORROWMINEBEAN = "extra_commodityborrowminebean";                 //鹭客乐借事件中传送的参数
    String EXTRA_KEY_COMMODITYBORROW_LIST = "extra_key_commodityborrow_list";
    String EXTRA_DOORAUTHHISTORYBEAN = "extra_doorauthhistorybean";
    String EXTRA_WEBVIEW_NOMAL = "extra_webview_nomal";
    String EXTRA_LINKURL = "extra_linkurl";


    String MMKV_NOTICE_INFO = "noticeinfo";

    String MMKV_PRODUCT_PRESALE_INFO_INFO = "productPreSaleInfo";

    String INTENT_ACTION_SHOP_DETAIL = "intent_action_shop_detail";
    String INTENT_ACTION_SHOP_NUM = "intent_action_shop_num";

    String REQUEST_PARAM_KEY = "request_param_key";

    String CONSIGNEEADDRESSID = "consigneeAddressId";

    /**
     * The three wallet values share the leading text "wallet". A startsWith(ISJUMPFROMWALLET) test
     * is therefore true for all three, while equals() matches only the plain one.
     */
    String ISJUMPFROMWALLET = "wallet";
    String ISJUMPFROMWALLET_RECHARGE = "wallet_recharge";
    String ISJUMPFROMWALLET_PASSWORD = "wallet_password";
    String ISJUMPFROMHASADDRESS = "hasaddress";
    String ISJUMPFROMNOADDRESS = "noaddress";
    String ISJUMPFROM_GENERALSERVICE = "generalservice";

    /**
     * These three key texts are written in camelCase, unlike the snake_case extras above, and must
     * be matched with that exact casing.
     */
    String KEY_SELFMENTIONID = "selfMentionId";
    String KEY_DISTRIBUTIONMODE = "distributionMode";
    String KEY_TAKETYPE = "takeType";

    String POINTER_SHOPID = "shopid";
    String POINTER_PARENTID = "parentid";

    String PHONECODE = "phonecode";
    String CITYNODATA = "城市列表获取失败~";

    int REQUEST_200 = 200;
    /**
     * Pickup is 1 and delivery is 2, so the two modes are the only valid values, and 0 matches
     * neither of them.
     */
    int MODO_PICKUP = 1;
    //自提
    int MODO_DELIVERY = 2; //送货
    /**
     * NETWORKSETTING begins with NONET's exact text and adds a question about opening settings. A
     * startsWith(NONET) test is therefore true for both messages.
     */
    String NONET = "网络未连接";
    String NETWORKFAIL = "网络连接失败，请稍后重试";
    String NETWORKSETTING = "网络未连接，是否打开设置？";
    /**
     * COMMUNITYSTEWARD is COMMUNITYSTEWARD_WEBVIEW with a trailing slash. Joining it with a file
     * name needs no extra separator, while the webview form has none.
     */
    String COMMUNITYSTEWARD = "RedProperty/";
    String COMMUNITYSTEWARD_WEBVIEW = "RedProperty";

    String HOME_TOP_ALL_TYPE = "全部分类";

    /**
     * Some STARTWITH_ flags are prefixes of others: any text starting with "signature" also starts
     * with "sign". A startsWith test against STARTWITH_SIGN_FLAG therefore matches both, unless
     * the longer flag is tested first.
     */
    String STARTWITH_TINY_FLAG  = "tiny";
    String STARTWITH_WORKPOOL_FLAG  = "workpool";
    String STARTWITH_INSURANCE_FLAG  = "insurance";
    String STARTWITH_SIGN_FLAG  = "sign";
    String STARTWITH_SIGNATURE_FLAG  = "signature";
    String STARTWITH_IDCARD_FLAG  = "idcard";
    String STARTWITH_REPAIR_FLAG = "repair";
    String STARTWITH_ENFORCE_FLAG = "enforce";
    String STARTWITH_FACE_FLAG = "face";
    String STARTWITH_AVATAR_FLAG = "avatar";

    /**
     * The four ENFORCE_ states are consecutive, 768 to 771. Subtracting ENFORCE_ALL gives 0 to 3;
     * for example, ENFORCE_PROCESSING minus ENFORCE_ALL is 770 minus 768, which is 2. The refresh
     * event, 772, directly follows them.
     */
    int ENFORCE_ALL = 768;                  // 全部
    int ENFORCE_PENDING = 769;              // 待执行
    int ENFORCE_PROCESSING = 770;           // 进行中
    int ENFORCE_COMPLETED = 771;            // 已完成
    int EVENTBUS_ENFORCEHISTORY_REFRESH = 772;    // 执法status刷新

    /**
     * FARM_REVIEW_ALL is 0, which is also the default value of an unset Java int field. A
     * review-state int that was never assigned therefore reads as "all". The states run 0 to 3
     * with no gaps.
     */
    int FARM_REVIEW_ALL = 0;                // 全部
    int FARM_REVIEW_PROCEEDING = 1;         // 审核中
    int FARM_REVIEW_PASSED = 2;             // 审核通过
    int FARM_REVIEW_REJECTION = 3;          // 审核拒绝
    /**
     * This is the string key under which one of the four FARM_REVIEW_ ints above is carried.
     */
    String FARM_REVIEW_STATE = "farm_review_state";

    /**
     * Together with FLAGCLICK_LOTTERY_TICKET (773), the lottery codes occupy the consecutive
     * values 773, 774 and 775.
     */
    int WHAT_LOTTERY_TICKET = 775;
    int WEBVIEWFLAG_LOTTERY_TICKET = 774;

    /**
     * This block occupies 600 to 611, but the codes are not declared in numeric order. The "2"
     * variants are adjacent numbers: config 600 and 601, token 602 and 603.
     */
    int WHAT_APPLOGIN = 605;
    int WHAT_UPLOADURL = 604;
    int WHAT_USERTOKEN2 = 603;      // 获取新的token
    int WHAT_USERTOKEN = 602;
    int WHAT_GETSYSTEMCONFIG2 = 601;
    int WHAT_GETSYSTEMCONFIG = 600;     // 获取配置表
    int WHAT_DRIVICETOKENLOCAL = 611;
    int WHAT_GETAPPHOME = 609;
    int WHAT_GOTONOTICEPAGE = 608;
    int WHAT_GETNOTICEPAGE = 607;
    int WHAT_UPDATECUSTOMERINFO = 606;

    int WHAT_SEARCHCOMMUNITY = 610;
    int WHAT_GOTOEXITVUE = 613;
    /**
     * The two failure codes, 201 and 202, lie outside the 600-range WHAT_ codes around them.
     */
    int ONFAILED_PAGE = 201;
    int ONFAILED_TOAST = 202;
    /**
     * The registration-related codes extend 614 with one digit (6140 to 6143), so they stay
     * numerically separate from the 615 and 616 codes declared next.
     */
    int WHAT_GETLOGINPHONECODE = 614;           // 获取短信验证码
    int WHAT_GETLOGINPHONECODE_REGISTER = 6140;
    int WHAT_REGISTER = 6141;
    int WHAT_REGISTER_GUANXI = 6142;
    int WHAT_GETLOGINPHONECODE_VISITOR = 6143;
    int WHAT_GOODSMAINFRAGMENT = 615;

    int WHAT_GETBUILDINGBYCOMMUNITYID = 616;
    int WHAT_GETCOMMUNITYBYCITYID = 612;
    /**
     * 6121 is WHAT_GETCOMMUNITYBYCITYID (612) with a 1 appended, keeping the face-submit variant
     * next to its base request code.
     */
    int WHAT_GETCOMMUNITYBYCITYID_FROM_FACEADDSUBMIT = 6121;
    int WHAT_UPLOADMYHOUSTAUTHINFO = 617;

    int WHAT_GETNOTAUDITHOUSE = 618;
    int WHAT_GETCUSTOMERHOUSE = 619;
    int WHAT_GAINDATASFAMILYMEMBER = 620;
    int WHAT_GAINDATASFAMILYTENANT = 621;
    int WHAT_SAVEORUPDATEHOUSERENTER = 622;

    int WHAT_SAVEORUPDATEHOUSELEAGUER = 623;
    int WHAT_SELECTROOMLIST = 624;
    int WHAT_SELECTROOMLIST_ONE = 6240;
    int WHAT_DELETEBYIDMEMBER = 625;
    int WHAT_DELETEBYIDTENANT = 626;
    int WHAT_GETPRODUCTWEBPAGE = 627;
    int WHAT_GETPRODUCTWEBPAGE_RESOURCES = 6270;

    int WHAT_GETHELPWEBPAGE = 628;
    int WHAT_SHOPCARTLIST = 629;
    int WHAT_SHOPCARUPDATE = 630;
    int WHAT_SHOPCARTDELETE = 631;
    int WHAT_SHOPCARUPDATEINDETAIL = 632;       // 商品详情中购物车数量增加
    int WHAT_SHOPCARUPDATEINDETAIL_INSUPPLYRESOURCES = 6320;
    int WHAT_CARTCONFIRMORDER = 633;

    int WHAT_PAYTOKEN = 634;
    int WHAT_GETMESSAGE = 636;              // 点击物业充值显示缴物业费信息
    int WHAT_PROPERTYREPAIRLIST = 649;
    int WHAT_REPAIRDDETAIL = 650;
    int WHAT_UPLOADREPAIRINFO = 652;
    int WHAT_UPLOAD_COMMODITYBORROWADDSUBMITACTIVITY = 752;
    int WHAT_UPLOAD_COMMODITYBORROWRETURNSUBMITACTIVITY = 754;
    int WHAT_CANCELFARMITEM = 696;
    int WHAT_DELETEFARMITEM = 697;
    int WHAT_REPAIRCANCEL = 651;
    int WHAT_GETSELECTCATEGORYLIST = 653;
    int WHAT_GETSELECTCATEGORYLIST_SUB = 657;
    /**
     * These event codes, 302 and 303, are plain ints with no link to the WHAT_ request codes next
     * to them.
     */
    int EVENTBUS_REPAIR_EVAED = 302;
    int EVENTBUS_REPAIR_ADDSUCCESS = 303;
    /**
     * WHAT_LOADCAPTCHA further down is 902, so loading and checking the captcha use adjacent
     * codes.
     */
    int WHAT_CHECKCAPTCHA = 903;                                    // 调用检查验证码接口

    /**
     * The coupon-related ints in this file are 216, 217, 218, 220 and 225. ORDER_ALL (219) and the
     * order states 222 to 224 sit between them.
     */
    int COUPON_AVAILABLE = 225;
    int COUPON_EXPIRED = 220;
    int HANDLER_TIMEFLAG = 784;                                     // handler轮询标记

    int WHAT_ACCOUNT_PAYMENT_SENDWATER = 796;                       // 鹭客领水

    /**
     * This and WEBVIEWFLAG_ACCOUNTPAYTRANS (12) extend the webview flag block further down, which
     * otherwise uses 1 to 11 and 14.
     */
    int WEBVIEWFLAG_ENFORCE_DETAIL = 13;                            // 执法详情
    int WEBVIEWFLAG_BULLETIN_PUSH = 1;
    int WEBVIEWFLAG_ACCOUNTPAYTRANS = 12;

    /**
     * Three delay values exist for refreshing: this one is 600, DELAYREFRESFARMPULISHFRAGMENT is
     * 400 and DELAYREFRESHEDIT is 200. Each is a plain int whose unit is set by its caller.
     */
    int DELAYFARMLISTENERTIME = 600;
    //分享内容
    String SHARETITLE = "sharetitle";
    /**
     * SHARETITLE's text is all lower case ("sharetitle"), while the other share keys use camelCase
     * ("shareContent"). Each key must be read back with the same casing it was written with.
     * SHAREICON further down belongs to the same family.
     */
    String SHARECONTENT = "shareContent";
    String SHAREIMG = "shareImg";
    String SHARELINK = "shareLink";

    /**
     * ADDLOG_KEY's text is just "key", so it can collide with any other map that uses that generic
     * word as a key.
     */
    String ADDLOG_KEY = "key";
    String ADDLOG_CUSTOM_KEY = "custom_key";
    String RECOMMEND_FOR_YOU = "为你推荐";
    String MATERIALDIALOG_AUTHORITY_TITLE = "开启权限声明";
    /**
     * These four permission texts each pair with a runtime permission request. Their content is
     * the explanation shown before the system prompt, under MATERIALDIALOG_AUTHORITY_TITLE.
     */
    String MATERIALDIALOG_AUTHORITY_CONTENT_CAMERA = "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能";
    String MATERIALDIALOG_AUTHORITY_CONTENT_ALBUM = "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能";
    String MATERIALDIALOG_AUTHORITY_CONTENT_STORAGE = "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能";
    String MATERIALDIALOG_AUTHORITY_CONTENT_PHONESTATE = "需要打开您的读取手机状态的权限，以便于完成支付SDK读取设备支付信息的功能";
    String MATERIALDIALOG_AUTHORITY_CONTENT_CALLPHONE = "需要打开您拨打电话的权限";
    /**
     * Despite the CAMERA in its name, the text is a generic "set permissions" label, the same for
     * every permission message above.
     */
    String MATERIALDIALOG_AUTHORITY_CAMERA = "设置权限";
    /**
     * These keys name device and app facts: screen size, SDK and app version, ABIs, manufacturer
     * and model. Each is a separate stored entry.
     */
    String MMKV_SCREENWIDTH = "screenwidth";
    String MMKV_SCREENHEIGHT = "screenheight";
    String MMKV_SDKVERSIONCODE = "sdkversioncode";
    String MMKV_SDKVERSIONNAME = "sdkversionname";
    String MMKV_APPVERSIONCODE = "appversioncode";
    String MMKV_APPVERSIONNAME = "appversionname";
    String MMKV_ABIS = "abis";
    String MMKV_MANUFACTURER = "manufacturer";
    String MMKV_MODEL = "model";
    /****************************** adapter  **************************************/
    int ORDER_ALL = 219;
    int ORDER_RECEIVE = 222;
    int ORDER_PAYMENT = 223;
    int ORDER_COMPLETED = 224;
    int COUPON_UNAVAILABLE = 216;
    int COUPON_UNUSED = 217;
    int COUPON_USAGERECORD = 218;
    /**
     * The ICON_ERROR values 236 to 238 are consecutive. The first one, 225, has the same value as
     * COUPON_AVAILABLE.
     */
    int ICON_ERRORORDER = 225;
    int ICON_ERRORSHOP = 236;
    int ICON_ERRORTENTAN = 237;
    int ICON_ERRORTUAN = 238;
    /********************************** 请求码 ********************************************/
    int REQUEST_10001 = 10001;
    int REQUEST_19999 = 19999;
    int REQUEST_29999 = 29999;
    int REQUEST_20000 = 20000;
    String TOTAL99 = "99+";
    String ALERT_TITLE = "提示";
    /**
     * Both alert titles hold the same text as ALERT_TITLE, so they render identically.
     */
    String ALERTVIEW_TITLE_FOR_PHONE = "提示";
    String ALERTVIEW_LEFT_CANCEL = "取消";
    /**
     * Despite COPY in its name, this button text means "dial", which matches the phone-info alert
     * it belongs to.
     */
    String ALERTVIEW_RIGHT_COPY_INFORMATION = "拨打";
    String ALERTVIEW_GETPHONE_INFO_FAIL = "电话信息获取失败~";
    String BGAQRCODE_KEY = "bgaqrcode_key";
    int RXBUS_PICK_UP_TWOTOP = 673;
    /**
     * Together with GETHOUSECUSTOMERAUDITSTATUS (684), the house-owner and audit codes occupy the
     * consecutive values 684 to 687.
     */
    int RXBUS_GETHOUSECUSTOMERAUDITSTATUS = 686;            // Mine首页获取房产认证状态，用于设置上一次认证的房产默认界面
    int RXBUS_ISHOUSEOWNERSTATUSMINE = 687;                 // Mine首页判断是否是业主
    int ISHOUSEOWNERSTATUSMINE = 685;
    String SHOWPROGRESSFLAG = "showprogressflag";
    int REQUEST_22001 = 22001;
    /**
     * SP_TOKEN ("sp_token"), P_TOKEN ("p_token") and PAY_TOKEN ("pay_token") are three distinct
     * keys. Writing under one never updates the others.
     */
    String SP_TOKEN = "sp_token";
    String PRIVACY_AGREEMENT_TITLE = "用户协议和隐私政策";
    String PRIVACYAGREEMENT_REDPROPERTY = "redProperty";
    String IS_HAVE_NEW_PRIVACY_AGREEMENT = "is_have_new_privacy_agreement";       // 有新版协议的标记
    String PRIVACY_AGREEMENT_CLICK_NOT_USED = "不同意";
    String PRIVACY_AGREEMENT_CLICK_LOOK = "查看隐私政策";
    String PRIVACY_AGREEMENT_AGREE = "同意";
    String TEXTURL_PRIVACY_POLICY = "隐私政策";
    String TEXTURL_USER_AGREEMENT = "用户协议";
    String AGREEMENTSTRING_TIPS_TOAST = "您需要同意隐私协议方可使用本应用~";
    String AGREEMENTSTRING_TIPS_ALERT = "勾选同意隐私协议方可使用本应用~";
    /**
     * These two texts are plain lowercase words compared as strings. A response holding "Success"
     * would match neither of them.
     */
    String MSG_SUCCESS = "success";
    String MSG_FAILURE = "failure";
    String SHARERECOMMENDCODE = "sharerecommendcode";
    /**
     * These three values are 2000, 500 and 1500. DELAY_SETNOTIFICATION_DIALOG further down is also
     * 2000.
     */
    int UPDATE_GETAPP_AD_DIALOG = 2000;
    int UPDATE_GETAPPNOTIFICATIONCOUNT = 500;
    int UPDATE_GETAPP_PRIVACYAGREEMENT_DIALOG = 1500;

    //微信App_ID
    String APPIDKEYSERVER = "YOUR_WECHAT_APP_ID";
    String SMS_CODE_RECEIVER = "sms_code_receiver";
    /**
     * The action uses the app's reverse-domain form. On Android, a receiver registered with an
     * IntentFilter for this exact string receives broadcasts sent with it.
     */
    String SMS_RECEIVER_ACTION = "com.mimerel.propertyred.login";

    String P_NICKNAME = "p_nickname";
    String P_LATITUDE = "p_latitude";
    String P_LONGITUDE = "p_longitude";
    String P_CURCITYLOCATION = "p_curcitylocation";         //定位的城市名字
    /**
     * These key texts end in "int" ("p_sexint" and so on), which the constant names do not show,
     * so the stored values are kept under those suffixed keys.
     */
    String P_SEX = "p_sexint";
    String P_CONSTELLATION = "p_constellationint";
    String P_MARITALSTATUS = "p_maritalstatusint";
    String P_HOBBY = "p_hobby";
    String P_PHOTOURL = "p_photourl";
    String P_ISNEED_ADVERTISING_PRELOADING = "p_isneed_advertising_preloading";
    String P_COMMUNITYTELEPHONE = "p_communitytelephone";                   //社区的联系方式
    String P_ISLOGIN = "p_islogin";
    String LOGIN_STATE = "loginState";
    int CAN_INPUT_VERIFICATION_COUNT = 5;                   //可以输入的次数
    /**
     * The key text "errortime" has no "p_" prefix, unlike the P_ keys around it. The count stored
     * under it pairs with CAN_INPUT_VERIFICATION_COUNT (5).
     */
    String  P_INPUT_VERIFICATION_CODE_ERRORTIME = "errortime";     //当前的错误次数
    /******************************************************************/
    String CURCITY = "curcity";

    String CITY_ALREADYOPEND = "city_alreadyopend";

    String OPEN_WECHAT_USERNAME = "open_wechat_username";

    String DOWNAPP = "downapp";
    String ISUPDATE = "isupdate";
    String ISFIRSTRUN = "isfirstrun";

    String ISOPERATEDOOR = "isoperatedoor";

    String P_COUPON_DATACOUNT = "p_coupon_datacount";
    String P_TOKEN = "p_token";
    String P_TOTALNUMBER = "p_totalnumber";

    /**
     * This is a string key for a stored flag. ISHOUSEOWNERSTATUSMINE (685) and
     * RXBUS_ISHOUSEOWNERSTATUSMINE (687) are separate int codes.
     */
    String P_ISHOUSEOWNER = "p_ishouseowner";

    String P_VILLAGENAME = "p_villagename";                                 //小区名字
    String P_CITYNAME = "p_cityname";                                       //城市名字
    String P_AREAID = "p_areaid";                                           //区的ID
    String P_CITYID = "p_cityid";                                           //地区ID
    String P_CUSTOMERID = "p_customerid";
    String P_COMMUNITYID = "p_communityid";
    String P_VILLAGEUSERADDRESS = "p_villageuseraddress";
    String P_TRUENAME = "p_truename";
    String P_USERPHONE = "p_userphone";
    String P_OCCUPATION = "p_occupation";
    String P_SHOPINFOID = "p_shopinfoid";
    String P_DEFAULTCOMMUNITY = "p_defaultcommunity";                     //默认社区
    String P_SHOPINFOORCOMMUNITYNAME = "p_shopinfoorcommunityname";
    String CURRENTLYNODATA = "目前暂无数据";
    /**
     * MAXLENEDITTEXT is 12, a character limit expressed as a plain int.
     */
    int MAXLENEDITTEXT = 12;
    /**
     * The two labels mean "edit" and "done". Despite its name, TEXTVIEWCANEL holds "done", so the
     * pair serves as the two states of one toggle text.
     */
    String TEXTVIEWEDIT = "编辑";
    String TEXTVIEWCANEL = "完成";
    String TEXTVIEWNOORDERS = "您还没有相关订单哦~";
    String TEXTVIEWNOTEDES_COMMUNITY = "社区动态";
    String TEXTVIEWNOTEDES_PRESALE = "新鲜预售";

    int MAINDATASEVENT = 110;

    //keywords
    String KEYWORDS = "keywords";

    String QRCODE_FLAG = "homemenu";


    String TITLESHOPCART = "购物车";

    String ENVIRONMENT = "environment";

    int NOTIFYDATASET_CHANGED_HOME = 210;
    int NOTIFYDATASET_CHANGED_CATEGORY = 211;
    int UPDATE_INFO_ADD = 214;
    int UPDATE_INFO_MESSAGENUMBER = 215;
    int REQUEST_CODE_SETTING = 300;
    int REQUEST_CODE_SETTING_LOCATION = 301;
    int VALUE_JUMPFROM_ADDHOME = 724;

    //各种跳转过来的参数
    int EVENT_BACKDOOR = 258;
    int EVENT_SINGLE_SHOP = 262;
    int EVENT_COMMODITYBORROWLIST_FLAG = 740;
    int EVENTBUS_DOSOMETHINGS_AFTER_NEWPRIVACYAGREEMENT_SENDTO_HOMEMAINACTIVITY = 896;

    // 红房东分享出去的二维码扫描回调
    int EVENTBUS_BGAQRCODE_SENDTO_HOMEMAINACTIVITY = 739;
    int VALUE_JUMPFROM_SHOPCART = 273;                  // 点击分类底部进入
    int VALUE_JUMPFROM_ORDERDETAIL = 274;
    int VALUE_JUMPFROM_PRODUCTDETAIL = 275;
    int VALUE_JUMPFROM_REPAIR = 278;
    int EVENTBUS_SINGLE_SUPPLYEVENT = 307;

    int EVENTBUS_FROM_PUBLISHSUCCESS_FLAG = 323;    //自媒体发表成功事件

    int VALUE_JUMPFROM_COMMODITYBORROW_ADDSUBMIT = 744;     // 鹭客乐借提交后跳转
    int VALUE_JUMPFROM_COMMODITYBORROW_RETURNSUBMIT = 757;  // 鹭客乐借还车提交后跳转

    int EVENTBUS_MODITYBORROW_SIGNATURE_FLAG = 745;

    // 商品详情跳H5传递参数
    String QUANTITYTOTAL = "quantityTotal";     // 添加购物车带回来的购物车列表数量

    /**
     * The profile-change codes are 281, 282, 284 and 285. The gap at 283 is EVENTPAY_ONSUCCESS.
     */
    int RXBUS_MODIFY_SEX = 281;
    int RXBUS_MODIFY_COMMUNITY = 282;
    int RXCHECKBUTTON_PERSONFACEINFO = 731;    //资料页面重新请求身份证人脸接口
    int RXBUS_PROPERTYREPAIR_CATEGORY = 293;

    String UMENG_PUSHAGENT_REGISTER_DEVICETOKEN = "devicetoken";

    /**
     * The permission callback codes are 297 to 299 and 306 to 308, with NEEDPERMISSIONS_UUID (306)
     * further down in between.
     */
    int NEEDPERMISSIONS_HOME = 297;
    int NEEDPERMISSIONS_ADV = 298;
    int NEEDPERMISSIONS_HELPCENTER = 299;
    int NEEDPERMISSIONS_PAIZHAO = 307;
    int NEEDPERMISSIONS_XIANGCE = 308;

    int PERMISSION_LOCATION_BUTTON2 = 683;
    int NEEDPERMISSIONS = 200;                  //动态申请定位成功的回调
    int NEEDPERMISSIONS_UUID = 306; //android 10 动态申请获取权限成功后的回调
    int PERMISSION_LOCATION_BUTTON3 = 680;

    // ---------------------------------Activity数据传递界面更新使用-----------------------------------
    int EVENTPAY_ONSUCCESS = 283;
    /**
     * The receipt-address events are EVENTBUS_EVENTPAYMENTSUBMINT's 279 with one digit appended,
     * 2791 to 2793.
     */
    int EVENTBUS_RECEIPT_DELETEORADDORUPDATE = 2791;
    // 这个参数ReceiptAddressActivity注册，标识是从修改地址还是添加地址跳转回页面的
    int EVENTBUS_RECEIPT_SELECTOR = 2792;
    int EVENTBUS_RECEIPT_LASTONECHANGE = 2793;


    int RXBUS_MODIFY_AVATAR = 284;

    int EVENTBUS_REPAIRCANCEL = 280;

    int RXBUS_FAMILYMEMBERADD = 268;
    int EVENTBUS_FAMILYTENANTADD = 266;

    int EVENTBUS_ORDERDETAILTOORDERLIST = 276;
    /**
     * 2721 is EVENTBUS_SINGLE_SHOPCARTGAINDATAS's 272 with a 1 appended, pairing the home-page
     * badge event with the shop-cart data event.
     */
    int EVENTBUS_SINGLE_SHOPCARTNUMBERHOME = 2721;   // 首页获取数据的时候，有数据了就改变首页小红点以及动画
    int EVENTBUS_SINGLE_SHOPCARTGAINDATAS = 272;

    /**
     * The privacy-agreement codes use 893, 894 and 895.
     * EVENTBUS_DOSOMETHINGS_AFTER_NEWPRIVACYAGREEMENT_SENDTO_HOMEMAINACTIVITY continues them at
     * 896.
     */
    int EVENTBUS_GETNEW_PRIVACY_AGREEMENT_SENDTO_HOMEMAINACTIVITY = 893;
    int WHAT_GAINDATAS_FOR_NEWPRIVACYAGREEMENT = 894;
    int WHAT_GAINDATAS_FOR_NEWPRIVACYAGREEMENT_SETSIGNSTATE = 895;

    int RXBUS_PROPERTYREPAIRADD = 271;
    int RXBUS_PROPERTYPAYMENT = 270;
    int VALUE_JUMPFROM_PAYMENTFEE = 277;

    /**
     * The login codes and the auth-listener codes below list QQ, SINA and WECHART in the same
     * order. Each UMAUTHLISTENER_ value is its RXBUS_LOGIN_ counterpart plus 4; for example, 290
     * minus 286 is 4.
     */
    int RXBUS_LOGIN_BYQQ = 286;
    int RXBUS_LOGIN_BYSINA = 287;
    int RXBUS_LOGIN_BYWECHART = 288;
    int RXBUS_MODIFY_NICKNAME = 285;

    int UMDELAUTHLISTENER = 289;
    int UMAUTHLISTENER_QQ = 290;
    int UMAUTHLISTENER_SINA = 291;
    int UMAUTHLISTENER_WECHART = 292;


    int EVENTBUS_KEYWORDSLIST = 312;

    /**
     * Success is 0 and the failures are 401, 402 and 403, so a nonzero code means one of the three
     * failure cases.
     */
    int INSUCRANCE_CODE_SUCCESS = 0;
    int INSUCRANCE_CODE_FAILURE = 401;                        // 无数据
    int INSUCRANCE_CODE_FAILURE402 = 402;                     // 不是经办人
    int INSUCRANCE_CODE_FAILURE403 = 403;                     // 网络请求失败

    int SELECTOR_DEEP = 5;

    /**
     * The key text is just "p_uuid", shorter than the constant name suggests.
     */
    String P_UUID_UNIQUEDEVICEID_ANDROIDID = "p_uuid";

    /**
     * The pattern matches from "<img", over any characters, through "src=" to the next ">".
     * Example: in <p><img src="a.png"></p>, the match is <img src="a.png">. By default the dot in
     * a Java Pattern does not cross line breaks, so a tag split over lines is not matched.
     */
    String IMAGE_URL_TAG = "<img.*src=(.*?)[^>]*?>";
    /**
     * The pattern matches the text "http:", then an optional quote, then lazily captures into
     * group 1 up to the first quote, ">" or whitespace. The scheme itself is not part of group 1.
     */
    String IMAGE_URL_CONTENT = "http:\"?(.*?)(\"|>|\\s+)";

    int WHAT_GETVISITORAREA = 701;

    String SHAREICON = "shareIcon";

    /*************************************** 广播与请求头 ************************************************/
    String ACTION = "com.mimerel.chiefsteward.pollingservice";
    int ACTIONSECONDS = 540;
    /**
     * These are HTTP request header names, and CONTENT_TYPE_VALUE is the standard media type for
     * JSON in UTF-8.
     */
    String ADDHEADER_KEY_CONTENT_TYPE = "Content-Type";
    String ADDHEADER_KEY_DEVICECODE = "deviceCode";
    String ADDHEADER_KEY_USERTOKEN = "userToken";
    String CONTENT_TYPE_VALUE = "application/json; charset=utf-8";
    /**
     * Java charset names are case-insensitive, so Charset.forName(UTF8) resolves to the same
     * charset as "UTF-8".
     */
    String UTF8 = "utf-8";
    String ADDHOME = "您还未添加房产信息~";
    String ADDLOG_GETNULL = "空参数的get~";
    String ADDLOG_POSTNULL = "空参数的post~";
    String ADDLOG_REQUESTURL_PUSH = "空requestUrl消息推送";
    /**
     * At 896000, this is the largest int in the file, well above CLICK400000 and CLICK_OTHER
     * (91777).
     */
    int ADDLOG_WHAT = 896000;
    /**
     * The four spaces between the two characters are part of the label. String.trim() removes only
     * leading and trailing whitespace, so they stay.
     */
    String ALERT_SINGLE = "关    闭";
    /**
     * All three starting counts are 0.
     */
    int ALREADY_AUDIO_COUNT = 0;
    int ALREADY_IMAGE_COUNT = 0;
    int ALREADY_VIDEO_COUNT = 0;
    String APP_UPDATE_ANDROID_CURVERSIONCODE = "curversioncode";
    String APP_UPDATE_ANDROID_DOWNLOAD_URL = "red_apk_download_url";
    /**
     * These broadcast action strings are dotted lowercase words. A sender and a receiver must use
     * the identical text.
     */
    String BROADCAST_CHENAGE_TITLE = "chenage.title";
    String BROADCAST_FINISHSACTIVITY = "finish.shopdetail.activity";
    String BROADCAST_HOME_DATAS = "broadcast.home.datas";
    String BROADCAST_REFRESHCOUPONWEB = "refresh.webview";
    String UPDATESERVICEA_CTION = "com.updateapk.dinggovern";

    /*************************************** 点击标记 ************************************************/
    int CLICK10000 = 10000;
    int CLICK101_HOME_ADVERTISEMENT_DIALOG = 101;
    int CLICK20000 = 20000;
    int CLICK30000 = 30000;
    int CLICK40000 = 40000;
    int CLICK400000 = 400000;
    int CLICK50000 = 50000;
    int CLICK60000 = 60000;
    int CLICK70000 = 70000;
    int CLICK80000 = 80000;
    int CLICK901 = 901;
    int CLICK902 = 902;
    int CLICK90201 = 90201;
    int CLICK90202 = 90202;
    int CLICK90203 = 90203;
    int CLICK90204 = 90204;
    int CLICK90205 = 90205;
    int CLICK90206 = 90206;
    int CLICK903 = 903;
    int CLICK904 = 904;
    int CLICK905 = 905;
    int CLICK906 = 906;
    int CLICK907 = 907;
    int CLICK908 = 908;
    int CLICK909 = 909;
    int CLICK910 = 910;
    int CLICK911 = 911;
    int CLICK912 = 912;
    int CLICK913 = 913;
    int CLICK914 = 914;
    int CLICK915 = 915;
    int CLICK916 = 916;
    int CLICK917 = 917;
    int CLICK918 = 918;
    int CLICK919 = 919;
    int CLICK920 = 920;
    int CLICK921 = 921;
    int CLICK922 = 922;
    int CLICK923 = 923;
    int CLICK926 = 926;
    int CLICK929 = 929;
    int CLICK930 = 930;
    int CLICK931 = 931;
    int CLICK935 = 935;
    int CLICK936 = 936;
    int CLICK938 = 938;
    int CLICK939 = 939;
    int CLICK950 = 950;
    /**
     * CLICK_OTHER (91777) stays clear of every other CLICK value.
     */
    int CLICK_OTHER = 91777;

    String CURRENCYSYMBOL = "currencySymbol";
    int DELAYREFRESFARMPULISHFRAGMENT = 400;
    int DELAYREFRESHEDIT = 200;
    int DELAY_SETNOTIFICATION_DIALOG = 2000;

    /*************************************** EventBus ************************************************/
    int EVENTBUS_ADDIALOG_CLOSE_SENDTO_HOMEMAINACTIVITY = 7392;
    int EVENTBUS_ADDIALOG_SHOW_SENDTO_CITYPICKERACTIVITY = 7393;
    int EVENTBUS_ADDIALOG_SHOW_SENDTO_HOMEMAINACTIVITY = 7391;
    /**
     * Several EventBus codes here are four digits formed from a three-digit base plus one digit:
     * 3033 to 3043 and 3050 to 3052.
     */
    int EVENTBUS_ADDRESSKILL = 3040;
    int EVENTBUS_ADDRESSNOTICE = 3041;
    int EVENTBUS_APPLYSUBMIT = 324;
    int EVENTBUS_CANCELFARMITEM = 3050;
    int EVENTBUS_CLICKCOMPLETE_DING = 3033;
    int EVENTBUS_CLICKCOMPLETE_PROPERTY = 3034;
    int EVENTBUS_COMPUBLISH_FLAG = 320;
    int EVENTBUS_COUPON_COUNT = 399;
    int EVENTBUS_COUPON_USABLE_MESSAGE_CHECKED = 3042;
    int EVENTBUS_COUPON_USABLE_MESSAGE_UNCHECK = 3043;
    int EVENTBUS_DELETEFARMITEM = 3051;
    int EVENTBUS_DIALOGSHOW_DING = 3035;
    int EVENTBUS_DIALOGSHOW_DINGREGISTER = 3037;
    int EVENTBUS_DIALOGSHOW_PROPERTY = 3036;
    int EVENTBUS_DIALOGSHOW_PROPERTYREGISTER = 3038;
    int EVENTBUS_EVENTPAYMENTSUBMINT = 279;
    int EVENTBUS_FACE_ADDSUBMIT = 2591;
    int EVENTBUS_FAMILYMEMBERADD = 265;
    int EVENTBUS_FROMFACEEXP = 733;
    int EVENTBUS_FROMFACEEXP_BITMAP = 734;
    int EVENTBUS_FROMNOTICEDETAIL_FLAG = 316;
    int EVENTBUS_FROM_FACEADDSUBMIT = 728;
    int EVENTBUS_HOUSEAUTH = 259;
    int EVENTBUS_HOUSEAUTHLIST = 264;
    int EVENTBUS_HOUSEAUTH_ADDHOME = 2641;
    int EVENTBUS_LOCATION = 398;
    int EVENTBUS_LOCATIONUPLOAD = 887;
    int EVENTBUS_MODITYBORROW_RETURN_SIGNATURE_FLAG = 758;
    int EVENTBUS_MODITYBORROW_SUBMIT_SIGNATURE_FINISH_FLAG = 746;
    int EVENTBUS_NOTIFYDATASETCHANGED_ISREAD = 790;
    int EVENTBUS_ORDERFURNITURE = 311;
    int EVENTBUS_PARKINGINSIDE_DELETE = 397;
    int EVENTBUS_PICKUPADDRESS = 3039;
    int EVENTBUS_REFRESH_DOMIN_SWATCH_TOOLBAR_NOT = 2942;
    int EVENTBUS_REFRESH_DOMIN_SWATCH_TOOLBAR_YES = 2941;
    int EVENTBUS_REPUBLISHFARMITEM = 3052;
    int EVENTBUS_SEARCHRESULT = 314;
    int EVENTBUS_SEARCHRESULT_CLEAR = 315;
    int EVENTBUS_SHOPCARNUMBER = 263;
    int EVENTBUS_SINGLE_DECORATION = 301;
    int EVENTBUS_SINGLE_OLE = 294;
    int EVENTBUS_TRIGGERSEARCH = 313;
    int EVENTBUS_UPLOAD_COMMODITYBORROWR_TO_DETAIL = 755;
    int EVENTBUS_UPLOAD_COMMODITYBORROWR_TO_MINEMODITYBORROW = 756;
    int EVENTBUS_UPLOAD_OWNER_USERSIGNIMG = 3035;
    int EVENTCOMMUNITY_VALUE_JUMPFROM_HOUSEPUBLISHSUBMITACTIVITY = 892;
    int EVENTSHARE_INFO = 2140;
    int EVENT_FROM_SHOPCART_COMPLETE = 2731;
    int EVENT_FROM_SHOPCART_EDIT = 2732;
    int EVENT_FROM_SHOPCART_HIDEN = 2730;
    int EVENT_FROM_SUPPLYRESOURCES_TOOLBARHIDEN = 2733;

    /*************************************** Intent 参数 ************************************************/
    String EXTRA_ENFORCE_BEAN = "extra_enforce_bean";
    String EXTRA_ENFORCE_ISEDIT = "extra_enforce_isedit";
    int EXTRA_MYHOMEACTIVITY = 407;
    int EXTRA_ORDERLIST_BACK = 404;
    String EXTRA_PAYMENT_AMOUNT = "extra_payment_amount";
    String EXTRA_PAYMENT_HOUSEPAYMENTIDS = "extra_payment_housepaymentids";
    String EXTRA_PAYMENT_PAYAMOUNT = "extra_payment_payamount";
    String EXTRA_PAYMENT_PAYTYPE = "extra_payment_paytype";
    String EXTRA_PAYMENT_RECEIPTID = "extra_payment_receiptid";
    int EXTRA_PAYRESULT_PROPERTYMENT = 405;
    int EXTRA_PAYRESULT_PROPERTYMENTHOMEBUY = 410;
    int EXTRA_PAYRESULT_PROPERTYMENTTUAN = 406;
    int EXTRA_PAYRESULT_SHOPCART = 402;
    int EXTRA_PROPERTYPAYMENTACTIVITY = 408;
    String EXTRA_PROPERTYREPAIRADDHOUSEIDPASS = "extra_houseidpass";
    int EXTRA_PUSHTOBULLETIN = 6791;
    int EXTRA_PUSHTOMYMESSAGE = 679;
    String EXTRA_REQUEST_20401 = "request_20401";
    int EXTRA_WALLET = 409;

    int FABBUTTON_HIDE = 322;
    int FABBUTTON_SHOW = 321;
    /**
     * These key texts have no "farm_" prefix, unlike the FARM_ keys at the top of the file.
     */
    String FARM_REPUBLISH_BEAN = "republish_bean";
    String FARM_REPUBLISH_ISEDIT = "republish_isedit";

    /*************************************** 个人中心点击标记 ************************************************/
    int FLAGCLICK_ACCOUNTS_AND_SECURITY = 6683;
    int FLAGCLICK_ADDRESSMANAGER = 6682;
    int FLAGCLICK_COUPON = 665;
    int FLAGCLICK_DECORATION_ORDER = 66211;
    int FLAGCLICK_FACEATTEST = 727;
    int FLAGCLICK_FURNITURE_ORDER = 66212;
    int FLAGCLICK_HELPER = 667;
    int FLAGCLICK_HOUSE = 663;
    int FLAGCLICK_LOTTERY_TICKET = 773;
    int FLAGCLICK_MEMBER = 664;
    int FLAGCLICK_MESSAGE = 666;
    int FLAGCLICK_MINEPEN = 6622;
    int FLAGCLICK_MINEPULISH = 6621;
    int FLAGCLICK_MY_RECEIPT = 6684;
    int FLAGCLICK_ORDER = 6620;
    int FLAGCLICK_PARKMANAGEMENT = 6641;
    int FLAGCLICK_PERSON = 6681;
    int FLAGCLICK_RENTORSELL_COLLECT = 806;
    int FLAGCLICK_SHARE = 6671;
    int FLAGCLICK_WALLET = 662;

    int GETHOUSECUSTOMERAUDITSTATUS = 684;
    /**
     * The four configuration-identify values are consecutive, 778 to 781, one for each caller
     * named in them.
     */
    int GETSYSTEMCONFIG_IDENTIFY_CLEARALLOUTDATA = 781;
    int GETSYSTEMCONFIG_IDENTIFY_HOMEMAINACTIVITY = 779;
    int GETSYSTEMCONFIG_IDENTIFY_LOGINACTIVITY = 780;
    int GETSYSTEMCONFIG_IDENTIFY_SPLASHACTIVITY = 778;
    /**
     * GETTOKENINTERFACE_TIME_DELAY_LONG is 200 more than the plain delay: 1200 against 1000.
     */
    int GETTOKENINTERFACE_TIME_DELAY = 1000;
    int GETTOKENINTERFACE_TIME_DELAY_LONG = 1200;
    String GETX5WEBVIEWEXTENSION_NOT_NULL = "tbs集成成功~";
    String HASNOCOUPONNUMBER = "请输入优惠券号码";

    String ISHTML5JUMPTOSHOPCARTTYPE = "ishtml5jumptoshopcarttype";
    String ISJUMPFROM_HOMETOP = "hometop";
    String ISJUMPFROM_HOMETOP_TITLE = "hometop_title";
    String ISJUMPFROM_HOMETOP_URL = "hometopurl";
    /**
     * The like and read codes are consecutive, 317 to 319.
     */
    int ISLIKEDCANCEL = 317;
    int ISLIKEDSUCCESS = 318;
    int ISREADED = 319;
    String IS_UPLOADFARM_SUCCESS = "is_uploadfarm_success";
    int JUMPFROM_FLAGCANEDIT_HASACTION = 747;
    int JUMPFROM_FLAGCANEDIT_NOTACTION = 748;

    // 日志标签
    String LOGCAT_NETTY_CLIENT = "applognetty-->";
    String LOGCAT_NOMAL = "applog-->";
    String LOGCAT_NORMAL = "applog-->";
    String LOGCAT_NORMAL_TEST = "applog-test->";

    String LOOK_BIG_IMAGE = "查看大图";
    String LOOTMESSAGE = "库存不足";
    String LOOTPUTSALEFALSE = "商品已下架";

    // 图片、音视频选择数量
    int MAX_AUDIO_SELECTABLE_PROPERTY_REPAIR = 0;
    int MAX_IMAGE_MAXORIGINALSIZE = 20;
    int MAX_IMAGE_SELECTABLE = 9;
    int MAX_IMAGE_SELECTABLE99 = 99;
    int MAX_IMAGE_SELECTABLE_PROPERTY_REPAIR = 3;
    int MAX_VIDEO_SELECTABLE_PROPERTY_REPAIR = 0;

    // 小程序跳转
    String MINI_PROGRAM_ALIPAYS = "alipays://platformapi/startapp?";
    String MINI_PROGRAM_ALIPAYS_STARTAPP = "alipays://platformapi/startApp";
    String MINI_PROGRAM_HTTP = "http";
    String MINI_PROGRAM_OPEN_WECHAT = "open.wechat";
    String MINI_PROGRAM_OPEN_WECHAT_CONTAINS_QUESTION_MARK = "?";
    String MINI_PROGRAM_OPEN_WECHAT_SPLIT = "open.wechat://";
    /**
     * String.split takes a regular expression, and a bare "?" is a quantifier there, which is why
     * this constant escapes it. Splitting text of the form A?B with it yields A and B, while the
     * plain "?" constant above suits contains().
     */
    String MINI_PROGRAM_OPEN_WECHAT_SPLIT_QUESTION_MARK = "\\?";
    String MINI_PROGRAM_WECHAT_PACKAGENAME = "com.tencent.mm";

    String NEEDPERMISS_PHONE = "获取权限失败";
    String NETBAD = "网络不给力，请稍后重试";
    String NETSERVER = "连接失败，请稍后重试";
    String NETTIMEOUT = "请求超时，请稍后重试";
    String NETWORKTIMEOUT = "连接超时，请稍后重试";
    String NONOUSECOUPON = "您还没有未使用的优惠券哦~";
    String NOOVERCOUPON = "您还没有已过期的优惠券哦~";
    String NOTINSTALLQQ = "您还未安装QQ或QQ版本过低~";
    String NOTINSTALLWEIXIN = "您还未安装微信或微信版本过低~";
    String NOTOPEN = "该功能即将开通，敬请期待~";
    String NOUSEDCOUPON = "您还没有已使用优惠券哦~";
    String PAYMENTERROR = "结算错误";

    // 支付方式
    String PAY_ALIPAY = "ALIPAY_APP";
    /**
     * The payment-type codes are upper-case identifiers. PAY_TOKEN among them is a lowercase key,
     * not a payment type.
     */
    String PAY_DGJ = "91DGJ";
    String PAY_FREE_BUY = "FREE_BUY";
    String PAY_TOKEN = "pay_token";
    String PAY_WECHAT = "WECHAT_APP";

    int PERMISSION_NORMAL = 681;

    /**
     * P_ADDIALOG_SHOW and P_ADDIALOG_HIDE hold the same texts as the privacy-dialog SHOW and HIDE
     * values below. A stored "show" or "hide" therefore compares equal to either pair.
     */
    String P_ADDIALOG_FREQUENCY = "p_addialog_frequency";
    String P_ADDIALOG_HIDE = "hide";
    String P_ADDIALOG_LASTDAY = "p_addialog_lastday";
    String P_ADDIALOG_SHOW = "show";
    String P_ADDIALOG_SHOW_OR_HIDE = "p_addialog_show_or_hide";
    String P_APP_UPDATE_ANDROID_DOWNLOAD_URL = "p_app_update_android_download_url";
    String P_BROADCASTINGTIME = "p_broadcastingtime";
    String P_CURRENCYSYMBOL = "p_currencysymbol";
    String P_FLAG_UPLOAD_ADDLOG = "p_flag_upload_addlog";
    String P_LOCATION_PERMISSION_POPUP_ISCLICK = "p_location_permission_popup_isclick";
    String P_MESSAGENUMBER = "p_messagenumber";
    String P_PRIVACYAGREEMENT_DIALOG_FREQUENCY = "p_privacyagreement_dialog_frequency";
    String P_PRIVACYAGREEMENT_DIALOG_HIDE = "hide";
    String P_PRIVACYAGREEMENT_DIALOG_LASTDAY = "p_privacyagreement_dialog_lastday";
    String P_PRIVACYAGREEMENT_DIALOG_SHOW = "show";
    String P_PRIVACYAGREEMENT_DIALOG_SHOW_OR_HIDE = "p_privacyagreement_dialog_show_or_hide";
    String P_SWITCHBUTTONAPPBANNERS = "p_switchbuttonappbanners";
    /**
     * This key text starts with an upper-case "P_", unlike its neighbours, and must be matched
     * exactly as written.
     */
    String P_SWITCHBUTTONAPPMIDDAYREST = "P_switchbuttonappmiddayrest";
    String P_SWITCHBUTTONAPPPERSONALIZED = "p_switchbuttonapppersonalized";
    String P_SWITCHBUTTONAPPSHOCK = "p_switchbuttonappshock";
    String P_SWITCHBUTTONAPPSOUND = "p_switchbuttonappsound";

    String QIANZI_OWNER = "业主签字";
    String QRCode = "http://app.company.example/";

    // 报修状态
    int REPAIRSTATUS_CANCELLED = 30;
    int REPAIRSTATUS_COMPLETE = 20;
    int REPAIRSTATUS_EVALUATIONED = 22;
    int REPAIRSTATUS_PROCESSING = 10;
    int REPAIRSTATUS_RETURNVISIT = 21;
    int REPAIRSTATUS_UNPROCESSED = 0;

    int REQUEST_10005 = 10005;
    int REQUEST_10102 = 10102;
    int REQUEST_10302 = 10302;
    int REQUEST_20001 = 20001;
    int REQUEST_20301 = 20301;
    /**
     * EXTRA_REQUEST_20401 (the string "request_20401") carries the same digits as this int, but
     * one is an extra key and the other a number.
     */
    int REQUEST_20401 = 20401;
    int REQUEST_22002 = 22002;
    int REQUEST_22003 = 22003;
    int REQUEST_22004 = 22004;
    String REQUEST_PARAM_OBJECTNULL = "空参数~";
    int RESPONSE_20003 = 20003;

    int RXBUS_FAMILYTENANTADD = 269;
    int RXBUS_MODITYBORROW_ADDSUBMIT = 749;
    int RXBUS_PERMISSION_LOCATION = 682;
    int RXBUS_REGISTER_PHONE = 2930;

    String SEARCHNOTFINDTEXT = "您输入的地址无法识别，请修改后重试";
    String SECRECYTURL_AGREE = "secrecyturl_agree";
    /**
     * The share targets are 791, 792 and 805.
     */
    int SHARE_WHICHONE_INSURANCE = 792;
    int SHARE_WHICHONE_OURNOTICE = 791;
    int SHARE_WHICHONE_RENDANDSELL = 805;
    /**
     * These four values, 2734 to 2737, continue the EVENT_FROM_ shop-cart codes 2730 to 2733, so
     * the range 2730 to 2737 is fully used.
     */
    int SHOPCART_METHOD_BUTTONRIGHT = 2734;
    int SHOPCART_SETEDITATTRIBUTE = 2736;
    int SHOPCART_SETEDITHIDEN = 2737;
    int SHOPCART_SETFINISHATTRIBUTE = 2735;
    int SPLASH_DELAY_MILLIS = 1000;
    String START_HTTP = "http";
    int SYSTEMONFAILURE_TIME_INTERVAL = 1500;
    String TEXT_NOT_EDITABLE = "处于不可编辑状态~";
    int TIMEBANNERDELAY = 3000;
    /**
     * The toast text embeds the exact key string of EXTRA_COMMODITYBORROWMINEBEAN, so renaming
     * that key's text leaves this message pointing at the old one.
     */
    String TOAST_BORROW = "extra_commodityborrowminebean 参数为空~";

    /*************************************** 跳转来源 ************************************************/
    int VALUE_JUMPFROM_AD_HOME_ADVERTISEMENT_DIALOG = 888;
    int VALUE_JUMPFROM_BEIAN_LINKS = 900;
    int VALUE_JUMPFROM_BGAQRCODE_HOMEMAINACTIVITY = 738;
    int VALUE_JUMPFROM_BROWSER = 2613;
    int VALUE_JUMPFROM_CLICK930_MAINPAGE = 8000;
    int VALUE_JUMPFROM_COMDYNAMICACTIVITY = 2625;
    int VALUE_JUMPFROM_COMMONSALE_MAINPAGE = 2624;
    int VALUE_JUMPFROM_COUNTYSEATPRODUCT = 2629;
    int VALUE_JUMPFROM_DIRECT_PURCHASE_MAINPAGE = 2626;
    int VALUE_JUMPFROM_ENFORCEHISTORY_BUTTONCHANGECLICK = 766;
    int VALUE_JUMPFROM_FACECOLLECTION = 2628;
    int VALUE_JUMPFROM_FUNITUREETAILTOPAY = 308;
    int VALUE_JUMPFROM_FURNITUREDETAIL = 306;
    int VALUE_JUMPFROM_FURNITUREWEBVIEW = 305;
    int VALUE_JUMPFROM_GIFFRIEND = 2621;
    int VALUE_JUMPFROM_GOODSMAINBANNER = 309;
    int VALUE_JUMPFROM_HOMEMAINBANNER = 310;
    int VALUE_JUMPFROM_HOMEPAGE = 260;
    int VALUE_JUMPFROM_HOMETWOGRID = 2610;
    int VALUE_JUMPFROM_HOUSEAUTH = 261;
    int VALUE_JUMPFROM_HOUSEPUBLISHSUBMITACTIVITY = 890;
    int VALUE_JUMPFROM_METHODOTHER_MAINPAGE = 2627;
    int VALUE_JUMPFROM_METHODOTHER_MAINPAGE_INSURANCENEW = 776;
    int VALUE_JUMPFROM_OLE = 286;
    int VALUE_JUMPFROM_PERSONMAIN = 2619;
    int VALUE_JUMPFROM_PRESALE_MAINPAGE = 2623;
    int VALUE_JUMPFROM_PRODUCTDETAIL_SUPPLYMARKET = 2750;
    int VALUE_JUMPFROM_PRODUCTDETAIL_SUPPLYRESOURCES = 2751;
    int VALUE_JUMPFROM_PROPERTY_ACTIVITY = 882;
    int VALUE_JUMPFROM_PROPERTY_COMEBACK = 881;
    int VALUE_JUMPFROM_QRCODE = 2612;
    int VALUE_JUMPFROM_RENTANDSELL_COLLECT = 807;
    int VALUE_JUMPFROM_RENTANDSELL_MAINPAGE = 800;
    int VALUE_JUMPFROM_SENDWATER_MAINPAGE = 2630;
    int VALUE_JUMPFROM_SENDWATER_ORDERLIST_ITSELF = 2631;
    int VALUE_JUMPFROM_SETTINGACIVITY_TBSDEBUGPAGE = 777;
    int VALUE_JUMPFROM_SHAREFRIEND = 2620;
    int VALUE_JUMPFROM_SUBMITSUCCESSACTIVITY = 304;
    int VALUE_JUMPFROM_SUGGESTIONS_MAINPAGE = 2622;
    int VALUE_JUMPFROM_SUPPLYMARKET_MAINPAGE = 2611;
    int VALUE_JUMPFROM_VILLAGEPRODUCTDIRECT_MAINPAGE = 2618;
    int VALUE_JUMPFROM_VILLAGEPRODUCTOLE_MAINPAGE = 2616;
    int VALUE_JUMPFROM_VILLAGEPRODUCT_MAINPAGE = 2614;
    int VALUE_JUMPFROM_VILLAGESUPPLYSTOER_MAINPAGE = 2617;
    int VILLAGEITEM = 6901;

    /*************************************** webview 标记 ************************************************/
    int WEBVIEWFLAG_ADVERTISEMENTIMAGE_CLICK = 14;
    int WEBVIEWFLAG_BULLETIN = 1;
    int WEBVIEWFLAG_DECORATION = 6;
    int WEBVIEWFLAG_DECORATION_HOMEMAIN = 10;
    int WEBVIEWFLAG_FARMMINE = 9;
    int WEBVIEWFLAG_GENERAL_SERVICE = 8;
    int WEBVIEWFLAG_GOTOTHEFULLORDER = 11;
    int WEBVIEWFLAG_GOVERNMENT_SERVICE = 7;
    int WEBVIEWFLAG_HELPCENTER = 2;
    int WEBVIEWFLAG_MY_RECEIPT = 899;
    int WEBVIEWFLAG_WALLET_MINE = 3;
    int WEBVIEWFLAG_WALLET_PASSWORD = 5;
    int WEBVIEWFLAG_WALLET_RECHARGE = 4;
    String WEBVIEWURL = "webviewurl";
    /**
     * This is a plain app code, 267, kept beside the low-version message.
     */
    int WEIXIN_ERR_OK = 267;
    String WEIXIN_LOW_VERSION = "您的微信版本过低~";

    /*************************************** 网络请求 what ************************************************/
    int WHAT_APPLYFORDETAIL = 722;
    int WHAT_APPLYFORDETAIL_CANCEL = 723;
    int WHAT_APPLYFORGOODS_GETLIST = 721;
    int WHAT_APPLYFORGOODS_UPLOAD = 720;
    int WHAT_APP_DOWNLOAD_OFFICEFILE = 725;
    int WHAT_CANCELCUSTOMER = 795;
    int WHAT_CANCELORDER = 642;
    int WHAT_CATEGORYMAIN = 6091;
    int WHAT_CHANGEPHONENUMBER_CHECK_CURRENTPHONENUMER = 883;
    int WHAT_CHANGEPHONENUMBER_GAINCODE = 884;
    int WHAT_CHANGEPHONENUMBER_SUBMIT = 885;
    int WHAT_COMMODITYBORROW_LIST = 741;
    int WHAT_COMMODITY_BORROW_DETAIL_ACTIVITY = 751;
    int WHAT_CONFIRMRECEIPT = 643;
    int WHAT_COUNTYSEATPRODUCT = 737;
    int WHAT_COUPONTRANSFRAGMENT = 705;
    int WHAT_DAGUANJIA_VERIFICATION = 661;
    int WHAT_DELETE_FACECOLLECTION = 726;
    int WHAT_DOORAUTH_HISTORYACTIVITY = 794;
    int WHAT_DOOROPENI_ITEMOPEN = 690;
    int WHAT_DOOROPENLIST = 689;
    int WHAT_DOOROPENNOTES = 691;
    int WHAT_DYNAMIC_DELETEKEY = 713;
    int WHAT_DYNAMIC_GETALLLABEL = 709;
    int WHAT_DYNAMIC_GETAPPNOTICEINFOLIST = 710;
    int WHAT_DYNAMIC_GETSEARCHHISTORY = 711;
    int WHAT_DYNAMIC_SEARCHRESULT = 712;
    int WHAT_ENFORCEUPLOADACTIVITY = 759;
    int WHAT_ENFORCE_DETAIL = 760;
    int WHAT_ENFORCE_DETAIL_INWEBVIEW = 765;
    int WHAT_ENFORCE_HISTORYACTIVITY_DETAIL = 763;
    int WHAT_ENFORCE_HISTORYACTIVITY_GETLIST = 762;
    int WHAT_ENFORCE_HISTORYACTIVITY_GIVEUP = 764;
    int WHAT_FACE_ADDSUBMIT = 735;
    int WHAT_FACE_YESVISITORS_GETDATAS_ROOMS = 732;
    int WHAT_FARMDETAIL = 698;
    int WHAT_GAINDATAS_FOR_ADDIALOG_ACTION = 886;
    int WHAT_GAINREPAIRPROGRESS = 656;
    int WHAT_GAIN_FACECOLLECTION_LIST = 729;
    int WHAT_GAIN_FACE_PERSON_LIST = 730;
    int WHAT_GENERALSERVICE = 693;
    int WHAT_GENERALSERVICE_CHILD = 694;
    int WHAT_GETDECORATIONORDERDETAIL = 677;
    int WHAT_GETDECORATIONORDERLIST = 676;
    int WHAT_GETDECORATIONORDERWEBVIEW = 678;
    int WHAT_GETFARMLIST = 695;
    int WHAT_GETNEXTAREA = 697;
    int WHAT_GETNEXTAREA_MULTIPLE = 6970;
    int WHAT_GETORDERDETAIL = 639;
    int WHAT_GETORDERLIST = 638;
    int WHAT_GETPAYMODELIST = 803;
    int WHAT_GETPHONECODE = 767;
    int WHAT_GETPROPERTYPAYMENTLIST = 637;
    int WHAT_GETRENTINGACCESSORYLIST = 802;
    int WHAT_GETREPAIREVA = 654;
    int WHAT_GETSHAREINFO = 6380;
    int WHAT_GETSHAREINFO_FORRENTANDSELL = 804;
    int WHAT_GETSHAREQRINFO = 793;
    int WHAT_GOTOTHEFULLORDER = 699;
    int WHAT_GOVERNMENTADVLIST = 691;
    int WHAT_GOVERNMENT_SERVICE = 697;
    int WHAT_HOMEBUYFRAGMENT = 671;
    int WHAT_HOUSEPUBLISH_GETSAMECOMPANYCOMMUNITIES = 891;
    int WHAT_JUDGMENT = 688;
    int WHAT_LOADCAPTCHA = 902;
    int WHAT_LOCATIONARGEENMENTURL = 782;
    int WHAT_MINECOMMODITYBORROWACTIVITY = 750;
    int WHAT_MINECOMMODITYBORROW_ACTIVITY = 753;
    int WHAT_NEEDPRELOADADVERTISEMENT = 783;
    int WHAT_ORDERHISTORYLIST = 692;
    int WHAT_ORDERSTATES_FAILUREPAY = 658;
    int WHAT_ORDERSTATES_PAYMENT = 648;
    int WHAT_ORDERSTATES_SUCCESSPAY = 641;
    int WHAT_PARKINGSPACE = 716;
    int WHAT_PARKINGSPACEALLIN = 717;
    int WHAT_PARKINGUPLOAD_CARNUMBER = 718;
    int WHAT_PARKING_LICENSE_DELETE = 719;
    int WHAT_PAYMENTDETAIL = 645;
    int WHAT_PAYMENTFEE = 640;
    int WHAT_PAYMENTNOTESLIST = 644;
    int WHAT_PAYTOKEN_PAYMENT = 646;
    int WHAT_PAYWALLET_BALANCE = 660;
    int WHAT_PERFEEACTIVITY = 695;
    int WHAT_PERSONACTIVITY = 693;
    int WHAT_PERSONMALLLIST = 694;
    int WHAT_PERSONNOTESACTIVITY = 696;
    int WHAT_PICKUPSELECTADDRESS = 700;
    int WHAT_PROPERTYRADDSUBMITTWOLIST = 6490;
    int WHAT_PROPERTYREPAIRLISTTRANS = 6491;
    int WHAT_RECEIPTADDRESSACTIVITY = 703;
    int WHAT_RECEIPTADDRESS_ADD = 706;
    int WHAT_RECEIPTADDRESS_DELETE = 704;
    int WHAT_RECEIPTADDRESS_GETLIST = 707;
    int WHAT_RECEIPTADDRESS_UPDATE = 708;
    int WHAT_RECEIVECOUPON = 672;
    int WHAT_RENTANDSELL_GETMYCOLLECTIONURL = 808;
    int WHAT_RENTANDSELL_MAINPAGE = 801;
    int WHAT_SAVELASTLOGINSHOPORCOMMUNITY = 898;
    int WHAT_SENDWATERORDERLISTACTIVITY = 797;
    int WHAT_SENDWATER_MAINPAGE = 798;
    int WHAT_SENDWATER_ORDERLIST = 799;
    int WHAT_SHOPCARUPDATE_TUAN = 692;
    int WHAT_SUBMITORDERANDPAYMENT = 635;
    int WHAT_SUBMITORDERANDPAYMENT_PAYMENT = 647;
    int WHAT_SUGGESTIONS_DETAIL = 789;
    int WHAT_SUGGESTIONS_LIST = 788;
    int WHAT_SYSTEMCONFIG = 659;
    int WHAT_TEXTAGREEMENTURL = 742;
    /**
     * The "_LOADLOCAL" variants append a 1 to their base codes, giving 7421 for 742 and 7431 for
     * 743.
     */
    int WHAT_TEXTAGREEMENTURL_LOADLOCAL = 7421;
    int WHAT_TEXTSECRECYTURL = 743;
    int WHAT_TEXTSECRECYTURL_LOADLOCAL = 7431;
    int WHAT_TOWNSLIST = 689;
    int WHAT_UPLOADEVAINFO = 655;
    int WHAT_UPLOADFARMNFO = 653;
    int WHAT_UPLOADREPAIR_USERSIGNIMG = 897;
    int WHAT_UPLOAD_COVERIMAGE = 714;
    int WHAT_UPLOAD_PULISHIMAGES = 715;
    int WHAT_VALIDATEVISITED = 6891;
    int WHAT_VALIDATEVISITED_ITSELF = 6892;
    int WHAT_VILLAGELIST = 736;
    /**
     * 2615 lies inside the VALUE_JUMPFROM_ range from 2610 to 2631. It sits between
     * VALUE_JUMPFROM_VILLAGEPRODUCT_MAINPAGE (2614) and VALUE_JUMPFROM_VILLAGEPRODUCTOLE_MAINPAGE
     * (2616).
     */
    int WHAT_VILLAGEPRODUCT = 2615;
    int WHAT_VISITORREGIST = 702;
    int WHAT_WALLET_HOME = 668;
    int WHAT_WALLET_PASSWORD = 670;
    int WHAT_WALLET_RECHARGE = 669;

    // 测试图片
    String imageTest = "https://img95.699pic.com/xsj/0e/n7/fm.jpg%21/fh/300";
    String imageTest2 = "https://img95.699pic.com/xsj/0c/fl/v0.jpg%21/fh/300";
    String imageUrl6 = "http://a.hiphotos.baidu.com/image/pic/item/838ba61ea8d3fd1fc9c7b6853a4e251f94ca5f46.jpg";

}
