// Stand-in for the Aliyun OSS running request (com.alibaba.sdk.android.oss.internal.OSSAsyncTask).
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask {
    private volatile boolean canceled;

    /** Stops the upload; its callback then reports a ClientException. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
