// Replacement for QBadgeView (q.rorbin.badgeview): draws a number badge over the view it is bound to, in
// the overlay of that view (or of its parent when it has no children) (no registry serves it in the form
// the code calls).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private View mTarget;
    private int mNumber;
    private boolean mExactMode;
    private int mGravity = Gravity.TOP | Gravity.END;
    private float mOffsetX;
    private float mOffsetY;
    private float mPadding;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mOffsetX = mOffsetY = 1 * mDensity;
        mPadding = 5 * mDensity;
    }

    public void bindTarget(final View target) {
        mTarget = target;
        final ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        // The badge lives in the host's overlay and the target stays where it is; the library's
        // QBadgeView instead replaces the target in its parent with a new container holding the
        // target and the badge.
        host.getOverlay().add(this);
        // A ViewGroup that draws nothing skips its overlay when drawn in software.
        host.setWillNotDraw(false);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeOverTarget(host);
            }
        });
        placeOverTarget(host);
    }

    private void placeOverTarget(ViewGroup host) {
        if (host == mTarget) {
            layout(0, 0, host.getWidth(), host.getHeight());
        } else {
            layout(mTarget.getLeft(), mTarget.getTop(), mTarget.getRight(), mTarget.getBottom());
        }
        invalidate();
    }

    public void setBadgeNumber(int number) {
        mNumber = number;
        invalidate();
    }

    /** Exact mode shows any count; otherwise counts above 99 show as "99+". */
    public void setExactMode(boolean exactMode) {
        mExactMode = exactMode;
        invalidate();
    }

    public void setShowShadow(boolean showShadow) {
        mBackgroundPaint.setShadowLayer(showShadow ? 2 * mDensity : 0, 0, mDensity, 0x55000000);
        invalidate();
    }

    public void setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidate();
    }

    public void setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * mDensity : padding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A count of zero or below draws nothing here; the library's QBadgeView hides the badge
        // only at zero and shows a plain dot for a negative count.
        if (mNumber <= 0) {
            return;
        }
        String text = !mExactMode && mNumber > 99 ? "99+" : String.valueOf(mNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + mPadding;
        float width = Math.max(height, mTextPaint.measureText(text) + mPadding * 2);
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? mOffsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width - mOffsetX;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height - mOffsetY
                : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : mOffsetY;
        RectF badge = new RectF(left, top, left + width, top + height);
        canvas.drawRoundRect(badge, height / 2, height / 2, mBackgroundPaint);
        canvas.drawText(text, badge.centerX(), badge.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
