/*
 * Lists the general services under one permission code for the session's community and shop, and
 * opens the chosen one in a web page. The list is a PagedList under code 693 that pages on the
 * last item's purviewCode. The toolbar title and the parent code come from the launching extras. A
 * service with no URL only shows a not-yet-available toast.
 */
package com.mimerel.propertyred.ui.genservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.HomeTopBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合服务 (tile 902): the community's general services (693); each opens its page in web flag 8.
 */
public class GeneralServiceActivity extends ErrorActivity {

    /**
     * Built in initViews. gainDatas depends on it, and onCreate calls initViews before gainDatas.
     */
    private PagedList<HomeTopBean> list;
    private String title;
    private int extraCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so title and extraCode already hold their values
        // for anything the base class runs during it. Without extras, title stays null and
        // extraCode stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("hometop_title");
            extraCode = extras.getInt("extra_jumpfrom_extracode");
        }
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        // A null or empty title falls back to 综合服务.
        toolbarHelper.setTitle(TextUtils.isEmpty(title) ? "综合服务" : title);
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void initViews() {
        list = new PagedList<HomeTopBean>(this, 693, findViewById(R.id.refreshLayoutingeneralservice), findViewById(R.id.recyclerviewingeneralservice), R.layout.itemgeneralservice) {
            @Override
            protected String url() {
                return Constants.getInstance().getGeneralServiceList();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                Map<String, Object> params = new HashMap<>();
                params.put("communityId", _sessionErrorActivity.getCommunityId());
                params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                // extraCode selects which services are listed, and lastPurviewCode carries the
                // cursor from cursorOf.
                params.put("purviewCode", extraCode);
                params.put("lastPurviewCode", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<HomeTopBean>> parse(String json) {
                return JSON.parseObject(json, new TypeReference<BaseServiceBean<ArrayList<HomeTopBean>>>() {
                });
            }

            @Override
            protected String cursorOf(HomeTopBean item) {
                // The int purviewCode is turned into text to serve as the cursor; for example, 12
                // gives "12".
                return String.valueOf(item.getPurviewCode());
            }

            @Override
            protected void convert(BaseViewHolder helper, HomeTopBean item) {
                helper.setText(R.id.textviewservicename, item.getPurviewName());
            }
        };
        list.adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeTopBean bean = list.adapter.getItem(position);
            // A service without a URL is never opened; the user only sees the toast.
            if (TextUtils.isEmpty(bean.getUrl())) {
                CommUtils.displayToastShort(this, "该功能暂未开通~");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_webview_flag", 8);
            bundle.putString("extra_jumpfrom_extraurl", bean.getUrl());
            bundle.putString("hometop_title", bean.getPurviewName());
            ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
        });
    }

    @Override
    protected void gainDatas() {
        list.load(false);
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }
}
