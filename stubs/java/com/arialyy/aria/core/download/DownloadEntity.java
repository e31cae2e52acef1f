// Stand-in for Aria's download record (com.arialyy.aria.core.download.DownloadEntity): URL, target
// path, size, progress and state of one task.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

import java.io.File;

/**
 * Holds one download's URL, which is its key, plus its target path, state and byte counts.
 */
public class DownloadEntity extends AbsNormalEntity {
    private final String url;
    volatile String downloadPath;
    volatile int state = STATE_OTHER;
    volatile long fileSize, currentProgress;

    DownloadEntity(String url) {
        this.url = url;
    }

    @Override
    public String getKey() {
        return url;
    }

    @Override
    public int getState() {
        return state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPercent() {
        return fileSize <= 0 ? 0 : (int) (currentProgress * 100 / fileSize);
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFileName() {
        return downloadPath == null ? null : new File(downloadPath).getName();
    }
}
