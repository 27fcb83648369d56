/*
 * Runs a drill-down area picker in a dialog. Each tap on a list entry pushes that area onto
 * selected and fetches its children. The lists areas and names hold the level being shown, and
 * names backs the ArrayAdapter. The title shows the names picked so far. A reply with an empty
 * data array ends the walk and hands the last picked area to the listener. An error reply or a
 * failed request pops the last pick, and the list stays at the level it came from so the user can
 * choose again.
 */
package com.mimerel.propertyred.ui.jdselect;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Picks an area level by level (province, city, district, ...): each level is GET getAreaIds/{parent id}
 * (the top one under "0"); the pick is done when an area has no sub-areas, and the listener gets the last
 * area's id and the joined names.
 */
public class AddressSelector extends Dialog {

    /**
     * Receives the id of the deepest picked area, the picked names joined with no separator, and
     * the selected field itself, in pick order.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String areaIdLastOne, String addressNameFull, List<ISelectAble> selected);
    }

    /**
     * Bean that fastjson fills through its setters from each element of the reply's data array, so
     * the JSON keys must be areaId and areaName.
     */
    public static class Area implements ISelectAble {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        @Override
        public String getId() {
            return areaId;
        }

        @Override
        public String getName() {
            return areaName;
        }
    }

    private final ErrorActivity activity;
    private final OnAddressSelectedListener listener;
    /**
     * Path of picks from the top level down; its last element is the area whose children are being
     * shown or loaded.
     */
    private final List<ISelectAble> selected = new ArrayList<>();
    /**
     * Areas of the level being shown; names is index-aligned with it, so one list position indexes
     * both.
     */
    private final List<Area> areas = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView title;
    /**
     * True from load until a reply or failure arrives; taps are ignored meanwhile, so one pending
     * request never adds two picks.
     */
    private boolean loading;

    public AddressSelector(ErrorActivity activity, OnAddressSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_list);
        title = findViewById(R.id.textviewtitleeditlist);
        ListView listView = findViewById(R.id.listvieweditlist);
        adapter = new ArrayAdapter<>(activity, R.layout.item_operation, R.id.textviewitem, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (loading) {
                return;
            }
            // The pick is pushed before loading so that load's title already includes it, and a
            // failed reply can pop it again in undoPick.
            selected.add(areas.get(position));
            load(areas.get(position).getId());
        });
        findViewById(R.id.textviewcanceleditlist).setOnClickListener(v -> dismiss());
        // Called only after title and adapter exist, since load writes to title at once.
        load("0");
    }

    /**
     * Concatenates the picked names in order with no separator, e.g. picks "A" then "B" give "AB";
     * with nothing picked it returns an empty string.
     */
    private String fullName() {
        StringBuilder full = new StringBuilder();
        for (ISelectAble area : selected) {
            full.append(area.getName());
        }
        return full.toString();
    }

    /**
     * Rolls back the pick whose child request failed and restores the title; areas and names are
     * left as they were, so the list still shows the level that pick came from.
     */
    private void undoPick() {
        if (!selected.isEmpty()) {
            selected.remove(selected.size() - 1);
        }
        title.setText(selected.isEmpty() ? "请选择区域" : fullName());
    }

    private void load(String parentId) {
        title.setText(selected.isEmpty() ? "请选择区域" : fullName());
        loading = true;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getAreaIds() + "/" + parentId, RequestMethod.GET);
        // Sent through the host activity under request code 736; the httpListener callbacks below
        // decide the next step.
        activity.startRequest(736, request, null, httpListener, true, true);
    }

    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            loading = false;
            // The org.json reply is reparsed as a fastjson object to read code, message and data;
            // any code other than 20000 counts as an error and its message is shown.
            com.alibaba.fastjson.JSONObject reply = JSON.parseObject(response.get().toString());
            JSONArray data = reply.getJSONArray("data");
            if (reply.getIntValue("code") != 20000) {
                CommUtils.displayToastShort(activity, reply.getString("message"));
                undoPick();
            } else if (data == null || data.isEmpty()) {
                if (!selected.isEmpty()) {
                    dismiss();
                    listener.onAddressSelected(selected.get(selected.size() - 1).getId(), fullName(), selected);
                }
            } else {
                // The new level replaces the old one in both lists before the adapter is told,
                // keeping names aligned with areas.
                areas.clear();
                areas.addAll(data.toJavaList(Area.class));
                names.clear();
                for (Area area : areas) {
                    names.add(area.getName());
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            // loading is cleared first so taps work again, then the failed pick is undone and the
            // error is reported through CommUtils with code 202.
            loading = false;
            undoPick();
            CommUtils.onFailed(activity, 202, response);
        }
    };
}
