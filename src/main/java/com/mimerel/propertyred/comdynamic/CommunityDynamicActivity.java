/*
 * Drives the news screen from two pieces of state, noticeLabelId and keyWords: every list load
 * sends both, and url() picks the search endpoint whenever keyWords is not empty. Startup builds
 * the views and the paged list, registers for events and requests the labels. The label reply
 * selects the first label, which loads the list, and then asks for the history. Searching and
 * choosing a label both change that state and reload the same list, while the event handlers patch
 * or reload it in place.
 */
package com.mimerel.propertyred.comdynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventFromNoticeDetail;
import com.mimerel.propertyred.event.EventFromPublish;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.response.ComDynamicBean;
import com.mimerel.propertyred.response.ComDynamicBeanTools;
import com.mimerel.propertyred.response.ComKeyWordHistoryBean;
import com.mimerel.propertyred.response.ComKeyWordHistoryTools;
import com.mimerel.propertyred.response.LableBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区动态: the labels of the community's news (709) as tabs, the articles of the chosen label
 * (710), an article opens in web flag 1; "发布" opens ComPublishActivity for the chosen label.
 * A keyword searches the articles (712); past keywords (711) search again on a tap and are
 * deleted on a long press (713). Read and like changes from the article page, and a new article,
 * update the list.
 */
public class CommunityDynamicActivity extends ErrorActivity {

    private PagedList<ComDynamicBean> list;
    private LinearLayout layoutLabels;
    /**
     * Parallel to the children of layoutLabels: the i-th TextView was built from the i-th label,
     * and selectLabel relies on that when colouring.
     */
    private final ArrayList<LableBean> labels = new ArrayList<>();
    /**
     * Empty means no label is chosen; the publish button then refuses to open the editor.
     */
    private String noticeLabelId = "";
    /**
     * Empty means the plain label list; any other text switches url() to the search endpoint.
     */
    private String keyWords = "";
    private LinearLayout layoutHistory;
    private EditText editViewSearch;
    private AlertView mAlertView;
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_community_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // title is taken from the extras before super.onCreate. When it is absent or empty,
            // initToolBar falls back to the fixed title.
            title = extras.getString("extra_category_id");
        }
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
        // Undone in onDestroy. EventBus rejects a second registration of the same object, and
        // without the unregister a finished activity would keep receiving events.
        EventBus.getDefault().register(this);
        gainDatas();
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(TextUtils.isEmpty(title) ? "社区动态" : title);
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
        toolbarHelper.setLayoutRight(true, 1, "发布", v -> {
            // Until a label reply has selected a label, or when the reply held no labels, there is
            // nothing to publish into, so only a toast is shown.
            if (TextUtils.isEmpty(noticeLabelId)) {
                CommUtils.displayToastShort(this, "暂无可发布的栏目~");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_jumpfrom_where", 2625);
            bundle.putString("extra_publish_noticelabelid", noticeLabelId);
            ActivityUtils.startActivity(bundle, ComPublishActivity.class);
        });
    }

    @Override
    protected void initViews() {
        layoutLabels = findViewById(R.id.layoutdynamiclabels);
        layoutHistory = findViewById(R.id.layoutdynamichistory);
        editViewSearch = findViewById(R.id.editviewdynamicsearch);
        // Any editor action runs the search with the trimmed text and is consumed by returning
        // true. An empty box searches with an empty keyword, which returns to the plain list.
        editViewSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(editViewSearch.getText().toString().trim());
            return true;
        });
        list = new PagedList<ComDynamicBean>(this, 710, findViewById(R.id.refreshlayoutindynamic), findViewById(R.id.recyclerviewindynamic), R.layout.comdynamicadapter) {
            @Override
            protected String url() {
                // Chosen on every load, so a search and a label change both go through the same
                // paged list.
                return TextUtils.isEmpty(keyWords) ? Constants.getInstance().getAppNoticeInfoList() : Constants.getInstance().searchNoticeInfoList();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                Map<String, Object> params = new HashMap<>();
                params.put("communityId", _sessionErrorActivity.getCommunityId());
                params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
                params.put("noticeLabelId", noticeLabelId);
                params.put("keyWords", keyWords);
                // Both filters are sent whichever endpoint url() chose. The cursor passed in goes
                // out as noticeId, since cursorOf below makes each item's noticeId its cursor.
                params.put("noticeId", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<ComDynamicBean>> parse(String json) {
                // The reply is parsed with ComDynamicBeanTools and repacked as the BaseServiceBean
                // the list expects; a reply that cannot be parsed gives null.
                ComDynamicBeanTools tools = ComDynamicBeanTools.getComDynamicBeanTools(json);
                if (tools == null) {
                    return null;
                }
                BaseServiceBean<ArrayList<ComDynamicBean>> page = new BaseServiceBean<>();
                page.setCode(tools.getCode());
                page.setMessage(tools.getMessage());
                // A reply without a data object yields a null list rather than an empty one.
                page.setData(tools.getData() == null ? null : tools.getData().getDataList());
                return page;
            }

            @Override
            protected String cursorOf(ComDynamicBean item) {
                return item.getNoticeId();
            }

            @Override
            protected BaseQuickAdapter<ComDynamicBean, BaseViewHolder> createAdapter(int itemLayout, List<ComDynamicBean> data) {
                return new ComDynamicAdapter(itemLayout, data);
            }
        };
        list.adapter.setOnItemClickListener((a, view, position) -> {
            ComDynamicBean bean = list.adapter.getItem(position);
            // An article without an id cannot be opened, so a toast is shown instead of the web
            // page.
            if (TextUtils.isEmpty(bean.getNoticeId())) {
                CommUtils.displayToastShort(this, "社区消息id是空值");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extra_webview_flag", 1);
            bundle.putString("extra_webview_noticeid", bean.getNoticeId());
            ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
        });
    }

    @Override
    protected void gainDatas() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getNoticeLabelList(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        startRequest(709, request, params, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                // A non-200 status or an empty body counts as a network error and leaves the
                // labels as they were.
                if (response.getHeaders().getResponseCode() != 200 || response.get() == null) {
                    netWorkError();
                    return;
                }
                BaseServiceBean<ArrayList<LableBean>> tools = JSON.parseObject(response.get().toString(), new TypeReference<BaseServiceBean<ArrayList<LableBean>>>() {
                });
                // Any code other than 20000 is a service error. errorTokenOrEqument handles it,
                // with CommUtils.onError as its callback, and the call is logged; labels, list and
                // history are left untouched.
                if (tools.getCode() != 20000) {
                    CommTools.errorTokenOrEqument(mActivityInstance, tools.getCode(), tools.getMessage(), _sessionErrorActivity, () -> CommUtils.onError(true, CommunityDynamicActivity.this, tools.getCode(), tools.getMessage()));
                    CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(tools.getCode(), tools.getMessage()));
                    return;
                }
                // The labels are rebuilt from scratch, so a second reply adds no duplicates; a
                // null data list leaves none.
                labels.clear();
                if (tools.getData() != null) {
                    labels.addAll(tools.getData());
                }
                // Old views are removed first, keeping one TextView per label in the same order as
                // labels.
                layoutLabels.removeAllViews();
                for (LableBean label : labels) {
                    TextView textView = new TextView(CommunityDynamicActivity.this);
                    textView.setText(label.getLabelName());
                    textView.setPadding(30, 20, 30, 20);
                    // Each listener captures its own label, which selectLabel compares by
                    // identity.
                    textView.setOnClickListener(v -> selectLabel(label));
                    layoutLabels.addView(textView);
                }
                // Selecting the first label starts the first list load. With no labels, null gives
                // an empty label id and the list still loads.
                selectLabel(labels.isEmpty() ? null : labels.get(0));
                getHistory();
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                CommUtils.onFailed(CommunityDynamicActivity.this, 201, response);
            }
        }, true, true);
    }

    /**
     * The keyword is also written into the search box, which matters when it comes from a history
     * tap; the history is then fetched again.
     */
    private void search(String keyword) {
        keyWords = keyword;
        editViewSearch.setText(keyword);
        list.load(false);
        getHistory();
    }

    private void getHistory() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getNoticeSearchHistory(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        startRequest(711, request, params, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                ComKeyWordHistoryTools tools = response.get() == null ? null : ComKeyWordHistoryTools.getComKeyWordHistoryTools(response.get().toString());
                // An unusable reply (no body, a code other than 20000, or no data) returns early
                // and keeps the history already shown.
                if (tools == null || tools.getCode() != 20000 || tools.getData() == null) {
                    return;
                }
                layoutHistory.removeAllViews();
                for (ComKeyWordHistoryBean bean : tools.getData()) {
                    TextView textView = new TextView(CommunityDynamicActivity.this);
                    textView.setText(bean.getSearchContent());
                    textView.setPadding(24, 12, 24, 12);
                    textView.setOnClickListener(v -> search(bean.getSearchContent()));
                    textView.setOnLongClickListener(v -> {
                        CommUtils.checkDialog(mAlertView);
                        mAlertView = new AlertView("", "确定删除此搜索记录吗？", "取消", new String[]{"删除"}, null, CommunityDynamicActivity.this, AlertView.Style.Alert, (o, which) -> {
                            // Any choice other than -1 deletes: the record's noticeSearchId is
                            // posted with request id 713, and the history reloads when the action
                            // callback runs.
                            if (which != -1) {
                                Map<String, Object> delete = new HashMap<>();
                                delete.put("noticeSearchId", bean.getNoticeSearchId());
                                PagedList.action(CommunityDynamicActivity.this, 713, Constants.getInstance().deleteNoticeSearch(), delete, () -> getHistory());
                            }
                        });
                        mAlertView.setCancelable(true).show();
                        // Returning true consumes the long press, so it does not also fire the
                        // tap's search.
                        return true;
                    });
                    layoutHistory.addView(textView);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            }
        }, true, false);
    }

    private void selectLabel(LableBean label) {
        noticeLabelId = label == null ? "" : label.getNoticeLabelId();
        // Children and labels share indexes. For example, choosing the second label colours child
        // 1 red_normal and every other child dark, so the two must stay the same length.
        for (int i = 0; i < layoutLabels.getChildCount(); i++) {
            ((TextView) layoutLabels.getChildAt(i)).setTextColor(ColorUtils.getColor(labels.get(i) == label ? R.color.red_normal : R.color.dark));
        }
        // keyWords is not reset here, so a search in effect stays in effect under the new label.
        list.load(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFromNoticeDetail(EventFromNoticeDetail event) {
        if (event.getMessage() != 316) {
            return;
        }
        // Every item whose noticeId matches is patched, so a repeated id updates each copy.
        for (ComDynamicBean bean : list.data) {
            if (TextUtils.equals(bean.getNoticeId(), event.getNoticeId())) {
                // Each change applies only from the opposite state, so a repeated event counts
                // once. For example, readTotal 5 with isReaded 0 becomes 6 with isReaded 1 on 319,
                // and a second 319 changes nothing. 318 likes and adds one to spotFabulousTotal;
                // 317 unlikes and subtracts one.
                if (event.getValueContent() == 319 && bean.getIsReaded() == 0) {
                    bean.setIsReaded(1);
                    bean.setReadTotal(bean.getReadTotal() + 1);
                } else if (event.getValueContent() == 318 && bean.getIsLiked() == 0) {
                    bean.setIsLiked(1);
                    bean.setSpotFabulousTotal(bean.getSpotFabulousTotal() + 1);
                } else if (event.getValueContent() == 317 && bean.getIsLiked() == 1) {
                    bean.setIsLiked(0);
                    bean.setSpotFabulousTotal(bean.getSpotFabulousTotal() - 1);
                }
            }
        }
        // The whole list is redrawn even when no item matched.
        list.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFromPublish(EventFromPublish event) {
        // Message 323 reloads with the current label and keyword; other messages are ignored.
        if (event.getMessage() == 323) {
            list.load(false);
        }
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack() {
        // The delete dialog is passed to checkDialog before the activity finishes.
        CommUtils.checkDialog(mAlertView);
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity as it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
