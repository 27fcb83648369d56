/*
 * Declares two no-argument callbacks, methodPageNull and processExtraData, for implementers.
 */
package com.mimerel.propertyred.listener;

public interface ErrorParentListener {
    void methodPageNull();
    void processExtraData();
}
