/*
 * Shows full-screen advertisement images from a Shuffling parcel in a banner while a per-second
 * countdown runs. When the countdown reaches zero, or the user taps the skip area, the screen
 * opens HomeMainActivity and finishes. processExtraData reads the parcel and sets the countdown
 * length, then calls methodLoadImage. That method fills the banner, wires its click routing and
 * starts a Timer whose task posts the seconds left to mHandler. The countdown, skip and onDestroy
 * paths share the timer fields; stopMaintask nulls them, so later calls find nothing to cancel.
 * Tapping an image can instead open a web page, the Alipay app or a WeChat mini program, depending
 * on its link.
 */
package com.mimerel.propertyred.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.ErrorParentSingleListener;
import com.mimerel.propertyred.response.Shuffling;
import com.mimerel.propertyred.response.ShufflingImage;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实现广告图片的原生实现
 */

public class AdvertiseMentImageActivity extends ErrorActivity implements ErrorParentSingleListener {
    @BindView(R.id.layoutseconds)
    RelativeLayout layoutSeconds;
    @BindView(R.id.bannerimageadvertise)
    Banner bannerimageadvertise;
    @BindView(R.id.textviewsecondes)
    TextView textviewSecondes;

    /**
     * 总的时间，默认5秒
     */
    private int timeflag_total = 5;
    /**
     * 单张轮播图片的播放时间
     */
    private int timeflag_single = 1;
    /**
     * Created in methodLoadImage and cancelled and nulled by stopMaintask, so it is null whenever
     * no countdown is running.
     */
    private Timer timerMain;
    private TimerTask timerTaskMain;

    /**
     * Read from the "adverimageurl" extra. The banner click listener indexes its picture list by
     * banner position.
     */
    private Shuffling shufflingParcelable;


    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the activity, the
     * main thread. This lets ticks sent from the Timer thread update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Each tick's obj is the seconds left before the decrement. With the default 5, the
            // text reads 5, 4, 3, 2 and 1 over about four seconds, and the tick carrying 0 leaves
            // the screen.
            if (message.what == 784) {
                if ((int) message.obj > 0) {
                    //这里处理倒计时
                    if (textviewSecondes != null) {
                        textviewSecondes.setText(message.obj + getString(R.string.kongge0) + "跳过");
                    }
                    // The banner is already started in methodLoadImage. Here start is called again
                    // when one second remains.
                    if ((int) message.obj == 1) {
                        //倒计时剩最后一秒时启动轮播
                        if (bannerimageadvertise != null) {
                            bannerimageadvertise.start();
                        }
                    }
                } else {
                    breakThisActivity();
                }
            }
        }
    };


    @OnClick({R.id.layoutseconds})
    public void ClickInAdvertise(View view) {
        switch (view.getId()) {
            case R.id.layoutseconds:
                // A skip tap that follows another too closely, by DoubleClickListener's check, is
                // ignored.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    breakThisActivity();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_advertise_ment_image;
    }

    @Override
    protected void initToolBar(ToolbarHelper toolbarHelper) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before processExtraData because the banner click listener uses
        // mActivityInstance as the context for intents and alerts.
        mActivityInstance = this;
        processExtraData();
        initViews();

        // methodLoadImage also registers this observer in its builder chain, so the banner may
        // receive it twice.
        if (bannerimageadvertise != null) {
            bannerimageadvertise.addBannerLifecycleObserver(this);
        }
    }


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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initViews() {
        if (layoutSeconds != null) {
            // The skip area is drawn half transparent.
            layoutSeconds.setAlpha(0.5f);
        }
    }

    @Override
    protected void gainDatas() {

    }

    @Override
    protected void onClickNoData(View v) {

    }

    @Override
    protected void methodBack() {
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }

    private void breakThisActivity() {
        // The timer is stopped first, so no later tick can call breakThisActivity again after the
        // screen has left.
        stopMaintask();
        method_goHome();

        // method_goHome already calls finish, so this check skips a second finish.
        if (!isFinishing()) {
            finish();
        }
    }

    private void stopMaintask() {
        if (AdvertiseMentImageActivity.this.timerMain != null) {
            if (AdvertiseMentImageActivity.this.timerTaskMain != null) {
                AdvertiseMentImageActivity.this.timerTaskMain.cancel();
                AdvertiseMentImageActivity.this.timerTaskMain = null;
            }
            AdvertiseMentImageActivity.this.timerMain.cancel();
            AdvertiseMentImageActivity.this.timerMain = null;
        }
    }

    private void method_goHome() {
        Intent intent = new Intent();
        intent.setClass(this, HomeMainActivity.class);
        this.startActivity(intent);
        finish();
    }

    /**
     * The back key is swallowed. The screen is left only by skipping, by the countdown ending or
     * by an image link.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer when the activity is destroyed by any route, not only through
        // breakThisActivity.
        stopMaintask();
    }

    @Override
    public void processExtraData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are no extras or no parcel, methodLoadImage never runs, so no countdown
            // starts and only the skip area leaves the screen.
            shufflingParcelable = bundle.getParcelable("adverimageurl");
            if (this.shufflingParcelable != null) {
                // Only a twinkleDate above 1 replaces the default 5 seconds. For example, 6 with 3
                // pictures gives timeflag_single = 6000 / 3 = 2000 milliseconds per image.
                if (shufflingParcelable.getTwinkleDate() > 1) {
                    this.timeflag_total = shufflingParcelable.getTwinkleDate();
                    if (shufflingParcelable.getPicUrls() != null && !shufflingParcelable.getPicUrls().isEmpty()) {
                        this.timeflag_single = (this.timeflag_total * 1000) / shufflingParcelable.getPicUrls().size();
                    }
                }
                //加载图片
                methodLoadImage();
            }
        }
    }

    private void methodLoadImage() {
        if (textviewSecondes != null) {
            // Initial text shown until the first tick replaces it.
            textviewSecondes.setText(String.valueOf(this.timeflag_total) + "跳过");
        }
        // With no pictures there is nothing to show, so the screen leaves at once.
        if (shufflingParcelable.getPicUrls() == null || shufflingParcelable.getPicUrls().isEmpty()) {
            breakThisActivity();
            return;
        }
        List<String> urlListParam = new ArrayList<>();
        for (ShufflingImage shufflingImage : shufflingParcelable.getPicUrls()) {
            urlListParam.add(shufflingImage.getPicUrlAll());
        }
        if (!urlListParam.isEmpty()) {
            if (bannerimageadvertise != null) {
                ImageAdmentAdapter imageAdmentAdapter = new ImageAdmentAdapter(shufflingParcelable.getPicUrls());
                bannerimageadvertise.setAdapter(imageAdmentAdapter)
                        .addBannerLifecycleObserver(this)//添加生命周期observer
                        .setIndicator(new CircleIndicator(this))
                        .setOnBannerListener(new OnBannerListener<ShufflingImage>() {
                            @Override
                            public void OnBannerClick(ShufflingImage data, int position) {
                                // The picture is taken from the parcel list by position rather
                                // than from the data argument.
                                ShufflingImage shufflingImage = shufflingParcelable.getPicUrls().get(position);
                                if (shufflingImage != null) {
                                    String interLinkUrl = shufflingImage.getInterlinkage();
                                    if (!TextUtils.isEmpty(interLinkUrl)) {
                                        // The flag is set for every nonempty link, even one that
                                        // matches none of the three kinds below.
                                        _sessionErrorActivity.setClickToAdvertiseMentWebviewProce(true);
                                        // Any link containing "http" anywhere takes the web path.
                                        // It is checked before the Alipay and WeChat prefixes.
                                        if (interLinkUrl.contains("http")) {
                                            //跳转到webview 的页面去实现，显示一下详细内容
                                            Intent intent = new Intent();
                                            intent.setClass(mActivityInstance, WebViewNormalActivity.class);
                                            intent.putExtra("extra_category_id", "详情");
                                            intent.putExtra("extra_webview_flag", 14);

                                            intent.putExtra("extra_jumpfrom_extraurl", interLinkUrl);
                                            mActivityInstance.startActivity(intent);
                                            //先停止倒计时的去实现，然后 直接移除当前进行处理
                                            stopMaintask();
                                            // methodBack finishes this screen without opening
                                            // home, leaving the web page on top.
                                            methodBack();
                                        } else if (interLinkUrl.startsWith("alipays://platformapi/startapp?")) {
                                            methodJumpToAlipay(interLinkUrl);
                                        } else if (interLinkUrl.startsWith("open.wechat")) {
                                            //微信小程序
                                            String wx_link_url = interLinkUrl.length() >= 14 ? interLinkUrl.substring(14) : null;
                                            if (wx_link_url != null) {
                                                if (wx_link_url.contains("?")) {
                                                    // Keeps only the text before the first "?".
                                                    wx_link_url = wx_link_url.split("\\?")[0];
                                                }
                                                // Saved even when empty. methodJumpToAlipay reads
                                                // this key back when no app handles Alipay links.
                                                MMKV.defaultMMKV().encode("open_wechat_username", wx_link_url);
                                                if (!TextUtils.isEmpty(wx_link_url)) {
                                                    methodJumpToWechat(wx_link_url);
                                                } else {
                                                    CommUtils.method_showAlertView(mActivityInstance, StringUtils.getString(R.string.mini_program_parameter_is_null), null)
                                                            .setCancelable(true)
                                                            .show();
                                                }
                                            } else {
                                                CommUtils.method_showAlertView(mActivityInstance, StringUtils.getString(R.string.mini_program_parameter_is_null), null)
                                                        .setCancelable(true)
                                                        .show();
                                            }
                                        }
                                    } else {
                                        //提示没有建立好这个url，所以不能加载详情的web图页面
                                        CommUtils.displayToastShort(mActivityInstance, "interlinkage是空值~");
                                    }
                                } else {
                                    //图片的链接是空的，那么就是 不跳转到详情，点击为空实现
                                    LogUtils.d("devuser----图片的链接是空的，那么就是 不跳转到详情，点击为空实现");
                                }
                            }
                        });
                bannerimageadvertise.start();
            }

            timerMain = new Timer();
            timerTaskMain = new TimerTask() {
                @Override
                public void run() {
                    Message message = mHandler.obtainMessage();
                    message.what = 784;
                    // The value is captured before the decrement, so the handler sees the count
                    // for this tick.
                    message.obj = timeflag_total;
                    mHandler.sendMessage(message);

                    // Decremented on the Timer thread after the message is queued.
                    timeflag_total--;
                }
            };
            if (timeflag_total == 0) {
                breakThisActivity();
            }
            // With zero delay the first tick fires at once, then one fires every 1000 ms until
            // cancelled.
            timerMain.schedule(timerTaskMain, 0, 1000L);
        } else {
            breakThisActivity();
        }
    }

    private void methodJumpToAlipay(String alipayUrl) {
        try {
            // A fixed probe URI checks whether any app handles the alipays scheme. The actual link
            // is opened only if one does.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent_alipay = new Intent(Intent.ACTION_VIEW, uri);
            if (intent_alipay.resolveActivity(getPackageManager()) != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl)));
            } else {
                //未安装支付宝客户端，借助微信做一下中转
                String username = MMKV.defaultMMKV().decodeString("open_wechat_username");
                methodJumpToWechat(username);
            }
        } catch (Exception e) {
            // Any exception from resolving or starting the activity is printed and dropped, and
            // the user stays on this screen.
            e.printStackTrace();
        }
    }

    private void methodJumpToWechat(String username) {
        // Checks the WeChat package is installed before building the launch request; otherwise an
        // alert is shown.
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            //跳转到微信小程序的 页面去进行操作
            IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = username;
            req.path = "";
            // Requests the released build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            //提示用户没有安装微信~
            CommUtils.method_showAlertViewSingle(this, "提示", "您未安装微信应用~", true);
        }
    }
}
