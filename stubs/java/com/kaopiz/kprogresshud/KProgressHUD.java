// Replacement for KProgressHUD (com.kaopiz.kprogresshud): a dialog with a spinner and a label (no registry
// serves it in the form the code calls).
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * This stub has only the spinner; the library's Style also offers pie, annulus and bar
     * indicators that show determinate progress.
     */
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog mDialog;
    private final TextView mLabel;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setVisibility(View.GONE);
        box.addView(mLabel);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The spinner is the only style. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
