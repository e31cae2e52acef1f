/*
 * ButterKnife binding for FollowTabUserFragment: the constructor looks up the list, the refresh
 * layout and the store section by id in the inflated view and assigns them to the fragment's
 * fields, and unbind sets them back to null.
 */
package net.garnetec.s_image.ui.user;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class FollowTabUserFragment_ViewBinding implements Unbinder {
  private FollowTabUserFragment target;

  public FollowTabUserFragment_ViewBinding(FollowTabUserFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the view tree or the view found has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.clStore = Utils.findRequiredViewAsType(source, R.id.cl_store, "field 'clStore'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    FollowTabUserFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.clStore = null;
  }
}
