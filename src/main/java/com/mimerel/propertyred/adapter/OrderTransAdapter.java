/*
 * Binds each order row of a nested list. The outer row shows the order number, the state text, the
 * item count and the final amount with a currency symbol in front, and it holds an inner
 * RecyclerView that lists the order's detail entries through OrderInsideAdapter. The inner adapter
 * and its order key are stored as a tag on the inner RecyclerView. A recycled row reuses that
 * adapter when it shows the same order again and gets a new one otherwise. Every bind also rebinds
 * the inner item click, so a tap reports the order now shown to the listener given to
 * setOnClickJumpToOrderDetailListener.
 */
package com.mimerel.propertyred.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.listener.ClickJumpToOrderDetailListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.MyOrderBean;
import com.mimerel.propertyred.utils.CommUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器（外层订单 + 内层条目）
 * - 复用并更新内层 Adapter，避免频繁重建。
 */
public class OrderTransAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {

    /**
     * Read once in the constructor; a null session makes the amount print without a currency
     * symbol.
     */
    private Session mSession;
    /**
     * May stay null, in which case inner item taps do nothing after the debounce check.
     */
    private ClickJumpToOrderDetailListener clickJumpToOrderDetailListener;

    public OrderTransAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
        mSession = Session.get(mContext);
    }

    /** 点击内层条目跳转订单详情 */
    public void setOnClickJumpToOrderDetailListener(ClickJumpToOrderDetailListener l) {
        this.clickJumpToOrderDetailListener = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean order) {
        // A null order leaves the recycled row showing whatever it held before.
        if (order == null) return;

        // ===== 字段提取与空值容错 =====
        String orderNo = order.getOrderNo();
        String stateInfo = order.getOrderStateInfo();
        List innerData = order.getOrderDetails();
        // A missing detail list becomes empty, so the count reads 0 and the inner adapter always
        // gets a non-null list.
        if (innerData == null) innerData = new ArrayList<>();
        int innerCount = innerData.size();

        BigDecimal totalMoney = order.getFinalAmount();
        String currencySymbol = (mSession != null) ? mSession.getCurrencySymbol() : "";
        // A null final amount shows as CommUtils.valueOf(0.0), so the toString call below does not
        // fail on null.
        totalMoney = (totalMoney != null) ? CommUtils.formatComma2BigDecimal(totalMoney) : CommUtils.valueOf(0.0);

        // ===== 内层 RecyclerView 初始化/复用 =====
        RecyclerView recyclerView = helper.getView(R.id.recyclerViewinorder);
        // With nested scrolling off, the outer list takes the scroll gesture and the inner list
        // does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The layout manager is set only on the first bind of this view; later binds keep it.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        // ===== 外层基础信息填充 =====
        helper.setText(R.id.textViewTime, "订单编号：" + (TextUtils.isEmpty(orderNo) ? "" : orderNo));
        helper.setText(R.id.textViewState, TextUtils.isEmpty(stateInfo) ? "" : stateInfo);
        helper.setText(R.id.textNubmerTotal, "共" + innerCount + "件商品");
        helper.setText(R.id.textPriceTotal, currencySymbol + totalMoney.toString());

        // ===== 生成稳定 key（避免 orderNo 为空导致 key 冲突） =====
        String orderKey = TextUtils.isEmpty(orderNo) ? ("pos_" + helper.getLayoutPosition()) : orderNo;

        // ===== 为每个外层条目维护独立内层适配器（按 orderKey 复用/切换） =====
        Object tag = recyclerView.getTag(R.id.tag_order_inner_holder);
        // Anything other than an InnerOrderHolder, including a null tag, goes to the first-bind
        // branch.
        if (tag instanceof InnerOrderHolder) {
            InnerOrderHolder holder = (InnerOrderHolder) tag;
            // The data is swapped and the click listener is rebound to the current MyOrderBean.
            if (TextUtils.equals(holder.orderKey, orderKey) && holder.adapter != null) {
                // 复用内层适配器，仅刷新数据
                holder.adapter.setNewData(innerData);
                bindInnerItemClicks(holder.adapter, order);
            } else {
                // key 变化 → 新建内层适配器并绑定点击事件
                OrderInsideAdapter adapter = new OrderInsideAdapter(R.layout.orderinsideadapter, innerData);
                // Setting a new adapter drops the old one held by this view; the next line
                // replaces the tag so the key and the adapter stay paired.
                recyclerView.setAdapter(adapter);
                recyclerView.setTag(R.id.tag_order_inner_holder, new InnerOrderHolder(orderKey, adapter));
                bindInnerItemClicks(adapter, order);
            }
        } else {
            // 第一次绑定该 item
            OrderInsideAdapter adapter = new OrderInsideAdapter(R.layout.orderinsideadapter, innerData);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(R.id.tag_order_inner_holder, new InnerOrderHolder(orderKey, adapter));
            bindInnerItemClicks(adapter, order);
        }
    }

    /**
     * 绑定内层条目点击：点击后回调父层跳转订单详情
     */
    private void bindInnerItemClicks(OrderInsideAdapter adapter, MyOrderBean orderBean) {
        // Each call replaces the adapter's single item listener, so binding a new order drops the
        // handler that pointed at the previous one.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterView, View view, int position) {
                // A second tap inside the DoubleClickListener window is ignored before the order
                // is checked.
                if (DoubleClickListener.isFastDoubleClick()) return; // 防抖
                if (orderBean == null) return;
                if (clickJumpToOrderDetailListener != null) {
                    clickJumpToOrderDetailListener.clickJumpToOrderDetail(orderBean);
                }
            }
        });
    }

    /**
     * 内层列表持有器（用于区分订单并复用内层适配器）
     */
    private static final class InnerOrderHolder {
        /**
         * The key compared on rebind: the order number, or "pos_" plus the position when the
         * number is empty.
         */
        final String orderKey;
        final OrderInsideAdapter adapter;
        InnerOrderHolder(String orderKey, OrderInsideAdapter adapter) {
            this.orderKey = orderKey;
            this.adapter = adapter;
        }
    }
}
