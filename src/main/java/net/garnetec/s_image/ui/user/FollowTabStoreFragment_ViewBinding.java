/*
 * Binds FollowTabStoreFragment's list, refresh layout and container fields to views under the
 * given root. Each lookup fails with an error naming the field if the view is missing or has the
 * wrong type. unbind nulls the three fields and throws if it is called a second time.
 */
package net.garnetec.s_image.ui.user;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class FollowTabStoreFragment_ViewBinding implements Unbinder {
  private FollowTabStoreFragment target;

  public FollowTabStoreFragment_ViewBinding(FollowTabStoreFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.clStore = Utils.findRequiredViewAsType(source, R.id.cl_store, "field 'clStore'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    FollowTabStoreFragment target = this.target;
    // target is nulled right after this check, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.clStore = null;
  }
}
