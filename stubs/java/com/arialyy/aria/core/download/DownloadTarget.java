// Stand-in for Aria's download target (com.arialyy.aria.core.download.DownloadTarget): the task of
// one URL, to give a file path and to start, stop, cancel or ask the state of.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class DownloadTarget {
    private final String url;
    private String filePath;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void start() {
        DownloadTask task;
        synchronized (DownloadReceiver.TASKS) {
            task = DownloadReceiver.TASKS.get(url);
            if (task == null) {
                task = new DownloadTask(new DownloadEntity(url));
                DownloadReceiver.TASKS.put(url, task);
            }
        }
        DownloadEntity entity = task.getDownloadEntity();
        int state = entity.getState();
        if (filePath != null && !filePath.equals(entity.downloadPath)
                && state != AbsNormalEntity.STATE_WAIT && state != AbsNormalEntity.STATE_RUNNING) {
            entity.downloadPath = filePath;
            entity.state = AbsNormalEntity.STATE_OTHER;
        }
        if (entity.downloadPath == null) return;
        task.start();
    }

    public void stop() {
        DownloadTask task = task();
        if (task != null) task.stop();
    }

    /** Stops and forgets the task, deleting the file when removeFile is true. */
    public void cancel(boolean removeFile) {
        DownloadTask task;
        synchronized (DownloadReceiver.TASKS) {
            task = DownloadReceiver.TASKS.remove(url);
        }
        if (task != null) task.cancel(removeFile);
    }

    public int getTaskState() {
        DownloadTask task = task();
        return task == null ? AbsNormalEntity.STATE_OTHER : task.getDownloadEntity().getState();
    }

    private DownloadTask task() {
        synchronized (DownloadReceiver.TASKS) {
            return DownloadReceiver.TASKS.get(url);
        }
    }
}
