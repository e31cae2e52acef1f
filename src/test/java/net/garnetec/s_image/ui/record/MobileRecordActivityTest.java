/*
 * Checks the push screen opened for a list of device numbers, once its WebSocket is open. For a
 * device in a group the user has joined, record starts the push, a location event adds a point,
 * and stopping uploads the track to the user's trails. A device outside the user's groups gets a
 * failure toast instead.
 */
package net.garnetec.s_image.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.net.WebSocketHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MobileRecordActivityTest {

    /** The screen as GroupDetailActivity opens it, for the ticked device numbers. */
    static MobileRecordActivity open(Integer... devices) {
        // Only coarse location is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Passes the device numbers as an ArrayList of Integer under device_list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileRecordActivity.class)
                .putExtra("device_list", new ArrayList<>(java.util.Arrays.asList(devices)));
        MobileRecordActivity activity = Robolectric.buildActivity(MobileRecordActivity.class, intent).setup().get();
        // Setup returns before the socket connects, so this waits until the client exists and is
        // open; the record click depends on it.
        TestUtil.await(() -> WebSocketHelper.getInstance().mWebSocketClient != null && WebSocketHelper.getInstance().mWebSocketClient.isOpen());
        return activity;
    }

    /**
     * Returns the resource id the button's background was made from, which tells the start icon
     * from the stop icon.
     */
    static int background(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pushStartAndStopOverTheWebSocketThenTheTrackIsUploaded() {
        TestUtil.login();
        // Makes the logged-in user a member of group 100001, so the pushed device counts as one of
        // the user's groups.
        JSONObject me = Store.userByMobile((String) App.getApplication().getConfig("phone"));
        for (Object g : Store.data("groups")) {
            if (((JSONObject) g).getString("group_id").equals("100001")) {
                ((JSONObject) g).getJSONArray("members").add(me.getIntValue("id"));
            }
        }
        MobileRecordActivity activity = open(3001);
        View record = activity.findViewById(R.id.btn_record);
        record.performClick();
        // The stop icon appears only once the push start has succeeded.
        TestUtil.await(() -> background(record) == R.mipmap.ic_stop_record);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4567);
        fix.setLongitude(115.9744);
        // Posts a location event with code 5 carrying the fix; the screen records it as a point of
        // the running track.
        EventBus.getDefault().post(new MessageEvent(null, 5, fix));
        record.performClick();
        TestUtil.await(() -> background(record) == R.mipmap.ic_start_record);
        // Stopping uploads the track, and the store keeps it on the user as an array of tracks.
        TestUtil.await(() -> me.getJSONArray("trails") != null);
        JSONArray track = me.getJSONArray("trails").getJSONArray(0);
        // A single point, the one posted above.
        assertEquals(1, track.size());
        assertEquals("40.4567", track.getJSONObject(0).getString("lat"));
    }

    @Test
    public void aDeviceOutsideMyGroupsIsRefused() {
        TestUtil.login();
        // Device 3003 is not in any group of this user.
        MobileRecordActivity activity = open(3003);
        activity.findViewById(R.id.btn_record).performClick();
        // Waits for the failure toast that the refused push start produces.
        TestUtil.await(() -> "开启推流失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
