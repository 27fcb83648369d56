/*
 * Keeps the pictures in one list and rebuilds every cell from it on each change: three columns of
 * 96 dp squares, a picture cell per entry and an add cell at the end while the list holds fewer
 * than nine. Nothing is drawn until show() runs, and the loader, listener, add image and animation
 * flag are read at rebuild time, so set them before show(). Deleting is done by the view itself
 * and then reported; the other taps only report.
 */
package com.mimerel.propertyred.imagespick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked pictures, each with a delete mark, followed by an "add" cell while fewer than
 * nine are shown. Taps are reported to the ImageShowPickerListener.
 */
public class ImageShowPickerView extends GridLayout {

    private static final int MAX_NUM = 9;

    /**
     * Handed to the listener as is, not copied; changes made there appear at the next refresh.
     */
    private final List<ImageShowPickerBean> list = new ArrayList<>();
    private ImageLoader imageLoader;
    private ImageShowPickerListener pickerListener;
    private boolean showAnim;
    /**
     * Until show() sets this, addData and setNewData only store pictures.
     */
    private boolean shown;
    private int mAddLabel;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setImageLoaderInterface(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setmAddLabel(int mAddLabel) {
        this.mAddLabel = mAddLabel;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public <T extends ImageShowPickerBean> void addData(List<T> data) {
        list.addAll(data);
        refresh();
    }

    public void addData(ImageShowPickerBean bean) {
        list.add(bean);
        refresh();
    }

    public <T extends ImageShowPickerBean> void setNewData(List<T> data) {
        list.clear();
        list.addAll(data);
        refresh();
    }

    public void show() {
        shown = true;
        refresh();
    }

    /**
     * Free places minus one: 3 pictures give 9 - 3 - 1 = 5, and 9 pictures give -1.
     */
    private int remainNum() {
        return MAX_NUM - list.size() - 1;
    }

    private void refresh() {
        if (!shown) {
            return;
        }
        removeAllViews();
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            // Each cell keeps its own index; a delete rebuilds all cells, so later pictures get
            // new indexes.
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), list.get(i).getImageShowPickerUrl(), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (pickerListener != null) {
                    pickerListener.picOnClickListener(list, position, remainNum());
                }
            });
            imageView.setOnLongClickListener(v -> {
                if (pickerListener != null) {
                    pickerListener.longClickListener(list, position, remainNum());
                }
                // Returning true consumes the long press so no click follows.
                return true;
            });
            cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                // The list shrinks and the grid is rebuilt before the listener hears of it, so it
                // gets the removed index with the count already reduced: deleting one of 4 reports
                // remainNum 5.
                list.remove(position);
                refresh();
                if (pickerListener != null) {
                    pickerListener.delOnClickListener(position, remainNum());
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
            addCell(cell, size);
        }
        if (list.size() < MAX_NUM) {
            ImageView add = new ImageView(getContext());
            add.setScaleType(ImageView.ScaleType.CENTER);
            // 0 is never a valid resource id, so it leaves the add cell without an image.
            if (mAddLabel != 0) {
                add.setImageResource(mAddLabel);
            }
            add.setOnClickListener(v -> {
                if (pickerListener != null) {
                    pickerListener.addOnClickListener(remainNum());
                }
            });
            addCell(add, size);
        }
    }

    private void addCell(android.view.View cell, int size) {
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        // These margins are raw pixels, not dp.
        params.setMargins(8, 8, 8, 8);
        addView(cell, params);
        // Each rebuild fades every cell in again over 200 ms, not just new ones.
        if (showAnim) {
            cell.setAlpha(0f);
            cell.animate().alpha(1f).setDuration(200).start();
        }
    }
}
