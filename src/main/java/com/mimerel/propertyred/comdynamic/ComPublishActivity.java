/*
 * Runs a screen where the user writes an article with a title, a body, an optional cover image and
 * a grid of attached images, and then posts it. Images come from the camera or the album. Each
 * source sits behind a permission check in one of two callback objects, and each picked image is
 * compressed with Tiny before use. A cover image is shown in the large preview and uploaded on its
 * own; when that upload reports success, the returned suffix is stored in urlSuffixPass. Grid
 * images are added both to the picker view and to uploadImageListPass, and a later publish sends
 * them as multipart file parts together with the text fields and that suffix. A successful publish
 * posts an EventBus event, deletes the attached image files and finishes the activity. Every exit
 * goes through checkEdit, which asks for confirmation when anything has been entered.
 */
package com.mimerel.propertyred.comdynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventBusComPublish;
import com.mimerel.propertyred.event.EventFromPublish;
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
import com.mimerel.propertyred.response.CoverImageBeanTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.FragmentEvent;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.MaxLengthWatcher;
import com.mimerel.propertyred.views.ClearEditText;
import com.mimerel.propertyred.views.FJEditTextCountPublish;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：发布社群动态文章页面
 */
public class ComPublishActivity extends ErrorActivity implements FragmentEvent.OnEventListener {
    /**
     * Title input. initViews attaches a MaxLengthWatcher that caps it at 20 characters. Its
     * trimmed text must be non-empty before a publish request is built.
     */
    @BindView(R.id.textviewtitlepulish)
    ClearEditText textViewTitlePulish;//标题

    /**
     * Body input. Its trimmed text is required by method_uploadFarmInfo, and checkEdit reads it to
     * decide whether leaving the screen needs a confirmation.
     */
    @BindView(R.id.textviewintropulish)
    FJEditTextCountPublish textViewIntroPulish;//内容

    /**
     * Grid picker for attachments. Items are appended in fillImagesLogic at the same moment as
     * uploadImageListPass, and removed by index in delOnClickListener, so the two stay in the same
     * order.
     */
    @BindView(R.id.it_picker_viewpublish)//自定义九宫格图片选择器(增加删除)
            ImageShowPickerView imagePickerViewPublish;

    /**
     * Placeholder that opens the cover chooser when tapped. fillCoverImageView hides it once a
     * cover path is available.
     */
    @BindView(R.id.laycontentaddcover)//添加封面图片
            RelativeLayout layContentAddCover;

    /**
     * Cover preview. Besides showing the image, checkEdit treats it being VISIBLE as meaning the
     * user has set a cover.
     */
    @BindView(R.id.imageviewcoverbig)//显示封面图片
            ImageView imageViewCoverBig;

    @BindView(R.id.linarincenterchoose)
    LinearLayout linarIncenterChoose;//屏幕适配中心点
    /**
     * Bottom spacer. initViews gives it a height of half the screen.
     */
    @BindView(R.id.textviewbootomheight)
    TextView textViewBootomHeight;//占位

    /**
     * One shared reference serves the message alert, both action sheets and the exit confirmation.
     * Each builder first passes the previous instance to CommUtils.checkDialog before replacing
     * it.
     */
    private AlertView mAlertView;//弹窗

    /**
     * Read from the "extra_jumpfrom_where" extra. Bundle.getInt yields 0 when that key is absent.
     */
    private int jumpFromFlag;//页面跳转来源标识
    /**
     * Read from the "extra_publish_noticelabelid" extra and sent as the noticeLabelId field. It
     * stays null when the extras are missing or lack that key.
     */
    private String noticeLabelIdPass;//传递进来的标签Id
    /**
     * Starts as an empty string, so a publish without a finished cover upload sends "" as
     * coverLogo. The 714 upload listener overwrites it with the server's suffix when the response
     * code is 20000.
     */
    private String urlSuffixPass = "";//图片上传成功回显的唯一标识
    /**
     * Holds the rationale dialog returned by CommUtils.authorityRequestHigh. Permission paths pass
     * it to checkMaterialDialog before opening a new one, so an old dialog is not left on screen.
     */
    private MaterialDialog materialDialog;//有关权限申请弹窗
    /**
     * Shared by tinyCoverImageView and fillImagesLogic. It is built in onCreate and set to null in
     * onDestroy.
     */
    private Tiny.FileCompressOptions compressOptions;//照片是否压缩参数

    //附件List
    private ArrayList<ImageBean> uploadImageListPass = new ArrayList<>();

    /**
     * Order matters here: views are configured and the intent extras read before the EventBus
     * subscription starts. The compression options are ready before any camera or album result can
     * arrive, because those only follow user taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar white. Light mode, set two lines below, switches its icons to dark
        // so they remain visible on white.
        BarUtils.setStatusBarColor(ComPublishActivity.this, ColorUtils.getColor(R.color.white));
        // Pushes the root content layout down by the status bar height so the toolbar does not sit
        // under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight((LinearLayout) findViewById(R.id.layoutcontentpublish));
        BarUtils.setStatusBarLightMode(ComPublishActivity.this, true);
        initViews();
        //处理上页传递过来的参数
        processExtraData();

        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        compressOptions = new Tiny.FileCompressOptions();
        // ARGB_8888 keeps four bytes per pixel in the compressed output, so colour depth is not
        // reduced when images are shrunk.
        compressOptions.config = Bitmap.Config.ARGB_8888;
    }


    /**
     * Attaches the immersion bar to the toolbar view and sets the navigation bar colour.
     * fitsSystemWindows keeps content out from under the system bars.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(ComPublishActivity.this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }


    /**
     * Runs when an existing instance is brought back with a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() would otherwise keep returning the launch intent, and processExtraData would
        // read stale extras.
        setIntent(intent);
        //处理上页传递过来的参数
        processExtraData();
    }


    /*******************************************************************        处理上个页面传递过来的参数     **************************************************************************************/
    private void processExtraData() {
        // getExtras() returns null when the intent has no extras. In that case both fields keep
        // whatever values they already had.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jumpFromFlag = bundle.getInt("extra_jumpfrom_where");
            noticeLabelIdPass = bundle.getString("extra_publish_noticelabelid");
        }
    }

    /**
     * Builds the toolbar. The back icon and the close button both route through checkEdit, so
     * neither can drop unsaved input without the confirmation; the right-hand "发布" (publish)
     * button starts the upload.
     */
    @Override
    protected void initToolBar(ToolbarHelper helper) {
        helper.setLayoutSao(false, null);
        helper.setTitle("发布文章");
        helper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });
        helper.setLayoutClose(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button hides the keyboard before checkEdit. checkEdit hides it again,
                // so the order has no visible effect.
                KeyboardUtils.hideSoftInput(ComPublishActivity.this);
                checkEdit();
            }
        });
        helper.setLayoutRight(true, 2, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面点击防抖动
                if (DoubleClickListener.isFastDoubleClick()) {
                    return;
                }
                // Passes the values held at click time. If the cover upload has not stored a
                // suffix yet, coverLogo goes out as the initial "".
                method_uploadFarmInfo(noticeLabelIdPass, urlSuffixPass, uploadImageListPass);
            }
        });
    }


    /*******************************************************************      提交基本信息   *********************************************************************/
    private void method_uploadFarmInfo(String noticeLabelId, String coverLogo, ArrayList<ImageBean> uploadPaths) {
        String title = textViewTitlePulish.getText().toString().trim();
        String contents = textViewIntroPulish.getText().toString().trim();
        // Checked after trim, so a title of "   " becomes "" and the user sees the "请输入文章标题~"
        // (enter a title) alert instead of a request.
        if (TextUtils.isEmpty(title)) {
            method_showAlert("请输入文章标题~");
            return;
        }
        if (TextUtils.isEmpty(contents)) {
            method_showAlert("请输入文章内容");
            return;
        }
        // The progress dialog is only created while the activity is alive. Otherwise
        // materialDialogUpload keeps its previous value, which may be null.
        if (ActivityUtils.isActivityAlive(ComPublishActivity.this)) {
            // The dialog is cancelable and closes on an outside touch. The request itself carries
            // on, and its callbacks still dismiss through checkUploadDialog, which checks
            // isShowing first.
            materialDialogUpload = new MaterialDialog.Builder(ComPublishActivity.this)
                    .content("发布中...")
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .show();
        }
        // The endpoint URL comes from the Constants singleton.
        String url = Constants.getInstance().publishNotice();
        Request<String> requestWitness = new StringRequest(url, RequestMethod.POST);
        List<Binary> fileUrls = new ArrayList<>();
        ArrayList<String> fileUrl = new ArrayList<>();
        // Each attachment is added twice: as a FileBinary for the multipart body, and as a plain
        // path in fileUrl for the params map. With three images the request gets three file parts
        // and the map a three-element path list.
        for (ImageBean item : uploadPaths) {
            String imagePath = item.getImageShowPickerUrl();
            fileUrls.add(new FileBinary(new File(imagePath)));
            //追加记录所有附件路径
            fileUrl.add(imagePath);
        }
        //小区ID
        requestWitness.add("communityId", _sessionErrorActivity.getCommunityId());
        //农场主ID
        requestWitness.add("shopInfoId", _sessionErrorActivity.getShopInfoId());
        //标题
        requestWitness.add("title", title);
        //内容
        requestWitness.add("content", contents);
        //附件
        requestWitness.add("fileList", fileUrls);
        //封面图片
        requestWitness.add("coverLogo", coverLogo);
        //标签Id
        requestWitness.add("noticeLabelId", noticeLabelId);
        // Multipart form encoding is needed so the file parts are sent as uploads rather than as
        // form strings.
        requestWitness.setMultipartFormEnable(true);

        // Mirrors the request fields, with file paths in place of binaries. The map is handed to
        // startRequest and comes back in the listener callbacks, where addLog records it.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        params.put("title", title);
        params.put("content", contents);
        params.put("fileList", fileUrl);
        params.put("coverLogo", coverLogo);
        params.put("noticeLabelId", noticeLabelId);
        // Code 715 is the value the switch in apiRequestListenerUpload.onSuccess matches to handle
        // the publish result.
        startRequest(715, requestWitness, params, httpListenerUpload, true, true);
    }

    /******************************************************************             弹窗     **************************************************************************************/
    private void method_showAlert(String msg) {
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", msg, null, new String[]{"关    闭"}, null, this,
                AlertView.Style.Alert, null);
        mAlertView.setCancelable(true).show();
    }


    /************************************************************             初始化 页面UI控件     ******************************************************************************/
    @Override
    protected void initViews() {
        //标题限制输入字数
        textViewTitlePulish.addTextChangedListener(new MaxLengthWatcher(20, textViewTitlePulish, "标题限制" + 20 + "个字"));
        //距离底部的高度适配
        ViewGroup.LayoutParams layLp = textViewBootomHeight.getLayoutParams();
        // Width is set to MATCH_PARENT so only the height changes. For a 2400 px screen the spacer
        // becomes 1200 px tall.
        layLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layLp.height = ScreenUtils.getScreenHeight() / 2;
        textViewBootomHeight.setLayoutParams(layLp);

        // Tapping the empty cover area hides the keyboard first so the action sheet is not drawn
        // behind it.
        layContentAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(ComPublishActivity.this);
                methodCoverShowDialog();
            }
        });

        /**初始化自定义图片选择控件回调*/
        methodRxImagePickerViewListener();
    }


    /************************************************************ 封面图片选择弹框选择    ****************************************************************/
    private void methodCoverShowDialog() {
        // Shows an action sheet with "拍照" (take photo) at position 0 and "相册选择" (choose from
        // album) at position 1; cancel is built in. The choice goes to the cover callbacks, which
        // check permissions before opening anything.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", null, "取消", null, new String[]{"拍照", "相册选择"}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Positions follow the order of the options array passed above, so reordering that
                // array would swap camera and album.
                if (position == 0) {
                    // 拍照
                    if (coverChooseCallbackInPublish != null) {
                        coverChooseCallbackInPublish.coverCamera();
                    }

                } else if (position == 1) {
                    // 相册选择
                    if (coverChooseCallbackInPublish != null) {
                        coverChooseCallbackInPublish.coverAlbum();
                    }
                }
            }
        });
        mAlertView.setCancelable(true).show();
    }

    /************************************************************               图片选择弹框     ****************************************************************/
    private void methodShowSelectDialog(final int _remainNum) {
        // Same action sheet as the cover chooser, but routed to the grid callbacks. _remainNum is
        // carried through to the album picker.
        CommUtils.checkDialog(mAlertView);
        mAlertView = new AlertView("", null, "取消", null, new String[]{"拍照", "相册选择"}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // 拍照
                    if (picChooseCallback != null) {
                        picChooseCallback.clickCamera(0);
                    }
                } else if (position == 1) {
                    //相册选择
                    if (picChooseCallback != null) {
                        // The leading 1 fills the position parameter. The slot count to forward is
                        // _remainNum.
                        picChooseCallback.clickAlbum(1, _remainNum);
                    }
                }
            }
        });
        mAlertView.setCancelable(true).show();
    }


    /****************************************************** 选择图片（相机拍照、相册）    **********************************************************************************************************/
    private void methodRxImagePickerViewListener() {
        //初始化图片加载器
        imagePickerViewPublish.setImageLoaderInterface(new Loader());
        //设置刷新动画
        imagePickerViewPublish.setShowAnim(true);
        // Sets the drawable shown on the grid's add tile.
        imagePickerViewPublish.setmAddLabel(R.drawable.addpublish);
        //传递回调对象（自定义九宫格图片剪切库回调监听）
        imagePickerViewPublish.setPickerListener(new ImageShowPickerListener() {
            // Called when the user deletes a grid image. The matching entry in uploadImageListPass
            // is removed at the same index.
            @Override
            public void delOnClickListener(int position, int subPosition) {
                //从list中删除照片
                if (!uploadImageListPass.isEmpty()) {
                    // Index removal depends on both lists having been appended in the same order.
                    // The isEmpty guard skips remove(position) on an empty list, which would throw
                    // IndexOutOfBoundsException.
                    uploadImageListPass.remove(position);
                }
            }

            // Long press on a grid image does nothing.
            @Override
            public void longClickListener(List<ImageShowPickerBean> imageList, int position, int subPosition) {

            }

            // The picker reports how many slots are left. That count is forwarded, via the dialog
            // and clickAlbum, to clickAlum.
            @Override
            public void addOnClickListener(int _remainNum) {
                //弹窗增加图片
                methodShowSelectDialog(_remainNum);
            }

            // Opens a full-screen, non-checkable gallery of all grid images, starting at the
            // tapped position. Its result callback is empty, so viewing changes nothing.
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imageList, int position, int subPosition) {
                KeyboardUtils.hideSoftInput(ComPublishActivity.this);
                // 大图浏览
                ArrayList<String> imageListStr = new ArrayList<>();
                // The gallery takes path strings, so each picker bean is reduced to its URL.
                for (ImageShowPickerBean item : imageList) {
                    imageListStr.add(item.getImageShowPickerUrl());
                }
                //浏览图片
                Album.gallery(ComPublishActivity.this).checkedList(imageListStr)
                        .checkable(false).currentPosition(position)
                        .widget(Widget.newDarkBuilder(ComPublishActivity.this)
                                .title("图片查看")
                                .build()
                        ).onResult(new Action<ArrayList<String>>() {

                    @Override
                    public void onAction(ArrayList<String> result) {
                    }
                }).start();
            }
        });
        //开启显示
        imagePickerViewPublish.show();
    }


    /****************************************************** 照相获取用户拍摄的照片     ************************************************************************************************************/
    private void executeCamera() {
        // Captures a cover photo into the app's external files directory as "<current
        // millis>.jpg", which keeps names distinct between shots. The result path goes to
        // tinyCoverImageView; cancelling shows a toast.
        Album.camera(ComPublishActivity.this)
                .image()
                .filePath(PathUtils.getExternalAppFilesPath() + File.separator + TimeUtils.getNowMills() + ".jpg")
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // The raw photo is not shown directly; it is compressed first, then
                        // displayed and uploaded.
                        tinyCoverImageView(result);
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
                CommUtils.displayToastShort(ComPublishActivity.this, getResources().getString(R.string.camera_cancel));
            }
        }).start();
    }


    /**
     * 执行跳转系统相册
     */
    private void coverAlbumInset() {
        // Opens the album in single-choice mode, with no camera tile, three columns and a white
        // themed UI. The chosen file is handed to the same compress-and-upload path as a camera
        // cover.
        Album.image(ComPublishActivity.this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .widget(
                        Widget.newLightBuilder(ComPublishActivity.this)
                                .title("选择图库")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .mediaItemCheckSelector(Color.BLUE, Color.RED)
                                .bucketItemCheckSelector(Color.BLUE, Color.WHITE)
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(ComPublishActivity.this)
                                                .setButtonSelector(Color.BLUE, Color.WHITE)
                                                .build()
                                )
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // With single choice at most one file comes back, so only index 0 is used.
                        // A null or empty result does nothing.
                        if (result != null && !result.isEmpty()) {
                            String imagePath = result.get(0).getPath();
                            tinyCoverImageView(imagePath);
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // Shows "取消了" (cancelled) when the user backs out of the album.
                        CommUtils.displayToastShort(ComPublishActivity.this, "取消了");
                    }
                })
                .start();
    }


    /***********************************************   封面图片     ****************************************************************************************************************/
    //对返回的压缩图片经行加载展示，并上传图片

    private void tinyCoverImageView(final String _imagePath) {
        // Empty or null paths are ignored. Otherwise the image is compressed with the shared
        // options, and the callback decides which file to show and upload.
        if (!TextUtils.isEmpty(_imagePath)) {
            Tiny.getInstance()
                    .source(_imagePath)
                    .asFile()
                    .withOptions(compressOptions)
                    .compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            // 图片路径可能是压缩后的，也可能是原图
                            if (!isSuccess) {
                                // If compression fails, the original path is used, so a cover is
                                // still set, just uncompressed.
                                fillCoverImageView(_imagePath);
                                uploadCoverImage(_imagePath);
                            } else {
                                // On success the compressed output file is both displayed and
                                // uploaded.
                                fillCoverImageView(outfile);
                                uploadCoverImage(outfile);
                            }
                        }
                    });
        }
    }

    //异步上传封面图片
    private void uploadCoverImage(final String _imagePathOutfile) {
        //异步上传图片
        ThreadUtils.executeByFixed(2, new ThreadUtils.SimpleTask<String>() {
            // Runs in a two-thread fixed pool. It builds a multipart POST carrying the cover as
            // "imageFile" and sends it under code 714 with its own listener, so the result never
            // reaches the publish switch.
            @Override
            public String doInBackground() throws Throwable {
                String apiName = Constants.getInstance().uploadCoverLogoImg();
                Request<String> request = new StringRequest(apiName, RequestMethod.POST);
                request.add("imageFile", new FileBinary(new File(_imagePathOutfile)));
                request.setMultipartFormEnable(true);
                // Params are passed as null, so the failure log for this request records no
                // parameter map.
                startRequest(714, request, null, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
                        // Parses the body. A null parse result is neither stored nor logged.
                        CoverImageBeanTools coverImageBeanTools = CoverImageBeanTools.getCoverImageBeanTools(response.get());
                        if (coverImageBeanTools != null) {
                            // Only code 20000 stores the suffix, and that is what the next publish
                            // sends as coverLogo. Other codes log the code and message without
                            // showing anything to the user.
                            if (coverImageBeanTools.getCode() == 20000) {
                                String urlSuffix = coverImageBeanTools.getData().getUrlSuffix();
                                urlSuffixPass = urlSuffix;
                            } else {
                                //记录日志（请求成功，数据异常）
                                CommUtils.addLog(714, request, null,
                                        CommUtils.addLogFormatCodeMessage(coverImageBeanTools.getCode(), coverImageBeanTools.getMessage()));
                            }
                        }
                    }

                    // A network failure is only logged with its exception. urlSuffixPass keeps its
                    // previous value, which is "" if no upload has succeeded yet.
                    @Override
                    public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
                        //记录日志（请求失败）
                        CommUtils.addLog(what, request, params,
                                CommUtils.addLogFormatException(response.getException()));
                    }
                }, true, false);
                // Returns whatever urlSuffixPass holds at this point. The onSuccess below ignores
                // the value.
                return urlSuffixPass;
            }

            @Override
            public void onSuccess(String urlSuffix) {
            }
        });

    }

    //在当前用户选择的图片和拍照的照片完成上传前的压缩的时候，在屏幕展示

    private void fillCoverImageView(final String _imagePath) {
        // Swaps the placeholder for the preview and wires up its two gestures. An empty path
        // leaves both views untouched.
        if (!TextUtils.isEmpty(_imagePath)) {
            if (null != layContentAddCover) {
                layContentAddCover.setVisibility(View.GONE);
            }
            if (null != imageViewCoverBig) {
                imageViewCoverBig.setVisibility(View.VISIBLE);
                // Tapping the preview reopens the cover action sheet, so picking again replaces
                // the cover and starts another upload.
                imageViewCoverBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (KeyboardUtils.isSoftInputVisible(ComPublishActivity.this)) {
                            KeyboardUtils.hideSoftInput(ComPublishActivity.this);
                        }
                        methodCoverShowDialog();
                    }
                });
                // Long press opens a one-image viewer of the cover path captured in this call.
                imageViewCoverBig.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (KeyboardUtils.isSoftInputVisible(ComPublishActivity.this)) {
                            KeyboardUtils.hideSoftInput(ComPublishActivity.this);
                        }
                        ArrayList<String> imageList = new ArrayList<>();
                        imageList.add(_imagePath);
                        Album.gallery(ComPublishActivity.this).checkedList(imageList)
                                .checkable(false)
                                .widget(Widget.newDarkBuilder(ComPublishActivity.this).title("图片查看").build())
                                .onResult(new Action<ArrayList<String>>() {
                                    @Override
                                    public void onAction(ArrayList<String> result) {
                                    }
                                }).start();
                        // Returning true marks the long press as consumed, so Android does not
                        // also deliver a click that would open the chooser.
                        return true;
                    }
                });
                // Loads straight from the local file, center-cropped to the preview, and skips
                // Glide's disk cache.
                Glide.with(ComPublishActivity.this).load(new File(_imagePath)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViewCoverBig);
            } else {
                // Reached when the preview view is null. The placeholder is then made visible
                // again.
                if (null != imageViewCoverBig) {
                    imageViewCoverBig.setVisibility(View.GONE);
                }
                if (null != layContentAddCover) {
                    layContentAddCover.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /****************************************************** 照相获取用户拍摄的照片     **********************************************************************************************************/
    private void executeClickCamera() {
        // Camera capture for the grid. Same file naming as the cover camera, but the result goes
        // to fillImagesLogic, so the photo becomes an attachment.
        Album.camera(ComPublishActivity.this)
                .image() // Image capture.
                .filePath(PathUtils.getExternalAppFilesPath() + File.separator + TimeUtils.getNowMills() + ".jpg")
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        fillImagesLogic(result);
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
                CommUtils.displayToastShort(ComPublishActivity.this, getResources().getString(R.string.camera_cancel));
            }
        }).start();
    }


    /**
     * 点选九宫格图片或者调用相机拍摄的图片进行上传
     */
    private void fillImagesLogic(final String _imagePath) {
        // Compresses one image and appends it to the picker and to uploadImageListPass in the same
        // callback. Both lists grow together, which the index-based delete relies on.
        if (!TextUtils.isEmpty(_imagePath)) {
            Tiny.getInstance()
                    .source(_imagePath)
                    .asFile()
                    .withOptions(compressOptions)
                    .compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            // 图片路径可能是压缩后的，也可能是原图
                            if (!isSuccess) {
                                //展示视图
                                ImageBean imageBean = new ImageBean(_imagePath);
                                // The picker is null-checked, but the upload list is appended
                                // either way. If the view were null, the two lists would differ in
                                // length.
                                if (null != imagePickerViewPublish) {
                                    imagePickerViewPublish.addData(imageBean);
                                }
                                //上传视图
                                uploadImageListPass.add(imageBean);
                            } else {
                                //展示视图
                                ImageBean imageBeanOne = new ImageBean(outfile);
                                if (null != imagePickerViewPublish) {
                                    imagePickerViewPublish.addData(imageBeanOne);
                                }
                                //上传视图
                                uploadImageListPass.add(imageBeanOne);
                            }
                        }
                    });
        }
    }


    /**
     * 执行跳转系统相册
     */
    public void clickAlum(final int remainNum) {
        // Multi-select album for grid images, with no camera tile and three columns. The selection
        // cap is remainNum + 1, so a value of 8 allows up to 9 picks.
        Album.image(ComPublishActivity.this)
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(remainNum + 1)
                .widget(
                        Widget.newLightBuilder(ComPublishActivity.this)
                                .title("选择图库")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .mediaItemCheckSelector(Color.BLUE, Color.RED)
                                .bucketItemCheckSelector(Color.BLUE, Color.WHITE)
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(ComPublishActivity.this)
                                                .setButtonSelector(Color.BLUE, Color.WHITE)
                                                .build()
                                )
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Each selected path goes through fillImagesLogic separately, which means
                        // each file is compressed and appended on its own.
                        if (result != null && !result.isEmpty()) {
                            for (int i = 0; i < result.size(); i++) {
                                String imagePath = result.get(i).getPath();
                                fillImagesLogic(imagePath);
                            }
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        CommUtils.displayToastShort(ComPublishActivity.this, "取消了");
                    }
                })
                .start();
    }


    /**********************************************      封面图片选择接口(定义——实现——调用)     *********************************************/
    private CoverChooseCallbackInPublish coverChooseCallbackInPublish = new CoverChooseCallbackInPublish() {
        // Camera for the cover. When CAMERA is not granted, a rationale dialog comes first, and
        // its confirm action runs the system request; executeCamera only runs after a full grant.
        @Override
        public void coverCamera() {
            // 拍照
            if (!XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, Permission.CAMERA)) {
                String authoriTitle = "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能";
                CommUtils.authorityRequestHigh(ComPublishActivity.this.mActivityInstance, authoriTitle, new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        //检测否隐藏弹窗
                        CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                        //获取所有权限
                        XXPermissions.with(ComPublishActivity.this.mActivityInstance)
                                .permission(Permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is false when only part of the requested set was
                                        // granted. The user then sees a partial-grant toast and
                                        // the camera does not open.
                                        if (!all) {
                                            Toaster.show(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        executeCamera();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Calls the interface's default onDenied before adding
                                        // this screen's own messages.
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                        // never is true once the permission is permanently denied.
                                        // The app then shows a toast naming the permissions and
                                        // opens the system permission settings, since the dialog
                                        // can no longer be shown.
                                        if (never) {
                                            Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(ComPublishActivity.this.mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                        }
                                    }
                                });
                    }
                });

            } else {
                executeCamera();
            }

        }

        @Override
        public void coverAlbum() {
            // 相册选择
            if (Build.VERSION.SDK_INT < 33) {
                // Below API 33, read-storage permission is requested. From 33 on, the else branch
                // asks for READ_MEDIA_IMAGES instead.
                if (!XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, Permission.READ_EXTERNAL_STORAGE)) {
                    // Any rationale dialog still showing is dismissed before a new one is created
                    // and stored in the shared field.
                    CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                    String authoriTitle = "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能";
                    ComPublishActivity.this.materialDialog = CommUtils.authorityRequestHigh(ComPublishActivity.this.mActivityInstance, authoriTitle, new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            //获取所有权限
                            XXPermissions.with(ComPublishActivity.this)
                                    .permission(Permission.READ_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                Toaster.show(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }
                                            // The album opens only after a full grant of
                                            // read-storage.
                                            coverAlbumInset();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            if (never) {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(ComPublishActivity.this.mActivityInstance, permissions);
                                            } else {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(ComPublishActivity.this, permissions)));
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    coverAlbumInset();
                }
            } else {
                // From API 33, album access goes through READ_MEDIA_IMAGES, or all-files access
                // granted before. A full grant also shows a success toast before the album opens.
                if (!XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, "android.permission.READ_MEDIA_IMAGES")
                        && !XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                    String authoriTitle = "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能";
                    // The returned dialog is stored so that the next permission path can dismiss
                    // it through checkMaterialDialog.
                    ComPublishActivity.this.materialDialog = CommUtils.authorityRequestHigh(ComPublishActivity.this, authoriTitle, new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            //检测否隐藏弹窗
                            CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                            //获取所有权限
                            XXPermissions.with(ComPublishActivity.this)
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                Toaster.show(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }

                                            Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(ComPublishActivity.this, permissions)));
                                            coverAlbumInset();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            if (never) {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(ComPublishActivity.this.mActivityInstance, permissions);
                                            } else {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(ComPublishActivity.this, permissions)));
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    coverAlbumInset();
                }
            }
        }
    };


    /**********************************************     九宫图片选择接口(定义——实现——调用)     ***********************************************************/
    private PicChooseCallbackInPublish picChooseCallback = new PicChooseCallbackInPublish() {
        // Camera for grid images. The permission flow matches the cover camera, but a grant leads
        // to executeClickCamera, so the photo is added as an attachment.
        @Override
        public void clickCamera(int position) {
            // 拍照
            if (!XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, Permission.CAMERA)) {
                //先检测是否权限弹窗还在显示
                CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                String authoriTitle = "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能";
                // The new dialog replaces the stored one. Its confirm action dismisses it and then
                // starts the system request.
                ComPublishActivity.this.materialDialog = CommUtils.authorityRequestHigh(ComPublishActivity.this.mActivityInstance, authoriTitle, new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        //检测否隐藏弹窗
                        CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                        //获取所有权限
                        XXPermissions.with(ComPublishActivity.this.mActivityInstance)
                                .permission(Permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant shows a toast and the camera is not
                                        // started.
                                        if (!all) {
                                            Toaster.show(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        executeClickCamera();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                        if (never) {
                                            Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(ComPublishActivity.this.mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                        }
                                    }
                                });
                    }
                });

            } else {
                executeClickCamera();
            }
        }

        // Album access for the grid, following the same version split as coverAlbum. _remainNum
        // passes through unchanged to clickAlum.
        @Override
        public void clickAlbum(int position, int _remainNum) {
            // 相册选择
            if (Build.VERSION.SDK_INT < 33) {
                // Same permission split as the cover album: read storage below API 33,
                // READ_MEDIA_IMAGES from 33 on. Both branches end in clickAlum with the
                // remaining count.
                if (!XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, Permission.READ_EXTERNAL_STORAGE)) {
                    // Clears any earlier rationale dialog so that two do not stack.
                    CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                    String authoriTitle = "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能";
                    ComPublishActivity.this.materialDialog = CommUtils.authorityRequestHigh(ComPublishActivity.this.mActivityInstance, authoriTitle, new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            //检测否隐藏弹窗
                            CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                            //获取所有权限
                            XXPermissions.with(ComPublishActivity.this.mActivityInstance)
                                    .permission(Permission.READ_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                Toaster.show(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }
                                            // After a full grant, the album opens with the slot
                                            // count received from the picker.
                                            clickAlum(_remainNum);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            if (never) {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(ComPublishActivity.this.mActivityInstance, permissions);
                                            } else {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    clickAlum(_remainNum);
                }
            } else {
                // As for the cover album, either READ_MEDIA_IMAGES or all-files access lets the
                // album open without a prompt.
                if (!XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, "android.permission.READ_MEDIA_IMAGES")
                        && !XXPermissions.isGranted(ComPublishActivity.this.mActivityInstance, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                    String authoriTitle = "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能";
                    ComPublishActivity.this.materialDialog = CommUtils.authorityRequestHigh(ComPublishActivity.this.mActivityInstance, authoriTitle, new AuthorityCallbackListener() {
                        @Override
                        public void doSomeThing() {
                            //检测否隐藏弹窗
                            CommUtils.checkMaterialDialog(ComPublishActivity.this.materialDialog);
                            //获取所有权限
                            XXPermissions.with(ComPublishActivity.this.mActivityInstance)
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                Toaster.show(ComPublishActivity.this.getString(R.string.demo_obtain_permission_success_half));
                                                return;
                                            }
                                            clickAlum(_remainNum);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                            if (never) {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(ComPublishActivity.this.mActivityInstance, permissions);
                                            } else {
                                                Toaster.show(String.format(ComPublishActivity.this.getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(ComPublishActivity.this.mActivityInstance, permissions)));
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    clickAlum(_remainNum);
                }
            }

        }
    };


    /**
     * 封面图片选择接口(定义--实现--调用)
     */
    interface CoverChooseCallbackInPublish {
        /**
         * Called for position 0 of the cover action sheet. The single implementation wraps the
         * camera in a CAMERA permission check.
         */
        void coverCamera();//封面图片选择拍照

        /**
         * Called for position 1 of the cover action sheet. The implementation picks the storage or
         * media permission by SDK level.
         */
        void coverAlbum();//封面图片选择相册
    }

    /**
     * 九宫图片选择接口(定义--实现--调用)
     */
    interface PicChooseCallbackInPublish {
        /**
         * Called for position 0 of the grid action sheet, which passes 0 as position.
         */
        void clickCamera(int position);//九宫图片选择拍照

        /**
         * Called for position 1 of the grid action sheet with the picker's remaining slot count.
         */
        void clickAlbum(int position, int _remainNum);//九宫图片相册
    }


    /**
     * 实例化 发布等图片上传
     */
    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {

        // Checks the HTTP status before anything else. Only 200 reaches the parsing in
        // apiRequestListenerUpload, and any other status, 500 for example, shows "连接失败，请稍后重试"
        // (connection failed, try again later).
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            // This is the HTTP response code taken from the headers, not the code inside the JSON
            // body. That body code is checked in onSuccess.
            int musicCodeStatus = response.getHeaders().getResponseCode();
            if (musicCodeStatus == 200) {
                apiRequestListenerUpload.onSuccess(what, response, request, params);
            } else {
                CommUtils.displayToastShort(ComPublishActivity.this, "连接失败，请稍后重试");
            }
        }

        // Transport failures go to CommUtils.onFailedUpload, which receives the whole response.
        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            CommUtils.onFailedUpload(ComPublishActivity.this, response);
        }
    };


    /**
     * 实例化 上传回调
     */
    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {
        // Log hook, forwarding the request code, request, params and the formatted error string to
        // CommUtils.addLog.
        @Override
        public void addLog(int what, Request<String> request, Map<String, Object> params, String errorFlag) {
            CommUtils.addLog(what, request, params, errorFlag);
        }

        //数据异常
        @Override
        public void onError(int what, int dataCode, String message) {
            // The progress dialog is closed first so the error CommUtils.onError shows is not
            // hidden behind it.
            checkUploadDialog(materialDialogUpload);
            CommUtils.onError(true, ComPublishActivity.this, dataCode, message);
        }

        // No action when a request starts; the progress dialog is shown in method_uploadFarmInfo.
        @Override
        public void onStart(int what) {
        }

        // Dispatches on the request code. Only 715, the publish call, is handled; any other code
        // does nothing here.
        @Override
        public void onSuccess(int what, Response<String> response, Request<String> request, Map<String, Object> params) {
            switch (what) {
                //发布文章
                case 715: {
                    //发布成功界面-解析
                    SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
                    // ObjectUtils.isEmpty is true for null, so a body that could not be parsed
                    // ends in the "发布失败~" (publish failed) toast.
                    if (!ObjectUtils.isEmpty(singleObjectTools)) {
                        // Only body code 20000 counts as success. Any other code goes to onError
                        // and is logged.
                        if (singleObjectTools.getCode() == 20000) {
                            checkUploadDialog(materialDialogUpload);
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("发布成功~");
                            // Posts an EventFromPublish carrying 323 to any EventBus subscribers
                            // before this screen closes.
                            EventBus.getDefault().post(new EventFromPublish(323));
                            //在此保证上传完图片之后，删除上传过的图片文件
                            if (null != uploadImageListPass && !uploadImageListPass.isEmpty()) {
                                // Deletes every attachment path. These are the compressed outputs,
                                // or the originally picked file itself when compression failed for
                                // that image.
                                for (ImageBean item : uploadImageListPass) {
                                    if (!TextUtils.isEmpty(item.getImageShowPickerUrl())) {
                                        FileUtils.delete(item.getImageShowPickerUrl());
                                    }
                                }
                            }
                            /** 关闭页面*/
                            if (ActivityUtils.isActivityAlive(ComPublishActivity.this)) {
                                // The activity is finished only when still alive, avoiding a
                                // finish on one already being destroyed.
                                ActivityUtils.finishActivity(ComPublishActivity.this);
                            }
                        } else {
                            // onError dismisses the progress dialog and shows the server message.
                            // The log records the same code and message with the request and
                            // params.
                            apiRequestListenerUpload.onError(what, singleObjectTools.getCode(), singleObjectTools.getMessage());
                            //记录日志（请求成功，数据异常）
                            apiRequestListenerUpload.addLog(what, request, params,
                                    CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
                        }
                    } else {
                        // The dialog is dismissed here directly because onError is not called on
                        // this path.
                        checkUploadDialog(materialDialogUpload);
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("发布失败~");
                    }
                }
                break;
            }
        }
    };

    /********************************************************************************************************************************************************************************************/
    @Override
    public void onEvent(int index, Bundle bundle, Object _queryObj) {

    }

    /**
     * No data is loaded on entry.
     */
    @Override
    protected void gainDatas() {

    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_com_publish;
    }


    /**
     * Subscriber registered in onCreate. ThreadMode.MAIN delivers on the UI thread, so a toast can
     * be shown safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadEventComPulish(EventBusComPublish eventBusComPublish) {
        if (null != eventBusComPublish) {
            int flag = eventBusComPublish.getMessage();
            // Only message 320 is handled: it shows an offline toast when there is no network
            // connection. Other values are ignored.
            switch (flag) {
                case 320:
                    if (!NetworkUtils.isConnected()) {
                        CommUtils.displayToastShort(ComPublishActivity.this, "网络连接失败，请稍后重试");
                    }
                    break;
            }
        }
    }


    /**
     * No action for the no-data view.
     */
    @Override
    protected void onClickNoData(View v) {

    }

    /*********************************************************   监听物理返回键   ******************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is intercepted. Returning true stops the
        // system from finishing the activity, so checkEdit decides; held-key repeats fall through
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*********************************************************   检测是否有未完成的编辑     ************************************************/
    private void checkEdit() {
        //关闭上传中弹窗
        checkUploadDialog(materialDialogUpload);

        // The keyboard is hidden before any dialog opens so it does not cover it.
        KeyboardUtils.hideSoftInput(this);
        String title = textViewTitlePulish.getText().toString().trim();
        String details = textViewIntroPulish.getText().toString().trim();
        // Leaves directly only when title and body are empty after trim, no cover preview is
        // visible and no attachment is held. Any one of these present triggers the confirmation.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(details) && imageViewCoverBig.getVisibility() != View.VISIBLE && uploadImageListPass.isEmpty()) {
            methodBack();
        } else {
            // mAlertView is null only when no dialog has been built since it was last cleared. The
            // alerts and action sheets elsewhere never clear it, so after one of them the first
            // back press only dismisses and clears it, and the confirmation appears on the next
            // press.
            if (null == mAlertView) {
                mAlertView = new AlertView("", "您还未编辑完成，确定退出吗？", "取消", new String[]{"退出"}, null,
                        this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        //点击非取消键,退出页面
                        if (position != -1) {
                            methodBack();
                        } else {
                            // On cancel, the dialog is dismissed and the reference cleared, so the
                            // next back press builds a fresh confirmation.
                            CommUtils.checkDialog(mAlertView);
                            if (null != mAlertView) {
                                mAlertView = null;
                            }
                        }
                    }
                });
                mAlertView.setCancelable(true).show();
            } else {
                // A second back press while a confirmation is showing closes it instead of
                // stacking another one.
                CommUtils.checkDialog(mAlertView);
                mAlertView = null;
            }
        }
    }


    //检查上传loading
    private void checkUploadDialog(MaterialDialog materialDialogUploadTemp) {
        // Dismisses only a dialog that exists and is showing, so it is safe to call before any
        // publish has created one.
        if (null != materialDialogUploadTemp && materialDialogUploadTemp.isShowing()) {
            materialDialogUploadTemp.dismiss();
        }
    }

    /**
     * Assigned when a publish starts and the activity is alive. It stays null until then, which
     * the null check in checkUploadDialog handles.
     */
    private MaterialDialog materialDialogUpload;//提示正在上传

    @Override
    protected void onDestroy() {
        // Cleans up after super.onDestroy. It clears the suffix, the compression options and the
        // alert reference, closes the progress dialog, and ends the EventBus subscription taken in
        // onCreate.
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
        if (!TextUtils.isEmpty(urlSuffixPass)) {
            urlSuffixPass = null;
        }
        if (null != compressOptions) {
            compressOptions = null;
        }

        if (mAlertView != null) {
            mAlertView = null;
        }
        checkUploadDialog(materialDialogUpload);
        // Unregisters so that EventBus no longer delivers events to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Every confirmed or unneeded exit passes through here. It finishes the screen only while the
     * activity is alive.
     */
    @Override
    protected void methodBack() {
        if (ActivityUtils.isActivityAlive(ComPublishActivity.this)) {
            ActivityUtils.finishActivity(ComPublishActivity.this);
        }
    }
}
