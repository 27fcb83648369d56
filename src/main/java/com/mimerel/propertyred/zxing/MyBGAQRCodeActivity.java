/*
 * Runs a camera QR scan screen. onStart starts the ZBar camera and continuous spotting, onStop
 * stops it, and onDestroy releases the view and cancels pending work. A decoded result arrives in
 * onScanQRCodeSuccess, which beeps, pauses spotting and, after a 300 ms delay, either finishes the
 * screen or resumes scanning if the text is empty. The album button asks for the storage or
 * media-image permission that suits the API level, then opens a one-photo picker and hands the
 * chosen path back to the same view for decoding. The caller's bgaqrcode_key, read from the intent
 * extras, decides whether a result is sent over EventBus before the screen finishes.
 */
package com.mimerel.propertyred.zxing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FlashlightUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.listener.AlbumParentSingleListener;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.ErrorParentSingleListener;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 扫码页面
 */
public class MyBGAQRCodeActivity extends ErrorActivity implements ErrorParentSingleListener, AlbumParentSingleListener, QRCodeView.Delegate {
    /**
     * Filled in by MyBGAQRCodeActivity_ViewBinding, and gets its scan callbacks through this
     * activity, which is set as its delegate in onCreate.
     */
    @BindView(R.id.zbarviewinmy)
    ZBarView mZBarView;
    @BindView(R.id.flashLightLayoutinmyopen)
    LinearLayoutCompat flashLightLayoutOpen;//闪光灯开
    @BindView(R.id.flashLightLayoutinmyclose)
    LinearLayoutCompat flashLightLayoutClose;//闪光灯关
    @BindView(R.id.albumLayoutinmy)
    LinearLayoutCompat albumLayout;//相册
    /**
     * Stays 0 when the intent has no extras or no such key; only the value 738 makes
     * onScanQRCodeSuccess send the result event.
     */
    private int bgaqrcode_key;//传递进来的来源标识

    /**
     * Beeps and vibrates on each successful decode; its preferences are reloaded in onResume and
     * it is closed in onPause.
     */
    private BeepManager beepManager;
    /**
     * Runs the delayed finish step on the main thread; onDestroy removes whatever is still queued
     * on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a delayed finish is scheduled until that step runs, so repeated decode
     * callbacks inside the 300 ms window schedule only one step.
     */
    private final AtomicBoolean scanFinishScheduled = new AtomicBoolean(false);

    private MaterialDialog materialDialog;

    /**
     * Request code that onActivityResult uses to recognise the picker's reply.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;//选取相册二维码

    static {
        // Lets AppCompat load vector drawables from resources on older platform levels; this is
        // set once when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_b_g_a_q_r_code;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.navigationBarColor)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }


    @Override
    protected void gainDatas() {

    }

    @Override
    protected void onClickNoData(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first because the permission checks and dialogs below use it as their context.
        mActivityInstance = this;
        processExtraData();
        // Keeps the display awake while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mZBarView.setDelegate(this);
        initViews();
        beepManager = new BeepManager(this);
        // The beep is switched on here; onScanQRCodeSuccess plays it through
        // playBeepSoundAndVibrate.
        beepManager.setPlayBeep(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mZBarView!=null) {
            // The camera starts on every onStart and stops in onStop, so coming back from the
            // photo picker or the settings page restarts the preview.
            mZBarView.startCamera();
            mZBarView.startSpotAndShowRect();
            // Decoding covers the whole preview and not only the drawn scan box, so a code placed
            // off-centre can still be read.
            mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        }
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        processExtraData();
        // Only the back button is shown; the scan, close and right-hand toolbar slots are hidden.
        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle("二维码扫描");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void initViews() {
        // Both flash buttons are shown when the device reports a flashlight and both are hidden
        // otherwise; in either case the change is posted through Delivery, and the posted task
        // null-checks each view.
        if (FlashlightUtils.isFlashlightEnable()) {//判断是否有闪光灯
            Delivery.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (flashLightLayoutOpen != null) {
                        flashLightLayoutOpen.setVisibility(View.VISIBLE);
                        flashLightLayoutOpen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Rapid repeat taps are ignored, so one burst of taps calls
                                // openFlashlight only once.
                                if(!DoubleClickListener.isFastDoubleClick()){
                                    if (mZBarView != null) {
                                        mZBarView.openFlashlight();
                                    }
                                }

                            }
                        });
                    }
                    if (flashLightLayoutClose != null) {
                        flashLightLayoutClose.setVisibility(View.VISIBLE);
                        flashLightLayoutClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!DoubleClickListener.isFastDoubleClick()){
                                    if (mZBarView != null) {
                                        mZBarView.closeFlashlight();
                                    }
                                }

                            }
                        });
                    }
                }
            });
        } else {
            Delivery.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (flashLightLayoutOpen != null) {
                        flashLightLayoutOpen.setVisibility(View.GONE);
                    }
                    if (flashLightLayoutClose != null) {
                        flashLightLayoutClose.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Each branch leads to methodToBGAPhotoPickerActivity once access is available.
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//选择相册图片进行分析
                // Below API 33 the READ_EXTERNAL_STORAGE path is used, otherwise the
                // READ_MEDIA_IMAGES path.
                if(android.os.Build.VERSION.SDK_INT < 33){
                    clickAlbum();
                }else {
                    clickAlbumAndroid13();
                }
            }
        });
    }

    /**
     * Used below API level 33. If READ_EXTERNAL_STORAGE is already granted, the picker opens at
     * once; otherwise an explanation dialog is shown, and the system request starts only when its
     * doSomeThing callback fires.
     */
    @Override
    public void clickAlbum() {

        if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_EXTERNAL_STORAGE")) { //没有授权
            // Any earlier dialog is passed to checkMaterialDialog before the field is replaced, so
            // the field holds only the latest dialog.
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant shows a notice and stops; the picker opens
                                    // only when every requested permission was granted.
                                    if (!all) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    methodToBGAPhotoPickerActivity();

                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    // If the user chose not to be asked again, a toast names the
                                    // permissions and the app's permission settings page opens; a
                                    // plain denial only shows a toast.
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                    } else {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                    }
                                }
                            });
                }
            });
        } else {
            methodToBGAPhotoPickerActivity();
        }
    }

    /**
     * Used from API level 33. Access counts as present when either READ_MEDIA_IMAGES or
     * MANAGE_EXTERNAL_STORAGE is granted, but the request asks only for READ_MEDIA_IMAGES; grants
     * and denials are handled as in clickAlbum.
     */
    @Override
    public void clickAlbumAndroid13() {//android 13

        if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_MEDIA_IMAGES")
                && !XXPermissions.isGranted(mActivityInstance, "android.permission.MANAGE_EXTERNAL_STORAGE")) { //没有授权
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.checkMaterialDialog(materialDialog);
                    XXPermissions.with(mActivityInstance)
                            .permission("android.permission.READ_MEDIA_IMAGES")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                        return;
                                    }
                                    methodToBGAPhotoPickerActivity();

                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                        XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                    } else {
                                        Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                    }
                                }
                            });
                }
            });
        } else {
            methodToBGAPhotoPickerActivity();
        }
    }

    /**
     * 去相册
     */
    private void methodToBGAPhotoPickerActivity() {
        // Opens the picker for one photo with no camera option; the reply comes back to
        // onActivityResult under REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(null) // 拍照后照片的存放目录，不传递则没有拍照功能
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    @Override
    protected void methodBack() {
        // Finishing is skipped when the activity is already finishing or destroyed, so a repeated
        // back tap does nothing.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        if (beepManager != null) {
            // The beep comes before the guard below, so it also plays for callbacks that arrive
            // while a finish is already pending.
            beepManager.playBeepSoundAndVibrate();//声音和震动
        }
        // Only the caller that flips the flag from false to true goes on; for example, two decodes
        // 100 ms apart beep twice but schedule one finish.
        if (!scanFinishScheduled.compareAndSet(false, true)) {
            return;
        }
        if (mZBarView != null) {
            // Spotting pauses during the delay so no new frames are decoded.
            mZBarView.stopSpot();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is reset first so that, if the result was empty and spotting restarts,
                // the next decode can schedule again.
                scanFinishScheduled.set(false);
                if (ActivityUtils.isActivityAlive(MyBGAQRCodeActivity.this)) {
                    if (!TextUtils.isEmpty(result)) {
                        // With key 738 the text is sent as a SingleHomeEvent with code 739 before
                        // the screen closes; any other key finishes without sending anything.
                        if (bgaqrcode_key == 738) {
                            SingleHomeEvent event = new SingleHomeEvent(739);
                            event.setContentValue(result);
                            EventBus.getDefault().post(event);
                        }
                        ActivityUtils.finishActivity(MyBGAQRCodeActivity.this);
                    } else {
                        if (mZBarView != null) {
                            mZBarView.startSpot();
                        }
                    }
                }

            }
        }, 300);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

        // The dark-environment hint is added to the scan box tip at most once and cut off again
        // when it is bright; for example, a tip of "Align the code" gains the hint while dark,
        // then goes back to "Align the code".
        if (mZBarView != null) {
            String tipText = mZBarView.getScanBoxView().getTipText();
            // A null tip is treated as empty so that contains and concatenation work.
            if (tipText == null) {
                tipText = "";
            }
            String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
            if (isDark) {
                if (!tipText.contains(ambientBrightnessTip)) {
                    mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                }
            } else {
                if (tipText.contains(ambientBrightnessTip)) {
                    // Everything from the first occurrence of the hint onward is dropped, so any
                    // text after the hint goes too.
                    tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                    mZBarView.getScanBoxView().setTipText(tipText);
                }
            }
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("打开相机时候出错~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (beepManager != null) {
            // Beep preferences are reloaded each time the screen becomes active, matching the
            // close in onPause.
            beepManager.updatePrefs();
        }
    }

    @Override
    protected void onPause() {
        if (beepManager != null) {
            beepManager.close();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mZBarView != null) {
            // This releases the camera that startCamera opened in onStart.
            mZBarView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed finish so it never runs against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        // The dialog reference is cleared after it is passed to checkMaterialDialog, so the
        // activity no longer holds it.
        CommUtils.checkMaterialDialog(materialDialog);
        materialDialog = null;
        if (mZBarView != null) {
            mZBarView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void processExtraData() {
        // Missing extras leave bgaqrcode_key unchanged; an extras bundle without the key sets it
        // to 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bgaqrcode_key = bundle.getInt("bgaqrcode_key");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mZBarView != null) {
            // The scan rectangle is shown again after any activity returns, whatever its result.
            mZBarView.showScanRect();
        }
        // Only a confirmed reply to the album request is handled; a cancel, no data or an empty
        // selection just returns.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {// 从相册返回的数据
            if (data == null) {
                return;
            }
            List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (photos == null || photos.isEmpty()) {
                return;
            }
            // Because maxChooseCount is 1, only the first path is used; decodeQRCode reports its
            // outcome through the delegate callbacks, so a success goes through
            // onScanQRCodeSuccess.
            String picturePath = photos.get(0);
            if (mZBarView != null && !TextUtils.isEmpty(picturePath)) {
                mZBarView.decodeQRCode(picturePath);
            }
        }
    }

}
