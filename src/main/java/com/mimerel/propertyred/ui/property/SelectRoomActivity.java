/*
 * Lists the user's rooms (request 624) and returns the tapped one to whoever opened the screen.
 * onCreate picks which intent extra holds the current house id, depending on whether
 * extra_jumpfrom_where is 269. The adapter marks the row with that id as selected. A tap wraps the
 * room and the caller's extra_jumpfrom_where in an RxFamilyMember, posts it on RxBus and closes
 * the screen.
 */
package com.mimerel.propertyred.ui.property;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.RxFamilyMember;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.HouseAuthBean;
import com.mimerel.propertyred.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房间: the user's rooms (624), the current one marked; the picked room goes back over RxBus as
 * an RxFamilyMember whose message is the caller's extra_jumpfrom_where.
 */
public class SelectRoomActivity extends ScreenActivity {

    /**
     * The adapter holds this same list, and item clicks index into it by position.
     */
    private final ArrayList<HouseAuthBean> rooms = new ArrayList<>();
    private BaseQuickAdapter<HouseAuthBean, BaseViewHolder> adapter;
    /**
     * Id of the room to highlight. If the chosen extra is absent it is null, and then
     * TextUtils.equals matches no room whose id is non-null.
     */
    private String currentHouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller passing 269 supplies the id under extra_familytenantaddhouseidpass. Any other
        // value, or a missing extra (default 0), reads extra_houseidpass.
        currentHouseId = getIntent().getStringExtra(getIntent().getIntExtra("extra_jumpfrom_where", 0) == 269
                ? "extra_familytenantaddhouseidpass" : "extra_houseidpass");
        initloading();
        initViews();
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_room;
    }

    @Override
    protected String title() {
        return "选择房间";
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerviewinselectroom);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<HouseAuthBean, BaseViewHolder>(R.layout.selectroomadapter, rooms) {
            @Override
            protected void convert(BaseViewHolder helper, HouseAuthBean item) {
                // A null or empty area name is dropped along with its spacing. Area A with house
                // 101 reads "A   101"; with no area it reads just "101".
                helper.setText(R.id.textviewselectroom, (TextUtils.isEmpty(item.getAreaName()) ? "" : item.getAreaName() + "   ") + item.getHouseNo());
                // Selection is set on every bind, so recycled rows never keep a stale highlight.
                helper.getView(R.id.textviewselectroom).setSelected(TextUtils.equals(item.getHouseId(), currentHouseId));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            RxFamilyMember rxFamilyMember = new RxFamilyMember();
            // The caller's code goes back unchanged as the message, or 0 when the extra was
            // missing.
            rxFamilyMember.setMessage(getIntent().getIntExtra("extra_jumpfrom_where", 0));
            rxFamilyMember.setRoomBean(rooms.get(position));
            RxBus.getInstance().post(rxFamilyMember);
            // The event is posted before the screen closes, so the room is already on the bus when
            // the caller resumes.
            methodBack();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void gainDatas() {
        request(624, Constants.getInstance().getCustomerHouse(), null);
    }

    @Override
    protected void onData(int what, String data) {
        List<HouseAuthBean> list = JSON.parseArray(data, HouseAuthBean.class);
        // Cleared before the check, so an empty reply never leaves old rooms listed.
        rooms.clear();
        if (list == null || list.isEmpty()) {
            fillNullDataView("您还没有已添加的房屋~", R.drawable.errormessage);
        } else {
            loadingGone();
            rooms.addAll(list);
        }
        // Runs in both branches, so an emptied list is redrawn too.
        adapter.notifyDataSetChanged();
    }
}
