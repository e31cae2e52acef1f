/*
 * Tests downloads run through the Aria library and listed by DownloadActivity. One test downloads
 * a cloud video from the player, checks its bytes, and checks that the finished row opens the
 * player on the local file. The other serves a file from a local HttpServer that holds back its
 * second half until the test pauses the task from the list. Resuming must then send a Range
 * request and finish the file. Both tests find their task's row by scanning Aria's task list for
 * its path or URL, and assume that index matches the RecyclerView child position.
 */
package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.ui.share.ShareVideoSelecActivityTest;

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
        // Known content, so the saved file can be compared byte for byte.
        byte[] bytes = "a cloud video".getBytes("UTF-8");
        JSONObject video = VideoRoutes.addVideo(user.getIntValue("id"), "cloud", Store.saveFile("clip.mp4", "video/mp4", bytes), 10, 40, "9");
        Intent intent = new Intent(App.getContext(), VideoPlayActivity.class)
                .putExtra("url", video.getString("playlisturl")).putExtra("title", video.getString("id"))
                .putExtra("image_url", video.getString("imgUrl")).putExtra("id", 1).putExtra("sport_id", "9");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        player.findViewById(R.id.iv_download).performClick();
        // The expected path is the save directory plus "video_", the video id and ".mp4".
        File file = new File(AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH + "video_" + video.getString("id") + ".mp4");
        // The wait is on length only; the content is compared right after.
        TestUtil.await(() -> file.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(App.getContext(), DownloadActivity.class)).setup().get();
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        int row = 0;
        // The scan assumes the task is listed; if it is not, get throws IndexOutOfBoundsException.
        while (!tasks.get(row).getDownloadPath().equals(file.getPath())) {
            row++;
        }
        RecyclerView list = downloads.findViewById(R.id.recyclerview);
        // Copied into an effectively final local so the lambda can use it.
        int position = row;
        // The row exists only once the list has bound at least row + 1 children.
        TestUtil.await(() -> list.getChildCount() > position);
        assertEquals("已完成", ((TextView) list.getChildAt(row).findViewById(R.id.action)).getText().toString());
        // Reuses another test's helper to check that listing the task left no open handle on the
        // file.
        assertFalse("reading its size leaves the file closed", ShareVideoSelecActivityTest.isOpen(file));
        // On a finished row the control button must start the player; the started intent is read
        // back from the shadow.
        list.getChildAt(row).findViewById(R.id.control).performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra("url"));
    }

    /**
     * A running download is paused and resumed from the task list: until it completes no file is
     * at the target path, so a tap stops the task, and the next one resumes it with a Range
     * request. The source holds back the second half of the file until the pause.
     */
    @Test
    public void runningDownloadPausesAndResumesFromTheTaskList() throws Exception {
        TestUtil.login();
        // 64 KiB of pseudo-random bytes from a fixed seed, so every run serves the same data.
        byte[] bytes = new byte[64 * 1024];
        new Random(16).nextBytes(bytes);
        // Completed by the test right after the pause tap; the first response blocks on it.
        CompletableFuture<Void> paused = new CompletableFuture<>();
        // Holds the Range header of the latest request, null when the request had none.
        AtomicReference<String> range = new AtomicReference<>();
        // Port 0 takes a free port. The cached pool lets the resumed request be served while the
        // first handler is still blocked.
        HttpServer source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        source.setExecutor(Executors.newCachedThreadPool());
        source.createContext("/", exchange -> {
            range.set(exchange.getRequestHeaders().getFirst("Range"));
            // Stripping non-digits turns an open-ended header such as "bytes=32768-" into 32768;
            // no header means start at 0.
            int from = range.get() == null ? 0 : Integer.parseInt(range.get().replaceAll("\\D", ""));
            // A plain request holds back at half, 32768 of 65536 bytes. A ranged request holds at
            // its start, so everything goes in the second write.
            int held = range.get() == null ? bytes.length / 2 : from;
            // Status 200 for the whole file and 206 for a range; the length is what remains, 65536
            // from 0 or 32768 from 32768.
            exchange.sendResponseHeaders(range.get() == null ? 200 : 206, bytes.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, held - from);
                out.flush();
                // The first response stops here, so the download stalls at exactly half until the
                // test completes paused.
                paused.join();
                out.write(bytes, held, bytes.length - held);
            }
        });
        source.start();
        String url = "http://127.0.0.1:" + source.getAddress().getPort() + "/paused.mp4";
        File file = new File(AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH + "paused.mp4");
        // The task is started straight through Aria, not through the player.
        Aria.download(this).load(url).setFilePath(file.getPath()).start();
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        int row = 0;
        while (!tasks.get(row).getUrl().equals(url)) {
            row++;
        }
        DownloadEntity task = tasks.get(row);
        // 50 percent is reached once the first 32768 bytes are in, and cannot pass it while the
        // server holds back.
        TestUtil.await(() -> task.getPercent() == 50);

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(App.getContext(), DownloadActivity.class)).setup().get();
        RecyclerView list = downloads.findViewById(R.id.recyclerview);
        int position = row;
        TestUtil.await(() -> list.getChildCount() > position);
        list.getChildAt(row).findViewById(R.id.control).performClick();
        // Released only after the pause tap, so the task is paused mid-file.
        paused.complete(null);
        // Tapping a running row must not open the player, unlike a finished row.
        assertNull(shadowOf(downloads).getNextStartedActivity());
        // Reads the row through position because the lambda needs an effectively final index.
        TestUtil.await(() -> "已暂停".equals(((TextView) list.getChildAt(position).findViewById(R.id.action)).getText().toString()));

        list.getChildAt(row).findViewById(R.id.control).performClick();
        // Waits for the task's state to become 1 before checking that a Range header was sent and
        // the file is whole.
        TestUtil.await(() -> task.getState() == 1);
        assertNotNull(range.get());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // Stops the server with no delay.
        source.stop(0);
    }
}
