package com.mimerel.propertyred.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * View holder for ListView adapters: the views found in a row are kept in a SparseArray set as the
 * row's tag, so a recycled row does not search its tree again.
 */
public class SparseArrayViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
