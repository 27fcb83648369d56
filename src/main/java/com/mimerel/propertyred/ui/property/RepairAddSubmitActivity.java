/*
 * Runs the screen where a resident files a repair request. On start it fetches the repair-item and
 * space tags and the user's houses, and once the tag request succeeds it asks whether repairs are
 * allowed at all. The user picks one item tag, any number of space tags, a room (auto-filled when
 * the user has exactly one house), a name, a phone, a description, an optional home-visit time and
 * photos, which are compressed before use. Submitting validates these in a fixed order and posts
 * one multipart form. On success the screen opens the repair detail, deletes its temporary image
 * files and finishes.
 */
package com.mimerel.propertyred.ui.property;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.configeng.GifSizeFilter;
import com.mimerel.propertyred.configeng.Glide4Engine;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.datepicker.CustomDatePicker;
import com.mimerel.propertyred.datepicker.DateFormatUtils;
import com.mimerel.propertyred.enu.OpenMainType;
import com.mimerel.propertyred.event.RxFamilyMember;
import com.mimerel.propertyred.helper.PermissionNameConvert;
import com.mimerel.propertyred.imagespick.ImageBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerBean;
import com.mimerel.propertyred.imagespick.ImageShowPickerListener;
import com.mimerel.propertyred.imagespick.ImageShowPickerView;
import com.mimerel.propertyred.imagespick.Loader;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.ApiRequestListenerUpload;
import com.mimerel.propertyred.listener.AuthorityCallbackListener;
import com.mimerel.propertyred.listener.Delivery;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.response.CategoryAddBottomBean;
import com.mimerel.propertyred.response.CategoryAddTopBean;
import com.mimerel.propertyred.response.HouseAuthBean;
import com.mimerel.propertyred.response.PropertyAddSubmitTwoBean;
import com.mimerel.propertyred.response.PropertyAddSubmitTwolistTools;
import com.mimerel.propertyred.response.PropertyRepairJudgment;
import com.mimerel.propertyred.response.PropertyRepairJudgmentTools;
import com.mimerel.propertyred.response.SelectRoomTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.MaxLengthWatcher;
import com.mimerel.propertyred.views.FJEditTextCount;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.trello.rxlifecycle3.android.ActivityEvent;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Two listener pairs drive all network traffic. httpListener and httpListenerUpload check the HTTP
 * status and then hand off to apiRequestListener and apiRequestListenerUpload, which switch on the
 * request code given to startRequest. The tag lists and the image list are fields shared by the
 * adapters, the picker callbacks and the submit code.
 */
public class RepairAddSubmitActivity extends ErrorActivity {

    /**
     * Four-column grid of single-choice repair-item tags, backed by mDatasTop; the layout manager
     * and adapter are attached in initViews.
     */
    @BindView(R.id.recyclercategorytopintrans)
    RecyclerView recyclerCategoryTopintrans;
    /**
     * Four-column grid of multi-choice space tags, backed by mDatasBottom.
     */
    @BindView(R.id.recyclercategorybottomintrans)
    RecyclerView recyclerCategoryBottomintrans;
    @BindView(R.id.layoutchooseroom)
    RelativeLayout layoutchooseroom;
    /**
     * Shows the chosen room; checkEdit and method_uploadRepairInfo read its text to tell whether a
     * room was picked.
     */
    @BindView(R.id.textviewroom)
    TextView textviewroom;
    @BindView(R.id.editviewname)
    EditText editviewName;
    @BindView(R.id.textviewphonenumber)
    EditText editphonenumber;
    /**
     * Repair description; an empty trimmed value blocks submission, and any text in it makes back
     * navigation ask for confirmation.
     */
    @BindView(R.id.edittextviewbaoxiu)
    FJEditTextCount edittextviewbaoxiu;
    @BindView(R.id.buttontoadd)
    RoundTextView buttontoadd;
    /**
     * Image picker whose items are added and removed in step with uploadImageListPass, so an index
     * in one matches the same index in the other.
     */
    @BindView(R.id.it_picker_view)
    ImageShowPickerView it_picker_view;
    @BindView(R.id.imagevieweditbutton)
    ImageView imagevieweditbutton;
    @BindView(R.id.radiaobuttonyeschooseinrepair)
    RadioButton radiaoButtonYesChooseInRepair;
    @BindView(R.id.radiaobuttonnochooseinrepair)
    RadioButton radiaoButtonNoChooseInRepair;
    /**
     * Yes/No group that decides whether layContentHomeTimeAll, the home-visit time row, is
     * visible; "No" is checked by default in initViews.
     */
    @BindView(R.id.radiogrouphometimeinrepair)
    RadioGroup radioGroupHomeTimeInRepair;
    @BindView(R.id.textviewhometimeinfo)
    TextView textViewHomeTimeInfo;
    @BindView(R.id.laycontenthometimeall)
    RelativeLayout layContentHomeTimeAll;


    /**
     * One slot shared by every dialog on this screen. Each new dialog first passes the old one to
     * CommUtils.checkDialog before replacing it, and onDestroy dismisses whatever is still
     * showing.
     */
    private AlertView mAlertView;
    /**
     * Created in onCreate and cleared in onDestroy. It holds the RxBus room subscription and the
     * short main-thread sequences started by the response handlers and the submit button.
     */
    private CompositeDisposable mCompositeDisposable;
    private CategoryAddTopAdapter categoryTopAdapter;
    private CategoryAddBottomAdapter categoryBottomAdapter;
    /*字体大小不随系统设置缩放*/
    @Override
    public Resources getResources() {
        // Called for every resource lookup, so the font-scale check runs often. After the first
        // reset the shared Resources object reports a scale of 1.0f, and later calls skip the
        // update.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            // setToDefaults gives a fontScale of 1, and updateConfiguration applies it to the same
            // Resources instance that is returned.
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
    /**
     * Images to upload, in the order they were added to it_picker_view. Each entry holds either
     * the compressed output path or the original path when compression failed. It feeds
     * submission, the dirty check in checkEdit and temporary-file cleanup.
     */
    private ArrayList<ImageBean> uploadImageListPass=new ArrayList<>();
    /**
     * Both ids are filled only by the RxBus room event handled in onCreate and are sent with the
     * repair. They stay empty until a room event arrives.
     */
    private String houseIdPass="";
    private String areaIdFromRoom="";
    /**
     * Backing lists handed to the two adapters in initViews. The code only clears and refills them
     * and never reassigns them, so the adapters keep seeing the same objects after a reload.
     */
    private ArrayList<CategoryAddTopBean> mDatasTop =new ArrayList<>();
    private ArrayList<CategoryAddBottomBean> mDatasBottom =new ArrayList<>();
    /**
     * Stays empty unless a time is picked in initTimerPicker; it is sent as serviceTime either
     * way.
     */
    private String serviceTimeUpload="";
    /**
     * Taken from the launching intent and appended as a path segment to the tag request URL in
     * getServerDatas.
     */
    private String repairtypeID;

    /**
     * Created in onCreate with ARGB_8888 and reused for every Tiny compression in fillImagesLogic.
     */
    private Tiny.FileCompressOptions compressOptions;
    /**
     * Parses JSON responses for three request codes: 6490 loads the tags, 6240 loads the user's
     * houses and 688 is the repair-permission check. A body code of 20000 is treated as success,
     * and any other code goes to onError and then addLog.
     */
    private ApiRequestListener<JSONObject>apiRequestListener=new ApiRequestListener<JSONObject>() {
        @Override
        public void addLog(int what, Request<JSONObject> request, Map<String, Object> map, String result) {
            CommUtils.addLog(what,request,map,result);
        }

        @Override
        public void onStart(int what) {
            // Only the tag request hides the loading view here, and onSuccess calls this for 6490
            // once the body code is 20000.
            if(what==6490){//获取标签
                loadingGone();
            }
        }

        @Override
        public void onSuccess(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            switch (what){
                case 6490://获取标签
                    // A null parse result ends this case silently, with no toast and no log.
                    PropertyAddSubmitTwolistTools propertyAddSubmitTwolistTools=PropertyAddSubmitTwolistTools.getPropertyAddSubmitTwolistTools(response.get().toString());
                    if(propertyAddSubmitTwolistTools!=null){
                        if(propertyAddSubmitTwolistTools.getCode()==20000){

                            onStart(what);

                            final PropertyAddSubmitTwoBean propertyAddSubmitTwoBean=propertyAddSubmitTwolistTools.getData();
                            if(propertyAddSubmitTwoBean!=null){

                                // Emits 0, 1, 2 in order on the main thread. Step 0 clears both
                                // lists, step 1 refills the item tags and step 2 refills the space
                                // tags, so stale tags from an earlier load are never mixed in.
                                // bindUntilEvent stops the sequence if the activity is destroyed
                                // first.
                                mCompositeDisposable.add(Observable.just(0,1,2)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {

                                                if(integer==0){
                                                    if(mDatasTop!=null&& !mDatasTop.isEmpty()){
                                                        mDatasTop.clear();
                                                    }
                                                    if(mDatasBottom!=null&& !mDatasBottom.isEmpty()){
                                                        mDatasBottom.clear();
                                                    }
                                                }else if(integer==1){

                                                    // A null or empty tag list leaves mDatasTop empty,
                                                    // but the adapter is still refreshed so the grid
                                                    // shows the cleared state.
                                                    ArrayList<CategoryAddTopBean> tags =propertyAddSubmitTwoBean.getRepairTypes();
                                                    if(tags!=null&& !tags.isEmpty()){
                                                        mDatasTop.addAll(tags);
                                                    }
                                                    if(categoryTopAdapter!=null){
                                                        categoryTopAdapter.notifyDataSetChanged();
                                                    }
                                                }else if(integer==2){

                                                    ArrayList<CategoryAddBottomBean> categoryBottomBeans =propertyAddSubmitTwoBean.getSpaces();
                                                    if(categoryBottomBeans!=null&& !categoryBottomBeans.isEmpty()){
                                                        mDatasBottom.addAll(categoryBottomBeans);
                                                    }
                                                    if(categoryBottomAdapter!=null){
                                                        categoryBottomAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }));
                            }else{
                                // Reached when the body code is 20000 but the data object is null;
                                // the lists keep their previous contents.
                                CommUtils.displayToastShort(RepairAddSubmitActivity.this,"网络连接失败，请稍后重试");
                            }

                            // The permission check runs after every successful tag response, even
                            // when the data was null. This makes the 688 request depend on the
                            // 6490 request succeeding first.
                            getJudgment();

                        }else{
                            // onError is called on this listener itself, so body-level errors take
                            // the same token and session handling as transport-level ones.
                            apiRequestListener.onError(what,propertyAddSubmitTwolistTools.getCode(),propertyAddSubmitTwolistTools.getMessage());
                            apiRequestListener.addLog(what,request,map,CommUtils.addLogFormatCodeMessage(propertyAddSubmitTwolistTools.getCode(),propertyAddSubmitTwolistTools.getMessage()));
                        }
                    }
                    break;
                case 6240://获取楼盘信息
                    SelectRoomTools selectRoomTools=SelectRoomTools.getSelectRoomTools(response.get().toString());
                    if(selectRoomTools!=null){
                        if(selectRoomTools.getCode()==20000){
                            ArrayList<HouseAuthBean> roomlist=(ArrayList)selectRoomTools.getData();
                            // The room is filled in only when the user owns exactly one house.
                            // With zero or several houses, the user must pick one through
                            // layoutchooseroom.
                            if(roomlist!=null&& !roomlist.isEmpty()&&roomlist.size()==1){
                                /*第一个房间，只有一个的时候，这个值声明一次即可*/
                                RxFamilyMember rxFamilyMember=new RxFamilyMember();
                                // Message 271 is the value the onCreate subscription filters on.
                                // Posting it here reuses the same path that fills houseIdPass,
                                // areaIdFromRoom and the room text.
                                rxFamilyMember.setMessage(271);
                                rxFamilyMember.setRoomBean(roomlist.get(0));

                                RxBus.getInstance().post(rxFamilyMember);
                            }
                        }else{
                            apiRequestListener.addLog(what,request,map,CommUtils.addLogFormatCodeMessage(selectRoomTools.getCode(),selectRoomTools.getMessage()));
                        }
                    }
                    break;
                case 688:/*请报修前统一获取该返回值 也调用该接口 然后再此解析即可*/
                    // Response to getJudgment. Only status 0 changes the screen; status 1 or any
                    // other value leaves the form usable.
                    PropertyRepairJudgmentTools propertyRepairJudgmentTools=PropertyRepairJudgmentTools.getPropertyRepairJudgmentTools(response.get().toString());
                    if(propertyRepairJudgmentTools!=null){
                        final int errorcode=propertyRepairJudgmentTools.getCode();
                        final String  errormsg=propertyRepairJudgmentTools.getMessage();
                        if(errorcode==20000){
                            PropertyRepairJudgment dataBean=propertyRepairJudgmentTools.getData();
                            // statusIn picks the branch below. msgInfo is the server's prompt
                            // text, and tel is the night phone number offered for dialling.
                            int statusIn=dataBean.getStatus();
                            String msgInfo=dataBean.getPromptMessage();
                            final String tel=dataBean.getNightTelephone();

                            switch (statusIn){
                                case 0://统一错误请拦截 不允许报修 提示
                                    CommUtils.checkDialog(mAlertView);
                                    // The alert has a cancel button and a single "dial" button.
                                    // The dial action opens the dialler only when the server sent
                                    // a non-empty phone number, and otherwise shows a centred
                                    // toast.
                                    mAlertView = new AlertView("提示",msgInfo , "取消",
                                            new String[]{"拨打"},
                                            null,
                                            RepairAddSubmitActivity.this, AlertView.Style.Alert, new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener(){
                                        public void onItemClick(Object o,int position){
                                            if (position != -1) {
                                                if(!TextUtils.isEmpty(tel)){
                                                    startActivity(CommUtils.callThePhoneNumAction_dial(tel));
                                                }else{
                                                    ToastUtils.make()
                                                            .setGravity(Gravity.CENTER,0, 0)
                                                            .show("电话信息获取失败~");
                                                }

                                            }
                                        }
                                    });
                                    // setCancelable(false) keeps outside taps and the back key
                                    // from closing the alert, so the user has to choose one of its
                                    // buttons.
                                    mAlertView.setCancelable(false).show();



                                    break;
                                case 1://统一可以报修 即可
                                    break;
                            }


                        }else{
                            // errorcode and errormsg are held as finals so the same values go to
                            // both onError and the log entry.
                            apiRequestListener.onError(what,errorcode,errormsg);
                            apiRequestListener.addLog(what,request,map,CommUtils.addLogFormatCodeMessage(propertyRepairJudgmentTools.getCode(),propertyRepairJudgmentTools.getMessage()));
                        }
                    }else{
                        CommUtils.displayToastLong(RepairAddSubmitActivity.this,"连接失败，请稍后重试");
                    }
                    break;
            }
        }

        @Override
        public void onError(int what, final int responseCode, final String result) {

            // CommTools.errorTokenOrEqument gets the response code first. CommUtils.onError runs
            // only when that helper calls doSomeThing on the SequenceListener, and it is given
            // false here.
            CommTools.errorTokenOrEqument(mActivityInstance, responseCode, result, _sessionErrorActivity, new SequenceListener() {
                @Override
                public void doSomeThing() {
                    CommUtils.onError(false,RepairAddSubmitActivity.this,responseCode,result);
                }
            });
        }
    };

    /*提交报修逻辑*/
    private final ApiRequestListenerUpload<String> apiRequestListenerUpload=new ApiRequestListenerUpload<String>() {
        // Handles the repair submission, request code 652. It mirrors apiRequestListener but reads
        // a String body and passes true to CommUtils.onError.
        @Override
        public void addLog(int what, Request<String> request, Map<String, Object> map, String result) {
            CommUtils.addLog(what,request,map,result);
        }

        @Override
        public void onStart(int what) {
            if(what==652){//保存报修内容
                loadingGone();
            }
        }

        @Override
        public void onSuccess(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
            // Closes the "submitting" dialog created in method_uploadRepairInfo before looking at
            // the body, so it is dismissed on business errors as well as on success.
            CommUtils.checkMaterialDialog(materialDialogUpload);
            switch (what){
                case 652://保存报修内容
                    SingleObjectTools singleObjectTools=SingleObjectTools.getSingleObject(response.get().toString());
                    if(singleObjectTools!=null){
                        if(singleObjectTools.getCode()==20000){//跳转报修详情
                            if(!TextUtils.isEmpty(singleObjectTools.getData())){
                                // Runs three steps in order on the main thread: open
                                // RepairdDetailActivity with the new repair id returned in data,
                                // start deleting temporary images, then finish this screen. The
                                // deletion copies the image list before it goes to a background
                                // thread, so finishing, which clears the list in onDestroy, does
                                // not empty what the cleanup task sees.
                                mCompositeDisposable.add(Observable.just(1,2,3)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                if(integer==1){
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("extra_repair_repairid",singleObjectTools.getData());
                                                    ActivityUtils.startActivity(bundle,RepairdDetailActivity.class);
                                                }else if(integer==2){
                                                    methodDeleteImageFile();
                                                }else if(integer==3){
                                                    methodBack();
                                                }
                                            }
                                        }));
                            }else{
                                // A 20000 code with empty data is treated as a failure, and the
                                // form stays open so the user can try again.
                                CommUtils.displayToastShort(RepairAddSubmitActivity.this,"连接失败，请稍后重试");
                            }

                        }else{
                            apiRequestListenerUpload.onError(what,singleObjectTools.getCode(),singleObjectTools.getMessage());
                            apiRequestListenerUpload.addLog(what,request,map,CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(),singleObjectTools.getMessage()));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(int what, int responseCode, String result) {
            CommUtils.onError(true,RepairAddSubmitActivity.this,responseCode,result);
        }
    };





    /**
     * Sends only HTTP 200 responses to the business parser; any other status shows a toast and
     * nothing else.
     */
    private HttpListener<String> httpListenerUpload=new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
            if(response.getHeaders().getResponseCode()==200){
                apiRequestListenerUpload.onSuccess(what,response,request,map);
            }else{
                CommUtils.displayToastShort(RepairAddSubmitActivity.this,"连接失败，请稍后重试");
            }
        }

        @Override
        public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
            CommUtils.onFailedUpload(RepairAddSubmitActivity.this,response);
        }
    };

    /*提交报修逻辑 end*/


    private MaterialDialog materialDialog,materialDialogUpload;

    /*异步任务*/
    private HttpListener<JSONObject> httpListener=new HttpListener<JSONObject>() {
        // A 200 status goes to apiRequestListener. Any other status shows the network error view
        // from netWorkError, and transport failures go to CommUtils.onFailed with 202.
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            if(response.getHeaders().getResponseCode()==200){
                apiRequestListener.onSuccess(what,response,request,map);
            }else{
                netWorkError();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
            CommUtils.onFailed(RepairAddSubmitActivity.this,202,response);
        }
    };
    /*异步任务*/


    /*拍照或相册选图的权限处理回调*/
    interface PicChooseCallback {
        /**
         * Separates the camera path from two album paths, one for SDK levels below 33 and one for
         * 33 and above, because each needs different runtime permissions; picChooseCallback
         * implements it.
         */
        void clickCameraAndroid13(int openType);

        void clickAlbum(int openType, int remainNum);

        void clickAlbumAndroid13(int openType, int remainNum);
    }


    private void executeCamera(final int openType){
        // Saves the photo in the app's external files directory as "repair" plus the current
        // milliseconds plus ".jpg". methodDeleteImageFile later deletes files by that "repair"
        // prefix. For example, a shot taken at millis 1700 becomes repair1700.jpg.
        Album.camera(RepairAddSubmitActivity.this)
                .image() // Image capture.
                .filePath(PathUtils.getExternalAppFilesPath() + File.separator + "repair" + TimeUtils.getNowMills() + ".jpg") // Sets the save directory for captured photos.
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // The captured photo goes through the same compression and list path as
                        // album picks.
                        fillImagesLogic(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        CommUtils.displayToastShort(RepairAddSubmitActivity.this,getResources().getString(R.string.camera_cancel));
                    }
                })
                .start();
    }












    /**
     * Every method follows the same flow. If the permission is already held, it goes straight to
     * the camera or album. If not, it shows an explanation dialog, and only the dialog's confirm
     * action starts the XXPermissions request.
     */
    private PicChooseCallback picChooseCallback = new PicChooseCallback() {
        @Override
        public void clickCameraAndroid13(int openType) {/*Android13 权限*/

            if (!XXPermissions.isGranted(RepairAddSubmitActivity.this, "android.permission.CAMERA")) {
                CommUtils.checkMaterialDialog(materialDialog);
                // materialDialog is reassigned to the explanation dialog, and doSomeThing closes
                // it before the system permission prompt appears.
                materialDialog = CommUtils.authorityRequestHigh(RepairAddSubmitActivity.this,"需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance)
                                .permission("android.permission.CAMERA")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant shows a toast and stops; the camera
                                        // opens only when every requested permission is granted.
                                        if (!all) {
                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        executeCamera(OpenMainType.TYPE_CAMERA.getTypeUpLoad());

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                        // never is true when the user chose "don't ask again". In
                                        // that case the app settings page is opened, because a new
                                        // request would not show a prompt.
                                        if (never) {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(RepairAddSubmitActivity.this, permissions)));
                                        }
                                    }
                                });
                    }
                });
            }else{
                executeCamera(OpenMainType.TYPE_CAMERA.getTypeUpLoad());
            }
        }//Android13 权限 end

        @Override
        public void clickAlbum(int openType, final int remainNum) {
            // Path for SDK levels below 33, where the album needs READ_EXTERNAL_STORAGE; once
            // granted, clickAlumMy opens the multi-select album.
            if (!XXPermissions.isGranted(RepairAddSubmitActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(RepairAddSubmitActivity.this,"需要打开您的相机权限，以便于完成扫码扫一扫或者相机拍照、或者拍摄图片存储到SD卡做模块上传图片的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        XXPermissions.with(mActivityInstance)
                                .permission("android.permission.READ_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            LogUtils.d("repairlog-->onGranted--onGranted--onGranted");
                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        LogUtils.d("repairlog-->onGranted----外部");
                                        clickAlumMy(remainNum);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                        if (never) {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(RepairAddSubmitActivity.this, permissions)));
                                        }
                                    }
                                });
                    }
                });
            }else{
                clickAlumMy(remainNum);
            }

        }

        @Override
        public void clickAlbumAndroid13(int openType, final int remainNum) {
            // The dialog is skipped when either READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE is
            // already held; both must be missing for the request flow to start.
            if (!XXPermissions.isGranted(RepairAddSubmitActivity.this, "android.permission.READ_MEDIA_IMAGES")
                    && !XXPermissions.isGranted(RepairAddSubmitActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                CommUtils.checkMaterialDialog(materialDialog);
                materialDialog = CommUtils.authorityRequestHigh(RepairAddSubmitActivity.this,"需要打开您的相册和读取存储的权限，以便于完成从相册选择图片、或从SD卡选择相册的功能", new AuthorityCallbackListener() {
                    @Override
                    public void doSomeThing() {
                        CommUtils.checkMaterialDialog(materialDialog);
                        // The image read permission is requested, and clickAlumMy runs only when
                        // it is granted.
                        XXPermissions.with(mActivityInstance)
                                /*Android13 权限*/
                                .permission("android.permission.READ_MEDIA_IMAGES")
                                /*Android13 权限 end*/
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            Toaster.show(getString(R.string.demo_obtain_permission_success_half));
                                            return;
                                        }
                                        clickAlumMy(remainNum);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                        if (never) {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_donotaskagain), PermissionNameConvert.getPermissionNames(mActivityInstance, permissions)));
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mActivityInstance, permissions);
                                        } else {
                                            Toaster.show(String.format(getString(R.string.demo_obtain_permission_ondenied), PermissionNameConvert.getPermissionNames(RepairAddSubmitActivity.this, permissions)));
                                        }
                                    }
                                });
                    }
                });
            }else{
                clickAlumMy(remainNum);
            }

        }
    };

    private void openMain(int openType){

        if(mGlobalSetting!=null){
            mGlobalSetting=null;
        }
        mGlobalSetting =MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());



        CameraSetting cameraSetting=new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        if(openType==OpenMainType.TYPE_ALBUM.getTypeUpLoad()){//相册




            AlbumSetting albumSetting = new AlbumSetting(true)
                    .mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .originalEnable(true)
                    .maxOriginalSize(20);

            mGlobalSetting.albumSetting(albumSetting);
        }else if(openType==OpenMainType.TYPE_CAMERA.getTypeUpLoad()){//相机
            mGlobalSetting.cameraSetting(cameraSetting);
        }

        mGlobalSetting.allStrategy(new SaveStrategy(true,"com.mimerel.propertyred.fileprovider","middlelow"))
                .isImageEdit(false)
                .theme(R.style.AppTheme_RedCom)
                .imageEngine(new Glide4Engine())    // for glide-V4
                .maxSelectablePerMediaType(null,
                        3,
                0,0,uploadImageListPass.size()
                        , 0
                        ,0);


        mGlobalSetting.forResult(new OnResultCallbackListener() {

            @Override
            public void onResult(@NotNull List<? extends LocalFile> list) {

                for( LocalFile mediaItem:list){
                    if(mediaItem!=null){
                        if(!TextUtils.isEmpty(mediaItem.getPath())){

                            LogUtils.d("repairlog-->---图片路径是=>"+mediaItem.getPath());
                            fillImagesLogic(mediaItem.getPath());

                        }else{
                            ToastUtils.showShort(getResources().getString(R.string.path_image_null));
                        }
                    }
                }
            }

            @Override
            public void onResultFromPreview(@NotNull List<? extends MultiMedia> list, boolean b) {
            }
        });
    }

    /**
     * Compresses one image with Tiny and records it in both it_picker_view and
     * uploadImageListPass, in the same order, so picker positions and list indexes stay aligned.
     * If compression fails, the original path is used and the image is still added.
     */
    private void fillImagesLogic(final String _imagePath){



        /*image*/
        Tiny.getInstance().source(_imagePath).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, final String outfile, Throwable t) {

                // The callback gets isSuccess false on failure. The original file is then added
                // unchanged, and cleanup will not delete it unless its name starts with "tiny" or
                // "repair".
                if(!isSuccess){
                    ImageBean imageBean=new ImageBean(_imagePath);
                    if( it_picker_view!=null)
                        it_picker_view.addData(imageBean);
                    uploadImageListPass.add(imageBean);
                }else{
                    ImageBean imageBean=new ImageBean(outfile);
                    if( it_picker_view!=null)
                        it_picker_view.addData(imageBean);
                    uploadImageListPass.add(imageBean);
                }
            }
        });
        /*image end*/

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("repairlog---报修添加");

        /*输入法弹起来遮挡当前页面布局问题*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Set before any helper below runs, because the permission callbacks and submit dialogs
        // use mActivityInstance as their context.
        mActivityInstance=this;
        // Order matters. processExtraData must set repairtypeID before gainDatas builds the tag
        // URL, and initViews must attach the adapters before responses refill the lists.
        processExtraData();
        initloading();
        initViews();
        gainDatas();
        mCompositeDisposable = new CompositeDisposable();
        /*监听选中的房间 回显房间信息*/
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(RxFamilyMember.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxFamilyMember>() {
                    @Override
                    public void accept(final RxFamilyMember rxFamilyMember) throws Exception {
                        // Only room events with message 271 are used, which covers both the
                        // single-house auto-fill and the SelectRoomActivity launch. The null check
                        // on the bound view covers events that arrive after the views are gone.
                        if(rxFamilyMember.getMessage()== 271&&textviewroom!=null){

                            // Posting to the view's queue defers the field and text update to a
                            // UI-thread pass after the current event.
                            textviewroom.post(new Runnable() {
                                @Override
                                public void run() {
                                    houseIdPass=rxFamilyMember.getRoomBean().getHouseId();
                                    areaIdFromRoom=rxFamilyMember.getRoomBean().getAreaId();

                                    // Builds "area + three spaces + house number" and leaves out
                                    // any empty part. For example, area "B" with house "101" gives
                                    // "B   101", and an empty area gives just "101".
                                    StringBuffer buffer=new StringBuffer();
                                    if(!TextUtils.isEmpty(rxFamilyMember.getRoomBean().getAreaName())){
                                        buffer.append(rxFamilyMember.getRoomBean().getAreaName());
                                        buffer.append("   ");
                                    }
                                    if(!TextUtils.isEmpty(rxFamilyMember.getRoomBean().getHouseNo())){
                                        buffer.append(rxFamilyMember.getRoomBean().getHouseNo());
                                    }

                                    textviewroom.setText(buffer.toString());
                                }
                            });
                        }
                    }
                }));

        /*初始化一次该方式*/
        compressOptions=new Tiny.FileCompressOptions();
        // ARGB_8888 keeps four bytes per pixel while compressing, so Tiny does not drop to a
        // lower-colour bitmap format.
        compressOptions.config= Bitmap.Config.ARGB_8888;
    }

    @Override
    protected void initImmersionBar() {
        // Sets the immersive status bar against the shared toolbar, with fitsSystemWindows so the
        // content is not drawn under the status bar.
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar_propertyred)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.navigationBarColor)
                .init();
    }

    private void processExtraData(){
        // A missing bundle or key leaves repairtypeID null.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            repairtypeID =bundle.getString("extra_repairtypeid");
        }

    }



    @Override
    protected void onDestroy() {
        // Resets every list, id and text field and nulls both adapters. It dismisses a showing
        // alert and clears mCompositeDisposable, which also disposes the RxBus room subscription.
        super.onDestroy();
        if(mDatasTop !=null&& !mDatasTop.isEmpty()){
            mDatasTop.clear();
        }
        if(categoryTopAdapter!=null){
            categoryTopAdapter=null;
        }
        if(mDatasBottom !=null&& !mDatasBottom.isEmpty()){
            mDatasBottom.clear();
        }
        if(categoryBottomAdapter!=null){
            categoryBottomAdapter=null;
        }
        if(textviewroom!=null&&
                !TextUtils.isEmpty(textviewroom.getText().toString().trim())){
            textviewroom.setText("");
        }
        if(edittextviewbaoxiu!=null&&
                !TextUtils.isEmpty(edittextviewbaoxiu.getText().toString().trim())){
            edittextviewbaoxiu.setText("");
        }
        if(!uploadImageListPass.isEmpty()){
            uploadImageListPass.clear();
        }
        if(!TextUtils.isEmpty(repairtypeID)){
            repairtypeID ="";
        }

        if(!TextUtils.isEmpty(houseIdPass)){
            houseIdPass="";
        }
        if(!TextUtils.isEmpty(areaIdFromRoom)){
            areaIdFromRoom="";
        }
        if(mAlertView!=null&&mAlertView.isShowing()){
            mAlertView.dismiss();
            mAlertView=null;
        }
        if(mCompositeDisposable!=null){
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void initToolBar(ToolbarHelper helper) {
        // Only the left back button is enabled. It goes through checkEdit, the same path as the
        // hardware back key, so unsaved input always triggers the confirm dialog.
        helper.setLayoutSao(false,null);
        helper.setTitle("添加报修");

        helper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });
        helper.setLayoutClose(false,"",null);
        helper.setLayoutRight(false, 0, "", null);
    }

    @Override
    public void onClickNoData(View v) {
        // Retry from the no-data view. initViews builds fresh adapters and listeners on the same
        // backing lists, and gainDatas reloads the data.
        loadingGone();
        initViews();
        gainDatas();
    }



    /*粘性标签逻辑处理*/
    private String tagmaterialIdsPass = "";//传递维修物品的id如果值没有就传递空字符串即可
    /**
     * Filled by methodSpaceTags just before submission; its toString form, minus the brackets,
     * becomes the spaceIds form field.
     */
    private ArrayList<String> tagSpaceIdsPass =new ArrayList<>();//传递维修空间的ids集合


    /**
     * Rebuilds tagSpaceIdsPass from the checked space tags. With no subscribeOn, Observable.create
     * emits synchronously when subscribed, so the list is complete by the time this method returns
     * and method_uploadRepairInfo reads it.
     */
    private void methodSpaceTags() {



        Observable.create(new ObservableOnSubscribe<CategoryAddBottomBean>() {


            @Override
            public void subscribe(ObservableEmitter<CategoryAddBottomBean> emitter) throws Exception {

                for(CategoryAddBottomBean categoryAddBottomBean: mDatasBottom){
                    emitter.onNext(categoryAddBottomBean);
                }
                emitter.onComplete();
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // doOnSubscribe empties the list before any item is emitted, so ids from an
                // earlier submit attempt do not carry over.
                if(!tagSpaceIdsPass.isEmpty()){
                    tagSpaceIdsPass.clear();
                }
            }
        })

                .filter(new Predicate<CategoryAddBottomBean>() {
                    @Override
                    public boolean test(CategoryAddBottomBean categoryAddBottomBean) throws Exception {
                        return categoryAddBottomBean.isChecked();
                    }
                }).subscribe(new Consumer<CategoryAddBottomBean>() {
            @Override
            public void accept(CategoryAddBottomBean categoryAddBottomBean) throws Exception {
                tagSpaceIdsPass.add(categoryAddBottomBean.getSpaceId());

            }
        });
    }

    /**
     * Sets tagmaterialIdsPass to the id of the checked item tag, or leaves it empty when none is
     * checked. This also runs synchronously, and if several were checked the last one would win.
     * The single-select click handler keeps at most one checked.
     */
    private void methodMaterialTags() {
        Observable.create(new ObservableOnSubscribe<CategoryAddTopBean>() {

            @Override
            public void subscribe(ObservableEmitter<CategoryAddTopBean> emitter) throws Exception {

                for(CategoryAddTopBean categoryAddTopBean: mDatasTop){
                    emitter.onNext(categoryAddTopBean);
                }
                emitter.onComplete();
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Resetting here means an attempt with no checked tag leaves an empty string,
                // which validation then reports.
                tagmaterialIdsPass="";

            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Predicate<CategoryAddTopBean>() {
                    @Override
                    public boolean test(CategoryAddTopBean categoryAddTopBean) throws Exception {
                        return categoryAddTopBean.isChecked();
                    }
                }).subscribe(new Consumer<CategoryAddTopBean>() {
            @Override
            public void accept(CategoryAddTopBean categoryAddTopBean) throws Exception {
                tagmaterialIdsPass=categoryAddTopBean.getRepairTypeId();
            }
        });

    }


    /*粘性标签逻辑处理 end*/


    @Override
    public void initViews() {
        // Builds fresh adapters on each call, including retries, and binds them to mDatasTop and
        // mDatasBottom.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        recyclerCategoryTopintrans.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManager2=new GridLayoutManager(this,4);
        recyclerCategoryBottomintrans.setLayoutManager(gridLayoutManager2);






        /*标签单选处理*/
        categoryTopAdapter=new CategoryAddTopAdapter(R.layout.categorybottomtransadapter, mDatasTop);
        // Stable ids let the RecyclerView match item views across refreshes.
        categoryTopAdapter.setHasStableIds(true);
        recyclerCategoryTopintrans.setAdapter(categoryTopAdapter);

        // Single-choice behaviour. Tapping the checked tag does nothing. Otherwise it finds the
        // previously checked index, checks only the tapped tag and refreshes just those two rows.
        categoryTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if(KeyboardUtils.isSoftInputVisible(RepairAddSubmitActivity.this)){
                    KeyboardUtils.hideSoftInput(RepairAddSubmitActivity.this);
                }


                if(mDatasTop.get(position).isChecked()){
                    return;
                }



                // positionChoose defaults to 0. For example, with tags A(checked), B, C and a tap
                // on C: the loop finds 0, C at index 2 is checked and refreshed, all others are
                // unchecked, then row 0 is refreshed. When nothing was checked, row 0 is refreshed
                // with no visible change.
                int positionChoose=0;
                for (int i=0;i<mDatasTop.size();i++){//记下之前选中的位置 然后刷新之前选中与现在点击的即可
                    if(mDatasTop.get(i).isChecked()){
                        positionChoose=i;
                    }
                }


                for(int i=0;i<mDatasTop.size();i++){
                    if(i==position){
                        mDatasTop.get(i).setChecked(true);
                        if(categoryTopAdapter!=null){
                            categoryTopAdapter.notifyItemChanged(position);
                        }
                    }else{
                        mDatasTop.get(i).setChecked(false);
                    }
                }


                if(categoryTopAdapter!=null){
                    categoryTopAdapter.notifyItemChanged(positionChoose);
                }





            }
        });
        /*标签单选处理 end*/

        /*标签结合对钩处理*/
        categoryBottomAdapter=new CategoryAddBottomAdapter(R.layout.categorytoptransadapter, mDatasBottom);
        categoryBottomAdapter.setHasStableIds(true);
        recyclerCategoryBottomintrans.setAdapter(categoryBottomAdapter);

        // Space tags toggle on each tap of their text child, independent of each other. The whole
        // grid is then redrawn so every tag shows its current colours.
        categoryBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if(KeyboardUtils.isSoftInputVisible(RepairAddSubmitActivity.this)){
                    KeyboardUtils.hideSoftInput(RepairAddSubmitActivity.this);
                }


                // The item comes from the adapter, which holds the mDatasBottom list, so toggling
                // it changes the data methodSpaceTags later reads.
                CategoryAddBottomBean currentBean=(CategoryAddBottomBean) adapter.getItem(position);

                switch (view.getId()){
                    case R.id.textviewtagevabottom:
                        if(currentBean.isChecked()){
                            currentBean.setChecked(false);
                        }else{
                            currentBean.setChecked(true);
                        }

                        if(categoryBottomAdapter!=null){
                            categoryBottomAdapter.notifyDataSetChanged();
                        }

                        break;
                }

            }
        });
        /*标签结合对钩处理 end*/

        editviewName.setText(_sessionErrorActivity.getTrueName());
        // Name and phone are pre-filled from the session. With a stored name, checkEdit finds the
        // name field non-empty, so leaving the screen asks for confirmation even if nothing was
        // typed.
        editphonenumber.setText(_sessionErrorActivity.getUserPhone());


        editviewName.addTextChangedListener(new MaxLengthWatcher(12, editviewName, "文本不能超出12个字"));
        /*上传图片逻辑*/
        it_picker_view.setImageLoaderInterface(new Loader());

        //设置添加动画
        it_picker_view.setShowAnim(true);


        it_picker_view.setmAddLabel(R.drawable.addpublish);// 添加图片 view
        // The listener links the picker to the rest of the screen: adding opens the camera or
        // album, tapping previews the images, and deleting removes the matching entry from
        // uploadImageListPass.
        it_picker_view.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(final int remainNum) {


                LogUtils.d("repairlog--addOnClickListeneraddOnClickListener--->权限大于13");

                // The action sheet lists the camera at position 0 and the album at position 1; the
                // cancel button is not handled.
                CommUtils.checkDialog(mAlertView);
                mAlertView=new AlertView("选择图片", null, "取消",
                        null, new String[]{"拍照","从相册中选择"},
                        RepairAddSubmitActivity.this,
                        AlertView.Style.ActionSheet, new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener(){
                    public void onItemClick(Object o, int position){

                        if(position==0){
                            //当你点击按钮时
                            LogUtils.d("repairlog--addOnClickListener--->权限大于13");

                            // Camera requests take the same permission path at every SDK level,
                            // and only the album path splits at 33.
                            if(Build.VERSION.SDK_INT<33) {
                                if (picChooseCallback != null) {
                                    picChooseCallback.clickCameraAndroid13(OpenMainType.TYPE_CAMERA.getTypeUpLoad());
                                }
                            }else{
                                if (picChooseCallback != null) {

                                    picChooseCallback.clickCameraAndroid13(OpenMainType.TYPE_CAMERA.getTypeUpLoad());


                                }
                            }
                        }else if(position==1){
                            // SDK 33 is Android 13. Below it the album needs
                            // READ_EXTERNAL_STORAGE. From 33 on, it asks for
                            // READ_MEDIA_IMAGES unless all-files access was granted before.
                            if(Build.VERSION.SDK_INT<33){

                                if (picChooseCallback != null) {
                                    picChooseCallback.clickAlbum(OpenMainType.TYPE_ALBUM.getTypeUpLoad(),remainNum);
                                }
                            }else{
                                if (picChooseCallback != null) {
                                    picChooseCallback.clickAlbumAndroid13(OpenMainType.TYPE_ALBUM.getTypeUpLoad(),remainNum);
                                }
                            }
                        }
                    }
                });
                mAlertView.setCancelable(true).show();



            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> data, final int position, int type) {

                // Collects every picker image's URL so the gallery can page through all of them,
                // starting at the tapped one, in read-only mode because checkable is false.
                ArrayList<String> imagePreviewList=new ArrayList<>();


                for(ImageShowPickerBean imageShowPickerBean:data){
                    imagePreviewList.add(imageShowPickerBean.getImageShowPickerUrl());
                }




                Album.gallery(RepairAddSubmitActivity.this)
                        .checkedList(imagePreviewList)
                        .checkable(false)
                        .currentPosition(position)
                        .widget(Widget.newLightBuilder(RepairAddSubmitActivity.this).title("图片查看").toolBarColor(Color.WHITE)
                                .statusBarColor(Color.WHITE).build())
                        .onResult(new Action<ArrayList<String>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<String> result) {

                            }
                        }).start();
            }

            @Override
            public void delOnClickListener(int position, int type) {
                // Removes the entry at the picker's index, relying on the two lists being appended
                // in the same order in fillImagesLogic.
                if(!uploadImageListPass.isEmpty()){
                    uploadImageListPass.remove(position);
                }
            }

            @Override
            public void longClickListener(List<ImageShowPickerBean> data, int position, int type) {
            }
        });

        // Renders the picker once its loader, animation flag, add icon and listener are set.
        it_picker_view.show();

        /*上传图片逻辑 end*/

        /*默认显示否样式 默认没有按钮要选中的样式*/
        if(radiaoButtonYesChooseInRepair!=null){
            // Sets the "No" look to match the default checked state. Text colours are set by hand
            // here and in the group listener, not by a selector.
            radiaoButtonYesChooseInRepair.setChecked(false);
            radiaoButtonYesChooseInRepair.setTextColor(ColorUtils.getColor(R.color.dark));
        }
        if(radiaoButtonNoChooseInRepair!=null){
            radiaoButtonNoChooseInRepair.setChecked(true);
            radiaoButtonNoChooseInRepair.setTextColor(ColorUtils.getColor(R.color.buttonnomcolor));
        }

        // "Yes" swaps the text colours, shows the time row and makes it open the date picker. "No"
        // swaps them back and hides the row. serviceTimeUpload keeps any time picked earlier.
        radioGroupHomeTimeInRepair.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.radiaobuttonyeschooseinrepair://是
                        Delivery.getInstance().post(new Runnable() {
                            @Override
                            public void run() {


                                if(radiaoButtonYesChooseInRepair!=null){
                                    radiaoButtonYesChooseInRepair.setTextColor(ColorUtils.getColor(R.color.buttonnomcolor));
                                }

                                if(radiaoButtonNoChooseInRepair!=null){
                                    radiaoButtonNoChooseInRepair.setTextColor(ColorUtils.getColor(R.color.dark));
                                }



                                CommUtils.setViewVisible(layContentHomeTimeAll);
                                if(layContentHomeTimeAll!=null){
                                    // The click listener is set again on each "Yes" selection; the
                                    // new one replaces the previous one.
                                    layContentHomeTimeAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            initTimerPicker();
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case R.id.radiaobuttonnochooseinrepair://否
                        Delivery.getInstance().post(new Runnable() {
                            @Override
                            public void run() {


                                if(radiaoButtonNoChooseInRepair!=null){
                                    radiaoButtonNoChooseInRepair.setTextColor(ColorUtils.getColor(R.color.buttonnomcolor));
                                }

                                if(radiaoButtonYesChooseInRepair!=null){
                                    radiaoButtonYesChooseInRepair.setTextColor(ColorUtils.getColor(R.color.dark));
                                }


                                /*隐藏*/
                                CommUtils.setViewGone(layContentHomeTimeAll);

                            }
                        });
                        break;
                }
            }
        });


    }

    private void initTimerPicker() {

        // Formatted as yyyy-MM-dd HH:mm, so the picker's earliest selectable time is now, to the
        // minute.
        String beginTime =DateFormatUtils.long2Str(System.currentTimeMillis() , true);
        String endTime = "2030-10-17 18:00";

        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(final long timestamp) {

                Delivery.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Adds seconds to the picker's minute-level format. For example, a
                        // selection shown as yyyy-MM-dd HH:mm is sent as yyyy-MM-dd HH:mm:00,
                        // while the label shows it without the seconds.
                        serviceTimeUpload=DateFormatUtils.long2Str(timestamp, true)+":00";

                        if(textViewHomeTimeInfo!=null){

                            textViewHomeTimeInfo.setText(DateFormatUtils.long2Str(timestamp, true));
                        }



                    }
                });

            }
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        customDatePicker.setCancelable(true);
        // 显示时和分
        customDatePicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        customDatePicker.setScrollLoop(true);
        // 允许滚动动画
        customDatePicker.setCanShowAnim(true);
        // The initial selection is the current time, in the same yyyy-MM-dd HH:mm pattern the
        // picker is given for its range.
        customDatePicker.show(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"))/*有效时间的默认时间*/);

    }

    /**
     * 多图选择
     */
    public void clickAlumMy(int remainNum) {
        // Multi-select album without a camera tile, three columns, with the selection cap based on
        // remainNum from the picker. Each chosen file is compressed and added one by one through
        // fillImagesLogic.
        Album.image(RepairAddSubmitActivity.this) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(remainNum+1)
                .widget(
                        Widget.newLightBuilder(RepairAddSubmitActivity.this)
                                .title("选择图库")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .mediaItemCheckSelector(Color.BLUE, Color.RED)
                                .bucketItemCheckSelector(Color.BLUE, Color.WHITE)
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(RepairAddSubmitActivity.this)
                                                .setButtonSelector(Color.BLUE, Color.WHITE)
                                                .build()
                                )
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {

                        // Each file calls Tiny separately, and the results are added in callback
                        // order.
                        for(int i=0;i<result.size();i++){
                            fillImagesLogic(result.get(i).getPath());
                        }




                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                        CommUtils.displayToastShort(RepairAddSubmitActivity.this,"取消了");

                    }
                })
                .start();
    }

    /**
     * 获取数据
     */
    @Override
    public void gainDatas() {
        // Clears both tag lists before requesting so a reload never shows old tags. When there is
        // no network, no request is sent and the error view appears.
        if(NetworkUtils.isConnected()){
            if (mDatasTop != null && !mDatasTop.isEmpty()) {
                mDatasTop.clear();
            }
            if (mDatasBottom != null && !mDatasBottom.isEmpty()) {
                mDatasBottom.clear();
            }
            getServerDatas();
        }else{
            netWorkError();
        }

    }


    /*http请求数据*/

    private void getJudgment(){//请报修前统一获取该返回值
        // POSTs a JSON body with the session's communityId and shopInfoId, serialised by fastjson,
        // and is handled as request code 688.
        Request request= NoHttp.createJsonObjectRequest(Constants.getInstance().nightRepair(), RequestMethod.POST);

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("communityId",_sessionErrorActivity.getCommunityId());
        map.put("shopInfoId",_sessionErrorActivity.getShopInfoId());
        request.setDefineRequestBodyForJson(JSON.toJSONString(map));
        startRequest(688, request, map, httpListener, true, true);
    }
    private void getServerDatas() {
        // Tag request (code 6490) for the repair type from the intent; a successful response
        // triggers getJudgment.
        startRequest(6490, NoHttp.createJsonObjectRequest(Constants.getInstance().getTwoStairRepairType()+"/"+repairtypeID, RequestMethod.GET), null, httpListener, true, true);

        // House list request (code 6240), sent with the last flag false, unlike the tag request.
        startRequest(6240, NoHttp.createJsonObjectRequest(Constants.getInstance().getCustomerHouse(), RequestMethod.GET), null, httpListener, true, false);



    }

    /**
     * 点击组件
     */
    @OnClick({R.id.buttontoadd, R.id.layoutchooseroom})
    public void ClickInAdd(View view) {
        // Both buttons ignore taps that DoubleClickListener reports as a fast repeat, which keeps
        // a double tap from opening two dialogs or two room pickers.
        switch (view.getId()) {

            case R.id.buttontoadd:

                if (!DoubleClickListener.isFastDoubleClick()) {

                    if(KeyboardUtils.isSoftInputVisible(RepairAddSubmitActivity.this)){
                        KeyboardUtils.hideSoftInput(RepairAddSubmitActivity.this);
                    }
                    CommUtils.checkDialog(mAlertView);
                    mAlertView = new AlertView("", "确定提交吗？", "取消",
                            new String[]{"提交"},
                            null,
                            mActivityInstance, AlertView.Style.Alert, new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != -1) {

                                // Runs the submission inside a subscriber with an empty error
                                // consumer. An exception thrown during validation or request
                                // building ends quietly instead of crashing the screen.
                                mCompositeDisposable.add(Observable.just(0)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {

                                                method_uploadRepairInfo(uploadImageListPass);
                                            }
                                        },new Consumer<Throwable>(){

                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        }));
                            }
                        }
                    });
                    mAlertView.setCancelable(true);
                    mAlertView.show();


                }
                break;
            case R.id.layoutchooseroom://choose room
                if (!DoubleClickListener.isFastDoubleClick()) {

                    Bundle bundle = new Bundle();
                    // 271 is the same message value the onCreate subscription accepts. The current
                    // house id is passed only when one is already set, so the room picker can show
                    // the current selection.
                    bundle.putInt("extra_jumpfrom_where", 271);
                    if(!TextUtils.isEmpty(houseIdPass))
                        bundle.putString("extra_houseidpass",houseIdPass);


                    ActivityUtils.startActivity(bundle, SelectRoomActivity.class);//需要订阅选中的房间 回显即可
                }
                break;
        }

    }

    /**
     * 提交报修信息 图片参数fileList
     * @param uploadImageList 待上传的图片
     */

    private void method_uploadRepairInfo(ArrayList<ImageBean> uploadImageList) {



        // These two calls fill tagmaterialIdsPass and tagSpaceIdsPass synchronously and must run
        // before the checks below read them.
        methodMaterialTags();//维修物品的id如果值没有就传递空字符串即可
        methodSpaceTags();//维修空间的ids集合



        // All four values are trimmed, so input made only of spaces counts as empty.
        String roomstr=textviewroom.getText().toString().trim();
        String username=editviewName.getText().toString().trim();
        String phonenumber=editphonenumber.getText().toString().trim();
        String content=edittextviewbaoxiu.getText().toString().trim();






        // Checks run in a fixed order: item tag, space tag, room, name, phone presence, phone
        // format, content. Only the first failure is shown, in a one-button alert, and nothing is
        // sent.
        if(TextUtils.isEmpty(tagmaterialIdsPass)){//请选择维修物品
            method_showAlert("请选择维修物品");
            return;
        }

        if(tagSpaceIdsPass.isEmpty()){//请选择物品所属空间
            method_showAlert("请选择物品所属空间");
            return;
        }

        if(TextUtils.isEmpty(roomstr)){//请选择房间号
            method_showAlert("请选择房间号");
            return;
        }

        if(TextUtils.isEmpty(username)){//请填写姓名
            method_showAlert("请填写姓名");
            return;
        }
        if(TextUtils.isEmpty(phonenumber)){//请填写手机号
            method_showAlert("请填写手机号");
            return;
        }

        // RegexUtils.isMobileSimple is the only format check on the phone number; name and content
        // are checked only for being non-empty.
        if(!RegexUtils.isMobileSimple(phonenumber)){//电话格式不对
            method_showAlert("电话格式不对");
            return;
        }

        if(TextUtils.isEmpty(content)){//请填写报修内容
            method_showAlert("请填写报修内容");
            return;
        }




        // This dialog stays open until apiRequestListenerUpload.onSuccess closes it.
        materialDialogUpload= CommUtils.createMaterialDialog(mActivityInstance,"提交中");



        String serviceUrl= Constants.getInstance().addRepair();
        Request stringRequest = new StringRequest(serviceUrl, RequestMethod.POST);


        // fileBinaries carries the image files for the multipart body. albumFils keeps just their
        // paths for the log map, so logs record file names instead of contents.
        final List<Binary> fileBinaries =new ArrayList<>();//文件集合
        final ArrayList<Object> albumFils=new ArrayList<>();
        if(uploadImageList!=null&&!uploadImageList.isEmpty()){
            for(ImageBean imageBean: uploadImageList){
                String itemImage=imageBean.getImageShowPickerUrl();

                // Each image path, whether compressed or original, is wrapped as a FileBinary; an
                // empty image list sends an empty fileList.
                Binary fileBinary = new FileBinary(new File(itemImage));
                fileBinaries.add(fileBinary);
                albumFils.add(itemImage);
            }
        }


        stringRequest.add("fileList", fileBinaries);
        stringRequest.add("areaId", areaIdFromRoom);
        stringRequest.add("userName", username);
        stringRequest.add("userPhone", phonenumber);
        stringRequest.add("content", content);
        stringRequest.add("houseId", houseIdPass);
        stringRequest.add("repairTypeId", tagmaterialIdsPass);
        // serviceTime is sent even when empty, which happens when no visit time was picked.
        stringRequest.add("serviceTime", serviceTimeUpload);
        // Turns the list into a comma-separated string. For example, ["a1", "b2"] becomes "[a1,
        // b2]" and then "a1, b2", with a space after each comma. A single id "a1" gives "a1".
        stringRequest.add("spaceIds", tagSpaceIdsPass.toString().replace("[","").replace("]",""));






        // Multipart mode is needed for the file parts to go out as form-data next to the text
        // fields.
        stringRequest.setMultipartFormEnable(true);



        // A copy of the form fields with paths in place of binaries; startRequest gets it for
        // logging through addLog.
        Map<String, Object> map = new HashMap<String, Object>();


        map.put("fileList", albumFils);
        map.put("areaId", areaIdFromRoom);
        map.put("userName", username);
        map.put("userPhone", phonenumber);
        map.put("content", content);
        map.put("houseId", houseIdPass);
        map.put("repairTypeId", tagmaterialIdsPass);
        map.put("serviceTime", serviceTimeUpload);
        map.put("spaceIds", tagSpaceIdsPass.toString().replace("[","").replace("]",""));


        // Request code 652 is routed by httpListenerUpload to apiRequestListenerUpload, which
        // closes the dialog and handles success or error.
        startRequest(652, stringRequest, map, httpListenerUpload, true, true);

        /*以下我们交给上传接口去请求回调*/
    }




    private void method_showAlert(String msg){
        CommUtils.checkDialog(mAlertView);
        // Validation alert with one close button and no item listener, so closing it only
        // dismisses it.
        mAlertView = new AlertView("", msg, null,
                new String[]{"关    闭"},
                null,
                this, AlertView.Style.Alert,null);
        mAlertView.setCancelable(true).show();
    }


    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted. Held-key repeats go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            checkEdit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /*检查值是否编辑*/
    private void checkEdit() {
        if(KeyboardUtils.isSoftInputVisible(RepairAddSubmitActivity.this)){
            KeyboardUtils.hideSoftInput(RepairAddSubmitActivity.this);
        }
        // Leaves at once only when room, name and content text are all empty and no image was
        // added. The phone field is not part of this check. Any other input opens a confirm dialog
        // whose action button calls methodBack.
        if (TextUtils.isEmpty(textviewroom.getText().toString()) &&
                TextUtils.isEmpty(editviewName.getText().toString()) &&
                TextUtils.isEmpty(edittextviewbaoxiu.getText().toString())&&
                uploadImageListPass.isEmpty()) {

            methodBack();

        }
        else {
            CommUtils.checkDialog(mAlertView);
            mAlertView = new AlertView("", "退出此次编辑?", "取消",
                    new String[]{"退出"},
                    null,
                    this, AlertView.Style.Alert, new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        methodBack();
                    }
                }
            });
            mAlertView.setCancelable(true).show();

        }
    }
    @Override
    public void methodBack() {
        // Hides the keyboard first so it is not left open over the previous screen. The alive
        // check avoids finishing an activity that is already finishing or destroyed.
        if(KeyboardUtils.isSoftInputVisible(RepairAddSubmitActivity.this)){
            KeyboardUtils.hideSoftInput(RepairAddSubmitActivity.this);
        }
        if(ActivityUtils.isActivityAlive(this)){
            ActivityUtils.finishActivity(this);
        }
    }



    /*删除该目录下的图片文件*/
    private void methodDeleteImageFile() {

        // Copies the list on the UI thread so the background task works on its own snapshot. The
        // finish step queued right after this clears uploadImageListPass in onDestroy.
        final ArrayList<ImageBean> imagesToDelete=new ArrayList<>(uploadImageListPass);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                /*针对上传的压缩图片*/
                if(!imagesToDelete.isEmpty()){
                    for(ImageBean imageShowPickerBean: imagesToDelete){
                        if(!TextUtils.isEmpty(imageShowPickerBean.getImageShowPickerUrl())){
                            // Takes the text after the last slash. For example, "/x/y/tiny12.jpg"
                            // gives "tiny12.jpg", and a path with no slash gives the whole string,
                            // since lastIndexOf returns -1 and adding 1 gives 0.
                            String imageName=imageShowPickerBean.getImageShowPickerUrl().substring(imageShowPickerBean.getImageShowPickerUrl().lastIndexOf("/")+1);
                            // Only files whose names start with "tiny" are deleted here, so
                            // original gallery photos added after a failed compression are left in
                            // place.
                            if(imageName.startsWith("tiny")){
                                FileUtils.delete(imageShowPickerBean.getImageShowPickerUrl());
                            }
                        }

                    }
                }

                /*拍照存下的图片*/

                FileUtils.deleteFilesInDirWithFilter(PathUtils.getExternalAppFilesPath(), new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // Matches the "repair" prefix given to camera shots in executeCamera.
                        // Every such file in the app's external files directory is removed, not
                        // just the ones from this submission.
                        if (file.isFile() && file.getName().startsWith("repair")){
                            return true;
                        }
                        return false;
                    }
                });
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });


    }



    //适配器
    /*标签和适配器*/
    class CategoryAddTopAdapter extends BaseQuickAdapter<CategoryAddTopBean, BaseViewHolder> {


        /**
         * Draws the item tags: title text plus an icon. Unchecked tags get a grayscale
         * transformation, and checked ones are shown in full colour.
         */
        public CategoryAddTopAdapter(int layoutResId, @Nullable List<CategoryAddTopBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryAddTopBean categoryAddTopBean) {
            String title=categoryAddTopBean.getTypeName();
            String imageUrl=categoryAddTopBean.getImgUrl();
            holder.setText(R.id.textviewcatetop,TextUtils.isEmpty(title)?"":title);
            if(categoryAddTopBean.isChecked()){

                // An empty URL or one ending in "/" gets placeholder, fallback and error
                // drawables. A null URL is passed as a null model, which Glide shows using the
                // fallback drawable.
                if(TextUtils.isEmpty(imageUrl)||imageUrl.toLowerCase().endsWith("/")){

                    Glide.with(mContext)
                            .load(imageUrl==null?null:imageUrl.trim())
                            .centerInside()
                            .placeholder(R.drawable.iconerroryuan)
                            .fallback(R.drawable.iconerroryuan)
                            .error(R.drawable.iconerroryuan)
                            .into((ImageView)holder.getView(R.id.imageviewcatetop));
                }else{

                    Glide.with(mContext)
                            .load(imageUrl.trim())
                            .centerInside()
                            .into((ImageView)holder.getView(R.id.imageviewcatetop));
                }
            }else {

                // Same URL rule as the checked branch, with the grayscale transform added. A URL
                // with a file part is loaded without placeholders.
                if(TextUtils.isEmpty(imageUrl)||imageUrl.toLowerCase().endsWith("/")){
                    Glide.with(mContext)
                            .load(imageUrl==null?null:imageUrl.trim())
                            .centerInside()
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                            .placeholder(R.drawable.iconerroryuan)
                            .fallback(R.drawable.iconerroryuan)
                            .error(R.drawable.iconerroryuan)
                            .into((ImageView) holder.getView(R.id.imageviewcatetop));
                }else {


                    Glide.with(mContext)
                            .load(imageUrl.trim())
                            .centerInside()
                            .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))

                            .into((ImageView) holder.getView(R.id.imageviewcatetop));
                }


            }

        }
    }
    /**
     * Draws the space tags as rounded text chips. Colours come from each bean's checked flag, and
     * taps reach the activity through the registered child click.
     */
    class CategoryAddBottomAdapter extends BaseQuickAdapter<CategoryAddBottomBean, BaseViewHolder> {


        public CategoryAddBottomAdapter(int layoutResId, @Nullable List<CategoryAddBottomBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryAddBottomBean categoryAddBottomBean) {
            String titleBottom=categoryAddBottomBean.getSpaceKind();
            holder.setText(R.id.textviewtagevabottom,TextUtils.isEmpty(titleBottom)?"":titleBottom);
            // Registers the chip as a child-click target, which the activity's
            // OnItemChildClickListener needs in order to receive the tap.
            holder.addOnClickListener(R.id.textviewtagevabottom);

            final RoundTextView roundTextView=(RoundTextView)holder.getView(R.id.textviewtagevabottom);

            // Text size follows the screen width: 720 px or less gives 11, above 720 up to 1080
            // gives 12, and above 1080 gives 13. For example, a width of 1080 falls in the middle
            // tier and gets 12.
            if(ScreenUtils.getScreenWidth()<=720){

                roundTextView.setTextSize(11);
            }else if(720<ScreenUtils.getScreenWidth()&&ScreenUtils.getScreenWidth()<=1080){

                roundTextView.setTextSize(12);
            }else if(ScreenUtils.getScreenWidth()>1080){

                roundTextView.setTextSize(13);
            }
            // Checked chips are white text on a filled, same-coloured background and stroke.
            // Unchecked chips are dark text on white with a grey stroke. Both the normal and the
            // pressed backgrounds are set so a tap does not flash a different colour.
            if(categoryAddBottomBean.isChecked()){
                roundTextView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext,R.color.buttonnomcolor));
                roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(mContext,R.color.buttonnomcolor));
                roundTextView.getDelegate().setBackgroundPressColor(ContextCompat.getColor(mContext,R.color.buttonnomcolor));
            }else{
                roundTextView.setTextColor(ContextCompat.getColor(mContext,R.color.dark));
                roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(mContext,R.color.graybian));
                roundTextView.getDelegate().setBackgroundPressColor(ContextCompat.getColor(mContext,R.color.graybian));

            }

        }
    }
    /*标签和适配器 end*/


    @Override
    protected int getContentViewId() {
        // Layout inflated for this screen; the ButterKnife bindings above refer to views in it.
        return R.layout.activity_repair_submit;
    }
}
