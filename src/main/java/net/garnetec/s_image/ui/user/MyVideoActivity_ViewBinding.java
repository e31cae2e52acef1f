/*
 * Binds MyVideoActivity's list, refresh layout, loading overlay and empty-state text to its fields
 * from the source view, and unbind sets them back to null. Each lookup must find the id with the
 * right view type or it throws, and a second unbind fails because the target is already cleared.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields leaves the binder holding no reference to the activity.
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.loadinglayout = null;
    target.tvEmpty = null;
  }
}
