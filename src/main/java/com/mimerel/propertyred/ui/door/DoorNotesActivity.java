package com.mimerel.propertyred.ui.door;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.databinding.HeaderindoornotesBinding;
import com.mimerel.propertyred.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开门记录: the user's door openings in the community (691), newest first.
 */
public class DoorNotesActivity extends ScreenActivity {

    private final ArrayList<JSONObject> records = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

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
        RecyclerView recyclerView = findViewById(R.id.recyclerviewindoornotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.doornotesadapter, records) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.textviewdoornotesname, item.getString("deviceName"))
                        .setText(R.id.textviewdoornotestime, item.getString("openTime"));
            }
        };
        HeaderindoornotesBinding header = HeaderindoornotesBinding.inflate(getLayoutInflater(), recyclerView, false);
        header.textviewheaderindoornotes.setText("近期开门记录");
        adapter.addHeaderView(header.getRoot());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("openDoorRecordId", "");
        request(691, Constants.getInstance().getOpenDoorRecordPage(), params);
    }

    @Override
    protected void onData(int what, String data) {
        List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
        records.clear();
        if (list == null || list.isEmpty()) {
            fillNullDataView("暂无开门记录", R.drawable.errormessage);
        } else {
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
