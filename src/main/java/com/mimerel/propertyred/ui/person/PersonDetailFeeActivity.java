package com.mimerel.propertyred.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PayTypeAccountAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.AccountPaySubmitTools;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.response.PersonMallBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会员卡详情 (extra_vipcardid): the card from getVipCardDetail (693); with
 * extra_showorhide_buyornot the ways to pay and 立即购买 are shown, and buyVipCard (635) places the
 * order, which is then paid.
 */
public class PersonDetailFeeActivity extends ErrorActivity {

    private String vipCardId, payTypeCode;
    private boolean showBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipCardId = getIntent().getStringExtra("extra_vipcardid");
        showBuy = getIntent().getBooleanExtra("extra_showorhide_buyornot", false);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_detail_fee;
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("会员卡详情");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.layoutbuyinfee).setVisibility(showBuy ? View.VISIBLE : View.GONE);
        findViewById(R.id.buttonbuyinfee).setOnClickListener(v -> {
            if (TextUtils.isEmpty(payTypeCode)) {
                CommUtils.displayToastShort(this, "请选择支付方式");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("communityId", _sessionErrorActivity.getCommunityId());
            map.put("vipCardId", vipCardId);
            map.put("payTypeCode", payTypeCode);
            post(635, Constants.getInstance().buyVipCard(), map);
        });
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("vipCardId", vipCardId);
        post(693, Constants.getInstance().getVipCardDetail(), map);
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
            if (what == 693) {
                BaseServiceBean<PersonMallBean> tools = JSON.parseObject(body, new TypeReference<BaseServiceBean<PersonMallBean>>() {
                });
                if (tools.getCode() != 20000) {
                    CommUtils.onError(true, PersonDetailFeeActivity.this, tools.getCode(), tools.getMessage());
                    return;
                }
                loadingGone();
                showCard(tools.getData());
            } else {
                AccountPaySubmitTools tools = AccountPaySubmitTools.getAccountPaySubmitTools(body);
                if (tools.getCode() != 20000) {
                    CommUtils.onError(true, PersonDetailFeeActivity.this, tools.getCode(), tools.getMessage());
                    return;
                }
                AccountPayTransActivity.pay(PersonDetailFeeActivity.this, tools.getData());
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            CommUtils.onFailed(PersonDetailFeeActivity.this, 201, response);
        }
    };

    private void showCard(PersonMallBean card) {
        ((TextView) findViewById(R.id.textviewtitleinfee)).setText(card.getTitle());
        ((TextView) findViewById(R.id.textviewdescinfee)).setText(card.getCardDesc());
        ((TextView) findViewById(R.id.textviewpriceinfee)).setText(MMKV.defaultMMKV().decodeString("p_currencysymbol",
                StringUtils.getString(R.string.yangjiaocurrencysymbol)) + AccountPayTransActivity.money(card.getSalesPrice()));
        Glide.with(this).load(card.getCardImg()).placeholder(R.drawable.icon_errorfang).error(R.drawable.icon_errorfang)
                .into((ImageView) findViewById(R.id.imageviewinfee));
        if (card.getPayTypes() != null) {
            payTypeCode = card.getPayTypeCode();
            PayTypeAccountAdapter adapter = new PayTypeAccountAdapter(this, this, card.getPayTypes(), payTypeCode);
            adapter.setPayTypeListener(new PayTypeAccountAdapter.PayTypeListener() {
                @Override
                public void payType(PayTypeList payTypeList) {
                    payTypeCode = payTypeList.getPayTypeCode();
                }

                @Override
                public void setPayTypeList(PayTypeList payTypeList) {
                    payTypeCode = payTypeList.getPayTypeCode();
                }
            });
            ((ListView) findViewById(R.id.listviewpaytypeinfee)).setAdapter(adapter);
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
