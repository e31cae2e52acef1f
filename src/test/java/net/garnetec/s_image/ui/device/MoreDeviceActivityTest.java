/*
 * Tests the device list and unbinding against the stub Store. bind inserts a device record
 * straight into Store with a fresh id, the given number, and the signed-in user's id as uid. open
 * builds any activity through full setup. The test lists two devices, opens the first one's
 * detail, and unbinds it. It then checks that the record's uid drops to 0 and the list shrinks to
 * the other device. A second unbind of the same device is refused.
 */
package net.garnetec.s_image.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MoreDeviceActivityTest {

    /** Binds a new device with this number to the signed-in user on the server, as a purchase would. */
    static JSONObject bind(int number) {
        // Store.nextId gives the record id that screens pass as "device_id". The number under
        // "device" is what the list shows after its label.
        JSONObject device = new JSONObject().fluentPut("id", Store.nextId()).fluentPut("device", number)
                .fluentPut("uid", Store.userByMobile((String) App.getApplication().getConfig("phone")).getIntValue("id"));
        Store.data("devices").add(device);
        return device;
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void myDevicesThenUnbindOne() {
        TestUtil.login();
        JSONObject first = bind(4101);
        bind(4102);
        MoreDeviceActivity list = open(MoreDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreDeviceActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        TestUtil.await(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        // Rows follow bind order, so row 0 is the device numbered 4101.
        assertEquals("设备4101", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The default of -1 makes a missing extra fail the comparison instead of matching by
        // chance.
        assertEquals(first.getIntValue("id"), next.getIntExtra("device_id", -1));
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, next);
        detail.findViewById(R.id.btn_relieveDevice).performClick();
        TestUtil.await(detail::isFinishing);
        assertEquals(0, first.getIntValue("uid"));
        // the list hears the unbind (flag 3) and shows the one device left
        TestUtil.await(() -> rv.getChildCount() == 1
                && "设备4102".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));

        // unbinding it twice: the server refuses, the screen stays
        DeviceDetailActivity again = open(DeviceDetailActivity.class, next);
        again.findViewById(R.id.btn_relieveDevice).performClick();
        TestUtil.await(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }
}
