/*
 * Binds HomeTabNewsFragment's annotated view fields: the constructor looks up each id in the
 * inflated root and assigns the view to the matching field, and unbind sets all of those fields
 * back to null. A second unbind call is refused, because target is cleared on the first one.
 */
package net.garnetec.s_image.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.NoScrollViewPager;

public class HomeTabNewsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks bindings that have already been
   * cleared.
   */
  private HomeTabNewsFragment target;

  public HomeTabNewsFragment_ViewBinding(HomeTabNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message, so each id must exist in the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivSignboard = Utils.findRequiredViewAsType(source, R.id.iv_signboard, "field 'ivSignboard'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIsplatform = Utils.findRequiredViewAsType(source, R.id.iv_isplatform, "field 'ivIsplatform'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.clStore = Utils.findRequiredViewAsType(source, R.id.cl_store, "field 'clStore'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    HomeTabNewsFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields that a later bind may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed layout.
    target.recyclerview = null;
    target.refresh = null;
    target.ivSignboard = null;
    target.ivLogo = null;
    target.tvName = null;
    target.ivIsplatform = null;
    target.tvFollow = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tablayout = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.nsv = null;
    target.clStore = null;
  }
}
