/*
 * Shows the community's repair types in a three-column grid and opens the repair form for the
 * tapped type, with a toolbar link to the user's repair list. gainDatas requests the types with
 * the community id as a path segment. onData replaces the types list behind the adapter and shows
 * the empty view when there are none. Each type is kept as a raw fastjson object and read by the
 * keys repairTypeName and repairTypeId.
 */
package com.mimerel.propertyred.ui.property;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业报修: the repair types of the community (653); a type opens the repair form, 我的报修 the
 * list of the user's repairs.
 */
public class PropertyRepairTransActivity extends ScreenActivity {

    /**
     * Backing list of the adapter; it is cleared and refilled in place.
     */
    private final ArrayList<JSONObject> types = new ArrayList<>();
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
        return R.layout.activity_property_repair_trans;
    }

    @Override
    protected String title() {
        return "物业报修";
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        toolbarHelper.setLayoutRight(true, 1, "我的报修", v -> ActivityUtils.startActivity(PropertyRepairActivity.class));
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinrepairtrans);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.repairtransadapter, types) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.textviewrepairtransname, item.getString("repairTypeName"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped type's repairTypeId is passed to RepairAddSubmitActivity as
            // extra_repairtypeid.
            bundle.putString("extra_repairtypeid", types.get(position).getString("repairTypeId"));
            ActivityUtils.startActivity(bundle, RepairAddSubmitActivity.class);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        request(653, Constants.getInstance().getOneStairRepairType() + "/" + _sessionErrorActivity.getCommunityId(), null);
    }

    @Override
    protected void onData(int what, String data) {
        List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
        // The list is cleared before the check, so a reply with no types also empties a grid
        // filled earlier. The loading view is hidden only when types arrive; otherwise
        // fillNullDataView is called instead.
        types.clear();
        if (list == null || list.isEmpty()) {
            fillNullDataView("暂无报修类型~", R.drawable.errorrepair);
        } else {
            loadingGone();
            types.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
