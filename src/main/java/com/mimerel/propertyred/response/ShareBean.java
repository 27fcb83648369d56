/*
 * Holds one entry of the share panel: the label shown, an int icon value, an int index, and the
 * Umeng SnsPlatform the entry stands for. It has setters only, so every field stays null or 0
 * until it is set.
 */
package com.mimerel.propertyred.response;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * One entry of the share panel.
 */
public class ShareBean {

    private String showWord;
    private int icon;
    private int index;
    private SnsPlatform platform;

    public String getShowWord() {
        return showWord;
    }

    public void setShowWord(String showWord) {
        this.showWord = showWord;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SnsPlatform getPlatform() {
        return platform;
    }

    public void setPlatform(SnsPlatform platform) {
        this.platform = platform;
    }
}
