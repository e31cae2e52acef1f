// Stand-in for the Aliyun OSS client (com.alibaba.sdk.android.oss.OSSClient): asyncPutObject PUTs the
// file to <endpoint>/<bucket>/<key> on a worker thread, signed the OSS way
// ("Authorization: OSS <AccessKeyId>:<base64 HMAC-SHA1>"), and reports progress and the outcome on
// the main thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentials;
    private final ClientConfiguration conf;
    private final Handler main = new Handler(Looper.getMainLooper());

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String e = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = e.endsWith("/") ? e.substring(0, e.length() - 1) : e;
        this.credentials = credentialProvider;
        this.conf = conf;
    }

    @Override
    public OSSAsyncTask asyncPutObject(PutObjectRequest request,
                                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        OSSAsyncTask task = new OSSAsyncTask();
        // Unlike the SDK, whose callbacks arrive on a background thread, this stub posts progress
        // and the outcome to the main looper. It also makes a single attempt and never retries,
        // whatever maxErrorRetry says.
        new Thread(() -> {
            try {
                PutObjectResult result = put(request, task);
                main.post(() -> callback.onSuccess(request, result));
            } catch (ServiceException e) {
                main.post(() -> callback.onFailure(request, null, e));
            } catch (IOException | RuntimeException | java.security.GeneralSecurityException e) {
                ClientException ce = new ClientException(task.isCanceled() ? "cancelled" : e.getMessage(), e);
                main.post(() -> callback.onFailure(request, ce, null));
            }
        }, "oss-put").start();
        return task;
    }

    private PutObjectResult put(PutObjectRequest request, OSSAsyncTask task)
            throws IOException, ServiceException, java.security.GeneralSecurityException {
        File file = new File(request.getUploadFilePath());
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) type = "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(credentials.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.encodeToString(mac.doFinal(("PUT\n\n" + type + "\n" + date + "\n" + resource)
                .getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + resource).openConnection();
        try {
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setConnectTimeout(conf.connectionTimeout);
            c.setReadTimeout(conf.socketTimeout);
            c.setRequestProperty("Content-Type", type);
            c.setRequestProperty("Date", date);
            c.setRequestProperty("Authorization", "OSS " + credentials.getAccessKeyId() + ":" + signature);
            long total = file.length(), sent = 0;
            c.setFixedLengthStreamingMode(total);
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (task.isCanceled()) throw new IOException("cancelled");
                    out.write(buf, 0, n);
                    sent += n;
                    long current = sent;
                    if (progress != null) main.post(() -> progress.onProgress(request, current, total));
                }
            }
            int code = c.getResponseCode();
            OSSLog.logDebug("PUT " + resource + " -> " + code);
            // This stub's ServiceException keeps only the status and the body text, while the
            // SDK's also carries the parsed error code and request id.
            if (code / 100 != 2) throw new ServiceException(code, read(c.getErrorStream()));
            return new PutObjectResult(c.getHeaderField("ETag"));
        } finally {
            c.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
