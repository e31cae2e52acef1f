// Stand-in for the Aliyun OSS client interface (com.alibaba.sdk.android.oss.OSS).
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Only asyncPutObject; the SDK's OSS declares many more.
 */
public interface OSS {
    OSSAsyncTask asyncPutObject(PutObjectRequest request,
                                OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);
}
