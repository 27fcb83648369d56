/*
 * Shows one return application and lets the user withdraw it. onCreate reads the application
 * number from the intent, builds the list with a header text view in initViews, then calls
 * gainDatas; both requests go through post, which sends only returnApplyNo, and each reply comes
 * back to onData keyed by its request code. A withdrawal (723) answers with a toast, an
 * EventOrder(276) broadcast and a reload, so the withdraw button's visibility is decided again
 * from isCanCancel. initViews must run before any reply is handled, because onData writes into the
 * adapter and header view it creates.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.OrderInsideAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventOrder;
import com.mimerel.propertyred.response.ShopCartBean;
import com.mimerel.propertyred.response.ShopCartBeanApplyForList;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货详情 (extra_order_returnapplyno): the state and lines of a return application
 * (getReturnApplyDetail, 722); while it may be withdrawn, 撤销申请 cancels it (723).
 */
public class ApplyForDetailActivity extends ScreenActivity {
    @BindView(R.id.refreshlayoutinapplydetail)
    SmartRefreshLayout refreshLayoutInapplyDetail;
    @BindView(R.id.recyclerviewinapplydetail)
    RecyclerView recyclerViewInapplyDetail;
    @BindView(R.id.layoutbuttoninapplydetail)
    LinearLayout layoutButtonInApplyDetail;
    @BindView(R.id.buttontcancelinapplydetail)
    RoundTextView buttontCancelInApplyDetail;

    /**
     * Read once in onCreate and put into every request body by post exactly as read, so a missing
     * extra is sent as null.
     */
    private String returnApplyNo;
    /**
     * Backing list handed to the adapter; onData clears and refills it in place so the adapter
     * keeps the same reference.
     */
    private final ArrayList<ShopCartBean> lines = new ArrayList<>();
    private OrderInsideAdapter adapter;
    private TextView textInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before gainDatas, which sends it.
        returnApplyNo = getIntent().getStringExtra("extra_order_returnapplyno");
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_for_detail;
    }

    @Override
    protected String title() {
        return "退货详情";
    }

    @Override
    protected void initViews() {
        recyclerViewInapplyDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderInsideAdapter(R.layout.orderinsideadapter, lines);
        // Inflated against the list but not attached (false), so the adapter can place it as its
        // first row; textInfo keeps a reference for onData.
        View header = getLayoutInflater().inflate(R.layout.orderdetailheader, recyclerViewInapplyDetail, false);
        textInfo = header.findViewById(R.id.textviewinfoinorderdetail);
        adapter.addHeaderView(header);
        recyclerViewInapplyDetail.setAdapter(adapter);
        refreshLayoutInapplyDetail.setEnableLoadMore(false);
        // finishRefresh runs right after sending, so the spinner stops before the reply; the rows
        // change later in onData.
        refreshLayoutInapplyDetail.setOnRefreshListener(layout -> {
            gainDatas();
            layout.finishRefresh();
        });
        // Withdrawal goes through a confirmation dialog; only its positive button sends request
        // 723.
        buttontCancelInApplyDetail.setOnClickListener(v -> new MaterialDialog.Builder(this).content("确定要撤销退货申请吗？")
                .positiveText("确定").negativeText("取消")
                .onPositive((dialog, which) -> post(723, Constants.getInstance().cancelReturnApply())).show());
    }

    @Override
    protected void gainDatas() {
        post(722, Constants.getInstance().getReturnApplyDetail());
    }

    private void post(int what, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("returnApplyNo", returnApplyNo);
        send(what, url, map);
    }

    @Override
    protected void onData(int what, String json) {
        // 722 is the detail reply; every other code is handled as the reply to the withdrawal
        // (723).
        if (what == 722) {
            loadingGone();
            ShopCartBeanApplyForList data = JSON.parseObject(json, ShopCartBeanApplyForList.class);
            textInfo.setText(data.getApplyInfo());
            lines.clear();
            // A null line list leaves the list empty instead of passing null to addAll.
            if (data.getOrderDetailList() != null) {
                lines.addAll(data.getOrderDetailList());
            }
            adapter.notifyDataSetChanged();
            // The withdraw row shows only when isCanCancel is exactly 1; any other value hides it.
            layoutButtonInApplyDetail.setVisibility(data.getIsCanCancel() == 1 ? View.VISIBLE : View.GONE);
        } else {
            CommUtils.displayToastShort(this, "退货申请已撤销");
            // Other screens subscribed to EventOrder learn that the orders changed; the reload
            // refreshes the header and hides the button once the application can no longer be
            // withdrawn.
            EventBus.getDefault().post(new EventOrder(276));
            gainDatas();
        }
    }
}
