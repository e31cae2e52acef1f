// Stand-in for the Aliyun OSS server-side error (com.alibaba.sdk.android.oss.ServiceException): the
// server answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
    }
}
