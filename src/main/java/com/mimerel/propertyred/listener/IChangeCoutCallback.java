/*
 * Single callback passing an int index to the implementer.
 */
package com.mimerel.propertyred.listener;

public interface IChangeCoutCallback {
    void change(int index);
}
