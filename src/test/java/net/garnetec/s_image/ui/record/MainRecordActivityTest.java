/*
 * Checks the record menu built from the categories cached under the home-tab preference. The test
 * adds one unavailable category to the stored ones. It then expects a row per category; the first
 * three rows start their mode screens with the category id, the last shows a toast and starts
 * nothing, and the pull-down control finishes the menu.
 */
package net.garnetec.s_image.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.entity.HomeTabEntity;
import net.garnetec.s_image.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A sandbox of its own: the menu left in the shared one broke a later WebSocket screen's test. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainRecordActivityTest {

    /** The record menu over the categories the home tab cached (plus one not open yet): each shows its image and opens its mode. */
    @Test
    public void opensTheThreeModes() {
        // Starts the stub server before reading its category data.
        Application app = RuntimeEnvironment.getApplication();
        TestUtil.server();
        // Works on a clone, so adding the extra category leaves the store's own array unchanged
        // for later tests.
        JSONArray categories = (JSONArray) Store.data("categories").clone();
        categories.add(new JSONObject().fluentPut("id", 9).fluentPut("name", "骑行").fluentPut("record_show", true)
                .fluentPut("record_available", false).fluentPut("record_mode", "internet"));
        // Round-trips the list through the entity class, so the cached string has the shape the
        // menu reads back from preferences.
        HomeTabEntity cached = JSON.parseObject(new JSONObject().fluentPut("data", categories).toJSONString(), HomeTabEntity.class);
        SpUtils.putDefaultPreference(app, "hometab", JSON.toJSONString(cached));

        ActivityController<MainRecordActivity> controller = Robolectric.buildActivity(MainRecordActivity.class, new Intent(app, MainRecordActivity.class)).setup();
        MainRecordActivity menu = controller.get();
        LinearLayout list = menu.findViewById(R.id.ll_list);
        // Four rows, the added category included.
        assertEquals(4, list.getChildCount());
        // Waits until the first three rows have a height, meaning their images are laid out before
        // they are clicked.
        TestUtil.await(() -> list.getChildAt(0).getHeight() > 0 && list.getChildAt(1).getHeight() > 0 && list.getChildAt(2).getHeight() > 0);
        // Screen names follow the category order: row i must open screens[i].
        String[] screens = {CurrentPlaceActivity.class.getName(), "net.garnetec.s_image.ui.moto.MotoSettingActivity",
                LocationRecordActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            list.getChildAt(i).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            // Each started screen gets its category's id as the int extra.
            assertEquals(categories.getJSONObject(i).getIntValue("id"), next.getIntExtra("id", 0));
        }
        // The added category is marked unavailable, so its row starts nothing and only shows the
        // toast.
        list.getChildAt(3).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("暂未开放,敬请期待", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.iv_pulldown).performClick();
        assertTrue(menu.isFinishing());
        // Destroys the menu explicitly, so it does not outlive the test.
        controller.destroy();
    }
}
