/*
 * Shows one image, whose address comes from the IMG_URL extra, in a zoomable PhotoView and lets
 * the user save it to the device. onCreate spins a loading icon on centerIv while Glide fetches
 * the bitmap. Either Glide callback stops the spin, and a failure swaps in an error icon. The save
 * button checks the storage permission, asking through an explanation dialog and then the
 * permission request if it is missing. It then calls tryDownload, which writes the file under the
 * DCIM Camera folder and tells the media scanner about it. The image load and the download share
 * centerIv, objectAnimator and the show, hide and release helpers.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.downLoad.Contract;
import com.mimerel.propertyred.downLoad.Download;
import com.mimerel.propertyred.downLoad.DownloadCallback;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.utils.CommUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;
import java.util.List;

/**
 * 图片预览：1、直接进入预览  2、保存本地
 */
public class PhotoBrowserActivity extends AppCompatActivity implements View.OnClickListener, Contract.DownloadPresenter {

    /**
     * Starts as an empty string, so with no extras the save path sees an empty address and shows
     * the error toast. If extras exist without IMG_URL, getStringExtra gives null, which
     * TextUtils.isEmpty treats the same way.
     */
    private String imageUrls = "";
    private PhotoView photoviewChrisbanes;
    /**
     * Built on the first showLoadingAnimation call and reused; each later call only restarts it.
     */
    private ObjectAnimator objectAnimator;
    private ImageView centerIv;
    private TextView saveTv;

    private DownloadRequest mRequest;
    /**
     * Holds the last permission explanation dialog, so CommUtils.checkMaterialDialog can be given
     * it before a new one is assigned and again once the user agrees to continue.
     */
    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView and throws
        // otherwise, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //取消标题
        this.setContentView(R.layout.activity_photo_browser);

        if (getIntent().getExtras() != null) {
            imageUrls = getIntent().getStringExtra("IMG_URL");
        }
        saveTv = findViewById(R.id.saveTv);
        saveTv.setOnClickListener(this);

        // centerIv must be looked up before showLoadingAnimation runs, because that method does
        // nothing while centerIv is null.
        centerIv = (ImageView) findViewById(R.id.centerIv);

        //显示加载动画
        showLoadingAnimation();

        photoviewChrisbanes = (PhotoView) findViewById(R.id.chrisbanesphotoview);
        photoviewChrisbanes.setEnabled(true);
        photoviewChrisbanes.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Add a OnPhotoTapListener
        photoviewChrisbanes.setOnPhotoTapListener(new OnPhotoTapListener() {//点击图片
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Any tap on the photo closes the viewer; the alive check skips finishing an
                // activity that is already finishing or destroyed.
                if (ActivityUtils.isActivityAlive(PhotoBrowserActivity.this)) {
                    ActivityUtils.finishActivity(PhotoBrowserActivity.this);
                }
            }
        });

        // Glide.with(this) ties the request to this activity's lifecycle; an empty or unloadable
        // address ends in onLoadFailed.
        Glide.with(this).asBitmap().load(imageUrls)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Stops the spin first; showErrorLoading then makes centerIv visible again
                        // with the error drawable in place of the loading one.
                        hideLoadingAnimation();
                        Delivery.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorLoading();
                            }
                        });
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target rather than treating the failure as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        hideLoadingAnimation();
                        // Returning false is what lets Glide still put the bitmap into
                        // photoviewChrisbanes; true would leave the view empty.
                        return false;
                    }
                })
                .into(photoviewChrisbanes);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveTv://预览界面的保存入口
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // Without the storage permission, the user first sees an explanation dialog,
                    // and the system request is made only from its callback. With the permission,
                    // the download starts at once.
                    if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                        CommUtils.checkMaterialDialog(materialDialog);
                        materialDialog = CommUtils.authorityRequestHigh(this, "需要打开您的存储权限，以便于完成扫码从相册读取二维码、拍摄图片存储到SD卡、从相册选取图片的功能", new AuthorityCallbackListener() {
                            @Override
                            public void doSomeThing() {
                                CommUtils.checkMaterialDialog(materialDialog);
                                XXPermissions.with(PhotoBrowserActivity.this)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // all is false when only part of the requested set
                                                // was granted; that case shows a toast and does not
                                                // download.
                                                if (!all) {
                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                    return;
                                                }

                                                if (!TextUtils.isEmpty(imageUrls)) {
                                                    //图片保存到本地
                                                    tryDownload(imageUrls);
                                                } else {
                                                    CommUtils.displayToastShort(PhotoBrowserActivity.this, "图片地址解析错误，无法保存~");
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                // never is true when the permission was denied
                                                // permanently, so the app settings page is opened
                                                // for the user to grant it by hand. Otherwise only
                                                // the denial toast is shown.
                                                if (never) {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain),
                                                            PermissionNameConvert.getPermissionNames(PhotoBrowserActivity.this, permissions)));
                                                    XXPermissions.startPermissionActivity(PhotoBrowserActivity.this, permissions);
                                                } else {
                                                    Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied),
                                                            PermissionNameConvert.getPermissionNames(PhotoBrowserActivity.this, permissions)));
                                                }
                                            }

                                        });
                            }
                        });
                    } else {
                        // Same address check as the granted callback, so an empty address reaches
                        // tryDownload from neither path.
                        if (!TextUtils.isEmpty(imageUrls)) {
                            //图片保存到本地
                            tryDownload(imageUrls);
                        } else {
                            CommUtils.displayToastShort(PhotoBrowserActivity.this, "图片地址解析错误，无法保存~");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载中动画
     */
    private void showLoadingAnimation() {
        if (centerIv != null) {
            centerIv.setVisibility(View.VISIBLE);
            centerIv.setImageResource(R.drawable.loading);
            // The rotation animator is created once: 0 to 360 degrees every 2000 ms, repeated
            // without end. setAutoCancel makes a new start cancel any running ObjectAnimator on
            // the same target and property.
            if (objectAnimator == null) {
                objectAnimator = ObjectAnimator.ofFloat(centerIv, "rotation", 0f, 360f);
                objectAnimator.setDuration(2000);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setAutoCancel(true);
            }
            objectAnimator.start();
        }
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoadingAnimation() {
        // The animator is stopped right away, while hiding centerIv is handed to Delivery.post
        // rather than done inline.
        releaseResource();
        if (centerIv != null) {
            Delivery.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    centerIv.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 加载失败动画
     */
    private void showErrorLoading() {
        if (centerIv != null) {
            centerIv.setVisibility(View.VISIBLE);
            // Stops the spin before the error drawable is set, so the error icon is not left
            // rotating.
            releaseResource();
            centerIv.setImageResource(R.drawable.load_error);
        }
    }

    /**
     * 停止加载动画
     */
    private void releaseResource() {
        // Cancels both kinds of animation that can run on centerIv: the rotation ObjectAnimator
        // and any view Animation. Each step checks for null, so repeated calls, as from
        // hideLoadingAnimation followed by the download callbacks, do nothing extra.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (centerIv != null) {
            if (centerIv.getAnimation() != null) {
                centerIv.getAnimation().cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The animator repeats without end, so it is cancelled here before the activity goes away.
        releaseResource();
        super.onDestroy();
    }

    @Override
    public void tryDownload(String strUrl) {
        // mRequest marks a download in flight: a call while one is pending cancels it instead of
        // starting a second. onFinish, onCancel and onException reset it to null so the next call
        // starts a new download.
        if (mRequest != null) {
            mRequest.cancel();
        } else {
            String imageUrl;
            String folderName;
            String strName;
            imageUrl=strUrl;
            // Files go to the Camera folder under the external DCIM path from PathUtils, with a
            // trailing separator so the file name can be appended directly.
            folderName = PathUtils.getExternalDcimPath()+ File.separator+"Camera"+File.separator;

            // The extension depends only on whether .png appears anywhere in the address. For
            // example, b.png?v=1 gives webnomal, then the current milliseconds, then .png, while
            // c.webp falls back to .jpg. The millisecond timestamp keeps consecutive saves from
            // sharing a name.
            if (imageUrl.contains(".png")) {
                strName = "webnomal" + System.currentTimeMillis() + ".png";
            } else {
                strName = "webnomal" + System.currentTimeMillis() + ".jpg";
            }

            // The address is trimmed of surrounding whitespace before the GET request is built.
            // mRequest is set here, before the download is queued, so a second tap while it runs
            // takes the cancel branch.
            mRequest = new DownloadRequest(imageUrl.trim().toString(), RequestMethod.GET, folderName, strName, false, true);
            // This activity is passed as the request's cancel sign.
            mRequest.setCancelSign(this);

            Download.getInstance().download(0, mRequest, new DownloadCallback(this) {
                @Override
                public void onException(String exception) {
                    // Clears mRequest on failure so the next save starts a fresh download; an
                    // empty message shows no toast.
                    hideLoadingAnimation();
                    releaseResource();
                    mRequest = null;
                    if (!TextUtils.isEmpty(exception))
                        CommUtils.displayToastShort(PhotoBrowserActivity.this, exception);
                }

                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                    // The Glide load hid the spinner earlier, so it is started again while the
                    // file downloads.
                    showLoadingAnimation();
                }

                @Override
                public void onFinish(int what, String filePath) {
                    hideLoadingAnimation();
                    CommUtils.displayToastLong(Utils.getApp(), "图片保存到相册：" + filePath);
                    // The media scanner broadcast with a file URI lets the gallery pick up the new
                    // image. The application context is used here and for the toast, not the
                    // activity.
                    Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));//通知媒体库扫描
                    mRequest = null;
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {

                }

                @Override
                public void onCancel(int what) {
                    // Clears mRequest after a cancellation so the next tap downloads again.
                    hideLoadingAnimation();
                    releaseResource();
                    mRequest = null;
                }
            });
        }
    }

    @Override
    public void bye() {
    }
}
