/*
 * Checks shared widgets built as bare views in a plain Activity: ScrollFinishLayout's close
 * gesture, SwitchButton's change reports, ImageWatcherHelper's open and Back handling, and
 * FlowLayoutManager's rows. The framework would normally measure views and feed them touches, so
 * two helpers do it by hand. layout sizes a view exactly before it is touched or lays out
 * children, and drag sends a vertical gesture through it. For the flow tests, flowList builds a
 * RecyclerView of fixed 100 px tags, and assertTags derives each child's expected place from the
 * adapter position it displays.
 */
package net.garnetec.s_image.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garnetec.s_image.widget.imagewatcher.ImageWatcher;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcherHelper;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcherLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules of the shared widgets that screens' jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own Activity and
     * no views carry over between tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint, a move to the end, then up, 10 ms apart at x = 100:
        // drag(v, 100, 500) passes through y = 300 to 500.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static void layout(View v, int w, int h) {
        // EXACTLY specs force the given size; without measure and layout the view would have zero
        // size for touches and child layout.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /** The record menu and the upload screen close on a swipe down past a quarter of the screen. */
    @Test
    public void scrollFinishLayoutClosesOnlyOnALongSwipeDown() {
        ScrollFinishLayout layout = new ScrollFinishLayout(activity);
        View content = new View(activity);
        // A clickable child takes the down event, so the layout must intercept the drag itself to
        // act on it.
        content.setClickable(true);
        layout.addView(content);
        layout(layout, 400, 800);
        // An array, so the anonymous listener can change a count the test then reads.
        final int[] finished = {0};
        layout.setOnFinishListener(new ScrollFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        });

        // Height 800, so a quarter is 200 px: 150 px down stays open, 400 px down closes once, and
        // 400 px up does not close.
        drag(layout, 100, 250);
        assertEquals(0, finished[0]);
        drag(layout, 100, 500);
        assertEquals(1, finished[0]);
        drag(layout, 500, 100);
        assertEquals(1, finished[0]);
    }

    /** A group's privacy follows the position the switch reports: only a change is reported. */
    @Test
    public void switchButtonReportsTheNewlyCheckedPart() {
        SwitchButton button = new SwitchButton(activity);
        final List<Integer> reported = new ArrayList<>();
        button.setOnButtonSwitchClickListener(new SwitchButton.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int position, View view) {
                reported.add(position);
            }
        });
        // With part 2 checked, the first right click reports nothing, left reports 1, the repeated
        // left click nothing, and right reports 2, giving [1, 2].
        button.setChecked(2);
        View left = button.getChildAt(0), right = button.getChildAt(1);

        right.performClick();
        left.performClick();
        left.performClick();
        right.performClick();
        assertEquals(Arrays.asList(1, 2), reported);
    }

    /** The snapshot viewer opens at the tapped image, and Back closes it before the screen. */
    @Test
    public void imageWatcherOpensAtTheTappedImageAndBackClosesIt() {
        FrameLayout root = new FrameLayout(activity);
        // The helper attaches the viewer under android.R.id.content, where it is found below as
        // the last child, so the activity needs a content view first.
        activity.setContentView(root);
        ImageView first = new ImageView(activity), second = new ImageView(activity);
        // Keys are the image positions: tapping `second`, stored under 1, must open the pager at
        // index 1.
        SparseArray<ImageView> mapping = new SparseArray<>();
        mapping.put(0, first);
        mapping.put(1, second);
        List<Uri> urls = Arrays.asList(Uri.parse("http://127.0.0.1/a.png"), Uri.parse("http://127.0.0.1/b.png"));

        ImageWatcherHelper helper = ImageWatcherHelper.with(activity, new ImageWatcherLoader());
        helper.show(second, mapping, urls);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // The viewer's first child is its ViewPager, and item 1 is the tapped second image.
        assertEquals(1, ((ViewPager) watcher.getChildAt(0)).getCurrentItem());

        // Back is consumed while the viewer is open and hides it; a new helper for the same
        // activity has nothing open and returns false, leaving Back to the screen.
        assertTrue(helper.handleBackPressed());
        assertEquals(View.GONE, watcher.getVisibility());
        assertFalse(ImageWatcherHelper.with(activity, new ImageWatcherLoader()).handleBackPressed());
    }

    /** A SKU list of 100px tags, two a row, where item `gone` is hidden; texts are the positions. */
    private RecyclerView flowList(final int count, final int gone) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new FlowLayoutManager());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView tag = new TextView(parent.getContext());
                // Every tag is 100 x 100, so a 200 px wide list fits exactly two per row.
                tag.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(tag) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
                holder.itemView.setVisibility(position == gone ? View.GONE : View.VISIBLE);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        return list;
    }

    /** Tags first.. are shown once each, from the top in rows of two, as scrolled to row first / 2. */
    private static void assertTags(RecyclerView list, int first, int shown) {
        assertEquals(shown, list.getChildCount());
        for (int i = 0; i < shown; i++) {
            View tag = list.getChildAt(i);
            // The tag's text is its adapter position, which gives the expected order and place.
            int position = Integer.parseInt(((TextView) tag).getText().toString());
            assertEquals(first + i, position);
            assertEquals(position % 2 * 100, tag.getLeft());
            // Column is position % 2 and row is (position - first) / 2: with first = 4, tag 5 sits
            // at left 100, top 0, and tag 6 at left 0, top 100.
            assertEquals((position - first) / 2 * 100, tag.getTop());
        }
    }

    /** SKU tags wrap in rows, also with the last one hidden, lay out again after a scroll down and back, and after being emptied. */
    @Test
    public void flowLayoutManagerShowsEachTagOnceInItsRow() {
        RecyclerView list = flowList(5, 4);
        layout(list, 200, 400);
        // Five items with item 4 hidden: four children in two rows of two, and the hidden tag is
        // not among them.
        assertTags(list, 0, 4);

        list = flowList(8, -1);
        layout(list, 200, 200);
        // Eight tags in a 200 px tall list show two rows; scrolling 200 px moves past rows 0 and
        // 1, so tags 4 to 7 sit at the top.
        list.scrollBy(0, 200);
        assertTags(list, 4, 4);
        list.scrollBy(0, -200);
        // After scrolling back, a fresh layout pass must rebuild rows 0 and 1 without repeating
        // any tag.
        list.requestLayout();
        layout(list, 200, 200);
        assertTags(list, 0, 4);

        // Emptied, a drag neither scrolls nor brings the old tags back; filled again, it starts at the top.
        list.setAdapter(flowList(0, -1).getAdapter());
        layout(list, 200, 200);
        list.scrollBy(0, 100);
        assertEquals(0, list.getChildCount());
        list.setAdapter(flowList(8, -1).getAdapter());
        layout(list, 200, 200);
        assertTags(list, 0, 4);
    }
}
