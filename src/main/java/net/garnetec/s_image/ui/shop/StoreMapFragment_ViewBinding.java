/*
 * Links StoreMapFragment to its layout: the constructor finds R.id.mapview in source as a
 * TextureMapView and assigns it to mMapView. unbind clears the field and the target reference, and
 * a second call throws IllegalStateException.
 */
package net.garnetec.s_image.ui.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import net.garnetec.s_image.R;

public class StoreMapFragment_ViewBinding implements Unbinder {
  private StoreMapFragment target;

  public StoreMapFragment_ViewBinding(StoreMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    StoreMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
