/*
 * Extends NestedScrollView to pass every scroll change to one optional listener as the new
 * offsets; PullUpToLoadMore sets this listener on its first page to follow that page's scrolling.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A ScrollView that reports its scroll position.
 */
public class MyScrollView extends NestedScrollView {

    private OnScrollListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener hears after the parent has handled the change, and gets only the new
        // horizontal and vertical offsets, not the old ones.
        if (listener != null) {
            listener.onScroll(l, t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t);
    }
}
