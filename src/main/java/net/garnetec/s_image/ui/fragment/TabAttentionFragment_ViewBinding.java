/*
 * Connects TabAttentionFragment to its layout: the constructor looks up each view by id, stores it
 * in the fragment's field and attaches click handlers that forward to onViewClicked, and unbind
 * reverses all of it. The constructor needs a view tree holding every listed id, and a second
 * unbind throws.
 */
package net.garnetec.s_image.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class TabAttentionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private TabAttentionFragment target;

  /**
   * The five clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View rlShopcartView;

  private View llSearchView;

  private View tvSkiView;

  private View tvMotoView;

  private View tvOutdoorView;

  public TabAttentionFragment_ViewBinding(final TabAttentionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootiview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootiview'", CoordinatorLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // For clickable views the view is found once, cast into the fragment's field, and the same
    // reference gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_shopcart, "field 'rlShopcart' and method 'onViewClicked'");
    target.rlShopcart = Utils.castView(view, R.id.rl_shopcart, "field 'rlShopcart'", RelativeLayout.class);
    rlShopcartView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread after an earlier one, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ski, "field 'tvSki' and method 'onViewClicked'");
    target.tvSki = Utils.castView(view, R.id.tv_ski, "field 'tvSki'", TextView.class);
    tvSkiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moto, "field 'tvMoto' and method 'onViewClicked'");
    target.tvMoto = Utils.castView(view, R.id.tv_moto, "field 'tvMoto'", TextView.class);
    tvMotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outdoor, "field 'tvOutdoor' and method 'onViewClicked'");
    target.tvOutdoor = Utils.castView(view, R.id.tv_outdoor, "field 'tvOutdoor'", TextView.class);
    tvOutdoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TabAttentionFragment target = this.target;
    // Nulling target right after this check makes any later call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field leaves the fragment holding no views after its view is destroyed.
    target.banner = null;
    target.tablayout = null;
    target.viewpager = null;
    target.nsv = null;
    target.toolbar = null;
    target.rootiview = null;
    target.ivImage = null;
    target.appBarLayout = null;
    target.tvSearch = null;
    target.rlShopcart = null;
    target.loadinglayout = null;
    target.llSearch = null;
    target.swipeRefresh = null;
    target.tvSki = null;
    target.tvMoto = null;
    target.tvOutdoor = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    rlShopcartView.setOnClickListener(null);
    rlShopcartView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvSkiView.setOnClickListener(null);
    tvSkiView = null;
    tvMotoView.setOnClickListener(null);
    tvMotoView = null;
    tvOutdoorView.setOnClickListener(null);
    tvOutdoorView = null;
  }
}
