/*
 * Shows one repair's details and lets the user cancel it while its status is 1. The repair id read
 * in onCreate serves both requests: the detail request (650), and the cancel request (651), which
 * is sent only after the user confirms a dialog. onData tells the two replies apart by code. A
 * cancel posts EventRepair(280) on EventBus and reloads the details; once the status is no longer
 * 1, the cancel button is hidden.
 */
package com.mimerel.propertyred.ui.property;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventRepair;
import com.mimerel.propertyred.ui.ScreenActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 报修详情 of one repair (extra_repair_repairid; 650); a repair still waiting (status 1) can be
 * cancelled (651), which reloads the repair list (EventRepair 280).
 */
public class RepairdDetailActivity extends ScreenActivity {

    /**
     * Read once in onCreate, before initViews and gainDatas, because both requests and the
     * dialog's handler use it.
     */
    private String repairId;
    private TextView textViewDetail;
    private View buttonCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repairId = getIntent().getStringExtra("extra_repair_repairid");
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_repaird_detail;
    }

    @Override
    protected String title() {
        return "报修详情";
    }

    @Override
    protected void initViews() {
        textViewDetail = findViewById(R.id.textviewrepairdetail);
        buttonCancel = findViewById(R.id.buttonrepaircancel);
        // Nothing is sent until the positive button is pressed; the negative button only dismisses
        // the dialog.
        buttonCancel.setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("确定要取消报修吗？")
                .setNegativeButton("取消", null).setPositiveButton("确定", (d, w) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("repairId", repairId);
                    request(651, Constants.getInstance().cancelRepair(), params);
                }).show());
    }

    @Override
    protected void gainDatas() {
        request(650, Constants.getInstance().getRepairDetail() + "/" + repairId, null);
    }

    @Override
    protected void onData(int what, String data) {
        // The cancel reply's body is not parsed. The reload that follows is what refreshes the
        // text and the button.
        if (what == 651) {
            EventBus.getDefault().post(new EventRepair(280));
            gainDatas();
            return;
        }
        // Any code other than 651 is treated as the detail reply.
        JSONObject repair = JSON.parseObject(data);
        textViewDetail.setText("报修类型：" + repair.getString("repairTypeName")
                + "\n状态：" + repair.getString("statusName")
                + "\n房间：" + repair.getString("houseNo")
                + "\n联系人：" + repair.getString("userName") + "  " + repair.getString("userPhone")
                + "\n上门时间：" + repair.getString("serviceTime")
                + "\n报修时间：" + repair.getString("createTime")
                + "\n报修内容：" + repair.getString("content"));
        // Only status 1 shows the button. Any other value hides it, and so does a missing status,
        // which getIntValue turns into 0.
        buttonCancel.setVisibility(repair.getIntValue("status") == 1 ? View.VISIBLE : View.GONE);
    }
}
