/*
 * Binds MoreDeviceActivity's list and swipe-refresh fields from the layout, failing at once if
 * either is missing or of the wrong type, and nulls them again in unbind.
 */
package net.garnetec.s_image.ui.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class MoreDeviceActivity_ViewBinding implements Unbinder {
  private MoreDeviceActivity target;

  public MoreDeviceActivity_ViewBinding(MoreDeviceActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreDeviceActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
