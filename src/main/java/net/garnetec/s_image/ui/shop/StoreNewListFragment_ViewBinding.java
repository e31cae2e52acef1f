/*
 * Links StoreNewListFragment to its layout: the constructor finds R.id.recyclerView in source as a
 * RecyclerView and assigns it to the fragment's recyclerView field. unbind clears that field and
 * the target reference, and a second call throws IllegalStateException.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class StoreNewListFragment_ViewBinding implements Unbinder {
  private StoreNewListFragment target;

  public StoreNewListFragment_ViewBinding(StoreNewListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreNewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
