/*
 * Shows one membership card and, when opened for buying, lets the user pick a way to pay and place
 * the order. onCreate reads the card id and the buy flag from the intent before initViews, which
 * shows or hides the buy section. It then calls gainDatas, which requests the card detail. The
 * detail reply fills the views and the payment list, and that list keeps payTypeCode current. The
 * buy button sends that code with the community and card id, and the order reply is handed to
 * AccountPayTransActivity.pay.
 */
package com.mimerel.propertyred.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PayTypeAccountAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.response.AccountPaySubmitBean;
import com.mimerel.propertyred.response.PayTypeList;
import com.mimerel.propertyred.response.PersonMallBean;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;


/**
 * 会员卡详情 (extra_vipcardid): the card from getVipCardDetail (693); with
 * extra_showorhide_buyornot the ways to pay and 立即购买 are shown, and buyVipCard (635) places the
 * order, which is then paid.
 */
public class PersonDetailFeeActivity extends ScreenActivity {

    /**
     * payTypeCode stays null until a detail reply lists pay types, so buying is refused until
     * then.
     */
    private String vipCardId, payTypeCode;
    private boolean showBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipCardId = getIntent().getStringExtra("extra_vipcardid");
        // Defaults to false, so a caller that leaves the extra out gets a detail view without the
        // buy section.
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
    protected String title() {
        return "会员卡详情";
    }

    @Override
    protected void initViews() {
        findViewById(R.id.layoutbuyinfee).setVisibility(showBuy ? View.VISIBLE : View.GONE);
        findViewById(R.id.buttonbuyinfee).setOnClickListener(v -> {
            // A null or empty code blocks the order with a toast; this also covers a card whose
            // detail had no pay types.
            if (TextUtils.isEmpty(payTypeCode)) {
                CommUtils.displayToastShort(this, "请选择支付方式");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("communityId", _sessionErrorActivity.getCommunityId());
            map.put("vipCardId", vipCardId);
            map.put("payTypeCode", payTypeCode);
            send(635, Constants.getInstance().buyVipCard(), map);
        });
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("vipCardId", vipCardId);
        send(693, Constants.getInstance().getVipCardDetail(), map);
    }

    @Override
    protected void onData(int what, String data) {
        // Request code 693 is the detail and hides the loading view. Any other code reaching here
        // is the order reply from the buy button, passed on to the payment step.
        if (what == 693) {
            loadingGone();
            showCard(JSON.parseObject(data, PersonMallBean.class));
        } else {
            AccountPayTransActivity.pay(this, JSON.parseObject(data, AccountPaySubmitBean.class));
        }
    }

    /**
     * Fills title, description, price and image from the card. The price is the currency symbol
     * saved in MMKV under p_currencysymbol (or the string resource when none is saved) followed by
     * the formatted sales price. When pay types are present, the card's own pay type code becomes
     * the default pick and is given to the adapter as well.
     */
    private void showCard(PersonMallBean card) {
        ((TextView) findViewById(R.id.textviewtitleinfee)).setText(card.getTitle());
        ((TextView) findViewById(R.id.textviewdescinfee)).setText(card.getCardDesc());
        ((TextView) findViewById(R.id.textviewpriceinfee)).setText(MMKV.defaultMMKV().decodeString("p_currencysymbol",
                StringUtils.getString(R.string.yangjiaocurrencysymbol)) + AccountPayTransActivity.money(card.getSalesPrice()));
        // The same drawable serves as placeholder while loading and as the image when loading
        // fails.
        Glide.with(this).load(card.getCardImg()).placeholder(R.drawable.icon_errorfang).error(R.drawable.icon_errorfang)
                .into((ImageView) findViewById(R.id.imageviewinfee));
        if (card.getPayTypes() != null) {
            payTypeCode = card.getPayTypeCode();
            PayTypeAccountAdapter adapter = new PayTypeAccountAdapter(this, this, card.getPayTypes(), payTypeCode);
            // Both callbacks store the chosen code, so whichever one the adapter fires keeps
            // payTypeCode in step with the list.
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
}
