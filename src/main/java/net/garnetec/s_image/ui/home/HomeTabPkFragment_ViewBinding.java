/*
 * Binding class for HomeTabPkFragment: the constructor looks up the RecyclerView and refresh
 * layout by id in the inflated view and stores them into the fragment's fields, and unbind clears
 * them again.
 */
package net.garnetec.s_image.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class HomeTabPkFragment_ViewBinding implements Unbinder {
  private HomeTabPkFragment target;

  public HomeTabPkFragment_ViewBinding(HomeTabPkFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeTabPkFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
