/*
 * Binds PoiActivity's single list view to its field from the source view and clears it on unbind;
 * a missing or wrongly typed view throws, as does a second unbind.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class PoiActivity_ViewBinding implements Unbinder {
  private PoiActivity target;

  public PoiActivity_ViewBinding(PoiActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
