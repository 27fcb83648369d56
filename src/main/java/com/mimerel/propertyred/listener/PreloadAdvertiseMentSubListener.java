package com.mimerel.propertyred.listener;

/**
 * Told by BitmapUtil.methodNeedPreloadAdvertiseMent once the launch advertisement has been
 * preloaded. A class, so that implementations can call super.afterPreloadAdvertiseMent().
 */
public abstract class PreloadAdvertiseMentSubListener {

    public void afterPreloadAdvertiseMent() {
    }
}
