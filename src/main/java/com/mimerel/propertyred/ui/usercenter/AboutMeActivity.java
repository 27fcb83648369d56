/*
 * Shows the About screen: app name and version, underlined links to the user agreement and privacy
 * policy, a support phone dialog, a copyable registration code, and a link that opens a web page.
 * The four TextView fields are filled by AboutMeActivity_ViewBinding, and initViews, called from
 * onCreate after super.onCreate, attaches every listener. A long press on the company name opens a
 * dialog that reads the debug HTTP proxy settings from HttpDebugProxyStore and writes them back
 * after checking them. The resource override also keeps the system font scale from resizing this
 * screen's text.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.http.HttpDebugProxyStore;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.imagespick.alertview.OnItemClickListener;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.gyf.immersionbar.ImmersionBar;

public class AboutMeActivity extends ErrorActivity {
    @BindView(R.id.textagreementurlincenter)
    TextView textAgreementUrlIncenter;                //用户协议
    @BindView(R.id.textsecrecyturlincenter)
    TextView textSecrecytUrlIncenter;                //隐私政策
    @BindView(R.id.textviewbeiancode)
    TextView textViewBeiAnCode;//备案号
    @BindView(R.id.textviewbeianlinks)
    TextView textViewBeiAnLinks;//查询链接
    /**
     * Held across clicks so the previous phone dialog can be passed to CommUtils.checkDialog
     * before a new one replaces it; it is null until the first click.
     */
    private AlertView mAlertView;


    @Override
    protected int getContentViewId() {

        return R.layout.activity_about_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The empty-data retry action does nothing on this screen.
     */
    @Override
    protected void onClickNoData(View v) {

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
    public Resources getResources() {
        //不可改变字体
        Resources resources = super.getResources();
        // Runs on every getResources call: when the user's font scale is not 1 (for example 1.3),
        // the configuration is replaced with defaults, so fontScale goes back to 1 and text keeps
        // its designed size.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration,
                                          resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void gainDatas() {

    }

    /**
     * Only the left back button is shown; the scan, close and right slots are turned off by
     * passing false.
     */
    @Override
    protected void initToolBar(ToolbarHelper helper) {
        helper.setLayoutSao(false,null);
        helper.setTitle("关于我们");
        helper.setLayoutLeft(true, R.drawable.backicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodBack();
            }
        });
        helper.setLayoutClose(false, "", null);
        helper.setLayoutRight(false, 0, "", null);
    }

    @Override
    public void initViews() {
        TextView textViewNames= findViewById(R.id.tv_name);
        // Name and version come from the installed package at runtime, so they always match the
        // running build.
        textViewNames.setText(AppUtils.getAppName());

        TextView textViewversionName= findViewById(R.id.tv_versionname);
        textViewversionName.setText(AppUtils.getAppVersionName());

    // The underline flag makes the text look like a link, and the debouncing listener drops rapid
    // repeat taps so the agreement page is not opened twice.
    if (!ObjectUtils.isEmpty(textAgreementUrlIncenter)){
        textAgreementUrlIncenter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textAgreementUrlIncenter.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v){
                CommUtils.methodAgreementUrl(mActivityInstance, "用户协议");
            }
        });
    }


        if (!ObjectUtils.isEmpty(textSecrecytUrlIncenter)){
            textSecrecytUrlIncenter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            textSecrecytUrlIncenter.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
                @Override
                public void onDebouncingClick(View v){
                    CommUtils.methodSecrecytUrl(mActivityInstance, "隐私政策");
                }
            });
        }

        /***拨打电话****/
        ((TextView)findViewById(R.id.text_person_phonedes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AlertView is built on each tap, so the old one is handed to checkDialog
                // first; on the first tap mAlertView is still null.
                CommUtils.checkDialog(mAlertView);
                mAlertView = new AlertView(null, "4000000000", "取消",
                        new String[]{"拨打"},
                        null, AboutMeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // A position of -1 is ignored; any other position starts the dial intent
                        // for the same number shown in the dialog.
                        if (position != -1) {
                            //点击了拨打item
                            startActivity(CommUtils.callThePhoneNumAction_dial("4000000000"));
                        }
                    }
                });
                mAlertView.setCancelable(true).show();
            }
        });

        // The same code string is copied on both tap and long press; returning true from
        // onLongClick consumes the event, so no tap fires after it.
        if (textViewBeiAnCode!=null){
            textViewBeiAnCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommUtils.methodCopyClip("冀ICP备2022016663号-3A",true);
                }
            });
            textViewBeiAnCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommUtils.methodCopyClip("冀ICP备2022016663号-3A",true);
                    return true;
                }
            });
        }
        if (textViewBeiAnLinks!=null){
            textViewBeiAnLinks.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textViewBeiAnLinks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras give the web page its title, a view flag and the URL held by the
                    // Constants singleton.
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_category_id", "查询链接");
                    bundle.putInt("extra_webview_flag", 900);
                    bundle.putString("extra_jumpfrom_extraurl", Constants.getInstance().getBeiAnLinks());
                    ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
                }
            });
        }
        // A long press here is the only way into the proxy settings dialog.
        TextView textViewCompany = findViewById(R.id.tv_company_name);
        if (textViewCompany != null) {
            textViewCompany.setOnLongClickListener(v -> {
                showHttpProxySettingsDialog();
                return true;
            });
        }
    }

    /**
     * 长按版权方信息后弹出：HTTP 代理设置对话框。
     */
    private void showHttpProxySettingsDialog() {
        // Inflated with no parent, because the AlertDialog provides the window the view is placed
        // in.
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_http_proxy, null, false);
        androidx.appcompat.widget.SwitchCompat switchEnabled = root.findViewById(R.id.switch_proxy_enabled);
        android.widget.EditText editHost = root.findViewById(R.id.edit_proxy_host);
        android.widget.EditText editPort = root.findViewById(R.id.edit_proxy_port);
        android.widget.TextView btnCancel = root.findViewById(R.id.btn_proxy_cancel);
        android.widget.TextView btnSave = root.findViewById(R.id.btn_proxy_save);

        // Prefills the form with the stored state so that saving without edits writes back the
        // same values.
        switchEnabled.setChecked(HttpDebugProxyStore.isEnabled());
        editHost.setText(HttpDebugProxyStore.getHost());
        editPort.setText(String.valueOf(HttpDebugProxyStore.getPort()));

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(root)
                .setCancelable(true)
                .create();

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnSave.setOnClickListener(v -> {
            boolean enable = switchEnabled.isChecked();
            // Text is trimmed, and null text counts as empty, so a host of "  " fails the host
            // check below.
            String host = editHost.getText() != null ? editHost.getText().toString().trim() : "";
            String portStr = editPort.getText() != null ? editPort.getText().toString().trim() : "";
            // An empty port field falls back to 8888, while text that is not a number such as
            // "80a" shows a toast and returns with the dialog still open.
            int port = 8888;
            if (!TextUtils.isEmpty(portStr)) {
                try {
                    port = Integer.parseInt(portStr);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(R.string.http_proxy_invalid_port);
                    return;
                }
            }
            // A parsed number outside the TCP port range, such as 0 or 70000, is rejected here.
            if (port < 1 || port > 65535) {
                ToastUtils.showShort(R.string.http_proxy_invalid_port);
                return;
            }
            // A host is needed only when the proxy is being turned on, so switching it off with an
            // empty host still saves.
            if (enable && TextUtils.isEmpty(host)) {
                ToastUtils.showShort(R.string.http_proxy_need_host);
                return;
            }
            // Reached only after every check passes; any failure above returns early, leaving the
            // dialog open so the input can be corrected.
            HttpDebugProxyStore.save(enable, host, port);
            ToastUtils.showShort(R.string.http_proxy_saved);
            dialog.dismiss();
        });

        // The window exists only after show, so the background and size are set afterwards. On a
        // screen 1080 px wide the width becomes (int)(1080 × 0.88) = 950 px.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.88f);
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
        }
    }

    @Override
    public void methodBack() {
        // Finishes the activity only while it is still alive, so a second back press during
        // finishing does nothing.
        if (ActivityUtils.isActivityAlive(this)) {
            ActivityUtils.finishActivity(this);
        }
    }
}
