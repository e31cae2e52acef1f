// Stand-in for the Aliyun OSS client settings (com.alibaba.sdk.android.oss.ClientConfiguration).
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    /**
     * Only the timeouts act here; the SDK also retries.
     */
    int connectionTimeout = 15000, socketTimeout = 15000, maxConcurrentRequest = 5, maxErrorRetry = 2;

    public void setConnectionTimeout(int millis) {
        connectionTimeout = millis;
    }

    public void setSocketTimeout(int millis) {
        socketTimeout = millis;
    }

    public void setMaxConcurrentRequest(int n) {
        maxConcurrentRequest = n;
    }

    public void setMaxErrorRetry(int n) {
        maxErrorRetry = n;
    }
}
