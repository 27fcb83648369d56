/*
 * Lets the signed-in customer view and change profile fields and the avatar. initViews fills every
 * label from _sessionErrorActivity, using three id-to-label lists built in onCreate, and an RxBus
 * subscription updates text labels when matching EventInfo flags arrive. Picking from a list
 * dialog stores the choice in flag_acion and nameIdFinal and sends request 606; on a 20000 reply,
 * httpListener and apiRequestListener write it back to _sessionErrorActivity and the label. The
 * avatar path runs action sheet, permission check, camera or album pick, multipart request 604,
 * then httpListenerUpload and apiRequestListenerUpload, which store and redraw the returned URL
 * and delete local avatar files.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventInfo;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.ApiRequestListenerUpload;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.OnDialogCancelClickListener;
import com.mimerel.propertyred.listener.OnDialogItemClickListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.AvatarTools;
import com.mimerel.propertyred.response.InfoModifyTools;
import com.mimerel.propertyred.response.OperationBean;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.views.EditListDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on the ErrorActivity chain for startRequest, _sessionErrorActivity, mActivityInstance and
 * the ToolbarHelper, layout and immersion-bar hooks that this class overrides.
 */
public class MyInfoActivity extends ErrorActivity {

    /**
     * ButterKnife injects these views by id; each RelativeLayout row is a tap target for one
     * field, and the TextView paired with it shows that field's current value.
     */
    @BindView(R.id.layoutsetnick)
    RelativeLayout layoutsetnick;//昵称
    @BindView(R.id.layoutsetgender)
    RelativeLayout layoutsetgender;//性别
    @BindView(R.id.layouttouxianginfo)
    RelativeLayout layouttouxianginfo;//头像
    @BindView(R.id.imageviewheadinfo)
    CircleImageView imageviewheadinfo;//头像展示
    @BindView(R.id.textviewnickname)
    TextView textviewnickname;//昵称
    @BindView(R.id.textviewinfotruename)
    TextView textviewInfoTrueName;//真实姓名
    @BindView(R.id.textviewnickgender)
    TextView textviewnickgender;//性别
    @BindView(R.id.layoutsetjob)
    RelativeLayout layoutsetjob;//职业
    @BindView(R.id.textviewjob)
    TextView textviewjob;//职业展示
    @BindView(R.id.layoutsetxingzuo)
    RelativeLayout layoutsetxingzuo;//星座
    @BindView(R.id.textviewconstion)
    TextView textviewconstion;//星座展示
    @BindView(R.id.layoutsetemotion)
    RelativeLayout layoutsetemotion;//情感状况
    @BindView(R.id.textviewemotion)
    TextView textviewemotion;//情感状况展示
    @BindView(R.id.layoutsethobby)
    RelativeLayout layoutsethobby;//爱好
    @BindView(R.id.textviewhobby)
    TextView textviewhobby;//爱好展示

    /**
     * Each list maps a numeric nameId to the label shown on screen; the nameId is the value sent
     * to the server and kept in _sessionErrorActivity. They are filled once in onCreate, and the
     * same instances feed both EditListDialog and the method_sex, method_constellation and
     * method_maritalStatus lookups.
     */
    final ArrayList<OperationBean> mDatasGender = new ArrayList<>();//性别
    final ArrayList<OperationBean> mDatasXingzuo = new ArrayList<>();//星座
    final ArrayList<OperationBean> mDatasEmotion = new ArrayList<>();//情感状况
    /**
     * methodDeleteImageFile deletes the file at this path whenever the string is non-empty.
     */
    private String imagePathCompressed = "";//压缩的文件地址

    /**
     * Which field the pending list update targets: 1 gender, 2 constellation, 3 marital status.
     * The success callback reads this field, not the request, to pick the setter and label to
     * refresh.
     */
    private int flag_acion = 0;//标志位
    /**
     * The nameId chosen in the dialog; it is written together with flag_acion before the request
     * and stored into _sessionErrorActivity when request 606 succeeds.
     */
    private int nameIdFinal = 0;//标志位
    /**
     * Holds the RxBus subscription made in onCreate; onDestroy clears it so events stop reaching
     * this screen's views.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The permission rationale dialog currently shown; each request path passes the old one to
     * CommUtils.checkMaterialDialog before replacing it, and again from inside the dialog's own
     * callback.
     */
    private MaterialDialog materialDialog;
    /**
     * Free-text fields (true name, hobby, job, nickname) open MyInfoModifyActivity with an
     * extra_jumpfrom_where code and the current trimmed label text; the three list fields open an
     * EditListDialog instead. Edited text comes back to this screen only through the RxBus
     * subscription in onCreate, not through an activity result.
     */
    @OnClick({R.id.layoutinfotruename,R.id.layoutsethobby,R.id.layoutsetgender, R.id.layoutsetemotion, R.id.layoutsetxingzuo, R.id.layoutsetjob, R.id.layoutsetnick})//
    public void ClickinMyinfo(View v) {
        switch (v.getId()) {
            case R.id.layoutinfotruename://真实姓名
                // A rapid second tap is ignored, so the editor screen is not started twice for one
                // intent.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Bundle bundleTrueName = new Bundle();
                    // Code 3 marks the true-name field; the other text rows use 2 for hobby, 1 for
                    // job and 0 for nickname.
                    bundleTrueName.putInt("extra_jumpfrom_where", 3);
                    bundleTrueName.putString("extra_jumpfrom_content", textviewInfoTrueName.getText().toString().trim());
                    ActivityUtils.startActivity(bundleTrueName, MyInfoModifyActivity.class);
                }
                break;
            case R.id.layoutsethobby://爱好
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Bundle bundleHobby = new Bundle();
                    bundleHobby.putInt("extra_jumpfrom_where", 2);
                    bundleHobby.putString("extra_jumpfrom_content", textviewhobby.getText().toString().trim());
                    ActivityUtils.startActivity(bundleHobby, MyInfoModifyActivity.class);
                }
                break;
            case R.id.layoutsetgender://性别
                // A fresh dialog is created on every tap and is closed only by its own cancel or
                // item listener.
                final EditListDialog editListDialog = EditListDialog.newInstance("选择性别", mDatasGender);
                // Cancel only dismisses; no request is sent and the label keeps its old value.
                editListDialog.setonCancelListener(new OnDialogCancelClickListener() {
                    @Override
                    public void onCancelClick(int position) {
                        if (editListDialog != null) {
                            editListDialog.dismissAllowingStateLoss();
                        }
                    }
                });
                // A pick first checks connectivity. When offline the dialog stays open and a toast
                // is shown, so the user can pick again or cancel.
                editListDialog.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClick(OperationBean operationBean) {
                        //判断网络
                        if (NetworkUtils.isConnected()) {
                            if (editListDialog != null) {
                                editListDialog.dismissAllowingStateLoss();
                            }
                            // Both fields must be set before method_updateCustomerInfo, because
                            // apiRequestListener.onSuccess reads them when the reply arrives.
                            // Example: choosing 女 sets flag_acion to 1 and nameIdFinal to 2.
                            flag_acion = 1;
                            nameIdFinal = operationBean.getNameId();
                            method_updateCustomerInfo(operationBean.getNameId(),flag_acion);//性别
                        } else {
                            CommUtils.displayToastShort(MyInfoActivity.this, "网络连接失败，请稍后重试");
                        }
                    }
                });
                // With cancelable off, the back key and outside touches do not close the dialog,
                // so it ends only through the cancel listener or a successful pick.
                editListDialog.setCancelable(false);
                // The tag names the dialog fragment in the support FragmentManager.
                editListDialog.show(getSupportFragmentManager(), "layoutsetgender");
                break;
            case R.id.layoutsetemotion://情感状况
                final EditListDialog editListDialogEmotion = EditListDialog.newInstance("选择情感状况", mDatasEmotion);
                editListDialogEmotion.setonCancelListener(new OnDialogCancelClickListener() {
                    @Override
                    public void onCancelClick(int position) {
                        if (editListDialogEmotion != null) {
                            editListDialogEmotion.dismissAllowingStateLoss();
                        }
                    }
                });
                editListDialogEmotion.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClick(OperationBean operationBean) {
                        //判断网络
                        if (NetworkUtils.isConnected()) {
                            if (editListDialogEmotion != null) {
                                editListDialogEmotion.dismissAllowingStateLoss();
                            }
                            // Flag 3 makes the request carry maritalStatus; for example 已婚 sends
                            // nameIdFinal 3.
                            flag_acion = 3;
                            nameIdFinal = operationBean.getNameId();
                            method_updateCustomerInfo(operationBean.getNameId(),flag_acion);//情感状况
                        } else {
                            CommUtils.displayToastShort(MyInfoActivity.this, "网络连接失败，请稍后重试");
                        }
                    }
                });
                editListDialogEmotion.setCancelable(false);
                editListDialogEmotion.show(getSupportFragmentManager(), "layoutsetemotion");
                break;
            case R.id.layoutsetxingzuo://星座
                final EditListDialog editListDialogXingzuo = EditListDialog.newInstance("选择星座", mDatasXingzuo);
                editListDialogXingzuo.setonCancelListener(new OnDialogCancelClickListener() {
                    @Override
                    public void onCancelClick(int position) {
                        if (editListDialogXingzuo != null) {
                            editListDialogXingzuo.dismissAllowingStateLoss();
                        }
                    }
                });
                editListDialogXingzuo.setOnDialogItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClick(OperationBean operationBean) {
                        //判断网络
                        if (NetworkUtils.isConnected()) {
                            if (editListDialogXingzuo != null) {
                                editListDialogXingzuo.dismissAllowingStateLoss();
                            }
                            // Flag 2 makes the request carry constellation; for example 天秤座 sends
                            // nameIdFinal 7.
                            flag_acion = 2;
                            nameIdFinal = operationBean.getNameId();
                            method_updateCustomerInfo(operationBean.getNameId(),flag_acion);//星座
                        } else {
                            CommUtils.displayToastShort(MyInfoActivity.this, "网络连接失败，请稍后重试");
                        }
                    }
                });
                editListDialogXingzuo.setCancelable(false);
                editListDialogXingzuo.show(getSupportFragmentManager(), "layoutsetxingzuo");
                break;
            case R.id.layoutsetjob://职业
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Bundle bundleEmotion = new Bundle();
                    // Code 1 tells the editor screen it is editing the job text.
                    bundleEmotion.putInt("extra_jumpfrom_where", 1);
                    bundleEmotion.putString("extra_jumpfrom_content", textviewjob.getText().toString().trim());
                    ActivityUtils.startActivity(bundleEmotion, MyInfoModifyActivity.class);
                }
                break;
            case R.id.layoutsetnick://昵称
                if (!DoubleClickListener.isFastDoubleClick()) {
                    Bundle bundleNick = new Bundle();
                    // Code 0 marks the nickname, while the RxBus subscription updates the nickname
                    // label on flag 285.
                    bundleNick.putInt("extra_jumpfrom_where", 0);
                    bundleNick.putString("extra_jumpfrom_content", textviewnickname.getText().toString().trim());
                    ActivityUtils.startActivity(bundleNick, MyInfoModifyActivity.class);
                }
                break;
        }
    }

    /**
     * Builds a JSON POST with customerId plus at most one field chosen by flag_acion, then queues
     * it under what code 606, which apiRequestListener.onSuccess matches. The parameters shadow
     * the fields of the same names, so the body uses the values passed in while the reply handler
     * reads the fields. Example: flag 2 with id 10 sends customerId plus constellation 10. A flag
     * other than 1, 2 or 3 sends customerId alone. The map also goes to startRequest, and the
     * error path later passes requestMapParams to addLog.
     */
    private void method_updateCustomerInfo(int nameIdFinal,int flag_acion){//整合修改获取客户信息
        //服务地址
        Request<JSONObject> customerInfoModify = NoHttp.createJsonObjectRequest(Constants.getInstance().updateCustomerInfo(), RequestMethod.POST);
        //传递参数
        HashMap<String, Object> hashMapmodifys = new HashMap<String, Object>();
        // customerId comes from _sessionErrorActivity and is sent with every update.
        hashMapmodifys.put("customerId", _sessionErrorActivity.getCustomerId());
        if(flag_acion==1){//性别
            hashMapmodifys.put("sex",nameIdFinal);
        }else if(flag_acion==2){//星座
            hashMapmodifys.put("constellation",nameIdFinal);
        }else if(flag_acion==3){//情感状况
            hashMapmodifys.put("maritalStatus",nameIdFinal);
        }
        //json请求体
        customerInfoModify.setDefineRequestBodyForJson(JSON.toJSONString(hashMapmodifys));
        //加入请求队列的方法
        startRequest(606, customerInfoModify, hashMapmodifys, httpListener, true, true);
    }

    /**
     * Callback the avatar action sheet invokes once permission is held; the type argument is 0 for
     * camera and 1 for album, and the shown implementation does not read it.
     */
    interface PicCallBack {
        void clickCamera(int type);
        void clickAlbum(int type);
    }

    /**
     * Kept so a later tap on the avatar row can dismiss a sheet that is still showing before
     * building a new one.
     */
    private AlertView mAlertView;
    /**
     * Default handler. The camera path writes into the app's external files directory under a name
     * made of avatar plus the current milliseconds, the prefix methodDeleteImageFile later
     * matches. Both the captured path and an album pick go to takePicture for upload.
     */
    private PicCallBack picCallBackListener = new PicCallBack() {
        @Override
        public void clickCamera(int type) {
            //执行拍照
            Album.camera(MyInfoActivity.this)
                    .image()
                    .filePath(PathUtils.getExternalAppFilesPath() + File.separator + "avatar" + TimeUtils.getNowMills() + ".jpg")//图片存储路径
                    .onResult(new Action<String>() {
                        @Override
                        public void onAction(@NonNull String result) {//结果
                            // result is the path of the saved photo, the same one passed to
                            // filePath above.
                            takePicture(result);
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(@NonNull String result) {
                            // Cancelling the camera only shows a toast; nothing is uploaded and no
                            // request starts.
                            CommUtils.displayToastShort(MyInfoActivity.this, "取消了");
                        }
                    }).start();
        }

        @Override
        public void clickAlbum(int type) {//Album
            // The picker is single choice with no in-picker camera, three columns, white bars and
            // blue selection marks.
            Album.image(MyInfoActivity.this)// 选择图片
                    .singleChoice()// 单选
                    .camera(false)// 拍摄
                    .columnCount(3)// 相片显示的列数
                    .widget(Widget.newLightBuilder(MyInfoActivity.this)
                            .title("选择图库")// 标题
                            .statusBarColor(Color.WHITE)//状态栏颜色
                            .toolBarColor(Color.WHITE)//标题栏颜色
                            .mediaItemCheckSelector(
                                    Color.WHITE,
                                    Color.BLUE)
                            .bucketItemCheckSelector(
                                    Color.WHITE,
                                    Color.BLUE)
                            .buttonStyle(
                                    Widget.ButtonStyle.newLightBuilder(MyInfoActivity.this)
                                            .setButtonSelector(Color.BLUE, Color.WHITE)
                                            .build())
                            .build())
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(@NonNull ArrayList<AlbumFile> result) {
                            // Only index 0 is read, the one item a single-choice pick returns.
                            LogUtils.d("applog-->--头像从相册选择的地址-->" + result.get(0).getPath());
                            takePicture(result.get(0).getPath());
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(@NonNull String result) {
                            CommUtils.displayToastShort(MyInfoActivity.this, "取消了");
                        }
                    })
                    .start();
        }
    };

    /**
     * Single entry to the upload for both camera and album results. Any exception while building
     * or queuing the upload is logged and swallowed, so the user gets no message for it.
     */
    private void takePicture(String path) {//存储回调和监听
        try {
            LogUtils.d("applog-->--->pathString--" + TimeUtils.getNowString());
            // path is an absolute file path from the camera target or the album pick.
            method_uploadNoHttp(path);
        } catch (Exception e) {
            LogUtils.d("applog-->--->Exception--" + e.getMessage());
        }
    }

    /**
     * Only delegates; camera and album results reach this class through Album's Action callbacks,
     * not here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片上传
     *
     * @param path 路径
     */
    private void method_uploadNoHttp(String path) {//NoHttp网络上传图片
        // Sends the image file and customerId as a multipart POST under what code 604; the reply
        // goes to httpListenerUpload and then apiRequestListenerUpload.
        String url = Constants.getInstance().uploadPhotoUrl();
        //POST请求
        Request<String> hashMapData = new StringRequest(url, RequestMethod.POST);
        //添加文件
        FileBinary fileBinary = new FileBinary(new File(path));
        //添加参数
        hashMapData.add("customerId", _sessionErrorActivity.getCustomerId());
        hashMapData.add("imageFile", fileBinary);
        // Turns on multipart/form-data so the FileBinary goes as a file part next to customerId.
        hashMapData.setMultipartFormEnable(true);//开启表单模式
        //加入请求队列的hashmap
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("customerId", _sessionErrorActivity.getCustomerId());
        // The map records the path string rather than the binary, so a logged request shows which
        // local file was sent.
        map.put("imageFile", path);
        startRequest(604, hashMapData, map, httpListenerUpload, true, true);
    }

    @Override
    protected int getContentViewId() {//加载布局
        // Layout whose ids the @BindView fields and toolbar id refer to.
        return R.layout.activity_my_info;
    }

    /**
     * The three lookup lists must be filled before initViews, which calls method_sex,
     * method_constellation and method_maritalStatus to turn stored ids into labels; with the order
     * swapped those labels would not be set.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gender ids run 1 to 3; the id, not the label, is what is sent as sex and compared with
        // getSex().
        mDatasGender.add(new OperationBean(1, "男"));
        mDatasGender.add(new OperationBean(2, "女"));
        mDatasGender.add(new OperationBean(3, "保密"));
        //星座
        mDatasXingzuo.add(new OperationBean(1, "白羊座"));
        // Constellation ids continue in zodiac order after 白羊座 as 1, up to 12 for 双鱼座.
        mDatasXingzuo.add(new OperationBean(2, "金牛座"));
        mDatasXingzuo.add(new OperationBean(3, "双子座"));
        mDatasXingzuo.add(new OperationBean(4, "巨蟹座"));
        mDatasXingzuo.add(new OperationBean(5, "狮子座"));
        mDatasXingzuo.add(new OperationBean(6, "处女座"));
        mDatasXingzuo.add(new OperationBean(7, "天秤座"));
        mDatasXingzuo.add(new OperationBean(8, "天蝎座"));
        mDatasXingzuo.add(new OperationBean(9, "射手座"));
        mDatasXingzuo.add(new OperationBean(10, "摩羯座"));
        mDatasXingzuo.add(new OperationBean(11, "水瓶座"));
        mDatasXingzuo.add(new OperationBean(12, "双鱼座"));
        //情感状况
        mDatasEmotion.add(new OperationBean(1, "单身"));
        // Marital ids run 1 to 4; 保密 is 4 here but 3 in the gender list, so ids only have meaning
        // within their own list.
        mDatasEmotion.add(new OperationBean(2, "恋爱中"));
        mDatasEmotion.add(new OperationBean(3, "已婚"));
        mDatasEmotion.add(new OperationBean(4, "保密"));

        // Draws every label from _sessionErrorActivity now that the lookup lists exist.
        initViews();
        // The field is set at its declaration; this rebuilds it only if it has become null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Subscribed and observed on the main thread, so the TextView updates run on the UI
        // thread. Each event's msg is the new text for the field its flag names.
        mCompositeDisposable.add(
                RxBus.getInstance().toObserverable(EventInfo.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<EventInfo>() {
                            @Override
                            public void accept(EventInfo eventInfo) throws Exception {
                                int flag = eventInfo.getActionFlag();
                                String modifyType = eventInfo.getMsg();
                                // Flags 285, 1, 2 and 3 update nickname, job, hobby and true name;
                                // any other flag, including the 281 this class posts after a
                                // gender change, falls through untouched.
                                switch (flag) {
                                   case 285://昵称
                                                CommUtils.setText(textviewnickname, modifyType);
                                        break;
                                    case 1://职业
                                                CommUtils.setText(textviewjob, modifyType);
                                        break;
                                    case 2://爱好
                                                CommUtils.setText(textviewhobby, modifyType);
                                        break;
                                    case 3://真实姓名
                                                CommUtils.setText(textviewInfoTrueName, modifyType);
                                        break;
                                }
                            }
                        })
        );
    }
    @Override
    protected void initImmersionBar() {//状态栏
        super.initImmersionBar();
        // Marks the toolbar as the title bar and fits system windows so content is laid out below
        // the status bar.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    /**
     * Replaces the handler that the avatar sheet calls once permission is held; initViews passes
     * the current field back in, leaving it unchanged.
     */
    private void setPicCallBackListener(PicCallBack picCallBackListener) {//存储回调和监听
        this.picCallBackListener = picCallBackListener;
    }

    @Override
    protected void initToolBar(final ToolbarHelper toolbarHelper) {
        // Hides the scan, close and right-side toolbar items, leaving only the title and back
        // button.
        toolbarHelper.setLayoutSao(false, null);
        toolbarHelper.setTitle("我的资料");
        toolbarHelper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                // The back arrow goes through methodBack, which also hides the keyboard.
                methodBack();
            }
        });
        toolbarHelper.setLayoutClose(false, "", null);
        toolbarHelper.setLayoutRight(false, 0, "", null);
    }

    /**
     * Nothing is fetched here; all shown values come from _sessionErrorActivity in initViews.
     */
    @Override
    public void gainDatas() {

    }

    /**
     * Linear search by nameId; the first match sets the label and stops. An id with no match, such
     * as 0, leaves the label as it was. Example: 3 shows 保密.
     */
    private void method_sex(int sexFlag){
        for (OperationBean operationBeanSex : mDatasGender) {
            if (sexFlag == operationBeanSex.getNameId()) {
                CommUtils.setText(textviewnickgender, operationBeanSex.getName());
                break;
            }
        }
    }
    /**
     * Same lookup against the constellation list; for example 12 shows 双鱼座.
     */
    private void method_constellation(int constellation){
        for (OperationBean operationBeanConstellation : mDatasXingzuo) {
            if (constellation == operationBeanConstellation.getNameId()) {
                CommUtils.setText(textviewconstion, operationBeanConstellation.getName());
                break;
            }
        }
    }

    /**
     * Same lookup against the marital list; for example 2 shows 恋爱中.
     */
    private void method_maritalStatus(int maritalStatus){
        for (OperationBean operationBeanMaritalStatus : mDatasEmotion) {
            if (maritalStatus == operationBeanMaritalStatus.getNameId()) {
                CommUtils.setText(textviewemotion, operationBeanMaritalStatus.getName());
                break;
            }
        }
    }

    /**
     * Skipping both Glide caches means each call fetches the image again instead of reusing an
     * earlier copy of the same URL. A null or empty URL loads the bundled default drawable
     * instead. Either way the result goes to a SimpleTarget that sets the drawable on the
     * CircleImageView by hand.
     */
    private void method_touxiang(String photoUrl){
        //头像地址
        if (!TextUtils.isEmpty(photoUrl)) {
            // The URL is trimmed so stray spaces from storage or the server do not break the load.
            Glide.with(MyInfoActivity.this).load(photoUrl.trim())
                    .skipMemoryCache(true)//跳过内存使用
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不加载磁盘缓存
                    .placeholder(R.drawable.defaulttoub)//加载中
                    .error(R.drawable.defaulttoub)//加载不出图片
                    .fallback(R.drawable.defaulttoub)//地址为空时
                    .centerCrop()//裁剪
                    .into(new SimpleTarget<Drawable>() {//这里的泛型要填Drawable
                        //Drawable是支持各种不同格式图片的一个父类。
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {//这里传入参数也需要声明为Drawable。
                            imageviewheadinfo.setImageDrawable(resource);
                        }
                    });
        } else {//无头像地址
            // With no URL the default image is loaded with the same options, so both branches
            // update the view the same way.
            Glide.with(MyInfoActivity.this).load(R.drawable.defaulttoub)
                    .skipMemoryCache(true)//跳过内存使用
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不加载磁盘缓存
                    .placeholder(R.drawable.defaulttoub)//加载中
                    .error(R.drawable.defaulttoub)//加载不出图片
                    .fallback(R.drawable.defaulttoub)//地址为空时
                    .centerCrop()
                    .into(new SimpleTarget<Drawable>() {//这里的泛型要填Drawable
                        //Drawable是支持各种不同格式图片的一个父类。
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {//这里传入参数也需要声明为Drawable。
                            imageviewheadinfo.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * Text fields go straight to CommUtils.setText, id fields go through the lookup methods, and
     * the avatar through method_touxiang.
     */
    @Override
    public void initViews() {
        //头像
        method_touxiang(_sessionErrorActivity.getPhotoUrl());
        //昵称
        CommUtils.setText(textviewnickname,_sessionErrorActivity.getNiceName());
        //真实姓名
        CommUtils.setText(textviewInfoTrueName,_sessionErrorActivity.getTrueName());
        //性别
        method_sex(_sessionErrorActivity.getSex());
        //职业
        CommUtils.setText(textviewjob,_sessionErrorActivity.getOccupation());
        //星座
        method_constellation(_sessionErrorActivity.getConstellation());
        //情感状况
        method_maritalStatus(_sessionErrorActivity.getMaritalStatus());
        //爱好
        CommUtils.setText(textviewhobby,_sessionErrorActivity.getHobby());
        setPicCallBackListener(picCallBackListener);
    }

    /**
     * Handles JSON replies that passed the HTTP 200 check in httpListener; only what code 606 is
     * handled and any other code is ignored.
     */
    private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
        /**
         * 请求码，响应码
         * @param responseCode
         */
        @Override
        public void onSuccess(int responseCode, Response<JSONObject> response, Request<JSONObject> requestbackground, Map<String, Object> requestMapParams) {//成功
            switch (responseCode) {
                case 606://修改客户信息
                    // A null parse result ends handling without any message or log.
                    InfoModifyTools infoModifyTools = InfoModifyTools.getInfoModify(response.get().toString());
                    if (null != infoModifyTools) {
                        // 20000 is the success code, and the flag then decides which setter runs.
                        // Example: flag 1 with id 2 calls setSex(2), shows 女 and posts EventInfo
                        // 281 with "2". Any other code is shown through onError and recorded
                        // through addLog.
                        if (infoModifyTools.getCode() == 20000) {
                            //接口修改成功的逻辑
                            if (flag_acion == 1) {//性别
                                _sessionErrorActivity.setSex(nameIdFinal);//存入本地
                                method_sex(nameIdFinal);//赋值
                                //eventBus
                                RxBus.getInstance().post(new EventInfo(281, String.valueOf(nameIdFinal)));//修改个人信息
                            } else if (flag_acion == 2) {//星座
                                // Constellation and marital changes update storage and label but
                                // post no event.
                                _sessionErrorActivity.setConstellation(nameIdFinal);//存入本地
                                method_constellation(nameIdFinal);
                            } else if (flag_acion == 3) {//情感状况
                                _sessionErrorActivity.setMaritalStatus(nameIdFinal);//存入本地
                                method_maritalStatus(nameIdFinal);
                            }
                        } else {//不是成功的话
                            //错误信息
                            apiRequestListener.onError(responseCode, infoModifyTools.getCode(), infoModifyTools.getMessage());
                            //日志
                            apiRequestListener.addLog(responseCode, requestbackground, requestMapParams, CommUtils.addLogFormatCodeMessage(infoModifyTools.getCode(), infoModifyTools.getMessage()));
                        }
                    }
                    // Both success and error paths leave flag_acion and nameIdFinal set until the
                    // next pick overwrites them.
                    break;
            }
        }

        /**
         * 失败
         */
        @Override
        public void onError(final int responseCode, final int statusCode, final String message) {//失败
            // Passes the status code and message to CommTools.errorTokenOrEqument along with a
            // SequenceListener whose doSomeThing reports the error through CommUtils.onError.
            CommTools.errorTokenOrEqument(mActivityInstance, statusCode,message, _sessionErrorActivity,new SequenceListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.onError(true, MyInfoActivity.this, statusCode, message);
                }
            });
        }

        /**
         * 开始请求
         */
        @Override
        public void onStart(int responseCode) {//开始

        }

        /**
         * 请求信息
         */
        @Override
        public void addLog(int responseCode, Request<JSONObject> requestbackground, Map<String, Object> requestMapParams, String errorDetail) {//日志信息
            //请求信息
            CommUtils.addLog(responseCode, requestbackground, requestMapParams, errorDetail);
        }
    };
    //文件上传的回调
    private ApiRequestListenerUpload<String> apiRequestListenerUpload = new ApiRequestListenerUpload<String>() {
        // For what code 604, a 20000 reply with data saves the URL to _sessionErrorActivity and
        // redraws the avatar; 20000 without data shows a toast instead. A non-20000 reply goes to
        // onError and addLog and leaves local files until onDestroy.
        @Override
        public void onSuccess(int responseCode, Response<String> response, Request<String> requestbackground, Map<String, Object> requestMapParams) {//成功
            switch (responseCode) {
                case 604://文件上传
                    AvatarTools getAvatar = AvatarTools.getAvatar(response.get().toString());
                    if (null != getAvatar) {
                        if (getAvatar.getCode() == 20000) {//文件上传成功
                            //文件上传成功后获取信息的逻辑
                            AvatarTools.AvatarBean avatarBean = getAvatar.getData();
                            if (null != avatarBean) {
                                String photoUrl = avatarBean.getUrl();
                                //赋头像
                                _sessionErrorActivity.setPhotoUrl(photoUrl);//存入本地
                                method_touxiang(photoUrl);//显示头像
                            } else {
                                CommUtils.displayToastShort(MyInfoActivity.this, "连接失败，请稍后重试");
                            }
                            // Runs for both the data and no-data outcome of a 20000 reply.
                            methodDeleteImageFile();//删除本地图片
                        } else {//不是成功的话
                            //错误信息
                            apiRequestListenerUpload.onError(responseCode, getAvatar.getCode(), getAvatar.getMessage());
                            //日志
                            apiRequestListenerUpload.addLog(responseCode, requestbackground, requestMapParams, CommUtils.addLogFormatCodeMessage(getAvatar.getCode(), getAvatar.getMessage()));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(int responseCode, int statusCode, String message) {//失败
            // Upload errors only show a generic toast; the status code is not passed to CommTools
            // as the JSON listener does.
            CommUtils.displayToastShort(MyInfoActivity.this, "连接失败，请稍后重试");
        }

        @Override
        public void onStart(int responseCode) {//开始

        }

        @Override
        public void addLog(int responseCode, Request<String> requestbackground, Map<String, Object> requestMapParams, String errorDetail) {//日志信息
            //请求信息
            CommUtils.addLog(responseCode, requestbackground, requestMapParams, errorDetail);
        }
    };
    //上传回调
    private HttpListener<String> httpListenerUpload = new HttpListener<String>() {
        // Only an HTTP 200 reply is parsed; any other status shows a toast and the body is not
        // read.
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> requestbackground, Map<String, Object> requestMapParams) {//成功
            //这里开始解析数据
            if (response.getHeaders().getResponseCode() == 200) {//成功200
                if (response != null) {
                    apiRequestListenerUpload.onSuccess(what, response, requestbackground, requestMapParams);
                }
            } else {
                CommUtils.displayToastShort(MyInfoActivity.this, "连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> requestbackground, Map<String, Object> requestMapParams) {//失败
            // Transport failures go to CommUtils.onFailedUpload with the raw response.
            CommUtils.onFailedUpload(MyInfoActivity.this, response);
        }
    };
    //接口的监听方法-用于其他的请求成功失败
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        // Same gate for the JSON update request; a 200 reply goes to apiRequestListener.onSuccess
        // with the same what code, 606 here.
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> requestbackground, Map<String, Object> requestMapParams) {//成功
            //这里开始解析数据
            if (response.getHeaders().getResponseCode() == 200) {//成功200
                if (response != null) {
                    apiRequestListener.onSuccess(what, response, requestbackground, requestMapParams);
                }
            } else {
                CommUtils.displayToastShort(MyInfoActivity.this, "连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> requestbackground, Map<String, Object> requestMapParams) {//失败
            CommUtils.onFailed(MyInfoActivity.this, 202, response);
        }
    };

    /**
     * Clearing the disposables stops RxBus events from touching views of a destroyed screen; the
     * image cleanup then runs once more for files left behind, for example after a rejected
     * upload.
     */
    @Override
    protected void onDestroy() {//销毁
        super.onDestroy();
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        methodDeleteImageFile();
    }

    private void methodDeleteImageFile() {//删除本地图片
        // Runs on ThreadUtils' single background executor so file deletion stays off the main
        // thread; onSuccess has nothing to do.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // Deletes imagePathCompressed when set, then every regular file in the external
                // app files directory whose name starts with avatar, which covers camera captures
                // from clickCamera. Album picks outside that directory are left in place.
                if (!TextUtils.isEmpty(imagePathCompressed)) {
                    FileUtils.delete(imagePathCompressed);
                }
                //删除剩余avatar开头文件
                FileUtils.deleteFilesInDirWithFilter(PathUtils.getExternalAppFilesPath()
                        , new FileFilter() {
                            @Override
                            public boolean accept(File file) {
                                return file.isFile() && file.getName().startsWith("avatar");
                            }
                        });
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {

            }
        });
    }

    @Override
    public void onClickNoData(View view) {//网络提示

    }

    /**
     * Hides the soft keyboard first if it is showing, then finishes only if the activity is still
     * alive, so a repeated back tap does not finish it twice.
     */
    @Override
    public void methodBack() {//返回
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }
    /**
     * Called on every resource access. When the system font scale is not 1, the configuration is
     * replaced by setToDefaults values, whose fontScale is 1, so text sizes ignore the system font
     * setting; after that update, later calls see fontScale 1 and skip the work.
     */
    @Override
    public Resources getResources() {//防止修改系统字体大小导致布局混乱
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
    /**
     * The avatar row opens an action sheet where index 0 takes a photo and index 1 picks from the
     * album, each gated by a permission check that depends on the API level.
     */
    @OnClick({R.id.layouttouxianginfo})
    public void ClickEventInMyInfo(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layouttouxianginfo) {//头像
            // A sheet still showing from an earlier tap is dismissed and dropped before the new
            // one is built.
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
                mAlertView = null;
            }
            // Button positions follow the setOthers array order, so 拍照 is 0 and 相册选择 is 1.
            mAlertView = new AlertView.Builder().setContext(this)
                    .setStyle(AlertView.Style.ActionSheet)
                    .setTitle("请上传头像")//主标题
                    .setMessage(null)//副标题
                    .setCancelText("取消")
                    .setOthers(new String[]{"拍照", "相册选择"})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            //按钮的点击事件监听提供了参数int position，根据下标位置可以知道点击的是哪个按钮
                            if (position == 0) {//拍照
                                // The permission chosen depends on the API level. Below 33 the
                                // camera branch asks for CAMERA and the album branch for
                                // READ_EXTERNAL_STORAGE. From 33 up the camera branch still asks
                                // for CAMERA, but the album branch asks for
                                // READ_MEDIA_IMAGES.
                                if (Build.VERSION.SDK_INT < 33) {//权限
                                    // Without CAMERA, a rationale dialog from
                                    // CommUtils.authorityRequestHigh appears first, and the system
                                    // request is made only from its doSomeThing callback. With
                                    // CAMERA already held the camera opens directly.
                                    if (!XXPermissions.isGranted(mActivityInstance,Manifest.permission.CAMERA)) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(mActivityInstance)//context
                                                        .permission(Manifest.permission.CAMERA)
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // Below 33, a partial grant shows the half-granted
                                                                // toast and stops; the camera opens only when every
                                                                // requested permission is granted.
                                                                if (!all) {//判断是否已经全部授权
                                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                    return;
                                                                }
                                                                // Checked for null because setPicCallBackListener
                                                                // can replace the handler.
                                                                if (null != picCallBackListener) {//有权限
                                                                    picCallBackListener.clickCamera(0);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                // The default onDenied runs first. If the user chose
                                                                // never ask again, a toast names the permission and
                                                                // the app settings page is opened; otherwise only a
                                                                // toast is shown.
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
                                        if (null != picCallBackListener) {//有权限
                                            picCallBackListener.clickCamera(0);
                                        }
                                    }
                                } else {
                                    if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.CAMERA)) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(mActivityInstance)//context
                                                        .permission(Manifest.permission.CAMERA)
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // From 33 on, a partial grant returns silently, and
                                                                // a full grant shows a success hint before opening
                                                                // the camera.
                                                                if (!all) {//判断是否已经全部授权
                                                                    return;
                                                                }
                                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                if (null != picCallBackListener) {//有权限
                                                                    picCallBackListener.clickCamera(0);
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
                                        if (null != picCallBackListener) {//有权限
                                            picCallBackListener.clickCamera(0);
                                        }
                                    }
                                }
                            } else if (position == 1) {//相册选择
                                if (Build.VERSION.SDK_INT < 33) {//权限
                                    // Below 33 the album needs READ_EXTERNAL_STORAGE, with the
                                    // same rationale dialog, partial-grant toast and denial
                                    // handling as the camera branch.
                                    if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(mActivityInstance)//context
                                                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                if (!all) {//判断是否已经全部授权
                                                                    Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                                                    return;
                                                                }
                                                                if (null != picCallBackListener) {//有权限
                                                                    picCallBackListener.clickAlbum(1);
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
                                        if (null != picCallBackListener) {//有权限
                                            picCallBackListener.clickAlbum(1);
                                        }
                                    }
                                } else {
                                    // From API 33 the album branch checks READ_MEDIA_IMAGES
                                    // instead, or all-files access granted before. A full grant
                                    // shows a success toast, then opens the picker.
                                    if (!XXPermissions.isGranted(mActivityInstance, Manifest.permission.READ_MEDIA_IMAGES)
                                            && !XXPermissions.isGranted(mActivityInstance, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                                        // The system request asks for READ_MEDIA_IMAGES only, and
                                        // as in the camera branch for 33 and up, a partial grant
                                        // returns without opening the picker.
                                        CommUtils.checkMaterialDialog(materialDialog);
                                        materialDialog = CommUtils.authorityRequestHigh(mActivityInstance, "需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                                            @Override
                                            public void doSomeThing() {
                                                CommUtils.checkMaterialDialog(materialDialog);
                                                XXPermissions.with(mActivityInstance)//context
                                                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                if (!all) {//判断是否已经全部授权
                                                                    return;
                                                                }
                                                                Toaster.show(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                                                if (null != picCallBackListener) {//有权限
                                                                    picCallBackListener.clickAlbum(1);
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                                    } else {
                                        if (null != picCallBackListener) {//有权限
                                            picCallBackListener.clickAlbum(1);
                                        }
                                    }
                                }
                            }
                        }
                    }).build();
            mAlertView.setCancelable(false).show();
        }
    }
}
