/*
 * Gives a view an outline that is a rounded rectangle covering the whole view with a fixed radius
 * in pixels; clipping to it needs setClipToOutline(true) on the view.
 */
package net.garnetec.s_image.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's corners (with setClipToOutline(true)).
 */
public class RoundedOutlineProvider extends ViewOutlineProvider {

    private float radius;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
