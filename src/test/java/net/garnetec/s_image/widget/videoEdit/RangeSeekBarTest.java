/*
 * Builds a RangeSeekBar for a 60 s video over 600 px, so each pixel is 100 ms. It then drags the
 * thumbs with hand-made touch events while a listener records the last range, action and thumb
 * reported. Each drag is a down, one move and an up at y = 10. The listener also asserts on every
 * call that isMin agrees with the reported thumb.
 */
package net.garnetec.s_image.widget.videoEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The trim window of the video editor: the thumbs stay inside the bar and min_cut_time apart, and
 * each drag reports the thumb and the action that VideoEditActivity seeks by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RangeSeekBarTest {

    /**
     * Overwritten on each callback, so the asserts read the last report of a drag, which is its
     * ACTION_UP.
     */
    private long[] last = new long[2];
    private int lastAction = -1;
    private RangeSeekBar.Thumb lastThumb;

    private RangeSeekBar bar() {
        // as VideoEditActivity sets it up for a video of 60 s, over 600 px
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication(), 0L, 60_000L);
        bar.setSelectedMinValue(0L);
        bar.setSelectedMaxValue(60_000L);
        bar.setMin_cut_time(3_000);
        bar.setNotifyWhileDragging(true);
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar b, long minValue, long maxValue, int action,
                                                    boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                last = new long[]{minValue, maxValue};
                lastAction = action;
                lastThumb = pressedThumb;
                assertEquals(isMin, pressedThumb == RangeSeekBar.Thumb.MIN);
            }
        });
        // A height spec of 0 is UNSPECIFIED, so the bar picks its own height; the exact 600 px
        // width gives 100 ms per pixel.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 600, bar.getMeasuredHeight());
        return bar;
    }

    private static void drag(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void thumbsStayInsideTheBarAndMinCutTimeApart() {
        RangeSeekBar bar = bar();

        // The press at x = 600 takes the max thumb, and the drop at 300 gives 300 × 100 ms = 30
        // 000 ms.
        drag(bar, 600, 300);
        assertEquals(30_000L, bar.getSelectedMaxValue());
        assertSame(RangeSeekBar.Thumb.MAX, lastThumb);
        assertEquals(MotionEvent.ACTION_UP, lastAction);

        // the left thumb stops 3 s before the right one
        drag(bar, 0, 350);
        assertEquals(27_000L, bar.getSelectedMinValue());
        assertEquals(27_000L, last[0]);
        assertSame(RangeSeekBar.Thumb.MIN, lastThumb);

        // and at the bar's ends
        drag(bar, 270, -100);
        assertEquals(0L, bar.getSelectedMinValue());
        drag(bar, 300, 900);
        assertEquals(60_000L, bar.getSelectedMaxValue());
        assertEquals(60_000L, last[1]);
    }
}
