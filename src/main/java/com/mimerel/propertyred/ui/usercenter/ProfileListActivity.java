/*
 * Base for the paged lists of the profile area. onCreate runs initViews before gainDatas, so the
 * adapter exists before the first clear. Subclasses supply the request code, address, cursor key,
 * row layout and row binding. initViews builds a BaseQuickAdapter on the shared items list, and
 * sends pull-down to gainDatas and pull-up to requestPage with the last item's id. Each reply
 * appends its page to items, turns load-more on only after a non-empty page, and shows either the
 * empty page or the list. onDone stops both refresh animations.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged list of the profile area (messages, addresses, furniture orders, suggestions): pull down
 * reloads, pull up asks for the page after the last item's id, an empty list shows the empty page.
 * Items are the reply's objects as fastjson reads them.
 */
public abstract class ProfileListActivity extends ScreenActivity {
    /**
     * The adapter is built on this very list, so it is cleared and appended to but never replaced.
     */
    protected final ArrayList<JSONObject> items = new ArrayList<>();
    protected BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;

    /** The list request: its code, address and the cursor's key (also the items' id field). */
    protected abstract int listWhat();

    protected abstract String listUrl();

    protected abstract String idKey();

    protected abstract int itemLayout();

    protected abstract void convert(BaseViewHolder holder, JSONObject item);

    /** More body values of the list request. */
    protected void listParams(Map<String, Object> params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: gainDatas calls adapter.notifyDataSetChanged, so initViews must create
        // the adapter first.
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected boolean titleBar() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_profile_list;
    }

    @Override
    protected void initViews() {
        refreshLayout = findViewById(R.id.refreshlayoutinprofilelist);
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinprofilelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(itemLayout(), items) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                ProfileListActivity.this.convert(holder, item);
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                gainDatas();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The cursor is the last loaded item's idKey value: with items whose ids are 5 and
                // 9, the request asks for the page after 9. An empty list sends "", the same as a
                // refresh.
                requestPage(items.isEmpty() ? "" : items.get(items.size() - 1).getString(idKey()));
            }
        });
    }

    @Override
    protected void gainDatas() {
        // Clearing first makes the first-page reply replace the list instead of adding to what was
        // already shown.
        items.clear();
        adapter.notifyDataSetChanged();
        requestPage("");
    }

    private void requestPage(String cursor) {
        Map<String, Object> params = new HashMap<>();
        // The cursor goes under idKey(). listParams runs afterwards, so it may add keys or
        // overwrite this one.
        params.put(idKey(), cursor);
        listParams(params);
        post(listWhat(), listUrl(), params);
    }

    @Override
    protected void onDone(int what) {
        // Both are finished whichever gesture started the request, so neither animation keeps
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        // A null data field counts as no page and adds nothing to the list.
        List<JSONObject> page = reply.getData() == null ? null : JSON.parseArray(reply.getData(), JSONObject.class);
        if (page != null) {
            items.addAll(page);
        }
        // This is false for a null or an empty page, so pulling up is disabled after the server
        // runs out of items.
        setEnableLoadmore(refreshLayout, page != null && !page.isEmpty());
        adapter.notifyDataSetChanged();
        // The empty page depends on the whole list, not on this page: an empty last page after
        // earlier items keeps the list on screen.
        if (items.isEmpty()) {
            fillNullDataView("暂无数据~", R.drawable.load_error);
        } else {
            loadingGone();
        }
    }
}
