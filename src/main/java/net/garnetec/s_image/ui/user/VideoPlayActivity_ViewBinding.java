/*
 * Connects the three layout views to VideoPlayActivity's fields and sends clicks on the download
 * button to its onClick; unbind clears them again. The constructor looks up each view by id in
 * source, and the lookup fails if a view is missing or of the wrong type. The download view is
 * kept so that unbind can remove its click listener. unbind may run only once: a second call
 * throws IllegalStateException because target is already null.
 */
package net.garnetec.s_image.ui.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    private View downloadView;

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        downloadView = view;
        // DebouncingOnClickListener drops a click that follows another before its debounce resets,
        // so quick double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.ivDownload = null;
        target.loadinglayout = null;

        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
