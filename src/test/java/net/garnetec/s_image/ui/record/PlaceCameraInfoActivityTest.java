/*
 * Opens camera info for place 101 and expects its three snapshots in a grid plus a visible map
 * icon. Tapping a snapshot opens a viewer, which the first Back closes before a second Back
 * finishes the screen.
 */
package net.garnetec.s_image.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaceCameraInfoActivityTest {

    /** The camera info of a place: its three cameras' snapshots in the grid; one opens the viewer. */
    @Test
    public void showsSnapshots() {
        TestUtil.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceCameraInfoActivity.class);
        intent.putExtra("id", 101);
        PlaceCameraInfoActivity activity = Robolectric.buildActivity(PlaceCameraInfoActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The adapter is set only after the place data arrives.
        TestUtil.await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_map).getVisibility());
        // Measures and lays out the grid by hand, so the RecyclerView creates child views;
        // getChildAt would return null otherwise.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        // Taps the second snapshot to open the viewer.
        grid.getChildAt(1).performClick();
        activity.onBackPressed();
        assertFalse("Back closes the open viewer first", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
