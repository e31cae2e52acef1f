// Stand-in for XLHRatingBar's IRatingView (com.example.xlhratingbar_lib): the caller's rule for
// each star: its state for the rating, the image for that state, and the view that shows it.
// Own code, written from the app's callers.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.widget.ImageView;

public interface IRatingView {
    int getCurrentState(float rating, int numStars, int position);

    int getStateRes(int position, int state);

    ImageView getRatingView(Context context, int position, int state);
}
