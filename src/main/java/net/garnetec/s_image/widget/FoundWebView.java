/*
 * Reports every scroll change of this WebView to a listener set through
 * setOnCustomScroolChangeListener, after the WebView's own handling has run.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FoundWebView extends WebView {
    public interface OnCustomScrollChangeListener {
        void onCustomScrollChanged(int l, int t, int oldl, int oldt);
    }
    OnCustomScrollChangeListener scrollListener;

    public FoundWebView(Context context) {
        super(context);
    }

    public FoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A listener must be set before the view scrolls, because it is called with no null check.
        scrollListener.onCustomScrollChanged(l, t, oldl, oldt);
    }

    public void setOnCustomScroolChangeListener(OnCustomScrollChangeListener l){
        this.scrollListener = l;
    }
}
