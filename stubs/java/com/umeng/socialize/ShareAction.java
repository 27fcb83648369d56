// Stand-in for the Umeng share SDK (com.umeng.socialize; an outside service no registry serves). open() shows the
// board (the platforms and added buttons in a list dialog) and passes a click to the board listener; share() reaches
// no platform, so it reports onError to the callback, never a completed share.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA p : platforms) {
            board.add(p.toSnsPlatform());
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        board.add(SHARE_MEDIA.createSnsPlatform(showWord, keyword, icon, grayIcon, board.size()));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(Object media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(platform,
                    new UnsupportedOperationException("分享服务不可用")));
        }
    }

    public void open(ShareBoardConfig config) {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity).setItems(words, (d, which) -> {
            if (boardListener != null) {
                boardListener.onclick(board.get(which), board.get(which).mPlatform);
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
