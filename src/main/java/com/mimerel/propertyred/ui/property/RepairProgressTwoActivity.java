/*
 * Shows the progress steps of one repair as a list. onCreate builds the list, then requests code
 * 656, appending the repair id from extra_payment_receiptid to the progress path. onData parses
 * the reply into JSON objects and refills the shared steps list that the adapter reads. It then
 * either hides the loading state or shows an empty view.
 */
package com.mimerel.propertyred.ui.property;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修进度: the steps of one repair (extra_payment_receiptid holds the repair id; 656).
 */
public class RepairProgressTwoActivity extends ScreenActivity {

    /**
     * The adapter holds this same list. onData edits it in place, and notifyDataSetChanged then
     * shows the new contents.
     */
    private final ArrayList<JSONObject> steps = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the adapter are built before the request goes out, because onData calls
        // notifyDataSetChanged on the adapter.
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_repair_progress;
    }

    @Override
    protected String title() {
        return "报修进度";
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinrepairprogress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.repairprogressadapter, steps) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.textviewprogresscontent, item.getString("content"))
                        .setText(R.id.textviewprogresstime, item.getString("createTime"));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        // For a repair id 42, the URL is the progress path followed by /42. No body parameters are
        // sent.
        request(656, Constants.getInstance().getRepairProgress() + "/" + getIntent().getStringExtra("extra_payment_receiptid"), null);
    }

    @Override
    protected void onData(int what, String data) {
        List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
        // The list is cleared before the check, so steps from an earlier reply never stay on
        // screen when the new one is empty.
        steps.clear();
        // A null parse result and an empty array both lead to the empty view.
        if (list == null || list.isEmpty()) {
            fillNullDataView("暂无进度~", R.drawable.errorrepair);
        } else {
            loadingGone();
            steps.addAll(list);
        }
        // This runs in both branches, so a cleared list is redrawn as empty.
        adapter.notifyDataSetChanged();
    }
}
