/*
 * Declares one callback, onDismiss, which hands an untyped Object over.
 */
package com.mimerel.propertyred.imagespick.alertview;

/**
 * 窗口关闭监听器
 *
 */
public interface OnDismissListener {

    void onDismiss(Object o);

}
