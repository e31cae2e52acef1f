/*
 * Redirects this layout's drawing into a ViewCanvasLayer's canvas once one is set, and draws to
 * the view's own canvas otherwise. setFilter and draw share the filter and needsLayout fields
 * under one lock. Construction sets a software layer type and sends message 0 to a new
 * ViewLayerHandler.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * view 图层
 * 
 */
public class ViewLayerRelativeLayout extends RelativeLayout  {
  
    Handler handler;

    private ViewCanvasLayer filter;
    private final Object lock = new Object();
    private boolean needsLayout = false;
	
    public ViewLayerRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public ViewLayerRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewLayerRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    
    
    private void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        handler = new ViewLayerHandler(this);
        handler.sendEmptyMessage(0);
    }

    public void setFilter(final ViewCanvasLayer filter) {
        synchronized (lock) {
            this.filter = filter;
            needsLayout = true;
        }
    }
	@Override
    public void draw(final Canvas canvas) {
        // The null check is repeated inside the lock because setFilter may replace the field
        // between the two reads.
        if (filter != null) {
            synchronized (lock) {
                if (filter == null) {
                    super.draw(canvas);
                    return;
                }
                // draw into the layer's canvas instead of the view's own
                final Canvas c = filter.lockCanvas();
                if (c != null) {
                    super.draw(c);
                }

                filter.unlockCanvas();
                // needsLayout is cleared only here, so after each setFilter only the next layered
                // draw requests a layout.
                if (needsLayout) {
                    requestLayout();
                    needsLayout = false;
                }
            }
        } else {
            super.draw(canvas);
        }

    }

}
