package com.mimerel.propertyred.ui.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.PersonMallInsideAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.PersonMallBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会员卡商城: the membership cards on sale in the community (getVipCardList, 694); a card opens its
 * detail, where it is bought.
 */
public class PersonMallActivity extends ErrorActivity {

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
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("会员卡商城");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinmall);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PersonMallInsideAdapter(R.layout.personmallinsideadapter, cards);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_vipcardid", cards.get(position).getVipCardId());
            bundle.putBoolean("extra_showorhide_buyornot", true);
            ActivityUtils.startActivity(bundle, PersonDetailFeeActivity.class);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", _sessionErrorActivity.getCommunityId());
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getVipCardList(), RequestMethod.POST);
        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        startRequest(694, request, map, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
                BaseServiceBean<ArrayList<PersonMallBean>> tools = JSON.parseObject(response.get().toString(),
                        new TypeReference<BaseServiceBean<ArrayList<PersonMallBean>>>() {
                        });
                if (tools.getCode() != 20000) {
                    CommUtils.onError(true, PersonMallActivity.this, tools.getCode(), tools.getMessage());
                    return;
                }
                loadingGone();
                cards.clear();
                if (tools.getData() != null) {
                    cards.addAll(tools.getData());
                }
                adapter.notifyDataSetChanged();
                if (cards.isEmpty()) {
                    fillNullDataView("暂无会员卡", R.drawable.errororder);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
                CommUtils.onFailed(PersonMallActivity.this, 201, response);
            }
        }, true, true);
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
