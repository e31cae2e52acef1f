/*
 * Binds ivDevice and tvEmpty of StoreDeviceFragment from the inflated view and clears them on
 * unbind. No click handlers are bound here; the image's tap listener is set in showDeviceMap.
 */
package net.garnetec.s_image.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class StoreDeviceFragment_ViewBinding implements Unbinder {
    private StoreDeviceFragment target;

    public StoreDeviceFragment_ViewBinding(StoreDeviceFragment target, View source) {
        this.target = target;

        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreDeviceFragment target = this.target;
        // Throws on a second unbind, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDevice = null;
        target.tvEmpty = null;
    }
}
