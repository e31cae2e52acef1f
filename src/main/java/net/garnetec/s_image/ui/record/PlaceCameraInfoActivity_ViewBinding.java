/*
 * Connects the view fields of PlaceCameraInfoActivity to views found by id inside a source view,
 * and clears them again in unbind; unbind must come after the constructor and may run only once.
 */
package net.garnetec.s_image.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcher;

public class PlaceCameraInfoActivity_ViewBinding implements Unbinder {
  private PlaceCameraInfoActivity target;

  public PlaceCameraInfoActivity_ViewBinding(PlaceCameraInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type to exist; the quoted field name is what
    // the error reports when it does not.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.tvCameraSnapshot = Utils.findRequiredViewAsType(source, R.id.tv_camera_snapshot, "field 'tvCameraSnapshot'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.livUse = Utils.findRequiredViewAsType(source, R.id.liv_use, "field 'livUse'", ImageView.class);
    target.imagewatcher = Utils.findRequiredViewAsType(source, R.id.imagewatcher, "field 'imagewatcher'", ImageWatcher.class);
  }

  @Override
  public void unbind() {
    PlaceCameraInfoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so afterwards the binding no
    // longer refers to the activity either.
    this.target = null;

    target.ivMap = null;
    target.recyclerView = null;
    target.tvMap = null;
    target.tvCameraSnapshot = null;
    target.tvUse = null;
    target.livUse = null;
    target.imagewatcher = null;
  }
}
