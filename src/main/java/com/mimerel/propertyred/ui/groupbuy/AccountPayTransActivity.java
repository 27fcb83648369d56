/*
 * Prices an order through confirmOrder (code 633) and lets the buyer set each shop's take type,
 * the pick-up point or address, and the pay type. It then places the order through submitOrder
 * (635) and starts payment. The products list is fixed from the launching extras. selfMentionId
 * and consigneeAddressId change through an RxBus event and an EventBus event, and each change
 * reprices the order. The last confirm reply is kept in trans and supplies beforeOrderNo and the
 * coupon on submit, while onData routes replies by code. pay and money are public static and use
 * no instance state.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.AccountPayOutSideAdapter;
import com.mimerel.propertyred.adapter.AccountPayResourceDialogAdapter;
import com.mimerel.propertyred.adapter.PayTypeAccountAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventBusPickUp;
import com.mimerel.propertyred.event.EventBusPickUpAddress;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.ResourcesListAndDeliveryListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.pay.PayResult;
import com.mimerel.propertyred.response.AccountPaySubmitBean;
import com.mimerel.propertyred.response.AccountPayTransBean;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.response.ShopCartOutSideBean;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单: the goods bought now (extra_productid/extra_productcount) or settled from a cart
 * (extra_productlist) are priced by confirmOrder (633) per shop; the buyer picks the pick-up point
 * or delivery address, the way to pay and tips, and submitOrder (635) places the order, which is
 * then paid and shown in the order list.
 */
public class AccountPayTransActivity extends ScreenActivity {

    /**
     * Products to price, one map of productId and productCount each. It is filled once in onCreate
     * and sent with every confirm request.
     */
    private final ArrayList<Map<String, Object>> products = new ArrayList<>();
    /**
     * Shops from the latest confirm reply. The shop adapter shows them, and submit reads their
     * tips and take type.
     */
    private final ArrayList<ShopCartOutSideBean> shops = new ArrayList<>();
    private final ArrayList<PayTypeList> payTypes = new ArrayList<>();
    private AccountPayOutSideAdapter shopAdapter;
    /**
     * The latest confirm reply. It is null until the first reply arrives, and both the receipt
     * click and submit do nothing while it is null.
     */
    private AccountPayTransBean trans;
    /**
     * payTypeCode starts from the reply and then follows the pay type list. selfMentionId and
     * consigneeAddressId come from the pick-up and address events and are sent with both requests.
     */
    private String payTypeCode, selfMentionId, consigneeAddressId;
    private TextView textReceipt, textUser, textDiscount, textAmount;
    private ListView listPayTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A cart list takes precedence over a single product. Without a list, the single
            // product's id and count read as 0 when absent. Without any extras, no product is
            // added.
            ArrayList<GoodsBean> list = extras.getParcelableArrayList("extra_productlist");
            if (list != null) {
                for (GoodsBean goods : list) {
                    addProduct(goods.getProductId(), goods.getProductCount());
                }
            } else {
                addProduct(extras.getInt("extra_productid"), extras.getInt("extra_productcount"));
            }
        }
        // Bound until DESTROY, so the subscription ends with the screen. Only flag 673 sets the
        // pick-up point and reprices.
        RxBus.getInstance().toObserverable(EventBusPickUp.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
                    if (event.getActionFlag() == 673) {
                        selfMentionId = event.getSelfMentionId();
                        gainDatas();
                    }
                });
        EventBus.getDefault().register(this);
        initloading();
        initViews();
        gainDatas();
    }

    private void addProduct(int productId, int productCount) {
        Map<String, Object> product = new HashMap<>();
        product.put("productId", productId);
        product.put("productCount", productCount);
        products.add(product);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddress(EventBusPickUpAddress event) {
        // Only flag 3039 with a bundle counts. Its consigneeAddressId replaces the current one,
        // and the order is repriced.
        if (event.getActionFlag() == 3039 && event.getBundle() != null) {
            consigneeAddressId = event.getBundle().getString("consigneeAddressId");
            gainDatas();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_pay_trans;
    }

    @Override
    protected String title() {
        return "确认订单";
    }

    @Override
    protected void initViews() {
        textReceipt = findViewById(R.id.textviewreceiptinpay);
        textUser = findViewById(R.id.textviewuserinpay);
        textDiscount = findViewById(R.id.textviewdiscountinpay);
        textAmount = findViewById(R.id.textviewamountinpay);
        listPayTypes = findViewById(R.id.listviewpaytypeinpay);
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinpayouter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new AccountPayOutSideAdapter(R.layout.accountpayoutsideadapter, shops);
        shopAdapter.setResourcesListAndDeliveryListener(new ResourcesListAndDeliveryListener() {
            @Override
            public void showResourceListPanel(ShopCartOutSideBean shop) {
                showProducts(shop);
            }

            @Override
            public void showReceiptWay(ShopCartOutSideBean shop, String receiptWay) {
                // A receipt way containing "left" sets take type 1, and any other value sets 2.
                // Only the shop object changes here; submit sends it later.
                shop.setTakeType(receiptWay.contains("left") ? "1" : "2");
            }
        });
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.supertextviewcountmore) {
                showProducts(shops.get(position));
            }
        });
        recyclerView.setAdapter(shopAdapter);
        textReceipt.setOnClickListener(v -> {
            if (trans == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Receipt code 1 opens the pick-up point picker with the current choices and the first
            // shop's id, or an empty id when there are no shops. Any other code opens web flag 12.
            if (trans.getReceiptCode() == 1) {
                bundle.putString("extra_consigneeaddressid", consigneeAddressId);
                bundle.putString("extra_productshopinfoid", shops.isEmpty() ? "" : shops.get(0).getShopInfoId());
                bundle.putString("extra_pickupidreceive", selfMentionId);
                ActivityUtils.startActivity(bundle, PickUpAddressActivity.class);
            } else {
                bundle.putInt("extra_webview_flag", 12);
                ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
            }
        });
        findViewById(R.id.buttonsubmitinpay).setOnClickListener(v -> submit());
    }

    private void showProducts(ShopCartOutSideBean shop) {
        MaterialDialog dialog = new MaterialDialog.Builder(this).title(shop.getShopName())
                .customView(R.layout.accountpayresourcedialog, false).positiveText("关闭").show();
        RecyclerView recyclerView = dialog.getCustomView().findViewById(R.id.recyclerviewinresourcedialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each dialog gets a new adapter over that shop's own products.
        recyclerView.setAdapter(new AccountPayResourceDialogAdapter(R.layout.accountpayresourcedialogadapter, shop.getProducts()));
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", _sessionErrorActivity.getCommunityId());
        map.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        // The current selections go out with every confirm, so the returned prices and freight
        // match them. Null ids are put in the map as they are.
        map.put("products", products);
        map.put("consigneeAddressId", consigneeAddressId);
        map.put("selfMentionId", selfMentionId);
        send(633, Constants.getInstance().confirmOrder(), map);
    }

    private void submit() {
        if (trans == null) {
            return;
        }
        // A pay type must be set. The one preselected from the reply counts as set.
        if (TextUtils.isEmpty(payTypeCode)) {
            CommUtils.displayToastShort(this, "请选择支付方式");
            return;
        }
        // One entry per shop, carrying the tips and take type as they now stand on the shop
        // objects.
        ArrayList<Map<String, Object>> shopTips = new ArrayList<>();
        for (ShopCartOutSideBean shop : shops) {
            Map<String, Object> item = new HashMap<>();
            item.put("shopInfoId", shop.getShopInfoId());
            item.put("tips", shop.getTips());
            item.put("takeType", shop.getTakeType());
            shopTips.add(item);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", _sessionErrorActivity.getCommunityId());
        map.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        // beforeOrderNo and couponCustomerId are taken from the last confirm reply, which ties the
        // order to that pricing.
        map.put("beforeOrderNo", trans.getBeforeOrderNo());
        map.put("payTypeCode", payTypeCode);
        map.put("couponCustomerId", trans.getCouponCustomerId());
        map.put("consigneeAddressId", consigneeAddressId);
        map.put("selfMentionId", selfMentionId);
        map.put("shops", shopTips);
        send(635, Constants.getInstance().submitOrder(), map);
    }

    @Override
    protected void onData(int what, String data) {
        // Any reply other than 633 is treated as the submit reply, since 635 is the only other
        // code this screen sends.
        if (what == 633) {
            loadingGone();
            showTrans(JSON.parseObject(data, AccountPayTransBean.class));
        } else {
            // Payment is started, and the screen opens the order list with state 219 and closes
            // without waiting for the payment result.
            pay(this, JSON.parseObject(data, AccountPaySubmitBean.class));
            Bundle bundle = new Bundle();
            bundle.putInt("extra_order_state", 219);
            ActivityUtils.startActivity(bundle, OrderTransActivity.class);
            methodBack();
        }
    }

    private void showTrans(AccountPayTransBean bean) {
        trans = bean;
        // An address from the reply replaces the local one only when it is not empty, so a reply
        // without an address keeps the chosen one.
        if (!TextUtils.isEmpty(bean.getConsigneeAddressId())) {
            consigneeAddressId = bean.getConsigneeAddressId();
        }
        // The currency symbol is read from MMKV, with the app's string resource as the default.
        String symbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol));
        textUser.setText(StringUtils.null2Length0(bean.getUserName()) + "  " + StringUtils.null2Length0(bean.getUserPhone()));
        textReceipt.setText(bean.getReceiptCode() == 1 ? "自提点：" + StringUtils.null2Length0(bean.getPickingAdd())
                : "收货地址：" + StringUtils.null2Length0(bean.getReceiptAddress()));
        textDiscount.setText("优惠：" + symbol + money(bean.getDiscountAmount()) + "    运费：" + symbol + money(bean.getFreightAmount()));
        textAmount.setText("实付：" + symbol + money(bean.getFinalAmount()));
        shops.clear();
        shops.addAll(bean.getShopList());
        shopAdapter.notifyDataSetChanged();
        payTypes.clear();
        payTypes.addAll(bean.getPayTypes());
        // The reply's pay type is preselected, and a new adapter is built on every reply with that
        // code.
        payTypeCode = bean.getPayTypeCode();
        PayTypeAccountAdapter payTypeAdapter = new PayTypeAccountAdapter(this, this, payTypes, payTypeCode);
        payTypeAdapter.setPayTypeListener(new PayTypeAccountAdapter.PayTypeListener() {
            @Override
            public void payType(PayTypeList payTypeList) {
                // Both callbacks set the selected code, so submit uses whichever type was reported
                // last.
                payTypeCode = payTypeList.getPayTypeCode();
            }

            @Override
            public void setPayTypeList(PayTypeList payTypeList) {
                payTypeCode = payTypeList.getPayTypeCode();
            }
        });
        listPayTypes.setAdapter(payTypeAdapter);
    }

    public static BigDecimal money(BigDecimal amount) {
        // A null amount is replaced by 0.0 before CommUtils.formatComma2BigDecimal, so a missing
        // discount or freight shows as zero.
        return CommUtils.formatComma2BigDecimal(amount == null ? CommUtils.valueOf(0.0) : amount);
    }

    /**
     * Pays a placed order the way its reply names: Alipay here (status 9000 is paid), WeChat through
     * its app (the result comes back from WeChat; no WeChat to send to is unpaid), FREE_BUY needs no
     * payment. Paid posts RxBus
     * EventPay(283), which reloads the order lists.
     */
    public static void pay(Activity activity, AccountPaySubmitBean bean) {
        // A null reply shows no toast and posts no event.
        if (bean == null) {
            return;
        }
        if (TextUtils.equals(bean.getPayTypeCode(), "ALIPAY_APP") && bean.getAlipayPay() != null) {
            String payInfo = bean.getAlipayPay().getPayInfo();
            // PayTask.payV2 blocks until Alipay returns, so it runs on its own thread. The result
            // goes back to the UI thread for the toast and the event.
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                activity.runOnUiThread(() -> paid(activity, TextUtils.equals(new PayResult(result).getResultStatus(), "9000")));
            }).start();
        } else if (TextUtils.equals(bean.getPayTypeCode(), "WECHAT_APP") && bean.getWechatPay() != null) {
            PayReq req = new PayReq();
            req.appId = bean.getWechatPay().getAppid();
            req.partnerId = bean.getWechatPay().getPartnerid();
            req.prepayId = bean.getWechatPay().getPrepayid();
            req.nonceStr = bean.getWechatPay().getNoncestr();
            req.timeStamp = bean.getWechatPay().getTimestamp();
            req.packageValue = bean.getWechatPay().getPkg();
            req.sign = bean.getWechatPay().getSign();
            if (!WXAPIFactory.createWXAPI(activity, req.appId).sendReq(req)) {
                paid(activity, false);
            }
        } else {
            // A pay type whose payment data is missing lands here too; for example, ALIPAY_APP
            // with no alipayPay counts as failed.
            paid(activity, TextUtils.equals(bean.getPayTypeCode(), "FREE_BUY"));
        }
    }

    /**
     * Every path through pay that reaches an outcome here shows exactly one toast.
     */
    private static void paid(Activity activity, boolean success) {
        CommUtils.displayToastShort(activity, success ? "支付成功" : "订单支付失败~");
        if (success) {
            RxBus.getInstance().post(new EventPay(283));
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration from onCreate. The RxBus subscription ends by itself
        // through bindUntilEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
