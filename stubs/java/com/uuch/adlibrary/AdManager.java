// Replacement for AdManager (com.uuch.adlibrary): shows ad images (loaded by Glide) in a dialog, reports a
// tap on an image to the listener and, when closeable, offers a close button (no registry serves it in the
// form the code calls; the original's entry animations are not reproduced).
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

public class AdManager {

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    private final Activity mActivity;
    private final List<AdInfo> mAdInfos;
    private OnImageClickListener mListener;
    private boolean mCloseable = true;
    private Dialog mDialog;

    public AdManager(Activity activity, List<AdInfo> adInfos) {
        mActivity = activity;
        mAdInfos = adInfos;
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
        return this;
    }

    public AdManager setDialogCloseable(boolean closeable) {
        mCloseable = closeable;
        return this;
    }

    /** The animation type is not used: the dialog opens with the platform's dialog animation. */
    public void showAdDialog(int animType) {
        int width = mActivity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each ad becomes its own image in one vertical column, and all of them show at once. The
        // library's ad dialog instead pages through the ads one at a time in a ViewPager.
        for (final AdInfo info : mAdInfos) {
            ImageView image = new ImageView(mActivity);
            image.setAdjustViewBounds(true);
            image.setContentDescription(info.getTitle());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(v, info);
                    }
                }
            });
            content.addView(image, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(mActivity).load(info.getActivityImg()).into(image);
        }
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mCloseable) {
            TextView close = new TextView(mActivity);
            close.setText("\u2715");
            close.setTextColor(Color.WHITE);
            close.setTextSize(24);
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAdDialog();
                }
            });
            content.addView(close);
        }
        mDialog.setCancelable(mCloseable);
        mDialog.setContentView(content);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    public void dismissAdDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
