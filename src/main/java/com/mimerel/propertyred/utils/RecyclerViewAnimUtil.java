/*
 * A shared instance sets every duration of a RecyclerView's item animator to zero and, for a
 * SimpleItemAnimator, turns off change animations.
 */
package com.mimerel.propertyred.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Turns off a RecyclerView's item animations, so refreshed rows do not flash.
 */
public class RecyclerViewAnimUtil {

    private static final RecyclerViewAnimUtil instance = new RecyclerViewAnimUtil();

    public static RecyclerViewAnimUtil getInstance() {
        return instance;
    }

    public void closeDefaultAnimator(RecyclerView recyclerView) {
        // Does nothing for a null view or for one with no animator.
        if (recyclerView != null && recyclerView.getItemAnimator() != null) {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            // Change animations cross-fade a row on notifyItemChanged; turning them off redraws
            // the row in place.
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }
    }
}
