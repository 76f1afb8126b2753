/*
 * Immutable snapshot of one game's download, sent as a Serializable intent extra. DownloadManager
 * builds a new one for each change instead of updating an existing one.
 */
package com.ct108.download;

import java.io.Serializable;

/**
 * 游戏下载任务的状态
 */
public class DownloadTask implements Serializable {
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FAILED = 16;
    public static final int STATUS_FINISHED = 128;
    private final String packageName;
    private final int progress;
    private final int status;
    /**
     * Every task that DownloadManager creates passes false here.
     */
    private final boolean isSilent;

    public DownloadTask(String packageName, int progress, int status, boolean isSilent) {
        this.packageName = packageName;
        this.progress = progress;
        this.status = status;
        this.isSilent = isSilent;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public boolean getIsSilent() {
        return isSilent;
    }
}
