/*
 * Binds BleListActivity's back container, list, loading layout and refresh layout from a root view
 * and routes back clicks to onViewClicked. The constructor sets the fields and the click listener,
 * and unbind undoes both once, throwing on a second call.
 */
package net.garnetec.s_image.ui.moto;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class BleListActivity_ViewBinding implements Unbinder {
  private BleListActivity target;

  /**
   * Kept so unbind can detach the click listener it attaches.
   */
  private View llBackView;

  /**
   * Each findRequired call throws when the id is missing from source, and its message names the
   * field or method in the given text.
   */
  public BleListActivity_ViewBinding(final BleListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap cannot finish the screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleListActivity target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.recyclerView = null;
    target.loadinglayout = null;
    target.refreshlayout = null;

    // Detaching the listener drops its hold on the activity through the captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
