// Stand-in for LargeImageView (com.shizhefei.view.largeimage): shows the given drawable at the
// view's width and scrolls it vertically by dragging when it is taller than the view.
// Own code, written from the app's callers.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's view, which decodes large images in tiles and can be zoomed, this draws the
 * whole drawable at the view's width and has no zoom.
 */
public class LargeImageView extends View {
    private Drawable drawable;
    private float lastY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    private int imageHeight() {
        if (drawable == null) {
            return 0;
        }
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        return w > 0 && h > 0 ? (int) ((long) getWidth() * h / w) : getHeight();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(imageHeight(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), imageHeight());
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, imageHeight() - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - event.getY()))));
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        lastY = event.getY();
        return true;
    }
}
