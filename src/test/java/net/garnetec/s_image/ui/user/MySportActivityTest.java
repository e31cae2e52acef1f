/*
 * Tests the sports screens. saveRun posts one run of three GPS fixes one minute apart through the
 * API. The list screen's totals are then checked, a record is tapped to open its detail screen,
 * and a rating click must be stored in the stub Store. The expected figures follow from the fixes:
 * 0.34 km in 120 s, shown with a pace of 5′52″ per km.
 */
package net.garnetec.s_image.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.net.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MySportActivityTest {

    /** A run of two minutes over three fixes about 338 m apart in all, saved as the recording screen saves it. */
    static void saveRun(String token) {
        JSONArray points = new JSONArray();
        String[][] fixes = {{"40.4020", "116.9000"}, {"40.4030", "116.9015"}, {"40.4040", "116.9030"}};
        for (int i = 0; i < fixes.length; i++) {
            // Times are 1700000000000 ms plus 0, 60000 and 120000, so the fixes are 60 s apart and
            // the run lasts 120 s.
            points.add(new JSONObject().fluentPut("lat", fixes[i][0]).fluentPut("lng", fixes[i][1]).fluentPut("time", "" + (1700000000000L + i * 60000)));
        }
        Map<String, Object> map = new HashMap<>();
        // The points are sent as one JSON string under "data", not as a nested array.
        map.put("data", points.toJSONString());
        map.put("place_id", 101);
        map.put("token", token);
        // toBlocking().first() waits for the response, so the run is stored before any screen
        // opens.
        assertEquals(200, ApiClient.getInstance().getApiService().saveSportData(map).toBlocking().first().getCode());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** My sports: the totals and the list; a record opens its detail, whose track loads and takes a rating. */
    @Test
    public void totalsThenDetailWithRating() {
        String token = TestUtil.login();
        saveRun(token);
        MySportActivity sports = Robolectric.buildActivity(MySportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySportActivity.class)).setup().get();
        RecyclerView list = sports.findViewById(R.id.recyclerview);
        TestUtil.await(() -> list.getAdapter() != null);
        // The single saved run gives exactly one record.
        assertEquals(1, list.getAdapter().getItemCount());
        // 0.34 is the run in km to two places. 00:02:00 is its 120 s, and 120 s over 0.34 km is
        // close to 352 s, 5′52″ per km.
        assertEquals("0.34", text(sports, R.id.tv_mileage));
        assertEquals("00:02:00", text(sports, R.id.tv_toal_time));
        assertEquals("5′52″", text(sports, R.id.tv_speed));

        list.measure(0, 0);
        // Laying out creates the row so it can be clicked.
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).performClick();
        // The tap's intent is taken from the shadow and used to build the detail screen.
        Intent detail = shadowOf(sports).getNextStartedActivity();
        SportDetailActivity activity = Robolectric.buildActivity(SportDetailActivity.class, detail).setup().get();
        // The mileage text fills in once the record has loaded, so it is the cue to check the
        // rest.
        TestUtil.await(() -> text(activity, R.id.tv_mileage).length() > 0);
        // The 120 s run must show as "2.00".
        assertEquals("2.00", text(activity, R.id.tv_duration));
        // The detail's time must match the list row's creation time.
        assertEquals(text(activity, R.id.tv_time), ((TextView) list.getChildAt(0).findViewById(R.id.tv_createtime)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_select_rank).getVisibility());
        activity.findViewById(R.id.iv_rank2).performClick();
        TestUtil.await(() -> activity.findViewById(R.id.rank_result).getVisibility() == View.VISIBLE);
        // Tapping the second rating icon must show this label.
        assertEquals("玩的好刺激!", text(activity, R.id.tv_rank));
        // Reads the last user in the Store, the one the test expects to have saved the run, and
        // checks that rank 2 was stored.
        int user = Store.users().get(Store.users().size() - 1).getIntValue("id");
        assertEquals(2, Store.user(user).getJSONObject("sport_data").getIntValue("rank"));
    }
}
