/*
 * Stacks its children vertically, each measured to this view's full size, and pages between the
 * first two by scrolling this view itself by one height. onInterceptTouchEvent decides from the
 * finger's travel and the current page's scrollability when to take over a drag. onTouchEvent then
 * moves the pages with the finger and, on release, settles on a page through the Scroller, which
 * computeScroll advances frame by frame. Scroll changes of this view, and of a MyScrollView first
 * child once setListener has run, both reach notifyScroll.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked, each as high as this view: the product (first child) and its details (second
 * child). Pulling up at the end of the first page brings the second; pulling down at the top of
 * the second goes back. The listener gets the whole vertical offset: the first page's scroll plus
 * the page offset.
 */
public class PullUpToLoadMore extends ViewGroup {

    private final int touchSlop;
    private final Scroller scroller;
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * Index of the page the view rests on, 0 or 1; it changes only when a drag is released.
     */
    private int page;
    private MyScrollView.OnScrollListener listener;

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setListener(MyScrollView.OnScrollListener listener) {
        this.listener = listener;
        // Takes over the first child's scroll listener, so it only works once the children exist;
        // before that only this view's own scroll changes reach the listener.
        if (getChildAt(0) instanceof MyScrollView) {
            ((MyScrollView) getChildAt(0)).setListener(new MyScrollView.OnScrollListener() {
                @Override
                public void onScroll(int l, int t) {
                    notifyScroll();
                }
            });
        }
    }

    private void notifyScroll() {
        if (listener != null) {
            // Example: the first page scrolled 300 px while this view sits on page 1 with height
            // 1000 reports 1300.
            int top = getChildCount() > 0 ? getChildAt(0).getScrollY() : 0;
            listener.onScroll(0, top + getScrollY());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child gets exactly this view's measured size, so a page is one full height of this
        // view whatever its own layout params say.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed one below another; with height 1000 the second starts at top
            // 1000, which scrollTo(0, 1000) brings into view.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both are reset on each down, so travel is measured from where this gesture
                // began.
                lastY = downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View current = getChildAt(page);
                // From page 0 a drag starts only when the finger moved up by more than the touch
                // slop and the first page cannot scroll further down, e.g. slop 16 and dy -20 at
                // the end of its content.
                if (page == 0 && getChildCount() > 1 && dy < -touchSlop && !current.canScrollVertically(1)) {
                    dragging = true;
                } else if (page == 1 && dy > touchSlop && !current.canScrollVertically(-1)) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up scrolls the pages up: going from y 500 to 480 adds 20 to
                // the scroll.
                int target = getScrollY() + (int) (lastY - ev.getY());
                // Clamped to 0..height, so a drag cannot go above the first page or below the top
                // of the second.
                scrollTo(0, Math.max(0, Math.min(getHeight(), target)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int pageTop = page * getHeight();
                // The page flips when the view was dragged more than a fifth of the height from
                // its resting page; with height 1000 on page 0, a scroll of 250 flips to page 1
                // and one of 150 snaps back.
                if (Math.abs(getScrollY() - pageTop) > getHeight() / 5) {
                    page = 1 - page;
                }
                // Animates from the current scroll to the chosen page's top; the delta is negative
                // when returning to page 0.
                scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY());
                // Redrawing is what makes computeScroll run and move the animation on.
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame jumps to the Scroller's current position and asks for another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs for drag moves and animation frames alike, so the listener tracks the page change
        // continuously.
        notifyScroll();
    }
}
