/*
 * Sets TopicSelectActivity's grid and refresh layout fields to views found by id under the given
 * root, and clears both on unbind. A missing view or one of another type fails with the quoted
 * field name.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class TopicSelectActivity_ViewBinding implements Unbinder {
  private TopicSelectActivity target;

  public TopicSelectActivity_ViewBinding(TopicSelectActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicSelectActivity target = this.target;
    // Because target is nulled, a second call to unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
