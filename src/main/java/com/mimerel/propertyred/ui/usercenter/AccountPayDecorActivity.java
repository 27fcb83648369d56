/*
 * Loads one decoration order and pays for it. onCreate reads extra_order_id, subscribes to
 * EventPay on RxBus until the screen is destroyed, and sends 677 for the order detail. onData
 * routes by code: 677 fills the summary, amounts and pay-type list; anything else is the payment
 * reply from 647, which is handed to AccountPayTransActivity.pay. payTypeCode starts as the
 * order's default and follows the user's pick, and ClickInPayment will not send 647 while it is
 * empty. An EventPay with message 283 closes the screen.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PayTypeAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.AccountPaySubmitBean;
import com.mimerel.propertyred.response.DecorationPayBean;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ListViewForScrollView;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;


/**
 * 装修支付 (extra_order_id): the decoration order from getDecorationOrderDetail (677) with its fee,
 * discount and the ways to pay; 去支付 pays it (payDecorationOrder, 647). Paid closes the screen.
 */
public class AccountPayDecorActivity extends ScreenActivity {
    /**
     * These fields are bound by id through ButterKnife annotations. showOrder writes only the text
     * views and the pay list.
     */
    @BindView(R.id.textviewcommunityder)
    TextView textviewCommunityName;
    @BindView(R.id.textviewroomnumberder)
    TextView textviewRoomNumber;
    @BindView(R.id.textviewcontantwayder)
    TextView textviewContantway;
    @BindView(R.id.textviewdecorationplander)
    TextView textviewDecorationplan;
    @BindView(R.id.textviewremarkder)
    TextView textviewremark;
    @BindView(R.id.listViewpaylistinder)
    ListViewForScrollView listViewpayList;
    @BindView(R.id.rl_paycouponinder)
    RelativeLayout layoutPayCouponInAccount;
    @BindView(R.id.imagehavecouponsaccountder)
    ImageView imageHaveCouponsAccount;
    @BindView(R.id.textviewcouponsder)
    TextView textviewCouponsDesAccount;
    @BindView(R.id.textviewyouhquanpriceder)
    TextView textviewYouhquanPriceRight;
    @BindView(R.id.textviewfeiyongder)
    TextView textviewFeiYongRight;
    @BindView(R.id.layoutpaysureder)
    RelativeLayout layoutpaysure;
    @BindView(R.id.textviewamountinpaymentder)
    TextView textviewAmountInPayment;
    @BindView(R.id.buttonnextroundinpaymentder)
    RoundTextView buttonnextroundinpayment;

    /**
     * payTypeCode stays null until showOrder sets it, so a pay tap before the order has loaded is
     * refused.
     */
    private String decorationOrderId, payTypeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorationOrderId = getIntent().getStringExtra("extra_order_id");
        // Events arrive on the main thread, and bindUntilEvent(DESTROY) ends the subscription when
        // the activity is destroyed.
        RxBus.getInstance().toObserverable(EventPay.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
                    // Only message 283 closes the screen; any other EventPay is ignored.
                    if (event.getMessage() == 283) {
                        methodBack();
                    }
                });
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_pay_decor;
    }

    @Override
    protected String title() {
        return "装修支付";
    }

    /**
     * Left empty because the fields come from the binding annotations.
     */
    @Override
    protected void initViews() {
    }

    public void ClickInPayment(View view) {
        // A null or empty pay type shows a toast and returns, so 647 is never sent without one.
        if (TextUtils.isEmpty(payTypeCode)) {
            CommUtils.displayToastShort(this, "请选择支付方式");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("decorationOrderId", decorationOrderId);
        map.put("payTypeCode", payTypeCode);
        // The payment request carries only the order id and the chosen pay type code.
        send(647, Constants.getInstance().payDecorationOrder(), map);
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("decorationOrderId", decorationOrderId);
        send(677, Constants.getInstance().getDecorationOrderDetail(), map);
    }

    @Override
    protected void onData(int what, String data) {
        if (what == 677) {
            loadingGone();
            // loadingGone runs before filling the views, so the detail replaces the loading state.
            showOrder(JSON.parseObject(data, DecorationPayBean.class));
        } else {
            // Every code other than 677 is taken as the payment reply.
            AccountPayTransActivity.pay(this, JSON.parseObject(data, AccountPaySubmitBean.class));
        }
    }

    private void showOrder(DecorationPayBean bean) {
        // The currency symbol is read from the MMKV key p_currencysymbol. When nothing is stored
        // there, the string resource is used instead.
        String symbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol));
        textviewCommunityName.setText(bean.getCommunityName());
        textviewRoomNumber.setText(bean.getRoomNumber());
        textviewContantway.setText(bean.getContactWay());
        textviewDecorationplan.setText(bean.getDecorationPlan());
        textviewremark.setText(bean.getRemark());
        textviewFeiYongRight.setText(symbol + AccountPayTransActivity.money(bean.getTotalAmount()));
        // The discount is shown with a minus sign ahead of the symbol, so it reads as a deduction
        // from the fee above it.
        textviewYouhquanPriceRight.setText("-" + symbol + AccountPayTransActivity.money(bean.getDiscountAmount()));
        textviewAmountInPayment.setText(symbol + AccountPayTransActivity.money(bean.getFinalAmount()));
        // With no pay types, no list is shown and payTypeCode stays null, so payment is refused.
        if (bean.getPayTypes() != null) {
            // The order's own pay type code preselects a choice, which the adapter receives as its
            // initial selection.
            payTypeCode = bean.getPayTypeCode();
            PayTypeAdapter adapter = new PayTypeAdapter(this, this, bean.getPayTypes(), payTypeCode);
            adapter.setPayTypeListener(new PayTypeAdapter.PayTypeListener() {
                @Override
                public void payType(PayTypeList payTypeList) {
                    // Both callbacks store the picked code, so payTypeCode always matches the last
                    // choice the adapter reported.
                    payTypeCode = payTypeList.getPayTypeCode();
                }

                @Override
                public void setPayTypeList(PayTypeList payTypeList) {
                    payTypeCode = payTypeList.getPayTypeCode();
                }
            });
            listViewpayList.setAdapter(adapter);
        }
    }
}
