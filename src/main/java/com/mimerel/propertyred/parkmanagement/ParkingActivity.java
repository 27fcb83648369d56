/*
 * Lists the community's parking spaces and lets the user add or delete plates. onCreate registers
 * for EventBus events, builds the list and requests the spaces (716). The reply refills two shared
 * lists: rows, which the adapter draws, and spaces, which the space picker offers. Adding a plate
 * goes toolbar button, then space picker, then plate input, then request 718. Deleting starts from
 * an EventParkingInside event with message 397, then a confirmation, then request 719. Any reply
 * other than 716 reloads the list.
 */
package com.mimerel.propertyred.parkmanagement;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.ParkingAdapter;
import com.mimerel.propertyred.adapter.ParkingSpaceAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventParkingInside;
import com.mimerel.propertyred.response.ParkingSpaceBean;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆管理: the user's parking spaces (716), each expanding to its plates; a plate is added to a
 * chosen space (718) or deleted (719).
 */
public class ParkingActivity extends ScreenActivity {

    /**
     * This is the adapter's own list, so it is cleared and refilled in place and never replaced.
     */
    private final ArrayList<MultiItemEntity> rows = new ArrayList<>();
    /**
     * Holds the same beans as rows, in the same order, for the space picker.
     */
    private final ArrayList<ParkingSpaceBean> spaces = new ArrayList<>();
    private ParkingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so no events reach a destroyed activity.
        EventBus.getDefault().register(this);
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_parking;
    }

    @Override
    protected String title() {
        return "车辆管理";
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        toolbarHelper.setLayoutRight(true, 1, "添加车牌", v -> pickSpace());
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinparking);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParkingAdapter(rows);
        recyclerView.setAdapter(adapter);
    }

    private void pickSpace() {
        // Empty both before the first 716 reply and when the user has no spaces, so a toast
        // appears instead of an empty picker.
        if (spaces.isEmpty()) {
            CommUtils.displayToastShort(this, "您还没有车位~");
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        ParkingSpaceAdapter spaceAdapter = new ParkingSpaceAdapter(R.layout.parkingspaceadapter, spaces);
        list.setAdapter(spaceAdapter);
        // show() returns the dialog, so the item click can close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择车位").setView(list).show();
        spaceAdapter.setOnItemChildClickListener((a, view, position) -> {
            dialog.dismiss();
            // The position indexes spaces directly, because the picker adapter was built on that
            // list.
            addPlate(spaces.get(position).getParkingSpaceId());
        });
    }

    private void addPlate(final String parkingSpaceId) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入车牌号");
        new AlertDialog.Builder(this).setTitle("添加车牌").setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    // Input is trimmed, so whitespace alone counts as empty. Returning here still
                    // closes the dialog, since AlertDialog buttons dismiss on click.
                    String carNo = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(carNo)) {
                        CommUtils.displayToastShort(this, "请输入车牌号");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("parkingSpaceId", parkingSpaceId);
                    params.put("carNo", carNo);
                    request(718, Constants.getInstance().addCarNo(), params);
                }).show();
    }

    /**
     * Delivered on the main thread, so the dialog can be built here. Messages other than 397 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventParkingInside(final EventParkingInside event) {
        if (event.getMessage() == 397) {
            new AlertDialog.Builder(this).setMessage("确定要删除" + event.getCarNo() + "吗？").setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> {
                        Map<String, Object> params = new HashMap<>();
                        params.put("carNoId", event.getCarNoId());
                        request(719, Constants.getInstance().deleteCarNo(), params);
                    }).show();
        }
    }

    @Override
    protected void gainDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        request(716, Constants.getInstance().getParkingSpaceList(), params);
    }

    @Override
    protected void onData(int what, String data) {
        // Replies to 718 (add) and 719 (delete) carry nothing to parse here. A fresh 716 request
        // redraws the list with the change.
        if (what != 716) {
            gainDatas();
            return;
        }
        List<ParkingSpaceBean> list = JSON.parseArray(data, ParkingSpaceBean.class);
        // Both lists are cleared even for an empty reply, so no earlier spaces remain in the list
        // or the picker.
        rows.clear();
        spaces.clear();
        if (list == null || list.isEmpty()) {
            fillNullDataView("您还没有车位~", R.drawable.errormessage);
        } else {
            loadingGone();
            spaces.addAll(list);
            // Only the space beans become top-level rows.
            rows.addAll(list);
        }
        // Called in both branches, so an emptied list is also redrawn.
        adapter.notifyDataSetChanged();
    }
}
