/*
 * Registration screen. It holds two fragment forms, ordinary resident and house owner, in one
 * frame and switches between them by showing one and hiding the other. The screen registers with
 * EventBus in onCreate and unregisters in onDestroy. While registered, an EventToRegisterParent
 * from either form opens AddressSelector. The chosen last area id and full name are posted back as
 * EventToRegisterSon, together with the request's message unchanged.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.event.EventToRegisterParent;
import com.mimerel.propertyred.event.EventToRegisterSon;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.jdselect.AddressSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration, from Login "注册": two tabs, an ordinary resident (RegisterDingFragment) and a house owner
 * (RegisterPropertyFragment). A form's request for an area (EventToRegisterParent) opens the area
 * selector; the pick goes back as EventToRegisterSon with the same message.
 */
public class RegisterMainActivity extends ErrorActivity {
    private Fragment ding, property;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void initViews() {
        // Fragments are looked up by tag first, so the ones the manager kept across recreation are
        // reused instead of added again.
        ding = getSupportFragmentManager().findFragmentByTag("ding");
        property = getSupportFragmentManager().findFragmentByTag("property");
        if (ding == null || property == null) {
            ding = RegisterDingFragment.newInstance("", "");
            property = RegisterPropertyFragment.newInstance("", "");
            // The resident form starts visible and the owner form hidden. commitNow applies this
            // before the tab listener is set.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.framelayoutregister, ding, "ding")
                    .add(R.id.framelayoutregister, property, "property")
                    .hide(property)
                    .commitNow();
        }
        RadioGroup tabs = findViewById(R.id.radiogroupregister);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the owner button shows the resident form.
            boolean owner = checkedId == R.id.radiobuttonregisterproperty;
            getSupportFragmentManager().beginTransaction()
                    .hide(owner ? ding : property)
                    .show(owner ? property : ding)
                    .commit();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadRegisterParent(final EventToRegisterParent event) {
        // The selector's third callback argument is ignored; only the last area id and the full
        // name are forwarded.
        new AddressSelector(this, (areaIdLastOne, addressNameFull, selected) ->
                EventBus.getDefault().post(new EventToRegisterSon(event.getMessage(), areaIdLastOne, addressNameFull))).show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_main;
    }

    @Override
    protected void initToolBar(ToolbarHelper helper) {
        helper.setTitle("注册");
        helper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
    }

    @Override
    protected void methodBack() {
        ActivityUtils.finishActivity(this);
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
