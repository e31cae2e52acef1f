// Stand-in for Aria's running download (com.arialyy.aria.core.download.DownloadTask): fetches the
// URL over HTTP on a worker thread into a ".part" file beside the target, moved into place on
// completion (so the target exists only once the download is complete), resumes a stopped part
// with a Range request, and reports wait/start/resume/progress/stop/cancel/fail/complete to the
// receivers.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each download here runs as a single HTTP stream on one worker thread, whereas Aria can split a
 * file over several download threads.
 */
public class DownloadTask {
    /** At most two downloads run at once; the others wait in the queue. */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "aria-download");
        t.setDaemon(true);
        return t;
    });

    private final DownloadEntity entity;
    private volatile boolean stopRequested, cancelRequested, removeFile;
    private volatile long speed;
    /** Taken by whichever comes first for the current start: its worker, or a stop or cancel while it waits. */
    private AtomicBoolean claim;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public String getKey() {
        return entity.getKey();
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public String getDownloadPath() {
        return entity.getDownloadPath();
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    public int getPercent() {
        return entity.getPercent();
    }

    /** Speed of the last second, e.g. "512.0kb/s". */
    public String getConvertSpeed() {
        double s = speed;
        if (s < 1024) return String.format(Locale.US, "%.0fb/s", s);
        if (s < 1024 * 1024) return String.format(Locale.US, "%.1fkb/s", s / 1024);
        return String.format(Locale.US, "%.2fmb/s", s / 1024 / 1024);
    }

    synchronized void start() {
        int state = entity.state;
        if (state == AbsNormalEntity.STATE_WAIT || state == AbsNormalEntity.STATE_RUNNING) return;
        File file = new File(entity.downloadPath);
        if (state == AbsNormalEntity.STATE_COMPLETE && file.exists()) return;
        boolean resume = (state == AbsNormalEntity.STATE_STOP || state == AbsNormalEntity.STATE_FAIL)
                && part(file).length() > 0;
        stopRequested = false;
        entity.state = AbsNormalEntity.STATE_WAIT;
        DownloadReceiver.dispatch(this, DownloadReceiver.WAIT);
        AtomicBoolean mine = claim = new AtomicBoolean();
        WORKERS.execute(() -> {
            if (mine.compareAndSet(false, true)) run(file, resume);
        });
    }

    synchronized void stop() {
        int state = entity.state;
        if (state != AbsNormalEntity.STATE_WAIT && state != AbsNormalEntity.STATE_RUNNING) return;
        if (claim.compareAndSet(false, true)) stopped();
        else stopRequested = true;
    }

    synchronized void cancel(boolean removeFile) {
        this.removeFile = removeFile;
        if (claim != null && !claim.compareAndSet(false, true) && isActive()) {
            cancelRequested = true;
            return;
        }
        cancelled();
    }

    private boolean isActive() {
        return entity.state == AbsNormalEntity.STATE_WAIT || entity.state == AbsNormalEntity.STATE_RUNNING;
    }

    private void stopped() {
        speed = 0;
        entity.state = AbsNormalEntity.STATE_STOP;
        DownloadReceiver.dispatch(this, DownloadReceiver.STOP);
    }

    private void cancelled() {
        speed = 0;
        entity.state = AbsNormalEntity.STATE_CANCEL;
        if (removeFile && entity.downloadPath != null) {
            new File(entity.downloadPath).delete();
            part(new File(entity.downloadPath)).delete();
        }
        DownloadReceiver.dispatch(this, DownloadReceiver.CANCEL);
    }

    /** Where the download is written until it is complete. */
    private static File part(File file) {
        return new File(file.getPath() + ".part");
    }

    private void run(File file, boolean resume) {
        HttpURLConnection c = null;
        try {
            long from = resume ? part(file).length() : 0;
            c = (HttpURLConnection) new URL(entity.getUrl()).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(20000);
            if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
            int code = c.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) from = 0;
            else if (code != HttpURLConnection.HTTP_PARTIAL) throw new IOException("HTTP " + code);
            long length = c.getContentLengthLong();
            entity.fileSize = length < 0 ? -1 : from + length;
            entity.currentProgress = from;
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            entity.state = AbsNormalEntity.STATE_RUNNING;
            DownloadReceiver.dispatch(this, from > 0 ? DownloadReceiver.RESUME : DownloadReceiver.START);
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part(file), from > 0)) {
                byte[] buf = new byte[16 * 1024];
                long mark = System.currentTimeMillis(), markBytes = from;
                int n;
                while (!stopRequested && !cancelRequested && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    entity.currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (now - mark >= 1000) {
                        speed = (entity.currentProgress - markBytes) * 1000 / (now - mark);
                        mark = now;
                        markBytes = entity.currentProgress;
                        DownloadReceiver.dispatch(this, DownloadReceiver.RUNNING);
                    }
                }
            }
            if (cancelRequested) {
                cancelled();
            } else if (stopRequested) {
                stopped();
            } else {
                Files.move(part(file).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (entity.fileSize < 0) entity.fileSize = entity.currentProgress;
                speed = 0;
                entity.state = AbsNormalEntity.STATE_COMPLETE;
                DownloadReceiver.dispatch(this, DownloadReceiver.COMPLETE);
            }
        } catch (IOException e) {
            speed = 0;
            if (cancelRequested) {
                cancelled();
                return;
            }
            entity.state = AbsNormalEntity.STATE_FAIL;
            DownloadReceiver.dispatch(this, DownloadReceiver.FAIL);
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
