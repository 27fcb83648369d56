/*
 * Shows the user's door opening records as a paged list under a fixed header line. initViews
 * builds a PagedList over raw JSON objects, reads each row's device name and open time, and adds
 * the header to its adapter; gainDatas then loads it, so onCreate keeps that order. An empty
 * result shows the no-data view instead of the list.
 */
package com.mimerel.propertyred.ui.door;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.databinding.HeaderindoornotesBinding;
import com.mimerel.propertyred.response.BaseServiceBean;
import com.mimerel.propertyred.ui.PagedList;
import com.mimerel.propertyred.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开门记录: the user's door openings in the community (691), newest first, a page at a time (the
 * cursor is the last record's openDoorRecordId).
 */
public class DoorNotesActivity extends ScreenActivity {

    /**
     * Created in initViews; gainDatas dereferences it, so it must exist first.
     */
    private PagedList<JSONObject> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_door_notes;
    }

    @Override
    protected String title() {
        return "开门记录";
    }

    @Override
    protected void initViews() {
        // Rows stay as JSONObject, so cursorOf and convert read each field by its string key.
        list = new PagedList<JSONObject>(this, 691, findViewById(R.id.refreshlayoutindoornotes), findViewById(R.id.recyclerviewindoornotes), R.layout.doornotesadapter) {
            @Override
            protected String url() {
                return Constants.getInstance().getOpenDoorRecordPage();
            }

            @Override
            protected Map<String, Object> params(String cursor) {
                Map<String, Object> params = new HashMap<>();
                params.put("communityId", _sessionErrorActivity.getCommunityId());
                params.put("openDoorRecordId", cursor);
                return params;
            }

            @Override
            protected BaseServiceBean<? extends List<JSONObject>> parse(String json) {
                // The anonymous TypeReference keeps the generic type at runtime, so fastjson
                // builds JSONObject items inside the list.
                return JSON.parseObject(json, new TypeReference<BaseServiceBean<ArrayList<JSONObject>>>() {
                });
            }

            @Override
            protected String cursorOf(JSONObject item) {
                return item.getString("openDoorRecordId");
            }

            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.textviewdoornotesname, item.getString("deviceName"))
                        .setText(R.id.textviewdoornotestime, item.getString("openTime"));
            }

            // Replaces the base empty handling: empty shows 暂无开门记录 with an icon, otherwise the
            // loading view is hidden.
            @Override
            protected void showEmpty(boolean empty) {
                if (empty) {
                    fillNullDataView("暂无开门记录", R.drawable.errormessage);
                } else {
                    loadingGone();
                }
            }
        };
        // Inflated against the recycler for its layout params but not attached, because the
        // adapter adds it as a header.
        HeaderindoornotesBinding header = HeaderindoornotesBinding.inflate(getLayoutInflater(), findViewById(R.id.recyclerviewindoornotes), false);
        header.textviewheaderindoornotes.setText("近期开门记录");
        list.adapter.addHeaderView(header.getRoot());
    }

    @Override
    protected void gainDatas() {
        list.load(false);
    }
}
