/*
 * Exercises the group detail screen against the stub Store. The Store's group records are
 * JSONObjects that the server changes in place, so the tests assert directly on the objects they
 * looked up. build creates a group through CreateGroupActivity under a faked location and returns
 * the new id taken from the started intent. popup returns the content of the most recent popup
 * window, and group finds a record by id. The three tests cover the full owner flow, a device
 * picker longer than its popup, and a reload clearing the grid's ticks.
 */
package net.garnetec.s_image.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.net.WebSocketHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    /**
     * Linear search over Store's groups by the group_id string. An unknown id throws an
     * AssertionError carrying that id.
     */
    static JSONObject group(String id) {
        for (Object g : Store.data("groups")) {
            if (((JSONObject) g).getString("group_id").equals(id)) {
                return (JSONObject) g;
            }
        }
        throw new AssertionError(id);
    }

    /** A face-to-face group built at a fix in Chongli with the code given. */
    static String build(String code) {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application before the create screen
        // exists, so any check it makes during setup passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, new Intent(app, CreateGroupActivity.class)).setup().get();
        ((EditText) create.findViewById(R.id.et_code)).setText(code);
        // The lambda clicks submit and reports whether a next activity was started. It runs inside
        // TestUtil.locate with the given coordinates, so the submit happens while that location is
        // supplied.
        TestUtil.locate(40.97, 115.28, () -> {
            create.findViewById(R.id.btn_submit).performClick();
            return shadowOf(create).peekNextStartedActivity() != null;
        });
        // Creating a group finishes the create screen and starts the next one with the group's id
        // in the "id" extra.
        assertTrue(create.isFinishing());
        return shadowOf(create).getNextStartedActivity().getStringExtra("id");
    }

    /**
     * Reads the latest popup window from the application's shadow. Callers fetch it again after
     * each click that opens a popup, so they get the one just shown.
     */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    @Test
    public void renamePrivacyDevicesAndQuit() throws Exception {
        TestUtil.login();
        // The signed-in user's server id, found by the phone in config. The new group must list
        // this user as its owner.
        int me = Store.userByMobile((String) App.getApplication().getConfig("phone")).getIntValue("id");
        // This is the only device bound to the user, so the picker below must show exactly one
        // row.
        JSONObject mine = MoreDeviceActivityTest.bind(4301);
        String id = build("2468");
        JSONObject g = group(id);
        assertEquals(me, g.getIntValue("owner"));

        // The socket is started before the screen opens. Later, another rider joins through the
        // API and not through this screen, and the member count must still update here.
        WebSocketHelper.getInstance().initSocket(null);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("id", id)).setup().get();
        TextView name = detail.findViewById(R.id.tv_groupname);
        // The test waits for the loaded name, which confirms the detail has arrived before any
        // action.
        TestUtil.await(() -> "设备群".equals(name.getText().toString()));
        assertEquals(id, ((TextView) detail.findViewById(R.id.tv_groupid)).getText().toString());

        // rename through the toolbar's edit icon
        detail.findViewById(R.id.iv_right).performClick();
        ((EditText) popup().findViewById(R.id.et_nickname)).setText(" 周末车队 ");
        // The name is typed with spaces on both sides, and the await expects it without them, so
        // saving must trim.
        popup().findViewById(R.id.tv_save).performClick();
        TestUtil.await(() -> "周末车队".equals(name.getText().toString()));

        // privacy: the owner makes the group public (公开, the left half)
        assertEquals("1", g.getString("private"));
        ((ViewGroup) detail.findViewById(R.id.switchbutton)).getChildAt(0).performClick();
        // Clicking the left half must change the server record's private field from "1" to "2".
        TestUtil.await(() -> "2".equals(g.getString("private")));

        // add my device through the picker
        detail.findViewById(R.id.iv_add_device).performClick();
        // Fetches the picker popup that this click opened; it lists one row because only one
        // device is bound.
        RecyclerView picker = popup().findViewById(R.id.recyclerview);
        TestUtil.await(() -> picker.getChildCount() == 1);
        picker.getChildAt(0).performClick();
        popup().findViewById(R.id.btn_submit).performClick();
        RecyclerView devices = detail.findViewById(R.id.rv_device);
        // The group's devices hold the device record id, as with mine's "id". The recording below
        // is checked against the device number in mine's "device".
        TestUtil.await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1);
        assertTrue(g.getJSONArray("devices").contains(mine.getIntValue("id")));

        // tick it in the grid and start a recording with it
        TestUtil.await(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        detail.findViewById(R.id.btn_record).performClick();
        // The started activity's "device_list" extra must equal a one-element list holding the
        // ticked device's number.
        assertEquals(Arrays.asList(mine.getIntValue("device")), shadowOf(detail).getNextStartedActivity().getSerializableExtra("device_list"));

        // another rider joins by id: the server tells this screen, which shows two members
        JSONObject rider = Store.newUser("13600000001", "123456");
        // A second user joins straight through the API with their own token and blocks until the
        // reply arrives. Code 200 means the server accepted the join.
        String other = Store.token(rider);
        Map<String, Object> join = new HashMap<>();
        join.put("token", other);
        join.put("group_id", id);
        assertEquals(200, ApiClient.getInstance().getApiService().scanToGroup(join).toBlocking().first().getCode());
        TextView count = detail.findViewById(R.id.tv_group_num);
        // No one touches this screen, so the count can only change through what the server sends
        // to it.
        TestUtil.await(() -> "共2人".equals(count.getText().toString()));

        // quitting takes my device out of the group and hands it to the other rider
        detail.findViewById(R.id.btn_dropout).performClick();
        // After quitting, the server record drops the user from members, empties devices because
        // the user's only device leaves with them, and passes ownership to the other rider.
        TestUtil.await(detail::isFinishing);
        assertFalse(g.getJSONArray("members").contains(me));
        assertTrue(g.getJSONArray("devices").isEmpty());
        assertEquals(rider.getIntValue("id"), g.getIntValue("owner"));

        // a screen opened on a group one has left is refused
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("id", id)).setup().get();
        // A screen opened for a group the user has left shows the server's refusal toast but does
        // not finish.
        TestUtil.await(() -> "未加入该群".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** The picker holds more devices than its popup shows: ticks on rows scrolled off reach the group. */
    @Test
    public void pickerTicksRowsScrolledOff() {
        TestUtil.login();
        List<Integer> mine = new ArrayList<>();
        // Binds 24 devices numbered 4400 to 4423. The list keeps their record ids in bind order,
        // which is the order the final assertion expects.
        for (int i = 0; i < 24; i++) {
            mine.add(MoreDeviceActivityTest.bind(4400 + i).getIntValue("id"));
        }
        String id = build("1357");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("id", id)).setup().get();
        TestUtil.await(() -> id.equals(((TextView) detail.findViewById(R.id.tv_groupid)).getText().toString()));

        detail.findViewById(R.id.iv_add_device).performClick();
        RecyclerView picker = popup().findViewById(R.id.recyclerview);
        TestUtil.await(() -> picker.getChildCount() > 0);
        // Fewer than 24 children means the RecyclerView recycles rows, so row 23 has no view until
        // it is scrolled in. The tick on row 0 must survive that.
        assertTrue(picker.getChildCount() < 24);
        picker.getChildAt(0).performClick();
        picker.scrollToPosition(23);
        // scrollToPosition only takes effect on the next layout pass, so the test waits for a view
        // holder at position 23 before clicking it.
        TestUtil.await(() -> picker.findViewHolderForAdapterPosition(23) != null);
        picker.findViewHolderForAdapterPosition(23).itemView.performClick();
        popup().findViewById(R.id.btn_submit).performClick();
        TestUtil.await(() -> !group(id).getJSONArray("devices").isEmpty());
        // The group must receive exactly rows 0 and 23, as record ids in that order.
        assertEquals(Arrays.asList(mine.get(0), mine.get(23)), group(id).getJSONArray("devices"));
    }

    /** A reload of the detail clears the grid's ticks, and the recording takes only the devices ticked since. */
    @Test
    public void aReloadDropsTheEarlierTicks() {
        Map<String, Object> join = new HashMap<>();
        // TestUtil.login returns the token used for the join. Group 100001 comes from the Store's
        // seed data, and its grid must show two devices.
        join.put("token", TestUtil.login());
        join.put("group_id", "100001");
        assertEquals(200, ApiClient.getInstance().getApiService().scanToGroup(join).toBlocking().first().getCode());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("id", "100001")).setup().get();
        RecyclerView devices = detail.findViewById(R.id.rv_device);
        TestUtil.await(() -> devices.getChildCount() == 2);
        devices.getChildAt(0).performClick();

        // Keeps the current adapter, so a new adapter instance shows the reload has rebuilt the
        // grid.
        RecyclerView.Adapter before = devices.getAdapter();
        detail.findViewById(R.id.iv_refresh).performClick();
        TestUtil.await(() -> devices.getAdapter() != before && devices.getChildCount() == 2);
        // Only the device ticked after the reload may appear in "device_list". The tick on row 0
        // made before the reload must not carry over.
        devices.getChildAt(1).performClick();
        detail.findViewById(R.id.btn_record).performClick();
        assertEquals(Arrays.asList(3002), shadowOf(detail).getNextStartedActivity().getSerializableExtra("device_list"));
    }
}
