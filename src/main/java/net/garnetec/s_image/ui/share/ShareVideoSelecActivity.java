/*
 * Lets the user share a local video through cloud storage. One video picked from the gallery is
 * checked for length, the server supplies upload settings, and the file is put to Alibaba Cloud
 * OSS while a progress panel shows. The playback URL is then saved on the server before
 * VideoShareActivity opens. The steps run in the order onActivityResult, fetchUploadConfig,
 * uploadVideo, submitVideo, each started from the previous step's success callback. uploadTask is
 * shared between the upload callbacks and the close dialog, which cancels it.
 */
package net.garnetec.s_image.ui.share;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.entity.UpdateVideoConfig;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.user.MyVideoActivity;
import net.garnetec.s_image.ui.user.VideoShareActivity;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.MediaFileUtils;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.ScrollFinishLayout;

public class ShareVideoSelecActivity extends BaseActivity implements ScrollFinishLayout.OnFinishListener {

    @BindView(R.id.rootiview)
    ScrollFinishLayout rootiview;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_pulldown)
    ImageView ivPulldown;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_yun)
    LinearLayout llYun;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    /**
     * Set when an upload starts and kept after it ends; the close dialog cancels it, and onFailure
     * reads isCanceled to tell a user cancel from an error.
     */
    private OSSAsyncTask uploadTask;
    /**
     * Rebuilt for every upload from that upload's server-issued keys and endpoint.
     */
    private OSS ossClient;

    @Override
    public void onFinish() {
        // Called through the listener registered in initListener.
        finish();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        rootiview.setOnFinishListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays anim_activity_close as the exit animation, with no enter animation for the screen
        // below.
        overridePendingTransition(0, R.anim.anim_activity_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_video_selec;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST matches the request code passed to forResult for the gallery picker.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker allows one video at most, so the first entry is the only choice.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                String videoPath = result.get(0).getPath();
                String pictureType = result.get(0).getPictureType();
                // The 300000 below is the five-minute limit named in the toast, assuming the
                // duration is in milliseconds; for example, a 4:30 clip gives 270000 and goes on
                // to upload, while a 5:01 clip gives 301000 and only shows the toast.
                long audioDuration = MediaFileUtils.getAudioDuration(videoPath);
                MediaFileUtils.getFileSize(videoPath, 2);
                if (audioDuration <= 300000) {
                    fetchUploadConfig(videoPath, pictureType);
                } else {
                    ToastUtils.showToast(context, "本地视频分享需要上传云存储，时长不得超过5分钟");
                }
            }
        }
    }

    /**
     * Asks the server for OSS upload settings; path and mimeType are only carried through to
     * uploadVideo.
     */
    private void fetchUploadConfig(final String path, final String mimeType) {
        Map<String, Object> map = new HashMap<>();
        // A new map is built on each call, so a resend after a token refresh reads the current
        // token.
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getUploadParameters(map)
                .subscribe(new BaseSubscriber<UpdateVideoConfig>() {
                    @Override
                    public void onSuccess(final UpdateVideoConfig updateVideoConfig) {
                        // uploadVideo changes views, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadVideo(updateVideoConfig, path, mimeType);
                            }
                        });
                    }

                    @Override
                    public void onCheck(UpdateVideoConfig updateVideoConfig) {
                        // code 21: request again
                        if (updateVideoConfig != null && updateVideoConfig.getCode() == HttpResult.TOKEN_REFRESHED) {
                            fetchUploadConfig(path, mimeType);
                            return;
                        }
                        // Any code other than TOKEN_REFRESHED gets BaseSubscriber's default
                        // handling.
                        super.onCheck(updateVideoConfig);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }

    private void uploadVideo(UpdateVideoConfig config, final String path, String mimeType) {
        // The progress panel shows as soon as the upload is set up; onResume, onFailure and the
        // close dialog hide it.
        rlUpdate.setVisibility(View.VISIBLE);

        // The access key and secret from the upload config sign the OSS requests directly.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(config.getAccessKey(), config.getSecretKey());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        ossClient = new OSSClient(getApplicationContext(), config.getEndpoint(), credentialProvider, conf);
        OSSLog.enableLog();

        // Only MIME types containing "video/" are uploaded; any other type, including a null or
        // empty one, shows the unknown-format toast.
        if (!TextUtils.isEmpty(mimeType) && mimeType.contains("video/")) {
            // Takes the text after the first slash as the file extension; for example, "video/mp4"
            // has its slash at index 5, which gives "mp4".
            String extension = mimeType.substring(mimeType.indexOf("/") + 1, mimeType.length());
            // The object key is the config's object prefix, then the current time in milliseconds,
            // then the extension, so two uploads with the same prefix get different keys unless
            // they start in the same millisecond.
            PutObjectRequest put = new PutObjectRequest(config.getBucketName(), config.getObject() + System.currentTimeMillis() + "." + extension, path);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Sizes are scaled to kilobytes so they fit the int range of ProgressBar; for
                    // example, a 10485760-byte file gives a max of 10240.
                    progress.setMax((int) (totalSize / 1024));
                    progress.setProgress((int) (currentSize / 1024));
                }
            });
            uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The playback URL joins the media host setting with the object key. That URL
                    // is what gets saved to the server.
                    String playUrl = AppConfig.mediaUrl() + request.getObjectKey();
                    // The local path is passed along so that VideoShareActivity receives both the
                    // URL and the file.
                    submitVideo(playUrl, path);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // A client error, such as a network failure, or a service error hides the
                    // progress panel and shows the failure toast. A cancelled upload was already
                    // hidden and reported by the close dialog.
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    // For example, a network drop on a task that was not cancelled is reported,
                    // while a user cancel with no service error stays silent.
                    if (serviceException != null || !uploadTask.isCanceled()) {
                        // The panel and toast are changed through runOnUiThread because this
                        // callback comes from the OSS client.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlUpdate.setVisibility(View.GONE);
                                ToastUtils.showToast(context, "视频长传失败");
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.showToast(context, "未知的视频格式");
        }
    }

    /**
     * Saves the playback URL on the server and, on success, opens VideoShareActivity with the URL,
     * the local path and the returned video id.
     */
    private void submitVideo(final String url, final String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("url", url);
        Logger.error(url);
        compositeSubscription.add(ApiRequests.saveOssFile(map)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response is a JSON string whose video_id field becomes the id extra;
                        // this screen stays open underneath.
                        String video_id = JSON.parseObject(s).getString("video_id");
                        Intent intent = new Intent(ShareVideoSelecActivity.this, VideoShareActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("path", path);
                        intent.putExtra("id", video_id);
                        startActivity(intent);
                    }

                    @Override
                    public void onCheck(String s) {
                        // a response mentioning the token means the request is sent again
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {
                            submitVideo(url, path);
                            return;
                        }
                        super.onCheck(s);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress panel whenever the screen comes back, such as on returning from
        // VideoShareActivity after a finished upload.
        rlUpdate.setVisibility(View.GONE);
    }

    @SuppressLint("Range")
    @OnClick({R.id.iv_close, R.id.iv_pulldown, R.id.ll_location, R.id.ll_yun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                new AlertDialog.Builder(this)
                        .setTitle("取消上传")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no upload started, the confirm button does nothing;
                                // otherwise the task is cancelled and the panel hidden here, so
                                // onFailure skips its own toast.
                                if (uploadTask != null) {
                                    uploadTask.cancel();
                                    rlUpdate.setVisibility(View.GONE);
                                    ToastUtils.showToast(context, "上传已取消");
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.iv_pulldown:
                finish();
                break;
            case R.id.ll_location:
                // Opens a video-only gallery without camera or GIFs, allowing one pick at most,
                // four items per row, with previews; the result comes back to onActivityResult
                // under CHOOSE_REQUEST.
                PictureSelector.create(ShareVideoSelecActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .theme(R.style.picture_white_style)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(1)
                        .previewImage(true)
                        .isCamera(false)
                        .previewVideo(true)
                        .imageSpanCount(4)
                        .isGif(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_yun:
                // Starts MyVideoActivity while this screen stays open.
                startActivity(new Intent(context,MyVideoActivity.class));
                break;

        }
    }
}
