package net.garnetec.s_image.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product page's upper part inside {@link PullUpToLoadMore}.
 */
public class ShopScrollView extends MyScrollView {

    public ShopScrollView(Context context) {
        super(context);
    }

    public ShopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
