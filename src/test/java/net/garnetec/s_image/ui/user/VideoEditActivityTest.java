/*
 * Drives the draft-to-cloud video flow under Robolectric. userWithDraft logs in and puts one
 * recording into the signed-in user's draft list in the stubserver Store. edit then opens the
 * draft list's only row in VideoEditActivity and waits for the thumbnail strip to fill. Each test
 * then saves and reads the server's cloud and draft lists back. All state lives in that Store, so
 * each test plants its own draft before building the draft screen, and edit needs exactly one
 * draft row to be present.
 */
package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.VideoRoutes;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    /** A camera recording of the signed-in user in the draft box; returns the user. */
    static JSONObject userWithDraft(long seconds) {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        // The recording ends now and starts `seconds` earlier, in Unix seconds, so its length is
        // exactly the argument: 30 gives starttime = end - 30.
        long end = System.currentTimeMillis() / 1000;
        VideoRoutes.addVideo(user.getIntValue("id"), "draft", Store.saveFile("rec.mp4", "video/mp4", new byte[]{1, 2, 3}),
                end - seconds, end, "7");
        return user;
    }

    /** Edit on the draft box's only row; returns the editor once its strip has the thumbnails. */
    static VideoEditActivity edit(VideoDraftActivity drafts, int thumbnails) {
        RecyclerView list = drafts.findViewById(R.id.recyclerview);
        // Loading is asynchronous, so the row count is polled; exactly one row is awaited because
        // the click below goes to child 0.
        TestUtil.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        // Under Robolectric the Edit click only records the intent, so the editor is built here
        // from that intent and gets whatever extras the draft list put in it.
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(drafts).getNextStartedActivity()).setup().get();
        RecyclerView strip = editor.findViewById(R.id.id_rv_id);
        // Thumbnails arrive asynchronously; callers pass the count their clip length gives, 15 for
        // 30 s and 30 for 120 s.
        TestUtil.await(() -> strip.getAdapter().getItemCount() == thumbnails);
        return editor;
    }

    /** Drafts -> edit -> save: the kept clip is a new cloud video, the draft is used up. */
    @Test
    public void trimmedDraftIsKeptAsCloudVideo() {
        JSONObject user = userWithDraft(30);
        VideoDraftActivity drafts = Robolectric.buildActivity(VideoDraftActivity.class,
                new Intent(App.getContext(), VideoDraftActivity.class)).setup().get();
        VideoEditActivity editor = edit(drafts, 15);
        editor.findViewById(R.id.btn_save).performClick();
        // Saving finishes the editor, so the server lists below are read only after the save has
        // completed.
        TestUtil.await(editor::isFinishing);

        List<JSONObject> cloud = VideoRoutes.of(user, "cloud");
        assertEquals(1, cloud.size());
        // A 30 s draft saved without moving the trim window keeps its full length: endtime -
        // starttime is 30.
        assertEquals(30, cloud.get(0).getLongValue("endtime") - cloud.get(0).getLongValue("starttime"));
        assertTrue(VideoRoutes.of(user, "draft").isEmpty());
        // The draft list refreshes by itself, asynchronously, until it shows its empty view.
        TestUtil.await(() -> drafts.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** A 120 s draft gets a strip of 30 thumbnails, which scrolls to a clip past the first minute. */
    @Test
    public void longDraftIsTrimmedPastItsFirstMinute() {
        JSONObject user = userWithDraft(120);
        // The draft's start is read before saving, because it is the reference for how far into
        // the recording the saved clip ends.
        long start = VideoRoutes.of(user, "draft").get(0).getLongValue("starttime");
        VideoDraftActivity drafts = Robolectric.buildActivity(VideoDraftActivity.class,
                new Intent(App.getContext(), VideoDraftActivity.class)).setup().get();
        VideoEditActivity editor = edit(drafts, 30);
        RecyclerView thumbnails = editor.findViewById(R.id.id_rv_id);
        // Runs pending main-thread work so the strip is laid out before it is scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        // The offset is far larger than the strip, so it scrolls as far right as it can.
        thumbnails.scrollBy(100000, 0);
        editor.findViewById(R.id.btn_save).performClick();
        TestUtil.await(editor::isFinishing);

        JSONObject clip = VideoRoutes.of(user, "cloud").get(0);
        // A clip end more than 60 s after the draft's start shows the scroll moved the trim window
        // past the first minute.
        assertTrue(clip.getLongValue("endtime") - start > 60);
    }
}
