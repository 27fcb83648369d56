// Stand-in for the Umeng share SDK (com.umeng.socialize; an outside service no registry serves): the platforms.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN_FAVORITE("微信收藏"), QQ("QQ"), QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(showWord, this);
    }

    /** A board button that is no platform (e.g. copy link). */
    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon,
                                                int index) {
        return new SnsPlatform(showWord, null);
    }
}
