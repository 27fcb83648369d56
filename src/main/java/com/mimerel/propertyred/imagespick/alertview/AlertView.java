/*
 * Builds a dialog from plain views in one pass. The constructor makes a vertical content column
 * with an optional title and message. It adds a bar holding every button, then sizes and places
 * the window by style. Each button keeps its position and, on a tap, first dismisses the dialog,
 * then reports that position. The dismiss listener can be set after construction, because it is
 * read only when the dialog closes. Builder only gathers the arguments for that constructor.
 */
package com.mimerel.propertyred.imagespick.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mimerel.propertyred.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * iOS-style dialog: an optional title and message over a column of buttons, or a row when an Alert
 * has at most two buttons. Alert shows the cancel button first and sits in the middle; ActionSheet
 * shows it last and sits at the bottom. Positions given to OnItemClickListener: the destructive
 * buttons from 0, then the others; cancel is CANCELPOSITION. A tap closes the dialog, then calls
 * the listener with this AlertView.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * Button positions start at 0, so -1 always marks the cancel button.
     */
    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;
    /**
     * Not final: setOnDismissListener may replace it at any time, and the dismiss callback reads
     * its current value.
     */
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.alertview_bg);
        addText(content, title, 17, true);
        addText(content, msg, 15, false);

        // Destructive labels come first and the others follow, so a button's index tells its
        // colour. For example, destructive {"删除"} and others {"A","B"} give positions 0 (red), 1
        // and 2 (blue).
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        // The number of destructive labels marks the boundary between red and blue buttons in the
        // loop below.
        int destructiveCount = buttons.size();
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        // The cancel button counts toward the limit. An Alert with cancel plus one button (1 + 1 =
        // 2) gets a row, while cancel plus two buttons (3) gets a column. An ActionSheet is always
        // a column.
        boolean row = style == Style.Alert && buttons.size() + (cancel == null ? 0 : 1) <= 2;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null && style == Style.Alert) {
            addButton(bar, cancel, CANCELPOSITION, R.color.graycontent, row);
        }
        for (int i = 0; i < buttons.size(); i++) {
            addButton(bar, buttons.get(i), i, i < destructiveCount ? R.color.red_pressed : R.color.blue, row);
        }
        if (cancel != null && style == Style.ActionSheet) {
            addButton(bar, cancel, CANCELPOSITION, R.color.graycontent, row);
        }
        content.addView(bar);
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        // A transparent window background lets the alertview_bg drawable set on the content show
        // its own shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // An Alert takes four fifths of the screen width (1080 px gives 864 px); an ActionSheet
        // takes the full width. The height wraps the content.
        window.setLayout(style == Style.Alert ? width * 4 / 5 : width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        // Runs on every dismissal, whether from a button tap, the back key or an outside touch. It
        // hands this AlertView to the listener, not the Dialog.
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        });
    }

    private void addText(LinearLayout parent, String text, int sp, boolean bold) {
        // A null or empty title or message adds no view, so both are optional.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = newText(parent.getContext(), text, sp, R.color.dark);
            textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            parent.addView(textView);
        }
    }

    /**
     * The position is captured per button, so each click reports its own index. The dialog is
     * dismissed before the item listener runs.
     */
    private void addButton(LinearLayout bar, String text, final int position, int colorRes, boolean row) {
        TextView button = newText(bar.getContext(), text, 16, colorRes);
        button.setBackgroundResource(R.drawable.alertview_item_bg);
        button.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, position);
            }
        });
        // In a row, zero width with weight 1 gives each button an equal share. In a column, each
        // button spans the full width.
        bar.addView(button, row ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView newText(Context context, String text, int sp, int colorRes) {
        TextView textView = new TextView(context);
        // Padding of 14 dp is turned into pixels: at density 3.0 it is 42 px on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(sp);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setText(text);
        return textView;
    }

    /**
     * Back-key cancel and outside-touch cancel are switched together.
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Collects the constructor's arguments one by one; setDestructive takes the destructive buttons.
     */
    public static class Builder {
        /**
         * Must be set before build, because the constructor creates the Dialog and reads resources
         * and display metrics from this context.
         */
        private Context context;
        /**
         * Alert is used when setStyle is never called.
         */
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String cancelText;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Varargs: calling it with no labels passes an empty array, which adds no destructive
         * buttons.
         */
        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog, so one Builder can produce several independent
         * AlertViews.
         */
        public AlertView build() {
            return new AlertView(title, message, cancelText, destructive, others, context, style, onItemClickListener);
        }
    }
}
