package net.garnetec.s_image.widget.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Opens an {@link ImageWatcher} over an activity's content; one watcher per activity.
 */
public class ImageWatcherHelper {

    private final ImageWatcher watcher;

    private ImageWatcherHelper(ImageWatcher watcher) {
        this.watcher = watcher;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ImageWatcher watcher = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageWatcher) {
                watcher = (ImageWatcher) content.getChildAt(i);
            }
        }
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.setLoader(loader);
        return new ImageWatcherHelper(watcher);
    }

    public void show(List<Uri> urls, int position) {
        watcher.show(urls, position);
    }

    /**
     * Opens at the clicked image: mapping holds the page index of each image view.
     */
    public void show(ImageView clicked, SparseArray<ImageView> mapping, List<Uri> urls) {
        int index = mapping.indexOfValue(clicked);
        show(urls, index < 0 ? 0 : mapping.keyAt(index));
    }

    /**
     * Closes the viewer if it is open.
     *
     * @return true when Back was used to close it
     */
    public boolean handleBackPressed() {
        return watcher.dismiss();
    }
}
