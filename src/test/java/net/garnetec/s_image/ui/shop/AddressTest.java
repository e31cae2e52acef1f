/*
 * Drives the address screens under Robolectric for the signed-in user, checking the final state
 * through the app's own API. The empty list's add link opens the form. An empty submit is refused,
 * and then a filled form with a region picked from a dialog is saved. The list is then restarted
 * so it loads again, and its single row is edited and finally deleted from its swipe menu. Clicks,
 * opening the next screen and row layout come from ShopScreens.
 */
package net.garnetec.s_image.ui.shop;

import static net.garnetec.s_image.TestUtil.await;
import static net.garnetec.s_image.ui.shop.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.time.Duration;
import java.util.HashMap;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.api.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The address list and form, as the settings screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Signs in before each test; the list later expects exactly one row, so the user must start
     * with no addresses.
     */
    @Before
    public void setUp() {
        TestUtil.login();
    }

    /**
     * Idles the main looper so ButterKnife's click guard is open again for the next test.
     */
    @After
    public void tearDown() {
        settle();
    }

    /** An address is added (after the form's own check of an empty field), edited and deleted. */
    @Test
    public void addEditAndDeleteAnAddress() {
        // Keeps the controller rather than only the activity, so the list can later be paused,
        // stopped and restarted to load again.
        org.robolectric.android.controller.ActivityController<OrderAddressActivity> list =
                Robolectric.buildActivity(OrderAddressActivity.class, new Intent(app, OrderAddressActivity.class)).setup();
        View empty = list.get().findViewById(R.id.ll_add_newaddress);
        await(() -> empty.getVisibility() == View.VISIBLE);
        click(empty);
        CreatAddressActivity form = next(list.get(), CreatAddressActivity.class);
        click(form.findViewById(R.id.tv_submit));
        // The form checks its fields before sending anything, so submitting with everything empty
        // only shows this toast.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) form.findViewById(R.id.et_address)).setText("长安街1号");
        click(form.findViewById(R.id.tv_selectaddress));
        // The region picker is a dialog; find returns the first ListView in its decor view.
        android.widget.ListView regions = (android.widget.ListView) find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // Taps the first entry once for each of three levels the picker steps through.
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
        }
        click(form.findViewById(R.id.tv_submit));
        // The form finishes once its save succeeds, so waiting for that orders the restart after
        // the save.
        await(form::isFinishing);

        // The restart makes the list fetch again; the wait then expects exactly the one saved
        // address.
        list.pause().stop().restart();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // row lays the list out first, so a view holder exists for position 0.
        click(row(rows, 0).findViewById(R.id.iv_edit));
        CreatAddressActivity edit = next(list.get(), CreatAddressActivity.class);
        EditText street = edit.findViewById(R.id.et_address);
        // The edit form fills its fields after a load, so this waits for the old street before
        // overwriting it.
        await(() -> "长安街1号".equals(street.getText().toString()));
        street.setText("长安街2号");
        click(edit.findViewById(R.id.tv_submit));
        await(edit::isFinishing);

        list.pause().stop().restart();
        await(() -> ((TextView) row(rows, 0).findViewById(R.id.tv_address)).getText().toString().endsWith("长安街2号"));
        ((SwipeMenuRecyclerView) rows).smoothOpenRightMenu(0);
        // Lets the swipe animation run for a second so the menu is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the list makes its menu views exist and be laid out before the delete label is
        // searched for.
        rows.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // The click listener sits on the parent of the delete label, not on the label itself.
        click((View) find(row(rows, 0), "删除").getParent());
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, call(ShopApi.getUserAddresses(new HashMap())).getData().size());
    }

}
