/*
 * Binds the webview field of StoreIntroductionFragment from the inflated view and clears it on
 * unbind.
 */
package net.garnetec.s_image.ui.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.FoundWebView;

public class StoreIntroductionFragment_ViewBinding implements Unbinder {
    private StoreIntroductionFragment target;

    public StoreIntroductionFragment_ViewBinding(StoreIntroductionFragment target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", FoundWebView.class);
    }

    @Override
    public void unbind() {
        StoreIntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind throws instead of running
        // again.
        this.target = null;

        target.webview = null;
    }
}
