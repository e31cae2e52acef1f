package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.VideoRoutes;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * The player's download asks for a link, whose file is served once transcoding ends; the
     * TranscodingCallBack restarts the failed task, and the finished task plays the local file.
     */
    @Test
    public void downloadedVideoPlaysFromTheTaskList() throws Exception {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        byte[] bytes = "a cloud video".getBytes("UTF-8");
        JSONObject video = VideoRoutes.addVideo(user.getIntValue("id"), "cloud", Store.saveFile("clip.mp4", "video/mp4", bytes), 10, 40, "9");
        Intent intent = new Intent(App.getContext(), VideoPlayActivity.class)
                .putExtra("url", video.getString("playlisturl")).putExtra("title", video.getString("id"))
                .putExtra("image_url", video.getString("imgUrl")).putExtra("id", 1).putExtra("sport_id", "9");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        player.findViewById(R.id.iv_download).performClick();
        File file = new File(AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH + "video_" + video.getString("id") + ".mp4");
        TestUtil.await(() -> file.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(App.getContext(), DownloadActivity.class)).setup().get();
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        int row = 0;
        while (!tasks.get(row).getDownloadPath().equals(file.getPath())) {
            row++;
        }
        RecyclerView list = downloads.findViewById(R.id.recyclerview);
        int position = row;
        TestUtil.await(() -> list.getChildCount() > position);
        assertEquals("已完成", ((TextView) list.getChildAt(row).findViewById(R.id.action)).getText().toString());
        list.getChildAt(row).findViewById(R.id.control).performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra("url"));
    }
}
