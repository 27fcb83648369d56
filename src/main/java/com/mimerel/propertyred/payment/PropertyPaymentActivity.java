/*
 * Shows the community's unpaid property fees and pays them all in one WeChat order. gainDatas
 * requests the fee list (637). onData fills the adapter and sums the amounts into the total line.
 * pay gathers every listed receiptId and submits the order (647). That reply is copied into a
 * PayReq and sent to the WeChat app. Both replies arrive in onData, told apart by the request
 * code.
 */
package com.mimerel.propertyred.payment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业缴费: the unpaid property fees of the user's houses (637) and their total; 立即缴费 submits
 * them (647) and pays the order through WeChat Pay.
 */
public class PropertyPaymentActivity extends ScreenActivity {

    /**
     * Raw JSON objects, read by key: feeName, houseNo, period, amount and receiptId.
     */
    private final ArrayList<JSONObject> fees = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private TextView textViewTotal;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is created once and used for both the install check and sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_property_payment;
    }

    @Override
    protected String title() {
        return "物业缴费";
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinpayment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.propertypaymentadapter, fees) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // A missing key prints as "null" through string concatenation.
                helper.setText(R.id.textviewfeename, item.getString("feeName") + "  " + item.getString("houseNo"))
                        .setText(R.id.textviewfeeperiod, item.getString("period"))
                        .setText(R.id.textviewfeeamount, symbol() + item.getString("amount"));
            }
        };
        recyclerView.setAdapter(adapter);
        textViewTotal = findViewById(R.id.textviewpaymenttotal);
        findViewById(R.id.buttonpayment).setOnClickListener(v -> pay());
    }

    private String symbol() {
        // A null symbol becomes empty, so amounts never start with "null".
        String symbol = _sessionErrorActivity.getCurrencySymbol();
        return symbol == null ? "" : symbol;
    }

    private void pay() {
        // An empty list is checked before WeChat, so with no fees the install state is never
        // checked.
        if (fees.isEmpty()) {
            CommUtils.displayToastShort(this, "暂无待缴费用");
        } else if (!wxApi.isWXAppInstalled()) {
            CommUtils.displayToastShort(this, "您还未安装微信客户端");
        } else {
            ArrayList<String> receiptIds = new ArrayList<>();
            // Every listed fee is paid together; there is no per-fee selection.
            for (JSONObject fee : fees) {
                receiptIds.add(fee.getString("receiptId"));
            }
            Map<String, Object> params = new HashMap<>();
            params.put("communityId", _sessionErrorActivity.getCommunityId());
            params.put("receiptIds", receiptIds);
            params.put("payType", "WECHAT_APP");
            request(647, Constants.getInstance().submitPropertyPayment(), params);
        }
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        request(637, Constants.getInstance().getPropertyPaymentList(), params);
    }

    @Override
    protected void onData(int what, String data) {
        if (what == 647) {
            JSONObject order = JSON.parseObject(data);
            PayReq req = new PayReq();
            // The order fields use WeChat's lowercase keys. The fee list is not reloaded after
            // sending.
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("package");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
            wxApi.sendReq(req);
            return;
        }
        // Any reply other than 647 is read as the 637 fee list.
        List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
        fees.clear();
        // BigDecimal keeps amounts exact: "12.50" plus "7.30" gives 19.80. toPlainString prints
        // "19.80" without an exponent.
        BigDecimal total = BigDecimal.ZERO;
        if (list == null || list.isEmpty()) {
            fillNullDataView("暂无待缴费用~", R.drawable.errorjiaofei);
        } else {
            loadingGone();
            fees.addAll(list);
            for (JSONObject fee : list) {
                total = total.add(fee.getBigDecimal("amount"));
            }
        }
        // The total is shown even with no fees, as 合计： followed by the symbol and 0.
        textViewTotal.setText("合计：" + symbol() + total.toPlainString());
        adapter.notifyDataSetChanged();
    }
}
