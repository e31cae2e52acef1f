/*
 * Lets the user drag the content downward and close by releasing far enough. onInterceptTouchEvent
 * claims a gesture that moves down past the touch slop and more vertically than sideways.
 * onTouchEvent then offsets the content by the downward travel through a negative scroll and, on
 * release, either calls the listener or animates back to zero with the Scroller that computeScroll
 * drives.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Swipe down to close: the content follows a downward drag; released past a quarter of the height
 * it reports onFinish, otherwise it slides back.
 */
public class ScrollFinishLayout extends FrameLayout {

    private final int touchSlop;
    private final Scroller scroller;
    private float downX, downY;
    private boolean dragging;
    private OnFinishListener listener;

    public ScrollFinishLayout(Context context) {
        this(context, null);
    }

    public ScrollFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Recomputed on every move: a mostly sideways or upward move leaves the gesture to
                // the children, e.g. dy 30 with dx 40.
                dragging = dy > touchSlop && dy > Math.abs(ev.getX() - downX);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Travel is floored at 0, so moving above the start point keeps the content at rest.
        float dy = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that arrives here directly, with no child taking it, sets the start point
                // and returns true to receive the rest of the gesture.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative scroll moves the content down by the travel.
                scrollTo(0, (int) -dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Closing needs travel above a quarter of the height: with height 800, 201 closes
                // and 200 slides back. Without a listener it always slides back.
                if (dy > getHeight() / 4f && listener != null) {
                    listener.onFinish();
                } else {
                    // Animates from the current offset back to 0; invalidate starts computeScroll.
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
