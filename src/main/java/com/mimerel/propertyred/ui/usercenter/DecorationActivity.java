/*
 * Lists the customer's decoration orders in pages. gainDatas empties the list and asks for the
 * first page (676 with an empty cursor). Load-more asks for the page after the last order's
 * decorationOrderId, and onData appends each page, turning load-more off when a page comes back
 * empty. A row tap opens WebViewNormalActivity with flag 6 and the order's ids. The pay button
 * appears only when isToPay is 1 and opens AccountPayDecorActivity. An EventPay with message 283
 * reloads from the first page.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.DecorationPayBean;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;


/**
 * 装修订单: the customer's decoration orders (getDecorationOrderList, 676, paged by the last
 * decorationOrderId). An order opens its project page (web flag 6); one still to pay offers 去支付
 * (AccountPayDecorActivity). A payment reloads the list.
 */
public class DecorationActivity extends ScreenActivity {

    /**
     * Pages are appended here across replies; only gainDatas clears the list. The adapter holds
     * the same list.
     */
    private final ArrayList<DecorationPayBean> orders = new ArrayList<>();
    private BaseQuickAdapter<DecorationPayBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts until the activity is destroyed, and a 283 payment event reloads
        // from page one.
        RxBus.getInstance().toObserverable(EventPay.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
                    if (event.getMessage() == 283) {
                        gainDatas();
                    }
                });
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_decoration;
    }

    @Override
    protected String title() {
        return "装修订单";
    }

    @Override
    protected void initViews() {
        refreshLayout = findViewById(R.id.refreshlayoutindecoration);
        RecyclerView recyclerView = findViewById(R.id.recyclerviewindecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DecorationPayBean, BaseViewHolder>(R.layout.decorationadapter, orders) {
            @Override
            protected void convert(BaseViewHolder helper, DecorationPayBean item) {
                // null2Length0 turns a null community or room into an empty string, so the text
                // never reads "null".
                helper.setText(R.id.textviewhouseindecoration, StringUtils.null2Length0(item.getCommunityName()) + " "
                                + StringUtils.null2Length0(item.getRoomNumber()))
                        .setText(R.id.textviewstateindecoration, item.getOrderStateInfo())
                        .setText(R.id.textviewplanindecoration, item.getDecorationPlan())
                        .setText(R.id.textviewamountindecoration, MMKV.defaultMMKV().decodeString("p_currencysymbol",
                                StringUtils.getString(R.string.yangjiaocurrencysymbol)) + AccountPayTransActivity.money(item.getFinalAmount()));
                // Visibility is set on every bind because rows are recycled. Only isToPay 1 shows
                // the button.
                helper.getView(R.id.buttonpayindecoration).setVisibility(item.getIsToPay() == 1 ? View.VISIBLE : View.GONE);
                // Registering the button routes its taps to the child click listener instead of
                // the row's item click.
                helper.addOnClickListener(R.id.buttonpayindecoration);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            DecorationPayBean item = orders.get(position);
            Bundle bundle = new Bundle();
            // Flag 6, the three order ids and the order number are what the web view screen is
            // given for this order.
            bundle.putInt("extra_webview_flag", 6);
            bundle.putString("extra_order_id", item.getDecorationOrderId());
            bundle.putString("extra_order_number", item.getOrderNo());
            bundle.putString("extra_order_houseprojectid", item.getHouseProjectId());
            ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_order_id", orders.get(position).getDecorationOrderId());
            ActivityUtils.startActivity(bundle, AccountPayDecorActivity.class);
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With orders ending in ids A, B, C, the next request carries C as its cursor. An
                // empty list sends "", which is the same as the first page.
                getServerDatas(orders.isEmpty() ? "" : orders.get(orders.size() - 1).getDecorationOrderId());
                // The load-more and refresh animations are finished right after sending, not when
                // the reply arrives.
                layout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                gainDatas();
                layout.finishRefresh();
            }
        });
    }

    @Override
    protected void gainDatas() {
        // Old rows vanish at once, before the first page is requested.
        orders.clear();
        adapter.notifyDataSetChanged();
        getServerDatas("");
    }

    private void getServerDatas(String cursor) {
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", _sessionErrorActivity.getCommunityId());
        map.put("decorationOrderId", cursor);
        send(676, Constants.getInstance().getDecorationOrderList(), map);
    }

    @Override
    protected void onData(int what, String data) {
        loadingGone();
        // Null data is treated the same as an empty page.
        List<DecorationPayBean> page = data == null ? null : JSON.parseArray(data, DecorationPayBean.class);
        // A non-empty page is appended and keeps load-more on. An empty or missing page leaves
        // orders unchanged and turns load-more off until a later non-empty reply.
        boolean more = page != null && !page.isEmpty();
        if (more) {
            orders.addAll(page);
        }
        setEnableLoadmore(refreshLayout, more);
        adapter.notifyDataSetChanged();
        // The empty view appears only when there are no orders at all, not when a later page comes
        // back empty.
        if (orders.isEmpty()) {
            fillNullDataView("暂无装修订单", R.drawable.errororder);
        }
    }
}
