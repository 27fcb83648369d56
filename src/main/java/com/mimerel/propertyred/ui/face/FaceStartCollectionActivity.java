/*
 * Runs the entry screen for face authentication. On creation it asks for camera and storage access
 * when they are missing, builds a shared one-step liveness list, and pushes a fixed quality
 * configuration into the face SDK singleton. It then registers on the default EventBus. Below API
 * 33 the storage check uses READ_EXTERNAL_STORAGE; from 33 it uses MANAGE_EXTERNAL_STORAGE, each
 * alongside CAMERA. The system request starts only after the user accepts the explanatory dialog.
 * The start button opens FaceExpActivity, and any EventBusFromExp event received later closes this
 * screen, so another screen can end it by posting that event.
 */
package com.mimerel.propertyred.ui.face;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.event.EventBusFromExp;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.ErrorParentSingleListener;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceStartCollectionActivity extends ErrorActivity implements ErrorParentSingleListener {

    /**
     * Holds the explanation dialog from the latest permission prompt; it is passed to
     * CommUtils.checkMaterialDialog before a new one is assigned and again when the user confirms.
     */
    private MaterialDialog materialDialog;
    /**
     * Static and public, so all instances of this activity and any other reader share one list;
     * onCreate empties and refills it on every launch.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    @BindView(R.id.buttontoaddinfacestart)
    RoundTextView buttonToAddInFaceStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from dimming while this window is showing, for the length of the face
        // capture.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮
        // Set before the permission checks because the dialog, XXPermissions and the callbacks
        // below all use it as their context.
        mActivityInstance = this;
        processExtraData();
        // TIRAMISU is API 33; the branch decides which storage permission is checked and requested
        // together with CAMERA.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU){//33
            CommUtils.checkMaterialDialog(materialDialog);
            if (!( XXPermissions.isGranted(mActivityInstance, Permission.CAMERA) &&
                    XXPermissions.isGranted(mActivityInstance, Permission.READ_EXTERNAL_STORAGE) )){
                // The dialog only explains the need; the system request is made in doSomeThing,
                // which runs after the user confirms.
                materialDialog = CommUtils.authorityRequestHigh(
                        mActivityInstance,
                        "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.checkMaterialDialog(materialDialog);
                                String[] permissions = {
                                        Permission.CAMERA,
                                        Permission.READ_EXTERNAL_STORAGE};
                                XXPermissions.with(mActivityInstance)
                                        .permission(permissions)
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // Covers a partial grant. For example, if camera is
                                                // granted and storage refused, allGranted is false
                                                // and a toast is shown; when all are granted nothing
                                                // is shown.
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                                // After a permanent denial the system prompt will
                                                // not appear again, so the user is sent to the app's
                                                // permission settings page; otherwise a toast names
                                                // the refused permissions.
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                    XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                } else {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                }
                                            }
                                        });
                            }
                        });
            }
        }
        else{ //33及以上
            // Same flow as the branch above, but with MANAGE_EXTERNAL_STORAGE in place of
            // READ_EXTERNAL_STORAGE.
            if (!(XXPermissions.isGranted(mActivityInstance, Permission.CAMERA) &&
                    XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE))){
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(
                        mActivityInstance,
                        "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能",
                        new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.checkMaterialDialog(materialDialog);
                                String[] permissions = {
                                        Permission.CAMERA,
                                        Permission.MANAGE_EXTERNAL_STORAGE};
                                XXPermissions.with(mActivityInstance)
                                        .permission(permissions)
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                if (!allGranted) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                                if (doNotAskAgain) {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                    XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                } else {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                }
                                            }
                                        });
                            }
                        });
            }

        }
        // The permission request is asynchronous, so views are wired and the SDK set up without
        // waiting for its outcome.
        initViews();
        // Clearing before adding keeps exactly one entry. On a second launch the list holds
        // [HeadLeftOrRight]; clear then add leaves size 1, not 2.
        if (livenessList != null && !livenessList.isEmpty()){
            livenessList.clear();
        }
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        // The manager is initialized first; its config is then fetched, adjusted by the setters
        // below and written back with setFaceConfig, in that order.
        FaceSDKManager.getInstance().initialize(this, "dgjredproperty-face-android",
                "idl-license.face-android");
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList);
        // With random order off, the liveness actions run in list order, which here is the single
        // head turn.
        config.setLivenessRandom(false);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(60f);
        config.setCropFaceValue(1000);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(4);
        config.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(config);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    @Override
    public void processExtraData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the layout under the status bar via the toolbar and colours the navigation bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true)//解决状态栏和布局重叠问题，任选其一
                .navigationBarColor(R.color.navigationBarColor).init();
    }

    @Override
    protected void gainDatas(){
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_camera;
    }

    /**
     * If the system font scale is not 1, for example 1.3, the configuration is reset to defaults
     * so the scale returns to 1.0 and text ignores the system size; at exactly 1 nothing is
     * changed.
     */
    @Override//固定字体缩放比例
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    protected void initToolBar(ToolbarHelper mToolbarHelper) {
        // Only the left back button is shown; the scan, close and right areas are hidden.
        mToolbarHelper.setLayoutSao(false,null);
        mToolbarHelper.setTitle("人脸认证");
        mToolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                methodBack();
            }
        });
        mToolbarHelper.setLayoutClose(false, "", null);
        mToolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void initViews() {
        buttonToAddInFaceStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are skipped while isFastDoubleClick reports true, so
                // FaceExpActivity is not started twice.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    ActivityUtils.startActivity(new Bundle(), FaceExpActivity.class);
                }
            }
        });
    }

    @Override
    protected void onClickNoData(View v) {
    }

    @Override
    protected void methodBack(){
        // Finishes only while the activity is still alive, so a second call from the toolbar or
        // the event path does nothing.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    //eventBus消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventFromExp(EventBusFromExp event) {
        // The event's content is not read; any non-null event, delivered on the main thread,
        // closes this screen.
        if (event != null) {
            methodBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer delivers to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
