// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around its content (the first
// child) where pulling down at the content's top refreshes and pulling up at its end loads more, showing a
// spinner until finishRefresh/finishLoadMore (no registry serves the 1.x package).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean busy;
    private ProgressBar spinner;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // XML attributes such as srlEnableRefresh and srlEnableLoadMore are ignored here, though
        // the library reads them.
        super(context, attrs);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        // Both setters share one field here, so a plain OnRefreshListener replaces a load-more
        // listener set earlier; the library keeps the two listeners apart.
        this.listener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // The listener runs at once, inside this call, while the library first animates the header
        // open.
        return start(true);
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Either finish call clears the one busy flag and hides the spinner at once, whichever
        // action runs; the library animates its header or footer closed.
        return finish();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean canStart(boolean refresh) {
        return !busy && listener != null && (refresh ? enableRefresh : enableLoadMore && listener instanceof OnRefreshLoadMoreListener);
    }

    private boolean start(boolean refresh) {
        if (!canStart(refresh)) {
            return false;
        }
        busy = true;
        if (spinner == null) {
            // A bare ProgressBar stands in for the library's refresh header and footer views.
            spinner = new ProgressBar(getContext());
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        ((LayoutParams) spinner.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (refresh ? Gravity.TOP : Gravity.BOTTOM);
        spinner.setVisibility(VISIBLE);
        spinner.requestLayout();
        if (refresh) {
            listener.onRefresh(this);
        } else {
            ((OnRefreshLoadMoreListener) listener).onLoadMore(this);
        }
        return true;
    }

    private RefreshLayout finish() {
        busy = false;
        if (spinner != null) {
            spinner.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && content != spinner) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = dy > 0 ? canStart(true) && !content.canScrollVertically(-1)
                        : canStart(false) && !content.canScrollVertically(1);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (!dragging || content == null) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float offset = (ev.getY() - downY) / 2;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            content.setTranslationY(offset);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            content.animate().translationY(0);
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > 48 * getResources().getDisplayMetrics().density) {
                start(offset > 0);
            }
        }
        return true;
    }
}
