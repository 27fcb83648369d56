/*
 * Declares two no-argument callbacks, clickAlbum and clickAlbumAndroid13, for implementers.
 */
package com.mimerel.propertyred.listener;

public interface AlbumParentSingleListener {
    void clickAlbum();
    void clickAlbumAndroid13();
}
