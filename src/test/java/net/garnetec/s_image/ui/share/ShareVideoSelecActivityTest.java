/*
 * Covers sharing a video. The user picks it from the gallery, the player measures it as one minute
 * long, and it is uploaded. The share screen then takes a place from the POI list and a tag from
 * the topic list, and submitting opens the user's page with the new post above an earlier one. The
 * Places shadow replaces Android's geocoder for the whole class, so every reverse lookup returns
 * the same address. Two more tests cover a comma-decimal locale and a file that does not exist.
 */
package net.garnetec.s_image.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.fragment.TabShareFragmentTest;
import net.garnetec.s_image.ui.user.PoiActivity;
import net.garnetec.s_image.ui.user.TopicSelectActivity;
import net.garnetec.s_image.ui.user.UserShareActivity;
import net.garnetec.s_image.ui.user.VideoShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.VideoRoutes;

/**
 * Registers the geocoder shadow for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareVideoSelecActivityTest.Places.class)
public class ShareVideoSelecActivityTest {

    /** Android's geocoder as a map service would answer: one place at every point. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address place = new Address(Locale.CHINA);
            place.setFeatureName("南山滑雪场");
            place.setAddressLine(0, "密云区河南寨镇");
            place.setLatitude(lat);
            place.setLongitude(lng);
            return Collections.singletonList(place);
        }
    }

    /** The user picks a one-minute video file from the gallery. */
    private static void pick(ShareVideoSelecActivity select, File video) {
        // Registers the file path with a 60000 ms duration, so any media player given this file
        // reports one minute.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The location row starts the gallery pick; its result is fed back carrying the file's
        // Uri.
        select.findViewById(R.id.ll_location).performClick();
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
    }

    /** Whether this process holds the file open. */
    public static boolean isOpen(File file) throws IOException {
        // Each entry under /proc/self/fd links to a file the process has open; comparing canonical
        // paths resolves the links. This works only where the /proc file system exists.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            for (Path fd : (Iterable<Path>) fds::iterator) {
                if (fd.toFile().getCanonicalFile().equals(file.getCanonicalFile())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A picked video is uploaded, saved and posted with a tag and a place; the public page lists it under an earlier post. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pickedVideoIsUploadedAndPosted() throws Exception {
        TestUtil.login();
        JSONObject user = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        // Posts an earlier video for the same user, so the user page later has two rows.
        TabShareFragmentTest.postVideo(user);
        ShareVideoSelecActivity select = Robolectric.buildActivity(ShareVideoSelecActivity.class,
                new Intent(App.getContext(), ShareVideoSelecActivity.class)).setup().get();
        File video = new File(select.getCacheDir(), "ride.mp4");
        Files.write(video.toPath(), "ride video".getBytes("UTF-8"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player created from here on, so the test can check the state of the one
        // that measured the video.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        pick(select, video);
        // measuring the video leaves neither the file nor the player open
        assertFalse(isOpen(video));
        // The measuring player has been released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // The pick leads to the next screen being started; the test waits for it before building
        // it.
        TestUtil.await(() -> shadowOf(select).peekNextStartedActivity() != null);

        // Location is granted before the share screen is built, so it can ask for nearby places.
        shadowOf(select.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        VideoShareActivity share = Robolectric.buildActivity(VideoShareActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // Feeds fixes until the nearby POI list has been loaded into the share screen.
        TestUtil.locate(40.36, 116.87, () -> ReflectionHelpers.getField(share, "poiItems") != null);

        share.findViewById(R.id.tv_location).performClick();
        Intent toPlaces = shadowOf(share).getNextStartedActivity();
        PoiActivity places = Robolectric.buildActivity(PoiActivity.class, toPlaces).setup().get();
        ((RecyclerView) places.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Passes the POI screen's own result code and intent back to the share screen, as Android
        // would on return.
        shadowOf(share).receiveResult(toPlaces, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());

        // Drains posted work from the place result before opening the tag list.
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.iv_topic).performClick();
        Intent toTags = shadowOf(share).getNextStartedActivity();
        TopicSelectActivity tags = Robolectric.buildActivity(TopicSelectActivity.class, toTags).setup().get();
        RecyclerView tagList = tags.findViewById(R.id.recyclerview);
        // Waits for at least two rows, then picks the second; the tag asserted below comes from
        // that row.
        TestUtil.await(() -> tagList.getChildCount() > 1);
        tagList.getChildAt(1).performClick();
        shadowOf(share).receiveResult(toTags, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        ((EditText) share.findViewById(R.id.et_title)).setText("第一滑");
        ((EditText) share.findViewById(R.id.et_content)).setText("雪道很好");
        // Lets the text changes settle before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the share screen once the post is saved.
        TestUtil.await(share::isFinishing);

        UserShareActivity page = Robolectric.buildActivity(UserShareActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Two rows: the new post and the earlier one, with the new one first.
        TestUtil.await(() -> list.getChildCount() == 2);
        assertEquals("第一滑", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Compares window y positions: the toolbar's top must equal the header's top.
        int[] bar = new int[2], header = new int[2];
        page.findViewById(R.id.main_toolbar).getLocationInWindow(bar);
        page.findViewById(R.id.iv_header).getLocationInWindow(header);
        assertEquals("the toolbar lies over the top of the header", header[1], bar[1]);
        // Reads the share the server stored; the field name locahost is the one it holds the
        // address under.
        JSONObject shared = VideoRoutes.sharesOf(user).get(0);
        assertEquals("摩托", shared.getString("tag"));
        assertEquals("密云区河南寨镇", shared.getString("locahost"));
        assertEquals("1", shared.getString("permission"));
    }

    /** A video picked on a device whose locale writes decimals with a comma is measured and uploaded too. */
    @Test
    @Config(qualifiers = "de")
    public void pickedVideoIsMeasuredUnderACommaLocale() throws Exception {
        TestUtil.login();
        ShareVideoSelecActivity select = Robolectric.buildActivity(ShareVideoSelecActivity.class,
                new Intent(App.getContext(), ShareVideoSelecActivity.class)).setup().get();
        File video = new File(select.getCacheDir(), "ride.mp4");
        Files.write(video.toPath(), "ride video".getBytes("UTF-8"));
        pick(select, video);
        TestUtil.await(() -> shadowOf(select).peekNextStartedActivity() != null);
    }

    /** A picked video that is gone by the upload fails it on screen: the panel closes with a notice. */
    @Test
    public void aFailedUploadClosesThePanelWithANotice() {
        TestUtil.login();
        ShareVideoSelecActivity select = Robolectric.buildActivity(ShareVideoSelecActivity.class,
                new Intent(App.getContext(), ShareVideoSelecActivity.class)).setup().get();
        // This path is never written, so the upload finds no file.
        File video = new File(select.getCacheDir(), "gone/ride.mp4");
        pick(select, video);
        TestUtil.await(() -> "视频长传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The upload panel is hidden again after the failure.
        assertEquals(View.GONE, select.findViewById(R.id.rl_update).getVisibility());
    }
}
