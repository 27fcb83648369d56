// Stand-in for the Umeng share SDK (com.umeng.socialize; an outside service no registry serves): a web page to
// share. Nothing is sent anywhere, so the content is not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
