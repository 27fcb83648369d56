/*
 * Show or hide a loading overlay, fetch views from an error or empty-state frame, cast
 * Activity.findViewById generically, and gate location use behind an agreement dialog. Some
 * getters also hide the view they return. checkLocationAuthority calls the activity's
 * handlerLocationAuthority directly when location permission is granted. Otherwise it shows a
 * dialog, unless the session already records that the user chose "不同意", in which case it does
 * nothing.
 */
package com.mimerel.propertyred.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.tencent.mmkv.MMKV;

public class ViewUitls {
    /**
     * 以下为对本页面所有view进行控制的
     */

    public static void LoadingGone(FrameLayout frameLayoutLoading) {
        // Null-safe, and it acts only on a VISIBLE overlay, so an INVISIBLE one is left as it is.
        if(frameLayoutLoading != null){
            if(frameLayoutLoading.getVisibility() == View.VISIBLE)
                frameLayoutLoading.setVisibility(View.GONE);
        }
    }

    public static void LoadingVisible(FrameLayout frameLayoutLoading){
        if(frameLayoutLoading != null){
            // Only a GONE overlay is made visible; an INVISIBLE one stays hidden.
            if(frameLayoutLoading.getVisibility() == View.GONE)
                frameLayoutLoading.setVisibility(View.VISIBLE);
        }
    }
    // layoutnodata
    public static TextView getNo_data_one(FrameLayout frameLayoutError) {
        TextView textviewErrorNoData = null;
        if(frameLayoutError != null){
            // Returns null when the frame is null or holds no view with this id.
            textviewErrorNoData = (TextView)frameLayoutError.findViewById(R.id.no_data_one);
        }
        return textviewErrorNoData;
    }

    public static RelativeLayout getLayoutNoData(FrameLayout frameLayoutError){
        RelativeLayout layoutnodata = null;
        if(frameLayoutError != null){
            // Fetching also hides the no-data layout, so callers receive it GONE and must show it
            // themselves.
            layoutnodata = (RelativeLayout) frameLayoutError.findViewById(R.id.layoutnodata);
            if(layoutnodata.getVisibility() == View.VISIBLE)
                layoutnodata.setVisibility(View.GONE);
        }
        return layoutnodata;
    }


    public static RelativeLayout getLayoutNullData(FrameLayout frameLayoutError){
        // Unlike getLayoutNoData, the frame must be non-null here, or findViewById throws a
        // NullPointerException. The returned layout is also left GONE.
        RelativeLayout layoutnulldata = (RelativeLayout) frameLayoutError.findViewById(R.id.layoutnulldata);
        if(layoutnulldata.getVisibility() == View.VISIBLE)
            layoutnulldata.setVisibility(View.GONE);
        return layoutnulldata;
    }
    /*帧布局下的error提示菜单文字控件  识别码*/
    public static TextView getTextViewErrorNull(FrameLayout frameLayoutError) {
        // The frame must be non-null; the cast expects the id to be a TextView in the error
        // layout.
        return (TextView)frameLayoutError.findViewById(R.id.textViewErrorNull);
    }

    public static ImageView getImageViewErrorNull(FrameLayout frameLayoutError) {
        return (ImageView)frameLayoutError.findViewById(R.id.imageViewErrorNull);
    }

    // 泛型控件
    public static <T extends View> T findViewById(Activity activity, int id) {
        // Because of erasure the cast is to View only, so a wrong T shows up as a
        // ClassCastException at the caller's assignment, not here.
        @SuppressWarnings("unchecked")
        T view = (T) activity.findViewById(id);
        return view;
    }

    public static void checkLocationAuthority(final ErrorActivity _mitemactivity, Session _session){
        // Without location permission the user first sees the agreement text, and the system
        // request is left to handlerLocationAuthority.
        if ( !PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION)){
            LayoutInflater inflater = (LayoutInflater) _mitemactivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the view becomes the dialog's custom view.
            @SuppressLint("InflateParams") View xmlviewLocationAggrement = inflater.inflate(R.layout.layoutlocationargeement, null);
            TextView textViewLocationAgreement = xmlviewLocationAggrement.findViewById(R.id.textviewlocationargeenment);
            // The middle segment is a blue clickable span that opens the location protocol, and
            // create() applies the built text to the TextView.
            SpanUtils.with(textViewLocationAgreement)
                    .append("请您仔细阅读")
                    .append("《位置信息使用协议》").setClickSpan(ColorUtils.getColor(R.color.blue), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommUtils.methodLocationProtocol();
                }
            })
                    .append("。您点击【同意】，即表示您已同意协议内容。我们将全力保障您的信息安全。")
                    .create();

            // Once the user has pressed "不同意", this flag suppresses the dialog and
            // handlerLocationAuthority is not called.
            if(!_session.isClickCancelInPermissionPopup()) {
                new MaterialDialog.Builder(_mitemactivity)
                        .title("位置信息使用协议")                                  // title 弹窗的标题
                        .customView(xmlviewLocationAggrement, true)     // customView加载我们自己加载的布局
                        .positiveText("设置权限")           // positiveText 弹窗右下角按钮的文字内容
                        .positiveColor(ColorUtils.getColor(R.color.red_pressed))
                        .negativeText("位置使用协议")           // negativeText 弹窗左边按钮的文字内容
                        .neutralText("不同意")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            // The positive button records in MMKV's default store that the popup
                            // was clicked, then hands off to the activity to handle location.
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {    // 右边
                                // DialogAction点击的是那个按钮，Positive:表示右边按钮，默认是确定按钮
                                MMKV.defaultMMKV().encode("p_location_permission_popup_isclick", true);
                                _mitemactivity.handlerLocationAuthority();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The negative button only opens the protocol text.
                                CommUtils.methodLocationProtocol();

                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The neutral button records the refusal in the session, which the
                                // check above reads on later calls.
                                _session.setClickCancelInPermissionPopup(true);
                            }
                        })
                        .cancelable(false).show();                                // cancelable 当单击返回或屏幕外，对话框取消
            }
        }  else{
            _mitemactivity.handlerLocationAuthority();
        }
    }

}
