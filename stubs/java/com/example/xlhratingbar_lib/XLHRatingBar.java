// Stand-in for XLHRatingBar (com.example.xlhratingbar_lib): a row of star images, each drawn by
// the IRatingView from the rating, with the divider padding as the space between stars.
// Own code, written from the app's callers.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Every setter rebuilds all the stars through update, asking the IRatingView for each star's
 * state, image and view; with no IRatingView set, the bar stays empty.
 */
public class XLHRatingBar extends LinearLayout {
    private int numStars = 5;
    private float rating;
    private int spacing;
    private IRatingView ratingView;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        update();
    }

    public void setRating(float rating) {
        this.rating = rating;
        update();
    }

    public void setRatingView(IRatingView ratingView) {
        this.ratingView = ratingView;
        update();
    }

    @Override
    public void setDividerPadding(int padding) {
        super.setDividerPadding(padding);
        spacing = padding;
        update();
    }

    private void update() {
        removeAllViews();
        if (ratingView == null) {
            return;
        }
        for (int i = 0; i < numStars; i++) {
            int state = ratingView.getCurrentState(rating, numStars, i);
            ImageView star = ratingView.getRatingView(getContext(), i, state);
            star.setImageResource(ratingView.getStateRes(i, state));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = i > 0 ? spacing : 0;
            addView(star, params);
        }
    }
}
