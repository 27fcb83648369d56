/*
 * Shows a form for adding or editing one tenant: name, phone, ID number, room and one or more ID
 * photos, sent together as a multipart POST. When the intent carries a tenant and the edit flag,
 * initViews fills the fields and downloads the saved photo URLs into app files; downloadListener
 * then adds each file to both the picker view and uploadImageListPass. Camera and album picks pass
 * through permission prompts, and fillImagesLogic compresses each image with Tiny before adding it
 * to the same two places. The room is picked in SelectRoomActivity and comes back as an RxBus
 * RxFamilyMember event that updates houseIdPass and the room label. On submit,
 * method_uploadTenantInfo validates the fields in order and sends request 622; its success posts
 * an EventFamily, deletes the temporary images and closes the screen.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.downLoad.Download;
import com.mimerel.propertyred.event.EventFamily;
import com.mimerel.propertyred.event.RxFamilyMember;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.ImageBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerListener;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.imagespick.Loader;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.ApiRequestListenerUpload;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.response.FamilyMemberBean;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.property.SelectRoomActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.IdCardExpUtil;
import com.mimerel.propertyred.utils.MaxLengthWatcher;
import com.mimerel.propertyred.views.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Depends on inherited members from ErrorActivity: mActivityInstance, startRequest, ToolbarHelper,
 * methodBack and the bindUntilEvent lifecycle binding used after a successful submit.
 */
public class FamilyTenantAddActivity extends ErrorActivity {

    /**
     * Holds the RxBus room subscription, the submit trigger, the photo download stream and the
     * post-success sequence. onDestroy clears it so none of these fire after the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Object object = new Object();
    /**
     * One dialog slot shared by the submit progress dialog and the permission explanation dialogs.
     * Each new dialog is created only after CommUtils.checkMaterialDialog has handled the old one.
     */
    private MaterialDialog materialDialog;
    /**
     * Spinner shown only in edit mode while saved photos download. scheduleDismiss hides it when a
     * download finishes, fails or is cancelled, or when there is nothing to download.
     */
    private KProgressHUD mProgressHUD;
    /**
     * One alert at a time. The submit confirmation, validation messages, the photo source sheet
     * and the leave prompt all reuse this field, and each is created after CommUtils.checkDialog
     * has handled the previous alert.
     */
    private AlertView mAlertView;

    /**
     * House id sent as houseId on submit. It starts from the edited tenant, a room picked in
     * SelectRoomActivity replaces it, and it is passed to the picker only when not empty.
     */
    private String houseIdPass;
    /**
     * Images to upload. delOnClickListener removes entries by the picker's position, so every
     * image must be added here in the same order as the matching addData call on the picker.
     */
    private ArrayList<ImageBean> uploadImageListPass = new ArrayList<>();
    /**
     * Tenant from the intent extras. It supplies the prefilled fields and the starting house id,
     * and in edit mode it also supplies the houseCustomerId sent on submit.
     */
    private FamilyMemberBean tenantBean;
    /**
     * Download requests for saved photos, kept so onDestroy can cancel them. The list's size also
     * numbers each downloaded file name.
     */
    private List<DownloadRequest> mDownloadRequests = new ArrayList<>();
    private Tiny.FileCompressOptions compressOptions;
    /**
     * Most recent album result, stored before its paths are compressed one by one.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * Routes the photo sheet's choices, once permission is settled, to the camera or album
     * launcher. The id arguments are not used here; only the album total is passed on.
     */
    private PicSelectCallBack picSelectCallBack = new PicSelectCallBack() {
        @Override
        public void clickCamera(int selectid) {
            //拍照
            executeCamera();
        }

        @Override
        public void clickAlbum(int selectid, int selectTotalNum) {
            //相册中选择
            clickAlum(selectTotalNum);
        }
    };
    /**
     * Only reports errors through CommUtils and writes logs. Its success and start callbacks do
     * nothing.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> paramsmap) {

        }

        @Override
        public void onError(int what, int errCode, String errMessage) {
            CommUtils.onError(true, FamilyTenantAddActivity.this, errCode, errMessage);
        }

        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> paramsmap, String logResult) {
            CommUtils.addLog(what, request, paramsmap, logResult);
        }

        @Override
        public void onStart(int what) {

        }
    };
    /**
     * Handles the saved-photo downloads started in initViews. Each final callback (error, finish
     * or cancel) calls scheduleDismiss, so the spinner hides as soon as any one download ends.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            // The exception message is toasted only when an exception is given; the spinner is
            // hidden in either case.
            if (exception != null) {
                CommUtils.displayToastShort(FamilyTenantAddActivity.this, exception.getMessage());
            }
            scheduleDismiss();
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {

        }

        @Override
        public void onFinish(int what, String filePath) {
            scheduleDismiss();
            ImageBean mImageBean = new ImageBean(filePath);
            // Each finished file goes to both the picker and the upload list, which keeps delete
            // positions matched between them.
            it_picker_view.addData(mImageBean);
            uploadImageListPass.add(mImageBean);
        }

        @Override
        public void onCancel(int what) {
            scheduleDismiss();
        }
    };
    /**
     * Success handler for the submit request. httpListenerUpload calls it only after an HTTP 200.
     */
    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {
        @Override
        public void onSuccess(int what, Response<String> response, Request<String> request, Map<String, Object> paramsmap) {
            // Only request code 622 is handled, which is the code method_uploadTenantInfo sends.
            if (what == 622) {
                // The submitting dialog closes before the body is parsed, so it is closed whether
                // the server reports success or an error code.
                CommUtils.checkMaterialDialog(materialDialog);
                //成功
                SingleObjectTools object = SingleObjectTools.getSingleObject(response.get().toString());
                // If getSingleObject returns null, nothing more happens; the dialog is already
                // closed.
                if (object != null) {
                    // Code 20000 takes the success path. Any other code is passed to onError and
                    // logged with the server's code and message.
                    if (object.getCode() == 20000) {
                        // Emits 0, 1 and 2 in order on the main thread, so the steps run in
                        // sequence: post EventFamily(266), delete the temporary images, then close
                        // the screen. Binding to DESTROY ends the sequence if the screen is
                        // destroyed partway through.
                        mCompositeDisposable.add(Observable.just(0, 1, 2)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        if (integer == 0) {
                                            EventBus.getDefault().post(new EventFamily(266));
                                        } else if (integer == 1) {
                                            // The deletion works on a snapshot taken inside
                                            // methodDeleteImageFile. Clearing the list later in
                                            // onDestroy therefore does not change which files are
                                            // removed.
                                            methodDeleteImageFile();
                                        } else if (integer == 2) {
                                            methodBack();
                                        }
                                    }
                                })
                        );
                    } else {
                        // Calls this listener's own onError and addLog, so a server-level error
                        // code is shown and logged the same way as a transport error.
                        apiRequestListenerUpload.onError(what, object.getCode(), object.getMessage());
                        apiRequestListenerUpload.addLog(what, request, paramsmap, CommUtils.addLogFormatCodeMessage(object.getCode(), object.getMessage()));
                    }
                }
            }
        }

        @Override
        public void onError(int what, int errCode, String errMessage) {
            CommUtils.onError(true, FamilyTenantAddActivity.this, errCode, errMessage);
        }

        @Override
        public void addLog(int what, Request<String> request, Map<String, Object> paramsmap, String logResult) {
            CommUtils.addLog(what, request, paramsmap, logResult);
        }

        @Override
        public void onStart(int what) {

        }
    };

    /**
     * Transport-level listener given to startRequest. In onSucceed, only a response code of 200 is
     * passed on to apiRequestListenerUpload; onFailed hands the raw response to
     * CommUtils.onFailedUpload.
     */
    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> paramsmap) {
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListenerUpload.onSuccess(what, response, request, paramsmap);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> paramsmap) {
            CommUtils.onFailedUpload(FamilyTenantAddActivity.this, response);
        }
    };


    /**
     * Handles taps on the room row. A fast double tap is ignored because isFastDoubleClick returns
     * true for it.
     */
    @OnClick({R.id.layoutroomnumber})
    public void ClickInTenantAdd(View v) {
        if (DoubleClickListener.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layoutroomnumber:
                // 选择房间编号
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                final Bundle mSelectRoom = new Bundle();
                // 269 is sent as the origin code. The RxFamilyMember listener in onCreate accepts
                // only replies whose message equals the same 269.
                mSelectRoom.putInt("extra_jumpfrom_where", 269);
                // The current house id is passed only when one is set, as in edit mode or after an
                // earlier pick.
                if (!TextUtils.isEmpty(houseIdPass)) {
                    mSelectRoom.putString("extra_familytenantaddhouseidpass", houseIdPass);
                }
                ActivityUtils.startActivity(mSelectRoom, SelectRoomActivity.class);
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_family_tenant_add;
    }

    /**
     * Nothing is fetched here; all starting data comes from the intent extras read in onCreate.
     */
    @Override
    protected void gainDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivityInstance is set before initViews runs, because the dialogs and permission
        // requests use it as their context.
        mActivityInstance = this;
        Bundle mBundle = getIntent().getExtras();
        // The extras choose the mode: extra_tenant_edit turns on edit mode and extra_tenant
        // supplies the data. When any extras bundle exists, extra_tenant is expected in it,
        // because its house id is read right away.
        if (mBundle != null) {
            flag_isEdit = mBundle.getBoolean("extra_tenant_edit");
            tenantBean = mBundle.getParcelable("extra_tenant");
            houseIdPass = tenantBean.getHouseId();
        }
        // Built once and reused for every Tiny compression in fillImagesLogic; ARGB_8888 keeps
        // four bytes per pixel.
        compressOptions = new Tiny.FileCompressOptions();
        compressOptions.config = Bitmap.Config.ARGB_8888;
        // Runs after the extras are read, because initViews branches on flag_isEdit and reads
        // tenantBean.
        initViews();
        // The field is already initialised at its declaration, so this only covers a null value.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Receives the room chosen in SelectRoomActivity. Only message 269 is used; it replaces
        // houseIdPass and sets the room label to the room's house number.
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(RxFamilyMember.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxFamilyMember>() {
                    @Override
                    public void accept(RxFamilyMember rxFamilyMember) throws Exception {
                        if (rxFamilyMember.getMessage() == 269) {
                            houseIdPass = rxFamilyMember.getRoomBean().getHouseId();
                            // The label may be unbound if the event arrives late, so the text is
                            // set only for a non-null view, through the view's message queue.
                            if (textviewauthbuildnumber != null) {
                                textviewauthbuildnumber.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        textviewauthbuildnumber.setText(rxFamilyMember.getRoomBean().getHouseNo());
                                    }
                                });
                            }
                        }
                    }
                }));

    }

    /**
     * Makes the toolbar the title bar and fits the system windows so the content is laid out clear
     * of the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    @Override
    protected void onClickNoData(View v) {

    }

    /**
     * Any font scale other than 1 is reset. For example, 1.3 triggers setToDefaults, which sets
     * fontScale back to 1, and updateConfiguration applies it, so text sizes stay fixed whatever
     * the system font setting is.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        float fontScale = resources.getConfiguration().fontScale;
        if (fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Returns the external storage root when sdCardIsAvailable reports it mounted and writable;
     * otherwise returns the app's private files directory.
     */
    public File getAppRootPath(Context context) {
        if (sdCardIsAvailable()) {
            return Environment.getExternalStorageDirectory();
        }
        return context.getFilesDir();
    }

    /**
     * True only in the MEDIA_MOUNTED state, so a read-only mount returns false, and only when the
     * storage root can be written.
     */
    public boolean sdCardIsAvailable() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        File sDir = Environment.getExternalStorageDirectory();
        return sDir.canWrite();
    }

    /**
     * Cleans up in order: reset fields, cancel downloads, close the alert and dialog, delete the
     * temporary images, clear the list, then drop the subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag_isEdit = false;
        houseIdPass = "";
        if (tenantBean != null) {
            tenantBean = null;
        }
        // Unfinished downloads are cancelled, and the list is then set to null.
        if (mDownloadRequests != null && !mDownloadRequests.isEmpty()) {
            for (DownloadRequest d : mDownloadRequests) {
                d.cancel();
            }
            mDownloadRequests = null;
        }
        // An alert still on screen is dismissed and released. One that is not showing stays in the
        // field.
        if (mAlertView != null) {
            if (mAlertView.isShowing()) {
                mAlertView.dismiss();
                mAlertView = null;
            }
        }
        CommUtils.checkMaterialDialog(materialDialog);
        // Must run before the clear below. methodDeleteImageFile copies the list first, and that
        // copy decides which compressed files get deleted.
        methodDeleteImageFile();
        if(uploadImageListPass!=null && !uploadImageListPass.isEmpty()){
            uploadImageListPass.clear();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * The back icon goes through checkEdit, so filled-in input prompts before leaving. The right
     * button asks for confirmation before submitting.
     */
    @Override
    protected void initToolBar(ToolbarHelper mToolbarHelper) {
        mToolbarHelper.setLayoutSao(false, null);
        mToolbarHelper.setTitle("租客信息");
        mToolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });
        mToolbarHelper.setLayoutClose(false, "", null);
        mToolbarHelper.setLayoutRight(true, 1, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard and any open alert are closed before the confirmation appears.
                KeyboardUtils.hideSoftInput(FamilyTenantAddActivity.this);
                CommUtils.checkDialog(mAlertView);
                mAlertView = new AlertView("提示",
                        "确定提交吗？",
                        "取消",
                        new String[]{
                                "提交"
                        }, null,
                        mActivityInstance, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 does nothing. Any other position submits.
                        switch (position) {
                            case -1:
                                break;
                            default:
                                // The submit runs inside a one-item Observable on the main thread.
                                // Anything thrown while validating or building the request reaches
                                // the empty error consumer.
                                mCompositeDisposable.add(Observable.just(0)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 回调发生在主线程
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                // In edit mode the tenant's houseCustomerId is sent;
                                                // otherwise an empty string is sent in its place.
                                                if (flag_isEdit) {
                                                    method_uploadTenantInfo(tenantBean.getHouseCustomerId(), houseIdPass, uploadImageListPass);
                                                } else {
                                                    method_uploadTenantInfo("", houseIdPass, uploadImageListPass);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                            }
                                        })
                                );
                                break;
                        }
                    }
                });
                mAlertView.setCancelable(true);
                mAlertView.show();
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with one alert, so the user
     * sees one problem at a time. Only when every check passes does it show the progress dialog
     * and send the multipart POST.
     */
    private void method_uploadTenantInfo(String houseCustomerId, String houseId, ArrayList<ImageBean> uploadImageList) {
        //调用接口上传完成
        String userName = editviewName.getText().toString().trim();
        String userPhone = editviewtentphone.getText().toString().trim();
        // The ID number is upper-cased before validation and sending, so a trailing x, for
        // example, is checked and submitted as X.
        String idCard = editviewtentidcard.getText().toString().toUpperCase().trim();

        String textviewauthbuildnumberStr = textviewauthbuildnumber.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            method_showAlert("请输入租客姓名");
            return;
        }
        if (TextUtils.isEmpty(userPhone)) {
            method_showAlert("请输入租客手机号码");
            return;
        }
        // Two phone checks run in turn: isMobileSimple checks the basic shape, then isMobileExact
        // applies the stricter number rules. Each check has its own message.
        if (!RegexUtils.isMobileSimple(userPhone)) {
            method_showAlert("电话格式不对");
            return;
        }
        if (!RegexUtils.isMobileExact(userPhone)) {
            method_showAlert("请输入有效手机号");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            method_showAlert("请输入身份证号");
            return;
        } else {
            // IDCardValidate returns "200" for a valid number and otherwise the text to show,
            // which is displayed as it is. A ParseException is only printed, and the checks after
            // it continue.
            try {
                String method = IdCardExpUtil.IDCardValidate(idCard);
                if (!TextUtils.equals(method, "200")) {
                    method_showAlert(method);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Room selection is checked through the label text rather than houseIdPass, so a prefilled
        // house number counts as chosen.
        if (TextUtils.isEmpty(textviewauthbuildnumberStr)) {
            method_showAlert("请选择房间编号");
            return;
        }
        // At least one image is required; the number of images is not otherwise limited here.
        if (uploadImageList.isEmpty()) {
            method_showAlert("请上传身份证件图片");
            return;
        }
        // Any earlier dialog is dismissed before the submit progress dialog takes the slot.
        // apiRequestListenerUpload dismisses it once a 200 response arrives.
        CommUtils.checkMaterialDialog(materialDialog);
        materialDialog = CommUtils.createMaterialDialog(mActivityInstance, "提交中");
        String WEBURL = Constants.getInstance().saveOrUpdateHouseRenter();
        Request<String> mHttpRequest = new StringRequest(WEBURL, RequestMethod.POST);
        // Each image becomes a FileBinary part of the body. Only its path string goes into
        // mImageFiles, which is used for the log map.
        List<Binary> imageFiles = new ArrayList<>();
        ArrayList<String> mImageFiles = new ArrayList<>();
        for (ImageBean mData : uploadImageList) {
            String urlPath = mData.getImageShowPickerUrl();
            imageFiles.add(new FileBinary(new File(urlPath)));
            mImageFiles.add(urlPath);
        }
        mHttpRequest.add("houseCustomerId", houseCustomerId);
        mHttpRequest.add("houseId", houseId);
        mHttpRequest.add("userName", userName);
        mHttpRequest.add("userPhone", userPhone);
        mHttpRequest.add("idCard", idCard);
        mHttpRequest.add("imageFiles", imageFiles);
        // Multipart mode is turned on because imageFiles holds file parts.
        mHttpRequest.setMultipartFormEnable(true);
        // Repeats the request fields, with file paths in place of binaries, as the paramsmap
        // handed to startRequest for the listeners and their logs.
        Map<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("houseCustomerId", houseCustomerId);
        mParamsMap.put("houseId", houseId);
        mParamsMap.put("userName", userName);
        mParamsMap.put("userPhone", userPhone);
        mParamsMap.put("idCard", idCard);
        mParamsMap.put("imageFiles", mImageFiles);
        // 622 is the request code that apiRequestListenerUpload.onSuccess checks for.
        startRequest(622, mHttpRequest, mParamsMap, httpListenerUpload, true, true);
    }

    /**
     * Shows a message alert with a single button. That button is at position 0 and only dismisses
     * the alert.
     */
    private void method_showAlert(String content) {
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("",
                content,
                null,
                new String[]{
                        "关    闭"
                }, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0: // 关闭
                        if (mAlertView != null) {
                            if (mAlertView.isShowing()) {
                                mAlertView.dismiss();
                            }
                        }
                        break;
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    @BindView(R.id.editviewName)
    ClearEditText editviewName;
    @BindView(R.id.editviewtentphone)
    ClearEditText editviewtentphone;
    @BindView(R.id.editviewtentidcard)
    ClearEditText editviewtentidcard;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView it_picker_view;
    /**
     * Set from extra_tenant_edit in onCreate. It decides whether initViews prefills and downloads,
     * and whether submit sends the existing houseCustomerId. onDestroy resets it.
     */
    private boolean flag_isEdit; // 是否编辑

    /**
     * Does nothing when no spinner exists or it is not showing, so repeated calls are harmless.
     */
    private void scheduleDismiss() {
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }
    }

    /**
     * Room label. Its text comes from the prefilled house number or from the RxBus pick, and
     * validation reads it to decide whether a room was chosen.
     */
    @BindView(R.id.textviewauthbuildnumber)
    TextView textviewauthbuildnumber;
    @BindView(R.id.layoutroomnumber)
    TextView layoutroomnumber;

    /**
     * Sets up the picker, then branches on flag_isEdit. Edit mode prefills the fields and
     * downloads saved photos; add mode starts the picker with the empty upload list. Both modes
     * then attach the picker listener and call show().
     */
    @Override
    protected void initViews() {

        // MaxLengthWatcher receives a 12-character limit for the name and the message that goes
        // with it.
        editviewName.addTextChangedListener(new MaxLengthWatcher(12, editviewName, "文本不能超出12个字"));
        it_picker_view.setImageLoaderInterface(new Loader());
        it_picker_view.setShowAnim(true);
        it_picker_view.setmAddLabel(R.drawable.addpublish);
        if (flag_isEdit) {
            // This first call hides any spinner already in the field before it is replaced. The
            // later call finds the new HUD not yet showing and does nothing.
            scheduleDismiss();
            // 显示加载动画
            mProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("数据加载中...")
                    .setCancellable(true);
            scheduleDismiss();
            mProgressHUD.show();
            // Recreated when null so every download started below can be tracked and cancelled.
            if (mDownloadRequests == null) {
                mDownloadRequests = new ArrayList<>();
            }
            if (tenantBean != null) {
                editviewName.setText(tenantBean.getUserName());
                editviewtentphone.setText(tenantBean.getUserPhone());
                editviewtentidcard.setText(tenantBean.getIdCard());
                textviewauthbuildnumber.setText(tenantBean.getHouseNo());
                ArrayList<String> mfeedBackImgUrl = tenantBean.getIdCardImgsUrl();
                // The upload list is emptied before the downloads refill it, so only the saved
                // photos are in it.
                if(uploadImageListPass!=null && !uploadImageListPass.isEmpty()){
                    uploadImageListPass.clear();
                }
                if (mfeedBackImgUrl != null && !mfeedBackImgUrl.isEmpty()) {
                    // Goes through the saved photo URLs on the main thread. Each non-empty URL is
                    // handed to Download.getInstance(), and results arrive at downloadListener.
                    mCompositeDisposable.add(Observable.fromIterable(mfeedBackImgUrl)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 回调发生在主线程
                            .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            if (!TextUtils.isEmpty(s)) {
                                                // Each file gets the "idcard" prefix, a millisecond
                                                // timestamp and an index so methodDeleteImageFile
                                                // later removes it. Blank or empty URLs are skipped.
                                                DownloadRequest mDownloadRequest = NoHttp.createDownloadRequest(
                                                        s.trim(),
                                                        RequestMethod.GET,
                                                        PathUtils.getExternalAppFilesPath(),
                                                        "idcard" + System.currentTimeMillis() + "_" + mDownloadRequests.size() + ".jpg",
                                                        false,
                                                        true
                                                );
                                                mDownloadRequests.add(mDownloadRequest);
                                                // MathRandom supplies the what id. downloadListener
                                                // never reads it.
                                                Download.getInstance().download(
                                                        CommUtils.MathRandom(),
                                                        mDownloadRequest,
                                                        downloadListener
                                                );
                                            }
                                        }
                                    }
                                    , new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    }, new io.reactivex.functions.Action() {
                                        @Override
                                        public void run() throws Exception {
                                            // No download was started, so nothing else hides the spinner.
                                            if (mDownloadRequests.isEmpty()) {
                                                scheduleDismiss();
                                            }
                                        }
                                    }));
                } else {
                    // With no saved photos there is nothing to download, so the spinner is hidden
                    // right away.
                    scheduleDismiss();
                }
            }

        } else {
            // Add mode: the picker starts from the same, now empty, list object that receives
            // later picks.
            if(uploadImageListPass!=null && !uploadImageListPass.isEmpty()){
                uploadImageListPass.clear();
            }
            it_picker_view.setNewData(uploadImageListPass);
        }
        // 图片选择器点击事件
        it_picker_view.setPickerListener(new ImageShowPickerListener() {
            // remainNum from the picker is kept for the album branch, where it sets the selection
            // limit. The sheet offers camera and album.
            @Override
            public void addOnClickListener(final int remainNum) {
                CommUtils.checkDialog(mAlertView);
                mAlertView = new AlertView("选择图片",
                        null,
                        "取消",
                        null,
                        new String[]{
                                "拍照",
                                "从相册中选择"
                        },
                        FamilyTenantAddActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the camera and 1 is the album, matching the order of the
                        // sheet's item array.
                        switch (position) {
                            case 0:
                                //拍照
                                if (!XXPermissions.isGranted(mActivityInstance, "android.permission.CAMERA")) {
                                    CommUtils.checkMaterialDialog(materialDialog);
                                    materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "\u9700\u8981\u6253\u5f00\u60a8\u7684\u76f8\u673a\u6743\u9650\uff0c\u4ee5\u4fbf\u4e8e\u5b8c\u6210\u626b\u7801\u626b\u4e00\u626b\u6216\u8005\u76f8\u673a\u62cd\u7167\u3001\u6216\u8005\u62cd\u6444\u56fe\u7247\u5b58\u50a8\u5230SD\u5361\u505a\u6a21\u5757\u4e0a\u4f20\u56fe\u7247\u7684\u529f\u80fd", new AuthorityCallbackListener() {
                                        @Override
                                        public void doSomeThing() {
                                            // The explanation dialog is closed before the system
                                            // permission request appears.
                                            CommUtils.checkMaterialDialog(materialDialog);
                                            XXPermissions.with(mActivityInstance)
                                                    .permission("android.permission.CAMERA")
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            // A partial grant shows a toast and stops without
                                                            // opening the camera.
                                                            if (!all) {
                                                                Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                return;
                                                            }
                                                            if (picSelectCallBack != null) {
                                                                picSelectCallBack.clickCamera(0);
                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissions, boolean never) {
                                                            OnPermissionCallback.super.onDenied(permissions, never);
                                                            // When the user chose never to be asked again,
                                                            // XXPermissions opens the app's permission settings.
                                                            // Otherwise only a denial toast is shown.
                                                            if (never) {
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
                                    if (picSelectCallBack != null) {
                                        picSelectCallBack.clickCamera(0);
                                    }
                                }
                                break;
                            case 1:
                                //相册
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                    if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_EXTERNAL_STORAGE")) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "\u9700\u8981\u6253\u5f00\u60a8\u7684\u76f8\u518c\u548c\u8bfb\u53d6\u5b58\u50a8\u7684\u6743\u9650\uff0c\u4ee5\u4fbf\u4e8e\u5b8c\u6210\u4ece\u76f8\u518c\u9009\u62e9\u56fe\u7247\u3001\u6216\u4eceSD\u5361\u9009\u62e9\u76f8\u518c\u7684\u529f\u80fd", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(mActivityInstance)
                                                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                if (!all) {
                                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                    return;
                                                                }
                                                                if (picSelectCallBack != null) {
                                                                    picSelectCallBack.clickAlbum(1, remainNum);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                                if (never) {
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
                                        if (picSelectCallBack != null) {
                                            picSelectCallBack.clickAlbum(1, remainNum);
                                        }
                                    }
                                } else {
                                    // Holding either permission skips the prompt, but the prompt
                                    // itself requests only READ_MEDIA_IMAGES.
                                    if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_MEDIA_IMAGES")
                                            && !XXPermissions.isGranted(mActivityInstance, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "\u9700\u8981\u6253\u5f00\u60a8\u7684\u76f8\u518c\u548c\u8bfb\u53d6\u5b58\u50a8\u7684\u6743\u9650\uff0c\u4ee5\u4fbf\u4e8e\u5b8c\u6210\u4ece\u76f8\u518c\u9009\u62e9\u56fe\u7247\u3001\u6216\u4eceSD\u5361\u9009\u62e9\u76f8\u518c\u7684\u529f\u80fd", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(mActivityInstance)
                                                        .permission("android.permission.READ_MEDIA_IMAGES")
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // In this branch a partial grant returns with no
                                                                // toast.
                                                                if (!all) {
                                                                    return;
                                                                }
                                                                if (picSelectCallBack != null) {
                                                                    picSelectCallBack.clickAlbum(1, remainNum);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                OnPermissionCallback.super.onDenied(permissions, never);
                                                                if (never) {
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
                                        if (picSelectCallBack != null) {
                                            picSelectCallBack.clickAlbum(1, remainNum);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                });
                mAlertView.setCancelable(true).show();
            }

            // Removes the picker's position from the upload list, which depends on both lists
            // being in the same order. An empty list is left alone.
            @Override
            public void delOnClickListener(int position, int currentSize) {
                if (!uploadImageListPass.isEmpty()) {
                    uploadImageListPass.remove(position);
                }
            }

            // Opens a view-only gallery over the picker's current image paths. The gallery's
            // result is not used.
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int currentPosition, int totalSize) {
                ArrayList<String> selected = new ArrayList<>();
                for (ImageShowPickerBean imageShowPickerBean : list) {
                    selected.add(imageShowPickerBean.getImageShowPickerUrl());
                }
                Album.gallery(FamilyTenantAddActivity.this)
                        .checkedList(selected)
                        .checkable(false)
                        .widget(
                                Widget.newLightBuilder(FamilyTenantAddActivity.this)
                                        .title("图片查看")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<String>>() {
                            @Override
                            public void onAction(ArrayList<String> result) {
                            }
                        })
                        .start();
            }

            @Override
            public void longClickListener(List<ImageShowPickerBean> list, int currentPosition, int totalSize) {

            }
        });
        // Called after the data, loader and listener are set.
        it_picker_view.show();
    }

    /**
     * Shots are saved in the app files directory as idcard<millis>.jpg, a name that
     * methodDeleteImageFile sweeps away later. Cancelling shows a toast.
     */
    private void executeCamera() {
        Album.camera(FamilyTenantAddActivity.this)
                .image()
                .filePath(PathUtils.getExternalAppFilesPath() + File.separator + "idcard" + TimeUtils.getNowMills() + ".jpg")
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        fillImagesLogic(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        CommUtils.displayToastShort(FamilyTenantAddActivity.this, getResources().getString(R.string.camera_cancel));
                    }
                })
                .start();
    }

    /**
     * Compresses the image with Tiny and adds the output file to both the picker and the upload
     * list. If compression fails, the original path is added instead. The null check covers a
     * callback that arrives after the view is unbound.
     */
    private void fillImagesLogic(String path) {
        Tiny.getInstance().source(path).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (!isSuccess) {
                    ImageBean mInfo = new ImageBean(path);
                    if (it_picker_view != null) {
                        it_picker_view.addData(mInfo);
                    }
                    uploadImageListPass.add(mInfo);
                } else {
                    ImageBean mInfo = new ImageBean(outfile);
                    if (it_picker_view != null) {
                        it_picker_view.addData(mInfo);
                    }
                    uploadImageListPass.add(mInfo);
                }
            }
        });
    }

    /**
     * Multi-select album with no camera tile. The limit is selectnumber + 1, so a remainNum of 2
     * allows 3 images.
     */
    public void clickAlum(int selectnumber) {
        Album.image(this)
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(selectnumber + 1)
                .widget(
                        Widget.newLightBuilder(this)
                                .title("选择图库")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .mediaItemCheckSelector(Color.BLUE, Color.RED)
                                .bucketItemCheckSelector(Color.BLUE, Color.WHITE)
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(this)
                                                .setButtonSelector(Color.BLUE, Color.WHITE)
                                                .build()
                                )
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // Each chosen path is compressed separately through fillImagesLogic.
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            String path = result.get(i).getPath();
                            fillImagesLogic(path);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        CommUtils.displayToastShort(FamilyTenantAddActivity.this, "取消了");
                    }
                })
                .start();
    }

    /**
     * The first back press goes through checkEdit and is consumed. Repeats from holding the key go
     * to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once when all four text fields and the image list are empty; anything entered
     * brings up a leave prompt. In edit mode the prefilled fields are normally not empty, so the
     * prompt normally appears.
     */
    private void checkEdit() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        //检查是否编辑信息，如果编辑信息了，就退出提示，没有编辑的就直接退出
        if (TextUtils.isEmpty(editviewName.getText().toString().trim())
                && TextUtils.isEmpty(editviewtentphone.getText().toString().trim())
                && TextUtils.isEmpty(editviewtentidcard.getText().toString().trim())
                && TextUtils.isEmpty(textviewauthbuildnumber.getText().toString().trim())
                && uploadImageListPass.isEmpty()) {
            methodBack();
        } else {
            CommUtils.checkDialog(mAlertView);
            mAlertView = new AlertView("",
                    "退出此次编辑?",
                    "取消",
                    new String[]{
                            "退出"
                    }, null,
                    FamilyTenantAddActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 keeps the user on the screen. Any other position leaves through
                    // methodBack.
                    switch (position) {
                        case -1:
                            break;
                        default:
                            methodBack();
                            break;
                    }
                }
            });
            mAlertView.setCancelable(true).show();
        }
    }

    /**
     * Copies the upload list on the calling thread, then on a single background thread deletes
     * listed files whose names start with "tiny", plus every "idcard" file in the app files
     * directory. Because of the copy, callers may clear the list right after calling.
     */
    private void methodDeleteImageFile() {
        final ArrayList<ImageBean> imagesToDelete = uploadImageListPass != null ? new ArrayList<>(uploadImageListPass) : new ArrayList<ImageBean>();
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                //删除下载图片和tiny压缩
                if (!imagesToDelete.isEmpty()) {
                    for (ImageBean mData : imagesToDelete) {
                        // Entries with an empty path are skipped.
                        if (!TextUtils.isEmpty(mData.getImageShowPickerUrl())) {
                            // The file name is the text after the last '/'; for example,
                            // /a/tiny5.jpg gives tiny5.jpg. Other names, such as album originals
                            // added after a failed compression, are not deleted.
                            int position = mData.getImageShowPickerUrl().lastIndexOf("/");
                            String fileName = mData.getImageShowPickerUrl().substring(position + 1);
                            if (fileName.startsWith("tiny")) {
                                FileUtils.delete(mData.getImageShowPickerUrl());
                            }
                        }
                    }
                }
                // Also removes camera originals, which share the idcard prefix, even though their
                // compressed copies replaced them in the list.
                FileUtils.deleteFilesInDirWithFilter(PathUtils.getExternalAppFilesPath(), new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        // Only plain files whose names begin with idcard are removed; directories
                        // are skipped.
                        return pathname.isFile() && pathname.getName().startsWith("idcard");
                    }
                });
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    /**
     * Both methods take an id, and clickAlbum also takes a total. The implementation above passes
     * only the total on, as the album limit.
     */
    interface PicSelectCallBack {
        void clickCamera(int id);

        void clickAlbum(int id, int total);
    }

    /**
     * Hides the keyboard, then finishes only while the activity is alive, so a second call after
     * finishing does nothing.
     */
    @Override
    protected void methodBack() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }
}
