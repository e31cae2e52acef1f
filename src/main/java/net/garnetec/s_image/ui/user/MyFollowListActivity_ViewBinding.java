/*
 * ButterKnife binding for MyFollowListActivity: finds the tab strip and the pager by id and
 * assigns them, throwing if either is missing or of another type; unbind nulls both fields.
 */
package net.garnetec.s_image.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class MyFollowListActivity_ViewBinding implements Unbinder {
  private MyFollowListActivity target;

  public MyFollowListActivity_ViewBinding(MyFollowListActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyFollowListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
