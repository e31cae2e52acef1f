/*
 * Provides a focus marker: an image kept hidden until showAt centres it on a point, plays the show
 * animation and hides it again 80 ms later.
 */
package net.garnetec.s_image.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.garnetec.s_image.R;

@SuppressLint("AppCompatCustomView")
public class FocusImageView extends ImageView {
    private Animation showAnimation;
    private Handler handler;

    public FocusImageView(Context context) {
        super(context);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show);
        setVisibility(View.GONE);
        // The Handler is created on the thread that builds the view, so the delayed hide runs on
        // that thread's looper.
        handler = new Handler();
        setImageResource(R.mipmap.focus_focused);
        setVisibility(View.GONE);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show);
        handler = new Handler();
        setImageResource(R.mipmap.focus_focused);
        setVisibility(View.GONE);
    }

    public void showAt(int x, int y) {
        // Assumes a FrameLayout parent and an already measured view. The margins put the view's
        // centre on (x, y), so a 40-pixel view shown at (100, 100) gets margins of 80.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = y - getMeasuredHeight() / 2;
        layoutParams.leftMargin = x - getMeasuredWidth() / 2;
        setLayoutParams(layoutParams);

        setVisibility(View.VISIBLE);

        startAnimation(showAnimation);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }, 80);
    }
}
