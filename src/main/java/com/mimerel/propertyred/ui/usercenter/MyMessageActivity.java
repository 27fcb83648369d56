package com.mimerel.propertyred.ui.usercenter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;

/**
 * 我的消息: the user's messages, newest first.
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
    protected void convert(BaseViewHolder holder, JSONObject item) {
        holder.setText(R.id.textviewcreatetime, item.getString("createTime"))
                .setText(R.id.textviewtitle, item.getString("title"))
                .setText(R.id.textviewmessagecontent, item.getString("content"));
    }
}
