/*
 * Fills in ProfileListActivity's hooks for messages with request id 666 and extends its reply
 * handling: after the base class handles any reply, the unread count stored in MMKV is set to 0
 * and EventNumber posts 0 over EventBus.
 */
package com.mimerel.propertyred.ui.usercenter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.ConstantApi;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventNumber;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 我的消息: the user's messages, newest first. Opening them reads them all: the unread count (the Mine
 * badge) goes to 0.
 */
public class MyMessageActivity extends ProfileListActivity {

    @Override
    protected String title() {
        return "我的消息";
    }

    @Override
    protected int listWhat() {
        return 666;
    }

    @Override
    protected String listUrl() {
        return Constants.getInstance().getCustomerMessagePage();
    }

    @Override
    protected String idKey() {
        return "messageId";
    }

    @Override
    protected int itemLayout() {
        return R.layout.messageadapter;
    }

    @Override
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        super.onReply(what, reply, params);
        // Runs for every reply this activity handles, whether or not the reply held any messages.
        MMKV.defaultMMKV().encode(ConstantApi.P_MESSAGENUMBER, 0);
        // The stored count and the broadcast are both set to 0, so a listener that reads either
        // one sees the same value.
        EventBus.getDefault().post(new EventNumber(ConstantApi.UPDATE_INFO_MESSAGENUMBER, 0));
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        // Each row shows createTime, title and content exactly as the server sends them, with no
        // formatting.
        holder.setText(R.id.textviewcreatetime, item.getString("createTime"))
                .setText(R.id.textviewtitle, item.getString("title"))
                .setText(R.id.textviewmessagecontent, item.getString("content"));
    }
}
