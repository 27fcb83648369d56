/*
 * Shows a paged, pull-to-refresh list of government news for the session's community and shop, and
 * opens a tapped item's link in a web view. onCreate builds the PagedList in initViews and only
 * then calls gainDatas to start loading. The PagedList is not told how to fetch or draw anything
 * directly; it is given the endpoint, the request body, the parser, the per-item cursor and the
 * row binder as overridden hooks.
 */
package com.mimerel.propertyred.ui.home;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.GovernmentAdvBean;
import com.mimerel.propertyred.response.GovernmentAdvTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政务资讯: the community's government news (691); a tap opens the article's page.
 */
public class GovernmentAdvisoryActivity extends ErrorActivity {

    /**
     * Assigned only in initViews; its adapter holds the rows that the item click listener reads by
     * position.
     */
    private PagedList<GovernmentAdvBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_government_advisory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initloading();
        // initViews must run before gainDatas, because gainDatas calls list.load and list is null
        // until initViews assigns it.
        initViews();
        gainDatas();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("政务资讯");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void initViews() {
        list = new PagedList<GovernmentAdvBean>(this, 691, findViewById(R.id.refreshLayoutingovernment), findViewById(R.id.recyclerviewingovernment), R.layout.itemgovernmentadv) {
            @Override
            protected String url() {
                return Constants.getInstance().getGovernmentNewsList();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                // Each request body carries the session's community and shop ids, plus the cursor
                // argument under governmentNewsId.
                Map<String, Object> params = new HashMap<>();
                params.put("communityId", _sessionErrorActivity.getCommunityId());
                params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                params.put("governmentNewsId", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<GovernmentAdvBean>> parse(String json) {
                return GovernmentAdvTools.getGovernmentAdvTools(json);
            }

            @Override
            protected String cursorOf(GovernmentAdvBean item) {
                // The item's news id serves as its cursor, which matches the governmentNewsId key
                // that params puts in the request body.
                return item.getGovernmentNewsId();
            }

            @Override
            protected void convert(BaseViewHolder helper, GovernmentAdvBean item) {
                helper.setText(R.id.textviewgovtitle, item.getTitle());
                helper.setText(R.id.textviewgovtime, item.getCreateTime());
            }
        };
        list.adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's own data, so the bean is the tapped row. Its link
            // URL is passed to the web page, and its title is passed under extra_category_id
            // together with the flag 2627.
            GovernmentAdvBean bean = list.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_webview_flag", 2627);
            bundle.putString("extra_linkurl", bean.getLinkUrl());
            bundle.putString("extra_category_id", bean.getTitle());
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
        // Both the toolbar's back icon and any other methodBack call just finish this activity.
        ActivityUtils.finishActivity(this);
    }
}
