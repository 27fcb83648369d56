/*
 * Single callback passing an untyped Object plus an int position.
 */
package com.mimerel.propertyred.imagespick.alertview;

/**
 * 子项点击事件监听器
 *
 */
public interface OnItemClickListener {

    void onItemClick(Object o, int position);

}
