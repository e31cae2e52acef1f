/*
 * Runs TabDeviceFragment in a bare AppCompatActivity, along with GroupListActivity and
 * NewGroupActivity. The Store is seeded directly with one device and one group membership for the
 * signed-in user. The test checks what the tab lists and where each of its entries leads. It then
 * opens the group list and the new-group screen and follows their entries. next idles the main
 * looper and returns the class name of the activity the given one started.
 */
package net.garnetec.s_image.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.device.GroupDetailActivity;
import net.garnetec.s_image.ui.device.GroupListActivity;
import net.garnetec.s_image.ui.device.MoreDeviceActivity;
import net.garnetec.s_image.ui.device.NewGroupActivity;
import net.garnetec.s_image.ui.device.SelectGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Nothing in the app shows the device tab, GroupListActivity or NewGroupActivity: they run here as they are. */
@RunWith(RobolectricTestRunner.class)
public class TabDeviceFragmentTest {

    static String next(android.app.Activity activity) {
        // Idling first lets a start posted by a click happen. Taking the intent also clears it, so
        // the next call sees only the next start.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void devicesAndGroupsWithTheirEntries() {
        TestUtil.login();
        int me = Store.userByMobile((String) App.getApplication().getConfig("phone")).getIntValue("id");
        // Writing straight into the Store gives the user exactly one device and one group, 100002,
        // for the tab to show.
        Store.data("devices").add(new JSONObject().fluentPut("id", Store.nextId()).fluentPut("device", 4501).fluentPut("uid", me));
        for (Object g : Store.data("groups")) {
            if (((JSONObject) g).getString("group_id").equals("100002")) {
                ((JSONObject) g).getJSONArray("members").add(me);
            }
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabDeviceFragment tab = new TabDeviceFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        LinearLayout devices = root.findViewById(R.id.ll_device);
        RecyclerView groups = root.findViewById(R.id.rv_group);
        TestUtil.await(() -> devices.getChildCount() == 1 && groups.getChildCount() == 1);
        assertEquals("设备4501", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("赛道便携设备群", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // With one group listed, the empty-group hint must be hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tv_empty_group).getVisibility());

        root.findViewById(R.id.ll_moredevice).performClick();
        assertEquals(MoreDeviceActivity.class.getName(), next(host));
        root.findViewById(R.id.add_group).performClick();
        assertEquals(NewGroupActivity.class.getName(), next(host));
        root.findViewById(R.id.ll_groups).performClick();
        assertEquals(GroupListActivity.class.getName(), next(host));

        // next only checked the intent's class, so the group list is built here on its own. Its
        // single row must open the detail for 100002.
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class, new Intent(host, GroupListActivity.class)).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        TestUtil.await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100002", detail.getStringExtra("id"));

        NewGroupActivity create = Robolectric.buildActivity(NewGroupActivity.class, new Intent(host, NewGroupActivity.class)).setup().get();
        create.findViewById(R.id.ll_select_group).performClick();
        // The new-group screen's select entry must lead to SelectGroupActivity.
        assertEquals(SelectGroupActivity.class.getName(), next(create));
    }
}
