/*
 * Fills ShopHotFragment's recyclerView from the given view when constructed and nulls it again on
 * unbind, holding the fragment only until then.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class ShopHotFragment_ViewBinding implements Unbinder {
    private ShopHotFragment target;

    public ShopHotFragment_ViewBinding(ShopHotFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopHotFragment target = this.target;
        // A null target means unbind already ran, so a repeat call fails with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
