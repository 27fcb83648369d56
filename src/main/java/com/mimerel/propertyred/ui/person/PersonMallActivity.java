/*
 * Lists the membership cards of the current community in a two-column grid and opens the detail
 * screen for the tapped card. gainDatas requests the list with the community id. onData replaces
 * the cards list that backs the adapter, and an empty result shows the empty view.
 */
package com.mimerel.propertyred.ui.person;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PersonMallInsideAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.response.PersonMallBean;
import com.mimerel.propertyred.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


/**
 * 会员卡商城: the membership cards on sale in the community (getVipCardList, 694); a card opens its
 * detail, where it is bought.
 */
public class PersonMallActivity extends ScreenActivity {

    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter keeps
     * working on the same reference.
     */
    private final ArrayList<PersonMallBean> cards = new ArrayList<>();
    private PersonMallInsideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_mall;
    }

    @Override
    protected String title() {
        return "会员卡商城";
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinmall);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PersonMallInsideAdapter(R.layout.personmallinsideadapter, cards);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_vipcardid", cards.get(position).getVipCardId());
            // The buy flag is set so the detail screen shows its payment section and buy button.
            bundle.putBoolean("extra_showorhide_buyornot", true);
            ActivityUtils.startActivity(bundle, PersonDetailFeeActivity.class);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", _sessionErrorActivity.getCommunityId());
        send(694, Constants.getInstance().getVipCardList(), map);
    }

    @Override
    protected void onData(int what, String data) {
        loadingGone();
        cards.clear();
        // A null reply leaves the list empty, which then brings up the empty view below.
        if (data != null) {
            cards.addAll(JSON.parseArray(data, PersonMallBean.class));
        }
        adapter.notifyDataSetChanged();
        if (cards.isEmpty()) {
            fillNullDataView("暂无会员卡", R.drawable.errororder);
        }
    }
}
