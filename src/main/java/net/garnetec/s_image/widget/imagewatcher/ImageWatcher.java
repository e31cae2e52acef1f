/*
 * Shows a list of image URIs in a ViewPager over black, starting at a given page, and hides again
 * on a tap or on dismiss. Each show call builds a fresh adapter over the given list, whose pages
 * are ImageViews filled by the Loader; dismiss drops the adapter so the pages go away. setLoader
 * must come before show, since each page loads through it as soon as it is created.
 */
package net.garnetec.s_image.widget.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Full-screen image viewer: pages through the images on black; a tap closes it.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager pager;
    private Loader loader;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        // Starts gone; show makes it visible.
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void show(final List<Uri> urls, int position) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The adapter reads the caller's list itself, not a copy.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView, so a view matches only the object it was
                // returned as.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(getContext());
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any image closes the whole viewer.
                        dismiss();
                    }
                });
                container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                loader.load(getContext(), urls.get(i), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps straight to the page with no slide; ViewPager clamps a position outside the
        // list to its first or last page.
        pager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        // Raised above its siblings so it covers the content laid out with it.
        bringToFront();
    }

    /**
     * @return whether it was showing
     */
    public boolean dismiss() {
        // Returns false when already hidden, so callers can treat Back as usual.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        setVisibility(GONE);
        // Clearing the adapter removes the pages from the pager.
        pager.setAdapter(null);
        return true;
    }

    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }
}
