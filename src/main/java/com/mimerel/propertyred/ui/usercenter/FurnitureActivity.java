/*
 * Fills in ProfileListActivity's hooks for furniture orders: request id 66212, the order-list URL,
 * furnitureOrderId as the row id key, and how one JSON row fills item_profile_row.
 */
package com.mimerel.propertyred.ui.usercenter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;

/**
 * 家具订单: the user's furniture orders.
 */
public class FurnitureActivity extends ProfileListActivity {

    @Override
    protected String title() {
        return "家具订单";
    }

    @Override
    protected int listWhat() {
        return 66212;
    }

    @Override
    protected String listUrl() {
        return Constants.getInstance().getFurnitureOrderList();
    }

    @Override
    protected String idKey() {
        return "furnitureOrderId";
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_profile_row;
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        // The content line joins the order number, four spaces, the session's currency symbol and
        // the amount; for example, orderNo A1, symbol ¥ and amount 20 give 订单号：A1    ¥20.
        holder.setText(R.id.textviewrowtitle, item.getString("furnitureName"))
                .setText(R.id.textviewrowstate, item.getString("orderStateName"))
                .setText(R.id.textviewrowcontent, "订单号：" + item.getString("orderNo") + "    " + _sessionErrorActivity.getCurrencySymbol() + item.getString("orderAmount"))
                .setText(R.id.textviewrowtime, item.getString("createTime"));
    }
}
