/*
 * Posts videos for the signed-in user through the app's own request, then checks that the share
 * tab lists them all. Its popup then turns the first post private. The check is made both on the
 * stub server's record and on the row's label. postVideo is public static so other tests can
 * create shared posts the same way.
 */
package net.garnetec.s_image.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.VideoRoutes;

@RunWith(RobolectricTestRunner.class)
public class TabShareFragmentTest {

    /** A new cloud video of the signed-in user, posted in public through the app's request. */
    public static void postVideo(JSONObject user) {
        // Registers a cloud video for this user on the stub server, backed by a stored one-byte
        // file; its id is what the post refers to.
        JSONObject video = VideoRoutes.addVideo(user.getIntValue("id"), "cloud", Store.saveFile("v.mp4", "video/mp4", new byte[]{1}), 10, 40, "9");
        Map<String, Object> post = new HashMap<>();
        post.put("token", App.getApplication().getEncryptConfig("token"));
        post.put("title", "夜骑");
        post.put("content", "环湖");
        post.put("tag", 3);
        post.put("locahost", "");
        post.put("video_id", video.getString("id"));
        post.put("permission", 1);
        // A one-element array lets the subscriber lambda set the flag, since a captured local must
        // be effectively final.
        boolean[] posted = {false};
        ApiRequests.postVideoToGarnetec2(post).subscribe(s -> posted[0] = true);
        // postVideo returns only after the subscriber has run, so the post exists before the
        // caller opens the tab.
        TestUtil.await(() -> posted[0]);
    }

    /** Posted videos all show on the share tab; the first one's popup makes it private. */
    @Test
    public void sharedVideoTurnsPrivate() {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        for (int i = 0; i < 3; i++) { // three posts, more than the tab's height shows at once
            postVideo(user);
        }

        RecyclerView list = TestUtil.mainTab(R.id.nav_device).getView().findViewById(R.id.recyclerview);
        // The rows are bound after the tab's load returns, so the test waits for all three before
        // reading the first.
        TestUtil.await(() -> list.getChildCount() == 3);
        TextView permission = list.getChildAt(0).findViewById(R.id.tv_permission);
        assertEquals("公开", permission.getText().toString());
        // A tap on a row opens a popup window; Robolectric's shadow of the application hands back
        // the latest one.
        list.getChildAt(0).performClick();
        TextView makePrivate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_private);
        assertEquals("设为私密", makePrivate.getText().toString());
        makePrivate.performClick();
        // First the server record must change to "0", then the row label; the second wait shows
        // the tab refreshed after the change.
        TestUtil.await(() -> "0".equals(VideoRoutes.sharesOf(user).get(0).getString("permission")));
        TestUtil.await(() -> "私密".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_permission)).getText().toString()));
    }
}
