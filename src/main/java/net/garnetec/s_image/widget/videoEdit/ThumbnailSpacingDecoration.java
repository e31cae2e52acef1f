package net.garnetec.s_image.widget.videoEdit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space before the first thumbnail and after the last, so the strip's ends line up with
 * the range bar's ends.
 */
public class ThumbnailSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int count;

    public ThumbnailSpacingDecoration(int space, int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = space;
        }
        if (position == count - 1) {
            outRect.right = space;
        }
    }
}
