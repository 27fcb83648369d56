package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PayTypeAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.AccountPayDecorTools;
import com.mimerel.propertyred.response.AccountPaySubmitTools;
import com.mimerel.propertyred.response.DecorationPayBean;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.ListViewForScrollView;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

/**
 * 装修支付 (extra_order_id): the decoration order from getDecorationOrderDetail (677) with its fee,
 * discount and the ways to pay; 去支付 pays it (payDecorationOrder, 647). Paid closes the screen.
 */
public class AccountPayDecorActivity extends ErrorActivity {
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

    private String decorationOrderId, payTypeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorationOrderId = getIntent().getStringExtra("extra_order_id");
        RxBus.getInstance().toObserverable(EventPay.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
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
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("装修支付");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void initViews() {
    }

    public void ClickInPayment(View view) {
        if (TextUtils.isEmpty(payTypeCode)) {
            CommUtils.displayToastShort(this, "请选择支付方式");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("decorationOrderId", decorationOrderId);
        map.put("payTypeCode", payTypeCode);
        post(647, Constants.getInstance().payDecorationOrder(), map);
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("decorationOrderId", decorationOrderId);
        post(677, Constants.getInstance().getDecorationOrderDetail(), map);
    }

    private void post(int what, String url, Map<String, Object> map) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        startRequest(what, request, map, httpListener, true, true);
    }

    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            String body = response.get().toString();
            if (what == 677) {
                AccountPayDecorTools tools = AccountPayDecorTools.getAccountPayDecorTools(body);
                if (tools.getCode() != 20000) {
                    CommUtils.onError(true, AccountPayDecorActivity.this, tools.getCode(), tools.getMessage());
                    return;
                }
                loadingGone();
                showOrder(tools.getData());
            } else {
                AccountPaySubmitTools tools = AccountPaySubmitTools.getAccountPaySubmitTools(body);
                if (tools.getCode() != 20000) {
                    CommUtils.onError(true, AccountPayDecorActivity.this, tools.getCode(), tools.getMessage());
                    return;
                }
                AccountPayTransActivity.pay(AccountPayDecorActivity.this, tools.getData());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            CommUtils.onFailed(AccountPayDecorActivity.this, 201, response);
        }
    };

    private void showOrder(DecorationPayBean bean) {
        String symbol = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol));
        textviewCommunityName.setText(bean.getCommunityName());
        textviewRoomNumber.setText(bean.getRoomNumber());
        textviewContantway.setText(bean.getContactWay());
        textviewDecorationplan.setText(bean.getDecorationPlan());
        textviewremark.setText(bean.getRemark());
        textviewFeiYongRight.setText(symbol + AccountPayTransActivity.money(bean.getTotalAmount()));
        textviewYouhquanPriceRight.setText("-" + symbol + AccountPayTransActivity.money(bean.getDiscountAmount()));
        textviewAmountInPayment.setText(symbol + AccountPayTransActivity.money(bean.getFinalAmount()));
        if (bean.getPayTypes() != null) {
            payTypeCode = bean.getPayTypeCode();
            PayTypeAdapter adapter = new PayTypeAdapter(this, this, bean.getPayTypes(), payTypeCode);
            adapter.setPayTypeListener(new PayTypeAdapter.PayTypeListener() {
                @Override
                public void payType(PayTypeList payTypeList) {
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

    @Override
    protected void onClickNoData(View v) {
        gainDatas();
    }

    @Override
    protected void methodBack() {
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }
}
