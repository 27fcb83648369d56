/*
 * The constructor sets up a linear layout manager, the adapter over data, and the refresh and
 * load-more callbacks. Refresh calls load(false), which resets the cursor, and load more calls
 * load(true), which keeps it. onSucceed clears data on a refresh, appends the new page, moves the
 * cursor to cursorOf of the last item, and turns load more off when a page comes back empty.
 * Subclasses supply url, params, parse and cursorOf, and usually convert or createAdapter. The
 * static action and upload helpers send one-off requests through the same ErrorActivity and share
 * its error handling.
 */
package com.mimerel.propertyred.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A paged list of one screen: a POST with a JSON body whose cursor is the last item's id (empty
 * for the first page), pull to refresh, load more, and the server's error codes handled as the
 * other list screens do. An empty first page shows "目前暂无数据".
 */
public abstract class PagedList<T> implements HttpListener<JSONObject> {

    protected final ErrorActivity activity;
    private final int what;
    private final SmartRefreshLayout refreshLayout;
    /**
     * The adapter is given this same list, so it is changed in place and never replaced.
     */
    public final ArrayList<T> data = new ArrayList<>();
    public final BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Empty before the first page and after each refresh; otherwise it holds the cursorOf value of
     * the last item loaded.
     */
    private String cursor = "";
    /**
     * Remembers what the latest load call asked for, so onSucceed knows whether to clear data
     * first.
     */
    private boolean loadMore;

    public PagedList(ErrorActivity activity, int what, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, int itemLayout) {
        this.activity = activity;
        this.what = what;
        this.refreshLayout = refreshLayout;
        // createAdapter runs inside this constructor, before the subclass's own fields are set, so
        // an override must not rely on them.
        adapter = createAdapter(itemLayout, data);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(false);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                load(true);
            }
        });
    }

    protected abstract String url();

    /** The request body, with the cursor under the name the endpoint expects. */
    protected abstract Map<String, Object> params(String cursor);

    /**
     * Parses the reply text; returning null makes onSucceed stop without touching the list or the
     * overlay.
     */
    protected abstract BaseServiceBean<? extends List<T>> parse(String json);

    /**
     * The cursor value of one item; a null result is stored as an empty cursor.
     */
    protected abstract String cursorOf(T item);

    protected void convert(BaseViewHolder helper, T item) {
    }

    /** The rows' adapter over data; by default one that binds rows with convert. */
    protected BaseQuickAdapter<T, BaseViewHolder> createAdapter(int itemLayout, List<T> data) {
        return new BaseQuickAdapter<T, BaseViewHolder>(itemLayout, data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                PagedList.this.convert(helper, item);
            }
        };
    }

    /** Shows or hides the empty-list view; the screen's overlay by default. */
    protected void showEmpty(boolean empty) {
        if (empty) {
            activity.fillNullDataView(activity.getString(R.string.farm_nodata), R.drawable.errororder);
        } else {
            activity.loadingGone();
        }
    }

    public void load(boolean more) {
        loadMore = more;
        // A refresh starts over from the empty cursor; load more sends the cursor left by the last
        // page.
        if (!more) {
            cursor = "";
        }
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url(), RequestMethod.POST);
        Map<String, Object> params = params(cursor);
        // The same params map is sent as the JSON body and is also passed to startRequest, which
        // returns it to the listener for logging.
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        // The last argument is !more, so only a refresh asks for the loading indicator.
        activity.startRequest(what, request, params, this, true, !more);
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
        // Both the refresh and the load-more animations are stopped on every reply, whichever one
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A non-200 status or an empty body shows the network-error overlay and leaves data as it
        // was.
        if (response.getHeaders().getResponseCode() != 200 || response.get() == null) {
            activity.netWorkError();
            return;
        }
        BaseServiceBean<? extends List<T>> tools = parse(response.get().toString());
        if (tools == null) {
            return;
        }
        // 20000 is the success code; every other code goes to the shared token and device error
        // handling below.
        if (tools.getCode() == 20000) {
            List<T> list = tools.getData();
            if (!loadMore) {
                data.clear();
            }
            if (list != null) {
                data.addAll(list);
            }
            // Load more stays on only while pages come back non-empty: a page of 10 items keeps it
            // on, while a page of 0 items or a null list turns it off.
            refreshLayout.setEnableLoadMore(list != null && !list.isEmpty());
            // The cursor comes from the last item of the whole list, not just this page: with 25
            // items loaded it is cursorOf(item 24). When data is empty, the old cursor is kept.
            if (!data.isEmpty()) {
                String last = cursorOf(data.get(data.size() - 1));
                cursor = last == null ? "" : last;
            }
            adapter.notifyDataSetChanged();
            // Runs after every successful page, so an empty first page shows the empty view and
            // any items hide the overlay.
            showEmpty(data.isEmpty());
        } else {
            final int code = tools.getCode();
            final String message = tools.getMessage();
            // The code goes to CommTools.errorTokenOrEqument with the session and a callback that
            // calls CommUtils.onError; it is then logged with the request and its params.
            CommTools.errorTokenOrEqument(activity, code, message, activity._sessionErrorActivity, () -> CommUtils.onError(true, activity, code, message));
            CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(code, message));
        }
    }

    @Override
    public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A transport failure is only reported through CommUtils.onFailed with 201; data, cursor
        // and the overlay stay as they were.
        CommUtils.onFailed(activity, 201, response);
    }

    /**
     * Posts one action (JSON body) for the screen; on code 20000 runs done, otherwise handles the
     * code as the lists do.
     */
    public static void action(final ErrorActivity activity, int what, String url, Map<String, Object> params, final Runnable done) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        activity.startRequest(what, request, params, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                if (response.getHeaders().getResponseCode() != 200 || response.get() == null) {
                    CommUtils.displayToastShort(activity, "连接失败，请稍后重试");
                    return;
                }
                // Parsed as a raw BaseServiceBean, because only code and message are read.
                BaseServiceBean<?> tools = JSON.parseObject(response.get().toString(), BaseServiceBean.class);
                if (tools.getCode() == 20000) {
                    done.run();
                } else {
                    final int code = tools.getCode();
                    final String message = tools.getMessage();
                    CommTools.errorTokenOrEqument(activity, code, message, activity._sessionErrorActivity, () -> CommUtils.onError(true, activity, code, message));
                    CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(code, message));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                CommUtils.onFailed(activity, 201, response);
            }
        }, true, true);
    }

    /**
     * Sends one multipart form (images and fields) for the screen; on code 20000 runs done,
     * otherwise handles the code as the lists do.
     */
    public static void upload(final ErrorActivity activity, int what, Request<String> request, Map<String, Object> params, final Runnable done) {
        // Multipart is switched on here, so callers only need to add files and fields to the
        // request.
        request.setMultipartFormEnable(true);
        activity.startRequest(what, request, params, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
                // Unlike action, only the status is checked here; the body text goes straight to
                // SingleObjectTools.
                if (response.getHeaders().getResponseCode() != 200) {
                    CommUtils.displayToastShort(activity, "连接失败，请稍后重试");
                    return;
                }
                // SingleObjectTools reads data as text, so any data shape parses and only code and
                // message matter.
                SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get());
                if (tools.getCode() == 20000) {
                    done.run();
                } else {
                    final int code = tools.getCode();
                    final String message = tools.getMessage();
                    CommTools.errorTokenOrEqument(activity, code, message, activity._sessionErrorActivity, () -> CommUtils.onError(true, activity, code, message));
                    CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(code, message));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
                // Upload failures are reported through onFailedUpload instead of onFailed with
                // 201.
                CommUtils.onFailedUpload(activity, response);
            }
        }, true, true);
    }
}
