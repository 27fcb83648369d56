/*
 * Hosts one form fragment in ll_containerhome and relays EventBus messages between the toolbar,
 * the form and an area picker pushed on top of it. The activity registers in onCreate and
 * unregisters in onDestroy, so its subscribers run only between those calls, on the main thread. A
 * pick with flag 261 pops the picker off the back stack before the chosen area's id and name are
 * posted to the form.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.event.EventSelectArea;
import com.mimerel.propertyred.event.EventToFragmentParent;
import com.mimerel.propertyred.event.EventToFragmentSon;
import com.mimerel.propertyred.ui.ScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加房屋: hosts PropertyFragment (the house authentication form). 提交 asks the form to submit
 * (EventToFragmentSon 3034); the form's area row (EventToFragmentParent 3036) opens the area list
 * (TimeInfoFragment, the areas at the top, "0": the session keeps no town), whose pick goes back to the form as
 * EventToFragmentSon 3036.
 */
public class HomeFragmentActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy; EventBus throws if the same object
        // registers twice.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_fragment;
    }

    @Override
    protected String title() {
        return "添加房屋";
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        super.initToolBar(toolbarHelper);
        // The activity does not read the form itself; it only broadcasts 3034 with null payloads
        // to whatever subscribes to EventToFragmentSon.
        toolbarHelper.setLayoutRight(true, 1, "提交", v -> EventBus.getDefault().post(new EventToFragmentSon(3034, null, null)));
    }

    @Override
    protected void initViews() {
        // On recreation the fragment manager restores the form itself, and adding it again would
        // stack a second form in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_containerhome) != null) {
            return;
        }
        // extra_jumpfrom_where defaults to 0 when absent and is passed to the form together with
        // an empty second argument.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_containerhome,
                PropertyFragment.newInstance(getIntent().getIntExtra("extra_jumpfrom_where", 0), "")).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToFragmentParent(EventToFragmentParent event) {
        if (event.getMessage() == 3036) {
            // The picker is added over the form rather than replacing it and is put on the back
            // stack, so Back or the pop below returns to the form.
            getSupportFragmentManager().beginTransaction().add(R.id.ll_containerhome, TimeInfoFragment.newInstance("0", 261))
                    .addToBackStack(null).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectArea(EventSelectArea event) {
        // Other flags, and picks without a village, are ignored, so picks that carry a different
        // flag do not reach this form.
        if (event.getActionFlag() == 261 && event.getVillageBean() != null) {
            // Pops before posting, so the picker is already popped when the form receives the
            // area.
            getSupportFragmentManager().popBackStack();
            EventBus.getDefault().post(new EventToFragmentSon(3036, event.getVillageBean().getAreaId(), event.getVillageBean().getAreaName()));
        }
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onData(int what, String data) {
    }
}
