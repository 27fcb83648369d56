/*
 * Lists the faces collected for one community and lets the user delete one of them. The community
 * starts as the session's and changes when an EventCommunity with msg 2591 arrives; the community
 * label opens CityPickerActivity with jump code 2628. Each community change, each restart and each
 * confirmed delete reloads the list through request code 729. onData tells replies apart by code:
 * 726 only triggers a reload, and any other reply is parsed as the face list.
 */
package com.mimerel.propertyred.ui.face;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventCommunity;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.ui.home.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脸认证: the faces collected for door access (729) in a community (the session's, or one picked
 * from the face-access communities, CityPickerActivity 2628); a face can be deleted (726); 添加 opens
 * the face capture start screen.
 */
public class FaceCollectionActivity extends ScreenActivity {

    private final ArrayList<JSONObject> faces = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * The community whose faces are listed. It starts as the session's, is replaced by a picked
     * one, and gainDatas always sends the current value.
     */
    private String communityId;
    private TextView community;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so community events reach the screen only
        // while it is alive.
        EventBus.getDefault().register(this);
        communityId = _sessionErrorActivity.getCommunityId();
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommunity(EventCommunity event) {
        // Only msg 2591 is a community pick for this screen; every other EventCommunity message is
        // ignored.
        if (event.getMsg() == 2591) {
            communityId = event.getCommunityId();
            community.setText(event.getCommunityName());
            gainDatas();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, for example from the capture screen opened by 添加, so faces added
        // there show up.
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_collection;
    }

    @Override
    protected String title() {
        return "人脸认证";
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        toolbarHelper.setLayoutRight(true, 1, "添加", v -> ActivityUtils.startActivity(FaceStartCollectionActivity.class));
    }

    @Override
    protected void initViews() {
        community = findViewById(R.id.textviewfacecommunitypick);
        community.setText(_sessionErrorActivity.getShopInfoOrCommunityName());
        community.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_jumpfrom_where", 2628);
            bundle.putString("extra_jumpfrom_communityname", community.getText().toString());
            ActivityUtils.startActivity(bundle, CityPickerActivity.class);
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinfacecollection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.facecollectionadapter, faces) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.textviewfacename, item.getString("userName"))
                        .setText(R.id.textviewfacecommunity, item.getString("communityName"))
                        .setText(R.id.textviewfacestatus, item.getString("auditStatusName"))
                        .addOnClickListener(R.id.textviewfacedelete);
            }
        };
        adapter.setOnItemChildClickListener((BaseQuickAdapter a, View view, int position) -> {
            // The row is read when delete is tapped and captured by the dialog, so 确定 deletes that
            // face even if the list reloads in between.
            final JSONObject face = faces.get(position);
            new AlertDialog.Builder(this).setMessage("确定要删除" + face.getString("userName") + "吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> {
                        Map<String, Object> params = new HashMap<>();
                        params.put("faceId", face.getString("faceId"));
                        // The delete reply comes back to onData under 726, where it triggers a
                        // reload instead of being parsed.
                        request(726, Constants.getInstance().deleteFaceCollection(), params);
                    }).show();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", communityId);
        request(729, Constants.getInstance().getFaceCollectionList(), params);
    }

    @Override
    protected void onData(int what, String data) {
        if (what == 726) {
            gainDatas();
            return;
        }
        // faces is cleared before either branch. A null or empty array therefore leaves no old
        // rows behind the empty view.
        List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
        faces.clear();
        if (list == null || list.isEmpty()) {
            fillNullDataView("您还没有采集人脸~", R.drawable.errormessage);
        } else {
            loadingGone();
            faces.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
