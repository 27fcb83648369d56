/*
 * Static helpers shared by the app's screens. They play short sounds from a file path, the assets
 * folder or a raw resource, where each MediaPlayer releases itself when playback ends or when
 * setup throws. Other helpers load video frames into ImageViews through Glide, show a dial prompt
 * for a phone number, grey out a RoundTextView, open the web view screen with an id and a flag,
 * and route server error codes to alert dialogs or a token refresh. setNotification checks or asks
 * for notification permission depending on the Android version. The only shared state is one
 * static dialog field, which setNotification writes and its callbacks later read.
 */
package com.mimerel.propertyred.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.helper.XXPermissionsDialogDimss;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.mimerel.propertyred.ui.usercenter.LoginActivity;
import com.mimerel.propertyred.ui.usercenter.RegisterMainActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopTip;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;

/**
 * @Description: 公用工具类
 */
public class CommTools {

    /**
     * Holds the last explanation dialog created by setNotification; the callbacks read this field
     * when they run, not when they are created, so a second call before the first callback fires
     * makes that callback see the newer dialog.
     */
    private static MaterialDialog materialDialogTools;

    //手机本地音频的播放:注意的是,这里的播放路径是放在SD卡上的,而且"/"也不能少
    public static void playMusicByGivenFileNameInFolder(Context context, String filename) {
        // A new player on every call, so overlapping calls play at the same time; the caller never
        // gets the player back and does not need to release it.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // The string goes straight to setDataSource, so it must be a full path or URI rather
            // than a bare file name.
            mediaPlayer.setDataSource(filename);
            // Synchronous prepare blocks the calling thread until the source is ready; if it or
            // setDataSource throws, the catch releases the player so its native resources are
            // freed.
            mediaPlayer.prepare();//准备,缓冲
            releaseOnCompletion(mediaPlayer);
            mediaPlayer.start();//开始播放
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * After the clip plays to its end the player releases itself, and the instance must not be
     * touched again; every caller drops its local reference, so nothing reuses it.
     */
    private static void releaseOnCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    //assets文件夹音频的播放
    public static void playMusicByGivenFileNameAsset(Context context, String filename) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // try-with-resources closes the asset descriptor once setDataSource and prepare have run;
        // openFd throws an IOException for an asset stored compressed, which lands in the catch
        // and releases the player.
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(filename)) {
            mediaPlayer.reset();
            // An asset lives inside the APK, so the descriptor covers the whole package file and
            // only the slice given by offset and length is the audio.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepare();
            releaseOnCompletion(mediaPlayer);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    //raw资源文件夹音频的播放
    public static void playMusicByGivenFileName(Context context, String filename) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse("android.resource://com.mimerel.propertysmart" + "/raw/" + filename));
        // A null player is skipped silently: no sound and no message.
        if (mediaPlayer != null) {
            try {
                releaseOnCompletion(mediaPlayer);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
        }
    }

    private static void methodDownLoadAudioStart(Context context, String downLoadUrl, String audioName) {
        String fileName;
        if (!TextUtils.isEmpty(audioName)) {
            fileName = audioName + ".mp3";
        } else {
            fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1);
        }
    }

    private static void startPlayMusic(Context context, MediaPlayer _mediaPlayerByLinkOnLine, String _linkForText) {
        try {
            if (_mediaPlayerByLinkOnLine != null && !TextUtils.isEmpty(_linkForText)) {
                _mediaPlayerByLinkOnLine.setDataSource(_linkForText);
                _mediaPlayerByLinkOnLine.prepareAsync();
                _mediaPlayerByLinkOnLine.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        _mediaPlayerByLinkOnLine.start();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @Description:手机号码，提示对话框
     */
    public static void methodPhone(Context _context, String _userPhone, AlertView alertView) {
        // A null or empty number skips the dialog and shows the toast in the else branch.
        if (!TextUtils.isEmpty(_userPhone)) {
            // Closes the dialog passed in before the parameter is reassigned; the caller's own
            // variable still refers to the old dialog, since Java passes the reference by value.
            CommUtils.checkDialog(alertView);
            alertView = new AlertView("", _userPhone, "取消",
                    new String[]{"拨打"}, null, _context, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only positions other than -1 dial, and the number is checked again before
                    // the dial intent is built.
                    if (position != -1) {
                        if (!TextUtils.isEmpty(_userPhone))
                            _context.startActivity(CommUtils.callThePhoneNumAction_dial(_userPhone));
                        else
                            CommUtils.displayToastShort(_context, "电话信息获取失败~");
                    }
                }
            });
            alertView.setCancelable(true).show();

        } else
            CommUtils.displayToastShort(_context, "未获取到电话信息");
    }

    /**
     * @param path    路径
     * @param width   后期修改图片宽和高
     * @param height
     * @param kind    缩略图：MICRO_KIND或MINI_KIND MediaStore.Video.Thumbnails.MICRO_KIND
     * @Description: 获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(String path, int width, int height,
                                           int kind) {
        // createVideoThumbnail returns null when the video cannot be decoded, and that null is
        // returned unchanged.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        // extractThumbnail centre-crops and scales to exactly width by height, and
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the scaled bitmap is left.
        if (bitmap != null)
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    public static void loadCover(ImageView imageView, String url, Context context) {

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The options are set as defaults on the RequestManager for this context, not only on this
        // load; frame 4000000 is in microseconds, so the cover is the frame four seconds into the
        // video.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(4000000)
                                .centerCrop())
                .load(url)
                .into(imageView);
    }

    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // frameTimeMicros is in microseconds; for example, 2000000 asks for the frame at two
        // seconds.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST takes the frame nearest the time even if it is not a key frame, which is
        // exact but slower to decode.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Returns the bitmap unchanged; this transformation exists only to add bytes to
                // the disk cache key.
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The bytes are the package name plus a fixed suffix, identical for every
                    // call, so they separate these cached frames from other entries but not from
                    // one another.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }


    /**
     * 许多时候，我们通过RoundTextView的第三方视图，设定渐变的背景色，某些条件下如果设定成无点击
     * 让其改变背景颜色时，变成灰色背景那某些属性，就需要调用这个公共方法,进行颜色的设置了
     */
    public static void RoundTextViewButtonModifyGray(final RoundTextView button) {
        if ((button != null)) {
            // The colour and listener changes run later through Delivery, not inline with the
            // call.
            Delivery.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    button.getDelegate().setBackgroundColor(ColorUtils.getColor(R.color.gray14));
                    button.getDelegate().setBackgroundPressColor(ColorUtils.getColor(R.color.gray10));
                    button.getDelegate().setStrokeColor(ColorUtils.getColor(R.color.gray14));
                    button.getDelegate().setStrokePressColor(ColorUtils.getColor(R.color.gray10));
                    // Replaces any earlier click listener, so the button's original action stops;
                    // a debounced tap only shows a toast, and nothing here restores the old
                    // listener.
                    button.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                        @Override
                        public void onDebouncingClick(View v) {
                            CommUtils.displayToastShortCenter("处于不可编辑状态~");
                        }
                    });
                }
            });
        }
    }

    public static void method_rentAndSell_Collect(String _id) {
        Bundle bundle = new Bundle();
        // The web view screen reads the id and the flag under these keys; the flag value selects
        // what it shows.
        bundle.putString("extra_category_id", _id);
        bundle.putInt("extra_webview_flag", 807);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    public static void method_sendWater_myOrderList(String _id) {
        // Same pattern as method_rentAndSell_Collect, with its own flag value.
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", _id);
        bundle.putInt("extra_webview_flag", 2631);
        ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
    }

    /**
     * 统一公用处理错误的方法
     */

    public static void errorAlertViewFullAll(Context context, int errorCode, String namsg) {
        // Ranges are inclusive; for example, code 10005 with message m shows 错误码=10005:m.
        if (10001 <= errorCode && errorCode <= 19999) {
            CommUtils.method_showAlertViewSingle(context, "提示", "错误码=" + errorCode + ":" + namsg, false);
        } else if (20001 <= errorCode && errorCode <= 29999) {
            // Inside 20001 to 29999, code 20401 shows nothing and every other code shows the code
            // and message.
            if (errorCode != 20401)
                CommUtils.method_showAlertViewSingle(context, "提示", "错误码=" + errorCode + ":" + namsg, false);
        } else {//其他错误码
            // Codes outside both ranges, such as 0, 20000 or negatives, show only the message and
            // pass true instead of false to CommUtils.
            CommUtils.method_showAlertViewSingle(context, "提示", namsg, true);
        }
    }


    //展示后台的业务错误方法
    public static void errorAlertView20001to29999(Context context, int errorCode, String namsg) {
        // Same range and exclusion as errorAlertViewFullAll, but the message is shown without the
        // code prefix.
        if (20001 <= errorCode && errorCode <= 29999 && errorCode != 20401)
            CommUtils.method_showAlertViewSingle(context, "提示", namsg, false);
    }

    //错误编码：10001至19999(使用显示提示框形式)
    public static void errorAlertView10001to19999(Context context, int errorCode, String namsg) {
        if (10001 <= errorCode && errorCode <= 19999) {
            CommUtils.method_showAlertViewSingle(context, "提示", "错误码=" + errorCode + ":" + namsg, false);
        }
    }

    /**
     * 统一token失效，下架或删除问题
     */
    public static void errorTokenOrEqument(Activity activity, int ncode, String namsg, final Session session, SequenceListener _listener) {
        // These three codes start a token fetch and never call the listener; any other code calls
        // only the listener, which must then be non-null.
        if (ncode == 10005 || ncode == 10302 || ncode == 10102) {//重新获取token
            // The message is toasted only when it is non-empty and the activity is not the login,
            // home or register screen.
            if (!TextUtils.isEmpty(namsg) && !(activity instanceof LoginActivity)
                    && !(activity instanceof HomeMainActivity)
                    && !(activity instanceof RegisterMainActivity)
            ) {
                CommUtils.displayToastShort(activity, namsg);
            }
            // The token fetch runs whether or not the toast was shown, using the public URL prefix
            // from Constants.
            CommUtils.getTokenInterface(Constants.getInstance().getPublic_url_prefix(), activity, session);
        } else
            _listener.doSomeThing();
    }

    /**
     * @param isToastToUser ---true 表示开启通知权限时弹框提示
     */
    public static void setNotification(Activity _activity, final Context _context, XXPermissionsDialogDimss _permissionsDialogDimss,
                                       final boolean isToastToUser) {
        // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so this branch only
        // checks whether notifications are enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {//判断是否打开了通知权限
                if (isToastToUser) {
                    PopTip.show(_context.getResources().getString(R.string.notification_has_open)).iconSuccess();
                }
            } else {
                // The dialog is stored in the static field so the callback can close it through
                // _permissionsDialogDimss; if the field is still null when the callback runs, only
                // a log line is written.
                materialDialogTools = CommUtils.authorityRequestHigh(_activity, "红色物业APP需要打开您的通知权限,以便完成APP给您的消息接收", new AuthorityCallbackListener() {
                    final Activity activity = _activity;

                    @Override
                    public void doSomeThing() {
                        if (materialDialogTools != null) {
                            _permissionsDialogDimss.dialogDimss(materialDialogTools);
                        } else {
                            LogUtils.d("itchen-->materialDialogTools--是空值-");
                        }
                        // Runs whether or not the dialog was closed just above.
                        MyNotificationUtils.requestNotificationListenerPermission(activity);
                    }
                });
            }
        } else {
            // From API 33 the runtime permission decides, checked through XXPermissions.
            if (!XXPermissions.isGranted(_activity, Manifest.permission.POST_NOTIFICATIONS)) {
                materialDialogTools = CommUtils.authorityRequestHigh(_activity, "红色物业APP需要打开您的通知权限,以便完成APP给您的消息接收", new AuthorityCallbackListener() {
                    final Activity activity = _activity;

                    @Override
                    public void doSomeThing() {
                        // The explanation dialog is closed before the system permission prompt
                        // appears.
                        CommUtils.checkMaterialDialog(materialDialogTools);
                        XXPermissions.with(activity)
                                .permission(Manifest.permission.POST_NOTIFICATIONS)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Returns unless every requested permission was granted;
                                        // with one permission here, all is true exactly when it
                                        // was granted.
                                        if (!all) {
                                            return;
                                        }
                                        if (isToastToUser) {
                                            PopTip.show(_context.getResources().getString(R.string.notification_has_open)).iconSuccess();
                                        }
                                    }
                                });
                    }
                });
            } else {
                // Already granted, so no dialog is shown; the success tip appears only when
                // isToastToUser is true.
                if (isToastToUser) {
                    PopTip.show(_context.getResources().getString(R.string.notification_has_open)).iconSuccess();
                }
            }
        }

    }
}
