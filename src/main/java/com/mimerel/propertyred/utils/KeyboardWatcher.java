/*
 * Registers itself for global layout passes on the view's tree when constructed. On each pass it
 * measures how much of the root view lies below the window's visible frame to decide whether a
 * keyboard covers it. The opened flag makes each open or close notify the listeners once, not on
 * every layout.
 */
package com.mimerel.propertyred.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens (with its height) or closes, from how much of the root view the
 * window still shows.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    /**
     * Starts false, so a keyboard that is already up when the watcher is built is reported on the
     * first layout pass.
     */
    private boolean opened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // This is the covered strip under the visible frame: with a root height of 1920 and
        // visible.bottom at 1100 it is 820, above the 320 threshold, so listeners get 820.
        int height = rootView.getRootView().getHeight() - visible.bottom;
        // Less than a sixth of the screen is the navigation bar, not a keyboard.
        if (!opened && height > rootView.getRootView().getHeight() / 6) {
            opened = true;
            // Iterating over a copy lets a listener remove itself during the callback without
            // breaking the loop.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(height);
            }
        } else if (opened && height <= rootView.getRootView().getHeight() / 6) {
            opened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        // Once the last listener is gone, the watcher stops getting layout passes.
        if (listeners.isEmpty()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
