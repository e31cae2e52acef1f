/*
 * ButterKnife binding for JoinClubActivity: the constructor finds the tab strip, the pager and the
 * loading layout by id and assigns them to the activity's fields; unbind sets those fields back to
 * null.
 */
package net.garnetec.s_image.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class JoinClubActivity_ViewBinding implements Unbinder {
  private JoinClubActivity target;

  public JoinClubActivity_ViewBinding(JoinClubActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    JoinClubActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.loadinglayout = null;
  }
}
