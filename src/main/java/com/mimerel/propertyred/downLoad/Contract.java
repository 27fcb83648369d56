package com.mimerel.propertyred.downLoad;

/**
 * 下载: what a screen that saves a picture or file offers.
 */
public interface Contract {

    interface DownloadPresenter {
        //下载并保存
        void tryDownload(String url);

        //离开时停止下载
        void bye();
    }
}
