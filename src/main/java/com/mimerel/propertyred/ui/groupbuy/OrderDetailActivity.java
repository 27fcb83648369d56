/*
 * Shows one order and offers the actions that fit its state. onCreate reads the order number,
 * subscribes to EventPay on RxBus until destroy and registers on EventBus, then builds the list
 * and calls gainDatas; every request goes through action, and onData dispatches each reply by its
 * request code. showOrder stores the parsed order in order, which the pay, apply and apply-detail
 * handlers read later, so those handlers depend on a detail reply having arrived. An EventPay with
 * message 283, an EventApplySubmit with message 324, and the cancel and receipt replies all go
 * through changed, which broadcasts EventOrder(276) and reloads.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.OrderInsideAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventApplySubmit;
import com.mimerel.propertyred.event.EventOrder;
import com.mimerel.propertyred.event.EventPay;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.AccountPaySubmitBean;
import com.mimerel.propertyred.response.MyOrderBean;
import com.mimerel.propertyred.response.ShopCartBean;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情 (extra_order_number): the order from getOrderDetail (639). Unpaid (state 0): pay (634) or
 * cancel (642); to receive (11): confirm receipt (643); received or completed: apply for a return,
 * or see the return application once there is one. A change posts EventOrder(276) to the lists.
 */
public class OrderDetailActivity extends ScreenActivity {
    @BindView(R.id.refreshlayoutinorderdetail)
    SmartRefreshLayout refreshLayoutInDetail;
    @BindView(R.id.recyclerviewinorderdetail)
    RecyclerView recyclerViewInOrderdetail;
    @BindView(R.id.layoutpayorapplybuttons)
    RelativeLayout layoutPayOrApplyButtons;
    @BindView(R.id.layouttwopaybutton)
    RelativeLayout layoutTwoPayButton;
    @BindView(R.id.buttongopay)
    RoundTextView buttonGoPay;
    @BindView(R.id.buttoncancelorder)
    RoundTextView buttonCancelOrder;
    @BindView(R.id.layouttwoapplybutton)
    RelativeLayout layoutTwoApplyButton;
    @BindView(R.id.buttonconfirmreceipt)
    RoundTextView buttonConfirmReceipt;
    @BindView(R.id.buttonapplyfororder)
    RoundTextView buttonApplyForOrder;
    @BindView(R.id.buttonapplyfordetail)
    RoundTextView buttonApplyForDetail;

    /**
     * Read once in onCreate; action puts it into every request.
     */
    private String orderNo;
    /**
     * Set only by showOrder; stays null until the first detail reply, and the pay, apply and
     * apply-detail handlers read from it.
     */
    private MyOrderBean order;
    /**
     * Backing list of the adapter; showOrder clears and refills it in place so the adapter keeps
     * the same reference.
     */
    private final ArrayList<ShopCartBean> lines = new ArrayList<>();
    private OrderInsideAdapter adapter;
    private TextView textInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo = getIntent().getStringExtra("extra_order_number");
        // The subscription is bound to DESTROY, so it ends with the activity, and observeOn moves
        // changed onto the main thread; other EventPay messages are ignored.
        RxBus.getInstance().toObserverable(EventPay.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
                    if (event.getMessage() == 283) {
                        changed();
                    }
                });
        // Needed for onEventApplySubmit; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initloading();
        initViews();
        gainDatas();
    }

    /**
     * Runs on the main thread; only message 324 reloads, any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventApplySubmit(EventApplySubmit event) {
        if (event.getMessage() == 324) {
            changed();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String title() {
        return "订单详情";
    }

    @Override
    protected void initViews() {
        recyclerViewInOrderdetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderInsideAdapter(R.layout.orderinsideadapter, lines);
        // Inflated against the list but not attached, so the adapter can place it as its first
        // row; textInfo keeps a reference for showOrder.
        View header = getLayoutInflater().inflate(R.layout.orderdetailheader, recyclerViewInOrderdetail, false);
        textInfo = header.findViewById(R.id.textviewinfoinorderdetail);
        adapter.addHeaderView(header);
        recyclerViewInOrderdetail.setAdapter(adapter);
        refreshLayoutInDetail.setEnableLoadMore(false);
        // The spinner stops as soon as the request is sent; the list updates when the reply
        // reaches onData.
        refreshLayoutInDetail.setOnRefreshListener(layout -> {
            gainDatas();
            layout.finishRefresh();
        });
        // Pay has no confirmation step; action adds payTypeCode from the order last shown.
        buttonGoPay.setOnClickListener(v -> action(634, Constants.getInstance().payOrder()));
        // Cancel and confirm-receipt each send their request only from the dialog's positive
        // button.
        buttonCancelOrder.setOnClickListener(v -> new MaterialDialog.Builder(this).content("确定要取消订单吗？")
                .positiveText("确定").negativeText("取消")
                .onPositive((dialog, which) -> action(642, Constants.getInstance().cancelOrder())).show());
        buttonConfirmReceipt.setOnClickListener(v -> new MaterialDialog.Builder(this).content("确认已收到商品？")
                .positiveText("确定").negativeText("取消")
                .onPositive((dialog, which) -> action(643, Constants.getInstance().confirmReceipt())).show());
        buttonApplyForOrder.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_orderno", orderNo);
            // Passes the loaded order's isVipOrder flag on to the return form together with the
            // order number.
            bundle.putInt("extra_order_returnapply_isviporder", order.getIsVipOrder());
            ActivityUtils.startActivity(bundle, ApplyForGoodsActivity.class);
        });
        buttonApplyForDetail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Opens the return detail for the application number carried by the loaded order; the
            // button is visible only when that number is not empty.
            bundle.putString("extra_order_returnapplyno", order.getReturnApplyNo());
            ActivityUtils.startActivity(bundle, ApplyForDetailActivity.class);
        });
    }

    @Override
    protected void gainDatas() {
        action(639, Constants.getInstance().getOrderDetail());
    }

    /**
     * Every request carries orderNo; only pay (634) also sends payTypeCode, read from the order
     * set by showOrder.
     */
    private void action(int what, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        if (what == 634) {
            map.put("payTypeCode", order.getPayTypeCode());
        }
        send(what, url, map);
    }

    /**
     * Tells other screens subscribed to EventOrder that this order changed, then reloads this
     * screen's detail.
     */
    private void changed() {
        EventBus.getDefault().post(new EventOrder(276));
        gainDatas();
    }

    @Override
    protected void onData(int what, String data) {
        // 639 detail, 634 pay, and anything else is the reply to cancel (642) or confirm receipt
        // (643).
        if (what == 639) {
            loadingGone();
            showOrder(JSON.parseObject(data, MyOrderBean.class));
        } else if (what == 634) {
            // The pay reply is handed to AccountPayTransActivity.pay; the order is not reloaded
            // here but when an EventPay with message 283 arrives.
            AccountPayTransActivity.pay(this, JSON.parseObject(data, AccountPaySubmitBean.class));
        } else {
            // Any code other than 642 gets the receipt toast.
            CommUtils.displayToastShort(this, what == 642 ? "订单已取消" : "已确认收货");
            changed();
        }
    }

    private void showOrder(MyOrderBean bean) {
        order = bean;
        // Null strings become empty through null2Length0, but orderNo is concatenated as is, so a
        // null shows as "null"; the currency symbol comes from MMKV key p_currencysymbol, falling
        // back to the string resource, and the amount is formatted by
        // AccountPayTransActivity.money.
        textInfo.setText(StringUtils.null2Length0(bean.getOrderStateInfo()) + "\n订单编号：" + bean.getOrderNo()
                + "\n下单时间：" + StringUtils.null2Length0(bean.getCreateTime()) + "\n收货地址："
                + StringUtils.null2Length0(bean.getReceiptAddress()) + "\n实付金额："
                + MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils.getString(R.string.yangjiaocurrencysymbol))
                + AccountPayTransActivity.money(bean.getFinalAmount()));
        lines.clear();
        if (bean.getOrderDetails() != null) {
            lines.addAll(bean.getOrderDetails());
        }
        adapter.notifyDataSetChanged();
        // Button table: state 0 shows pay and cancel; 11 shows confirm receipt plus the return
        // row; 20 shows the return row without confirm receipt; any other state hides the whole
        // bar. Example: state 20 with returnApplyNo "R1" shows the bar and the return row, hides
        // confirm receipt and the apply button, and shows the return-detail button.
        int state = bean.getOrderState();
        boolean applied = !TextUtils.isEmpty(bean.getReturnApplyNo());
        layoutTwoPayButton.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        layoutTwoApplyButton.setVisibility(state == 11 || state == 20 ? View.VISIBLE : View.GONE);
        // The outer bar must be visible for either inner row to appear, so it is shown for the
        // union of their states.
        layoutPayOrApplyButtons.setVisibility(state == 0 || state == 11 || state == 20 ? View.VISIBLE : View.GONE);
        buttonConfirmReceipt.setVisibility(state == 11 ? View.VISIBLE : View.GONE);
        // These two are always opposite, so exactly one of them shows inside the return row.
        buttonApplyForOrder.setVisibility(applied ? View.GONE : View.VISIBLE);
        buttonApplyForDetail.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
