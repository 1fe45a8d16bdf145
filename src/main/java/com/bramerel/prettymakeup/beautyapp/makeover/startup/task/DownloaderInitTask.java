/*
 * Startup task that sets up the FileDownloader library with a connection creator built from
 * DownloadClientFactory and at most 4 network threads. AppStartupManager puts one instance in the
 * default build and also calls i() on another in startInitTasks.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.http.download.DownloadClientFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.http.download.DownloadConnection;

/**
 * 初始化 Downloader.
 */
public class DownloaderInitTask extends UiInitTask {

    public DownloaderInitTask() {
        super(DownloaderInitTask.class.getName());
    }

    @Override
    protected void loadResources(Context appCtx) {
        com.liulishuo.filedownloader.FileDownloader.setupOnApplicationOnCreate(BaseApplication.a())
                .connectionCreator(new DownloadConnection.Creator(DownloadClientFactory.create()))
                .maxNetworkThreadCount(4).commit();
    }
}
