/*
 * Shows one submitted suggestion, fetched by POST 789 with feedbackId taken from
 * extra_suggestions_suggestionid. onReply parses the reply's data and fills its fields into the
 * view binding. A pull to refresh repeats the request, and onDone ends the refresh indicator.
 * Tapping the phone row opens the dialer with whatever number the phone text view currently shows.
 * Pictures appear in a grid only when imageList has at least one entry.
 */
package com.mimerel.propertyred.ui.suggestion;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.databinding.ActivitySuggestionsDetailBinding;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One submitted suggestion (request 789 by extra_suggestions_suggestionid): type, state, content,
 * the reply, who sent it, phone (tap dials), house, time and pictures.
 */
public class SuggestionsDetailActivity extends ScreenActivity {
    private ActivitySuggestionsDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_suggestions_detail;
    }

    @Override
    protected boolean titleBar() {
        return true;
    }

    @Override
    protected String title() {
        return "建议详情";
    }

    @Override
    protected void initViews() {
        // The binding wraps the layout already set as the content view, found by its root id,
        // rather than inflating a new one.
        binding = ActivitySuggestionsDetailBinding.bind(findViewById(R.id.repairddetailactivityoutside));
        // Refreshing repeats the same request; onReply then overwrites every text field.
        binding.refreshlayoutinsuggestionsdetail.setOnRefreshListener(layout -> gainDatas());
        binding.layoutphonerightinfeedbackdetail.setOnClickListener(v ->
                startActivity(CommUtils.callThePhoneNumAction_dial(binding.textviewsuggestphone.getText().toString())));
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("feedbackId", getIntent().getStringExtra("extra_suggestions_suggestionid"));
        post(789, Constants.getInstance().getFeedbackDetail(), params);
    }

    @Override
    protected void onDone(int what) {
        // Ends the pull-to-refresh animation that the refresh listener started.
        binding.refreshlayoutinsuggestionsdetail.finishRefresh();
    }

    @Override
    protected void onReply(int what, SingleObjectTools reply, Map<String, Object> params) {
        // The reply's data holds the suggestion as JSON text, and each field is read by key.
        JSONObject d = JSON.parseObject(reply.getData());
        binding.textsuggestioncategorydetail.setText(d.getString("feedbackTypeName"));
        binding.textviewsuggestionsstate.setText(d.getString("feedbackStateName"));
        binding.textsuggestioncontentintroduction.setText(d.getString("feedbackContent"));
        // The type name is shown twice, at the top and again in the bottom section.
        binding.textviewsuggestioncategorybottom.setText(d.getString("feedbackTypeName"));
        binding.textviewsuggestioncontentbottom.setText(d.getString("replyContent"));
        binding.textviewsuggestionpersonname.setText(d.getString("userName"));
        binding.textviewsuggestphone.setText(d.getString("userPhone"));
        binding.textviewsuggestionsroomcode.setText(d.getString("roomName"));
        binding.textviewsuggestiontime.setText(d.getString("createTime"));
        // A missing imageList gives null and an empty one gives an empty list. Either way the grid
        // stays as it was.
        List<String> images = d.getJSONArray("imageList") != null ? d.getJSONArray("imageList").toJavaList(String.class) : null;
        if (images != null && !images.isEmpty()) {
            CommUtils.setViewVisible(binding.layoutcomplaintimages);
            // Resource id 0 is passed because getView builds its own ImageView and never inflates
            // a layout.
            binding.gridviewcomplaintimages.setAdapter(new ArrayAdapter<String>(this, 0, images) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled cell is reused as an ImageView. Otherwise a new one is created.
                    ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                    // Each cell fills the grid column's width and is 300 pixels tall, with the
                    // picture center-cropped into that box.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide loads each image string into its cell, tied to that view.
                    Glide.with(imageView).load(getItem(position)).into(imageView);
                    return imageView;
                }
            });
        }
    }
}
