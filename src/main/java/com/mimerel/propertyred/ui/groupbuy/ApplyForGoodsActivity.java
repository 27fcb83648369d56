/*
 * Drives the return-request screen for one order. It loads the order's line items from the server,
 * lets the user tick the items to return, type a reason and attach photos, then posts everything
 * as one multipart request. The order number and a member-order flag come from the intent extras
 * before the first fetch. The fetched items live in mDatasResources, the same list the
 * RecyclerView adapter renders, so every change to that list is followed by an adapter
 * notification. Photos come from the camera or the album after a permission step that differs by
 * SDK level; each one is compressed and appended both to the picker view and to
 * uploadImageListPass, which becomes the upload's file list. A successful submission opens the
 * detail screen, posts an EventBus event and finishes this screen.
 */
package com.mimerel.propertyred.ui.groupbuy;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.ApplyForGoodsAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventApplySubmit;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.ImageBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerListener;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.imagespick.Loader;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListenerUpload;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.ShopCartApplyforBean;
import com.mimerel.propertyred.response.ShopCartBeanApplyForList;
import com.mimerel.propertyred.response.ShopCartDatasApplyListTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.FJEditTextCountApply;
import com.mimerel.propertyred.views.MyLinearLayoutManager;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen controller built on ErrorActivity, overriding its hooks getContentViewId, initToolBar,
 * initViews, gainDatas, onClickNoData and methodBack. It uses the inherited startRequest,
 * netWorkError, _sessionErrorActivity and mActivityInstance for requests, error views, session ids
 * and permission calls.
 */
public class ApplyForGoodsActivity extends ErrorActivity {
    @BindView(R.id.textviewtoptips)
    TextView textViewTopTips;
    @BindView(R.id.recyclerviewinapplyfor)
    RecyclerView recyclerviewInApplyFor;
    @BindView(R.id.textviewbootomapply)
    TextView textviewbootomapply;
    @BindView(R.id.it_picker_viewapply)
    ImageShowPickerView itPickerViewApply;
    @BindView(R.id.textviewintroapply)
    FJEditTextCountApply textViewIntroApply;
    @BindView(R.id.buttonapplysumbit)
    RoundTextView buttonApplySumbit;
    /**
     * Order number read from the extra_orderno extra. It keys both the detail fetch and the return
     * submission, and stays null if the activity starts without extras.
     */
    private String orderNoPass;
    private int isVipReceive;//是否是会员订单  1是会员订单
    //本地图片
    private ArrayList<ImageBean> uploadImageListPass = new ArrayList<>();
    /**
     * Adapter over mDatasResources. methodOnItemClick and the fetch callback check it for null
     * because onDestroy clears the reference.
     */
    private ApplyForGoodsAdapter applayForGoodsAdapter;

    /**
     * Item list that the adapter uses as its backing data. It is cleared and refilled in place
     * while the screen is live, so notifyDataSetChanged shows the new contents. An item whose
     * isCheckedApply is 1 is marked for return and its detail id is sent on submit.
     */
    private ArrayList<ShopCartApplyforBean> mDatasResources = new ArrayList<>();
    //图片压缩配置
    private Tiny.FileCompressOptions compressOptions;
    //普通dialog
    private AlertView mAlertView;
    //权限说明dialog
    private MaterialDialog materialDialog;
    /**
     * Progress dialog shown while the return request is in flight. Each outcome path inside
     * apiRequestListenerUpload passes it to checkUploadDialog.
     */
    private MaterialDialog materialDialogUpload;
    /**
     * Return-reason dialog, kept so that opening a second one dismisses the first before a new one
     * is built.
     */
    private MaterialDialog materialDialogReason;

    /**
     * Final step of both picture sources, reached only after the permission checks in
     * methodShowSelectDialog, clickAlbum12 or clickAlbumAndroid13 pass. The camera writes to a
     * file in the app's external files directory named after the current time in milliseconds, so
     * each shot gets its own path, and the saved path goes to fillImagesLogic. The album branch
     * forwards the remaining count to clickAlum.
     */
    private PicChooseCallbackInApply picChooseCallbackInApply = new PicChooseCallbackInApply() {
        @Override
        public void clickCamera(int select) {
            Album.camera(ApplyForGoodsActivity.this)
                    .image()
                    .filePath(PathUtils.getExternalAppFilesPath() + File.separator + TimeUtils.getNowMills() + ".jpg")
                    .onResult(new Action<String>() {
                        @Override
                        public void onAction(@NonNull String result) {
                            fillImagesLogic(result);
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(@NonNull String result) {
                            CommUtils.displayToastShort(ApplyForGoodsActivity.this, getResources().getString(R.string.camera_cancel));
                        }
                    })
                    .start();
        }

        @Override
        public void clickAlbum(int select, int remainNum) {
            clickAlum(remainNum);
        }
    };

    //上传结果
    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {

        // Forwards the request, its parameters and a message to the shared CommUtils log.
        @Override
        public void addLog(int what, Request<String> request, Map<String, Object> params, String message) {
            CommUtils.addLog(what, request, params, message);
        }

        @Override
        public void onStart(int what) {

        }

        // Reached through httpListenerUpload once the HTTP status is 200. The id 720 is the one
        // the submission was started with, and other ids fall through untouched. A body code of
        // 20000 counts as success; any other code goes to onError plus a log entry. A body that
        // fails to parse closes the progress dialog and shows a failure toast.
        @Override
        public void onSuccess(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            switch (what) {
                case 720:
                    SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get());
                    if (singleObjectTools != null) {
                        if (singleObjectTools.getCode() == 20000) {
                            checkUploadDialog(materialDialogUpload);
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("提交成功~");
                            //提交成功以后，跳转到详情页，关闭当前页。更新订单页面数据
                            String data = singleObjectTools.getData();
                            // The returned data string is handed to ApplyForDetailActivity under
                            // the extra_order_returnapplyno key. The EventApplySubmit event
                            // carrying 324 is posted before this screen is finished.
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_order_returnapplyno", data);
                            ActivityUtils.startActivity(bundle, ApplyForDetailActivity.class);
                            //申请退货成功，通知更新订单列表
                            EventBus.getDefault().post(new EventApplySubmit(324));

                            //销毁当前页面
                            if (ActivityUtils.isActivityAlive(ApplyForGoodsActivity.this)) {
                                // Guarded by isActivityAlive, so the finish is skipped if the
                                // screen already went away while the request ran.
                                ActivityUtils.finishActivity(ApplyForGoodsActivity.this);
                            }
                        } else {
                            apiRequestListenerUpload.onError(what, singleObjectTools.getCode(), singleObjectTools.getMessage());
                            apiRequestListenerUpload.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                        }
                    } else {
                        checkUploadDialog(materialDialogUpload);
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("提交失败~");
                    }
                    break;
            }
        }

        // Shared exit for business errors. It closes the progress dialog first, then hands the
        // code and message to CommUtils.onError.
        @Override
        public void onError(int what, int code, String error) {
            checkUploadDialog(materialDialogUpload);
            CommUtils.onError(true, ApplyForGoodsActivity.this, code, error);
        }
    };

    //上传
    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            // Only an HTTP 200 reply is parsed further. Any other status shows a connection toast
            // and does not reach apiRequestListenerUpload.
            if (response.getHeaders().getResponseCode() == 200) {
                apiRequestListenerUpload.onSuccess(what, response, request, params);
            } else {
                CommUtils.displayToastShort(ApplyForGoodsActivity.this, "连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            // Transport-level failures skip body parsing and go straight to
            // CommUtils.onFailedUpload with the raw response.
            CommUtils.onFailedUpload(ApplyForGoodsActivity.this, response);
        }
    };

    /**
     * Link between the permission flow and the pickers. The permission code calls these once
     * access is confirmed, and the instance held in picChooseCallbackInApply opens the camera or
     * the album.
     */
    interface PicChooseCallbackInApply {
        void clickCamera(int select);

        void clickAlbum(int select, int remainNum);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processExtraData must run before gainDatas so that the fetch uses the passed order
        // number and the member flag is known when items arrive.
        processExtraData();
        initloading();
        initViews();
        gainDatas();
        // The compression options are set after the fetch starts. They are read only in
        // fillImagesLogic, which runs after the user has picked a picture. ARGB_8888 keeps four
        // bytes per pixel, so compressed photos keep full colour depth.
        compressOptions = new Tiny.FileCompressOptions();
        compressOptions.config = Bitmap.Config.ARGB_8888;
    }

    /**
     * 初始化沉浸栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar view receives the status bar inset, and the navigation bar takes the
        // navigationBarColor resource.
        ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true).navigationBarColor(R.color.navigationBarColor).init();
    }

    /**
     * 处理外部数据
     */
    private void processExtraData() {
        // Without extras both fields keep their defaults, orderNoPass null and isVipReceive 0, so
        // every item is then treated as a regular one.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNoPass = bundle.getString("extra_orderno");
            isVipReceive = bundle.getInt("extra_order_returnapply_isviporder");//是否是会员订单  1是会员订单
        }
    }

    /**
     * 让字体不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any font scale other than 1, for example 1.3 from the system settings, resets the
        // configuration to defaults so layouts keep their designed text size. At scale 1 the
        // resources are returned untouched.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 初始化toolBar
     */
    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {
        // Only the title and the back button are shown; the scan, close and right slots are turned
        // off. Back hides the keyboard first so it does not stay on screen after the activity
        // finishes.
        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle("申请退货");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(ApplyForGoodsActivity.this);
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    @Override
    protected void onClickNoData(View v) {
        // Retries the load when the user taps the no-data view.
        gainDatas();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_for_goods;
    }

    @Override
    protected void initViews() {
        // The adapter receives mDatasResources itself, so later in-place edits of that list are
        // what the rows show.
        applayForGoodsAdapter = new ApplyForGoodsAdapter(R.layout.applyforgoodsadapter, mDatasResources);
        recyclerviewInApplyFor.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerviewInApplyFor.setAdapter(applayForGoodsAdapter);
        applayForGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                methodOnItemClick(adapter, position);
            }
        });
        applayForGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps and taps on the select box share methodOnItemClick. Taps on the reason
                // area open the item's cancel reason, and quick repeat taps are ignored.
                int id = view.getId();
                switch (id) {
                    case R.id.textviewselectiteminapply:
                        methodOnItemClick(adapter, position);
                        break;
                    case R.id.layoutcontentreasonright:
                        if (DoubleClickListener.isFastDoubleClick()) {
                            return;
                        }
                        ShopCartApplyforBean item = (ShopCartApplyforBean) adapter.getItem(position);
                        method_dialogReason(item.getCancelReason());
                        break;
                    default:
                        break;
                }
            }
        });
        //自适应屏幕高度
        ViewGroup.LayoutParams layoutParams = textviewbootomapply.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度为屏幕宽度
        // For example, on a screen 2340 pixels tall this view becomes 780 pixels high.
        layoutParams.height = ScreenUtils.getScreenHeight() / 3;//高度为屏幕高度/3
        textviewbootomapply.setLayoutParams(layoutParams);
        //选择或拍摄图片---把返回的拍摄或者选择的图片放到缩略图里面
        methodRxImagePickerViewListener();
        buttonApplySumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick repeat tap is dropped here, so a double tap starts only one submission.
                // The images sent are whatever uploadImageListPass holds at this moment.
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                method_uploadFarmInfo(orderNoPass, uploadImageListPass);
            }
        });
    }

    /**
     * Toggles an item's selection according to its flags. Member items (isVipOrderReceive 1) are
     * forced to selected, and a toast says they cannot be returned one by one. For other items,
     * isCancel 0 only shows a not-returnable toast. isCancel 1 flips isCheckedApply: 0 becomes 1
     * on the first tap and goes back to 0 on the second. Any other isCancel value does nothing.
     */
    private void methodOnItemClick(BaseQuickAdapter adapter, int position) {
        ShopCartApplyforBean item = (ShopCartApplyforBean) adapter.getItem(position);
        if (item != null) {
            int isVipOrderReceive = item.getIsVipOrderReceive();
            if (isVipOrderReceive != 1) {
                int isCancel = item.getIsCancel();
                if (isCancel == 0) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("不支持退货~");
                } else if (isCancel == 1) {
                    if (item.getIsCheckedApply() == 0) {
                        item.setIsCheckedApply(1);
                    } else if (item.getIsCheckedApply() == 1) {
                        item.setIsCheckedApply(0);
                    }
                    if (applayForGoodsAdapter != null) {
                        applayForGoodsAdapter.notifyItemChanged(position);
                    }
                }
            } else {
                item.setIsCheckedApply(1);
                if (applayForGoodsAdapter != null) {
                    applayForGoodsAdapter.notifyItemChanged(position);
                }
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("会员商品，不支持单商品退货~");
            }
        }
    }

    //选择或拍摄图片---把返回的拍摄或者选择的图片放到缩略图里面
    private void methodRxImagePickerViewListener() {
        // The loader, add icon and listeners are set before show(). The listeners keep
        // uploadImageListPass in step with what the view displays.
        itPickerViewApply.setImageLoaderInterface(new Loader());
        itPickerViewApply.setShowAnim(true);//是否开启控件的显示隐藏动画
        itPickerViewApply.setmAddLabel(R.drawable.addpublish);
        itPickerViewApply.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int remainNum) {
                //添加点击事件
                methodShowSelectDialog(remainNum);
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imageShowPickerBeans, int newPosition, int oldPosition) {
                //图片点击事件---去查看大图
                KeyboardUtils.hideSoftInput(ApplyForGoodsActivity.this);
                // The gallery receives every thumbnail path and opens at the tapped index in
                // read-only mode; its result is ignored.
                ArrayList<String> lists = new ArrayList<>();
                for (ImageShowPickerBean imageShowPickerBean : imageShowPickerBeans) {
                    String imageShowPickerUrl = imageShowPickerBean.getImageShowPickerUrl();
                    lists.add(imageShowPickerUrl);
                }
                Album.gallery(ApplyForGoodsActivity.this)
                        .checkedList(lists)
                        .checkable(false)
                        .currentPosition(newPosition)
                        .widget(
                                Widget.newDarkBuilder(ApplyForGoodsActivity.this)
                                        .title("图片查看")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<String>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<String> result) {

                            }
                        })
                        .start();
            }

            @Override
            public void delOnClickListener(int newPosition, int oldPosition) {
                //删除按钮事件
                if (!uploadImageListPass.isEmpty()) {
                    uploadImageListPass.remove(newPosition);
                }
            }

            @Override
            public void longClickListener(List<ImageShowPickerBean> imageShowPickerBeans, int newPosition, int oldPosition) {

            }
        });
        itPickerViewApply.show();

    }

    /**
     * Opens the multi-select album with three columns and no camera tile. The limit is remainNum
     * plus one, so a remainNum of 2 allows up to 3 pictures.
     */
    public void clickAlum(int remainNum) {
        Album.image(this)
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
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(this)
                                                .setButtonSelector(Color.BLUE, Color.WHITE)
                                                .build())
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // A null or empty result adds nothing. Otherwise each chosen path is
                        // compressed and added on its own through fillImagesLogic.
                        if (result != null && !result.isEmpty()) {
                            for (int i = 0; i < result.size(); i++) {
                                AlbumFile imagePickerBean = result.get(i);
                                String path = imagePickerBean.getPath();
                                fillImagesLogic(path);
                            }
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        CommUtils.displayToastShort(ApplyForGoodsActivity.this, "取消了");
                    }
                })
                .start();
    }

    /**
     * Empty paths are skipped. Otherwise Tiny compresses the file asynchronously and reports back
     * through the callback. On success the compressed output path is used, on failure the source
     * path. Either way the same ImageBean is added to the picker view and to uploadImageListPass,
     * so the two stay paired.
     */
    private void fillImagesLogic(final String _imagePath) {
        if (!TextUtils.isEmpty(_imagePath)) {
            Tiny.getInstance().source(_imagePath).asFile().withOptions(compressOptions).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outFile, Throwable t) {
                    if (!isSuccess) {
                        //压缩失败则使用原图
                        final ImageBean imagePickerBean = new ImageBean(_imagePath);
                        if (itPickerViewApply != null) {
                            itPickerViewApply.addData(imagePickerBean);
                        }
                        uploadImageListPass.add(imagePickerBean);
                    } else {
                        final ImageBean imagePickerBean = new ImageBean(outFile);
                        if (itPickerViewApply != null) {
                            itPickerViewApply.addData(imagePickerBean);
                        }
                        uploadImageListPass.add(imagePickerBean);
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh action sheet each time, passing the old one to CommUtils.checkDialog first.
     * Position 0 opens the camera and 1 the album; other positions do nothing here.
     */
    private void methodShowSelectDialog(final int _remainNum) {
        //底部弹出拍照或相册选择
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", null, "取消", null, new String[]{"拍照", "相册选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {//拍照
                    // If the camera permission is missing, an explanation dialog from
                    // CommUtils.authorityRequestHigh appears first. Only its confirm action,
                    // doSomeThing, closes that dialog and triggers the system request.
                    if (!XXPermissions.isGranted(mActivityInstance, Permission.CAMERA)) {
                        CommUtils.checkMaterialDialog(materialDialog);
                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能",
                                new AuthorityCallbackListener() {
                                    @Override
                                    public void doSomeThing() {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        //获取相机权限进行拍照
                                        XXPermissions.with(mActivityInstance)
                                                .permission(Permission.CAMERA)
                                                .request(new OnPermissionCallback() {

                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        // A partial grant counts as no grant: a toast is
                                                        // shown and the camera stays closed.
                                                        if (!all) {
                                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                            return;
                                                        }
                                                        if (picChooseCallbackInApply != null) {
                                                            picChooseCallbackInApply.clickCamera(0);
                                                        }
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean never) {
                                                        OnPermissionCallback.super.onDenied(permissions, never);
                                                        // A permanent denial cannot be asked again inside
                                                        // the app, so the toast names the permissions and
                                                        // the system permission page opens. An ordinary
                                                        // denial only gets a toast.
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
                        if (picChooseCallbackInApply != null) {
                            picChooseCallbackInApply.clickCamera(0);
                        }
                    }
                } else if (position == 1) {//相册选择
                    // Below API 33 the plain read-storage permission is requested; on 33 and
                    // above, the image read permission is requested instead. Both paths end in
                    // the same album callback.
                    if (Build.VERSION.SDK_INT < 33) {
                        clickAlbum12(_remainNum);
                    } else {
                        //申请访问外部存储读写权限
                        clickAlbumAndroid13(_remainNum);
                    }
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * Album path for SDK levels below 33, gated on READ_EXTERNAL_STORAGE. It uses the same
     * explanation dialog, partial-grant and denial handling as the camera flow, then calls
     * clickAlbum with the remaining count.
     */
    private void clickAlbum12(final int _remainNum) {
        if (!XXPermissions.isGranted(mActivityInstance, Permission.READ_EXTERNAL_STORAGE)) {
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能",
                    new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.checkMaterialDialog(materialDialog);
                            //获取存储权限进行相册选择
                            XXPermissions.with(mActivityInstance)
                                    .permission(Permission.READ_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }
                                            if (picChooseCallbackInApply != null) {
                                                picChooseCallbackInApply.clickAlbum(1, _remainNum);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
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
            if (picChooseCallbackInApply != null) {
                picChooseCallbackInApply.clickAlbum(1, _remainNum);
            }
        }
    }

    private void clickAlbumAndroid13(final int _remainNum) {
        // This follows the same flow, but checks the image read permission, or all-files access
        // granted before.
        if (!XXPermissions.isGranted(mActivityInstance, "android.permission.READ_MEDIA_IMAGES")
                && !XXPermissions.isGranted(mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // When neither permission is held, the request asks only for the image read
            // permission. All-files access is honoured when already granted, but it is not
            // requested here.
            CommUtils.checkMaterialDialog(materialDialog);
            materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能",
                    new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            CommUtils.checkMaterialDialog(materialDialog);
                            //获取存储权限进行相册选择
                            XXPermissions.with(mActivityInstance)
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }
                                            if (picChooseCallbackInApply != null) {
                                                picChooseCallbackInApply.clickAlbum(1, _remainNum);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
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
            if (picChooseCallbackInApply != null) {
                picChooseCallbackInApply.clickAlbum(1, _remainNum);
            }
        }
    }

    @Override
    protected void gainDatas() {
        // Without a connection, the inherited netWorkError view is shown instead of sending the
        // request. onClickNoData calls back here to retry.
        if (NetworkUtils.isConnected()) {
            getServerDatas(orderNoPass);
        } else {
            netWorkError();
        }
    }

    //获取申请退货的订单详情数据
    private void getServerDatas(String _orderNo) {
        // Sends communityId and shopInfoId from the session plus the order number as a JSON body.
        // The reply is handled under id 721.
        String url = Constants.getInstance().getOrderDetailsByOrderNo();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        //添加参数到body中
        Map<String, Object> requestBodyParams = new HashMap<>();
        requestBodyParams.put("communityId", _sessionErrorActivity.getCommunityId());
        requestBodyParams.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        requestBodyParams.put("orderNo", _orderNo);
        request.setDefineRequestBodyForJson(JSON.toJSONString(requestBodyParams));
        startRequest(721, request, requestBodyParams, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                JSONObject jsonObject = response.get();
                ShopCartDatasApplyListTools shopCartDatasApplyListTools = ShopCartDatasApplyListTools.getShopCartDatasApplyListTools(jsonObject.toString());
                if (shopCartDatasApplyListTools != null) {
                    //先清空列表数据
                    if (mDatasResources != null && !mDatasResources.isEmpty()) {
                        mDatasResources.clear();
                    }
                    if (applayForGoodsAdapter != null) {
                        applayForGoodsAdapter.notifyDataSetChanged();
                    }
                    if (shopCartDatasApplyListTools.getCode() == 20000) {
                        ShopCartBeanApplyForList shopCartBeanApplyForList = shopCartDatasApplyListTools.getData();
                        if (shopCartBeanApplyForList != null) {
                            // The header text is set from getApplyInfo, then the order's detail
                            // items are appended to the shared list.
                            methodHeaderView(shopCartBeanApplyForList.getApplyInfo());
                            mDatasResources.addAll(shopCartBeanApplyForList.getOrderDetailList());
                        }
                        // The member flag from the extras is copied onto every loaded item. This
                        // is what makes methodOnItemClick treat them as member items.
                        if (isVipReceive == 1) {
                            for (ShopCartApplyforBean item : mDatasResources) {
                                item.setIsVipOrderReceive(1);
                            }
                        }
                        if (applayForGoodsAdapter != null) {
                            applayForGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success code goes to this listener's own onFailed, which reports
                        // through CommUtils.onFailed with 201. The server code and message are
                        // then logged.
                        onFailed(721, response, request, params);
                        CommUtils.addLog(what, request, params, CommUtils.addLogFormatCodeMessage(shopCartDatasApplyListTools.getCode(), shopCartDatasApplyListTools.getMessage()));
                    }
                    if (applayForGoodsAdapter != null) {
                        applayForGoodsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
                CommUtils.onFailed(ApplyForGoodsActivity.this, 201, response);
            }
        }, true, false);
    }

    /**
     * A null or empty applyInfo falls back to a fixed notice.
     */
    private void methodHeaderView(String applyInfo) {
        if (!TextUtils.isEmpty(applyInfo)) {
            textViewTopTips.setText(applyInfo);
        } else {
            textViewTopTips.setText("一个订单最多只能申请一次退货,如有多件商品需要退货,请一并提交申请。");
        }
    }

    /**
     * Dismisses the dialog only if it exists and is showing, so any outcome path can call it
     * without its own checks.
     */
    private void checkUploadDialog(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //退货说明的dialog
    private void method_dialogReason(final String cause) {
        // The custom view's textviewreason shows the cause, and textviewunder closes the dialog.
        // The width is two thirds of the screen, for example 720 pixels on a screen 1080 pixels
        // wide, and the height wraps the content.
        checkUploadDialog(materialDialogReason);
        materialDialogReason = new MaterialDialog.Builder(this)
                .title("退货说明")
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.layoutmaterialdialogreason, true)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
        if (materialDialogReason != null) {
            //设置dialog的宽度
            materialDialogReason.getWindow().setLayout(ScreenUtils.getScreenWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            View customView = materialDialogReason.getCustomView();
            if (customView != null) {
                TextView textViewDate = customView.findViewById(R.id.textviewreason);
                textViewDate.setText(cause);
                SuperTextView textViewUnder = customView.findViewById(R.id.textviewunder);
                textViewUnder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialogReason.dismiss();
                    }
                });
            }
        }
    }


    //上传申请售后信息
    private void method_uploadFarmInfo(String orderNo, ArrayList<ImageBean> imageList) {
        // Collects the detail ids of items whose isCheckedApply is 1. The selection check runs
        // before the reason check, so with nothing ticked the user sees the selection alert even
        // when the reason is empty.
        String trim = textViewIntroApply.getText().toString().trim();
        ArrayList<Object> detailIds = new ArrayList<>();
        for (ShopCartApplyforBean item : mDatasResources) {
            if (item.getIsCheckedApply() == 1) {
                detailIds.add(item.getDetailId());
            }
        }
        if (detailIds.isEmpty()) {
            method_showAlert("请勾选退货商品~");
            return;
        }
        if (TextUtils.isEmpty(trim)) {
            method_showAlert("请填写退货原因~");
            return;
        }
        //加载dialog-显示提交中的状态
        if (ActivityUtils.isActivityAlive(ApplyForGoodsActivity.this)) {
            materialDialogUpload = new MaterialDialog.Builder(this)
                    .content("提交中...")
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .show();
        }
        String url = Constants.getInstance().returnProductsByOrder();
        //NoHttp,POST提交数据
        Request<String> request = new StringRequest(url, RequestMethod.POST);
        //通过图片的本地路径创建FileBinary对象，放到fileBinaryList集合中
        List<Binary> fileBinaryList = new ArrayList<>();
        // Each picked image becomes a FileBinary under the shared imgFiles name, and its path is
        // kept separately for the log map. With no pictures, imgFiles is an empty list.
        ArrayList<String> paths = new ArrayList<>();
        for (ImageBean uploadImagePass : imageList) {
            String imagePickerUrl = uploadImagePass.getImageShowPickerUrl();
            //filePath为本地路径
            FileBinary fileBinary = new FileBinary(new File(imagePickerUrl));
            fileBinaryList.add(fileBinary);
            paths.add(imagePickerUrl);
        }
        //多个文件使用同一个参数名"imgFiles"
        request.add("communityId", _sessionErrorActivity.getCommunityId());
        request.add("shopInfoId", _sessionErrorActivity.getShopInfoId());
        // The id list is sent as text without brackets. For ids 11 and 12, toString gives [11,
        // 12], and the replacements turn that into 11, 12.
        request.add("orderDetailIds", detailIds.toString().replace("[", "").replace("]", ""));
        request.add("orderNo", orderNo);
        request.add("returnApplyDesc", trim);
        request.add("imgFiles", fileBinaryList);
        // Multipart mode is needed because file parts travel alongside the text fields.
        request.setMultipartFormEnable(true);
        //请求参数:用于日志记录
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        params.put("orderDetailIds", detailIds.toString().replace("[", "").replace("]", ""));
        params.put("orderNo", orderNo);
        params.put("returnApplyDesc", trim);
        params.put("imgFiles", paths);
        // Started as id 720, the case that apiRequestListenerUpload.onSuccess matches once
        // httpListenerUpload has seen an HTTP 200.
        startRequest(720, request, params, httpListenerUpload, true, true);
    }

    //普通dialog
    private void method_showAlert(String message) {
        // Reuses mAlertView, so a validation alert replaces any action sheet still held there.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", message, null, new String[]{"关    闭"}, null, ApplyForGoodsActivity.this, AlertView.Style.Alert, null);
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    @Override
    protected void methodBack() {
        // Finishes only while the activity is still alive, so a second back press after finishing
        // does nothing.
        if (ActivityUtils.isActivityAlive(ApplyForGoodsActivity.this)) {
            ActivityUtils.finishActivity(ApplyForGoodsActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the reason text, drops the adapter, compression options and alert references, and
        // resets the fields read from the extras. mDatasResources is emptied and nulled only when
        // it held items.
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
        if (!TextUtils.isEmpty(textViewIntroApply.getText().toString().trim())) {
            textViewIntroApply.setText("");
        }
        if (applayForGoodsAdapter != null) {
            applayForGoodsAdapter = null;
        }
        if (mDatasResources != null && !mDatasResources.isEmpty()) {
            mDatasResources.clear();
            mDatasResources = null;
        }
        if (compressOptions != null) {
            compressOptions = null;
        }
        if (mAlertView != null) {
            mAlertView = null;
        }
        if (!TextUtils.isEmpty(orderNoPass)) {
            orderNoPass = "";
        }
        isVipReceive = 0;
    }
}
