// Replacement for SuperTextView (com.allen.library): a row with a left text, a left bottom text, a centre
// text and a right icon (no registry serves it in the form the code calls).
// XML: app:sLeftTextString, app:sLeftBottomTextString, app:sCenterTextString, app:sRightIconRes
// (res/values/attrs_allen_library.xml).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimerel.propertyred.R;

public class SuperTextView extends RelativeLayout {

    private final TextView mLeftText;
    private final TextView mLeftBottomText;
    private final ImageView mRightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        mLeftText = new TextView(context);
        mLeftBottomText = new TextView(context);
        mLeftBottomText.setVisibility(GONE);
        left.addView(mLeftText);
        left.addView(mLeftBottomText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);
        TextView center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(center, lp);
        mRightIcon = new ImageView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightIcon, lp);

        // This stub reads only these four attributes. The library's SuperTextView also takes many
        // other attributes, such as text colours, sizes and right-side texts, and they are ignored
        // here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AllenSuperTextView);
        mLeftText.setText(a.getString(R.styleable.AllenSuperTextView_sLeftTextString));
        setLeftBottomString(a.getString(R.styleable.AllenSuperTextView_sLeftBottomTextString));
        center.setText(a.getString(R.styleable.AllenSuperTextView_sCenterTextString));
        setRightIcon(a.getDrawable(R.styleable.AllenSuperTextView_sRightIconRes));
        a.recycle();
    }

    public void setLeftString(CharSequence text) {
        mLeftText.setText(text);
    }

    public void setLeftBottomString(CharSequence text) {
        mLeftBottomText.setText(text);
        mLeftBottomText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setLeftBottomTextColor(int color) {
        mLeftBottomText.setTextColor(color);
    }

    public void setRightIcon(Drawable drawable) {
        mRightIcon.setImageDrawable(drawable);
    }
}
