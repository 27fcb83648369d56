/*
 * Configures the shared ProfileListActivity for the user's submitted suggestions. It supplies the
 * title, request code 788, the list URL, the id key feedbackId, the community and shop ids as
 * parameters, the row layout and how each row's text is filled. A tap on a row opens
 * SuggestionsDetailActivity with that row's feedbackId.
 */
package com.mimerel.propertyred.ui.suggestion;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.ui.usercenter.ProfileListActivity;

import java.util.Map;

/**
 * 我的提交: the suggestions the user submitted in this community (from the suggestions web page);
 * a tap opens the detail.
 */
public class SuggestionsListActivity extends ProfileListActivity {

    @Override
    protected String title() {
        return "我的提交";
    }

    @Override
    protected int listWhat() {
        return 788;
    }

    @Override
    protected String listUrl() {
        return Constants.getInstance().getFeedbackList();
    }

    @Override
    protected String idKey() {
        return "feedbackId";
    }

    @Override
    protected void listParams(Map<String, Object> params) {
        // Both ids come from the session object, so the list is scoped to the current community
        // and shop.
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_profile_row;
    }

    @Override
    protected void initViews() {
        // The listener is attached after super.initViews. It reads the tapped row from items by
        // position.
        super.initViews();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The key matches the extra that SuggestionsDetailActivity reads to build its request.
            bundle.putString("extra_suggestions_suggestionid", items.get(position).getString("feedbackId"));
            ActivityUtils.startActivity(bundle, SuggestionsDetailActivity.class);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        // Each row shows the type, state, content and creation time of one suggestion.
        holder.setText(R.id.textviewrowtitle, item.getString("feedbackTypeName"))
                .setText(R.id.textviewrowstate, item.getString("feedbackStateName"))
                .setText(R.id.textviewrowcontent, item.getString("feedbackContent"))
                .setText(R.id.textviewrowtime, item.getString("createTime"));
    }
}
