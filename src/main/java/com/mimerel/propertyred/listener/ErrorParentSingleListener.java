/*
 * Declares only processExtraData, a single no-argument callback for implementers.
 */
package com.mimerel.propertyred.listener;

public interface ErrorParentSingleListener {
    void processExtraData();
}
