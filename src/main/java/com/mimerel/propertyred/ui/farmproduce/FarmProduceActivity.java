/*
 * Runs the screen for publishing a new farm-produce listing or editing an existing one. The form
 * holds name, origin, quantity, a lowest and highest price, an intro text and an image picker, and
 * uploadImageListPass keeps the picked image paths alongside the picker view. In new-listing mode
 * each text field is saved to MMKV after a 600 ms pause in typing, and the image paths are saved
 * in onDestroy, so an unfinished draft is restored the next time the screen opens. In edit mode,
 * chosen by the "republish_isedit" extra, it fetches the listing by id (request 698), fills the
 * fields and downloads the existing images. Publishing checks every field and sends a multipart
 * POST (request 653) to the add or update endpoint. On success it sets "is_uploadfarm_success",
 * opens MineFarmPulishActivity and closes this screen.
 */
package com.mimerel.propertyred.ui.farmproduce;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.configeng.GifSizeFilter;
import com.mimerel.propertyred.configeng.Glide4Engine;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.enu.OpenMainType;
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
import com.mimerel.propertyred.listener.CallServer;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.FarmBean;
import com.mimerel.propertyred.response.FarmDetailTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.MoneyValueFilter;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCount;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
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
import com.zhongjh.albumcamerarecorder.listener.OnResultCallbackListener;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MultiMedia;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * @类: FarmProduceActivity
 * @描述: 农产品发布
 */
public class FarmProduceActivity extends ErrorActivity {

    /**
     * ButterKnife binds these fields from the layout. method_uploadFarmInfo reads each one as an
     * upload field, and in new-listing mode methodRxEdittextViewListener mirrors each one to its
     * own MMKV draft key.
     */
    @BindView(R.id.editviewfarmname)
    ClearEditText editViewFarmName;
    @BindView(R.id.editviewfarmaddress)
    ClearEditText editViewFarmAddress;
    /**
     * Quantity gets the same MoneyValueFilter as the two price fields in initViews, so it takes
     * the same decimal-style input.
     */
    @BindView(R.id.editviewfarmnumber)
    ClearEditText editViewFarmNumber;
    @BindView(R.id.editviewfarmlowestprice)
    ClearEditText editViewFarmLowestPrice;
    @BindView(R.id.editviewfarmhighestprice)
    ClearEditText editViewFarmHighestPrice;
    /**
     * Intro text. setText and getText go through the wrapper view, but the Rx draft listener
     * watches the inner EditText returned by getEditText().
     */
    @BindView(R.id.edittextviewfarminfo)
    FJEditTextCount editTextViewFarmInfo;

    // 图片选择框
    @BindView(R.id.it_picker_view)
    ImageShowPickerView imagePickerView;

    /**
     * Rationale dialog shown before a storage or media permission request.
     * CommUtils.checkMaterialDialog closes it before a new one is assigned, and again from its own
     * callback before the system prompt appears.
     */
    private MaterialDialog materialDialog;
    /**
     * Tiny compression options. onCreate sets them after initViews, and fillImagesLogic reads them
     * for every picked image.
     */
    private Tiny.FileCompressOptions compressOptions;
    //dialog
    private AlertView mAlertView;

    /**
     * 从编辑页转过来的
     */
    private boolean isedit_republish;
    /**
     * Listing passed in by the caller in edit mode. Its id drives the detail request and the
     * update call. After the detail loads, it is replaced by the server's FarmBean, whose image
     * list downloadListener reads to decide when to hide the loading HUD.
     */
    private FarmBean farmBeanFromMinePulish;

    //Loading->loading
    private KProgressHUD mProgressHUD;

    // 上传图片集合
    private ArrayList<ImageBean> uploadImageListPass = new ArrayList<>();

    /**
     * Cancel sign attached to every image download request in method_fillView. onDestroy drops the
     * reference.
     */
    private Object object = new Object();
    // rxjava生命周期管理
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    // 图片下载请求
    private List<DownloadRequest> mDownloadRequests = new ArrayList<>();

    /**
     * Layout for this screen, returned to the base class.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_farm_produce;
    }

    /**
     * processExtraData has to run before initViews, because initViews branches on isedit_republish
     * and reads farmBeanFromMinePulish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //弹出键盘的时候布局不发生变化
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The field initializer already creates the disposable container. This only recreates it
        // if the reference has become null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        //取得传值
        processExtraData();

        //Loading
        initloading();

        // From here the form is filled either from the server (edit mode) or from the MMKV draft
        // (new mode).
        initViews();

        //图片压缩配置
        compressOptions = new Tiny.FileCompressOptions();
        // Only the bitmap config is set here, to ARGB_8888. Every other Tiny option keeps its
        // default.
        compressOptions.config = Bitmap.Config.ARGB_8888;
    }


    /**
     * Sets up input filters, draft persistence and the picker, then fills the form. In edit mode
     * it requests detail 698, and method_fillView fills the form when the reply arrives. Otherwise
     * it restores the MMKV draft values and any draft images that still exist on disk.
     */
    @Override
    protected void initViews() {
        //价格输入限制
        editViewFarmNumber.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // The prices are later parsed with new BigDecimal in method_uploadFarmInfo, so this filter
        // decides what text reaches that parse.
        editViewFarmHighestPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
        editViewFarmLowestPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        //文本改变
        methodRxEdittextViewListener(isedit_republish);

        //初始化图片View
        methodRxImagePickerViewListener();

        // Edit mode never reads the draft keys. If no bean came with the intent, it returns and
        // leaves the form empty.
        if (isedit_republish) {
            //带入值
            if (farmBeanFromMinePulish == null) {
                return;
            }

            //找详情
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getFarmProductById() + "/" + farmBeanFromMinePulish.getFarmProductId(), RequestMethod.GET);
            // startRequest belongs to the base class. The reply arrives in httpListener, which
            // passes HTTP 200 replies on to apiRequestListener.onSuccess tagged with what 698.
            startRequest(698, request, null, httpListener, true, true);
        } else {
            //判断是否由成功回来，还是由侧栏点击进入的
            if (!MMKV.defaultMMKV().decodeBool("is_uploadfarm_success")) {
                //名称
                String name = MMKV.defaultMMKV().decodeString("farm_name");
                // A missing or empty stored value clears the field. The Rx listeners were
                // subscribed just before this, so each setText also emits a change event, and
                // after the 600 ms debounce that event writes the same trimmed value back to MMKV.
                if (!TextUtils.isEmpty(name)) {
                    this.editViewFarmName.setText(name);
                } else {
                    this.editViewFarmName.setText("");
                }
                //产地
                String address = MMKV.defaultMMKV().decodeString("farm_address");
                if (!TextUtils.isEmpty(address)) {
                    this.editViewFarmAddress.setText(address);
                } else {
                    this.editViewFarmAddress.setText("");
                }

                //数量
                String number = MMKV.defaultMMKV().decodeString("farm_number");
                if (!TextUtils.isEmpty(number)) {
                    this.editViewFarmNumber.setText(number);
                } else {
                    this.editViewFarmNumber.setText("");
                }

                //最高价
                String highestprice = MMKV.defaultMMKV().decodeString("farm_highestprice");
                if (!TextUtils.isEmpty(highestprice)) {
                    this.editViewFarmHighestPrice.setText(highestprice);
                } else {
                    this.editViewFarmHighestPrice.setText("");
                }
                //最低价
                String lowestprice = MMKV.defaultMMKV().decodeString("farm_lowestprice");
                if (!TextUtils.isEmpty(lowestprice)) {
                    this.editViewFarmLowestPrice.setText(lowestprice);
                } else {
                    this.editViewFarmLowestPrice.setText("");
                }

                //商品简介
                String info = MMKV.defaultMMKV().decodeString("farm_info");
                if (!TextUtils.isEmpty(info)) {
                    this.editTextViewFarmInfo.setText(info);
                } else {
                    this.editTextViewFarmInfo.setText("");
                }

                //图库
                Set<String> stringImagePath = MMKV.defaultMMKV().decodeStringSet("farm_imageselected");
                // The list is created by its field initializer. Clearing it first keeps the
                // restored images from being added twice.
                if (uploadImageListPass != null) {
                    if (!uploadImageListPass.isEmpty()) {
                        uploadImageListPass.clear();
                    }
                }
                //还原数据到图库中
                if (stringImagePath != null && !stringImagePath.isEmpty()) {
                    // Only paths whose files still exist are restored. A draft image deleted from
                    // storage is skipped without any notice.
                    for (String imagePath : stringImagePath) {
                        if (FileUtils.isFileExists(imagePath)) {
                            ImageBean imageBean = new ImageBean(imagePath);
                            uploadImageListPass.add(imageBean);
                        }
                    }
                    // The whole restored list is handed to the picker at once, so the picker and
                    // uploadImageListPass start out with the same entries.
                    this.imagePickerView.addData(this.uploadImageListPass);
                }
            }
        }
    }
    /**
     * 文本监听 缓存数据
     */
    private void methodRxEdittextViewListener(boolean isedit_republish) {
        // The parameter has the same value as the field. Edit mode skips draft caching, so editing
        // an existing listing never overwrites the new-listing draft.
        if (isedit_republish) {
            return;
        }

        // Clears the publish-success flag at the start of each new-listing session. onDestroy
        // wipes the form only when this flag is true, so only a success in this session clears the
        // draft.
        MMKV.defaultMMKV().encode("is_uploadfarm_success", false);

        //农产品名
        RxTextView.textChangeEvents(editViewFarmName)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                // Runs once typing has paused for 600 ms, on the main thread because of observeOn.
                // Only the last value in a burst is stored, and it is trimmed, so typing "apple "
                // stores "apple". The initial value emitted on subscribe is dropped if a setText
                // follows within the debounce window.
                MMKV.defaultMMKV().encode("farm_name", textViewTextChangeEvent.getText().toString().trim());
            }
        });

        //农产品地址
        RxTextView.textChangeEvents(editViewFarmAddress)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                // Same debounce-and-store pattern, for the origin under "farm_address".
                MMKV.defaultMMKV().encode("farm_address", textViewTextChangeEvent.getText().toString().trim());
            }
        });

        //数量
        RxTextView.textChangeEvents(editViewFarmNumber)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                // Quantity is stored under "farm_number" as trimmed text, not as a number.
                MMKV.defaultMMKV().encode("farm_number", textViewTextChangeEvent.getText().toString().trim());
            }
        });

        //最低价
        RxTextView.textChangeEvents(editViewFarmLowestPrice)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                // Lowest price is stored under "farm_lowestprice".
                MMKV.defaultMMKV().encode("farm_lowestprice", textViewTextChangeEvent.getText().toString().trim());
            }
        });

        //最高价
        RxTextView.textChangeEvents(editViewFarmHighestPrice)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                // Highest price is stored under "farm_highestprice".
                MMKV.defaultMMKV().encode("farm_highestprice", textViewTextChangeEvent.getText().toString().trim());
            }
        });

        //商品简介
        RxTextView.textChangeEvents(editTextViewFarmInfo.getEditText())
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                // The intro is read from the inner EditText and stored under "farm_info".
                MMKV.defaultMMKV().encode("farm_info", textViewTextChangeEvent.getText().toString().trim());
            }
        });

    }

    /**
     * 检查编辑内容
     */
    private void checkEdit() {

        // The keyboard is hidden first, so the exit dialog, or the finish, is not shown behind the
        // soft input.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }

        // If every field is empty and no image is picked, there is nothing to lose, so the screen
        // finishes without asking. These checks use the untrimmed text, so a field that holds only
        // spaces still brings up the confirmation.
        if (TextUtils.isEmpty(editViewFarmName.getText().toString()) &&
                TextUtils.isEmpty(editViewFarmAddress.getText().toString()) &&
                TextUtils.isEmpty(editViewFarmNumber.getText().toString()) &&
                TextUtils.isEmpty(editViewFarmHighestPrice.getText().toString()) &&
                TextUtils.isEmpty(editViewFarmLowestPrice.getText().toString()) &&
                TextUtils.isEmpty(editTextViewFarmInfo.getText()) &&
                uploadImageListPass.isEmpty()) {
            methodBack();
            return;
        }

        // Closes any AlertView still open before the reference is replaced.
        CommUtils.checkDialog(mAlertView);
        // Confirmation dialog with one cancel button and one exit button. The listener treats any
        // position other than -1 as the exit button, which is the only other entry.
        mAlertView = new AlertView("", "退出此次编辑?", "取消", new String[]{"退出"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != -1) {
                    //点了退出
                    methodBack();
                }
            }
        });
        mAlertView.setCancelable(true).show();
    }

    /**
     * 绑定图片view
     */
    private void methodRxImagePickerViewListener() {
        //设置图片加载器
        imagePickerView.setImageLoaderInterface(new Loader());
        //图片是悬浮动画效果
        imagePickerView.setShowAnim(true);
        //初始化带入
        imagePickerView.setmAddLabel(R.drawable.addpublish);
        //点击事件
        imagePickerView.setPickerListener(new ImageShowPickerListener() {
            // Mirrors a deletion in the picker by removing the bean at orginalIndex from
            // uploadImageListPass. This relies on the two lists staying in the same order.
            @Override
            public void delOnClickListener(int orginalIndex, int pickIndex) {
                // The emptiness guard stops a remove call on an empty list. It does not check the
                // index against the list size.
                if (!uploadImageListPass.isEmpty()) {
                    uploadImageListPass.remove(orginalIndex);
                }

            }

            // remainNum comes from the picker and is passed unchanged to clickAlum through
            // picChooseCallback.
            @Override
            public void addOnClickListener(int remainNum) {
                //底部选择
                CommUtils.checkDialog(mAlertView);
                // Action sheet with two entries. Position 0 goes to picChooseCallback.clickCamera
                // and position 1 goes to the album path, which first checks the storage or media
                // permission that fits the platform version.
                mAlertView = new AlertView("选择图片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, FarmProduceActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        //0拍照
                        if (position == 0) {
                            if (picChooseCallback != null) {
                                picChooseCallback.clickCamera(0);
                            }
                            //1从相册中选择
                        } else if (position == 1) {
                            //存储权限
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                // Below API 33, album access depends on READ_EXTERNAL_STORAGE. If
                                // it is not granted, a rationale dialog comes first and the system
                                // request is made from that dialog's callback.
                                CommUtils.checkMaterialDialog(materialDialog);

                                //检查下权限
                                if (!XXPermissions.isGranted(mActivityInstance, Permission.READ_EXTERNAL_STORAGE)) {
                                    materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                                        @Override
                                        public void doSomeThing() {
                                            // Closes the rationale dialog before the system
                                            // permission prompt appears.
                                            CommUtils.checkMaterialDialog(materialDialog);

                                            XXPermissions.with(mActivityInstance)
                                                    .permission(Permission.READ_EXTERNAL_STORAGE)
                                                    .request(new OnPermissionCallback() {

                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                                            // A partial grant shows a hint and stops. The album
                                                            // opens only when every requested permission is
                                                            // granted.
                                                            if (!allGranted) {
                                                                Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                return;
                                                            }

                                                            if (picChooseCallback != null) {
                                                                picChooseCallback.clickAlbum(1, remainNum);
                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissions, boolean never) {
                                                            OnPermissionCallback.super.onDenied(permissions, never);
                                                            // never means the permission was denied for good.
                                                            // The user is then sent to the app's permission
                                                            // settings page, because the system prompt will not
                                                            // appear again.
                                                            if (never) {
                                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                            } else {
                                                                // A plain denial only shows a toast. The user can
                                                                // tap add again to be asked once more.
                                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                            }


                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    // Permission already held, so the album opens straight away
                                    // with the same remainNum.
                                    if (picChooseCallback != null) {
                                        picChooseCallback.clickAlbum(1, remainNum);
                                    }
                                }

                                //高版本 33
                            } else {
                                //存储权限
                                if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_MEDIA_IMAGES")
                                        && !XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                                    // From API 33, holding either READ_MEDIA_IMAGES or
                                    // MANAGE_EXTERNAL_STORAGE skips the prompt, but only
                                    // READ_MEDIA_IMAGES is requested. It is named by its string,
                                    // not by a Permission constant.
                                    CommUtils.checkMaterialDialog(materialDialog);

                                    materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                                        @Override
                                        public void doSomeThing() {
                                            CommUtils.checkMaterialDialog(materialDialog);

                                            XXPermissions.with(mActivityInstance)
                                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                                    .request(new OnPermissionCallback() {

                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                                            // As in the older-version branch, the album opens
                                                            // only after a full grant.
                                                            if (!allGranted) {
                                                                Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                return;
                                                            }

                                                            // Unlike the older-version branch, this one also
                                                            // shows a success toast that names the granted
                                                            // permissions before opening the album.
                                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));

                                                            if (picChooseCallback != null) {
                                                                picChooseCallback.clickAlbum(1, remainNum);
                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissions, boolean never) {
                                                            OnPermissionCallback.super.onDenied(permissions, never);
                                                            // Permanent denial again leads to the system
                                                            // settings page, because a new request would not
                                                            // show a prompt.
                                                            if (never) {
                                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                                            } else {
                                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                            }


                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    // Either permission is already held, so the album opens
                                    // without a prompt.
                                    if (picChooseCallback != null) {
                                        picChooseCallback.clickAlbum(1, remainNum);
                                    }
                                }
                            }

                        }
                    }
                });
                mAlertView.setCancelable(true).show();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> _imagesList, int orginalIndex, int pickIndex) {

                // Collects the URL of every picker bean and opens a read-only gallery at the
                // tapped image's orginalIndex.
                ArrayList<String> imagesListTemp = new ArrayList<>();
                // 图片路径
                for (ImageShowPickerBean bean : _imagesList) {
                    imagesListTemp.add(bean.getImageShowPickerUrl());
                }

                //显示所有的图
                Album.gallery(FarmProduceActivity.this)
                        .checkedList(imagesListTemp)
                        .checkable(false)
                        .currentPosition(orginalIndex)
                        .widget(
                                Widget.newDarkBuilder(FarmProduceActivity.this)
                                        .title("图片查看")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<String>>() {
                            // The gallery has checkable set to false, so it only shows images, and
                            // its result is ignored.
                            @Override
                            public void onAction(ArrayList<String> result) {
                                // checkable为false，只做查看
                            }
                        }).start();
            }

            @Override
            public void longClickListener(List<ImageShowPickerBean> imagesList, int position, int otherIndex) {
            }
        });

        //show
        imagePickerView.show();
    }

    /**
     * Sits between the action sheet and the pickers. Callers pass 0 as type for the camera and 1
     * for the album, and remainNum is the picker's remaining count.
     */
    interface PicChooseCallbackInFarm {
        void clickAlbum(int type, int remainNum);

        void clickCamera(int type);
    }

    //图片回调
    private PicChooseCallbackInFarm picChooseCallback = new PicChooseCallbackInFarm() {
        @Override
        public void clickAlbum(int type, int remainNum) {
            // The album route ignores type and goes straight to the Album-based picker in
            // clickAlum.
            clickAlum(remainNum);
        }

        @Override
        public void clickCamera(int type) {
        }
    };

    /**
     * The toolbar's back icon goes through checkEdit, the same as the hardware back key in
     * onKeyDown, so both ask before unsaved input is thrown away.
     */
    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        //Toolbar layout
        toolbarHelper.setLayoutSao(false, null);
        //center title
        toolbarHelper.setTitle("农产品发布");
        //left back
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });

        //right close
        toolbarHelper.setLayoutClose(false, "", null);
        //right
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    /**
     * Offsets the shared toolbar below the status bar and sets the navigation bar colour.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //公共头部
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    @Override
    protected void gainDatas() {

    }

    /**
     * Whenever the system font scale is not 1, the configuration is reset to defaults and applied
     * again. For example, a user font scale of 1.3 becomes 1.0, so the layout is not enlarged by
     * the user's font setting. This runs on every getResources call.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        //fontScale 默认为1.0，改了需要提供原比例
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Edit mode only resets the success flag. In new mode, after a successful publish it clears
     * the fields and saves an empty image set. Otherwise it saves the current image paths, because
     * the text fields were already persisted by the Rx listeners. After that it closes dialogs,
     * cancels downloads and disposes Rx work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Edit sessions never write draft keys, so the new-listing draft stays as it was.
        if (isedit_republish) {
            //编辑进来的，只重置发布成功标记
            if (MMKV.defaultMMKV().decodeBool("is_uploadfarm_success")) {
                MMKV.defaultMMKV().encode("is_uploadfarm_success", false);
            }
            //否则 缓存数据
        } else {

            //如果发布成功了，清空
            if (MMKV.defaultMMKV().decodeBool("is_uploadfarm_success")) {
                //清除值
                if (!TextUtils.isEmpty(editViewFarmName.getText().toString().trim())) {
                    // These clears run only after a publish that succeeded in this session.
                    editViewFarmName.setText("");
                }

                if (!TextUtils.isEmpty(editViewFarmAddress.getText().toString().trim())) {
                    editViewFarmAddress.setText("");
                }

                if (!TextUtils.isEmpty(editViewFarmNumber.getText().toString().trim())) {
                    editViewFarmNumber.setText("");
                }

                if (!TextUtils.isEmpty(editViewFarmHighestPrice.getText().toString().trim())) {
                    editViewFarmHighestPrice.setText("");
                }

                if (!TextUtils.isEmpty(editViewFarmLowestPrice.getText().toString().trim())) {
                    editViewFarmLowestPrice.setText("");
                }

                if (!TextUtils.isEmpty(editTextViewFarmInfo.getText().trim())) {
                    editTextViewFarmInfo.setText("");
                }

                if (uploadImageListPass != null && !uploadImageListPass.isEmpty()) {
                    //清除
                    Set<String> stringSet = new java.util.HashSet<>();
                    // An empty set is stored so the next restore finds no images. This happens
                    // only when images were present.
                    MMKV.defaultMMKV().encode("farm_imageselected", stringSet);
                    uploadImageListPass.clear();
                }


            } else {
                //记录缓存
                //图库
                if (uploadImageListPass != null && !uploadImageListPass.isEmpty()) {
                    // Only the paths are saved. The HashSet merges duplicate paths and does not
                    // keep order, so restored images may come back in a different order.
                    Set<String> imagesSet = new HashSet<>();
                    for (ImageBean bean : uploadImageListPass) {
                        imagesSet.add(bean.getImageShowPickerUrl());
                    }

                    MMKV.defaultMMKV().encode("farm_imageselected", imagesSet);
                    uploadImageListPass.clear();
                }
            }

        }

        //dialog
        if (mAlertView != null) {
            // The dialog is dismissed, and the reference dropped, only when it is still showing.
            if (mAlertView.isShowing()) {
                mAlertView.dismiss();
                mAlertView = null;
            }
        }

        //如果是从编辑页跳转过来的
        if (isedit_republish) {
            isedit_republish = false;
        }

        if (farmBeanFromMinePulish != null) {
            farmBeanFromMinePulish = null;
        }

        if (object != null) {
            object = null;
        }

        //取消图片下载
        if (mDownloadRequests != null && !mDownloadRequests.isEmpty()) {
            // Cancels unfinished downloads so onFinish does not add images after the screen is
            // gone. The list is then set to null, and method_fillView recreates it if needed.
            for (DownloadRequest request : mDownloadRequests) {
                request.cancel();
            }
            mDownloadRequests = null;
        }

        //rxjava生命周期管理
        if (mCompositeDisposable != null) {
            // Disposes the success-navigation subscription added in apiRequestListenerUpload. That
            // subscription is also bound to the DESTROY event.
            mCompositeDisposable.clear();
        }

        // Runs after the flag was read above, so the next screen instance starts with the flag
        // false.
        if (MMKV.defaultMMKV().decodeBool("is_uploadfarm_success")) {
            MMKV.defaultMMKV().encode("is_uploadfarm_success", false);
        }

    }

    @Override
    protected void onClickNoData(View view) {

    }

    @Override
    protected void methodBack() {
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // finishActivity is called only while the activity is alive, so a second call, for example
        // after the success sequence, does nothing.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is taken and sent to checkEdit. Repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void processExtraData() {
        Intent intent = getIntent();
        // With no extras, isedit_republish stays false and the screen opens as a new listing.
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // getBoolean returns false when the key is missing. The parcelable may be null, and
            // initViews and ClickPublishFarm both check for that.
            isedit_republish = bundle.getBoolean("republish_isedit");
            farmBeanFromMinePulish = bundle.getParcelable("republish_bean");
        }
    }

    /**
     * loading消失
     */
    private void scheduleDismiss() {
        // Does nothing when the HUD has not been created yet or is already hidden.
        if (mProgressHUD == null) {
            return;
        }
        if (mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * 发布商品
     *
     * @param clickView
     */
    @OnClick({R.id.buttontopulishfarm})
    public void ClickPublishFarm(View clickView) {
        // Ignores fast repeat taps so one tap cannot send two upload requests.
        switch (clickView.getId()) {
            //发布商品
            case R.id.buttontopulishfarm:
                //点击发布的时候
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }

                //隐藏输入法
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                //判断是更新还是新增
                if (isedit_republish) {
                    // In edit mode the upload needs the stored bean's id, so without the bean the
                    // tap does nothing.
                    if (farmBeanFromMinePulish == null) {
                        return;
                    }
                    method_uploadFarmInfo(farmBeanFromMinePulish.getFarmProductId(), uploadImageListPass);
                } else {
                    // A new listing sends no id. method_uploadFarmInfo adds farmProductId only in
                    // edit mode.
                    method_uploadFarmInfo("", uploadImageListPass);
                }

                break;
            default:
                break;
        }
    }

    /**
     * dialog基础模板
     *
     * @param _message
     */
    private void method_showAlert(String _message) {
        //dialog
        CommUtils.checkDialog(mAlertView);
        // Message dialog with one close button and no listener, used for every validation message.
        mAlertView = new AlertView("", _message, null, new String[]{"关    闭"}, null, this, AlertView.Style.Alert, null);
        mAlertView.setCancelable(true).show();
    }

    /**
     * Checks the fields in order: name, origin, quantity, lowest price, highest price, then the
     * price order, the intro and the image count. The first failing check shows its message and
     * returns. After that it builds the multipart request and a parallel parameter map, which the
     * callbacks use for logging.
     */
    private void method_uploadFarmInfo(String _farmProId, ArrayList<ImageBean> _imagelist) {
        String strFarmName = editViewFarmName.getText().toString().trim();
        String strAddress = editViewFarmAddress.getText().toString().trim();
        String strNumber = editViewFarmNumber.getText().toString().trim();
        String strLowestPrice = editViewFarmLowestPrice.getText().toString().trim();
        String strHightestPrice = editViewFarmHighestPrice.getText().toString().trim();
        String strInfo = editTextViewFarmInfo.getText().toString().trim();

        //验证
        if (TextUtils.isEmpty(strFarmName)) {
            method_showAlert("请输入商品名称");
            return;
        }

        if (TextUtils.isEmpty(strAddress)) {
            method_showAlert("请输入商品产地");
            return;
        }
        if (TextUtils.isEmpty(strNumber)) {
            method_showAlert("请输入商品数量");
            return;
        }

        if (TextUtils.isEmpty(strLowestPrice)) {
            method_showAlert("请输入期望最低价");
            return;
        }

        if (TextUtils.isEmpty(strHightestPrice)) {
            method_showAlert("请输入期望最高价");
            return;
        }

        // Example: lowest "10" and highest "12" gives compareTo -1 and passes. Lowest "12.5" and
        // highest "12.50" gives 0, and lowest "15" and highest "12" gives 1, so both of those are
        // rejected.
        BigDecimal _bigDecimalLow = new BigDecimal(strLowestPrice);
        BigDecimal _bigDecimalHigh = new BigDecimal(strHightestPrice);
        //如果最低价格不小于(大于或者等于)最高价格
        if (_bigDecimalLow.compareTo(_bigDecimalHigh) != -1) {
            method_showAlert("最低价不能大于等于最高价");
            return;
        }

        if (TextUtils.isEmpty(strInfo)) {
            method_showAlert("请输入商品简介");
            return;
        }

        // Both image checks show the same message, which asks for at least 3 images.
        if (_imagelist.isEmpty()) {
            method_showAlert("请上传商品图片，最少3张");
            return;

        }

        // For example, two images are rejected and three pass.
        if (_imagelist.size() < 3) {
            method_showAlert("请上传商品图片，最少3张");
            return;
        }

        //请求体参数
        HashMap<String, Object> paramsMapwithTag = null;
        Request<String> uploadRequest = null;

        //带入参数
        paramsMapwithTag = new HashMap<>();
        List<String> listFromImages = new ArrayList<>();

        //判断是编辑还是新增
        if (isedit_republish) {
            // Update goes to a separate endpoint and carries farmProductId both in the request and
            // in the logging map.
            uploadRequest = new StringRequest(Constants.getInstance().updateFarmProduct(), RequestMethod.POST);
            //有此id
            uploadRequest.add("farmProductId", _farmProId);

            paramsMapwithTag.put("farmProductId", _farmProId);

        } else {
            // The add endpoint receives the same fields, but without an id.
            uploadRequest = new StringRequest(Constants.getInstance().addFarmProduct(), RequestMethod.POST);
        }

        //压缩好的文件
        List<Binary> bimage = new ArrayList<>();
        //上传文件
        FileBinary fileBinary = null;

        //多图
        for (ImageBean _item : _imagelist) {
            // Each picked or compressed file path becomes a FileBinary. All of them are sent under
            // the single key "fileList" as a list of binaries.
            String strPhysicalPath = _item.getImageShowPickerUrl();
            fileBinary = new FileBinary(new File(strPhysicalPath));
            bimage.add(fileBinary);

            // The logging map stores the paths themselves instead of the binaries.
            listFromImages.add(strPhysicalPath);
        }
        // 多个文件用同一个key上传
        uploadRequest.add("fileList", bimage);

        /*
        farmProductId //农产品id
        farmProductName //商品名称
        farmProductOrigin    //产地
        farmProductNum    //数量
        minPrice            //最低价
        maxPrice            //最高价
        productIntroduce   //简介
         */
        uploadRequest.add("farmProductName", strFarmName);
        // Prices and quantity are sent as the trimmed text from the fields, not as numbers.
        uploadRequest.add("farmProductOrigin", strAddress);
        uploadRequest.add("farmProductNum", strNumber);
        uploadRequest.add("minPrice", strLowestPrice);
        uploadRequest.add("maxPrice", strHightestPrice);
        uploadRequest.add("productIntroduce", strInfo);
        // Multipart form mode sends the files and the text fields together as form parts.
        uploadRequest.setMultipartFormEnable(true);

        // This map mirrors the request fields. It travels with the request as requestParams and
        // reaches CommUtils.addLog if the server reports an error.
        paramsMapwithTag.put("fileList", listFromImages);
        paramsMapwithTag.put("farmProductName", strFarmName);
        paramsMapwithTag.put("farmProductOrigin", strAddress);
        paramsMapwithTag.put("farmProductNum", strNumber);
        paramsMapwithTag.put("minPrice", strLowestPrice);
        paramsMapwithTag.put("maxPrice", strHightestPrice);
        paramsMapwithTag.put("productIntroduce", strInfo);

        // Tagged with what 653. The reply goes to httpListenerUpload and then to
        // apiRequestListenerUpload.
        startRequest(653, uploadRequest, paramsMapwithTag, httpListenerUpload, true, true);
    }

    /**
     * 提交发布
     */
    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> requestParams) {
            // Only HTTP 200 reaches the JSON handling. Any other status shows a connection-failure
            // toast.
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode == 200) {
                apiRequestListenerUpload.onSuccess(what, response, request, requestParams);
            } else {
                //连接失败，请稍后重试
                CommUtils.displayToastShort(FarmProduceActivity.this, "连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> requestParams) {
            // Transport failures are handed to CommUtils.onFailedUpload together with the
            // response.
            CommUtils.onFailedUpload(FarmProduceActivity.this, response);
        }
    };

    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {
        // onStart is called from onSuccess once the server code is 20000, and then hides loading
        // through the base-class loadingGone.
        @Override
        public void onStart(int what) {
            //发布商品
            if (what == 653) {
                //请求中，如过有需要，等待loading
                loadingGone();
            }

        }

        @Override
        public void onSuccess(int responseCode, Response<String> response, Request<String> request, Map<String, Object> requestParams) {
            //发布商品
            if (responseCode == 653) {
                // If parsing gives an empty result, the method returns without any message.
                SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject((response.get()));
                if (ObjectUtils.isEmpty(singleObjectTools)) {
                    return;
                }

                // Code 20000 is the server's success code. Any other code is reported and logged
                // below.
                if (singleObjectTools.getCode() == 20000) {
                    onStart(responseCode);

                    // A success code with empty data is still treated as a failure and shows the
                    // same connection toast.
                    if (TextUtils.isEmpty(singleObjectTools.getData())) {
                        //连接失败，请稍后重试
                        CommUtils.displayToastShort(FarmProduceActivity.this, "连接失败，请稍后重试");

                    } else {
                        // Observable.just(1, 2) runs two steps in order. Step 1 sets the success
                        // flag, shows a toast and opens MineFarmPulishActivity. Step 2 then
                        // finishes this screen, so onDestroy sees the flag and clears the draft.
                        // bindUntilEvent stops the sequence if the activity is destroyed first.
                        Disposable mDisposable = Observable.just(1, 2).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer type) throws Exception {
                                //根据类型
                                if (type == 1) {
                                    //是否在发布成功后又重新编辑 true代表成功
                                    MMKV.defaultMMKV().encode("is_uploadfarm_success", true);


                                    //发布成功提示
                                    CommUtils.displayToastShort(FarmProduceActivity.this, "发布成功~");
                                    Bundle bundle = new Bundle();
                                    // The listing screen gets farm_review_state 1 through this
                                    // bundle.
                                    bundle.putInt("farm_review_state", 1);

                                    //跳转到我的商品列表
                                    ActivityUtils.startActivity(bundle, MineFarmPulishActivity.class);

                                } else if (type == 2) {
                                    //返回
                                    methodBack();
                                }
                            }
                        });
                        mCompositeDisposable.add(mDisposable);
                    }
                } else {
                    // For a non-success code, the message is shown first and then logged together
                    // with the request and its parameters.
                    apiRequestListenerUpload.onError(responseCode, singleObjectTools.getCode(), singleObjectTools.getMessage());
                    apiRequestListenerUpload.addLog(responseCode, request, requestParams, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                }
            }
        }

        @Override
        public void onError(int responseCode, int code, String errorMsg) {
            // The leading true is passed through to CommUtils.onError.
            CommUtils.onError(true, FarmProduceActivity.this, code, errorMsg);
        }

        @Override
        public void addLog(int responseCode, Request<String> request, Map<String, Object> requestParams, String errorMsg) {
            //记录日志
            CommUtils.addLog(responseCode, request, requestParams, errorMsg);
        }
    };

    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            //找详情
            if (what == 698) {
                //请求中，如过有需要，等待loading
                loadingGone();
            }

        }

        @Override
        public void onSuccess(int responseCode, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestParams) {
            //找详情
            if (responseCode == 698) {
                // The JSONObject reply is turned back into a string and parsed into
                // FarmDetailTools.
                FarmDetailTools farmdetailtools = FarmDetailTools.getFarmDetailTools((response.get().toString()));
                if (ObjectUtils.isEmpty(farmdetailtools)) {
                    return;
                }

                if (farmdetailtools.getCode() == 20000) {
                    onStart(responseCode);

                    // Missing data goes to the base-class netWorkError. Otherwise the server's
                    // bean replaces the one from the intent and fills the form, so later steps
                    // such as downloadListener and the update id use the server's copy.
                    FarmBean farmBean = farmdetailtools.getData();
                    if (farmBean == null) {
                        netWorkError();
                    } else {
                        //赋值体
                        farmBeanFromMinePulish = farmBean;
                        //显示数据
                        method_fillView(farmBean);
                    }

                } else {
                    // For a non-success code, onError runs first and the failure is logged after
                    // it.
                    apiRequestListener.onError(responseCode, farmdetailtools.getCode(), farmdetailtools.getMessage());
                    apiRequestListener.addLog(responseCode, request, requestParams, CommUtils.addLogFormatCodeMessage(farmdetailtools.getCode(), farmdetailtools.getMessage()));
                }
            }

        }

        @Override
        public void onError(int responseCode, int code, String errorMsg) {
            // CommTools.errorTokenOrEqument gets the code first. The generic error display runs
            // only from its SequenceListener callback.
            CommTools.errorTokenOrEqument(mActivityInstance, code, errorMsg, _sessionErrorActivity, new SequenceListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.onError(true, FarmProduceActivity.this, code, errorMsg);
                }
            });
        }

        @Override
        public void addLog(int responseCode, Request<JSONObject> request, Map<String, Object> requestParams, String errorMsg) {
            //记录日志
            CommUtils.addLog(responseCode, request, requestParams, errorMsg);

        }
    };

    /**
     * 全部事件网络回调
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestParams) {
            // A non-200 HTTP status is shown as a network error, not parsed.
            int responseCode = response.getHeaders().getResponseCode();
            if (responseCode == 200) {
                apiRequestListener.onSuccess(what, response, request, requestParams);
            } else {
                netWorkError();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> requestParams) {
            //找详情
            if (what == 698) {
                // Only the detail request (698) reports transport failures here, passing 201 to
                // CommUtils.onFailed.
                CommUtils.onFailed(FarmProduceActivity.this, 201, response);
            }

        }
    };

    /**
     * 填充Views 编辑进入时带入数据
     */
    private void method_fillView(FarmBean _farmBean) {
        // Dismisses any HUD already showing before a new one is created and shown. The HUD stays
        // up until downloadListener hides it.
        scheduleDismiss();

        //显示loading
        mProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("数据加载中...")
                .setCancellable(true);

        //如果在显示
        scheduleDismiss();
        mProgressHUD.show();

        // onDestroy sets this list to null, so it is recreated here if needed.
        if (mDownloadRequests == null) {
            mDownloadRequests = new ArrayList<>();
        }

        //商品名
        if (!TextUtils.isEmpty(_farmBean.getFarmProductName())) {
            // Each field is filled from the server bean, and an empty value clears the field. Edit
            // mode has no Rx listeners, so these setText calls do not touch the draft keys.
            this.editViewFarmName.setText(_farmBean.getFarmProductName());
        } else {
            this.editViewFarmName.setText("");
        }

        //地址
        if (!TextUtils.isEmpty(_farmBean.getFarmProductOrigin())) {
            this.editViewFarmAddress.setText(_farmBean.getFarmProductOrigin());
        } else {
            this.editViewFarmAddress.setText("");
        }

        //数量
        if (!TextUtils.isEmpty(_farmBean.getFarmProductNum())) {
            this.editViewFarmNumber.setText(_farmBean.getFarmProductNum());
        } else {
            this.editViewFarmNumber.setText("");
        }

        //最低价
        if (!TextUtils.isEmpty(_farmBean.getMinPrice())) {
            this.editViewFarmLowestPrice.setText(_farmBean.getMinPrice());
        } else {
            this.editViewFarmLowestPrice.setText("");
        }

        //最高价
        if (!TextUtils.isEmpty(_farmBean.getMaxPrice())) {
            this.editViewFarmHighestPrice.setText(_farmBean.getMaxPrice());
        } else {
            this.editViewFarmHighestPrice.setText("");
        }

        //简介
        if (!TextUtils.isEmpty(_farmBean.getProductIntroduce())) {
            this.editTextViewFarmInfo.setText(_farmBean.getProductIntroduce());
        } else {
            this.editTextViewFarmInfo.setText("");
        }

        //图片
        if (uploadImageListPass != null && !uploadImageListPass.isEmpty()) {
            // Cleared so that the images come only from this download batch.
            uploadImageListPass.clear();
        }

        //下载图片
        if (_farmBean.getProductImgList() != null && !_farmBean.getProductImgList().isEmpty()) {
            for (int i = 0; i < _farmBean.getProductImgList().size(); i++) {
                // Each URL is trimmed and saved in the app's external files directory under a name
                // built from "idcard", the current millisecond time T and the index i. For
                // example, T = 123 and i = 2 give "idcard1232.jpg".
                DownloadRequest request = NoHttp.createDownloadRequest(_farmBean.getProductImgList().get(i).trim(),
                        RequestMethod.GET,
                        PathUtils.getExternalAppFilesPath(),
                        "idcard" + System.currentTimeMillis() + i + ".jpg",
                        false,
                        true); // 是否根据头信息删除已存在的文件。
                // 添加取消标志
                request.setCancelSign(object);
                // 添加到请求队列

                mDownloadRequests.add(request);
                // The index i is also the what value, so downloadListener sees which image in the
                // list finished.
                CallServer.getInstance().download(i, mDownloadRequests.get(i), downloadListener);
            }
        }
    }

    // 下载监听
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int whatArea, Exception exception) {
            // A failed download hides the HUD, and that image is not added.
            scheduleDismiss();
        }

        @Override
        public void onStart(int whatArea, boolean isResume, long beforeLength, Headers responseHeaders, long allCount) {
        }

        @Override
        public void onProgress(int whatArea, int progress, long fileCount, long speed) {
        }

        // If there are more than two images, the HUD hides when the download with what 2 (the
        // third image) finishes, so with 5 images it hides after that one. With one or two images,
        // the first download to finish hides it. Images are added in the order their downloads
        // finish.
        @Override
        public void onFinish(int whatArea, String filePath) {
            //消失
            if (farmBeanFromMinePulish != null && farmBeanFromMinePulish.getProductImgList() != null && !farmBeanFromMinePulish.getProductImgList().isEmpty()) {
                //大于2个
                if (farmBeanFromMinePulish.getProductImgList().size() > 2) {
                    //第3张下载完成时消失
                    if (whatArea == 2) {
                        scheduleDismiss();
                    }
                    //不超过2个，消失
                } else {
                    scheduleDismiss();
                }
            }
            // Two separate beans with the same path are created, one for the picker view and one
            // for the upload list.
            ImageBean imageBean = new ImageBean(filePath);
            ImageBean element = new ImageBean(filePath);

            imagePickerView.addData(element);

            uploadImageListPass.add(imageBean);


        }

        @Override
        public void onCancel(int whatArea) {
            // A cancelled download also hides the HUD.
            scheduleDismiss();
        }
    };


    /*
        图片选择、压缩
     */

    private void openMain(int type) {
        // Builds a new multimedia picker setting in the base-class field mGlobalSetting, for
        // images only. The album type enables both the album and the camera, type 0 enables the
        // camera only, and each returned path goes through fillImagesLogic.
        if (mGlobalSetting != null) {
            mGlobalSetting = null;
        }
        //picture
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        //拍照设置
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        //只相册使用
        if (type == OpenMainType.TYPE_ALBUM.getTypeUpLoad()) {
            //从图片库选择
            AlbumSetting albumSetting = new AlbumSetting(true)
                    .mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .originalEnable(true)
                    .maxOriginalSize(20);

            // Album mode also sets the camera, so the camera stays reachable from within the
            // album.
            mGlobalSetting.albumSetting(albumSetting);

            mGlobalSetting.cameraSetting(cameraSetting);
            //相机使用
        } else if (type == 0) {
            mGlobalSetting.cameraSetting(cameraSetting);
        }
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.mimerel.propertyred.fileprovider", "middlelow"))
                .isImageEdit(false)
                .theme(R.style.AppTheme_RedCom)
                .imageEngine(new Glide4Engine())
                //设置最大数   Api类型(最大多选数)
                .maxSelectablePerMediaType(9, 9, 9, 9, uploadImageListPass.size(), 0, 0)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<? extends LocalFile> result) {
                        for (LocalFile item : result) {
                            //有可能为空
                            if (item == null) {
                                // Null entries are skipped. An entry with an empty path shows a
                                // toast and is skipped, so the rest of the batch still goes
                                // through.
                                continue;
                            }

                            if (TextUtils.isEmpty(item.getPath())) {
                                ToastUtils.showShort(getResources().getString(R.string.path_image_null));
                                continue;
                            }
                            LogUtils.d("devlog-->---图片路径是=>" + item.getPath());

                            //压缩
                            fillImagesLogic(item.getPath());
                        }
                    }

                    @Override
                    public void onResultFromPreview(List<? extends MultiMedia> result, boolean isOriginalChecked) {

                    }
                });
    }

    /**
     * 选择相册
     */
    public void clickAlum(int remainNum) {

        // Album picker with multiple choice, no camera and three columns. The number of picks
        // allowed is derived from the picker's remainNum.
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(remainNum + 1)
                .widget(
                        Widget.newLightBuilder(this)
                                .title("选择图库")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .mediaItemCheckSelector(Color.BLUE, Color.RED)
                                .bucketItemCheckSelector(Color.BLUE, Color.WHITE)
                                .buttonStyle(Widget.ButtonStyle.newLightBuilder(this).setButtonSelector(Color.BLUE, Color.WHITE).build())
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // An empty result does nothing. Each path is compressed on its own and
                        // added when its callback arrives, so the order in which compressions
                        // finish sets the order of the images.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < result.size(); i++) {
                            //压缩
                            fillImagesLogic(result.get(i).getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // Cancelling the album only shows a toast and leaves the current images
                        // unchanged.
                        CommUtils.displayToastShort(FarmProduceActivity.this, "取消了");
                    }
                })
                .start();
    }

    /**
     * 压缩单个图片
     *
     * @param _imagePath
     */
    private void fillImagesLogic(String _imagePath) {
        // Empty paths are ignored. Otherwise the file is compressed with compressOptions, and the
        // result is added to both the picker and the upload list.
        if (TextUtils.isEmpty(_imagePath)) {
            return;
        }
        Tiny.getInstance().source(_imagePath).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // 压缩失败用原图，成功用压缩后的文件
                if (!isSuccess) {
                    // If compression fails, the original file is used, so a picked image is never
                    // dropped because compression failed.
                    ImageBean imageBean = new ImageBean(_imagePath);
                    if (imagePickerView != null) {
                        imagePickerView.addData(imageBean);
                    }
                    uploadImageListPass.add(imageBean);
                } else {
                    // The compressed output file takes the place of the original for both the
                    // preview and the upload.
                    ImageBean imageBean = new ImageBean(outfile);
                    if (imagePickerView != null) {
                        imagePickerView.addData(imageBean);
                    }
                    uploadImageListPass.add(imageBean);
                }
            }
        });
    }

}
