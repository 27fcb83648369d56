/*
 * Push notification settings screen. onCreate sets mActivityInstance, calls initViews, and only
 * then fetches the PushAgent. initViews restores five switches from MMKV and attaches listeners
 * that save each change and pass it to the agent. The listeners are attached after setChecked, so
 * restoring saved values neither rewrites MMKV nor calls the agent. Two rows wired through
 * @OnClick either clear notifications after a confirm dialog or open the system app details
 * settings. onResume refreshes the text that shows whether notifications are enabled.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

/**
 * 友盟推送设置
 */
public class PushUmSettingActivity extends ErrorActivity {

    /**
     * Assigned after initViews has attached the switch listeners, which is why each listener
     * checks it for null before using it.
     */
    private PushAgent mPushAgent;//消息推送总代理

    /**
     * 系统消息管理
     */
    @BindView(R.id.relativemessagesystemset)
    RelativeLayout relativeMessageSystemset;
    @BindView(R.id.textviewmessagestate)
    TextView textviewMessageState;
    @BindView(R.id.switchbuttonappbanners)
    SwitchButton switchButtonAppBanners;
    @BindView(R.id.switchbuttonappsound)
    SwitchButton switchButtonAppSound;
    @BindView(R.id.switchbuttonappshock)
    SwitchButton switchButtonAppShock;
    @BindView(R.id.switchbuttonappmiddayrest)
    SwitchButton switchButtonAppMiddayrest;
    @BindView(R.id.switchbuttonapppersonalized)
    SwitchButton switchButtonAppPersonalized;
    @BindView(R.id.relativecleanmessage)
    RelativeLayout relativeCleanMessage;


    /**
     * Kept so CommUtils.checkDialog can be given the previous confirm dialog before a new one
     * replaces it.
     */
    private AlertView mAlertView;

    /**
     * 响应点击的
     *
     * @param v
     */
    @OnClick({R.id.relativemessagesystemset, R.id.relativecleanmessage})
    public void OnClickInPushSetting(View v) {
        switch (v.getId()) {
            case R.id.relativecleanmessage://清空消息
                if (!DoubleClickListener.isFastDoubleClick()) {
                    CommUtils.checkDialog(mAlertView);
                    // The dialog offers two buttons and is shown right after; only a choice whose
                    // position is not -1 clears notifications through NotificationUtils.cancelAll.
                    mAlertView = CommUtils.method_showAlertViewTwoButton(mActivityInstance, "取消", "删除", "确定要清空所有消息吗？", false, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            //-1 为取消按钮
                            if (position != -1) {
                                NotificationUtils.cancelAll();//清空消息
                            }
                        }
                    });
                    mAlertView.show();
                }
                break;
            case R.id.relativemessagesystemset:
                //系统自带消息管理
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // Opens this app's system details page; when the user returns, onResume
                    // refreshes the enabled-state text.
                    AppUtils.launchAppDetailsSettings();
                }
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_um_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivityInstance must be set before initViews and before any click, since the confirm
        // dialog and methodBack both use it.
        mActivityInstance = this;
        initViews();
        mPushAgent = PushAgent.getInstance(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //重新初始化沉浸式状态栏
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).
                fitsSystemWindows(true).
                navigationBarColor(R.color.navigationBarColor).
                init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //实时状态
        methodInitTextIsOpen();
    }

    @Override
    protected void initToolBar(ToolbarHelper mToolbarHelper) {
        // Only the left back button is shown on the toolbar; the Sao, close and right slots are
        // turned off.
        mToolbarHelper.setLayoutSao(false, null);
        mToolbarHelper.setTitle("消息设置");
        mToolbarHelper.setLayoutLeft(true, R.drawable.backicon, v -> methodBack());
        mToolbarHelper.setLayoutClose(false, "", null);
        mToolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void gainDatas() {

    }

    @Override
    protected void initViews() {
        // Also run from onResume, so on first open the status text is set twice.
        methodInitTextIsOpen();

        // decodeBool gives false for a key never written, so every switch starts off on first
        // launch.
        switchButtonAppBanners.setChecked(MMKV.defaultMMKV().decodeBool("p_switchbuttonappbanners"));
        switchButtonAppSound.setChecked(MMKV.defaultMMKV().decodeBool("p_switchbuttonappsound"));
        switchButtonAppShock.setChecked(MMKV.defaultMMKV().decodeBool("p_switchbuttonappshock"));
        // This key starts with a capital P; the listener below writes the same spelling, so the
        // read and the write stay paired.
        switchButtonAppMiddayrest.setChecked(MMKV.defaultMMKV().decodeBool("P_switchbuttonappmiddayrest"));
        switchButtonAppPersonalized.setChecked(MMKV.defaultMMKV().decodeBool("p_switchbuttonapppersonalized"));

        switchButtonAppBanners.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The new state is saved before the agent check, so MMKV keeps it even when
                // mPushAgent is null.
                MMKV.defaultMMKV().encode("p_switchbuttonappbanners", isChecked);
                if (mPushAgent != null) {
                    if (isChecked) {
                        //应用内横幅通知开启
                        mPushAgent.setNotificationOnForeground(true);
                    } else {
                        //应用内横幅通知关闭
                        mPushAgent.setNotificationOnForeground(false);
                    }
                }
            }
        });
        switchButtonAppSound.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                MMKV.defaultMMKV().encode("p_switchbuttonappsound", isChecked);
                if (mPushAgent != null) {
                    // Checked passes 1 and unchecked passes 2 to setNotificationPlaySound; the
                    // vibrate switch below uses the same pair of values.
                    if (isChecked) {
                        //开启声音
                        mPushAgent.setNotificationPlaySound(1);
                    } else {
                        mPushAgent.setNotificationPlaySound(2);
                    }
                }
            }
        });
        switchButtonAppShock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                MMKV.defaultMMKV().encode("p_switchbuttonappshock", isChecked);
                if (mPushAgent != null) {
                    if (isChecked) {
                        //开启通知震动
                        mPushAgent.setNotificationPlayVibrate(1);
                    } else {
                        mPushAgent.setNotificationPlayVibrate(2);
                    }
                }
            }
        });
        switchButtonAppMiddayrest.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                MMKV.defaultMMKV().encode("P_switchbuttonappmiddayrest", isChecked);
                if (mPushAgent != null) {
                    // Unchecking does not turn no-disturb mode off; it replaces the midday window
                    // with the overnight one, 23:00 to 07:00 the next day.
                    if (isChecked) {
                        mPushAgent.setNoDisturbMode(12, 0, 14, 0);//免打扰模式（12点到14点不打扰）
                    } else {
                        mPushAgent.setNoDisturbMode(23, 0, 7, 0);//免打扰模式 //23点到次日7点消息不打扰
                    }
                }
            }
        });
        switchButtonAppPersonalized.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                MMKV.defaultMMKV().encode("p_switchbuttonapppersonalized", isChecked);
                if (mPushAgent != null) {
                    if (isChecked) {
                        mPushAgent.setNotificationOnForeground(true);
                    } else {
                        mPushAgent.setNotificationOnForeground(true);
                    }
                }
            }
        });
    }


    private void methodInitTextIsOpen() {
        // The check runs through Delivery.post rather than inline. The text then either reports
        // notifications as enabled or points the user to the settings page.
        Delivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (NotificationUtils.areNotificationsEnabled()) {
                    textviewMessageState.setText("已开启");
                } else {
                    textviewMessageState.setText("未开启，去“设置”修改");
                }
            }
        });
    }

    @Override
    protected void methodBack() {
        // Back closes the screen only while the activity is still alive.
        if (ActivityUtils.isActivityAlive(mActivityInstance)) {
            ActivityUtils.finishActivity(mActivityInstance);
        }
    }

    @Override
    protected void onClickNoData(View view) {

    }
}
