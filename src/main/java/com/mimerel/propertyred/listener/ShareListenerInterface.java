package com.mimerel.propertyred.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The course of a share to one platform.
 */
public interface ShareListenerInterface {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
