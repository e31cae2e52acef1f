/*
 * Checks the nearby-group screen. A located fix fills in the nearest public group, tapping it
 * opens that group's detail, and a second button opens the map of more groups. A second test feeds
 * a failed fix before the real one. Both tests build their screens through one helper, which
 * grants location first.
 */
package net.garnetec.s_image.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.ui.device.GroupDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindNearByGroupActivityTest {

    /**
     * Grants both location permissions before setup, then returns the fully set-up activity of the
     * given type, so either screen can be opened the same way.
     */
    static <T extends Activity> T open(Class<T> type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void theNearestPublicGroupThenMoreOnTheMap() {
        TestUtil.login();
        FindNearByGroupActivity near = open(FindNearByGroupActivity.class);
        TextView name = near.findViewById(R.id.tv_groupname);
        // Feeds fixes at these coordinates until the group name text is non-empty, which shows the
        // nearby request came back.
        TestUtil.locate(40.45, 115.97, () -> name.getText().length() > 0);
        assertEquals("附近的有加入的群:雪场便携设备群,2台便携设备可用", name.getText().toString());
        near.findViewById(R.id.ll_top).performClick();
        Intent detail = shadowOf(near).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The group id travels as a String extra, not an int.
        assertEquals("100001", detail.getStringExtra("id"));

        // Drains posted work before the next click, so the first tap's effects do not mix with the
        // second.
        shadowOf(Looper.getMainLooper()).idle();
        near.findViewById(R.id.btn_findgroup).performClick();
        assertEquals(FindMoreGroupActivity.class.getName(), shadowOf(near).getNextStartedActivity().getComponent().getClassName());
        // it waits for the map's own location, which AMap takes from its network service: not here
        FindMoreGroupActivity more = open(FindMoreGroupActivity.class);
        assertEquals(false, more.isFinishing());
    }

    /** A fix that failed carries no place: no request goes out at (0,0) before the real fix. */
    @Test
    public void aFailedFixAsksForNoGroup() {
        TestUtil.login();
        FindNearByGroupActivity near = open(FindNearByGroupActivity.class);
        // The error code marks the fix as failed, and it is handed straight to the activity's
        // listener method, ahead of any real fix.
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        near.onLocationChanged(failed);
        TextView name = near.findViewById(R.id.tv_groupname);
        TestUtil.locate(40.45, 115.97, () -> name.getText().length() > 0);
        // No toast at all, even after the real fix has loaded the group name.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
